/*
 * Shows the details of one reservation, either a banquet or a meeting, from a single server call,
 * and offers actions that depend on a role value in the reply. In `doWork` the listeners are wired
 * and then `showDataInfo` posts the stored `id` and `type`, with the saved token in a `flag`
 * header. The reply is parsed twice: first into `BeanBean` to check the code, then into
 * `ReserveInfoBean` to fill the text rows, the contact list, the deposit list and the two image
 * grids. The same handler also writes the action button labels. `onClick` later branches on those
 * exact label strings, so the labels act as shared state between the two. Code "4" from either
 * request clears the token and restarts `LoginActivity` in a fresh task.
 */
package com.example.hotel_lxy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.example.hotel_lxy.R;
import com.example.hotel_lxy.adapter.ReserveInfoAdapter;
import com.example.hotel_lxy.application.ARouterPath;
import com.example.hotel_lxy.bean.BeanBean;
import com.example.hotel_lxy.bean.ReserveInfoBean;
import com.example.hotel_lxy.ui.dialog.DialPhoneDialog;
import com.example.hotel_lxy.ui.dialog.ImageViewpagerDialog;
import com.example.hotel_lxy.ui.dialog.SelectedInfoFoodDialog;
import com.example.hotel_lxy.ui.dialog.SelectedServiceDialog;
import com.example.hotel_lxy.ui.dialog.UnsubscribeDialog;
import com.example.hotel_lxy.utils.DatePhotoUtils;
import com.example.hotel_lxy.utils.SPUtils;
import com.luck.picture.lib.tools.ToastUtils;
import com.ysxsoft.common_base.base.BaseActivity;
import com.ysxsoft.common_base.base.RBaseAdapter;
import com.ysxsoft.common_base.base.RViewHolder;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.ysxsoft.common_base.view.custom.image.RoundImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Acts as its own click listener for the set button, the cancel button and the extra-service row;
 * all other views get anonymous listeners in `doWork`.
 */
