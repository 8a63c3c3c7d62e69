/*
 * Shows a centred pop-up list of entries fetched from the server and returns the tapped entry's
 * id, did, name and money to a caller-supplied listener. The static show() stores tid, attaches
 * the listener and calls showDialog(); showing runs onCreate, which inflates the layout in init()
 * and starts the POST in showData(). The request reads the "token" and "sched_id" preferences, and
 * a tap compares against the "money" preference, so DataReserveDialog in this package must have
 * written those values first. The response handler may redirect to login, fill the list, or
 * dismiss with a toast.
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
import com.example.hotel_lxy.bean.DialogDataReserveCbBean;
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

public class DataReserveCbDialog extends Dialog {
    /**
     * Static, so every instance shares it; show() assigns it before showDialog() so the request
     * built in onCreate sends the latest caller's value.
     */
    private static String tid ="";
    private android.content.Context mContext;

    RecyclerView rv_Data_selection;

    /**
     * The context is kept for inflating, preference lookups, toasts and starting LoginActivity
     * from the response callback.
     */
    public DataReserveCbDialog(android.content.Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    /**
     * Runs once from onCreate; rv_Data_selection must be assigned before showData() because the
     * asynchronous response writes into it.
     */
    private View init() {
        View view = View.inflate(mContext, R.layout.dialog_dataselection, null);
        rv_Data_selection = (RecyclerView)view.findViewById(R.id.rv_Data_selection);
        showData();

        return view;
    }
    /**
     * Posts the token as the "flag" header with bid from the "sched_id" preference and the static
     * tid. The response is parsed twice: first as BeanBean to read the code, then as
     * DialogDataReserveCbBean for the list.
     */
    private void showData() {
        OkHttpUtils.post().url("https://hotel-booking.example/api/Scheduled/standard")
                .addHeader("flag", SPUtils.get(mContext,"token","").toString())
                .addParams("bid",SPUtils.get(mContext,"sched_id","").toString() )
                .addParams("tid",tid )
                .tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Network failures are only logged; the dialog stays open with an empty list.
                Log.e("TAG", "餐标onError   "+e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", "餐标onResponse   "+response );
                BeanBean beanBean = JsonUtils.parseByGson(response, BeanBean.class);
                // code 4: the session is no longer valid, clear the token and go back to login
                if(beanBean.getCode().equals("4")){
                    SPUtils.put(mContext,"token","");
                    // NEW_TASK lets the start work from a non-Activity context, and CLEAR_TASK
                    // drops the existing task so Back cannot return to the logged-out screens.
                    Intent intent = new Intent(mContext, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    mContext.startActivity(intent);
                }else if(beanBean.getCode().equals("0")){
                    DialogDataReserveCbBean beans = JsonUtils.parseByGson(response, DialogDataReserveCbBean.class);
                    // An empty list shows a toast and closes the dialog instead of leaving a blank
                    // window.
                    if(beans.getData().getData().size()==0){
                        ToastUtils.shortToast(mContext,"无可用餐标，可手动输入");
                        dismiss();
                    }else {
                        for(int i=0;i<beans.getData().getData().size();i++){
                            rv_Data_selection.setLayoutManager(new LinearLayoutManager(mContext));
                            // Each row uses item_item_popwindow and only shows the entry's name.
                            RBaseAdapter<DialogDataReserveCbBean.DataBeanX.DataBean> adapter = new RBaseAdapter<DialogDataReserveCbBean.DataBeanX.DataBean>(mContext, R.layout.item_item_popwindow, beans.getData().getData()) {
                                @Override
                                protected void fillItem(RViewHolder holder, DialogDataReserveCbBean.DataBeanX.DataBean item, int position) {
                                    TextView textView = (TextView) holder.itemView.findViewById(R.id.text_title);
                                    textView.setText(item.getName());

                                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // The threshold comes from the "money" preference
                                            // written when an entry is tapped in
                                            // DataReserveDialog. Both sides are parsed as floats:
                                            // with a stored 300, an entry of 280 gives 300 > 280,
                                            // so the toast appears and the listener is not called;
                                            // an entry of 300 or more passes, so equality is
                                            // accepted.
                                            String money = SPUtils.get(mContext, "money", "").toString();
                                            if(Float.valueOf(money) > Float.valueOf(item.getMoney())){
                                                ToastUtils.shortToast(mContext,"不能低于最低餐标"+money+"元");
                                                dismiss();
                                            }else {
                                                // The listener is attached in show(); the id is
                                                // turned into text by concatenation before being
                                                // passed on.
                                                listener.onPositiveClick(item.getId() +"",item.getDid(),item.getName(),item.getMoney());
                                                dismiss();
                                            }

                                        }
                                    });
                                }

                                @Override
                                protected int getViewType(DialogDataReserveCbBean.DataBeanX.DataBean dataBean, int position) {
                                    // All rows share one layout, so a single view type is enough.
                                    return 0;
                                }

                            };

                            rv_Data_selection.setAdapter(adapter);
                        }
                    }

                }else{
                    // Any code other than "4" or "0" shows the server's message and closes the
                    // dialog.
                    ToastUtils.shortToast(mContext,""+beanBean.getMsg());
                    dismiss();
                }
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets a tap outside the window cancel the choice without calling the listener.
        setCanceledOnTouchOutside(true);
        setContentView(init());
    }

    /**
     * show() comes first so the window exists before its attributes change. The width is 80% of
     * the display, computed in integer order: 1080 * 8 = 8640, / 10 = 864 px. The isShowing()
     * check keeps a second call from re-showing or resizing.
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
     * The order matters: tid is set before showDialog(), because showing triggers onCreate and the
     * request that reads it. The theme is BottomDialogStyle, but the window is then centred.
     */
    public static DataReserveCbDialog show(Context context, OnDialogClickListener listener, String tid) {
        DataReserveCbDialog window = new DataReserveCbDialog(context, R.style.BottomDialogStyle);
        window.setListener(listener);
        DataReserveCbDialog.tid = tid;
        window.showDialog();
        return window;
    }

    public interface OnDialogClickListener {

        void onPositiveClick(String id,String did,String name,String money);

    }

    /**
     * Public and null until setListener() runs; row taps call it without a null check.
     */
    public OnDialogClickListener listener;

    public DataReserveCbDialog setListener(OnDialogClickListener listener) {
        this.listener = listener;
        return this;
    }
}
