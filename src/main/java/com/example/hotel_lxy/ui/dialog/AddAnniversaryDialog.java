/*
 * Shows a centred dialog for adding an anniversary. It loads relationship and type options from
 * the server, lets the user pick one of each from drop-down popups and pick a date through
 * CalendarActivity, then posts the choices and reports success through OnDialogClickListener. The
 * static show method builds the dialog, sets the listener and the shared static id, then calls
 * showDialog; the first show runs onCreate, which registers with EventBus and sets the content.
 * The picked ids live in id_gx and id_lx, the date comes back into text_time as an EventBusBean of
 * type 1, and dismiss unregisters from EventBus. A server code "4" on either request clears the
 * saved token and restarts at LoginActivity.
 */
package com.example.hotel_lxy.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hotel_lxy.R;
import com.example.hotel_lxy.bean.BeanBean;
import com.example.hotel_lxy.bean.DialogAnniversaryBean;
import com.example.hotel_lxy.bean.EventBusBean;
import com.example.hotel_lxy.ui.activity.LoginActivity;
import com.example.hotel_lxy.ui.main.CalendarActivity;
import com.example.hotel_lxy.utils.SPUtils;
import com.ysxsoft.common_base.base.RBaseAdapter;
import com.ysxsoft.common_base.base.RViewHolder;
import com.ysxsoft.common_base.utils.DisplayUtils;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.ysxsoft.common_base.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 新增纪念日
 * */
public class AddAnniversaryDialog extends Dialog {
    /**
     * Used to inflate the layout, read and clear the token through SPUtils, start LoginActivity
     * and measure the display.
     */
    private Context mContext;
    private ImageView img_detele;
    private TextView text_add;
    private TextView text_relationship;
    private TextView text_type;
    private TextView text_time;

    /**
     * Kept in a field so the row click listener inside the popup's adapter can dismiss it; each
     * opening replaces it with a new PopupWindow.
     */
    private PopupWindow mpopup_relationship;
    private PopupWindow mpopup_all_type;
    /**
     * Static, so it is shared by every instance: the last call to show(Context, ...) sets it, and
     * showDataAdd reads it at click time as the "id" parameter.
     */
    private static String id;
    /**
     * Empty until an entry of the relationship popup is picked; sent as "rid".
     */
    private String id_gx = "";
    /**
     * Empty until an entry of the type popup is picked; sent as "mid".
     */
    private String id_lx = "";
    /**
     * Empty until the list request answers with code "0"; a popup opened before that gets the value
     * held at that moment.
     */
    List<DialogAnniversaryBean.DataBean.IdentityBean> identity = new ArrayList<>();
    /**
     * Filled by the same response as identity and backs the type popup.
     */
    List<DialogAnniversaryBean.DataBean.TypeBean> type = new ArrayList<>();

