/*
 * Shows a centered popup with the details of one zero-point booking, fetched by its id, and offers
 * three actions gated by account permissions: table turnover, cancellation and editing. The static
 * show factory stores the booking id and share text, then showDialog displays the window, which
 * runs onCreate and init. init reads the permission flags, wires the buttons and requests the
 * booking. When that response arrives it records the booking's director id, which the per-person
 * checks compare against, tints each button and binds the record to the list. Turnover and
 * cancellation confirm through their own dialogs, post to the server, then broadcast a type 9
 * EventBus event and close, except where code 4 sends the user to login.
 */
package com.example.hotel_lxy.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hotel_lxy.R;
import com.example.hotel_lxy.bean.BeanBean;
import com.example.hotel_lxy.bean.DialogReserveBean;
import com.example.hotel_lxy.bean.EventBusBean;
import com.example.hotel_lxy.ui.activity.LoginActivity;
import com.example.hotel_lxy.ui.activity.SetUpZeroPointReserveActivity;
import com.example.hotel_lxy.utils.DatePhotoUtils;
import com.example.hotel_lxy.utils.JurisdictionUtils;
import com.example.hotel_lxy.utils.SPUtils;
import com.example.hotel_lxy.wxapi.WXShare;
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

/**
 * 零点预定子项对话框
 */
