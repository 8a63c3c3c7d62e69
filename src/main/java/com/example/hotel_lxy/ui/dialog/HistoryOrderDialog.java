/*
 * Shows the history orders for one date, time slot and pair of ids, loaded from the server when
 * the dialog is created. The static show stores year, month, day, qid, eid and noon in static
 * fields. The show() call in showDialog then runs onCreate, init and showDataRv, which posts those
 * fields with the saved token in the flag header. The response is parsed twice, once for the list
 * and once for code and message. The code decides between filling the RecyclerView, going back to
 * login, or showing a toast and closing.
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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hotel_lxy.R;
import com.example.hotel_lxy.bean.BeanBean;
import com.example.hotel_lxy.bean.DialogHIstoryBean;
import com.example.hotel_lxy.ui.activity.LoginActivity;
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

public class HistoryOrderDialog extends Dialog {

    private Context mContext;
    public OnDialogClickListener listener;

    private RecyclerView dialog_rv_view;

    /**
     * These fields are static and shared by every instance. show must set them before showDialog,
     * because the request reads them when the dialog is first created; until then they hold "".
     */
    private static String year="",month="",day="",qid="",eid="",noon="";

    private List<DialogHIstoryBean.DataBean.ListBean> listBeans=new ArrayList<>();

    public HistoryOrderDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;

    }

    private View init(){
        View inflate=View.inflate(mContext, R.layout.dialog_history_order,null);

        dialog_rv_view=inflate.findViewById(R.id.dialog_rv_view);

        TextView text_gb=inflate.findViewById(R.id.text_gb);

        text_gb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //获取历史订单列表
        showDataRv();
        return inflate;

    }

    /**
     * Runs once each time the dialog is created. The request is asynchronous, so the list stays
     * empty until onResponse sets an adapter. If no token is stored, the flag header is sent as an
     * empty string.
     */
    private void showDataRv() {
        Log.e("TAG",year+"  "+ month+"  "+
        day+"  "+
        qid+"  "+
        eid+"  "+
        noon);

        OkHttpUtils.post()
                .url("https://api.hotelapp.example/api/zero/history")
                .addHeader("flag", SPUtils.get(mContext,"token","").toString())
                .addParams("year",year)
                .addParams("month",month)
                .addParams("day",day)
                .addParams("qid",qid)
                .addParams("eid",eid)
                .addParams("noon",noon)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure is only logged; the dialog stays open with no rows.
                        Log.e("TAG","零点历史信息onError   "+e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG","零点历史信息onResponse   "+response);

                        // The same body is parsed twice: DialogHIstoryBean supplies the list and
                        // BeanBean supplies code and msg.
                        DialogHIstoryBean dialogHIstoryBean= JsonUtils.parseByGson(response,DialogHIstoryBean.class);
                        BeanBean beanBean=JsonUtils.parseByGson(response,BeanBean.class);
                        // The code is compared as a string, and "0" counts as success.
                        if(beanBean.getCode().equals("0")){
                            // The layout manager is set before the null check, so a null list
                            // leaves the RecyclerView with a manager but no adapter.
                            dialog_rv_view.setLayoutManager(new LinearLayoutManager(mContext));
                            if(dialogHIstoryBean.getData().getList()==null){
                                return;
                            }
                            List<DialogHIstoryBean.DataBean.ListBean> list = dialogHIstoryBean.getData().getList();
                            // Each response builds a new adapter over the list exactly as
                            // returned.
                            RBaseAdapter rBaseAdapter = new RBaseAdapter<DialogHIstoryBean.DataBean.ListBean>(mContext, R.layout.dialog_item_history_order, list) {

                                @Override
                                protected void fillItem(RViewHolder holder, DialogHIstoryBean.DataBean.ListBean bean, int position) {

                                    TextView text_elegant=(TextView) holder.itemView.findViewById(R.id.text_elegant);
                                    TextView text_name=(TextView) holder.itemView.findViewById(R.id.text_name);
                                    TextView text_mobile=(TextView) holder.itemView.findViewById(R.id.text_mobile);
                                    TextView text_people=(TextView) holder.itemView.findViewById(R.id.text_people);
                                    TextView text_end_time=(TextView) holder.itemView.findViewById(R.id.text_end_time);
                                    TextView text_content=(TextView) holder.itemView.findViewById(R.id.text_content);


                                    TextView text_yu_name=(TextView) holder.itemView.findViewById(R.id.text_yu_name);
                                    TextView text_addtime=(TextView) holder.itemView.findViewById(R.id.text_addtime);

                                    // Adding "" shows a null field as the text "null" instead of
                                    // passing null to setText.
                                    text_elegant.setText(bean.getElegant()+"");

                                    // A sex value of "1" adds 先生 (Mr.) after the name; any other
                                    // value adds 女士 (Ms.). For example, name X with sex "1" shows
                                    // X先生.
                                    if(bean.getSex().equals("1")){
                                        text_name.setText(bean.getName()+"先生");
                                    }else {
                                        text_name.setText(bean.getName()+"女士");
                                    }
                                    text_mobile.setText(bean.getMobile()+"");
                                    text_people.setText(bean.getPeople()+"");
                                    text_end_time.setText(bean.getEnd()+"");
                                    text_content.setText(bean.getContent()+"");

                                    text_yu_name.setText(bean.getDirector()+"");
                                    text_addtime.setText(bean.getAddtime()+"");
                                }

                                @Override
                                protected int getViewType(DialogHIstoryBean.DataBean.ListBean bean, int position) {
                                    // Every row uses the same single view type.
                                    return 0;
                                }
                            };
                            dialog_rv_view.setAdapter(rBaseAdapter);
                        }else {

                            // Code "4" clears the stored token and starts LoginActivity in a new,
                            // cleared task, which drops the existing activity stack; this branch
                            // does not dismiss the dialog.
                            if(beanBean.getCode().equals("4")){
                                SPUtils.put(mContext, "token", "");
                                Intent intent = new Intent(mContext, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                mContext.startActivity(intent);
                            }else {
                                // Any other code shows the server's message and closes the dialog.
                                ToastUtils.show(mContext,beanBean.getMsg());
                                dismiss();
                            }
                        }
                    }
                });
    }



    public HistoryOrderDialog setListener(OnDialogClickListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnDialogClickListener {
        void onPositiveClick(String text);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Outside taps close this dialog. setCancelable keeps its default, so back closes it too.
        setCanceledOnTouchOutside(true);
        setContentView(init());
    }

    //显示
    public void showDialog() {
        if (!isShowing()) {
            //设置窗口大小
            show();
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            // 90% of the display width: a 1080 px display gives 1080*9/10 = 972.
            attributes.width = DisplayUtils.getDisplayWidth(mContext) * 9 / 10;
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            getWindow().setAttributes(attributes);
            getWindow().setGravity(Gravity.CENTER);
        }
    }

    /**
     * The six strings are copied into the static fields before showDialog, because the show() call
     * inside it leads to the request that reads them.
     */
    public static HistoryOrderDialog show(Context context, OnDialogClickListener listener, String years,String months,String days,String qids,String eids,String noons) {
        HistoryOrderDialog dialog = new HistoryOrderDialog(context, R.style.BottomDialogStyle);
        dialog.setListener(listener);

        year=years;
        month=months;
        day=days;
        qid=qids;
        eid=eids;
        noon=noons;

        dialog.showDialog();
        return dialog;
    }
}
