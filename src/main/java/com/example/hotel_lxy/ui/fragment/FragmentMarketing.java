/*
 * Shows the marketing home screen: a paged list of bookings filtered by a date range, a sales
 * director and search text. doWork restores the date range from SharedPreferences, or creates a
 * default one, and then calls showDataView. showDataView fetches the list of directors, and only
 * when that succeeds does showData build the ListManager and load page 1. Every later reload goes
 * through request, which posts the current filters and sends the user to login when the server
 * returns code "4". New dates arrive as EventBus events that match the data_type set by the click
 * handler, and the director popup changes director_id.
 */
package com.example.hotel_lxy.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.hotel_lxy.R;
import com.example.hotel_lxy.bean.BeanBean;
import com.example.hotel_lxy.bean.EventBusBean;
import com.example.hotel_lxy.bean.FMarketingBean;
import com.example.hotel_lxy.bean.ZeroSpSourceBean;
import com.example.hotel_lxy.ui.activity.CustomerActivity;
import com.example.hotel_lxy.ui.activity.DataActivity;
import com.example.hotel_lxy.ui.activity.LoginActivity;
import com.example.hotel_lxy.ui.activity.PotentialInformationActivity;
import com.example.hotel_lxy.ui.activity.RankingActivity;
import com.example.hotel_lxy.ui.activity.ReturnVisitActivity;
import com.example.hotel_lxy.ui.dialog.DialPhoneDialog;
import com.example.hotel_lxy.ui.main.CalendarActivity;
import com.example.hotel_lxy.utils.DatePhotoUtils;
import com.example.hotel_lxy.utils.JurisdictionUtils;
import com.example.hotel_lxy.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ysxsoft.common_base.adapter.BaseQuickAdapter;
import com.ysxsoft.common_base.adapter.BaseViewHolder;
import com.ysxsoft.common_base.base.BaseFragment;
import com.ysxsoft.common_base.base.RBaseAdapter;
import com.ysxsoft.common_base.base.RViewHolder;
import com.ysxsoft.common_base.base.frame.list.IListAdapter;
import com.ysxsoft.common_base.base.frame.list.ListManager;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.ysxsoft.common_base.utils.ToastUtils;
import com.ysxsoft.common_base.view.widgets.MultipleStatusView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is also its own list adapter: ListManager calls getItemLayoutId, fillView and
 * getLayoutManager on it, and calls request to load each page.
 */
public class FragmentMarketing extends BaseFragment implements IListAdapter<FMarketingBean.DataBean.ListBean> {

