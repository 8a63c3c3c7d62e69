/*
 * Shows one reservation in a dialog. On creation it fetches the order from the server, lists it in
 * a one-row RecyclerView and sets the backgrounds of the modify, cancel and seat buttons from the
 * account's permissions. show() puts the order id, share text, type and timenoon into static
 * fields before displaying, and the request, the time checks and the button handlers all read
 * those statics. Each action button passes a permission check: an "all" flag, or a "personal" flag
 * plus a match on the order's director_id. Seating and cancelling both end in the same seat
 * request, with status 1 or 2, and a server code of "4" clears the token and opens LoginActivity.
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
import android.view.Window;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单详情修改零点预定的
 */

public class ReserveDialog extends Dialog {

    /**
     * Context passed to the constructor; used for inflating, resources, toasts, SPUtils reads and
     * starting activities.
     */
    private Context mContext;
    private LinearLayout line1;
    RecyclerView rv_reserve;
    private ImageView back;
    private WXShare wxShare;



    private Bitmap bitmap;


    /**
     * These four are static, so every instance sees the values from the latest show() call; show()
     * must set them before the dialog is created, because init() and the request read them.
     */
    private static int type;
    /**
     * Compared with 4 to pick which time window allows seating, in both initRz and the seat button
     * background logic.
     */
    private static int timenoon;
    private static String id;
    private static String data;

    private TextView text_rz;
    /**
     * Backing list for the RecyclerView adapter; each successful order_msg response appends its
     * single order to it.
     */
    private List<DialogReserveBean.DataBean.ListBean> listBeans=new ArrayList<>();

    TextView text_set;
    TextView text_td;

    /**
     * Permission flags filled in init() from JurisdictionUtils; the click handlers and the
     * order_msg callback both read them.
     */
    boolean  modifyall;
    boolean  modifypersonal;
    boolean retreatall;
    boolean retreatpersonal;
    boolean seatall;
    boolean seatpersonal;

    /**
     * Owner id of the order, taken from the order_msg response; personal permissions pass only
     * when JurisdictionUtils.getuserid matches the current account against it.
     */
    private String director_id;

