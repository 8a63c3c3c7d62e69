/*
 * Shows one month of banquet-hall bookings as a grid. Room names run down a left list, one column
 * per day scrolls horizontally, and a weekday header scrolls in step with it. The year, month and
 * day come from shared preferences. Hall, user and month data load over HTTP, and the month
 * response is turned into prebuilt row views on the UI thread and handed to two adapters. Pinch
 * gestures forwarded by MainActivity change one shared size record that every layout pass reads.
 * Scrolling to either edge loads the next or previous month, and tapping a cell half opens a
 * create or detail screen after permission checks.
 */
package com.example.hotel_lxy.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.zhouchaoyuan.excelpanel.ExcelPanel;

import com.example.hotel_lxy.R;
import com.example.hotel_lxy.bean.BeanBean;
import com.example.hotel_lxy.bean.DataInfoBean;
import com.example.hotel_lxy.bean.DataInfoBeanTwo;
import com.example.hotel_lxy.bean.EventBusBean;
import com.example.hotel_lxy.bean.GetUserBean;
import com.example.hotel_lxy.bean.HomeTwoInfoBean;
import com.example.hotel_lxy.bean.ScheduledBean;
import com.example.hotel_lxy.bean.WHBeanTwo;
import com.example.hotel_lxy.ui.activity.CalendarActivity2;
import com.example.hotel_lxy.ui.activity.LoginActivity;
import com.example.hotel_lxy.ui.activity.MainActivity;
import com.example.hotel_lxy.ui.activity.PotentialInformationActivity;
import com.example.hotel_lxy.ui.activity.ReserveActivity;
import com.example.hotel_lxy.ui.activity.ReserveInformationActivity;
import com.example.hotel_lxy.ui.activity.ZeroPointActivity;
import com.example.hotel_lxy.ui.dialog.HallListDialog;
import com.example.hotel_lxy.utils.DatePhotoUtils;
import com.example.hotel_lxy.utils.DateUtils;
import com.example.hotel_lxy.utils.JurisdictionUtils;
import com.example.hotel_lxy.utils.LunarHelper;
import com.example.hotel_lxy.utils.SPUtils;
import com.example.hotel_lxy.view.NoscrollListView;
import com.example.hotel_lxy.view.SyncHorizontalScrollView;
import com.google.gson.Gson;
import com.ysxsoft.common_base.base.BaseFragment;
import com.ysxsoft.common_base.base.BasePopupWindow;
import com.ysxsoft.common_base.utils.DisplayUtils;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.ysxsoft.common_base.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the scroll listener so that the header strip and the data strip copy each other's
 * horizontal offset in onScrollChanged.
 */
public class FragmentHome2 extends BaseFragment implements SyncHorizontalScrollView.ScrollViewListener {

    @BindView(R.id.lin_year_title)
    LinearLayout linYearTitle;
    @BindView(R.id.line1)
    LinearLayout line1;
    /**
     * mLeft, mData and mDataHorizontal are looked up inside the freshly inflated table view in
     * initFind, so they point at a new view each time initAddView runs.
     */
    private NoscrollListView mLeft;
    private NoscrollListView mData;
    private SyncHorizontalScrollView mDataHorizontal;
    private LeftAdapter mLeftAdapter;
    private DataAdapter mDataAdapter;
    /**
     * Room names, one per table row. Both adapters take their row count from this list, so it and
     * contentViews are always rebuilt together in initInfo.
     */
    private List<String> mLeftListData;
    /**
     * One horizontal LinearLayout per room, holding one inflated cell per day of the month. Each
     * is built once in initInfo and DataAdapter returns it as-is.
     */
    private List<LinearLayout> contentViews;
    ExcelPanel excelPanel;

