/*
 * Fetches a list of scheduled halls from the server, shows it in a centred pop-up, and returns the
 * tapped hall's id, name and max to a listener. The static show() attaches the listener and calls
 * showDialog(), which triggers onCreate, init() and the POST in showData(). The response handler
 * writes the first entry's name, id and max to preferences. A tap stores that hall's money under
 * "money". DataReserveCbDialog reads "sched_id" and "money", so this dialog is expected to run
 * before it.
 */
package com.example.hotel_lxy.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hotel_lxy.R;
import com.example.hotel_lxy.bean.BeanBean;
import com.example.hotel_lxy.bean.ScheduledBean;
import com.example.hotel_lxy.ui.activity.LoginActivity;
import com.example.hotel_lxy.utils.SPUtils;
import com.ysxsoft.common_base.base.RBaseAdapter;
import com.ysxsoft.common_base.base.RViewHolder;
import com.ysxsoft.common_base.utils.DisplayUtils;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.ysxsoft.common_base.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class DataReserveDialog extends Dialog {
    private android.content.Context mContext;

    RecyclerView rv_Data_selection;

    /**
     * The context is reused for inflation, preferences, toasts and launching LoginActivity from
     * the callback.
     */
    public DataReserveDialog(android.content.Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    /**
     * Runs once from onCreate; the RecyclerView is looked up before the request starts because the
     * callback fills it later.
     */
    private View init() {
        View view = View.inflate(mContext, R.layout.dialog_dataselection, null);
        rv_Data_selection = (RecyclerView)view.findViewById(R.id.rv_Data_selection);
        showData();

        return view;
    }
    /**
     * Only the token is sent, as the "flag" header. The code is read from a generic BeanBean
     * before the body is parsed as ScheduledBean.
     */
    private void showData() {
        OkHttpUtils.post().url("https://hotel-booking.example/api/Index/scheduled")
                .addHeader("flag", SPUtils.get(mContext,"token","").toString())
                .tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Errors are only logged; the dialog stays open and empty.
                Log.e("TAG", "宴会厅onError   "+e.getMessage());
            }
            @Override
            public void onResponse(String response, int id) {
                    Log.e("TAG", "宴会厅onResponse   "+response );
                    BeanBean beanBean = JsonUtils.parseByGson(response, BeanBean.class);
                        // code 4: the session is no longer valid, clear the token and go back to login
                        if(beanBean.getCode().equals("4")){
                            SPUtils.put(mContext,"token","");
                            // NEW_TASK allows starting from a non-Activity context, and CLEAR_TASK
                            // removes the old task so the user cannot navigate back after the
                            // token was cleared.
                            Intent intent = new Intent(mContext, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            mContext.startActivity(intent);
                        }else if(beanBean.getCode().equals("0")){
                            ScheduledBean bean = JsonUtils.parseByGson(response, ScheduledBean.class);
                            // With an empty data list the loop body never runs, so no adapter is
                            // set, get(0) below is never reached, and the dialog stays open and
                            // blank.
                            for(int i=0;i<bean.getData().size();i++){
                                rv_Data_selection.setLayoutManager(new LinearLayoutManager(mContext));
                                RBaseAdapter<ScheduledBean.DataBean> adapter = new RBaseAdapter<ScheduledBean.DataBean>(mContext, R.layout.item_item_popwindow, bean.getData()) {
                                    @Override
                                    protected void fillItem(RViewHolder holder, ScheduledBean.DataBean item, int position) {

                                        TextView textView = (TextView) holder.itemView.findViewById(R.id.text_title);
                                        textView.setText(item.getName());

                                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Only "money" is written on a tap.
                                                // DataReserveCbDialog later uses it as the minimum
                                                // for its entries.
                                                SPUtils.put(mContext,"money",""+item.getMoney());
                                                // Id and max are turned into text by concatenation;
                                                // the listener comes from show().
                                                listener.onPositiveClick(item.getId()+"",item.getName(),item.getMax()+"");
                                                dismiss();
                                            }
                                        });
                                    }

                                    @Override
                                    protected int getViewType(ScheduledBean.DataBean dataBean, int position) {
                                        // Every row uses the same item_item_popwindow layout.
                                        return 0;
                                    }

                                };

                                rv_Data_selection.setAdapter(adapter);

                                // These writes use the first entry, not the tapped one, so
                                // "sched_id" holds the first hall as soon as the list loads. This
                                // dialog never changes "sched_id" on a tap.
                                SPUtils.put(getContext(),"name",bean.getData().get(0).getName());
                                SPUtils.put(getContext(),"sched_id",bean.getData().get(0).getId());
                                SPUtils.put(getContext(),"max",bean.getData().get(0).getMax());
                        }

                        }else{
                            // Any code other than "4" or "0" shows the server's message and closes
                            // the dialog.
                            ToastUtils.shortToast(mContext,""+beanBean.getMsg());
                            dismiss();
                        }

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        setContentView(init());
    }

    /**
     * The dialog must be shown before its window attributes are changed. The width is 80% of the
     * display, for example 1080 * 8 / 10 = 864 px. The isShowing() guard makes repeated calls
     * no-ops.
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
     * Creates the dialog, attaches the listener, then shows it; showing starts the request.
     */
    public static DataReserveDialog show(Context context, OnDialogClickListener listener) {
        DataReserveDialog window = new DataReserveDialog(context, R.style.BottomDialogStyle);
        window.setListener(listener);
        window.showDialog();
        return window;
    }

    public interface OnDialogClickListener {

        void onPositiveClick(String id,String name,String max);

    }

    /**
     * Null until setListener(); row taps call it directly.
     */
    public OnDialogClickListener listener;

    public DataReserveDialog setListener(OnDialogClickListener listener) {
        this.listener = listener;
        return this;
    }
}
