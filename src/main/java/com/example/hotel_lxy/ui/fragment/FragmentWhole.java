/*
 * Shows a paged list of hotel orders from the order index endpoint, with a summary of count, desk,
 * deposit and check figures above it. Filter state lives in fields: the period tab, the start and
 * end dates, the search text, reservation or banquet date mode, the hall (bid) and the type (tid).
 * Every filter change calls request(1), which sends all of these fields together. The hall and
 * type lists are fetched once into popup lists. Dates picked in CalendarActivity come back as
 * EventBus events, so the fragment registers only while it is visible.
 */
package com.example.hotel_lxy.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.hotel_lxy.R;
import com.example.hotel_lxy.bean.BeanBean;
import com.example.hotel_lxy.bean.EventBusBean;
import com.example.hotel_lxy.bean.FOrderAllBean;
import com.example.hotel_lxy.bean.RvStandardTypeBean;
import com.example.hotel_lxy.bean.ScheduledBean;
import com.example.hotel_lxy.ui.activity.LoginActivity;
import com.example.hotel_lxy.ui.activity.ReserveInformationActivity;
import com.example.hotel_lxy.ui.dialog.DialPhoneDialog;
import com.example.hotel_lxy.ui.main.CalendarActivity;
import com.example.hotel_lxy.utils.DatePhotoUtils;
import com.example.hotel_lxy.utils.DateUtils;
import com.example.hotel_lxy.utils.EmptyUtils;
import com.example.hotel_lxy.utils.SPUtils;
import com.google.android.material.tabs.TabLayout;
import com.luck.picture.lib.tools.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ysxsoft.common_base.adapter.BaseQuickAdapter;
import com.ysxsoft.common_base.adapter.BaseViewHolder;
import com.ysxsoft.common_base.base.BaseFragment;
import com.ysxsoft.common_base.base.RBaseAdapter;
import com.ysxsoft.common_base.base.RViewHolder;
import com.ysxsoft.common_base.base.frame.list.IListAdapter;
import com.ysxsoft.common_base.base.frame.list.ListManager;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.ysxsoft.common_base.view.widgets.MultipleStatusView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentWhole extends BaseFragment implements IListAdapter<FOrderAllBean.DataBean.ListBean> {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created in showView from this fragment as its IListAdapter; it owns the adapter, the paging
     * state and the refresh state used by request().
     */
    ListManager<FOrderAllBean.DataBean.ListBean> manager;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.text_field_number)
    TextView textFieldNumber;
    @BindView(R.id.text_table_number)
    TextView textTableNumber;
    @BindView(R.id.text_deposit_number)
    TextView textDepositNumber;
    @BindView(R.id.text_total_amount)
    TextView textTotalAmount;
    @BindView(R.id.text_type)
    TextView textType;
    @BindView(R.id.line_all)
    LinearLayout lineAll;
    @BindView(R.id.text_all_office)
    TextView textAllOffice;
    @BindView(R.id.text_all_type)
    TextView textAllType;
    /**
     * Not bound by ButterKnife; it must be supplied through setTextStartTime before doWork runs,
     * because doWork attaches a click listener to it. The same rule holds for timeEndTime.
     */
    TextView textStartTime;
    TextView timeEndTime;
    @BindView(R.id.tabs)
    TabLayout tabs;
    private PopupWindow mpopup_all_office;
    private PopupWindow mpopup_all_type;
    RadioGroup radioGroup;
    /**
     * Rows for the hall popup, filled by showOffice. Its first entry is the "all" row with id "0".
     */
    private List<Officetype> pop_mlist_office = new ArrayList<>();
    /**
     * Rows for the type popup, filled by showOfficeType. Its first entry is the "all" row with an
     * empty id.
     */
    private List<FragmentWhole.Officetype> pop_mlist_type = new ArrayList<>();
    private String begin = "";//时间范围1
    private String end = "";//时间范围2
    private String search = "";
    private String data = "1";//1预定2宴会
    /**
     * 0 means no date picker was opened from this fragment. handleEvent only accepts a picked date
     * while this is 1 or 2, then resets it to 0.
     */
    private int data_type;//1开始时间2结束时间
    /**
     * Sent as the "day" parameter. handleEvent sets it to an empty string when a date is picked by
     * hand, so that no period applies.
     */
    private String all_type = "1";//1全部2月3季度4年

    /**
     * Not bound in the layout; the host supplies it through setRadioGroup. initListeners
     * dereferences it.
     */
    public RadioGroup getRadioGroup() {
        return radioGroup;
    }

    public void setRadioGroup(RadioGroup radioGroup) {
        this.radioGroup = radioGroup;
    }

    public TextView getTextStartTime() {
        return textStartTime;
    }

    public void setTextStartTime(TextView textStartTime) {
        this.textStartTime = textStartTime;
    }

    public TextView getTimeEndTime() {
        return timeEndTime;
    }

    public void setTimeEndTime(TextView timeEndTime) {
        this.timeEndTime = timeEndTime;
    }

    //客厅ID
    private String bid = "";
    /**
     * Starts as the "id" stored in SPUtils (see doWork) and is replaced by the did of a type-8
     * event.
     */
    private String director_id = "";//中层人员id

    @Override
    protected void doWork(View view) {
        // Leaves exactly one registration, so handleEvent is never delivered twice when doWork
        // runs again on an instance that is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        } else {
            EventBus.getDefault().unregister(this);
            EventBus.getDefault().register(this);
        }
        director_id = "" + SPUtils.get(getContext(), "id", "").toString();
        // The first page is requested here, before the tabs exist. It uses all_type "1" and empty
        // begin and end.
        showView(view);

        showOffice();
        showOfficeType();

        ShowTab();

        // A NullPointerException from an unset radioGroup is caught here. The search listeners are
        // attached before radioGroup is used, so they stay active in that case.
        try {
            initListeners();
        } catch (Exception e) {
            e.printStackTrace();
        }
        textStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remembers which view the next picked date belongs to. CalendarActivity.start(3)
                // pairs with the type-3 branch of handleEvent.
                data_type = 1;
                CalendarActivity.start(3);
            }
        });
        timeEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                data_type = 2;
                CalendarActivity.start(3);
            }
        });
    }

    /**
     * Tab captions in the order 0 summary, 1 this month, 2 this quarter, 3 this year.
     * onTabSelected switches on these positions.
     */
    private List<String> mTitles = new ArrayList<>();

    /**
     * Tabs are added before the listener is attached. TabLayout auto-selects the first tab added,
     * and because the listener is not yet attached, that selection fires no extra request.
     */
    private void ShowTab() {
        mTitles.clear();
        mTitles.add("汇总");
        mTitles.add("本月");
        mTitles.add("本季度");
        mTitles.add("本年");
        for (String title : mTitles) {
            tabs.addTab(tabs.newTab().setText(title));
        }
        //末尾，添加tabLayout切换事件
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //选中某个Tab时，触发
                int position = tab.getPosition();//下标从0起
                // Each tab clears both date views, fills them with its period, copies them into
                // begin and end, sets all_type and reloads page 1.
                if (EmptyUtils.isNotEmpty(position)) {
                    textStartTime.setText("");
                    timeEndTime.setText("");
                    switch (position) {
                        case 0:
                            textStartTime.setText("");
                            timeEndTime.setText("");
                            begin = "";//时间范围1
                            end = "";//时间范围2

                            all_type = "1";
                            // The tab is already the selected one, so TabLayout routes this
                            // select() to onTabReselected, which only recolours the indicator. It
                            // does not re-enter this method.
                            tabs.getTabAt(position).select();
                            request(1);
                            break;
                        case 1:
                            // Builds the current month as "yyyy-MM". The range starts on day 01
                            // and ends on the day number DateUtils.getMonthLastDay returns for
                            // that year and month.
                            String startdate = new SimpleDateFormat("yyyy-MM").format(new Date(System.currentTimeMillis()));
                            String[] m_date = startdate.split("-");
                            int lastDay = DateUtils.getMonthLastDay(Integer.valueOf(m_date[0]), Integer.parseInt(m_date[1]));
                            textStartTime.setText(startdate + "-01");
                            timeEndTime.setText(startdate + "-" + lastDay);

                            begin = startdate + "-01";//时间范围1
                            end = startdate + "-" + lastDay;//时间范围2
                            all_type = "2";
                            tabs.getTabAt(position).select();
                            request(1);
                            break;
                        case 2:
                            String start_date = new SimpleDateFormat("yyyy-MM").format(new Date(System.currentTimeMillis()));
                            String[] s = start_date.split("-");
                            // Integer.valueOf drops the leading zero, so "05" gives 5. A month of
                            // 5 falls in 4..6, giving yyyy-04-01 to yyyy-06-30.
                            int month = Integer.valueOf(s[1]);
                            if (month >= 1 && month <= 3) {//第一季度
                                textStartTime.setText(s[0] + "-01-01");
                                timeEndTime.setText(s[0] + "-03-31");
                            } else if (month >= 4 && month <= 6) {//第二季度
                                textStartTime.setText(s[0] + "-04-01");
                                timeEndTime.setText(s[0] + "-06-30");
                            } else if (month >= 7 && month <= 9) {//第三季度
                                textStartTime.setText(s[0] + "-07-01");
                                timeEndTime.setText(s[0] + "-09-30");
                            } else if (month >= 10 && month <= 12) {//第四季度
                                textStartTime.setText(s[0] + "-10-01");
                                timeEndTime.setText(s[0] + "-12-31");
                            }

                            // The quarter range is read back from the views it was just written
                            // to, so begin and end always match what is shown.
                            begin = textStartTime.getText().toString().trim();//时间范围1
                            end = timeEndTime.getText().toString().trim();//时间范围2

                            all_type = "3";
                            tabs.getTabAt(position).select();
                            request(1);
                            break;
                        case 3:
                            String year_str = new SimpleDateFormat("yyyy").format(new Date(System.currentTimeMillis()));
                            textStartTime.setText(year_str + "-" + "01-01");
                            timeEndTime.setText(year_str + "-" + "12-31");

                            begin = year_str + "-" + "01-01";//时间范围1
                            end = year_str + "-" + "12-31";//时间范围2

                            all_type = "4";
                            tabs.getTabAt(position).select();
                            request(1);
                            break;
                    }
                    // Posted so the yellow indicator is applied after the selection settles. This
                    // undoes the white indicator that handleEvent sets after a manual date pick.
                    tabs.post(new Runnable() {
                        @Override
                        public void run() {
                            tabs.setSelectedTabIndicatorColor(Color.parseColor("#FFCA00"));
                        }
                    });
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                //未选中某个Tab时，触发
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                //再次选中某个Tab时，触发
                tabs.setSelectedTabIndicatorColor(Color.parseColor("#FFCA00"));
            }
        });
    }

    private void showView(View view) {
        // init(view) must run before getAdapter(), because the load-more and click hooks are
        // attached to the adapter that init sets up.
        manager = new ListManager<>(this);
        manager.init(view);
        manager.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        manager.getAdapter().setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more asks the manager for the following page number. Only request(1) resets
                // paging.
                request(manager.nextPage());
            }
        }, recyclerView);
        request(1);
    }

    private void initListeners() {
        //搜索框监听
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every keystroke replaces the search text and reloads page 1. There is no delay,
                // so typing five characters sends five requests.
                search = s.toString();
                request(1);
            }
        });
        //搜索框监听事件
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int keyCode, KeyEvent event) {
                // An Enter key event is consumed by returning true. It starts no request of its
                // own, because the text watcher has already searched.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
        //预定,宴会 监听
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switches between reservation date ("1") and banquet date ("2"). The column label
                // changes, and fillView reads data to decide whether to append the time slot.
                switch (checkedId) {
                    case R.id.rb1:
                        data = "1";
                        textType.setText("预定日期");
                        break;
                    case R.id.rb2:
                        textType.setText("宴会日期");
                        data = "2";
                        break;
                }
                request(1);
            }
        });
    }

    private void showOffice() {//客厅
        // The list is cleared at once but refilled only in the callback. A popup opened before the
        // response arrives shows no rows or only some of them.
        pop_mlist_office.clear();
        OkHttpUtils.post().url("https://api.hotel.example/api/Index/scheduled")
                .addHeader("flag", SPUtils.get(getContext(), "token", "").toString())
                .tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "宴会厅onError   " + e.getMessage());

            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", "宴会厅onResponse   " + response);
                // Code "4" from the server clears the stored token and restarts at LoginActivity
                // in a cleared task. The same check appears in every request in this fragment.
                if (JsonUtils.parseByGson(response, BeanBean.class).getCode().equals("4")) {
                    SPUtils.put(getContext(), "token", "");
                    Intent intent = new Intent(getContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    return;
                }
                ScheduledBean officeBean = JsonUtils.parseByGson(response, ScheduledBean.class);
                // Only code "0" fills the list. Any other code leaves it empty, not even holding
                // the "all" row.
                if (!officeBean.getCode().equals("0")) {
                    return;
                }
                // The "all" hall row uses id "0", so choosing it sends bid "0", not the empty bid
                // the fragment starts with.
                FragmentWhole.Officetype officetype0 = new FragmentWhole.Officetype();
                officetype0.setId("0");
                officetype0.setName("全部");
                pop_mlist_office.add(officetype0);
                for (int i = 0; i < officeBean.getData().size(); i++) {
                    FragmentWhole.Officetype officetype = new FragmentWhole.Officetype();
                    officetype.setId(officeBean.getData().get(i).getId() + "");
                    officetype.setName(officeBean.getData().get(i).getName());
                    pop_mlist_office.add(officetype);
                }
            }
        });
    }

    private void showOfficeType() {//类型
        pop_mlist_type.clear();
        OkHttpUtils.post().url("https://api.hotel.example/api/order/scheduled_type")
                .addHeader("flag", SPUtils.get(getContext(), "token", "").toString())
                .tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "获取宴会厅的类型onError   " + e.getMessage());

            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", "获取宴会厅的类型onResponse   " + response);
                // The response is parsed twice: once as BeanBean for the code, and once as
                // RvStandardTypeBean for the type rows.
                BeanBean beanBean = JsonUtils.parseByGson(response, BeanBean.class);
                if (beanBean.getCode().equals("4")) {
                    SPUtils.put(getContext(), "token", "");
                    Intent intent = new Intent(getContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    return;
                }
                RvStandardTypeBean typeBean = JsonUtils.parseByGson(response, RvStandardTypeBean.class);
                if (beanBean.getCode().equals("0")) {
                    // The "all" type row uses an empty id, so choosing it sends tid "", the same
                    // as the initial value.
                    FragmentWhole.Officetype officetypea = new FragmentWhole.Officetype();
                    officetypea.setId("");
                    officetypea.setName("全部");
                    pop_mlist_type.add(officetypea);
                    for (int i = 0; i < typeBean.getData().getType().size(); i++) {
                        RvStandardTypeBean.DataBean.TypeBean type = typeBean.getData().getType().get(i);
                        FragmentWhole.Officetype officetype = new FragmentWhole.Officetype();
                        officetype.setId(type.getId() + "");
                        officetype.setName(type.getName());
                        pop_mlist_type.add(officetype);
                    }
                }
            }
        });
    }

    @Override
    public void request(int page) {
        OkHttpUtils.post().url("https://api.hotel.example/api/order/index")
                .addHeader("flag", SPUtils.get(getContext(), "token", "").toString())
                .addParams("day", all_type)//1全部2月3季度4年
                .addParams("data", data + "")//1预定2宴会
                .addParams("tid", tid)
                .addParams("bid", bid)
                .addParams("search", search)
                .addParams("begin", begin)
                .addParams("end", end)
                .addParams("director_id", director_id + "")
                .addParams("page", page + "")
                .tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "全部订单onError   " + e.getMessage());
                ToastUtils.s(getContext(), e.getMessage() + "");
                // Releases the refresh on failure as well, so the pull-to-refresh spinner does not
                // hang after an error.
                manager.releaseRefresh();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", "全部订单onResponse   " + response);

                // Released before the login check, so a code-"4" reply also stops the spinner.
                manager.releaseRefresh();
                if (JsonUtils.parseByGson(response, BeanBean.class).getCode().equals("4")) {
                    SPUtils.put(getContext(), "token", "");
                    Intent intent = new Intent(getContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    return;
                }

                FOrderAllBean orderAllBean = JsonUtils.parseByGson(response, FOrderAllBean.class);
                if (orderAllBean.getCode().equals("0")) {
                    // The four summary figures are overwritten on every successful page, including
                    // load-more pages.
                    textFieldNumber.setText(orderAllBean.getData().getCount() + "");//"场数 "
                    textTableNumber.setText(orderAllBean.getData().getDesk() + "");//                        "桌数 "
                    textDepositNumber.setText(orderAllBean.getData().getDeposit() + "");//                        "押金 "
                    textTotalAmount.setText(orderAllBean.getData().getCheck() + "");//                        "总金额 "
                    // resetPage is called only for page 1, before setData. Pages reached through
                    // nextPage skip it.
                    if (page == 1) {
                        manager.resetPage();
                    }
                    manager.setData(orderAllBean.getData().getList());
                }
            }
        });
    }

    @Override
    public void fillView(BaseViewHolder holder, FOrderAllBean.DataBean.ListBean item) {
        TextView text_date = (TextView) holder.getView(R.id.text_date);//时间
        TextView text_office = (TextView) holder.getView(R.id.text_office);//客厅
        TextView text_user_name = (TextView) holder.getView(R.id.text_user_name);
        TextView text_type = (TextView) holder.getView(R.id.text_type);//宴会类型
        TextView text_phone = (TextView) holder.getView(R.id.text_phone);//电话

        // Every bind sets the colour again on all five views, so a recycled row never keeps a
        // colour set elsewhere.
        text_date.setTextColor(getResources().getColor(R.color.color_010000));
        text_office.setTextColor(getResources().getColor(R.color.color_010000));
        text_user_name.setTextColor(getResources().getColor(R.color.color_010000));
        text_type.setTextColor(getResources().getColor(R.color.color_010000));
        text_phone.setTextColor(getResources().getColor(R.color.color_010000));

        // Only in banquet mode (data "2") is a slot added on a new line. Meetings get afternoon
        // when begin_night is 2 and morning otherwise. Other orders get evening when begin_night
        // is 2 and noon otherwise. For example, is_meeting 0 and begin_night 2 give the begin text
        // followed by the evening label.
        if (item.getIs_meeting() == 1) {
            if (item.getBegin_night() == 2) {
                //下午
                if (data.equals("1")) {
                    text_date.setText(item.getBegin() + "");
                } else {
                    text_date.setText(item.getBegin() + "\n下午");
                }
            } else {
                //上午
                if (data.equals("1")) {
                    text_date.setText(item.getBegin() + "");
                } else {
                    text_date.setText(item.getBegin() + "\n上午");
                }
            }
        } else {//不是会议
            if (item.getBegin_night() == 2) {
                //晚上
                if (data.equals("1")) {
                    text_date.setText(item.getBegin() + "");
                } else {
                    text_date.setText(item.getBegin() + "\n晚上");
                }
            } else {
                //中午
                if (data.equals("1")) {
                    text_date.setText(item.getBegin() + "");
                } else {
                    text_date.setText(item.getBegin() + "\n中午");
                }
            }
        }

        text_office.setText(item.getB_name() + "");
        text_user_name.setText(item.getBook() + "");
        text_type.setText(item.getT_name() + "");
        text_phone.setText(item.getMobile() + "");
        // The dial dialog opens only if DatePhotoUtils.isPhone accepts the number; otherwise a
        // toast reports that it is invalid. The number is read from the bound item at click time.
        text_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DatePhotoUtils.isPhone(item.getMobile() + "")) {
                    DialPhoneDialog.show(getContext(), null, item.getMobile() + "");
                } else {
                    ToastUtils.s(getContext(), "手机号有误");
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the order detail, passing the order id and its is_del flag as strings.
                ReserveInformationActivity.start(item.getId() + "", item.getIs_del() + "");
            }
        });
    }

    @Override
    public boolean isMuteAdapter() {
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

    @Override
    public void fillMuteView(BaseViewHolder holder, FOrderAllBean.DataBean.ListBean item) {

    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // A new vertical LinearLayoutManager on each call.
        return new LinearLayoutManager(getContext());
    }

    @Override
    public void attachActivity(AppCompatActivity activity) {

    }

    @Override
    public void dettachActivity() {

    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_order_rv_info;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_whole;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } else {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
                EventBus.getDefault().register(this);
            } else {
                EventBus.getDefault().register(this);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBusBean event) {
        if (event != null) {

            if (event.getType() == 8) {
                // A type-8 event with a non-empty did switches the director whose orders are
                // listed.
                if (event.getDid() != null && !event.getDid().equals("")) {
                    begin = "";//时间范围1
                    end = "";//时间范围2
                    director_id = event.getDid();
                }
            }
            // Tapping the start view, for example, sets data_type 1. A returned type-3 event then
            // writes its starttime into the start view only. The indicator turns white and the tab
            // text grey, and all_type becomes empty. Resetting data_type to 0 makes later type-3
            // events be ignored until a date view is tapped again.
            if (event.getType() == 3 && data_type != 0) {//只接这里点开的日期选择
                all_type = "";
                if (data_type == 1) {
                    textStartTime.setText(event.getStarttime() + "");
                } else {
                    timeEndTime.setText(event.getStarttime() + "");
                }
                tabs.setSelectedTabIndicatorColor(Color.parseColor("#FFFFFF"));
                tabs.setTabTextColors(Color.parseColor("#707171"), Color.parseColor("#707171"));
                data_type = 0;
            }
            // These two lines run for every event, so begin and end end up as the texts in the
            // views.
            begin = textStartTime.getText().toString();//时间范围1
            end = timeEndTime.getText().toString();//时间范围2

            request(1);
        }
    }

    @OnClick({R.id.text_all_office, R.id.text_all_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_all_office:
                showPopwindowAllOffice();
                break;
            case R.id.text_all_type:
                showPopwindowAllType();
                break;
        }
    }

    /**
     * Type filter sent as "tid". It is empty until a row in the type popup sets it.
     */
    private String tid = "";

    private void showPopwindowAllType() {
        // Inflated without a parent, because the PopupWindow hosts the view and sets its size.
        View inflate = getLayoutInflater().inflate(R.layout.item_popwindow, null);//绑定新视图
        RecyclerView rv_pop_info = inflate.findViewById(R.id.rv_pop_info);
        rv_pop_info.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter wraps pop_mlist_type itself, so rows reflect whatever showOfficeType has
        // added by the time the popup is opened.
        RBaseAdapter<FragmentWhole.Officetype> adapter = new RBaseAdapter<Officetype>(getContext(), R.layout.item_item_popwindow, pop_mlist_type) {
            @Override
            protected void fillItem(RViewHolder holder, FragmentWhole.Officetype item, int position) {
                TextView text_title = holder.itemView.findViewById(R.id.text_title);
                text_title.setText(pop_mlist_type.get(position).getName());

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Choosing a row stores its id as the type filter, reloads page 1 and
                        // closes this popup. The "all" row sends an empty tid.
                        tid = item.getId();
                        request(1);
                        mpopup_all_type.dismiss();
                    }
                });
            }

            @Override
            protected int getViewType(FragmentWhole.Officetype officetype, int i) {
                return 0;
            }
        };
        rv_pop_info.setAdapter(adapter);

        //建立的对象1\布局2\宽3\高4
        mpopup_all_type = new PopupWindow(inflate, textAllType.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT); //创建新的popupWindow
        mpopup_all_type.setOutsideTouchable(true);
        // Focusable together with outside-touchable lets a tap outside the popup, or the back key,
        // dismiss it.
        mpopup_all_type.setFocusable(true);
        mpopup_all_type.showAsDropDown(textAllType);
    }

    private void showPopwindowAllOffice() {
        View inflate = getLayoutInflater().inflate(R.layout.item_popwindow, null);//绑定新视图
        RecyclerView rv_pop_info = inflate.findViewById(R.id.rv_pop_info);
        rv_pop_info.setLayoutManager(new LinearLayoutManager(getContext()));
        RBaseAdapter<FragmentWhole.Officetype> adapter = new RBaseAdapter<Officetype>(getContext(), R.layout.item_item_popwindow, pop_mlist_office) {
            @Override
            protected void fillItem(RViewHolder holder, FragmentWhole.Officetype item, int position) {
                TextView text_title = holder.itemView.findViewById(R.id.text_title);
                text_title.setText(pop_mlist_office.get(position).getName());

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Choosing a row stores its id as the hall filter and reloads page 1. The
                        // "all" row gives bid "0".
                        bid = item.getId();
                        request(1);
                        mpopup_all_office.dismiss();
                    }
                });
            }

            @Override
            protected int getViewType(FragmentWhole.Officetype officetype, int i) {
                return 0;
            }
        };
        rv_pop_info.setAdapter(adapter);
        //建立的对象1\布局2\宽3\高4
        mpopup_all_office = new PopupWindow(inflate, textAllOffice.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT); //创建新的popupWindow
        mpopup_all_office.setOutsideTouchable(true);  //点击别处可以关闭该popupwindow
        mpopup_all_office.setFocusable(true);
        mpopup_all_office.showAsDropDown(textAllOffice);
    }

    /**
     * An id and display-name pair for one popup row, shared by the hall and type lists. Because
     * the class is inner and not static, each instance holds a reference to the enclosing
     * fragment.
     */
    public class Officetype {

        private String id;
        private String name;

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
}