    @BindView(R.id.tv_choice_hall)
    TextView tvChoiceHall;
    @BindView(R.id.tv_main_time)
    TextView tvMainTime;
    @BindView(R.id.tv_main_hotel)
    TextView tvMainHotel;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.text_zero)
    TextView textZero;
    @BindView(R.id.header_horizontal)
    SyncHorizontalScrollView headerHorizontal;
    @BindView(R.id.frame_gr)
    LinearLayout frameGr;
    /**
     * Running zoom factor: the pinch span change divided by 1000, added to or taken from preScale.
     * Cell sizes follow whBeans, not this value.
     */
    private float scale;

    private ScaleGestureDetector mScaleGestureDetector = null;

    private LinearLayout linearLayout = null;
    List<List<DataInfoBean.DataBean.ListBean>> mlist = new ArrayList();
    /**
     * Year, month and day as strings. They keep zero padding ("05") when read from a stored
     * yyyy-MM-dd date, and have none ("5") after a month turn.
     */
    String y = "";
    String m = "";
    String d = "";
    private List<String> titles;
    private List<String> contents;
    private List<String> loadedMonths = new ArrayList<>();
    /**
     * Numeric copies of y, m and d. ds selects the day column that initFind scrolls into view
     * after a load.
     */
    private int ys;
    private int ms;
    private int ds;
    private float preScale = 1.0f;
    ScheduledBean scheduledBean;
    private String storedDate;
    /**
     * Set on pause and before ReserveActivity opens. onResume reloads at most once per true value
     * and then clears it.
     */
    private boolean reloadOnResume = true;
    /**
     * Gate against repeated edge events. A month turn clears it, and the end of initInfo's UI
     * block sets it again, so edge hits during a load are ignored.
     */
    private boolean monthTurnReady = true;
    /**
     * Always holds exactly one record with the current cell sizes. Zoom replaces that record, and
     * every layout pass reads get(0), so initWhInfo must fill it before any adapter or header is
     * built.
     */
    private List<WHBeanTwo> whBeans = new ArrayList<>();
    @BindView(R.id.line5)
    LinearLayout line5;
    @BindView(R.id.lin_header_content)
    LinearLayout lin_header_content;
    int total = 0;
    @BindView(R.id.line_add_view)
    LinearLayout lineAddView;
    /**
     * Table view inflated by initAddView. It is attached to lineAddView only in initInfo, once its
     * month data has arrived.
     */
    private View viewtwo;
    private int x;
    DataInfoBean dataInfoBean;
    /**
     * data1s, night and sched_ids are the date, night flag and schedule id split out of the
     * "homeorder" preference, which fill uses to highlight one order. They keep their previous
     * values when that preference is empty.
     */
    String data1s = "";
    String night = "";
    String sched_ids = "";


    /**
     * Reads "currentDate" as yyyy-MM-dd, shows it as a year/month title and primes the date
     * fields. The sizes (initWhInfo) are set up before initAddView, because building the table
     * reads whBeans.
     */
    @Override
    protected void doWork(View view) {
        storedDate = SPUtils.get(getContext(), "currentDate", "").toString();
        String[] split = storedDate.split("-");
        tvMainTime.setText("" + (split[0] + "年" + split[1] + "月"));
        y = split[0];
        m = split[1];
        d = split[2];
        ys = Integer.valueOf(y);
        ms = Integer.valueOf(m);

        // A leading zero is removed before parsing, for example "07" becomes "7" and then 7.
        if (d.substring(0, 1).equals("0")) {
            ds = Integer.valueOf(d.replace("0", ""));
        } else {
            ds = Integer.valueOf(d);
        }
        // Records the first month shown, in yyyy-MM form.
        loadedMonths.add(y + "-" + m);
        initWhInfo();
        initListener();
        // The detector is created before the touch listener is registered, so multi-pointer events
        // forwarded by MainActivity always have a detector to reach.
        mScaleGestureDetector = new ScaleGestureDetector(getContext(), new ScaleGestureListener());
        ((MainActivity) getActivity()).registerMyTouchListener(myTouchListener);
        SPUtils.get(getContext(), "hotel", "").toString();
        // Loads the user info, then builds the table, which starts the month request for ys/ms.
        showDateMyMessages();
        initAddView();
    }

    /**
     * Base sizes that zoom steps from: cell width 127, height 120, font 12, row container 127 wide
     * by 280 tall, each booking slot 127 by 110.
     */
    private void initWhInfo() {
        WHBeanTwo whBean = new WHBeanTwo();
        whBean.setW(127);
        whBean.setH(120);
        whBean.setSize(12);
        whBean.setContainerheight(280);
        whBean.setContainerwidth(127);
        whBean.setPmswidth(127);
        whBean.setPmsheight(110);
        whBeans.add(whBean);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_activity2;
    }


    MainActivity.MyTouchListener myTouchListener = new MainActivity.MyTouchListener() {
        // MainActivity forwards its touch events here. Only events with two or more pointers reach
        // the scale detector; returning false for single touches leaves normal scrolling to the
        // views.
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            //多点触碰
            if (event.getPointerCount() > 1) {
                return mScaleGestureDetector.onTouchEvent(event);
            }
            return false;
        }
    };

    /**
     * 双指缩放
     */
    public class ScaleGestureListener implements ScaleGestureDetector.OnScaleGestureListener {
        /**
         * Each callback moves every dimension by 5 px and the font by 1, whatever the span delta.
         * Shrinking runs only while w is at least 107 and growing only while w is at most 147.
         * Starting from 127, w therefore ranges from 102 to 152 in five steps either way, and the
         * font from 7 to 17.
         */
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // The adapters are created only when the first month response arrives, so pinching
            // before then does nothing.
            if (mDataAdapter == null) { //表格数据未到
                return false;
            }
            float previousSpan = detector.getPreviousSpan();
            float currentSpan = detector.getCurrentSpan();
            int w = whBeans.get(0).getW();
            int h = whBeans.get(0).getH();
            int size = whBeans.get(0).getSize();

            int containerheight = whBeans.get(0).getContainerheight();
            int containerwidth = whBeans.get(0).getContainerwidth();

            int pmsheight = whBeans.get(0).getPmsheight();
            int pmswidth = whBeans.get(0).getPmswidth();

            ViewGroup.LayoutParams layoutParams = line5.getLayoutParams();
            // A smaller span than before means the fingers moved together, so the grid shrinks.
            if (currentSpan < previousSpan) {
                //不支持捏的太小了
                scale = preScale - (previousSpan - currentSpan) / 1000;
                if (w >= 107) {
                    // The old record is dropped and a new one built from the values read above,
                    // keeping whBeans at exactly one entry.
                    whBeans.clear();
                    WHBeanTwo whBean = new WHBeanTwo();
                    whBean.setW(w - 5);

                    whBean.setH(h - 5);

                    whBean.setSize(size - 1);

                    whBean.setContainerwidth(containerwidth - 5);

                    whBean.setContainerheight(containerheight - 5);

                    whBean.setPmsheight(pmsheight - 5);

                    whBean.setPmswidth(pmswidth - 5);

                    whBeans.add(whBean);
                    // Notifying both adapters re-runs their getView, which reapplies row heights
                    // on the left and resizes every cell of the prebuilt rows on the right.
                    mLeftAdapter.notifyDataSetChanged();
                    mDataAdapter.notifyDataSetChanged();

                    // Re-sizes each header column so it lines up with the data cells: the label is
                    // pmswidth+6 wide with the font at size−2 while shrinking (size+2 while
                    // enlarging), and line2 is containerwidth wide.
                    for (int i = 0; i < linYearTitle.getChildCount(); i++) {
                        View childAt = linYearTitle.getChildAt(i);
                        TextView name = childAt.findViewById(R.id.name);
                        TextView id = childAt.findViewById(R.id.id);
                        ViewGroup.LayoutParams layoutParams2 = name.getLayoutParams();
                        LinearLayout line2 = childAt.findViewById(R.id.line2);
                        layoutParams2.width = whBeans.get(0).getPmswidth() + 6;
                        name.setTextSize(whBeans.get(0).getSize() - 2);
                        name.setLayoutParams(layoutParams2);
                        ViewGroup.LayoutParams layoutParams3 = id.getLayoutParams();
                        layoutParams3.width = whBeans.get(0).getContainerwidth();
                        line2.setLayoutParams(layoutParams3);
                    }


                    // All four header containers take the new slot height, so the header band
                    // follows the zoom.
                    ViewGroup.LayoutParams layoutParams1 = line5.getLayoutParams();
                    ViewGroup.LayoutParams layoutParams2 = lin_header_content.getLayoutParams();
                    ViewGroup.LayoutParams layoutParams3 = headerHorizontal.getLayoutParams();
                    ViewGroup.LayoutParams layoutParams4 = linYearTitle.getLayoutParams();
                    layoutParams1.height = whBeans.get(0).getPmsheight();
                    layoutParams2.height = whBeans.get(0).getPmsheight();
                    layoutParams3.height = whBeans.get(0).getPmsheight();
                    layoutParams4.height = whBeans.get(0).getPmsheight();
                    line5.setLayoutParams(layoutParams1);
                    lin_header_content.setLayoutParams(layoutParams2);
                    headerHorizontal.setLayoutParams(layoutParams3);
                    linYearTitle.setLayoutParams(layoutParams4);
                }
            } else {
                //放大
                scale = preScale + (currentSpan - previousSpan) / 1000;
                // Growing is allowed only while w is at most 147, so the largest width reached is
                // 152.
                if (w <= 147) {
                    whBeans.clear();
                    WHBeanTwo whBean = new WHBeanTwo();
                    whBean.setW(w + 5);

                    whBean.setH(h + 5);

                    whBean.setSize(size + 1);

                    whBean.setContainerwidth(containerwidth + 5);

                    whBean.setContainerheight(containerheight + 5);

                    whBean.setPmsheight(pmsheight + 5);

                    whBean.setPmswidth(pmswidth + 5);

                    whBeans.add(whBean);
                    // line5 first gets h+5, and the block below then sets it to the new pmsheight,
                    // which is the value that stays.
                    layoutParams.height = h + 5;
                    line5.setLayoutParams(layoutParams);
                    mLeftAdapter.notifyDataSetChanged();
                    mDataAdapter.notifyDataSetChanged();

                    for (int i = 0; i < linYearTitle.getChildCount(); i++) {
                        View childAt = linYearTitle.getChildAt(i);
                        TextView name = childAt.findViewById(R.id.name);
                        LinearLayout line2 = childAt.findViewById(R.id.line2);

                        ViewGroup.LayoutParams layoutParams2 = name.getLayoutParams();
                        layoutParams2.width = whBeans.get(0).getPmswidth() + 6;


                        name.setTextSize(whBeans.get(0).getSize() + 2);
                        name.setLayoutParams(layoutParams2);
                        TextView id = childAt.findViewById(R.id.id);
                        ViewGroup.LayoutParams layoutParams3 = id.getLayoutParams();
                        layoutParams3.width = whBeans.get(0).getContainerwidth();
                        line2.setLayoutParams(layoutParams3);
                    }

                    ViewGroup.LayoutParams layoutParams1 = line5.getLayoutParams();
                    ViewGroup.LayoutParams layoutParams2 = lin_header_content.getLayoutParams();
                    ViewGroup.LayoutParams layoutParams3 = headerHorizontal.getLayoutParams();
                    ViewGroup.LayoutParams layoutParams4 = linYearTitle.getLayoutParams();
                    layoutParams1.height = whBeans.get(0).getPmsheight();
                    layoutParams2.height = whBeans.get(0).getPmsheight();
                    layoutParams3.height = whBeans.get(0).getPmsheight();
                    layoutParams4.height = whBeans.get(0).getPmsheight();
                    line5.setLayoutParams(layoutParams1);
                    lin_header_content.setLayoutParams(layoutParams2);
                    headerHorizontal.setLayoutParams(layoutParams3);
                    linYearTitle.setLayoutParams(layoutParams4);
                }
            }
            // Returning false tells the detector the event was not consumed, so previous span
            // stays at the gesture's starting span. Each later move is therefore compared with the
            // start, and every move event applies one more step.
            return false;
        }


        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Returning true lets the detector go on delivering onScale for this gesture.
            return true;  //表示要处理此次事件,将会继续触发后面的事件
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            // Keeps the factor so the next gesture starts from it.
            preScale = scale;//记录上一次缩放比例
        }
    }


    /**
     * Hall id sent with the month request. It stays empty until a hall is picked in the dialog.
     */
    String banquet = "";


    /**
     * 获取宴会厅下的会议室
     */

    private void ShowData(String y, String m, String ss, int a) {
        // Posts year, month (callers zero-pad it) and banquet, with the token in the "flag"
        // header. A code of "0" goes on to initInfo, and "4" clears the token and restarts at
        // LoginActivity with a cleared task. On any other code nothing is built and monthTurnReady
        // stays false.
        OkHttpClient client = new OkHttpClient();
        FormBody body = new FormBody.Builder()
                .add("year", y + "")
                .add("month", m + "")
                .add("banquet", banquet)
                .build();
        Request request = new Request.Builder()
                .url("https://hotel-booking.example/api/Index/index")
                .addHeader("flag", SPUtils.get(getContext(), "token", "").toString())
                .post(body)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp reports failure on a worker thread, so the toast is posted to the main
                // looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.shortToast(getContext(), "" + e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept as a string and parsed twice:
                // first for the code, then for the full data.
                final String body = response.body().string();
                BeanBean beanBean = new Gson().fromJson(body, BeanBean.class);
                if (beanBean.getCode().equals("0")) {
                    Log.e("TAG", body + " ");
                    DataInfoBeanTwo dataInfoBean = new Gson().fromJson(body, DataInfoBeanTwo.class);
                    initInfo(dataInfoBean, a + "");
                } else if (beanBean.getCode().equals("4")) { //失效跳登录
                    SPUtils.put(getContext(), "token", "");
                    Intent intent = new Intent(getContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        });
    }

    private void initInfo(DataInfoBeanTwo dataInfoBean, String ss) {
        // Builds weekday titles and yyyy-MM-dd keys for days 1 to the month's last day, reads the
        // highlighted order, and then builds the rows and adapters on the UI thread. It is called
        // from the OkHttp callback thread.
        int monthLastDay = DateUtils.getMonthLastDay(ys, ms);
        titles = new ArrayList<>();
        // The label list is built in day order: DateUtils day number 1 becomes 周日, 2 becomes 周一,
        // and so on to 7 for 周六.
        for (int i = 1; i <= monthLastDay; i++) {
            int dayofWeek;
            if (ms < 10) { //小于10
                if (i < 10) {
                    dayofWeek = DateUtils.getDayofWeek(y + "-" + m + "-" + "0" + i);
                } else {
                    dayofWeek = DateUtils.getDayofWeek(y + "-" + m + "-" + i);
                }
            } else {  //大于10
                if (i < 10) {
                    dayofWeek = DateUtils.getDayofWeek(y + "-" + m + "-" + "0" + i);
                } else {
                    dayofWeek = DateUtils.getDayofWeek(y + "-" + m + "-" + i);
                }
            }

            if (dayofWeek == 1) {
                titles.add("周日");
            } else if (dayofWeek == 2) {
                titles.add("周一");
            } else if (dayofWeek == 3) {
                titles.add("周二");
            } else if (dayofWeek == 4) {
                titles.add("周三");
            } else if (dayofWeek == 5) {
                titles.add("周四");
            } else if (dayofWeek == 6) {
                titles.add("周五");
            } else if (dayofWeek == 7) {
                titles.add("周六");
            }
        }
        contents = new ArrayList<>();
        contents.clear();
        // Builds keys with two-digit month and day. For year Y, ms=5 and i=3 give Y-05-03, and
        // ms=11 and i=12 give Y-11-12. fill matches order days against these strings exactly.
        for (int i = 1; i <= monthLastDay; i++) {
            String content;
            if (i < 10) {
                if (ms < 10) {
                    content = ys + "-0" + ms + "-0" + i;
                } else {
                    content = ys + "-" + ms + "-0" + i;
                }
            } else {
                if (ms < 10) {
                    content = ys + "-0" + ms + "-" + i;
                } else {
                    content = ys + "-" + ms + "-" + i;
                }
            }
            contents.add(content);
        }
        //跳转过来的订单- 将订单变色
        String homeorder = SPUtils.get(getContext(), "homeorder", "").toString();
        // "homeorder" holds date-night-id joined by "-", so splitting yields five parts. For
        // example Y-05-03-1-7 gives data1s Y-05-03, night 1 and sched_ids 7.
        if (!homeorder.equals("")) {
            String[] split = homeorder.split("-");
            data1s = split[0] + "-" + split[1] + "-" + split[2];
            night = split[3];
            sched_ids = split[4];
        }
        // View creation must happen on the main thread, while this method runs on the network
        // callback thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //左侧列表的名称数据
                mLeftListData = new ArrayList<>();
                //清理数据源
                mLeftListData.clear();
                //y轴的每一个Item是包含每天需要填充渲染的日期数据以及其他title的控件垂直方向上的Linearlayout容器
                contentViews = new ArrayList<>();
                //清理数据源
                contentViews.clear();
                linearLayout = null;

                long st1 = System.currentTimeMillis();
                Log.e("tag", "startTime:" + st1);
                //多个房间房源数据的解析
                total = 0;
                // total counts the cells built, for the elapsed-time log.
                List<DataInfoBeanTwo.DataBean.ListBean> list = dataInfoBean.getData().getList();

                // Builds one row per room with one filled cell per day, so 4 rooms in a 31-day
                // month inflate 124 cells.
                for (int i = 0, size = list.size(); i < size; i++) {
                    DataInfoBeanTwo.DataBean.ListBean room = list.get(i);
                    mLeftListData.add(room.getName() + "");
                    Log.e("TAG", "TAG   " + room.getName());
                    linearLayout = new LinearLayout(getContext());
                    for (String cellDate : contents) {
                        final View inflate = LayoutInflater.from(getContext()).inflate(R.layout.room_status_normal_cell, null);
                        fill(room, cellDate, inflate);
                        linearLayout.addView(inflate);
                        total++;
                        long endTime = System.currentTimeMillis();
                        Log.e("tag", "endTime222:" + endTime + "  =" + (endTime - st1) + " total:" + total);
                    }
                    contentViews.add(linearLayout);
                }

                //注册顶部时间菜单xml
                initDateAddView(titles);

                //mLeft沿着X轴方向的左侧列表房间名称的ListView
                mLeftAdapter = new LeftAdapter();
                //mData左右滚动条控件内置的LinearLayout的Y轴方向的列表容器adpter
                mDataAdapter = new DataAdapter();
                // New adapters are created on each load, bound to the lists in the current table
                // view.
                mLeft.setAdapter(mLeftAdapter);
                mData.setAdapter(mDataAdapter);
                // The previous table is swapped out only now, so the old month stays on screen
                // while the new one loads.
                lineAddView.removeAllViews();
                lineAddView.addView(viewtwo);
                // Reopens the month-turn gate once the new month is fully built.
                monthTurnReady = true;
                tvMainTime.setText(ys + "年" + ms + "月");
                long endTimes = System.currentTimeMillis();

                Log.e("tag", "endTime:" + endTimes + "  =" + (endTimes - st1));

            }
        });


    }


    // linYearTime 顶部为时间列注册xml
    private void initDateAddView(List<String> titles) {
        // Adds one item_rv5 column per weekday title, in the same order as the day keys. At
        // default sizes each label is 133 wide (pmswidth+6) and 110 tall.
        linYearTitle.removeAllViews();

        Log.e("tag", titles.size() + "  ");

        for (int i = 0; i < titles.size(); i++) {
            View view = View.inflate(getContext(), R.layout.item_rv5, null);
            TextView tv = view.findViewById(R.id.name);
            LinearLayout line2 = view.findViewById(R.id.line2);
            TextView id = view.findViewById(R.id.id);
            int finalI = i;
            // The label text is set 10 ms later on the view's queue; finalI keeps each column's
            // own index for that delayed run.
            tv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tv.setText(titles.get(finalI) + "");
                }
            }, 10);
            ViewGroup.LayoutParams layoutParams = tv.getLayoutParams();
            layoutParams.width = whBeans.get(0).getPmswidth() + 6;
            layoutParams.height = whBeans.get(0).getPmsheight();
            tv.setTextSize(whBeans.get(0).getSize());
            ViewGroup.LayoutParams layoutParams1 = id.getLayoutParams();
            layoutParams1.width = whBeans.get(0).getContainerwidth();
            line2.setLayoutParams(layoutParams1);
            linYearTitle.addView(view);
        }
        // All four header containers get the slot height, 110 at default.
        ViewGroup.LayoutParams layoutParams1 = line5.getLayoutParams();
        ViewGroup.LayoutParams layoutParams2 = lin_header_content.getLayoutParams();
        ViewGroup.LayoutParams layoutParams3 = headerHorizontal.getLayoutParams();
        ViewGroup.LayoutParams layoutParams4 = linYearTitle.getLayoutParams();
        layoutParams1.height = whBeans.get(0).getPmsheight();
        layoutParams2.height = whBeans.get(0).getPmsheight();
        layoutParams3.height = whBeans.get(0).getPmsheight();
        layoutParams4.height = whBeans.get(0).getPmsheight();
        line5.setLayoutParams(layoutParams1);
        lin_header_content.setLayoutParams(layoutParams2);
        headerHorizontal.setLayoutParams(layoutParams3);
        linYearTitle.setLayoutParams(layoutParams4);
    }

    /**
     * Fills the cell for one room and date. It has two halves: pms_cell_container for orders whose
     * begin_night is 1 (firstSlot, later passed as "-1") and pms_container for the other orders
     * (secondSlot, "-2"). Every order is visited, the date labels are rewritten on each pass, and
     * slot data comes only from orders whose day equals cellDate. A room with no orders gets
     * labels only.
     */
    private void fill(DataInfoBeanTwo.DataBean.ListBean room, String cellDate, View inflate) {
        LinearLayout pms_cell_container = inflate.findViewById(R.id.pms_cell_container);
        TextView booking_name = inflate.findViewById(R.id.booking_name);
        LinearLayout pms_container = inflate.findViewById(R.id.pms_container);
        TextView channel_name = inflate.findViewById(R.id.channel_name);
        TextView idText = inflate.findViewById(R.id.text);
        // The room id is written into the cell. It is also the room key in the click handlers and
        // the bid compared against for colouring.
        String id = room.getId() + "";
        idText.setText(id + "");
        HomeTwoInfoBean firstSlot = new HomeTwoInfoBean();
        HomeTwoInfoBean secondSlot = new HomeTwoInfoBean();
        if (room.getOrder().size() != 0) {
            for (int i = 0; i < room.getOrder().size(); i++) {
                DataInfoBeanTwo.DataBean.ListBean.OrderBean orderBean = room.getOrder().get(i);

                String day = orderBean.getDay();
                // Only an order dated exactly on this cell's key fills a slot. An order for
                // another day only refreshes the labels in the else branch.
                if (day.equals(cellDate + "")) {
                    if (orderBean.getBegin_night() == 1) {//夜里模式的时候
                        secondSlot.setTitle_data(cellDate);
                        firstSlot.setTitle_data(cellDate);
                        firstSlot.setBegin_days(orderBean.getBegin_day());
                        firstSlot.setBegin_months(orderBean.getBegin_month());
                        firstSlot.setBegin_nights(orderBean.getBegin_night() + "");
                        firstSlot.setBegin_years(orderBean.getBegin_year());
                        firstSlot.setDirector_ids(orderBean.getDirector_id());
                        firstSlot.setId(orderBean.getId() + "");
                        firstSlot.setType(orderBean.getType() + "");
                        firstSlot.setBid(orderBean.getBid() + "");
                        firstSlot.setTitle_data(cellDate);
                        firstSlot.setIs_meeting(orderBean.getIs_meeting() + "");
                        String[] splitss = cellDate.split("-");
                        // On the first of the month the day label shows the month instead, in
                        // Color_f82020. "10" keeps its zero, while other months lose zeros, so
                        // "05" becomes 5月 and "11" stays 11月. Other days show the two-digit day,
                        // such as 07.
                        if (splitss[2].equals("01")) {
                            if (splitss[1].equals("10")) {
                                booking_name.setText(splitss[1] + "月");
                            } else {
                                booking_name.setText(splitss[1].replace("0", "") + "月");
                            }
                            booking_name.setTextColor(getActivity().getResources().getColor(R.color.Color_f82020));
                        } else {
                            booking_name.setText(splitss[2]);
                        }
                        // The lunar label is computed from the numeric year, month and day. A
                        // festival shows in color_FA0101 and anything else in color_333333.
                        String solarday = LunarHelper.SolarToLunarString(Integer.valueOf(cellDate.split("-")[0]), Integer.valueOf(cellDate.split("-")[1]), Integer.valueOf(cellDate.split("-")[2]));
                        boolean md = LunarHelper.isLunarFestival(solarday);
                        if (md) {
                            channel_name.setTextColor(getContext().getResources().getColor(R.color.color_FA0101));
                        } else {
                            channel_name.setTextColor(getContext().getResources().getColor(R.color.color_333333));
                        }
                        // The two lunar month names 十一月 and 十二月 are shortened to 十一 and 十二.
                        if (solarday.equals("十一月")) {
                            channel_name.setText("十一");
                        } else if (solarday.equals("十二月")) {
                            channel_name.setText("十二");
                        } else {
                            channel_name.setText(solarday);
                        }


                        if (day.equals("2021-07-26")) {
                            if (night.equals("1") && orderBean.getBid() == 5) {
                                Log.e("TAG", "");
                            }
                        }
                        // Type 2 orders use the green colour 15D37D; all other types use the
                        // yellow FFCA00.
                        if (orderBean.getType() == 2) {
                            // An order matching the highlighted night, schedule id and date gets a
                            // bordered drawable. The same night and id on another day gets a solid
                            // fill, and otherwise a fill appears only when bid equals this room
                            // id. For example, room 3 with an order bid of 3 on a different night
                            // is filled solid, while a bid matching neither leaves the background
                            // unchanged.
                            if (night.equals(orderBean.getBegin_night() + "")) {
                                if (sched_ids.equals(orderBean.getBid() + "")) {
                                    if (day.equals(data1s + "")) {
                                        pms_cell_container.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.line_bg_15d37d));
                                    } else {
                                        pms_cell_container.setBackgroundColor(getContext().getResources().getColor(R.color.color_15D37D));
                                    }
                                } else if (id.equals(orderBean.getBid() + "")) {
                                    pms_cell_container.setBackgroundColor(getContext().getResources().getColor(R.color.color_15D37D));
                                }
                            } else if (id.equals(orderBean.getBid() + "")) {
                                pms_cell_container.setBackgroundColor(getContext().getResources().getColor(R.color.color_15D37D));
                            }
                        } else {//黄色
                            if (night.equals(orderBean.getBegin_night() + "")) {
                                if (sched_ids.equals(orderBean.getBid() + "")) {
                                    if (day.equals(data1s + "")) {
                                        pms_cell_container.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.line_bg_ffca00));
                                    } else {
                                        pms_cell_container.setBackgroundColor(getContext().getResources().getColor(R.color.color_FFCA00));
                                    }
                                } else if (id.equals(orderBean.getBid() + "")) {
                                    pms_cell_container.setBackgroundColor(getContext().getResources().getColor(R.color.color_FFCA00));
                                }
                            } else if (id.equals(orderBean.getBid() + "")) {
                                pms_cell_container.setBackgroundColor(getContext().getResources().getColor(R.color.color_FFCA00));
                            }
                        }


                    } else {//白天模式
                        // Same steps as the night branch, applied to secondSlot and pms_container.
                        secondSlot.setTitle_data(cellDate);
                        firstSlot.setTitle_data(cellDate);
                        secondSlot.setBegin_days(orderBean.getBegin_day());
                        secondSlot.setBegin_months(orderBean.getBegin_month());
                        secondSlot.setBegin_nights(orderBean.getBegin_night() + "");
                        secondSlot.setBegin_years(orderBean.getBegin_year());
                        secondSlot.setDirector_ids(orderBean.getDirector_id());
                        secondSlot.setId(orderBean.getId() + "");
                        secondSlot.setType(orderBean.getType() + "");
                        secondSlot.setBid(orderBean.getBid() + "");
                        secondSlot.setTitle_data(cellDate);
                        secondSlot.setIs_meeting(orderBean.getIs_meeting() + "");
                        String solarday = LunarHelper.SolarToLunarString(Integer.valueOf(cellDate.split("-")[0]), Integer.valueOf(cellDate.split("-")[1]), Integer.valueOf(cellDate.split("-")[2]));
                        boolean md = LunarHelper.isLunarFestival(solarday);
                        if (md) {
                            channel_name.setTextColor(getContext().getResources().getColor(R.color.color_FA0101));
                        } else {
                            channel_name.setTextColor(getContext().getResources().getColor(R.color.color_333333));
                        }
                        if (solarday.equals("十一月")) {
                            channel_name.setText("十一");
                        } else if (solarday.equals("十二月")) {
                            channel_name.setText("十二");
                        } else {
                            channel_name.setText(solarday);
                        }
                        String[] split = cellDate.split("-");
                        if (split[2].equals("01")) {
                            if (split[1].equals("10")) {
                                booking_name.setText(split[1] + "月");
                            } else {
                                booking_name.setText(split[1].replace("0", "") + "月");
                            }
                            booking_name.setTextColor(getActivity().getResources().getColor(R.color.Color_f82020));
                        } else {
                            booking_name.setText(split[2]);
                        }
                        if (orderBean.getType() == 2) {
                            if (night.equals(orderBean.getBegin_night() + "")) {
                                if (sched_ids.equals(orderBean.getBid() + "")) {
                                    if (day.equals(data1s + "")) {
                                        pms_container.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.line_bg_15d37d));
                                    } else {
                                        pms_container.setBackgroundColor(getContext().getResources().getColor(R.color.color_15D37D));
                                    }
                                } else if (id.equals(orderBean.getBid() + "")) {
                                    pms_container.setBackgroundColor(getContext().getResources().getColor(R.color.color_15D37D));
                                }
                            } else if (id.equals(orderBean.getBid() + "")) {
                                pms_container.setBackgroundColor(getContext().getResources().getColor(R.color.color_15D37D));
                            }
                        } else {//黄色
                            if (night.equals(orderBean.getBegin_night() + "")) {
                                if (sched_ids.equals(orderBean.getBid() + "")) {
                                    if (day.equals(data1s + "")) {
                                        pms_container.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.line_bg_ffca00));
                                    } else {
                                        pms_container.setBackgroundColor(getContext().getResources().getColor(R.color.color_FFCA00));
                                    }
                                } else if (id.equals(orderBean.getBid() + "")) {
                                    pms_container.setBackgroundColor(getContext().getResources().getColor(R.color.color_FFCA00));
                                }
                            } else if (id.equals(orderBean.getBid() + "")) {
                                pms_container.setBackgroundColor(getContext().getResources().getColor(R.color.color_FFCA00));
                            }
                        }

                    }
                } else {//没有订单
                    // This order is for another day, so only the date and lunar labels are set.
                    secondSlot.setTitle_data(cellDate);
                    firstSlot.setTitle_data(cellDate);
                    String[] split = cellDate.split("-");
                    if (split[2].equals("01")) {
                        if (split[1].equals("10")) {
                            booking_name.setText(split[1] + "月");
                        } else {
                            booking_name.setText(split[1].replace("0", "") + "月");
                        }
                        booking_name.setTextColor(getActivity().getResources().getColor(R.color.Color_f82020));
                    } else {
                        booking_name.setText(split[2]);
                    }
                    String solarday = LunarHelper.SolarToLunarString(Integer.valueOf(cellDate.split("-")[0]), Integer.valueOf(cellDate.split("-")[1]), Integer.valueOf(cellDate.split("-")[2]));
                    boolean md = LunarHelper.isLunarFestival(solarday);
                    if (md) {
                        channel_name.setTextColor(getContext().getResources().getColor(R.color.color_FA0101));
                    } else {
                        channel_name.setTextColor(getContext().getResources().getColor(R.color.color_333333));
                    }
                    if (solarday.equals("十一月")) {
                        channel_name.setText("十一");
                    } else if (solarday.equals("十二月")) {
                        channel_name.setText("十二");
                    } else {
                        channel_name.setText(solarday);
                    }
                }
            }
        } else {//没订单
            // With no orders at all, the cell gets labels only and both slots keep an empty id, so
            // taps on it create a booking.
            secondSlot.setTitle_data(cellDate);
            firstSlot.setTitle_data(cellDate);
            String[] split = cellDate.split("-");
            if (split[2].equals("01")) {
                if (split[1].equals("10")) {
                    booking_name.setText(split[1] + "月");
                } else {
                    booking_name.setText(split[1].replace("0", "") + "月");
                }
                booking_name.setTextColor(getActivity().getResources().getColor(R.color.Color_f82020));
            } else {
                booking_name.setText(split[2]);
            }
            String solarday = LunarHelper.SolarToLunarString(Integer.valueOf(cellDate.split("-")[0]), Integer.valueOf(cellDate.split("-")[1]), Integer.valueOf(cellDate.split("-")[2]));
            boolean md = LunarHelper.isLunarFestival(solarday);
            if (md) {
                channel_name.setTextColor(getContext().getResources().getColor(R.color.color_FA0101));
            } else {
                channel_name.setTextColor(getContext().getResources().getColor(R.color.color_333333));
            }
            if (solarday.equals("十一月")) {
                channel_name.setText("十一");
            } else if (solarday.equals("十二月")) {
                channel_name.setText("十二");
            } else {
                channel_name.setText(solarday);
            }
        }
        //转场点击事件
        pms_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "xiaokongbiao" flag set to "1" refuses any action. An empty slot id means
                // create: this is allowed for today or later with getAddscheduled and passes
                // date+"-2". An existing slot opens PotentialInformationActivity (flag "2") for
                // type "1" and ReserveInformationActivity for other types, after clearing
                // "currentDate".
                String s = SPUtils.get(getContext(), "xiaokongbiao", "").toString();
                if (s.equals("1")) {
                    ToastUtils.longToast(getContext(), "当前账号没有操作权限哦");
                    return;
                }
                if (secondSlot.getId().equals("")) { //新增
                    // Both sides are day stamps of yyyy-MM-dd strings, so today passes and any
                    // earlier day is refused.
                    if (DatePhotoUtils.dateStamp(secondSlot.getTitle_data()) < DatePhotoUtils.dateStamp(new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis())))) {
                        ToastUtils.shortToast(getContext(), "禁止选择之前日期");
                    } else {
                        if (JurisdictionUtils.getAddscheduled(getContext())) {
                            reloadOnResume = true;
                            ReserveActivity.start(id + "", secondSlot.getTitle_data() + "-2");
                        } else {
                            ToastUtils.longToast(getContext(), "当前账号没有操作权限哦");
                        }
                    }
                } else {
                    // Access for type "1": with getSayall and getSaypersonal it always opens. With
                    // getSayall only, it is refused when getuserid is true and opened otherwise.
                    // With getSaypersonal only, it opens just when getuserid is true. With neither
                    // it shows a toast.
                    if (secondSlot.getType().equals("1")) {
                        if (JurisdictionUtils.getSayall(getContext())) {
                            if (JurisdictionUtils.getSaypersonal(getContext())) {
                                SPUtils.put(getContext(), "currentDate", "");
                                String[] split1 = secondSlot.getTitle_data().split("-");
                                PotentialInformationActivity.start(id + "", split1[0] + "", split1[1] + "", split1[2] + "", "2", id + "");
                            } else {
                                if (JurisdictionUtils.getuserid(getContext(), secondSlot.getDirector_ids())) {
                                    ToastUtils.longToast(getContext(), "当前账号没有操作权限哦");
                                } else {
                                    SPUtils.put(getContext(), "currentDate", "");
                                    String[] split1 = secondSlot.getTitle_data().split("-");
                                    PotentialInformationActivity.start(id + "", split1[0] + "", split1[1] + "", split1[2] + "", "2", id + "");
                                }
                            }
                        } else {
                            if (JurisdictionUtils.getSaypersonal(getContext())) {
                                if (JurisdictionUtils.getuserid(getContext(), secondSlot.getDirector_ids())) {
                                    SPUtils.put(getContext(), "currentDate", "");
                                    String[] split1 = secondSlot.getTitle_data().split("-");
                                    PotentialInformationActivity.start(id + "", split1[0] + "", split1[1] + "", split1[2] + "", "2", id + "");
                                }
                            } else {
                                ToastUtils.longToast(getContext(), "当前账号没有操作权限哦");
                            }
                        }
                    } else {
                        // For other types, getSayall opens directly. Otherwise getSaypersonal with
                        // getuserid true opens, getSaypersonal with getuserid false does nothing,
                        // and without getSaypersonal a toast is shown.
                        if (JurisdictionUtils.getSayall(getContext())) {
                            SPUtils.put(getContext(), "currentDate", "");
                            ReserveInformationActivity.start(secondSlot.getId() + "", secondSlot.getType() + "");
                        } else {
                            if (JurisdictionUtils.getSaypersonal(getContext())) {
                                if (JurisdictionUtils.getuserid(getContext(), secondSlot.getDirector_ids())) {
                                    SPUtils.put(getContext(), "currentDate", "");
                                    ReserveInformationActivity.start(secondSlot.getId() + "", secondSlot.getType() + "");
                                }
                            } else {
                                ToastUtils.longToast(getContext(), "当前账号没有操作权限哦");
                            }
                        }
                    }
                }
            }
        });
        //预约点击事件
        pms_cell_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same flow as the other half with "-1" and flag "1", plus a time-of-day cutoff
                // when the chosen date is today. This half has no "xiaokongbiao" check.
                if (firstSlot.getId().equals("")) {//为空时是新增
                    long start = DatePhotoUtils.dateStamp(firstSlot.getTitle_data());//所选日期的时间戳
                    long end = DatePhotoUtils.dateStamp(new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis())));
                    if (start < end) {
                        ToastUtils.shortToast(getContext(), "禁止选择之前日期");
                    } else {
                        if (JurisdictionUtils.getAddscheduled(getContext())) {
                            reloadOnResume = true;
                            // Equal stamps mean the cell is today, so the clock time decides.
                            if (start == end) { //所选日期为今天的时候
                                long startTime = System.currentTimeMillis(); //当前时间戳
                                Date now = new Date(startTime);
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
                                // The "00:00-" prefix is split off again right away; only the
                                // HH:mm part is used.
                                String s = "00:00-" + simpleDateFormat.format(now);
                                String[] split = s.split("-");
                                String[] split1 = split[1].split(":");
                                // Minutes since midnight, for example 15:59 gives 959 and is
                                // allowed, while 16:00 gives 960 and is refused.
                                int i = Integer.valueOf(split1[0]) * 60 + Integer.valueOf(split1[1]);
                                Log.e("TAG", i + "  ");
                                if (i >= 960) {//手机时间已到16点,不能再预约当天
                                    ToastUtils.shortToast(getContext(), "禁止选择之前日期");
                                    return;
                                } else {
                                    ReserveActivity.start(id + "", firstSlot.getTitle_data() + "-1");
                                }
                            } else {
                                ReserveActivity.start(id + "", firstSlot.getTitle_data() + "-1");
                            }
                        } else {
                            ToastUtils.longToast(getContext(), "当前账号没有操作权限哦");
                        }
                    }
                } else {  //编辑
                    // Same access matrix as the other half, opening PotentialInformationActivity
                    // with flag "1" for type "1".
                    if (firstSlot.getType().equals("1")) {
                        if (JurisdictionUtils.getSayall(getContext())) {
                            if (JurisdictionUtils.getSaypersonal(getContext())) {
                                SPUtils.put(getContext(), "currentDate", "");
                                String[] split = firstSlot.getTitle_data().split("-");
                                PotentialInformationActivity.start(id + "", split[0] + "", split[1] + "", split[2] + "", "1", id + "");
                            } else {
                                if (JurisdictionUtils.getuserid(getContext(), firstSlot.getDirector_ids())) {
                                    ToastUtils.longToast(getContext(), "当前账号没有操作权限哦");
                                } else {
                                    SPUtils.put(getContext(), "currentDate", "");
                                    String[] split = firstSlot.getTitle_data().split("-");
                                    PotentialInformationActivity.start(id + "", split[0] + "", split[1] + "", split[2] + "", "1", id + "");
                                }
                            }
                        } else {
                            if (JurisdictionUtils.getSaypersonal(getContext())) {
                                if (JurisdictionUtils.getuserid(getContext(), firstSlot.getDirector_ids())) {
                                    SPUtils.put(getContext(), "currentDate", "");
                                    String[] split = firstSlot.getTitle_data().split("-");
                                    PotentialInformationActivity.start(id + "", split[0] + "", split[1] + "", split[2] + "", "1", id + "");
                                }
                            } else {
                                ToastUtils.longToast(getContext(), "当前账号没有操作权限哦");
                            }
                        }
                    } else {
                        // getSayall opens the detail directly; otherwise it needs getSaypersonal
                        // and a true getuserid.
                        if (JurisdictionUtils.getSayall(getContext())) {
                            SPUtils.put(getContext(), "currentDate", "");
                            ReserveInformationActivity.start(firstSlot.getId() + "", firstSlot.getType() + "");
                        } else {
                            if (JurisdictionUtils.getSaypersonal(getContext())) {
                                if (JurisdictionUtils.getuserid(getContext(), firstSlot.getDirector_ids())) {
                                    SPUtils.put(getContext(), "currentDate", "");
                                    ReserveInformationActivity.start(firstSlot.getId() + "", firstSlot.getType() + "");
                                }
                            } else {
                                ToastUtils.longToast(getContext(), "当前账号没有操作权限哦");
                            }
                        }
                    }
                }
            }
        });
    }


    /*
     * 列表的Adapter,负责填充左侧列表的数据源
     */
    class LeftAdapter extends BaseAdapter {

        /**
         * Row count equals the number of rooms. Rows are recycled through ViewHolder, and each
         * getView reapplies the font size and the containerheight row height (280 at default), so
         * zoom changes take effect on notify.
         */
        @Override
        public int getCount() {
            return mLeftListData.size();
        }

        @Override
        public Object getItem(int position) {
            return mLeftListData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder mHolder = null;
            if (convertView == null) {
                mHolder = new ViewHolder();
                convertView = LayoutInflater.from(getContext()).inflate(
                        R.layout.item_left, null);
                mHolder.tvLeft = (TextView) convertView
                        .findViewById(R.id.tv_left);
                mHolder.line1 = (LinearLayout) convertView
                        .findViewById(R.id.line1);
                convertView.setTag(mHolder);
            } else {
                mHolder = (ViewHolder) convertView.getTag();
            }
            // The label's params object gets the new height and is then applied to line1 as well.
            ViewGroup.LayoutParams layoutParams = mHolder.tvLeft.getLayoutParams();
            mHolder.tvLeft.setTextSize(whBeans.get(0).getSize());
            layoutParams.height = whBeans.get(0).getContainerheight();
            mHolder.line1.setLayoutParams(layoutParams);
            // 在这里填充列表数据
            mHolder.tvLeft.setText(mLeftListData.get(position) + "");
            return convertView;
        }

        class ViewHolder {
            TextView tvLeft;
            LinearLayout line1;
        }
    }

    /*
     * 数据列表的Adapter, SyncHorizontalScrollView自定义控件内置的LinearLayout,
     * 负责右侧的List的x轴的滚动   y轴方向reset即可
     */
    class DataAdapter extends BaseAdapter {


        /**
         * Uses the same count as LeftAdapter, so each room name lines up with its row in
         * contentViews.
         */
        @Override
        public int getCount() {
            return mLeftListData.size();
        }

        @Override
        public Object getItem(int position) {
            return mLeftListData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is not used: the row built in initInfo is returned, and every call
            // re-sizes its cells from whBeans.
            LinearLayout view = contentViews.get(position);
            for (int i = 0; i < view.getChildCount(); i++) {
                View inflate = view.getChildAt(i);
                LinearLayout pms_cell_container = inflate.findViewById(R.id.pms_cell_container);
                LinearLayout pms_container = inflate.findViewById(R.id.pms_container);
                TextView booking_name = inflate.findViewById(R.id.booking_name);
                TextView channel_name = inflate.findViewById(R.id.channel_name);
                LinearLayout line2 = inflate.findViewById(R.id.line2);
                ViewGroup.LayoutParams layoutParams54 = line2.getLayoutParams();
                // At default sizes the container is 127 by 280 and each slot 122 by 110
                // (pmswidth−5).
                layoutParams54.width = whBeans.get(0).getContainerwidth();
                layoutParams54.height = whBeans.get(0).getContainerheight();
                line2.setLayoutParams(layoutParams54);

                booking_name.setTextSize(whBeans.get(0).getSize());
                channel_name.setTextSize(whBeans.get(0).getSize());
                ViewGroup.LayoutParams layoutParams55 = pms_cell_container.getLayoutParams();
                layoutParams55.width = whBeans.get(0).getPmswidth() - 5;
                layoutParams55.height = whBeans.get(0).getPmsheight();
                pms_cell_container.setLayoutParams(layoutParams55);
                ViewGroup.LayoutParams layoutParams5 = pms_container.getLayoutParams();
                layoutParams5.width = whBeans.get(0).getPmswidth() - 5;
                layoutParams5.height = whBeans.get(0).getPmsheight();
                pms_container.setLayoutParams(layoutParams5);

            }
            return view;
        }
    }


    /**
     * Binds the lists in the new table view, links the two strips for scroll sync, wires the month
     * turns and starts the month request. The initial scroll is posted so it runs after layout.
     */
    private void initFind(View view) {
        mLeft = (NoscrollListView) view.findViewById(R.id.lv_left);

        mData = (NoscrollListView) view.findViewById(R.id.lv_data);
        mDataHorizontal = (SyncHorizontalScrollView) view.findViewById(R.id.data_horizontal);

        //顶部内容的横向滑动
        headerHorizontal.setScrollViewListener(this);
        // Each strip reports to this fragment, so either one can drive the other.
        mDataHorizontal.setScrollViewListener(this);

        mScaleGestureDetector = new ScaleGestureDetector(getContext(), new ScaleGestureListener());

        //左右滚动条列表滑动结束监听
        mDataHorizontal.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                // The right padding added by the post below is removed on the first touch, on both
                // strips together so they stay aligned.
                if (mDataHorizontal.getPaddingRight() != 0) {
                    mDataHorizontal.setPadding(0, 0, 0, 0);
                    headerHorizontal.setPadding(0, 0, 0, 0);
                }
                // Only finger lift starts the scroller task; returning false leaves the event to
                // the scroll view itself.
                if (ev.getAction() == android.view.MotionEvent.ACTION_UP) {
                    mDataHorizontal.startScrollerTask();
                }

                return false;
            }
        });
        mDataHorizontal.setOnScrollStopListner(new SyncHorizontalScrollView.OnScrollStopListner() {
            @Override
            public void onScrollToMiddle() {

            }

            @Override
            public void onScrollToRightEdge() {
                // The right edge moves to the next month, and 12 rolls over to 1 of the next year.
                // ds=1 opens the new month at its first column, and clearing "homeorder" drops any
                // highlight.
                if (monthTurnReady) {
                    monthTurnReady = false;
                    if (ms >= 12) {
                        ys = ys + 1;
                        ms = 1;
                    } else {
                        ms = ms + 1;
                    }
                    ds = 1;
                    y = ys + "";
                    m = ms + "";
                    d = "01";
                    SPUtils.put(getContext(), "homeorder", "");
                    initAddView();
                }

            }

            @Override
            public void onScrollToLeftEdge() {
                // The left edge moves to the previous month, and 1 rolls back to 12 of the
                // previous year.
                if (monthTurnReady) {
                    monthTurnReady = false;
                    if (ms <= 1) {
                        ys = ys - 1;
                        ms = 12;
                    } else {
                        ms = ms - 1;
                    }
                    ds = 1;
                    y = ys + "";
                    m = ms + "";
                    d = "01";
                    SPUtils.put(getContext(), "homeorder", "");
                    initAddView();
                }
            }

            @Override
            public void onScrollStoped() {
            }
        });
        // The month is zero-padded for the request, so 5 is sent as "05" and 11 as "11".
        if (ms < 10) {
            Log.e("TAG", "1");
            ShowData(ys + "", "0" + ms + "", ds + "", 1);
        } else {
            Log.e("TAG", "2");
            ShowData(ys + "", ms + "", ds + "", 1);
        }


        // After layout, both strips scroll to (ds−1)×W, so ds=5 with W=127 moves 508 px and day 5
        // is the first visible column. The right padding h is screen width − left list width −
        // table width + that offset − 2×left margin, so the scroll has room to reach late days.
        mDataHorizontal.post(new Runnable() {
            @Override
            public void run() {
                // An unspecified measure gives the full content width, not the visible width.
                mDataHorizontal.measure(0, 0);
                int width = mDataHorizontal.getMeasuredWidth();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLeft.getLayoutParams();
                int h = (DisplayUtils.getDisplayWidth(getActivity()) - mLeft.getWidth() - width + (ds * whBeans.get(0).getW()) - whBeans.get(0).getW() - params.leftMargin * 2);
                mDataHorizontal.setPadding(0, 0, h, 0);
                mDataHorizontal.smoothScrollTo(ds * whBeans.get(0).getW() - whBeans.get(0).getW(), 0);
                headerHorizontal.setPadding(0, 0, h, 0);
                headerHorizontal.smoothScrollTo(ds * whBeans.get(0).getW() - whBeans.get(0).getW(), 0);

            }
        });
    }

    @Override
    public void onScrollChanged(SyncHorizontalScrollView scrollView, int x, int y,
                                int oldx, int oldy) {
        // Copies the offset to the other strip. That strip then reports the same offset back, and
        // scrolling to where a view already is does not call back again.
        if (scrollView == headerHorizontal) {//如果是顶部滑动
            mDataHorizontal.scrollTo(x, y);
        } else if (scrollView == mDataHorizontal) {//如果是内容滑动
            headerHorizontal.scrollTo(x, y);
        }
    }

    private void initAddView() {
        viewtwo = LinearLayout.inflate(getContext(), R.layout.add_viewtwo, null);
        // The tag records how many children lineAddView held when this table was made.
        viewtwo.setTag(lineAddView.getChildCount());
        initFind(viewtwo);
        viewtwo.setPadding(0, 0, 0, 0);
    }

    /**
     * 获取当前用户信息
     */
    private void showDateMyMessages() {
        // Loads the current user with the token in "flag"; tag(this) marks the request so it can
        // be cancelled by that tag.
        String token = SPUtils.get(getContext(), "token", "").toString();
        OkHttpUtils
                .post()
                .url("https://hotel-booking.example/api/user/get_user")
                .addHeader("flag", token)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("TAG", "我的首页1onResponse~~~~~~~~    " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Log.e("TAG", "我的首页1onResponse~~~~~~~~    " + response);
                        BeanBean beanBean = JsonUtils.parseByGson(response, BeanBean.class);
                        // Code "4" clears the token and restarts at LoginActivity in a cleared
                        // task, returning before any parsing of user data.
                        if (beanBean.getCode().equals("4")) { //失效跳登录
                            SPUtils.put(getContext(), "token", "");
                            Intent intent = new Intent(getContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            return;
                        }
                        // On "0" the hotel name is stored under "hotel" and shown in the title.
                        if (beanBean.getCode().equals("0")) {

                            GetUserBean getUserBean = JsonUtils.parseObject(response, GetUserBean.class);
                            SPUtils.put(getContext(), "hotel", getUserBean.getData().getList().getHotel() + "");
                            tvMainHotel.setText(getUserBean.getData().getList().getHotel() + "");
                        }
                    }
                });
    }

    /**
     * 这是宴会厅列表显示
     */
    private void initListener() {

        // Loads the hall list at the same time as the month table. On "0" the first hall's name,
        // id and max are stored under "name", "sched_id" and "max". banquet is not set here, so
        // month requests carry an empty hall until one is picked.
        OkHttpUtils
                .post()
                .url("https://hotel-booking.example/api/Index/scheduled")
                .addHeader("flag", SPUtils.get(getContext(), "token", "").toString())
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "宴会厅onError   " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "宴会厅onResponse   " + response);
                        // An empty body is ignored before any parsing.
                        if (response.equals("")) {
                            return;
                        }

                        BeanBean beanBean = JsonUtils.parseObject(response, BeanBean.class);
                        if (beanBean.getCode().equals("0")) {
                            scheduledBean = JsonUtils.parseByGson(response, ScheduledBean.class);
                            for (int i = 0; i < scheduledBean.getData().size(); i++) {
                                tvChoiceHall.setText(scheduledBean.getData().get(0).getName());
                                SPUtils.put(getContext(), "name", scheduledBean.getData().get(0).getName());
                                SPUtils.put(getContext(), "sched_id", scheduledBean.getData().get(0).getId() + "");
                                SPUtils.put(getContext(), "max", scheduledBean.getData().get(0).getMax() + "");
                            }
                        } else if (beanBean.getCode().equals("4")) { //失效跳登录
                            // Code "4" also clears the stored "id" before going to login.
                            SPUtils.put(getContext(), "token", "");
                            SPUtils.put(getContext(), "id", "");
                            Intent intent = new Intent(getContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                });
        tvChoiceHall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChoiceHallDialog(v);
            }
        });
        tvMainHotel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // 零点开放配置
        Boolean notenabled = JurisdictionUtils.getNotenabled(getContext());
        //true隐藏
        if (notenabled) {
            // getNotenabled being true hides the zero-point entry; false shows it.
            textZero.setVisibility(View.GONE);
        } else {
            textZero.setVisibility(View.VISIBLE);
        }
        //零点开放
        textZero.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same "xiaokongbiao" flag blocks opening ZeroPointActivity.
                String s = SPUtils.get(getContext(), "xiaokongbiao", "").toString();
                if (s.equals("1")) {
                    ToastUtils.shortToast(getContext(), "前账号没有操作权限哦");
                    return;
                }
                ZeroPointActivity.start();
            }
        });
        //选择时间
        tvMainTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the date read in doWork, with the month lowered by one, so "05" is passed
                // as 4.
                String[] split = storedDate.split("-");
                CalendarActivity2.start(Integer.valueOf(split[0]), Integer.valueOf(split[1]) - 1, 2);
            }
        });
    }

    /**
     * 选择宴会厅列表
     */
    private void showChoiceHallDialog(View view) {
        // Opens only after the hall list has loaded with code "0" and holds at least one hall.
        if (scheduledBean != null) {
            if (scheduledBean.getCode().equals("0")) {
                if (scheduledBean.getData().size() == 0) {
                    return;
                }
                HallListDialog.Builder builder = new HallListDialog.Builder(getActivity());
                builder.setList(scheduledBean.getData());
                builder.setOnListener(new HallListDialog.OnListener() {
                    @Override
                    public void onSelected(BasePopupWindow basePopupWindow, int position) {
                        // A chosen hall becomes banquet and is stored, then the same month is
                        // reloaded for it. The current table view is reused rather than
                        // re-inflated.
                        tvChoiceHall.setText(scheduledBean.getData().get(position).getName());
                        banquet = scheduledBean.getData().get(position).getId() + "";
                        SPUtils.put(getContext(), "name", scheduledBean.getData().get(position).getName());
                        SPUtils.put(getContext(), "sched_id", scheduledBean.getData().get(position).getId() + "");
                        SPUtils.put(getContext(), "max", scheduledBean.getData().get(position).getMax());
                        String s1 = tvMainTime.getText().toString();
                        // Year and month are taken from the title: Y年5月 becomes Y-5-, and split
                        // drops the trailing empty part, leaving Y and 5.
                        String[] split1 = s1.replace("年", "-").replace("月", "-").split("-");
                        y = split1[0];
                        m = split1[1];
                        ys = Integer.valueOf(y);
                        ms = Integer.valueOf(m);
                        if (d.substring(0, 1).equals("0")) {
                            ds = Integer.valueOf(d.replace("0", ""));
                        } else {
                            ds = Integer.valueOf(d);
                        }
                        // The month is zero-padded as in initFind, so 5 is sent as "05".
                        if (Integer.valueOf(m) < 10) {
                            Log.e("TAG", "3");
                            ShowData(y + "", "0" + m + "", d, 5);
                        } else {
                            Log.e("TAG", "4");
                            ShowData(y + "", m + "", d, 5);
                        }

                    }
                }).showAsDropDown(view);
            }
        }


    }

    // -----------------------------------eventbues回调的显示界面-------------------------
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBusBean eventBusBean) {
        // Runs on the main thread. starttime is expected as yyyy-MM-dd; it becomes the shown date,
        // is stored as "currentDate", and the table is rebuilt with that day scrolled into view.
        if (eventBusBean == null) {
            return;
        }
        if (eventBusBean.getStarttime() == null) {
            return;
        }
        String[] split = eventBusBean.getStarttime().split("-");
        y = split[0];
        m = split[1];
        d = split[2];
        ys = Integer.valueOf(y);
        ms = Integer.valueOf(m);
        if (d.substring(0, 1).equals("0")) {
            ds = Integer.valueOf(d.replace("0", ""));
        } else {
            ds = Integer.valueOf(d);
        }
        // Storing the date lets onResume and onHiddenChanged restore the same month later.
        SPUtils.put(getContext(), "currentDate", y + "-" + m + "-" + d);
        initAddView();
    }

    /**
     * 注册EventBus
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registers for events once per fragment instance. onHiddenChanged unregisters while
        // hidden and registers again when shown, and onDestroy unregisters.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        ((MainActivity) getActivity()).unRegisterMyTouchListener(myTouchListener);
        // The next onResume may check for changed bookings again.
        reloadOnResume = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).registerMyTouchListener(myTouchListener);
        // "aBoolean" set to "1" marks bookings as changed elsewhere.
        String bookingsChanged = SPUtils.get(getContext(), "aBoolean", "").toString();
        if (reloadOnResume) {
            // Reloads from "currentDate" only when changes are flagged and a date is stored.
            // Afterwards the flag is set to "2" so the same change does not trigger another
            // reload.
            if (bookingsChanged.equals("1")) {
                String currentDate = SPUtils.get(getContext(), "currentDate", "").toString();
                if (!currentDate.equals("")) {
                    String[] split = currentDate.split("-");
                    tvMainTime.setText(split[0] + "年" + split[1] + "月");
                    y = split[0];
                    m = split[1];
                    d = split[2];
                    ys = Integer.valueOf(y);
                    ms = Integer.valueOf(m);
                    if (d.substring(0, 1).equals("0")) {
                        ds = Integer.valueOf(d.replace("0", ""));
                    } else {
                        ds = Integer.valueOf(d);
                    }
                    mlist.clear();
                    initAddView();
                }
                // Reset even when no date was stored, so the flag is consumed once.
                SPUtils.put(getContext(), "aBoolean", "2");
            }
            reloadOnResume = false;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden == true) {
            // Hiding marks bookings as unchanged and stops receiving pinch events.
            SPUtils.put(getContext(), "aBoolean", "2");
            ((MainActivity) getActivity()).unRegisterMyTouchListener(myTouchListener);
        } else {
            ((MainActivity) getActivity()).registerMyTouchListener(myTouchListener);
        }
        if (hidden == true) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } else {
            // When shown, the month comes from "currentDate" while d and ds keep their current
            // values. The table is rebuilt unless "aBoolean" is "1", and event registration is
            // restored if missing.
            String currentDate = SPUtils.get(getContext(), "currentDate", "").toString();
            if (!currentDate.equals("")) {
                String[] split = currentDate.split("-");
                tvMainTime.setText(split[0] + "年" + split[1] + "月");
                y = split[0];
                m = split[1];
                ys = Integer.valueOf(y);
                ms = Integer.valueOf(m);
                String bookingsChanged = SPUtils.get(getContext(), "aBoolean", "").toString();
                if (!bookingsChanged.equals("1")) {
                    initAddView();
                }
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this);
                }
            } else {
                // With no stored date, the current y and m are reused.
                ys = Integer.valueOf(y);
                ms = Integer.valueOf(m);
                String bookingsChanged = SPUtils.get(getContext(), "aBoolean", "").toString();
                if (!bookingsChanged.equals("1")) {
                    initAddView();
                }
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this);
                }
            }
        }
    }

    /**
     * The touch listener is removed once the views are gone, so MainActivity does not forward
     * events to them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((MainActivity) getActivity()).unRegisterMyTouchListener(myTouchListener);
    }

    /**
     * Unregisters from EventBus as the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