    /**
     * Stays null until the director list has loaded, so every call to request before that does
     * nothing.
     */
    ListManager<FMarketingBean.DataBean.ListBean> manager;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    private List<String> mlist = new ArrayList<>();
    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.end_time)
    TextView endTime;
    @BindView(R.id.text_data)
    TextView textData;
    @BindView(R.id.text_customer)
    TextView textCustomer;
    @BindView(R.id.text_ranking)
    TextView textRanking;
    @BindView(R.id.text_sp)
    TextView textSp;
    /**
     * Start and end of the filter range as "yyyy-MM-dd" strings. They are kept equal to the two
     * date TextViews and to the "startTime" and "end_time" preference keys.
     */
    private String begin_time = "";
    private String end_time = "";
    /**
     * Holds "1" while the start-date picker is open and "2" while the end-date picker is open;
     * null means handleEvent ignores incoming date events.
     */
    private String data_type;

    /**
     * Entries shown in the director popup. The first entry, "所有" with an empty id, sends an empty
     * director filter.
     */
    private List<MpopupBean> mpopupList = new ArrayList<>();

    @Override
    protected void doWork(View mRoot) {
        Date date = new Date();
        long s = date.getTime();
        String begintime = SPUtils.get(getContext(), "startTime", "").toString();//获取sharedPreferences开始时间
        String endtime = SPUtils.get(getContext(), "end_time", "").toString();//获取sharedPreferences结束时间

        // Only the saved start time is checked. When it is missing, the range runs from today to
        // the day before the same day next month; for example, a start on the 15th gives an end on
        // the 14th of the next month.
        if (begintime.equals("")){
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault());
            begin_time = sf.format(s);
            // This end value is replaced at the next step by the one-month end date.
            end_time = sf.format(s);
            startTime.setText(""+begin_time);
            Calendar end = Calendar.getInstance();//一个月后的前一天
            end.add(Calendar.MONTH, 1);
            end.add(Calendar.DAY_OF_MONTH, -1);
            end_time = sf.format(end.getTime());
            endTime.setText(""+end_time);

            // Both values are saved so that later launches reuse the same range.
            SPUtils.put(getContext(), "startTime", "" + begin_time);//首次保存sharedPreferences开始时间
            SPUtils.put(getContext(), "end_time", "" + end_time);//首次保存sharedPreferences结束时间
        }else {
            begin_time = begintime;
            end_time = endtime;
            startTime.setText(""+begintime);
            endTime.setText(""+endtime);
        }

        // The list is set up inside showDataView's callback because request needs director_id,
        // which comes from that response.
        showDataView(mRoot);

        /**
         * 搜索框
         */
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit, including every typed character, reloads page 1 with the current
                // search text; before the manager exists, request just returns.
                request(1);//列表请求接口
            }
        });

        /**
         * 搜索框软件盘搜索键
         */
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returns true, marking the event as handled, only for an Enter key event. IME
                // actions that come without a KeyEvent get false, so default handling goes on.
                if (event!=null&&event.getKeyCode()==KeyEvent.KEYCODE_ENTER)
                    return true;
                else
                    return false;

            }
        });

    }

    /**
     * 列表适配器
     * @param mRoot
     */
    private void showData(View mRoot) {
        // The ListManager is built around this fragment as its IListAdapter and is bound to the
        // root view before its adapter is used.
        manager = new ListManager<>(this);
        manager.init(mRoot);
        manager.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        manager.getAdapter().setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more asks the manager for the next page number and passes it to request.
                request(manager.nextPage());
            }
        }, recyclerView);
        // The first page load; it runs only after manager and director_id are set.
        request(1);
    }

    String month;
    String day;
    /**
     * An empty value means no director filter. The value is sent with every list request and
     * passed to the return-visit screen.
     */
    private String director_id="";
    /**
     * 请求营销首页弹窗源数据
     * 请求营销首页弹窗数据
     */
    private void showDataView(View mRoot) {
        // The stored token is sent in the "flag" header of each request.
        String token = SPUtils.get(getContext(), "token", "").toString();//获取token
        OkHttpUtils.post().url("https://hotel.example/api/zero/view")
                .addHeader("flag", token).tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG","客户经理onError   "+e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG","客户经理onResponse   "+response);
                BeanBean reply = JsonUtils.parseByGson(response, BeanBean.class);
                String code = reply.getCode();
                // Code "4" means the token has expired. The token is cleared, and login is started
                // with NEW_TASK and CLEAR_TASK so that the old screens leave the back stack.
                if (code.equals("4")){
                    SPUtils.put(getContext(), "token", "");//token过期清空sharedPreferences里面的token
                    Intent intent1 = new Intent(getContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent1);
                }else {
                    // The response is parsed twice: first for the shared code check, then as the
                    // director list.
                    ZeroSpSourceBean spSourceBean = JsonUtils.parseByGson(response, ZeroSpSourceBean.class);
                    String code1 = spSourceBean.getCode();
                    if (code1.equals("0")){
                        String loginId = SPUtils.get(getContext(), "id", "").toString();//获取sharedPreferences中当前账号的id
                        List<ZeroSpSourceBean.DataBean.ListBean> list = spSourceBean.getData().getList();
                        // The "所有" entry goes first, so choosing it clears the director filter.
                        MpopupBean allEntry = new MpopupBean();
                        allEntry.setName("所有");
                        allEntry.setId("");
                        mpopupList.add(allEntry);
                        for (int i = 0;i<list.size();i++){
                            MpopupBean mpopBean = new MpopupBean();
                            mpopBean.setName(list.get(i).getUsername());
                            mpopBean.setId(""+list.get(i).getId());
                            mpopupList.add(mpopBean);
                        }

                        // Selects the logged-in account if its stored "id" matches an entry. If no
                        // id is stored, the empty string matches "所有". If nothing matches,
                        // director_id and the label stay as they were.
                        for (int i =0;i<mpopupList.size();i++){
                            if (loginId.equals(""+mpopupList.get(i).getId())){
                                director_id = ""+mpopupList.get(i).getId();
                                textSp.setText(""+mpopupList.get(i).getName());
                                break;
                            }
                        }
                        // The list is set up only on code "0". On any other code, manager stays
                        // null and no list requests are made.
                        showData(mRoot);//调用列表适配器
                    }
                }
            }
        });
    }

    @Override
    public void attachActivity(AppCompatActivity activity) {

    }

    @Override
    public void dettachActivity() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_marketing_activity;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_marketing_adepter;
    }

    @Override
    public boolean isMuteAdapter() {
        // False means a single item layout, so the empty arrays of types and layouts below are not
        // used.
        return false;
    }

    @Override
    public int[] getMuteTypes() {
        return new int[0];
    }

    @Override
    public int[] getMuteLayouts() {
        return new int[0];
    }

    /**
     * 营销列表item布局赋值
     * @param holder
     * @param item
     */
    @Override
    public void fillView(BaseViewHolder holder, FMarketingBean.DataBean.ListBean item) {
        // The item views are looked up by id on each bind from the item_marketing_adepter layout.
        TextView textBook = holder.itemView.findViewById(R.id.text_book);
        TextView textMobile = holder.itemView.findViewById(R.id.text_mobile);
        TextView textReturnvisit = holder.itemView.findViewById(R.id.text_returnvisit);
        TextView yu_time = holder.itemView.findViewById(R.id.yu_time);
        TextView text_mess = holder.itemView.findViewById(R.id.text_mess);
        TextView textAddtime = holder.itemView.findViewById(R.id.end_time);

        textBook.setText("" + item.getBook());//订桌人
        textMobile.setText("" + item.getMobile());//订桌人电话

        // Meeting bookings ("1") show a range with a half-day label at each end: begin_night is an
        // int compared with 1, and end_night is a string compared with "1". For example, begin 1
        // and end "2" gives "yu_time 上午 - end_time 下午". Other bookings show one time, marked 中午
        // for 1 and 晚上 for any other value.
        if (item.getIs_meeting().equals("1")){//是否开会
            if(item.getBegin_night()==1){//1：上午开始
                if (item.getEnd_night().equals("1")){
                    yu_time.setText("宴会时间：" + item.getYu_time()+" 上午"+" - "+item.getEnd_time()+" 上午");
                }else {
                    yu_time.setText("宴会时间：" + item.getYu_time()+" 上午"+" - "+item.getEnd_time()+" 下午");
                }
            }else {
                if (item.getEnd_night().equals("1")){
                    yu_time.setText("宴会时间：" + item.getYu_time()+" 下午"+" - "+item.getEnd_time()+" 上午");
                }else {
                    yu_time.setText("宴会时间：" + item.getYu_time()+" 下午"+" - "+item.getEnd_time()+" 下午");
                }
            }
        }else {
            if (item.getBegin_night()==1){
                yu_time.setText("宴会时间：" + item.getYu_time()+" 中午");
            }else {
                yu_time.setText("宴会时间：" + item.getYu_time()+" 晚上");
            }
        }
        // The listener is attached again on each bind so that it uses this row's current item.
        textMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only numbers that pass isPhone open the dial dialog; any other number shows the
                // "手机号有误" toast.
                if (DatePhotoUtils.isPhone(""+item.getMobile())){//验证手机号是否正确
                    DialPhoneDialog.show(getContext(),null,item.getMobile()+"");//调用电话拨打提示框
                }else {
                    com.luck.picture.lib.tools.ToastUtils.s(getContext(),"手机号有误");
                }
            }
        });


        textAddtime.setText("预订时间："+item.getAddtime());

        // Visibility is reset on every bind because a recycled row may have been hidden for an
        // earlier item.
        textReturnvisit.setVisibility(View.VISIBLE);
        // The visit count is shown when the account may see all visits, or when getuserid accepts
        // the item's director id; otherwise the view is hidden.
        if (JurisdictionUtils.getSayvisitall(getContext())){
            textReturnvisit.setText("回访"+item.getCount()+"次");
        }else {
            if (JurisdictionUtils.getuserid(getContext(),item.getDirector_id())){
                textReturnvisit.setText("回访"+item.getCount()+"次");
            }else {
                textReturnvisit.setVisibility(View.GONE);
            }
        }

        text_mess.setText("宴会信息："+item.getB_name()+"  "+item.getDname()+"  "+item.getDesk()+"桌");
        textReturnvisit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the return-visit screen with the booking id and the currently selected
                // director filter, not the item's own director.
                ReturnVisitActivity.start(""+item.getId(),""+director_id);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on rows with an empty yu_time do nothing. Otherwise a year-month-day value
                // is split on "-" into its three parts for the potential-information screen.
                if (item.getYu_time()!=null&&!item.getYu_time().equals("")){
                    String[] split = item.getYu_time().split("-");
                    PotentialInformationActivity.start(""+item.getBid(),split[0],split[1],split[2],""+item.getBegin_night(),item.getB_name());
                }
            }
        });
    }


    @Override
    public void fillMuteView(BaseViewHolder holder, FMarketingBean.DataBean.ListBean item) {

    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.text_courtesy)
    TextView textCourtesy;

    /**
     * 查询营销列表数据
     * 数据渲染列表
     * @param page
     */
    @Override
    public void request(int page) {
        // Dropped while the director list has not loaded. This covers search edits,
        // onHiddenChanged and date events that arrive early.
        if (manager==null){//客户经理未返回时列表未初始化
            return;
        }
        String token = SPUtils.get(getContext(), "token", "").toString();
        // Sends all current filters: the date range, the director, the search text and the page
        // number.
        OkHttpUtils.post().url("https://hotel.example/api/market/index")
                .addHeader("flag",token)
                .addParams("begin_time",begin_time+"")
                .addParams("end_time",end_time+"")
                .addParams("director_id",director_id+"")
                .addParams("search",editSearch.getText().toString()+"")
                .addParams("page",page+"")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "营销首页onError   " + e.getMessage());
                        // The refresh is released on both failure and success so that the loading
                        // indicator always stops.
                        manager.releaseRefresh();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        manager.releaseRefresh();
                        Log.e("TAG", "营销首页onResponse   " + response);
                        BeanBean reply = JsonUtils.parseByGson(response, BeanBean.class);
                        String code = reply.getCode();
                        if (code.equals("4")){
                            SPUtils.put(getContext(), "token", "");//token过期清空sharedPreferences里面的token
                            Intent intent1 = new Intent(getContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent1);
                        }else {
                            FMarketingBean marketingBean = JsonUtils.parseByGson(response,FMarketingBean.class);
                            String code1 = marketingBean.getCode();
                            if (code1.equals("0")){
                                // Page 1 resets the manager's paging before setData, so a new
                                // filter starts a fresh list; for other pages the paging state is
                                // kept.
                                if (page==1){
                                    manager.resetPage();
                                }
                                manager.setData(marketingBean.getData().getList());
                                // Redraws all rows after setData.
                                manager.getAdapter().notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    /**
     * 获取EventBus传递过来的日期
     * @param eventBusBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBusBean eventBusBean){
        Log.e("tag",""+eventBusBean.getStarttime()+"  123");
        // The event is applied only while this fragment has a picker open. Its getStarttime value
        // goes into the start or end view, depending on data_type.
        if (eventBusBean!=null&&data_type!=null){
            if (data_type.equals("1")){
                startTime.setText(""+eventBusBean.getStarttime());
            }else {
                endTime.setText(""+eventBusBean.getStarttime());
            }
            // Both fields are read back from the views so that the unchanged end keeps its shown
            // value; then both are saved.
            begin_time = startTime.getText().toString();
            end_time = endTime.getText().toString();
            SPUtils.put(getContext(), "startTime", "" + begin_time);//修改sharedPreferences开始时间
            SPUtils.put(getContext(), "end_time", "" + end_time);//修改sharedPreferences结束时间
            // Cleared so that date events sent later by other screens leave this range unchanged.
            data_type = null;//日期已选，其他界面的选择不再改这里
            request(1);
        }
    }
    /**
     * 点击事件
     * @param view
     */
    @OnClick({R.id.start_time,R.id.end_time, R.id.text_data, R.id.text_customer, R.id.text_ranking, R.id.text_sp,R.id.text_courtesy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.start_time:
                data_type="1";
                // The calendar is started with 3; the chosen date comes back through handleEvent.
                CalendarActivity.start(3);
                break;
            case R.id.end_time:
                data_type="2";
                CalendarActivity.start(3);
                break;
            case R.id.text_data:
                DataActivity.start();
                break;
            case R.id.text_customer:
                CustomerActivity.start();
                break;
            case R.id.text_ranking:
                // Ranking needs the getSaytop permission; without it the user sees a no-permission
                // toast.
                if (JurisdictionUtils.getSaytop(getContext())) {
                    RankingActivity.start();//调用跳转排行榜界面
                }else {
                    ToastUtils.longToast(getContext(), "当前账号没有操作权限哦");
                }
                break;
            case R.id.text_sp:
                // The director filter popup needs the getCkqbyingxiao permission.
                if (JurisdictionUtils.getCkqbyingxiao(getContext())){
                    showPopwindowAllOffice();//调用销售列表筛选数据弹窗
                }else {
                    ToastUtils.longToast(getContext(), "当前账号没有操作权限哦");
                }
                break;
            default:
                break;
        }
    }

    private PopupWindow mpopup_textSp;
    /**
     * Builds a new popup over mpopupList on each call. Tapping an entry sets director_id and the
     * label, reloads page 1 and closes the popup.
     */
    private void showPopwindowAllOffice() {
        View viewAll = getLayoutInflater().inflate(R.layout.item_popwindow, null);

        RecyclerView rv_popup = viewAll.findViewById(R.id.rv_pop_info);
        rv_popup.setLayoutManager(new LinearLayoutManager(getContext()));
        RBaseAdapter<MpopupBean> adapter = new RBaseAdapter<MpopupBean>(getContext(), R.layout.item_item_popwindow, mpopupList) {
            @Override
            protected void fillItem(RViewHolder holder, MpopupBean item, int i) {
                TextView text_title = holder.itemView.findViewById(R.id.text_title);
                text_title.setText(item.getName());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        director_id=""+item.getId();
                        textSp.setText(""+item.getName());
                        request(1);//列表请求接口
                        // mpopup_textSp is assigned before the popup is shown, so it is set
                        // whenever a row can be tapped.
                        mpopup_textSp.dismiss();
                    }
                });
            }

            @Override
            protected int getViewType(MpopupBean o, int position) {
                return 0;
            }
        };
        rv_popup.setAdapter(adapter);

        // Width 240 is in pixels, since PopupWindow takes pixel sizes; the height wraps the list.
        mpopup_textSp = new PopupWindow(viewAll, 240,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        mpopup_textSp.setOutsideTouchable(true);
        mpopup_textSp.setFocusable(true);
        mpopup_textSp.showAsDropDown(textSp);
    }

    /**
     * 弹窗营销人员数据
     */
    public class MpopupBean {
        private String name;
        private String id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * Masks the middle four digits of an 11-character number, so "12345678901" becomes
     * "123****8901". Null, empty or other-length input comes back unchanged.
     */
    public static String hidePhone(Context context, String phoneNumber) {
        String number = phoneNumber;
        if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() == 11) {
            number = phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7, 11);
        }
        return number;
    }

    /**
     * EventBus 订阅者相关代码
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here is paired with unregistering in onDestroy.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // While hidden, the fragment unregisters and so gets no date events. When shown again, it
        // reloads page 1 and registers once, unregistering first if it is still registered.
        if (hidden) {
            //加入判断防止EventBusException：This subscriber is already registered 异常
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } else {
            request(1);//列表请求接口
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
                EventBus.getDefault().register(this);
            } else {
                EventBus.getDefault().register(this);
            }
        }

    }
}