public class ZeroInformationDialog extends Dialog {
    /**
     * Static, so it holds the id passed to the latest show call and is shared by every instance;
     * all three requests and the edit screen read it.
     */
    private static String id;
    public OnDialogClickListener listener;
    private Context mContext;
    RecyclerView rv_over;
    private TextView text_set, text_ft, text_td;
    /**
     * Director id of the loaded booking, filled only after order_msg returns code 0; until then it
     * is null, and the per-person permission checks receive that value.
     */
    private String director_id;
    /**
     * Static share text set by show; the back view's share message embeds it between the hotel
     * name and the phone number.
     */
    private static String data;
    private Bitmap bitmap;
    private WXShare wxShare;
    private ImageView back;
    private LinearLayout line1;
    /**
     * Backing list for the adapter; a new dialog starts empty and a successful load adds the one
     * returned record.
     */
    private List<DialogReserveBean.DataBean.ListBean> listBeans = new ArrayList<>();
    /**
     * Permission flags read once in init from JurisdictionUtils. The all variants allow an action
     * on any booking; the personal variants allow it only when getuserid returns true for
     * director_id.
     */
    boolean modifyall,modifypersonal,retreatall,retreatpersonal,overturnall,overturnpersonal;
    /**
     * The theme comes from the caller; the show factory passes BottomDialogStyle.
     */
    public ZeroInformationDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
    }

    /**
     * Builds the content view, called from onCreate when the dialog is first shown. The permission
     * flags are set before showDataRv starts the request whose response handler reads them to tint
     * the buttons.
     */
    private View init() {
        View view = View.inflate(mContext, R.layout.dialog_zero_information, null);
        rv_over = view.findViewById(R.id.rv_over);
        text_ft = view.findViewById(R.id.text_ft);
        text_td = view.findViewById(R.id.text_td);
        text_set = view.findViewById(R.id.text_set);
        line1 = view.findViewById(R.id.line1);
        wxShare = new WXShare(mContext);
        back = view.findViewById(R.id.back);
        // Hotel contact fields come from SharedPreferences through SPUtils, defaulting to empty
        // strings, and are captured as finals for the share handler.
        final String hotel_mobile = SPUtils.get(getContext(), "hotel_mobile", "").toString();
        final String hotel_addr = SPUtils.get(getContext(), "hotel_addr", "").toString();
        final String hotel = SPUtils.get(getContext(), "hotel", "").toString();
        back.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The view with id back shares a text message through WXShare instead of closing
                // the dialog; data is read at click time, so it reflects the latest show call.
                wxShare.shareText("客户，您好！"+hotel+"已为您预订"+data+"\n电话："+hotel_mobile+"\n地址："+hotel_addr+"。");
            }
        });
        modifyall = JurisdictionUtils.getModifyall(mContext);
        modifypersonal = JurisdictionUtils.getModifypersonal(mContext);
        retreatall = JurisdictionUtils.getRetreatall(mContext);
        retreatpersonal = JurisdictionUtils.getRetreatpersonal(mContext);
        overturnall = JurisdictionUtils.getOverturnall(mContext);
        overturnpersonal = JurisdictionUtils.getOverturnpersonal(mContext);
        //翻台
        text_ft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each action button follows the same three-way rule: an all flag allows it
                // outright, a personal flag allows it only if getuserid accepts director_id, and
                // otherwise a no-permission toast is shown.
                if (overturnall){
                    TurntableDialog.show(mContext,null).setListener(new TurntableDialog.OnDialogClickListener() {
                        @Override
                        public void onPositiveClick(String data) {
                            // Only a non-empty result from TurntableDialog triggers the turnover
                            // request; inside this callback the parameter data shadows the static
                            // share text.
                            if (!data.equals("")){
                                showDataSeat();
                            }
                        }
                    });
                }else if (overturnpersonal){
                    if (JurisdictionUtils.getuserid(mContext,director_id) ){
                        TurntableDialog.show(mContext,null).setListener(new TurntableDialog.OnDialogClickListener() {
                            @Override
                            public void onPositiveClick(String data) {
                                if (!data.equals("")){
                                    showDataSeat();
                                }
                            }
                        });
                    }else {
                        ToastUtils.longToast(mContext,"当前账号没有操作权限哦");
                    }
                }else {
                    ToastUtils.longToast(mContext,"当前账号没有操作权限哦");
                }
            }
        });
        //退订
        text_td.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retreatall){
                    // Confirmation runs through UnsubscribeDialog; a non-empty result posts the
                    // cancellation with status 2.
                    UnsubscribeDialog.show(mContext, null).setListener(new UnsubscribeDialog.OnDialogClickListener() {
                        @Override
                        public void onPositiveClick(String data) {
                            if (!data.equals("")) {
                                showDataSeatTd(2);
                            }
                        }
                    });
                }else if (retreatpersonal){
                    if (JurisdictionUtils.getuserid(mContext,director_id) ){
                        UnsubscribeDialog.show(mContext, null).setListener(new UnsubscribeDialog.OnDialogClickListener() {
                            @Override
                            public void onPositiveClick(String data) {
                                if (!data.equals("")) {
                                    showDataSeatTd(2);
                                }
                            }
                        });
                    }else {
                        ToastUtils.longToast(mContext,"当前账号没有操作权限哦");
                    }
                }else {
                    ToastUtils.longToast(mContext,"当前账号没有操作权限哦");
                }

            }
        });

        //修改预订
        text_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (modifyall){
                    // Editing opens SetUpZeroPointReserveActivity with the static id and closes
                    // this dialog, with no confirmation step and no request from here.
                    SetUpZeroPointReserveActivity.start(id);
                    dismiss();
                }else if (modifypersonal){
                    if (JurisdictionUtils.getuserid(mContext,director_id) ){
                        SetUpZeroPointReserveActivity.start(id);
                        dismiss();
                    }else {
                        ToastUtils.longToast(mContext,"当前账号没有操作权限哦");
                    }
                }else {
                    ToastUtils.longToast(mContext,"当前账号没有操作权限哦");
                }
            }
        });
        // Starts loading the booking; the list and button images stay empty until the response
        // arrives.
        showDataRv();
        return view;
    }

    //退订，返回座位
    private void showDataSeatTd(int status) {
        // Posts the booking id and the given status to the seat endpoint, authenticated by the
        // stored token in the flag header and tagged with this dialog; the cancel button passes 2.
        OkHttpUtils.post()
                .url("https://hotel-api.example/api/zero/seat")
                .addHeader("flag", SPUtils.get(mContext, "token", "").toString())//登录的时候穿过token得到当前账号人员信息
                .addParams("id", id+"")
                .addParams("type", status+"")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network failures are only logged, so the dialog stays open with no
                        // message to the user.
                        Log.e("TAG", "翻台退订信息onError   " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "翻台退订信息onResponse   " + response);
                        BeanBean beanBean = JsonUtils.parseByGson(response,BeanBean.class);
                        // Code 0 and every code other than 4 are handled identically: broadcast
                        // type 9 with an empty start time, toast the server message and close.
                        if (beanBean.getCode().equals("0")) {
                            EventBusBean eventBusBean = new EventBusBean();
                            eventBusBean.setStarttime("");
                            eventBusBean.setType(9);
                            EventBus.getDefault().post(eventBusBean);
                            ToastUtils.show(mContext,beanBean.getMsg());
                            dismiss();
                        } else if (beanBean.getCode().equals("4")) {
                            // Code 4 clears the saved token and restarts at LoginActivity in a
                            // new, cleared task; this dialog is not dismissed.
                            SPUtils.put(mContext, "token", "");
                            Intent intent = new Intent(mContext, LoginActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            mContext.startActivity(intent);
                        }else {
                            EventBusBean eventBusBean = new EventBusBean();
                            eventBusBean.setStarttime("");
                            eventBusBean.setType(9);
                            EventBus.getDefault().post(eventBusBean);
                            ToastUtils.show(mContext,beanBean.getMsg());
                            dismiss();
                        }
                    }
                });
    }

    //翻台，返回座位
    private void showDataSeat() {
        // Sends the turnover request for the current id with the same token header, but without
        // the type parameter the cancellation sends.
        OkHttpUtils.post()
                .url("https://hotel-api.example/api/zero/over")
                .addHeader("flag", SPUtils.get(mContext, "token", "").toString())//登录的时候穿过token得到当前账号人员信息
                .addParams("id", id+"")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "入座预定信息onError   " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "入座预定信息onResponse   " + response);
                        BeanBean beanBean = JsonUtils.parseByGson(response,BeanBean.class);
                        // The refresh event is posted before the code is checked, so listeners
                        // receive type 9 even when the response is code 4.
                        EventBusBean eventBusBean = new EventBusBean();
                        eventBusBean.setStarttime("");
                        eventBusBean.setType(9);
                        EventBus.getDefault().post(eventBusBean);
                        if (beanBean.getCode().equals("0")) {
                            ToastUtils.show(mContext, beanBean.getMsg());
                            dismiss();
                        } else if (beanBean.getCode().equals("4")) {
                            SPUtils.put(mContext, "token", "");
                            Intent intent = new Intent(mContext, LoginActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            mContext.startActivity(intent);
                        }else {
                            ToastUtils.show(mContext, beanBean.getMsg());
                            dismiss();
                        }

                    }
                });
    }

    /**
     * Loads the booking details for the static id. The response is parsed twice: as
     * DialogReserveBean for the booking data and as BeanBean for the code and message.
     */
    private void showDataRv() {
        OkHttpUtils.post()
                .url("https://hotel-api.example/api/zero/order_msg")
                .addHeader("flag", SPUtils.get(mContext, "token", "").toString())//登录的时候穿过token得到当前账号人员信息
                .addParams("id", id+"")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "翻台预定信息onError   " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "翻台预定信息onResponse   " + response);
                        final DialogReserveBean bean = JsonUtils.parseByGson(response, DialogReserveBean.class);
                        BeanBean bean1 = JsonUtils.parseByGson(response, BeanBean.class);
                        if (bean1.getCode().equals("0")) {
                            // Appending an empty string turns whatever getDirector_id returns into
                            // a String; a null value becomes the text null.
                            director_id = bean.getData().getList().getDirector_id() + "";
                            // Button backgrounds mirror the click rules, with yes images where the
                            // action would be allowed and no images otherwise. The click listeners
                            // stay attached either way, so tapping a no button still produces the
                            // permission toast.
                            if (modifyall){
                                text_set.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.img_xg_yes));
                            }else if (modifypersonal){
                                if (JurisdictionUtils.getuserid(mContext,director_id) ){
                                    text_set.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.img_xg_yes));
                                }else {
                                    text_set.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.img_xg_no));
                                }
                            }else {
                                text_set.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.img_xg_no));
                            }
                            if (retreatall){
                                text_td.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.img_td_yes));
                            }else if (retreatpersonal){
                                if (JurisdictionUtils.getuserid(mContext,director_id) ){
                                    text_td.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.img_td_yes));
                                }else {
                                    text_td.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.img_td_no));
                                }
                            }else {
                                text_td.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.img_td_no));
                            }
                            if (overturnall){
                                text_ft.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.img_ft_yes));
                            }else if (overturnpersonal){
                                if (JurisdictionUtils.getuserid(mContext,director_id) ){
                                    text_ft.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.img_ft_yes));
                                }else {
                                    text_ft.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.img_ft_no));
                                }
                            }else {
                                text_ft.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.img_ft_no));
                            }
                            // getList returns one ListBean here, so the list shows a single row
                            // per load.
                            rv_over.setLayoutManager(new LinearLayoutManager(mContext));
                            DialogReserveBean.DataBean.ListBean listBean = bean.getData().getList();
                            listBeans.add(listBean);
                            // Binds each booking field to the row layout; fields are concatenated
                            // with an empty string so null values display as text instead of
                            // failing.
                            RBaseAdapter adapter = new RBaseAdapter<DialogReserveBean.DataBean.ListBean>(mContext, R.layout.dialog_item_history_order, listBeans) {

                                @Override
                                protected void fillItem(RViewHolder holder, DialogReserveBean.DataBean.ListBean listBean, int position) {
                                    TextView text_elegant = holder.itemView.findViewById(R.id.text_elegant);
                                    TextView text_name = holder.itemView.findViewById(R.id.text_name);
                                    TextView text_mobile = holder.itemView.findViewById(R.id.text_mobile);
                                    TextView text_people = holder.itemView.findViewById(R.id.text_people);
                                    TextView text_end_time = holder.itemView.findViewById(R.id.text_end_time);
                                    TextView text_content = holder.itemView.findViewById(R.id.text_content);
                                    TextView text_yu_name = holder.itemView.findViewById(R.id.text_yu_name);
                                    TextView text_addtime = holder.itemView.findViewById(R.id.text_addtime);


                                    text_elegant.setText(listBean.getElegant() + "");
                                    // A sex value of 1 appends the male honorific to the name;
                                    // every other value, including 0, appends the female one.
                                    if (listBean.getSex() == 1){
                                        text_name.setText(listBean.getName() + "先生");
                                    }else {
                                        text_name.setText(listBean.getName() + "女士");
                                    }
                                    text_mobile.setText(listBean.getMobile() + "");
                                    text_people.setText(listBean.getPeople() + "");
                                    // End time and time are joined with no separator between them.
                                    text_end_time.setText(listBean.getEnd_time() + listBean.getTime());
                                    text_content.setText(listBean.getContent() + "");
                                    text_yu_name.setText(listBean.getDirector() + "");
                                    text_addtime.setText(listBean.getAddtime() + "");
                                    text_mobile.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Tapping the phone number opens DialPhoneDialog only
                                            // when DatePhotoUtils.isPhone accepts it; otherwise a
                                            // toast from the picture library's ToastUtils reports
                                            // a bad number.
                                            if (DatePhotoUtils.isPhone(listBean.getMobile()+"")){
                                                DialPhoneDialog.show(mContext, null, listBean.getMobile() + "");
                                            }else {
                                                com.luck.picture.lib.tools.ToastUtils.s(mContext, "手机号有误");
                                            }
                                        }
                                    });
                                }

                                @Override
                                protected int getViewType(DialogReserveBean.DataBean.ListBean bean, int position) {
                                    // A single view type, so every row uses
                                    // dialog_item_history_order.
                                    return 0;
                                }
                            };
                            rv_over.setAdapter(adapter);
                        } else if (bean1.getCode().equals("4")) {
                            SPUtils.put(mContext, "token", "");
                            Intent intent = new Intent(mContext, LoginActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            mContext.startActivity(intent);
                        }else {
                            // Any other code shows the server message and closes, so the dialog
                            // does not stay open without booking data.
                            ToastUtils.show(mContext, bean1.getMsg());
                            dismiss();
                        }

                    }
                });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touching outside the window cancels the dialog.
        setCanceledOnTouchOutside(true);
        setContentView(init());
    }

    /**
     * Shows the window at most once, then sizes it; the attributes are set after show, once
     * onCreate has installed the content view.
     */
    public void showDialog() {
        if (!isShowing()) {
            show();
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // Width is nine tenths of the display. For a 1080 px screen: 1080 * 9 = 9720, then /
            // 10 = 972 px. Multiplying first matters, since integer 9 / 10 would be 0.
            lp.width = DisplayUtils.getDisplayWidth(mContext) * 9 / 10;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            getWindow().setAttributes(lp);
            getWindow().setGravity(Gravity.CENTER);
        }
    }

    /**
     * Entry point for callers. It sets the static id and data before showDialog, because showing
     * runs onCreate, whose init starts the request that reads id and wires the share text.
     */
    public static ZeroInformationDialog show(Context context, OnDialogClickListener listener, String id, String data) {
        ZeroInformationDialog dialog = new ZeroInformationDialog(context, R.style.BottomDialogStyle);
        dialog.setListener(listener);
        ZeroInformationDialog.id = id;
        ZeroInformationDialog.data = data;
        dialog.showDialog();
        return dialog;
    }

    /**
     * Returns this so the call can be chained after the show factory.
     */
    public ZeroInformationDialog setListener(OnDialogClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Callback with a single string argument, stored by setListener in the public listener field.
     */
    public interface OnDialogClickListener {
        void onPositiveClick(String data);
    }
}