    public ReserveDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    /**
     * Builds the content view, wires the share and action buttons, loads the permission flags and
     * starts the order request; it is called once, from onCreate.
     */
    private View init() {
        View view = View.inflate(mContext, R.layout.dialog_reserve, null);

        // Hotel phone and address come from SharedPreferences with "" defaults and are only used
        // in the share text below.
        String dphone= SPUtils.get(getContext(),"hotel_mobile","").toString();
        String dadddress=SPUtils.get(getContext(),"hotel_addr","").toString();

        wxShare = new WXShare(mContext);
        line1 = view.findViewById(R.id.line1);
        rv_reserve = view.findViewById(R.id.rv_reserve);
        text_rz= view.findViewById(R.id.text_rz);
        text_set = view.findViewById(R.id.text_set);
        text_td=view.findViewById(R.id.text_td);



        back=view.findViewById(R.id.back);

        String sitename=SPUtils.get(getContext(),"hotel","").toString();




        // The back view does not close the dialog; it shares a greeting built from the hotel name,
        // the static data text, the phone and the address.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wxShare.shareText("客户，您好！"+sitename+"已为您预订"+data+"\n电话："+dphone+"\n地址："+dadddress+"。");
            }
        });

        //全部权限
         modifyall= JurisdictionUtils.getModifyall(mContext);
        //个人权限
         modifypersonal= JurisdictionUtils.getModifypersonal(mContext);

        //全部权限
         retreatall= JurisdictionUtils.getRetreatall(mContext);
        //个人权限
         retreatpersonal= JurisdictionUtils.getRetreatpersonal(mContext);


        //全部权限
         seatall= JurisdictionUtils.getSeatall(mContext);
        //个人权限
         seatpersonal= JurisdictionUtils.getSeatpersonal(mContext);




        // Started after the permission flags above are read, because its response callback chooses
        // the button backgrounds from those flags.
        showDataRv();


        // Seating is allowed with the "all" seat permission, or with the personal one when the
        // order's director matches this account; every other case only shows a no-permission
        // toast.
        text_rz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (seatall)
                {
                   initRz();


                }else if (seatpersonal)
                {
                    // A personal permission alone is not enough; the account must also match
                    // director_id from the loaded order.
                    if (JurisdictionUtils.getuserid(mContext,director_id))
                    {
                        initRz();
                    }else
                    {
                        ToastUtils.longToast(mContext,"当前账号没有操作权限哦");
                    }

                }
                else
                {
                    ToastUtils.longToast(mContext,"当前账号没有操作权限哦");
                }


            }
        });


        // Cancelling follows the same permission pattern as seating, but it first asks for
        // confirmation in UnsubscribeDialog and then sends the seat request with status 2.
        text_td.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (retreatall){

                    UnsubscribeDialog.show(mContext,null).setListener(new UnsubscribeDialog.OnDialogClickListener() {
                        @Override
                        public void onPositiveClick(String data) {

                            // A positive click that returns an empty string is ignored, so no
                            // request is sent.
                            if (!data.equals(""))
                            {
                                showDataSeat(2);

                            }

                        }
                    });

                }else if (retreatpersonal)
                {
                    if (JurisdictionUtils.getuserid(mContext,director_id))
                    {
                        UnsubscribeDialog.show(mContext,null).setListener(new UnsubscribeDialog.OnDialogClickListener() {
                            @Override
                            public void onPositiveClick(String data) {

                                if (!data.equals(""))
                                {
                                    showDataSeat(2);

                                }

                            }
                        });
                    }else
                    {
                        ToastUtils.longToast(mContext,"当前账号没有操作权限哦");
                    }


                }
                else
                {
                    ToastUtils.longToast(mContext,"当前账号没有操作权限哦");
                }



            }
        });


        // Modifying opens SetUpZeroPointReserveActivity with the static order id and closes this
        // dialog; it has no time check.
        text_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {



                if (modifyall){
                    SetUpZeroPointReserveActivity.start(id);
                    dismiss();
                }else if (modifypersonal)
                {
                    if (JurisdictionUtils.getuserid(mContext,director_id))
                    {
                        SetUpZeroPointReserveActivity.start(id);
                        dismiss();
                    }
                    else
                    {
                        ToastUtils.longToast(mContext,"当前账号没有操作权限哦");
                    }


                }
                else
                {
                    ToastUtils.longToast(mContext,"当前账号没有操作权限哦");
                }




            }
        });

        return view;
    }


    /**
     * Checks the order day and the current time of day, updates the seat button background to
     * match, and only then asks for seat confirmation.
     */
    private void initRz() {
        // Orders with type 3 are rejected as not being today's order before any time check.
        if(type==3)
        {
            ToastUtils.shortToast(mContext,"不是今天的订单");
            return;
        }


        // For timenoon 4 the window is the part of the day before 16:00; other values need 16:00
        // up to, but not including, 23:59.
        if(timenoon==4)
        {

            SimpleDateFormat sdf= new SimpleDateFormat("HH:mm");
            Date date=new Date(System.currentTimeMillis());
            String s=sdf.format(date);
            String time="00:00-"+s;

            // Splitting the "00:00-" prefix off again leaves split[1] as the current HH:mm, which
            // is then turned into minutes since midnight.
            String[] split = time.split("-");
            String[] split1 = split[1].split(":");
            // Example: at 09:15 timemath is 9*60+15 = 555.
            int timemath=Integer.valueOf(split1[0])*60+Integer.valueOf(split1[1]);

            int JUDGE_TIME1=16*60;


            // 960 is 16:00, so with timenoon 4 any time from 16:00 to midnight is refused and the
            // button gets the "no" image.
            if(timemath>=JUDGE_TIME1)
            {
                text_rz.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.img_rz_no));
                ToastUtils.shortToast(mContext,"00:00后才可以入座");

                return;
            }else
            {
                text_rz.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.img_rz_yes));
            }


        }else
        {
            SimpleDateFormat sdf= new SimpleDateFormat("HH:mm");
            Date date=new Date(System.currentTimeMillis());
            String s=sdf.format(date);
            String time="00:00-"+s;

            String[] split = time.split("-");
            String[] split1 = split[1].split(":");
            int timemath=Integer.valueOf(split1[0])*60+Integer.valueOf(split1[1]);

            int JUDGE_TIME1=16*60;
            int JUDGE_TIME2=23*60+59;


            // Example: at 17:30 (1050) seating is allowed; at 23:59 (1439) it is refused because
            // the upper bound is exclusive; at 10:00 (600) it is refused.
            if(!(timemath>=JUDGE_TIME1&&timemath<JUDGE_TIME2))
            {
                ToastUtils.shortToast(mContext,"16:00后才可以入座");
                text_rz.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.img_rz_no));

                return;
            }else
            {
                text_rz.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.img_rz_yes));
            }
        }


        // Seating only proceeds after TakeYourSeatDialog confirms with a non-empty string, which
        // then sends the seat request with status 1.
        TakeYourSeatDialog takeYourSeatDialog=  TakeYourSeatDialog.show(mContext,null);

        takeYourSeatDialog.setListener(new TakeYourSeatDialog.OnDialogClickListener() {
            @Override
            public void onPositiveClick(String data) {


                if (!data.equals(""))
                {
                    showDataSeat(1);

                }

            }
        });


    }



    /**
     * Posts the order id and status (1 from seating, 2 from cancelling) to the seat endpoint,
     * authenticated by the stored token in the "flag" header.
     */
    private void showDataSeat(int status) {
        OkHttpUtils
                .post()
                .url("https://hotel-api.example/api/zero/seat")
                .addHeader("flag", SPUtils.get(mContext,"token","").toString())
                .addParams("id",id+"")
                .addParams("type",status+"")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    // Network errors are only logged; the dialog stays open and no toast is shown.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG","入座预定信息onError   "+e.getMessage());

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG","入座预定信息onResponse   "+response);

                        BeanBean bean= JsonUtils.parseByGson(response, BeanBean.class);
                        // Any code other than "4" posts a type 9 EventBusBean with an empty start
                        // time, shows the server message and closes the dialog, so the success and
                        // failure branches act the same.
                        if(bean.getCode().equals("0"))
                        {

                            EventBusBean bean1=new EventBusBean();
                            bean1.setStarttime("");
                            bean1.setType(9);
                            EventBus.getDefault().post(bean1);

                            ToastUtils.show(mContext,bean.getMsg());
                            dismiss();

                        }
                        else if(bean.getCode().equals("4"))
                        {
                            // Code "4" clears the stored token and opens LoginActivity as a new
                            // task that clears the existing one. FLAG_ACTIVITY_NEW_TASK is needed
                            // because mContext need not be an Activity.
                            SPUtils.put(mContext, "token", "");
                            Intent intent=new Intent(mContext, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            mContext.startActivity(intent);
                        }
                        else {
                            EventBusBean bean1=new EventBusBean();
                            bean1.setStarttime("");
                            bean1.setType(9);
                            EventBus.getDefault().post(bean1);

                            ToastUtils.show(mContext,bean.getMsg());
                            dismiss();
                        }

                    }
                });

    }

    /**
     * Loads the order details, records director_id, sets the three button backgrounds from the
     * permissions and the clock, and fills the list. Its callback is the only place director_id is
     * assigned.
     */
    private void showDataRv() {

        OkHttpUtils
                .post()
                .url("https://hotel-api.example/api/zero/order_msg")
                .addHeader("flag", SPUtils.get(mContext,"token","").toString())
                .addParams("id",id+"")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("TAG","入座预定信息onError   "+e.getMessage());

                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Log.e("TAG","入座预定信息onResponse   "+response);

                        // The same response is parsed twice: DialogReserveBean supplies the order
                        // data and BeanBean supplies the code and message.
                        DialogReserveBean bean= JsonUtils.parseByGson(response, DialogReserveBean.class);


                        BeanBean bean1= JsonUtils.parseByGson(response, BeanBean.class);
                        if(bean1.getCode().equals("0"))
                        {

                            // Appending "" turns the director id into a String so it can be passed
                            // to JurisdictionUtils.getuserid.
                            director_id=bean.getData().getList().getDirector_id()+"";
                            //全部权限
                            if (modifyall)
                            {

                                // Backgrounds only signal availability; the click handlers in init
                                // repeat the permission checks on their own.
                                text_set.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.img_xg_yes));

                            }else if (modifypersonal)
                            {
                                if (JurisdictionUtils.getuserid(mContext,director_id))
                                {



                                    text_set.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.img_xg_yes));

                                }else
                                {


                                    text_set.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.img_xg_no));

                                }

                            }
                            else
                            {



                                text_set.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.img_xg_no));

                            }



                            // Cancel button background: "yes" with the "all" cancel permission, or
                            // with the personal one when the director matches, otherwise "no".
                            if (retreatall){



                                text_td.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.img_td_yes));

                            }else if (retreatpersonal)
                            {
                                if (JurisdictionUtils.getuserid(mContext,director_id))
                                {



                                    text_td.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.img_td_yes));
                                }else
                                {


                                    text_td.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.img_td_no));
                                }



                            }
                            else
                            {


                                text_td.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.img_td_no));
                            }


                            // With the "all" seat permission the button shows "yes" without a time
                            // check, but a click still goes through initRz's day and time checks.
                            if (seatall)
                            {
                                text_rz.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.img_rz_yes));

                            }else if (seatpersonal)
                            {
                                if (JurisdictionUtils.getuserid(mContext,director_id))
                                {

                                    // This repeats initRz's time windows so the
                                    // personal-permission background matches what a click would
                                    // allow.
                                    if(timenoon==4)
                                    {

                                        SimpleDateFormat sdf= new SimpleDateFormat("HH:mm");
                                        Date date=new Date(System.currentTimeMillis());
                                        String s=sdf.format(date);
                                        String time="00:00-"+s;

                                        String[] split = time.split("-");
                                        String[] split1 = split[1].split(":");
                                        int timemath=Integer.valueOf(split1[0])*60+Integer.valueOf(split1[1]);

                                        int JUDGE_TIME1=16*60;


                                        // Example: at 16:00 (960) the timenoon 4 order shows "no";
                                        // at 15:59 (959) it shows "yes".
                                        if(timemath>=JUDGE_TIME1)
                                        {
                                            text_rz.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.img_rz_no));
                                        }else
                                        {
                                            text_rz.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.img_rz_yes));
                                        }


                                    }else
                                    {
                                        SimpleDateFormat sdf= new SimpleDateFormat("HH:mm");
                                        Date date=new Date(System.currentTimeMillis());
                                        String s=sdf.format(date);
                                        String time="00:00-"+s;

                                        String[] split = time.split("-");
                                        String[] split1 = split[1].split(":");
                                        int timemath=Integer.valueOf(split1[0])*60+Integer.valueOf(split1[1]);

                                        int JUDGE_TIME1=16*60;
                                        int JUDGE_TIME2=23*60+59;


                                        // Same 960 to 1438 window as initRz: 16:00 through 23:58
                                        // shows "yes".
                                        if(timemath>=JUDGE_TIME1&&timemath<JUDGE_TIME2)
                                        {
                                            text_rz.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.img_rz_yes));

                                        }else
                                        {
                                            text_rz.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.img_rz_no));

                                        }
                                    }








                                }else
                                {
                                    text_rz.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.img_rz_no));

                                }

                            }
                            else
                            {
                                text_rz.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.img_rz_no));

                            }

                            rv_reserve.setLayoutManager(new LinearLayoutManager(mContext));

                            // The response holds one order object, not an array, so the list gets
                            // exactly one row per successful load.
                            DialogReserveBean.DataBean.ListBean data=bean.getData().getList();

                            listBeans.add(data);

                            // The adapter binds each order to dialog_item_history_order; a single
                            // view type is enough because every row has the same layout.
                            RBaseAdapter reserveAdapter=new RBaseAdapter<DialogReserveBean.DataBean.ListBean>(mContext, R.layout.dialog_item_history_order,listBeans) {
                                @Override
                                protected int getViewType(DialogReserveBean.DataBean.ListBean item, int position) {
                                    return 0;
                                }

                                @Override
                                protected void fillItem(RViewHolder holder, DialogReserveBean.DataBean.ListBean item, int position) {

                                    TextView text_elegant=holder.itemView.findViewById(R.id.text_elegant);
                                    TextView text_name=holder.itemView.findViewById(R.id.text_name);
                                    TextView text_mobile=holder.itemView.findViewById(R.id.text_mobile);
                                    TextView text_people=holder.itemView.findViewById(R.id.text_people);
                                    TextView text_end_time=holder.itemView.findViewById(R.id.text_end_time);
                                    TextView text_content=holder.itemView.findViewById(R.id.text_content);
                                    TextView text_yu_name=holder.itemView.findViewById(R.id.text_yu_name);
                                    TextView text_addtime=holder.itemView.findViewById(R.id.text_addtime);

                                    text_elegant.setText(""+item.getElegant());
                                    // sex 1 gets the 先生 suffix; every other value, including 0 or
                                    // an unknown value, gets 女士.
                                    if(item.getSex()==1)
                                    {
                                        text_name.setText(item.getName()+"先生");
                                    }else
                                    {
                                        text_name.setText(item.getName()+"女士");
                                    }

                                    text_mobile.setText(""+item.getMobile());
                                    text_people.setText(""+item.getPeople());
                                    // End time and time are joined with no separator into one
                                    // text.
                                    text_end_time.setText(item.getEnd_time()+item.getTime());
                                    text_content.setText(""+item.getContent());
                                    text_yu_name.setText(""+item.getDirector());
                                    text_addtime.setText(""+item.getAddtime());

                                    text_mobile.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                            // The phone number is validated before the dial dialog
                                            // is offered; an invalid number only shows a toast.
                                            if(DatePhotoUtils.isPhone(item.getMobile()+""))
                                            {
                                                DialPhoneDialog.show(mContext,null, item.getMobile()+"");
                                            }else
                                            {
                                                com.luck.picture.lib.tools.ToastUtils.s(mContext,"手机号有误");
                                            }


                                        }
                                    });

                                }
                            };

                            rv_reserve.setAdapter(reserveAdapter);

                        }
                        else if(bean1.getCode().equals("4"))
                        {
                            // Same token-clearing re-login path as the seat request for code "4".
                            SPUtils.put(mContext, "token", "");
                            Intent intent=new Intent(mContext, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            mContext.startActivity(intent);
                        }
                        else {
                            // Any other code shows the server message and closes the dialog, so
                            // the user is not left with an empty view.
                            ToastUtils.show(mContext,bean1.getMsg());
                            dismiss();

                        }


                    }
                });




    }

    /**
     * Callback type accepted by show() and setListener.
     */
    public interface OnDialogClickListener {
        void onPositiveClick(String editString);
    }

    /**
     * Taps outside close the dialog. The content comes from init(), so inflating the view also
     * starts the order request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        setContentView(init());


    }

    /**
     * 显示Dialog后设置宽度、高度和位置
     */

    public void showDialog(){
        // The guard stops a second show() and a repeat of the window sizing while the dialog is
        // already visible.
        if (!isShowing()) {
            show();

            //获取当前Dialog所在的窗体
            Window dialogWindow = getWindow();
            // Attributes are applied after show() so they act on the live window. Width is 9/10 of
            // the display width (1080 px gives 972) and height wraps the content.
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            //宽度为屏幕宽度的9/10
            lp.width = (DisplayUtils.getDisplayWidth(mContext)) * 9 / 10;
            //高度自适应
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            //设置自身属性
            getWindow().setAttributes(lp);
            //居中显示
            dialogWindow.setGravity(Gravity.CENTER);

        }
    }

    /**
     * Sets the static fields before showDialog(), because show() triggers onCreate, which reads id
     * through init() and showDataRv().
     */
    public static ReserveDialog show(Context context, OnDialogClickListener onDialogClickListener, String id, String data, int type, int timenoon){
        // Always built with BottomDialogStyle, even though showDialog centres the window.
        ReserveDialog dialog = new ReserveDialog(context, R.style.BottomDialogStyle);
        dialog.setListener(onDialogClickListener);
        ReserveDialog.id=id;
        ReserveDialog.data=data;
        ReserveDialog.type=type;
        ReserveDialog.timenoon=timenoon;

        dialog.showDialog();
        return dialog;
    }

    /**
     * Returns this so it can be chained; the listener is stored in the public field below.
     */
    public ReserveDialog setListener(OnDialogClickListener listener) {
        this.listener = listener;
        return this;
    }

    public OnDialogClickListener listener;


}