public class ReserveInformationActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.text_b_name)
    TextView textBName;
    @BindView(R.id.text_d_name)
    TextView textDName;
    @BindView(R.id.dname)
    TextView dname;
    @BindView(R.id.text_book)
    TextView textBook;
    @BindView(R.id.text_director)
    TextView textDirector;
    @BindView(R.id.text_source)
    TextView textSource;
    @BindView(R.id.text_set_type)
    TextView textSetType;
    @BindView(R.id.text_detele_type)
    TextView textDeteleType;
    @BindView(R.id.text_addtime)
    TextView textAddtime;
    @BindView(R.id.rv_type)
    RecyclerView rvType;
    @BindView(R.id.Rv_contract)
    RecyclerView RvContract;
    @BindView(R.id.Rv_other)
    RecyclerView RvOther;
    @BindView(R.id.line1)
    LinearLayout line1;
    @BindView(R.id.line_increase)
    LinearLayout lineIncrease;
    @BindView(R.id.line_newarrs)
    LinearLayout lineNewarrs;
    @BindView(R.id.beizhu)
    LinearLayout beizhu;
    @BindView(R.id.linetu)
    LinearLayout linetu;
    @BindView(R.id.text_begin_time)
    TextView textBeginTime;
    @BindView(R.id.text_mobile)
    TextView textMobile;
    @BindView(R.id.text_desk)
    TextView textDesk;
    @BindView(R.id.textqt)
    TextView textqt;
    @BindView(R.id.textht)
    TextView textht;
    @BindView(R.id.text_increase_money)
    TextView textIncreaseMoney;

    @BindView(R.id.text_content)
    TextView textContent;
    @BindView(R.id.rv_newarrs_info)
    RecyclerView rvNewarrsInfo;
    /**
     * Both bean lists are cleared and rebuilt on each successful load, one entry per contract or
     * other image from the reply, in the same order as the URL lists below.
     */
    private List<ContractsBean> mlist_rvhetong=new ArrayList<>();
    private List<OthersBean> mlist_rvqita=new ArrayList<>();
    /**
     * URL lists that back the two image grids. The whole list plus the tapped position go to the
     * image viewer dialog, so index i here is image i in the viewer.
     */
    private List<String> mlist_hetong=new ArrayList<>();
    private List<String> mlist_qita=new ArrayList<>();
    //预定信息id
    String id;

    /**
     * Sent unchanged as the `is_del` parameter of the detail request; `start` passes it as the
     * "type" extra.
     */
    String type;

    //是否为会议，1为会议
    int is_meeting;

    /**
     * Copied from the reply in both the meeting and the banquet branch. `showDetele` saves it as
     * "currentDate"; if that runs before a reply arrives, `begin_time + ""` stores the text
     * "null".
     */
    String begin_time;

    @Override
    protected int getLayoutId() {
        // Layout that holds every `@BindView` target declared above.
        return R.layout.activity_reserve_information;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the `@BindView` fields. The listeners in `doWork` and every UI write in the
        // response handler read these fields.
        ButterKnife.bind(this);
    }

    @Override
    public void doWork() {
        super.doWork();
        // `start` puts `id` and `type` into the route as string extras under these same names.
        ARouter.getInstance().inject(this);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back only closes this page; it makes no network call.
                finish();
            }
        });
        //点击弹出菜品信息弹窗
        textDName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dish dialog gets the reservation id, `is_meeting` as text and the full time
                // label with its prefix. `is_meeting` is assigned only when a reply says 1, so
                // before that, or for a banquet, it sends "0".
                SelectedInfoFoodDialog.show(ReserveInformationActivity.this,null,id,is_meeting+"",textBeginTime.getText().toString());
            }
        });
        // These three views go to `onClick` below, which switches on the view id.
        textSetType.setOnClickListener(this);
        textDeteleType.setOnClickListener(this);
        lineIncrease.setOnClickListener(this);
        //打电话点击监听
        textMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The displayed number is checked before dialing. A failed check shows a "phone
                // number is incorrect" toast and no dialog opens.
                if (DatePhotoUtils.isPhone(textMobile.getText().toString() + "")) {
                    DialPhoneDialog.show(ReserveInformationActivity.this,null,textMobile.getText().toString()+"");
                } else {
                    ToastUtils.s(ReserveInformationActivity.this, "手机号有误");
                }
            }
        });
        // The page starts empty; every value is filled in asynchronously by this request.
        showDataInfo();
    }



    private void showDataInfo(){

        // Both callbacks hide this dialog, so it cannot be left spinning on an error or a reply.
        showLoadingDialog();
        // POST carrying the token read from preferences key "token" (empty string when absent) and
        // the page's id and type. `tag(this)` labels the request with the activity so it can be
        // looked up or cancelled by that tag.
        OkHttpUtils.post().url("https://hotel.example/api/Scheduled/order_del")
                .addHeader("flag", SPUtils.get(this, "token", "").toString())
                .addParams("id",id+"")
                .addParams("is_del",type+"")
                .tag(this)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Errors are only logged and the loading dialog hidden; the views keep their
                // layout defaults.
                Log.e("TAG", "预定信息onError   " + e.getMessage());
                hideLoadingDialog();

            }

            @Override
            public void onResponse(String response, int id) {
                hideLoadingDialog();
                Log.e("TAG", "预定信息onResponse   " + response);
               // A light parse reads only the code and message before committing to the full
               // `ReserveInfoBean` parse.
               BeanBean bean = JsonUtils.parseByGson(response, BeanBean.class);
               // Code "4" is treated as a lost login: the stored token is blanked and
               // `LoginActivity` starts with NEW_TASK|CLEAR_TASK, which clears the existing task.
               if (bean.getCode().equals("4")){
                   SPUtils.put(mContext,"token","");
                   Intent intent=new Intent(mContext,LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                   startActivity(intent);
               }else {

                   if (bean.getCode().equals("0")){
                       // The same response text is parsed again, this time into the full bean;
                       // `dataBean` is the inner record holding the reservation fields.
                       ReserveInfoBean reserveInfoBean = JsonUtils.parseByGson(response, ReserveInfoBean.class);
                       ReserveInfoBean.DataBeanX.DataBean dataBean = reserveInfoBean.getData().getData();
                       // Meeting branch. The end suffix is morning when `end_night` is the string
                       // "1`, otherwise afternoon. For example, `begin_night` 2, `end_night` "1",
                       // begin B and end E give "【宴会时间】B下午-E上午". Note that `end_night` is compared
                       // as a string while `begin_night` is compared as an int.
                       if (dataBean.getIs_meeting()==1){
                           is_meeting=dataBean.getIs_meeting();
                           String endtime;
                           if (dataBean.getEnd_night().equals("1")){
                               endtime=dataBean.getEnd_time()+"上午";
                           }else {
                               endtime=dataBean.getEnd_time()+"下午";
                           }
                           begin_time = dataBean.getBegin_time();
                           if (dataBean.getBegin_night()==2){
                               textBeginTime.setText("【宴会时间】"+dataBean.getBegin_time()+"下午"+"-"+endtime);
                           }else {
                               textBeginTime.setText("【宴会时间】"+dataBean.getBegin_time()+"上午"+"-"+endtime);
                           }

                           // Meetings show a head count ("人"); banquets show tables plus spare
                           // tables instead.
                           textDesk.setText("【人 数】"+dataBean.getDesk()+"人");
                       }else {
                           // Banquet branch: `begin_night` 2 means evening (晚上), any other value
                           // means noon (中午), and no end time is shown.
                           begin_time = dataBean.getBegin_time();
                           if (dataBean.getBegin_night()==2){
                               textBeginTime.setText("【宴会时间】"+dataBean.getBegin_time()+"晚上");
                           }else {
                               textBeginTime.setText("【宴会时间】"+dataBean.getBegin_time()+"中午");
                           }
                           // Example: desk 10 and `prepare_desk` 2 give "【桌数】10桌 备2桌".
                           textDesk.setText("【桌数】"+dataBean.getDesk()+"桌 备"+dataBean.getPrepare_desk()+"桌");
                       }
                       // The hall name and the `t_name` value share one row, separated by a run of
                       // spaces.
                       textBName.setText("【宴会厅】"+dataBean.getB_name() + "         " + dataBean.getT_name());
                       //是否为空
                       if (dataBean.getD_name()!=null){
                           //是否为空格
                           if (!dataBean.getD_name().trim().equals("")){
                               // The dish label is shown only for a non-null, non-blank dish name;
                               // otherwise it is hidden and the text cleared. `textDName` keeps
                               // its click listener either way.
                               dname.setVisibility(View.VISIBLE);
                               textDName.setText(""+dataBean.getD_name());
                           }else {
                               textDName.setText("");
                               dname.setVisibility(View.GONE);
                           }
                       }else {
                           textDName.setText("");
                           dname.setVisibility(View.GONE);
                       }

                       // sex 1 adds "先生" and 2 adds "女士". Any other value shows the name alone.
                       if (dataBean.getSex()==1) {
                           textBook.setText(dataBean.getBook() + " 先生");
                       }else if (dataBean.getSex()==2){
                           textBook.setText(dataBean.getBook() + " 女士");
                       }else {
                           textBook.setText(""+dataBean.getBook());
                       }
                       // Prefixing "" turns a null mobile into the text "null", which the dial
                       // check then rejects with the toast.
                       textMobile.setText(""+dataBean.getMobile());

                       // One row per `newArr` entry, each showing two contact name and phone
                       // pairs.
                       rvType.setLayoutManager(new LinearLayoutManager(ReserveInformationActivity.this));
                       RBaseAdapter rBaseAdapter = new RBaseAdapter<ReserveInfoBean.DataBeanX.NewArrBean>(ReserveInformationActivity.this,R.layout.item_reserve_info_rv_type,reserveInfoBean.getData().getNewArr()) {
                           @Override
                           protected int getViewType(ReserveInfoBean.DataBeanX.NewArrBean newArrBean, int position) {
                               // Every row uses the same item layout, so a single view type is
                               // returned.
                               return 0;
                           }

                           @Override
                           protected void fillItem(RViewHolder vh, ReserveInfoBean.DataBeanX.NewArrBean o, int position) {
                               TextView name = vh.itemView.findViewById(R.id.name);
                               TextView names = vh.itemView.findViewById(R.id.names);
                               TextView groom_name = vh.itemView.findViewById(R.id.groomname);
                               TextView groom_photo = vh.itemView.findViewById(R.id.groomphoto);
                               name.setText(""+o.getTitle());
                               names.setText(""+o.getMobile());
                               // The second name and phone are written only when non-null; when
                               // null, the row keeps whatever text its view already holds.
                               if (o.getNames()!=null){
                                   groom_name.setText(""+o.getNames());
                               }
                               if (o.getMobiles()!=null){
                                   groom_photo.setText(""+o.getMobiles());
                               }
                               //打电话
                               groom_photo.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View view) {
                                       // Dials `o.getMobiles()` directly rather than the view
                                       // text. A null value becomes "null" and fails the check.
                                       if (DatePhotoUtils.isPhone(o.getMobiles()+"")) {
                                           DialPhoneDialog.show(ReserveInformationActivity.this,null,o.getMobiles()+"");
                                       } else {
                                           ToastUtils.s(ReserveInformationActivity.this, "手机号有误");
                                       }
                                   }
                               });
                           }
                       };
                       rvType.setAdapter(rBaseAdapter);

                       //定金列表
                       List<ReserveInfoBean.DataBeanX.ScheduledDepositBean> scheduled_deposit = reserveInfoBean.getData().getScheduled_deposit();
                       // A missing or empty deposit list hides the section, but the adapter is
                       // still attached below, with an empty list.
                       if (scheduled_deposit==null){
                           scheduled_deposit=new ArrayList<>();
                       }
                       // Only the section is hidden; the adapter below is still created and
                       // attached.
                       if (scheduled_deposit.size()==0){
                           lineNewarrs.setVisibility(View.GONE);
                       }
                       rvNewarrsInfo.setLayoutManager(new LinearLayoutManager(ReserveInformationActivity.this));
                       // `ReserveInfoAdapter` draws the deposit rows from this list, which is
                       // never null at this point.
                       ReserveInfoAdapter reserveInfoAdapter=new ReserveInfoAdapter(ReserveInformationActivity.this,scheduled_deposit);
                       rvNewarrsInfo.setAdapter(reserveInfoAdapter);

                       // The extra-charge row is hidden when the value is null or exactly "0.00".
                       // The test compares strings, so "0" would still display as "0元". The row is
                       // also a click target that opens the service dialog.
                       if (dataBean.getIncrease_money()!=null){
                           if (!dataBean.getIncrease_money().equals("0.00")) {
                               textIncreaseMoney.setText(dataBean.getIncrease_money() + "元");
                           }else {
                               lineIncrease.setVisibility(View.GONE);
                           }
                       }else {
                           lineIncrease.setVisibility(View.GONE);
                       }
                       // Manager, source and booking time are concatenated without null checks, so
                       // a missing value shows as "null".
                       textDirector.setText("【客户经理】"+dataBean.getDirector());
                       textSource.setText("【客户来源】"+dataBean.getSource());

                       textAddtime.setText("【预订时间】"+dataBean.getAddtime());
                       // The remarks block is hidden when the content is null or whitespace only,
                       // using the same rule as the dish name.
                       if (dataBean.getContent()!=null){
                           if (!dataBean.getContent().trim().equals("")) {
                               textContent.setText(""+dataBean.getContent());
                           }else {
                               beizhu.setVisibility(View.GONE);
                           }
                       }else {
                           beizhu.setVisibility(View.GONE);
                       }
                       //合同数据
                       if (reserveInfoBean.getData().getData().getContracts()!=null){
                           mlist_hetong.clear();
                           mlist_rvhetong.clear();
                           for (int i = 0; i < reserveInfoBean.getData().getData().getContracts().size(); i++) {
                               ReserveInfoBean.DataBeanX.DataBean.ContractsBean contractsBean = reserveInfoBean.getData().getData().getContracts().get(i);
                               ContractsBean contractsBean1=new ContractsBean();
                               contractsBean1.setContract_id(contractsBean.getContract_id());

                               mlist_hetong.add(contractsBean.getContracts());
                               contractsBean1.setContracts(contractsBean.getContracts());

                               mlist_rvhetong.add(contractsBean1);
                           }
                           // Three images per row. Tapping a cell opens the viewer positioned on
                           // that cell's index.
                           RvContract.setLayoutManager(new GridLayoutManager(ReserveInformationActivity.this,3));
                           RBaseAdapter rBaseAdapter1 = new RBaseAdapter<String>(ReserveInformationActivity.this,R.layout.item_img,mlist_hetong) {
                               @Override
                               protected int getViewType(String s, int position) {
                                   return 0;
                               }

                               @Override
                               protected void fillItem(RViewHolder vh, String o, int position) {
                                   ImageView imageView = vh.itemView.findViewById(R.id.img);
                                   // Glide loads each string as an image URL into the cell.
                                   Glide.with(ReserveInformationActivity.this).load(o).into(imageView);
                                   vh.itemView.setOnClickListener(new View.OnClickListener() {
                                       @Override
                                       public void onClick(View view) {
                                           // The viewer receives the whole contract URL list, so
                                           // swiping inside it moves across all contracts,
                                           // starting at the tapped one.
                                           ImageViewpagerDialog.show(ReserveInformationActivity.this,null,mlist_hetong,position);
                                       }
                                   });
                               }
                           };
                           RvContract.setAdapter(rBaseAdapter1);
                       }else {
                           // Only the contract header is hidden here; the outer image block is
                           // hidden further down only when both lists are null.
                           textht.setVisibility(View.GONE);
                       }

                       //其他数据
                       if (reserveInfoBean.getData().getData().getOthers()!=null){
                           mlist_rvqita.clear();
                           mlist_qita.clear();
                           for (int i = 0; i < reserveInfoBean.getData().getData().getOthers().size(); i++) {
                               ReserveInfoBean.DataBeanX.DataBean.OthersBean others = reserveInfoBean.getData().getData().getOthers().get(i);
                               OthersBean othersBean=new OthersBean();
                               othersBean.setOther_id(others.getOther_id());
                               othersBean.setOthers(others.getOthers());
                               mlist_rvqita.add(othersBean);

                               mlist_qita.add(others.getOthers());
                           }
                           RvOther.setLayoutManager(new GridLayoutManager(ReserveInformationActivity.this,3));
                           RBaseAdapter rBaseAdapter2 = new RBaseAdapter<String>(ReserveInformationActivity.this,R.layout.item_img,mlist_qita) {
                               @Override
                               protected int getViewType(String s, int position) {
                                   return 0;
                               }

                               @Override
                               protected void fillItem(RViewHolder vh, String o, int position) {
                                   // The same `item_img` id is typed here as `RoundImageView`,
                                   // while the contract grid reads it as `ImageView`.
                                   RoundImageView imageView = vh.itemView.findViewById(R.id.img);
                                   Glide.with(ReserveInformationActivity.this).load(o).into(imageView);
                                   vh.itemView.setOnClickListener(new View.OnClickListener() {
                                       @Override
                                       public void onClick(View view) {
                                           // Opens the viewer over `mlist_qita` starting at the
                                           // tapped index.
                                           ImageViewpagerDialog.show(ReserveInformationActivity.this,null,mlist_qita,position);
                                       }
                                   });
                               }
                           };
                           RvOther.setAdapter(rBaseAdapter2);
                       }else {
                           textqt.setVisibility(View.GONE);
                       }

                       // Example: contracts null and others empty leaves the block visible with an
                       // empty grid; only two nulls hide it.
                       if (reserveInfoBean.getData().getData().getOthers()==null&&reserveInfoBean.getData().getData().getContracts()==null){
                           linetu.setVisibility(View.GONE);
                       }

                       // `order_type` picks the button labels. `onClick` matches these literal
                       // strings, so any label change here must be repeated there. A value outside
                       // 1–6 leaves the layout's default labels.
                       ReserveInfoBean.DataBeanX.RoleBean role = reserveInfoBean.getData().getRole();
                       //判断按钮显示值
                       if (role.getOrder_type()==1){
                           // 1: only the set button remains, labelled close.
                           textDeteleType.setVisibility(View.GONE);
                           textSetType.setText("关闭");
                       }else if (role.getOrder_type()==2){
                           // 2: only the set button remains, labelled edit info.
                           textSetType.setText("修改信息");
                           textDeteleType.setVisibility(View.GONE);
                       }else if (role.getOrder_type()==3) {
                           // 3: only the cancel button remains. It reads cancel prospect when
                           // there are no deposits and cancel reservation when at least one
                           // exists.
                           if (reserveInfoBean.getData().getScheduled_deposit() == null||reserveInfoBean.getData().getScheduled_deposit().size()==0) {
                               textSetType.setVisibility(View.GONE);
                               textDeteleType.setText("取消潜客");
                           } else {
                               textSetType.setVisibility(View.GONE);
                               textDeteleType.setText("取消预订");
                           }
                       }else if (role.getOrder_type()==4){
                           // 4: only the set button remains, labelled order settlement.
                           textDeteleType.setVisibility(View.GONE);
                           textSetType.setText("订单结算");
                       }else if (role.getOrder_type()==5){
                           // 5: both buttons show. With no deposits they read convert to
                           // reservation and cancel prospect; with deposits, edit info and cancel
                           // reservation.
                           if (reserveInfoBean.getData().getScheduled_deposit() == null||
                           reserveInfoBean.getData().getScheduled_deposit().size()==0) {
                               textSetType.setText("转为预订");
                               textDeteleType.setText("取消潜客");
                           }else {
                               textSetType.setText("修改信息");
                               textDeteleType.setText("取消预订");
                           }
                       }else if (role.getOrder_type()==6){
                           // 6: the cancel button carries the edit label, which `onClick` handles
                           // for that button by opening the edit screen without finishing.
                           textDeteleType.setText("修改信息");
                           textSetType.setText("订单结算");
                       }
                   }else {
                       //提示
                       com.ysxsoft.common_base.utils.ToastUtils.shortToast(ReserveInformationActivity.this,bean.getMsg()+"");
                       // Any code other than "0" or "4" toasts the server message, disables both
                       // buttons and closes the page.
                       textDeteleType.setEnabled(false);
                       textSetType.setEnabled(false);
                       finish();
                   }
               }
            }
        });
    }
    /**
     * Navigates by ARouter path, passing `id` and `type` as string extras named "id" and "type".
     */
    public static void start(String id,String type){
        ARouter.getInstance().build(ARouterPath.getReserveInformationActivity()).withString("id",id).withString("type",type).navigation();
    }
    @Override
    public void onClick(View view) {
        // Dispatches on the view id of the three views registered with `this` in `doWork`.
        switch (view.getId()){
            case R.id.line_increase:
                 // Opens the service dialog with the same arguments as the dish dialog, including
                 // the current time label text.
                 SelectedServiceDialog.show(ReserveInformationActivity.this,null,id,is_meeting+"",textBeginTime.getText().toString());
                break;
            // The set button acts on its current label. Settlement opens `StatementActivity`, edit
            // and convert both open `SetUpReserveActivity`, close does nothing else, and every
            // matched label finishes this page. An unmatched label does nothing.
            case R.id.text_set_type:
                //判断两个按钮显示值
                if (textSetType.getText().toString().equals("订单结算")){
                    StatementActivity.start(id);
                    finish();
                }else if (textSetType.getText().toString().equals("修改信息")){
                    SetUpReserveActivity.start(id);
                    finish();
                }else if (textSetType.getText().toString().equals("转为预订")){
                    SetUpReserveActivity.start(id);
                    finish();
                }else if (textSetType.getText().toString().equals("关闭")){
                    finish();
                }

                break;
            case R.id.text_detele_type:
                // Either cancel label opens a text-entry dialog. An empty entry does nothing; a
                // non-empty one triggers `showDetele`, which sends only the id, not the typed
                // text.
                if (textDeteleType.getText().toString().equals("取消预订")||textDeteleType.getText().toString().equals("取消潜客")) {

                    //弹窗填写内容
                    UnsubscribeDialog.show(mContext,null).setListener(new UnsubscribeDialog.OnDialogClickListener() {
                        @Override
                        public void onPositiveClick(String content) {
                            if (!content.equals("")){
                                showDetele();
                            }
                        }
                    });

                }else if (textDeteleType.getText().toString().equals("修改信息")||textDeteleType.getText().toString().equals("转为预订")){
                    // Opens the edit screen while keeping this page on the back stack, unlike the
                    // set button's branches.
                    SetUpReserveActivity.start(id);
                }
                break;
        }
    }

    private void showDetele(){
        // GET with the same token header and the reservation id. No loading dialog is shown for
        // this call.
        OkHttpUtils.get().url("https://hotel.example/api/Index/latent_delete")
                .addHeader("flag", SPUtils.get(mContext, "token", "").toString())
                .addParams("id",id+"")
                .tag(this)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Failure is only logged; the page stays open and shows no message.
                Log.e("TAG", "潜客预留信息Exception   " + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", "潜客预留信息onResponse   " + response);
                BeanBean beanBean = JsonUtils.parseByGson(response, BeanBean.class);
                // On success, preferences key "aBoolean" becomes "1" and "currentDate" becomes the
                // loaded begin time, then the page closes.
                if (beanBean.getCode().equals("0")){
                    SPUtils.put(ReserveInformationActivity.this,"aBoolean","1");
                    SPUtils.put(ReserveInformationActivity.this,"currentDate",begin_time+"");
                    finish();
                }else if (beanBean.getCode().equals("4")){
                    SPUtils.put(mContext,"token","");
                    Intent intent=new Intent(mContext,LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        });
    }
    /**
     * Inner holder for one contract's id and URL, copied out of the parsed reply into
     * `mlist_rvhetong`.
     */
    public class ContractsBean{
        private String contract_id;
        private String contracts;

        public String getContract_id() {
            return contract_id;
        }

        public void setContract_id(String contract_id) {
            this.contract_id = contract_id;
        }

        public String getContracts() {
            return contracts;
        }

        public void setContracts(String contracts) {
            this.contracts = contracts;
        }
    }
    /**
     * Inner holder for one other image's id and URL, copied out of the parsed reply into
     * `mlist_rvqita`.
     */
    public class OthersBean{
        private String other_id;
        private String others;

        public String getOther_id() {
            return other_id;
        }

        public void setOther_id(String other_id) {
            this.other_id = other_id;
        }

        public String getOthers() {
            return others;
        }

        public void setOthers(String others) {
            this.others = others;
        }
    }
}