    /**
     * Runs init here, which inflates a view and starts the option request. onCreate runs init
     * again, so the fields end up pointing at the second view, the one set as content, and
     * whichever option answer arrives last sets the lists.
     */
    public AddAnniversaryDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        init();

    }

    /**
     * Inflates the layout, binds the five views into the fields, wires their clicks and starts the
     * option request, returning the view for setContentView.
     */
    private View init() {
        View view = View.inflate(mContext, R.layout.dialog_add_anniversary, null);
        img_detele = view.findViewById(R.id.img_detele);
        text_add = view.findViewById(R.id.text_add);
        text_relationship = view.findViewById(R.id.text_relationship);
        text_type = view.findViewById(R.id.text_type);
        text_time = view.findViewById(R.id.text_time);

        img_detele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        text_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDataAdd();
            }
        });
        text_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the calendar with 1, the same type value handleEvent accepts when the
                // chosen date comes back.
                CalendarActivity.start(1);
            }
        });
        text_relationship.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopwindowRelationship();
            }
        });
        text_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopwindowAllType();
            }
        });
        initShowData();
        return view;
    }

    private void initShowData() {
        // Asks for the option lists with type "2" and sends the saved token in the "flag" header;
        // tag(this) labels the request with this dialog.
        OkHttpUtils.post().url("https://api.hotel.example/api/Client/anniversary")
                .addHeader("flag", SPUtils.get(mContext, "token", "").toString())
                .addParams("type", "2")
                .tag(this)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure only a log line is written, so the lists keep whatever they held and
                // the popups show those rows.
                Log.e("TAG", "查看类型onError   " + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", "查看类型onResponse   " + response);
                // Parsed first as BeanBean only to read the code, then again as
                // DialogAnniversaryBean for the data.
                BeanBean bean = JsonUtils.parseByGson(response, BeanBean.class);
                // Code "4" clears the stored token and starts LoginActivity; NEW_TASK with
                // CLEAR_TASK lets a non-Activity context start it and removes the task's existing
                // activities, so back does not return here.
                if (bean.getCode().equals("4")) {
                    SPUtils.put(mContext, "token", "");
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    mContext.startActivity(intent);
                } else {
                    DialogAnniversaryBean bean1 = JsonUtils.parseByGson(response, DialogAnniversaryBean.class);
                    // Only code "0" updates the lists; any other code leaves them as they were.
                    if (bean.getCode().equals("0")) {
                        identity = bean1.getData().getIdentity();
                        type = bean1.getData().getType();
                    }
                }
            }
        });
    }

    /**
     * Posts the new anniversary: the static id, the picked relationship and type ids (empty
     * strings when nothing was picked) and text_time's current text as "day".
     */
    private void showDataAdd() {
        OkHttpUtils.post().url("https://api.hotel.example/api/Client/increase")
                .addHeader("flag", SPUtils.get(mContext, "token", "").toString())
                .addParams("id", id)
                .addParams("rid", id_gx)
                .addParams("mid", id_lx)
                .addParams("day", text_time.getText().toString())
                .tag(this)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "新增纪念日onError   " + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", "新增纪念日onResponse   " + response);
                BeanBean bean = JsonUtils.parseByGson(response, BeanBean.class);
                // Code "0" tells the listener with "1" and closes; "4" sends the user to log in
                // again and leaves the dialog open; any other code shows the server's msg as a
                // toast and closes.
                if (bean.getCode().equals("0")) {
                    listener.onPositiveClick("1");
                    dismiss();
                } else if (bean.getCode().equals("4")) {
                    SPUtils.put(mContext, "token", "");
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    mContext.startActivity(intent);
                } else {
                    ToastUtils.show(mContext, bean.getMsg());
                    dismiss();
                }
            }
        });
    }


    /*
     * 展示关系
     * */
    private void showPopwindowRelationship() {
        // Each call inflates a new list view and popup; a row click writes the name into
        // text_relationship, stores the id as id_gx and closes the popup.
        View view = getLayoutInflater().inflate(R.layout.item_popwindow, null);
        RecyclerView rvPopInfo = view.findViewById(R.id.rv_pop_info);
        rvPopInfo.setLayoutManager(new LinearLayoutManager(getContext()));
        rvPopInfo.setAdapter(new RBaseAdapter<DialogAnniversaryBean.DataBean.IdentityBean>
                (getContext(), R.layout.item_item_popwindow, identity) {
            @Override
            protected int getViewType(DialogAnniversaryBean.DataBean.IdentityBean identityBean, int position) {
                // Every row uses the one item layout, so a single view type 0 serves all of them.
                return 0;
            }

            @Override
            protected void fillItem(RViewHolder holder, DialogAnniversaryBean.DataBean.IdentityBean identityBean, int position) {
                TextView textContent = (TextView) holder.itemView.findViewById(R.id.text_title);
                textContent.setText(identityBean.getName());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        text_relationship.setText(identityBean.getName());
                        // The id becomes a string by concatenation, e.g. 3 becomes "3", ready to
                        // be sent as "rid".
                        id_gx = identityBean.getId() + "";
                        mpopup_relationship.dismiss();
                    }
                });
            }
        });
        // The width is the anchor text view's width measured at click time and the height wraps
        // the rows; focusable with outside touch on lets a tap outside close the popup, which
        // opens just below the anchor.
        mpopup_relationship = new PopupWindow(view, text_relationship.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        mpopup_relationship.setOutsideTouchable(true);
        mpopup_relationship.setFocusable(true);
        mpopup_relationship.showAsDropDown(text_relationship);
    }

    /*
         *展示类型
         * */
    private void showPopwindowAllType() {
        // Same steps as the relationship popup, over the type list; a row click fills text_type
        // and id_lx, which showDataAdd sends as "mid".
        View view = getLayoutInflater().inflate(R.layout.item_popwindow, null);
        RecyclerView rvPopInfo = view.findViewById(R.id.rv_pop_info);
        rvPopInfo.setLayoutManager(new LinearLayoutManager(getContext()));
        rvPopInfo.setAdapter(new RBaseAdapter<DialogAnniversaryBean.DataBean.TypeBean>
                (getContext(), R.layout.item_item_popwindow, type) {
            @Override
            protected int getViewType(DialogAnniversaryBean.DataBean.TypeBean typeBean, int position) {
                return 0;
            }

            @Override
            protected void fillItem(RViewHolder holder, DialogAnniversaryBean.DataBean.TypeBean typeBean, int position) {
                TextView textContent = (TextView) holder.itemView.findViewById(R.id.text_title);
                textContent.setText(typeBean.getName());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        text_type.setText(typeBean.getName());
                        id_lx = typeBean.getId() + "";
                        mpopup_all_type.dismiss();
                    }
                });
            }
        });
        mpopup_all_type = new PopupWindow(view, text_type.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        mpopup_all_type.setOutsideTouchable(true);
        mpopup_all_type.setFocusable(true);
        mpopup_all_type.showAsDropDown(text_type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        // Registers at first show so handleEvent can receive the calendar's date; dismiss undoes
        // it.
        EventBus.getDefault().register(this);
        setContentView(init());
    }

    /**
     * Does nothing when already showing; otherwise shows first, so onCreate has run and the window
     * exists, then sets the width to 80% of the display with integer math, e.g. 1080 * 8 / 10 =
     * 864 px, with wrapped height, centred.
     */
    public void showDialog() {
        if (!isShowing()) {
            show();
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = DisplayUtils.getDisplayWidth(mContext) * 8 / 10;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            getWindow().setAttributes(params);
            getWindow().setGravity(Gravity.CENTER);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Unregisters after closing so the dialog stops getting calendar events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * id is read only when the add button is tapped, so a later call to show replaces it for an
     * already open dialog too.
     */
    public static AddAnniversaryDialog show(Context context, OnDialogClickListener listener, String id) {
        AddAnniversaryDialog dialog = new AddAnniversaryDialog(context, R.style.BottomDialogStyle);
        dialog.setListener(listener);
        AddAnniversaryDialog.id = id ;
        dialog.showDialog();
        return dialog;
    }

    public AddAnniversaryDialog setListener(OnDialogClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Called only by showDataAdd on code "0", with "1".
     */
    public OnDialogClickListener listener;

    public interface OnDialogClickListener {
        void onPositiveClick(String type);
    }

    /**
     * Runs on the main thread, so it can set text_time directly; null events and events of any
     * type other than 1 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBusBean eventBusBean) {
        if (eventBusBean!= null) {
            if (eventBusBean.getType() == 1){
                text_time.setText(""+eventBusBean.getStarttime());
            }
        }
    }
}
