/*
 * Shows a day-by-hall booking grid for one banquet hall inside an ExcelPanel. On start it reads
 * the stored "currentDate", fetches the hall list, picks the first hall and then posts year, month
 * and hall id to the index endpoint. Each successful response is appended to mlist, which
 * CustomAdapter and both cell click listeners read, while the date rows and cell grid are
 * generated locally in pages of PAGE_SIZE days through loadDataHandler. Scrolling into a month not
 * yet in loadedMonths fetches that month, and pinch gestures forwarded by MainActivity resize
 * cells in steps of 5. Lifecycle callbacks and EventBus events reload the grid for a new date and
 * toggle the EventBus registration.
 */
package com.example.hotel_lxy.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.zhouchaoyuan.excelpanel.ExcelPanel;

import com.example.hotel_lxy.R;
import com.example.hotel_lxy.adapter.CustomAdapter;
import com.example.hotel_lxy.bean.BeanBean;
import com.example.hotel_lxy.bean.Cell;
import com.example.hotel_lxy.bean.ColTitle;
import com.example.hotel_lxy.bean.DataInfoBean;
import com.example.hotel_lxy.bean.EventBusBean;
import com.example.hotel_lxy.bean.RowTitle;
import com.example.hotel_lxy.bean.ScheduledBean;
import com.example.hotel_lxy.bean.WHBean;
import com.example.hotel_lxy.ui.activity.LoginActivity;
import com.example.hotel_lxy.ui.activity.MainActivity;
import com.example.hotel_lxy.ui.activity.PotentialInformationActivity;
import com.example.hotel_lxy.ui.activity.ReserveActivity;
import com.example.hotel_lxy.ui.activity.ReserveInformationActivity;
import com.example.hotel_lxy.ui.activity.ZeroPointActivity;
import com.example.hotel_lxy.ui.dialog.HallListDialog;
import com.example.hotel_lxy.ui.main.CalendarActivity;
import com.example.hotel_lxy.utils.DatePhotoUtils;
import com.example.hotel_lxy.utils.JurisdictionUtils;
import com.example.hotel_lxy.utils.SPUtils;
import com.google.gson.Gson;
import com.ysxsoft.common_base.base.BaseFragment;
import com.ysxsoft.common_base.base.BasePopupWindow;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.ysxsoft.common_base.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentHome extends BaseFragment implements ExcelPanel.OnLoadMoreListener {
    /**
     * Created in initData and read by genRowData, so genRowData must not run before initData has
     * set it.
     */
    private SimpleDateFormat dateFormatPattern;
    private SimpleDateFormat weekFormatPattern;
    private List<RowTitle> rowTitles;
    private List<ColTitle> colTitles;
    /**
     * Outer list gets one inner list per ROW_SIZE in initData, and each page handled by
     * loadDataHandler appends to or prepends into every inner list.
     */
    private List<List<Cell>> cells;
    private CustomAdapter adapter;
    /**
     * Set true by loadData and false as soon as loadDataHandler handles the message; onLoadMore
     * and onLoadHistory ignore requests while it is true.
     */
    private boolean isLoading;
    /**
     * 向历史回滚，历史开始的时间戳
     */
    private long historyStartTime;
    /**
     * 向后加载更多的开始时间戳
     */
    private long moreStartTime;
    @BindView(R.id.tv_main_time)
    TextView tvMainTime;
    @BindView(R.id.tv_main_hotel)
    TextView tvMainHotel;
    @BindView(R.id.text_zero)
    TextView textZero;
    @BindView(R.id.tv_choice_hall)
    TextView tvChoiceHall;
    @BindView(R.id.frame_gr)
    FrameLayout frameGr;
    DataInfoBean dataInfoBean;
    /**
     * Hall rows of the most recent successful response; replaced on every response and read by
     * genColData for the column titles.
     */
    List<DataInfoBean.DataBean.ListBean> list;
    /**
     * Accumulates the list of every successful response, and the same list object is handed to
     * CustomAdapter in initFind. The click listeners search it for orders, and only onResume
     * clears it before refetching.
     */
    List<List<DataInfoBean.DataBean.ListBean>> mlist = new ArrayList<>();
    /**
     * Hall id sent as the "banquet" form field; it stays empty until the hall list arrives or a
     * hall is picked in the dialog.
     */
    String banquet = "";
    @BindView(R.id.line1)
    LinearLayout line1;
    /**
     * Hall list from the request in initListener; while it is null, showChoiceHallDialog shows
     * nothing.
     */
    ScheduledBean scheduledBean;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    /**
     * Not bound by ButterKnife: initFind assigns it from each newly inflated layout, so it is null
     * until the first response with a non-empty list.
     */
    ExcelPanel excelPanel;
    /**
     * Container that holds the single inflated grid layout; showResponse empties it before adding
     * a new one.
     */
    @BindView(R.id.line_add_view)
    LinearLayout lineAddView;
    /**
     * Year, month and day of the shown date, kept as strings from splitting "yyyy-MM-dd", so a
     * month such as "03" keeps its leading zero when sent and displayed.
     */
    String y = "";
    String m = "";
    String d = "";
    /**
     * "yyyy-MM" keys of months already fetched while scrolling; initFind resets it to the current
     * month whenever a new panel is built.
     */
    private List<String> loadedMonths = new ArrayList<>();
    private ScaleGestureDetector mScaleGestureDetector = null;

    @Override
    protected void doWork(View rootView) {
        // The stored value must be in "yyyy-MM-dd" form; fewer than three dash-separated parts
        // would fail at split[1] or split[2].
        String s = SPUtils.get(getContext(), "currentDate", "").toString();
        String[] split = s.split("-");
        tvMainTime.setText(split[0] + "年" + split[1] + "月");
        y = split[0];
        m = split[1];
        d = split[2];
        // Seeding the current month keeps the scroll listener from fetching it a second time.
        loadedMonths.add(y + "-" + m);
        // Must run before initFind and any pinch, because setSf and onScale both read
        // whList.get(0).
        initWhInfo();


        // Starts the hall request; the first data request is issued from its callback, so banquet
        // is already set when the grid is fetched.
        initListener();
        // Fed only multi-finger events by myTouchListener, and uses ScaleGestureListener to resize
        // the grid.
        mScaleGestureDetector = new ScaleGestureDetector(getContext(), new ScaleGestureListener());
        ((MainActivity) getActivity()).registerMyTouchListener(myTouchListener);
        String hotel = SPUtils.get(getContext(), "hotel", "").toString();
        tvMainHotel.setText(hotel + "");
    }

    /**
     * Always holds exactly one WHBean with the current size settings; onScale replaces that
     * element instead of changing it.
     */
    private List<WHBean> whList = new ArrayList<>();

    /**
     * Initial sizes passed to CustomAdapter; weekWidth 127 is the value that the zoom bounds in
     * onScale are measured against.
     */
    private void initWhInfo() {
        WHBean whBean = new WHBean();
        whBean.setWeekHeight(83);
        whBean.setWeekWidth(127);
        whBean.setWeekSize(12);
        whBean.setRootheight(280);
        whBean.setRootwidth(127);
        whBean.setRootSize(12);
        whBean.setContainerheight(280);
        whBean.setContainerwidth(127);
        whBean.setPmswidth(127);
        whBean.setPmsheight(120);
        whBean.setTextSize(12);
        whBean.setBlow(6);
        whList.add(whBean);
    }

    /**
     * Posts year, month and banquet as a form; day and q are not sent but are carried to
     * showResponse. The values of q used here are 2 (first load), 3 (scroll), 4 (EventBus date), 5
     * (hall picked) and 6 (resume or shown), and only 3 avoids rebuilding the panel.
     */
    private void ShowData(String year, String month, String day, int q) {
        Log.e("TAG", banquet + "");
        OkHttpClient client = new OkHttpClient();

        FormBody body = new FormBody.Builder().add("year", year + "").add("month", month + "")
                .add("banquet", banquet)
                .build();
        // The stored token travels in the "flag" header; a server reply with code "4" sends the
        // user to login.
        Request request = new Request.Builder()
                .url("https://banquet-api.example/api/Index/index").addHeader("flag", SPUtils.get(getContext(), "token", "").toString())
                .post(body)
                .build();


        // enqueue runs the callbacks on an OkHttp worker thread, which is why showResponse posts
        // its work to the main looper before touching views.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A response body can be read only once, so the string is kept and reused for both
                // parses.
                String responseData = response.body().string();
                showResponse(responseData, year, month, day, q);
            }
        });
    }

    /**
     * Runs on the main thread through a Handler on the main Looper, because it inflates views and
     * changes the adapter.
     */
    private void showResponse(final String responseData, String y, String m, String d, int i) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {

                Log.e("TAG", "run: " + responseData);

                // The same JSON is parsed twice: once into the full data model and once into
                // BeanBean just to read the result code.
                dataInfoBean = new Gson().fromJson(responseData, DataInfoBean.class);
                BeanBean beanBean = new Gson().fromJson(responseData, BeanBean.class);
                // Code "0" is success and "4" restarts at LoginActivity with the task cleared; any
                // other code changes nothing.
                if (beanBean.getCode().equals("0")) {
                    list = dataInfoBean.getData().getList();
                    // Appended rather than replaced, so lookups in the click listeners see every
                    // month fetched since mlist was last cleared.
                    mlist.add(list);
                    // ROW_SIZE is static, so this hall count also sizes cells in initData and the
                    // placeholder columns of any later page.
                    if (list.size() != 0) {
                        ROW_SIZE = list.size();
                    }

                    // A scroll fetch keeps the existing panel and its loaded pages, and only tells
                    // the adapter that mlist has grown.
                    if (i == 3) {
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    } else {

                        // An empty hall list leaves whatever panel is already shown in place.
                        if (list.size() != 0) {

                            // Removing all children first means the new panel is the only child,
                            // so its tag is always 0.
                            lineAddView.removeAllViews();
                            // A new layout means a new ExcelPanel, adapter and paging state, so
                            // scroll position and previously loaded pages are dropped.
                            View inflate = LinearLayout.inflate(getContext(), R.layout.add_home_view, null);
                            inflate.setTag(lineAddView.getChildCount());
                            initFind(inflate);
                            inflate.setPadding(0, 0, 0, 0);
                            lineAddView.addView(inflate);


                        }
                    }
                } else if (beanBean.getCode().equals("4")) {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Wires the newly inflated panel to this fragment's listeners and a new adapter, then restarts
     * paging from y-m-d.
     */
    private void initFind(View inflate) {
        excelPanel = inflate.findViewById(R.id.content_container);
        excelPanel.setOnLoadMoreListener(this);

        excelPanel.addOnScrollListener(onScrollListener);
        // Both click listeners and the shared mlist go to the adapter, which sets the "ID/date/id"
        // tags that the listeners later split.
        adapter = new CustomAdapter(getActivity(), blockListener, mlist, blockListenernoon, 1);
        excelPanel.setAdapter(adapter);

        // Mode 1 is used for the initial sizes here, while onScale passes mode 2 after each resize
        // step.
        adapter.setSf(whList, 1);
        // The new panel starts at the current month again, so months seen by the previous panel
        // must be fetched once more.
        loadedMonths.clear();
        loadedMonths.add(y + "-" + m);
        initData(y + "-" + m + "-" + d);
    }

    /**
     * arg1 1 means history and 2 means more; the start time travels boxed in obj. Even with a
     * delay of 0 the message is handled on a later loop pass, which is the window in which
     * isLoading blocks repeated requests.
     */
    private void loadData(final long startDate, final boolean isHistory) {
        isLoading = true;
        Message message = new Message();
        message.arg1 = isHistory ? 1 : 2;
        message.obj = new Long(startDate);
        loadDataHandler.sendMessageDelayed(message, 0);
    }


    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment, and
     * row and cell generation then runs there.
     */
    private Handler loadDataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            isLoading = false;
            int size = PAGE_SIZE;
            long startDate = (long) msg.obj;
            // One page is PAGE_SIZE date rows from startDate, plus ROW_SIZE cell lists of 30 cells
            // each.
            List<RowTitle> rowTmp = genRowData(startDate);
            List<List<Cell>> cellTmp = genCellData();

            // History pages are prepended and historyStartTime moves back one page. With PAGE_SIZE
            // 50 and ONE_DAY 86,400,000 ms that is 4,320,000,000 ms, so the first history page
            // covers days -50 to -1 and the next one starts at day -100.
            if (msg.arg1 == 1) {
                historyStartTime -= size * ONE_DAY;
                rowTitles.addAll(0, rowTmp);
                for (int i = 0; i < cellTmp.size(); i++) {
                    cells.get(i).addAll(0, cellTmp.get(i));
                }
                if (excelPanel != null) {
                    // Reports to the panel that PAGE_SIZE rows were inserted at the front of its
                    // data.
                    excelPanel.addHistorySize(PAGE_SIZE);
                }
            } else {
                // Forward pages are appended. The first call from initData covers days 0 to 49
                // from the current date and leaves moreStartTime at day 50.
                moreStartTime += size * ONE_DAY;
                rowTitles.addAll(rowTmp);
                for (int i = 0; i < cellTmp.size(); i++) {
                    cells.get(i).addAll(cellTmp.get(i));
                }
            }
            // Columns are built only once, on the first page, from whatever list holds at that
            // moment.
            if (colTitles.size() == 0) {
                colTitles.addAll(genColData());
            }

            if (adapter == null) {
                return;
            }
            // The adapter is always given the complete lists rather than just the new page.
            adapter.setAllData(colTitles, rowTitles, cells);
            adapter.enableFooter();
            adapter.enableHeader();
        }
    };


    //去除重复元素，保持原有顺序
    public List<RowTitle> removeDuplicateWithOrder(List<RowTitle> list) {
        // HashSet.add returns false for an element it already holds, so only the first occurrence
        // is kept. Equality comes from RowTitle's equals and hashCode.
        Set set = new HashSet();
        List newList = new ArrayList();
        for (Iterator iter = list.iterator(); iter.hasNext(); ) {
            Object element = iter.next();
            if (set.add(element))
                newList.add(element);
        }
        return newList;
    }


    private void initData(String currentDate) {

        // Midnight of the current date in the default time zone, which becomes the first forward
        // page.
        moreStartTime = dateStamp(currentDate);
        // History starts one full page earlier, so the two directions meet exactly at the current
        // date.
        historyStartTime = moreStartTime - PAGE_SIZE * ONE_DAY; //历史的开始时间

        dateFormatPattern = new SimpleDateFormat(DATE_FORMAT_PATTERN);
        weekFormatPattern = new SimpleDateFormat(WEEK_FORMAT_PATTERN);
        rowTitles = new ArrayList<>();
        colTitles = new ArrayList<>();
        cells = new ArrayList<>();
        // At this point ROW_SIZE is the size of the latest response's list, set in showResponse
        // just before initFind called here.
        for (int i = 0; i < ROW_SIZE; i++) {
            cells.add(new ArrayList<Cell>());
        }
        loadData(moreStartTime, false);
    }


    /**
     * Parses "yyyy-MM-dd" in the default time zone and returns milliseconds since the epoch at
     * that day's midnight.
     */
    public static long dateStamp(String startdata) {
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date d1 = null;
        try {
            d1 = mSimpleDateFormat.parse(startdata);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d1.getTime();
    }


    /**
     * Number of days in one page, which is also how far each page moves historyStartTime or
     * moreStartTime.
     */
    public static int PAGE_SIZE = 50;
    /**
     * 房
     */
    public static int ROW_SIZE = 30;
    public static final String DATE_FORMAT_PATTERN = "yyyy-MM-dd";
    /**
     * 星期
     */
    public static final String WEEK_FORMAT_PATTERN = "EEEE";
    /**
     * 86,400,000 ms; the product is computed in int arithmetic, which it fits, before it is
     * widened to long.
     */
    public static final long ONE_DAY = 1000 * 60 * 60 * 24;

    /**
     * 生成行数据
     * <p>
     * 实现该方法返回行数据
     */
    private List<RowTitle> genRowData(long startDate) {
        // Row i gets the date startDate + i * ONE_DAY; ONE_DAY is long, so the product is long and
        // does not overflow.
        List<RowTitle> rowTitles = new ArrayList<>();
        Random random = new Random();
        for (int i = 0; i < PAGE_SIZE; i++) {
            RowTitle rowTitle = new RowTitle();
            // nextInt(10) returns 0 to 9, so the count is 10 to 19.
            rowTitle.setAvailableRoomCount(random.nextInt(10) + 10);
            rowTitle.setDateString(dateFormatPattern.format(startDate + i * ONE_DAY));
            // "EEEE" gives the full weekday name in the default locale.
            rowTitle.setWeekString(weekFormatPattern.format(startDate + i * ONE_DAY));
            rowTitles.add(rowTitle);
        }
        return rowTitles;
    }

    /**
     * 列数据
     * 实现该方法返回列数据
     */
    private List<ColTitle> genColData() {
        // Without hall data it makes ROW_SIZE placeholder columns named "0号", "1号" and so on with
        // an empty id; otherwise it makes one column per hall with that hall's name and id.
        List<ColTitle> colTitles = new ArrayList<>();

        if (list == null || list.size() == 0) {
            for (int i = 0; i < ROW_SIZE; i++) {
                ColTitle colTitle = new ColTitle();
                colTitle.setRoomNumber(i + "号");
                colTitle.setId("");
                colTitles.add(colTitle);
            }
        } else {
            for (int i = 0; i < list.size(); i++) {
                DataInfoBean.DataBean.ListBean listBean = list.get(i);
                ColTitle colTitle = new ColTitle();
                colTitle.setRoomNumber(listBean.getName());
                colTitle.setId(listBean.getId() + "");
                colTitles.add(colTitle);
            }
        }


        return colTitles;
    }

    /**
     * 单元格数据
     * 实现该方法返回单元格数据
     */
    private List<List<Cell>> genCellData() {


        // Builds ROW_SIZE lists of 30 cells each; the inner count is fixed at 30 and does not
        // follow PAGE_SIZE.
        List<List<Cell>> cellData = new ArrayList<>();
        for (int i = 0; i < ROW_SIZE; i++) {
            List<Cell> cellList = new ArrayList<>();
            cellData.add(cellList);
            for (int j = 0; j < 30; j++) {
                Cell cell = new Cell();
                Random random = new Random();
                // nextInt(9) returns 0 to 8, and 1, 2 and 3 are kept while the other six values
                // become status 0, so about two thirds of the cells end up with status 0.
                int status = random.nextInt(9);
                if (status == 1 || status == 2 || status == 3) {
                    cell.setStatus(status);
                    cell.setChannelName("");
                    cell.setBookingName("");
                } else {
                    cell.setStatus(0);
                }
                cellList.add(cell);
            }
        }
        return cellData;
    }


    /**
     * Click handler for the cells logged as "上". An empty slot opens ReserveActivity with the date
     * suffixed "-1"; an existing order opens its detail screen.
     */
    private View.OnClickListener blockListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // An account whose "xiaokongbiao" value is "1" is refused every cell action.
            if (SPUtils.get(getContext(), "xiaokongbiao", "").toString().equals("1")) {
                ToastUtils.longToast(getContext(), "当前账号没有操作权限哦");
                return;
            }

            // The tag must have at least three "/"-separated parts, or the split[2] in the log
            // line fails.
            String tag = v.getTag().toString();
            final String[] split = tag.split("/");

            Log.e("TAG", "上   " + split[0] + "  " + split[1] + "  " + split[2] + "  ");

            // "NULL" in the first part marks a slot with no order.
            if (split[0].equals("NULL")) {
                //tag 格式：ID/日期/id
                long sdata = DatePhotoUtils.dateStamp(split[1]);
                //获取当前日期
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                // Today is formatted and then parsed again so both stamps are midnights; because
                // the test is strict, today itself is allowed and only earlier days are refused.
                String b = sdf.format(new Date(System.currentTimeMillis()));
                long bdata = DatePhotoUtils.dateStamp(b);
                if (sdata < bdata) {
                    ToastUtils.shortToast(getContext(), "禁止选择之前日期");
                } else {
                    if (!JurisdictionUtils.getAddscheduled(getContext())) {
                        ToastUtils.longToast(getContext(), "当前账号没有操作权限哦");
                        return;
                    }
                    // Makes onResume refetch when the user comes back from the reservation screen.
                    reloadOnResume = true;
                    ReserveActivity.start(split[2], split[1] + "-1");
                }
            } else {
                // Otherwise the first part is an order id. Every response in mlist, every hall and
                // every order is searched, and the first order whose id string matches is handled;
                // if none matches, nothing happens.
                for (int i = 0; i < mlist.size(); i++) {
                    List<DataInfoBean.DataBean.ListBean> datas = mlist.get(i);
                    for (int j = 0; j < datas.size(); j++) {
                        List<DataInfoBean.DataBean.ListBean.OrderBean> order = datas.get(j).getOrder();

                        if (order != null) {
                            for (int k = 0; k < order.size(); k++) {
                                DataInfoBean.DataBean.ListBean.OrderBean orderBean = order.get(k);
                                if (split[0].equals(orderBean.getId() + "")) {
                                    // Type 1 opens the potential-information screen and any other
                                    // type opens the reservation-information screen. getSayall
                                    // allows every order, while getSaypersonal allows only orders
                                    // whose director_id passes getuserid; a mismatch does nothing,
                                    // and without either right a toast is shown.
                                    if (order.get(k).getType() == 1) {
                                        if (JurisdictionUtils.getSayall(getContext())) {
                                            // Clearing "currentDate" makes the next onResume skip
                                            // its refetch, because it reloads only when that value
                                            // is non-empty.
                                            SPUtils.put(getContext(), "currentDate", "");
                                            PotentialInformationActivity.start(order.get(k).getBid() + "", orderBean.getBegin_year() + "", orderBean.getBegin_month() + "", orderBean.getBegin_day() + "", orderBean.getBegin_night() + "", orderBean.getBid() + "");
                                        } else {
                                            if (JurisdictionUtils.getSaypersonal(getContext())) {
                                                if (JurisdictionUtils.getuserid(getContext(), order.get(k).getDirector_id())) {

                                                    SPUtils.put(getContext(), "currentDate", "");
                                                    PotentialInformationActivity.start(order.get(k).getBid() + "", orderBean.getBegin_year() + "", orderBean.getBegin_month() + "", orderBean.getBegin_day() + "", orderBean.getBegin_night() + "", orderBean.getBid() + "");
                                                }
                                            } else {
                                                ToastUtils.longToast(getContext(), "当前账号没有操作权限哦");
                                            }
                                        }
                                    } else {

                                        if (JurisdictionUtils.getSayall(getContext())) {
                                            SPUtils.put(getContext(), "currentDate", "");
                                            ReserveInformationActivity.start(orderBean.getId() + "", orderBean.getType() + "");
                                        } else {

                                            if (JurisdictionUtils.getSaypersonal(getContext())) {
                                                if (JurisdictionUtils.getuserid(getContext(), order.get(k).getDirector_id())) {
                                                    SPUtils.put(getContext(), "currentDate", "");
                                                    ReserveInformationActivity.start(orderBean.getId() + "", orderBean.getType() + "");

                                                }
                                            } else {
                                                ToastUtils.longToast(getContext(), "当前账号没有操作权限哦");
                                            }
                                        }
                                    }


                                    // Returns after the first match, so duplicate ids across
                                    // months are never handled twice.
                                    return;
                                }
                            }
                        }
                    }
                }

            }
        }
    };
    /**
     * Set true initially, by onPause and by empty-slot taps; handleEvent and onHiddenChanged set
     * it false, and onResume consumes it.
     */
    private boolean reloadOnResume = true;
    /**
     * Same as blockListener except for the "下" log label and the "-2" date suffix passed to
     * ReserveActivity.
     */
    private View.OnClickListener blockListenernoon = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (SPUtils.get(getContext(), "xiaokongbiao", "").toString().equals("1")) {
                ToastUtils.longToast(getContext(), "当前账号没有操作权限哦");
                return;
            }

            String tag = v.getTag().toString();
            final String[] split = tag.split("/");
            Log.e("TAG", "下   " + split[0] + "  " + split[1] + "  " + split[2]);

            if (split[0].equals("NULL")) {
                //tag 格式：ID/日期/id
                long sdata = DatePhotoUtils.dateStamp(split[1]);
                //获取当前日期
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String b = sdf.format(new Date(System.currentTimeMillis()));
                long bdata = DatePhotoUtils.dateStamp(b);
                if (sdata < bdata) {
                    ToastUtils.shortToast(getContext(), "禁止选择之前日期");
                } else {
                    if (!JurisdictionUtils.getAddscheduled(getContext())) {
                        ToastUtils.longToast(getContext(), "当前账号没有操作权限哦");
                        return;
                    }
                    reloadOnResume = true;
                    ReserveActivity.start(split[2], split[1] + "-2");
                }
            } else {
                // Same search as in blockListener: the first order in any response whose id
                // matches the tag is handled, and then the method returns.
                for (int i = 0; i < mlist.size(); i++) {
                    List<DataInfoBean.DataBean.ListBean> datas = mlist.get(i);
                    for (int j = 0; j < datas.size(); j++) {
                        List<DataInfoBean.DataBean.ListBean.OrderBean> order = datas.get(j).getOrder();
                        if (order != null) {
                            for (int k = 0; k < order.size(); k++) {
                                DataInfoBean.DataBean.ListBean.OrderBean orderBean = order.get(k);
                                if (split[0].equals(orderBean.getId() + "")) {
                                    if (order.get(k).getType() == 1) {

                                        if (JurisdictionUtils.getSayall(getContext())) {
                                            SPUtils.put(getContext(), "currentDate", "");
                                            PotentialInformationActivity.start(order.get(k).getBid() + "", orderBean.getBegin_year() + "", orderBean.getBegin_month() + "", orderBean.getBegin_day() + "", orderBean.getBegin_night() + "", orderBean.getBid() + "");
                                        } else {
                                            if (JurisdictionUtils.getSaypersonal(getContext())) {
                                                if (JurisdictionUtils.getuserid(getContext(), order.get(k).getDirector_id())) {
                                                    SPUtils.put(getContext(), "currentDate", "");
                                                    PotentialInformationActivity.start(order.get(k).getBid() + "", orderBean.getBegin_year() + "", orderBean.getBegin_month() + "", orderBean.getBegin_day() + "", orderBean.getBegin_night() + "", orderBean.getBid() + "");
                                                }
                                            } else {
                                                ToastUtils.longToast(getContext(), "当前账号没有操作权限哦");
                                            }
                                        }
                                    } else {

                                        if (JurisdictionUtils.getSayall(getContext())) {
                                            SPUtils.put(getContext(), "currentDate", "");
                                            ReserveInformationActivity.start(orderBean.getId() + "", orderBean.getType() + "");
                                        } else {

                                            if (JurisdictionUtils.getSaypersonal(getContext())) {
                                                if (JurisdictionUtils.getuserid(getContext(), order.get(k).getDirector_id())) {

                                                    SPUtils.put(getContext(), "currentDate", "");
                                                    ReserveInformationActivity.start(orderBean.getId() + "", orderBean.getType() + "");
                                                }
                                            } else {
                                                ToastUtils.longToast(getContext(), "当前账号没有操作权限哦");
                                            }
                                        }
                                    }
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * Keeps the month title in step with the first visible row, and fetches a month the first time
     * its rows scroll into view.
     */
    private ExcelPanel.OnScrollListener onScrollListener = new ExcelPanel.OnScrollListener() {
        @Override
        public void onScrolled(ExcelPanel panel, int dx, int dy) {
            super.onScrolled(panel, dx, dy);
            // The index is used directly in rowTitles, so the panel's rows must line up with that
            // list, including prepended history pages.
            int findFirstVisibleItemPositionLast = panel.findFirstVisibleItemPositionLast();
            if (findFirstVisibleItemPositionLast >= 0) {
                String dateString = rowTitles.get(findFirstVisibleItemPositionLast).getDateString();
                String[] split = dateString.split("-");
                String year = split[0];
                String month = split[1];
                String day = split[2];
                // Months are compared as "yyyy-MM" keys, so each month is fetched at most once per
                // panel.
                if (!loadedMonths.contains(split[0] + "-" + split[1])) {
                    loadedMonths.add(year + "-" + month);
                    // The text change is posted to the view's queue instead of being set inside
                    // the scroll callback.
                    tvMainTime.post(new Runnable() {
                        @Override
                        public void run() {
                            tvMainTime.setText(split[0].trim() + "年" + split[1] + "月");
                        }
                    });

                    // q 3 only notifies the existing adapter, so the current panel and its pages
                    // survive the fetch.
                    ShowData(year, month, day, 3);
                } else {

                    String monthTitle = split[0].trim() + "年" + split[1] + "月";
                    tvMainTime.post(new Runnable() {
                        @Override
                        public void run() {
                            tvMainTime.setText("" + monthTitle);
                        }
                    });
                }
            }
        }
    };

    /**
     * scale tracks the pinch factor during a gesture, and preScale keeps the value from the
     * previous gesture.
     */
    private float scale;
    private float preScale = 1.0f;

    //放大缩小
    public class ScaleGestureListener implements ScaleGestureDetector.OnScaleGestureListener {

        /**
         * Compares the current span with the previous one and steps all sizes by 5 (text-type
         * sizes by 1) in the pinch direction. Shrinking needs weekWidth of at least 137 and
         * growing needs at most 177, so from 127 it can grow in 11 steps to 182 and later shrink
         * only to 132. leftCellWidth, topCellHeight and normalCellWidth move by the same 5 each
         * step.
         */
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float prev = detector.getPreviousSpan();
            float current = detector.getCurrentSpan();
            int weekWidth = whList.get(0).getWeekWidth();
            int weekHeight = whList.get(0).getWeekHeight();
            int weekSize = whList.get(0).getWeekSize();
            int rootwidth = whList.get(0).getRootwidth();
            int rootheight = whList.get(0).getRootheight();
            int rootSize = whList.get(0).getRootSize();
            int containerheight = whList.get(0).getContainerheight();
            int containerwidth = whList.get(0).getContainerwidth();
            int pmsheight = whList.get(0).getPmsheight();
            int pmswidth = whList.get(0).getPmswidth();
            int textSize = whList.get(0).getTextSize();
            int blow = whList.get(0).getBlow();
            if (current < prev) {
                // The span change is divided by 1000; for example a span that shrinks by 200 gives
                // preScale - 0.2.
                scale = preScale - (prev - current) / 1000;
                if (weekWidth >= 137) {
                    // Cleared before the add, so whList keeps exactly one element.
                    whList.clear();
                    WHBean whBean = new WHBean();
                    whBean.setWeekWidth(weekWidth - 5);
                    whBean.setWeekHeight(weekHeight - 5);
                    whBean.setWeekSize(weekSize - 5);
                    whBean.setRootwidth(rootwidth - 5);
                    whBean.setRootheight(rootheight - 5);
                    whBean.setRootSize(rootSize - 1);
                    whBean.setContainerwidth(containerwidth - 5);
                    whBean.setContainerheight(containerheight - 5);
                    whBean.setPmsheight(pmsheight - 5);
                    whBean.setPmswidth(pmswidth - 5);
                    whBean.setTextSize(textSize - 1);
                    whBean.setBlow(blow - 1);
                    leftCellWidth = leftCellWidth - 5;
                    topCellHeight = topCellHeight - 5;
                    normalCellWidth = normalCellWidth - 5;
                    // The panel's own cell sizes are changed together with the adapter's sizes so
                    // headers and cells stay aligned.
                    excelPanel.setLeftCellWidth(leftCellWidth, topCellHeight, normalCellWidth);
                    whList.add(whBean);
                    adapter.setSf(whList, 2);

                }
            } else {
                scale = preScale + (current - prev) / 1000;
                if (weekWidth <= 177) {
                    whList.clear();
                    WHBean whBean = new WHBean();
                    whBean.setWeekWidth(weekWidth + 5);
                    whBean.setWeekHeight(weekHeight + 5);
                    whBean.setWeekSize(weekSize + 5);
                    whBean.setRootwidth(rootwidth + 5);
                    whBean.setRootheight(rootheight + 5);
                    whBean.setRootSize(rootSize + 1);
                    whBean.setContainerwidth(containerwidth + 5);
                    whBean.setContainerheight(containerheight + 5);
                    whBean.setPmsheight(pmsheight + 5);
                    whBean.setPmswidth(pmswidth + 5);
                    whBean.setTextSize(textSize + 1);
                    whBean.setBlow(blow + 1);
                    leftCellWidth = leftCellWidth + 5;
                    topCellHeight = topCellHeight + 5;
                    normalCellWidth = normalCellWidth + 5;
                    excelPanel.setLeftCellWidth(leftCellWidth, topCellHeight, normalCellWidth);
                    whList.add(whBean);
                    adapter.setSf(whList, 2);
                }
            }

            // Returning false marks the event as unhandled, so the detector keeps measuring from
            // the last handled span and prev stays at the span where the gesture began.
            return false;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            Log.e("TAG", 2 + "");
            // Returning true is required for the detector to go on and deliver onScale calls.
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            // Carries the factor into the next gesture, so the next one starts from where this one
            // ended.
            preScale = scale;
        }

    }

    /**
     * Initial cell sizes passed to setLeftCellWidth; onScale changes them in step with whList.
     */
    int leftCellWidth = 154;
    int topCellHeight = 82;
    int normalCellWidth = 154;

    /**
     * 监听屏幕的触摸事件
     */
    MainActivity.MyTouchListener myTouchListener = new MainActivity.MyTouchListener() {
        // Only events with more than one pointer reach the detector; single-finger events return
        // false so the host handles them as usual.
        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            //多指触摸时交给缩放手势处理
            if (ev.getPointerCount() > 1) {
                return mScaleGestureDetector.onTouchEvent(ev);
            }
            return false;
        }
    };

    //加载宴会厅并设置点击事件
    private void initListener() {
        // Loads the hall list for the token; tag(this) marks the request with this fragment. An
        // empty body still loads the grid, while an error is only logged and no grid request
        // follows.
        OkHttpUtils.post()

                .url("https://schedule-api.example/api/Index/scheduled")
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

                        if (response.equals("")) {
                            ShowData(y, m, d, 2);
                        } else {
                            BeanBean beanBean = JsonUtils.parseObject(response, BeanBean.class);
                            if (beanBean.getCode().equals("0")) {
                                scheduledBean = JsonUtils.parseByGson(response, ScheduledBean.class);
                                // Whatever the count, the values written are those of the first
                                // hall, and an empty list leaves banquet unchanged before the grid
                                // request.
                                for (int i = 0; i < scheduledBean.getData().size(); i++) {
                                    tvChoiceHall.setText(scheduledBean.getData().get(0).getName());
                                    banquet = "" + scheduledBean.getData().get(0).getId();
                                    // The selected hall is persisted under the keys "name",
                                    // "sched_id" and "max".
                                    SPUtils.put(getContext(), "name", scheduledBean.getData().get(0).getName());
                                    SPUtils.put(getContext(), "sched_id", "" + scheduledBean.getData().get(0).getId());
                                    SPUtils.put(getContext(), "max", scheduledBean.getData().get(0).getMax() + "");
                                }
                                ShowData(y, m, d, 2);
                            } else if (beanBean.getCode().equals("4")) {
                                SPUtils.put(getContext(), "token", "");
                                SPUtils.put(getContext(), "id", "");
                                Intent intent = new Intent(getContext(), LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            }
                        }
                    }
                });

        tvChoiceHall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChoiceHallDialog(v);
            }
        });

        //当前门店
        tvMainHotel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The zero-point entry is hidden when getNotenabled returns true.
        if (JurisdictionUtils.getNotenabled(getContext())) {
            textZero.setVisibility(View.GONE);
        } else {
            textZero.setVisibility(View.VISIBLE);
        }
        textZero.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same "xiaokongbiao" refusal as for the cell taps.
                if (SPUtils.get(getContext(), "xiaokongbiao", "").toString().equals("1")) {
                    ToastUtils.shortToast(getContext(), "前账号没有操作权限哦");
                    return;
                }
                ZeroPointActivity.start();
            }
        });
        tvMainTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CalendarActivity.start(3);
            }
        });
    }

    /**
     * Unregistering stops events while paused, and the flag makes the next onResume refetch.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        reloadOnResume = true;
    }

    /**
     * Registers again if needed. Then, if reloadOnResume is set and a date is stored, it resets y,
     * m and d, clears mlist so order lookups see only fresh data, and rebuilds through ShowData
     * with q 6. The flag is cleared either way.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (reloadOnResume) {
            String s1 = SPUtils.get(getContext(), "currentDate", "").toString();
            if (!s1.equals("")) {
                String[] split1 = s1.split("-");
                tvMainTime.setText(split1[0] + "年" + split1[1] + "月");
                y = split1[0];
                m = split1[1];
                d = split1[2];
                mlist.clear();
                ShowData(y, m, d, 6);
            }
            reloadOnResume = false;
        }
    }


    /**
     * Opens only when the hall list loaded with code "0" and is not empty.
     */
    private void showChoiceHallDialog(View v) {
        if (scheduledBean != null) {
            if (scheduledBean.getCode().equals("0")) {
                if (scheduledBean.getData().size() == 0) return;

                new HallListDialog.Builder(getActivity())
                        .setList(scheduledBean.getData())
                        .setOnListener(new HallListDialog.OnListener() {
                            @Override
                            public void onSelected(BasePopupWindow popupWindow, int position) {
                                tvChoiceHall.setText(scheduledBean.getData().get(position).getName());
                                //id
                                banquet = "" + scheduledBean.getData().get(position).getId();
                                SPUtils.put(getContext(), "name", scheduledBean.getData().get(position).getName());
                                SPUtils.put(getContext(), "sched_id", "" + scheduledBean.getData().get(position).getId());
                                SPUtils.put(getContext(), "max", scheduledBean.getData().get(position).getMax());
                                // The title "yyyy年MM月" becomes "yyyy-MM-" after the replacements;
                                // String.split drops the trailing empty part, giving [yyyy, MM].
                                // The day d stays unchanged.
                                String s = tvMainTime.getText().toString();
                                String ss = s.replace("年", "-").replace("月", "-");
                                String[] split1 = ss.split("-");
                                y = split1[0];
                                m = split1[1];
                                // q 5 rebuilds the panel for the newly chosen hall.
                                ShowData(y, m, d, 5);
                            }
                        })
                        .showAsDropDown(v);
            }
        }
    }


    //接收返回数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBusBean eventBusBean) {
        // Delivered on the main thread with a "yyyy-MM-dd" start time. It stores that time as
        // currentDate, updates the title and fetches with q 4. Clearing reloadOnResume keeps the
        // next onResume from fetching the same data again.
        reloadOnResume = false;
        if (eventBusBean != null) {
            if (eventBusBean.getStarttime() == null) return;
            long bdata = DatePhotoUtils.dateStamp(eventBusBean.getStarttime());
            // The "yyyy年MM月" pattern pads the month to two digits, matching the titles built from
            // split strings elsewhere.
            String monthTitle = new SimpleDateFormat("yyyy年MM月").format(new Date(bdata));
            tvMainTime.setText(monthTitle + "");

            String[] s = eventBusBean.getStarttime().split("-");
            y = s[0];
            m = s[1];
            d = s[2];
            SPUtils.put(getContext(), "currentDate", s[0] + "-" + s[1] + "-" + s[2]);
            ShowData(s[0], s[1], s[2], 4);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers early; onResume and onHiddenChanged check isRegistered before registering, so
        // there is no double registration.
        EventBus.getDefault().register(this);
    }

    /**
     * On hide it unregisters from EventBus. On show it refetches with q 6 from the stored date, or
     * from the current y, m and d if none is stored, and registers again. In both cases it first
     * clears reloadOnResume and writes "2" under "aBoolean".
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        reloadOnResume = false;
        SPUtils.put(getContext(), "aBoolean", "2");
        if (hidden) {
            //隐藏
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } else {
            //显示
            String s1 = SPUtils.get(getContext(), "currentDate", "").toString();
            if (!s1.equals("")) {
                String[] split1 = s1.split("-");
                tvMainTime.setText(split1[0] + "年" + split1[1] + "月");
                y = split1[0];
                m = split1[1];
                d = split1[2];
                ShowData(y, m, d, 6);
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this);
                }
            } else {
                ShowData(y, m, d, 6);
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((MainActivity) getActivity()).unRegisterMyTouchListener(myTouchListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_activity;
    }

    @Override
    public void onLoadMore() {
        // Ignores the request while a page is pending; otherwise it extends forward from
        // moreStartTime.
        if (isLoading) {
            return;
        }
        loadData(moreStartTime, false);
    }

    @Override
    public void onLoadHistory() {
        // Ignores the request while a page is pending; otherwise it prepends one page starting at
        // historyStartTime.
        if (isLoading) {
            return;
        }
        loadData(historyStartTime, true);
    }
}
