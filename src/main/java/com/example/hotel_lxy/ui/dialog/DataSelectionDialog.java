/*
 * Loads a list from a caller-given URL and shows it as a centred pop-up; tapping a row returns its
 * id and label through the listener. The static show() stores the URL in a static field, attaches
 * the listener and calls showDialog(), which triggers onCreate, init() and the POST in showData().
 * The response is copied into InfoBean rows, with an extra "all" row with id 0 added for every
 * path except /api/Scheduled/source. A row's label is its name, or its username when the name is
 * null, both in the list and in the returned value.
 */
package com.example.hotel_lxy.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hotel_lxy.R;
import com.example.hotel_lxy.bean.ZeroSpSourceBean;
import com.example.hotel_lxy.utils.SPUtils;
import com.ysxsoft.common_base.base.RBaseAdapter;
import com.ysxsoft.common_base.base.RViewHolder;
import com.ysxsoft.common_base.utils.DisplayUtils;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class DataSelectionDialog extends Dialog {
    private android.content.Context mContext;

    RecyclerView rv_Data_selection;
    /**
     * Holds the last tapped id as text; it is overwritten on each tap just before the listener
     * call.
     */
    private String id_type;
    private String name;
    /**
     * Static, so every instance shares one URL; show() sets it before showDialog(), and the
     * request built in onCreate reads it.
     */
    private static String Url;

    /**
     * The context is kept for inflation, preference lookups and the adapter.
     */
    public DataSelectionDialog(android.content.Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    /**
     * Runs once from onCreate; the RecyclerView is assigned before showData() because the response
     * callback writes into it.
     */
    private View init() {
        View view = View.inflate(mContext, R.layout.dialog_dataselection, null);
        rv_Data_selection = (RecyclerView)view.findViewById(R.id.rv_Data_selection);
        showData();

        return view;
    }
    /**
     * Rebuilt from scratch on each successful response and handed to the adapter as its data.
     */
    List<InfoBean> list;
    /**
     * Row model for the list: it keeps the id and both possible labels, so rows can fall back to
     * username when name is null.
     */
    public class InfoBean {
        private int id;
        private String name;
        private String username;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Sends only the token, as the "flag" header. Only code "0" fills the list; any other code and
     * network errors leave the dialog open and empty without a toast.
     */
    private void showData() {
        OkHttpUtils.post().url(Url)
                .addHeader("flag", SPUtils.get(mContext,"token","").toString())
                .tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "客户来源onError   "+e.getMessage());
            }
            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", "客户来源onResponse   "+response );
                ZeroSpSourceBean bean = JsonUtils.parseByGson(response, ZeroSpSourceBean.class);
                if(bean.getCode().equals("0")){
                    list = new ArrayList<>();
                    list.clear();
                    // every list except the customer source list starts with an "all" entry
                    if(!"/api/Scheduled/source".equals(Uri.parse("" + Url).getPath())) {
                        InfoBean info = new InfoBean();
                        info.setId(0);
                        info.setName("全部");
                        info.setUsername("全部");
                        list.add(info);
                    }
                    // Each server entry keeps its id and both labels so the name-or-username
                    // choice is made when the row is bound.
                    for(int i=0;i<bean.getData().getList().size();i++){
                        ZeroSpSourceBean.DataBean.ListBean listBean = bean.getData().getList().get(i);

                        InfoBean infoBean = new InfoBean();
                        infoBean.setId(listBean.getId());
                        infoBean.setName(listBean.getName());
                        infoBean.setUsername(listBean.getUsername());
                        list.add(infoBean);
                    }
                    rv_Data_selection.setLayoutManager(new LinearLayoutManager(mContext));
                    RBaseAdapter<InfoBean> adapter = new RBaseAdapter<InfoBean>(mContext, R.layout.item_item_popwindow, list) {
                        @Override
                        protected void fillItem(RViewHolder holder, InfoBean item, int position) {
                            TextView textView = (TextView) holder.itemView.findViewById(R.id.text_title);

                            // Some lists carry only username, so a null name falls back to it; the
                            // same choice is repeated in the click handler.
                            if(item.getName()!=null){
                                textView.setText(item.getName());
                            }else{
                                textView.setText(item.getUsername());
                            }

                            holder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The id is passed as text, so the "all" row yields "0".
                                    id_type = item.getId()+"";

                                    if(item.getName()!=null){
                                        name = item.getName();
                                    }else{
                                        name = item.getUsername();
                                    }

                                    // The listener comes from show(); the dialog closes after each
                                    // pick.
                                    listener.onPositiveClick(id_type,name);
                                    dismiss();
                                }
                            });
                        }

                        @Override
                        protected int getViewType(InfoBean dataBean, int position) {
                            // All rows share the item_item_popwindow layout, so one view type is
                            // enough.
                            return 0;
                        }

                    };

                    rv_Data_selection.setAdapter(adapter);

                }

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tapping outside cancels without calling the listener.
        setCanceledOnTouchOutside(true);
        setContentView(init());
    }

    /**
     * Shows first, then resizes the window to 80% of the display width: 720 * 8 / 10 = 576 px.
     * Content height wraps. The isShowing() guard skips repeated calls.
     */
    public void showDialog() {
        if(!isShowing()) {
            show();
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.width = DisplayUtils.getDisplayWidth(mContext) * 8 / 10;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getWindow().setAttributes(lp);
            getWindow().setGravity(Gravity.CENTER);
        }
    }

    /**
     * Url must be assigned before showDialog(), because showing runs onCreate, which issues the
     * request.
     */
    public static DataSelectionDialog show(Context context, OnDialogClickListener listener,String url) {
        DataSelectionDialog window = new DataSelectionDialog(context, R.style.BottomDialogStyle);
        window.setListener(listener);
        Url = url;
        window.showDialog();
        return window;
    }

    public interface OnDialogClickListener {

        void onPositiveClick(String id,String name);

    }

    /**
     * Public and null until setListener() runs; taps call it without a check.
     */
    public OnDialogClickListener listener;

    public DataSelectionDialog setListener(OnDialogClickListener listener) {
        this.listener = listener;
        return this;
    }
}
