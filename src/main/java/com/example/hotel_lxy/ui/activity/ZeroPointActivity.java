/*
 * Shows one day's board of dining rooms. Each room has a noon and an evening slot. The user can
 * step or pick the day, filter by area tab or by room, and tap a slot to open a dialog or the
 * booking screen. doWork sets today's date, loads the area tabs and room strip once, and wires the
 * date controls. Every date change, filter change, resume or refresh event then goes through
 * showRvDataDataList, which posts year, month, day, qid and pid and rebuilds the nested lists. The
 * selected date lives in the shared fields year, mMonth, mDay and mWay. showDateTime derives type
 * from them, and both cell rendering and slot taps read it.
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
import com.example.hotel_lxy.R;
import com.example.hotel_lxy.application.ARouterPath;
import com.example.hotel_lxy.bean.BeanBean;
import com.example.hotel_lxy.bean.EventBusBean;
import com.example.hotel_lxy.bean.RvZeroDataBean;
import com.example.hotel_lxy.bean.ZeroPointTabBean;
import com.example.hotel_lxy.bean.ZeroPointTabRvBean;
import com.example.hotel_lxy.ui.dialog.HistoryOrderDialog;
import com.example.hotel_lxy.ui.dialog.ReserveDialog;
import com.example.hotel_lxy.ui.dialog.ZeroInformationDialog;
import com.example.hotel_lxy.ui.main.CalendarActivity;
import com.example.hotel_lxy.utils.DatePhotoUtils;
import com.example.hotel_lxy.utils.DateUtils;
import com.example.hotel_lxy.utils.JurisdictionUtils;
import com.example.hotel_lxy.utils.SPUtils;
import com.google.android.material.tabs.TabLayout;
import com.ysxsoft.common_base.base.BaseActivity;
import com.ysxsoft.common_base.base.RBaseAdapter;
import com.ysxsoft.common_base.base.RViewHolder;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.ysxsoft.common_base.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The screen is reached through ARouter by path. Its bound views are used by every method below,
 * so ButterKnife binding must have happened before any of them run.
 */
public class ZeroPointActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.last_time)
    TextView lastTime;
    @BindView(R.id.text_date)
    TextView textDate;
    @BindView(R.id.next_time)
    TextView nextTime;
    @BindView(R.id.tabs_pending)
    TabLayout tabsPending;
    @BindView(R.id.rv_tab_list)
    RecyclerView rvTabList;
    @BindView(R.id.rv_data_list)
    RecyclerView rvDataList;
    /**
     * lineYl and lineBz are the two action bars. showDateTime shows them for today and future days
     * and hides them for past days.
     */
    @BindView(R.id.line_yl)
    LinearLayout lineYl;
    @BindView(R.id.line_bz)
    LinearLayout lineBz;
    /**
     * These fields hold the selected date as strings. Month and day are padded to two digits
     * wherever the code builds them from numbers. mWay holds the weekday as one Chinese character,
     * from 日 for Sunday to 六 for Saturday.
     */
    private String year, mMonth, mDay, mWay;
    /**
     * Holds a copy of the stored addzero preference, read once in doWork.
     */
    private String addzero;

    /**
     * Opens this screen through ARouter using the path from ARouterPath. No extras are passed, so
     * the screen starts on the current date taken in showDate.
     */
    public static void start() {
        ARouter.getInstance().build(ARouterPath.getZeroPointActivity()).navigation();
    }

    /**
     * Holds the areas from the tab response. Tab i, counting from 1, maps to entry i - 1, because
     * tab 0 is the extra all-areas tab.
     */
    private List<ZeroPointTabBean.DataBean.AreaBean> mTitles = new ArrayList<>();
    /**
     * Holds the rooms of the horizontal strip, each with a highlight flag. After any tap at most
     * one of them is highlighted.
     */
    private List<ZeroPointTabRvBean> mRvList = new ArrayList<>();
    /**
     * These filters are sent with every grid request: qid is the selected area id and pid the
     * selected room id. An empty string means no filter, which is the starting state.
     */
    private String qid = "", pid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields that doWork and all later methods read.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        // This layout supplies every view bound above.
        return R.layout.activity_zero_point;
    }

    @Override
    public void doWork() {
        super.doWork();
        // EventBus throws if the same subscriber registers twice, so an existing registration is
        // dropped first. This lets doWork run again without failing.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);    // 先取消订阅，再订阅
            EventBus.getDefault().register(this);
        } else {
            EventBus.getDefault().register(this);
        }
        // Reads the preference with an empty default, so the field is never null after this line.
        addzero = SPUtils.get(ZeroPointActivity.this, "addzero", "").toString();
        // Order matters here: showDate sets year, mMonth, mDay and mWay before any click handler
        // or grid request reads them.
        showDate();
        // showTab is called only here, because each successful response appends to mRvList and
        // adds tabs rather than replacing them.
        showTab();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Steps back one day. The two action bars are hidden first, and showDateTime then sets
        // their visibility again for the new day.
        lastTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lineYl.setVisibility(View.GONE);
                lineBz.setVisibility(View.GONE);
                showLast();
            }
        });
        // Steps forward one day, keeping the current area and room filters.
        nextTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showNext();
            }
        });
        // Opens the calendar picker with 3, the same number handleEvent checks for date-selection
        // events.
        textDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CalendarActivity.start(3);
            }
        });
    }

    //后一天
    private void showNext() {
        //获取当月最后一天日期：
        int lastDay = DatePhotoUtils.getMonthOfDay(Integer.valueOf(year), Integer.valueOf(mMonth));
        // Rolls the day forward with carry, using lastDay from DatePhotoUtils.getMonthOfDay for
        // the current year and month. Past that last day, the day resets to 01 and the month
        // advances; past month 12, the year also advances and the month becomes 01. For example,
        // day 30 of a month whose last day is 30 becomes day 01 of the next month, and day 31 of
        // month 12 becomes 01/01 of the following year.
        if (Integer.valueOf(mDay) + 1 > lastDay) {
            if (Integer.valueOf(mMonth) + 1 > 12) {
                year = "" + (Integer.valueOf(year) + 1);
                mMonth = "01";
            } else {
                int month = Integer.valueOf(mMonth) + 1;
                // Re-pads the month to two digits, so 8 + 1 gives 09 while 9 + 1 gives 10. This
                // matches the zero-padded form used in the request params and the yyyy-MM-dd
                // strings.
                if (month < 10) {
                    mMonth = "0" + month;
                } else {
                    mMonth = month + "";
                }
            }
            mDay = "01";
        } else {
            // Pads the day the same way, so 8 + 1 gives 09 and 9 + 1 gives 10.
            int days = Integer.valueOf(mDay) + 1;
            if (days < 10) {
                mDay = "0" + days;
            } else {
                mDay = days + "";
            }
        }
        Log.e("TAG", year + " 下 " + mMonth + " " + mDay + "  " + qid + "  " + pid);
        // showDateTime must run before the request, so that type and the action bars already match
        // the new day when the asynchronous response binds the cells.
        showDateTime();
        showRvDataDataList(qid, pid);
    }

    //前一天
    private void showLast() {
        type = 1;
        // Rolls the day back with borrow. From day 01 the month steps back, and from month 01 the
        // year steps back with the month set to 12. The day then becomes the value
        // DatePhotoUtils.getMonthOfDay reports for that new year and month.
        if (Integer.valueOf(mDay) - 1 == 0) {
            if (Integer.valueOf(mMonth) - 1 == 0) {
                year = "" + (Integer.valueOf(year) - 1);
                mMonth = "12";
            } else {
                // Pads the borrowed month, so 10 - 1 gives 09.
                int month = Integer.valueOf(mMonth) - 1;
                if (month < 10) {
                    mMonth = "0" + month;
                } else {
                    mMonth = month + "";
                }
            }
            mDay = "" + DatePhotoUtils.getMonthOfDay(Integer.valueOf(year), Integer.valueOf(mMonth));
        } else {
            // In the ordinary case the day is simply decremented and padded, so 10 - 1 gives 09
            // and 15 - 1 gives 14.
            int days = Integer.valueOf(mDay) - 1;
            if (days < 10) {
                mDay = "0" + days;
            } else {
                mDay = days + "";
            }
        }
        Log.e("TAG", year + " 上 " + mMonth + " " + mDay + "  " + qid + "  " + pid);
        // As in showNext, showDateTime updates type before the grid is requested for the new day.
        showDateTime();
        showRvDataDataList(qid, pid);
    }

    private void showDateTime() {
        // Recomputes the weekday from the zero-padded yyyy-MM-dd text of the selected date.
        mWay = DatePhotoUtils.getWeek1(year + "-" + mMonth + "-" + mDay);
        // Today's date is formatted and split only to rebuild it with a 23:59:59 time. Both sides
        // of the comparison therefore use the same end-of-day time and differ only by date.
        String todays = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
        String[] mArray = todays.split("-");
        //当前时间
        long dateToStamps = DatePhotoUtils.dateToStamp(mArray[0] + "-" + mArray[1] + "-" + mArray[2] + " " + "23:59:59");
        //点击哪一天的时间
        long dateToStamp = DatePhotoUtils.dateToStamp(year + "-" + mMonth + "-" + mDay + " " + "23:59:59");
        // Comparing the two end-of-day stamps classifies the selected day: earlier than today is
        // history (2), equal is today (1), and later is a future booking day (3). Selecting
        // yesterday, for instance, gives a smaller stamp, so type becomes 2 and both action bars
        // are hidden.
        if (dateToStamp < dateToStamps) {//历史
            type = 2;//历史
            lineYl.setVisibility(View.GONE);
            lineBz.setVisibility(View.GONE);
        } else if (dateToStamp == dateToStamps) {//当天
            type = 1;//当天
            lineYl.setVisibility(View.VISIBLE);
            lineBz.setVisibility(View.VISIBLE);
        } else {//预约
            type = 3;//预约
            lineYl.setVisibility(View.VISIBLE);
            lineBz.setVisibility(View.VISIBLE);
        }
        // The header label joins month, day and weekday, for example 03月07日  周五.
        textDate.setText(mMonth + "月" + mDay + "日  周" + mWay);
    }

    private void showRvDataDataList(String qid, String pid) {
        // Posts the selected date and both filters with the stored token in the flag header. Each
        // success builds a new layout manager and adapter for the grid instead of updating the old
        // one.
        OkHttpUtils.post().url("https://booking.example/api/zero/index").addHeader("flag", SPUtils.get(ZeroPointActivity.this, "token", "").toString()).addParams("year", year + "").addParams("month", mMonth + "").addParams("day", mDay + "").addParams("qid", qid).addParams("pid", pid).tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Failures are only logged, and the grid keeps whatever it showed before.
                Log.e("TAG", "零点首页1onError   " + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", "零点首页1onResponse   " + response);
                // The body is parsed twice: first as BeanBean to read the code, then as
                // RvZeroDataBean for the list.
                BeanBean beanBean = JsonUtils.parseByGson(response, BeanBean.class);
                // Code 4 clears the stored token and starts LoginActivity with NEW_TASK and
                // CLEAR_TASK, so the existing task, this screen included, is removed.
                if (beanBean.getCode().equals("4")) {
                    SPUtils.put(ZeroPointActivity.this, "token", "");
                    Intent intent1 = new Intent(ZeroPointActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent1);
                } else {
                    RvZeroDataBean rvZeroDataBean = JsonUtils.parseByGson(response, RvZeroDataBean.class);
                    // Only code 0 renders the grid. Any other code except 4 shows the server
                    // message as a short toast.
                    if (beanBean.getCode().equals("0")) {
                        // The outer list has one row per area entry, each holding its own grid of
                        // rooms.
                        rvDataList.setLayoutManager(new LinearLayoutManager(ZeroPointActivity.this));
                        RBaseAdapter<RvZeroDataBean.DataBean.ListBean> rBaseAdapter1 = new RBaseAdapter<RvZeroDataBean.DataBean.ListBean>(ZeroPointActivity.this, R.layout.item_zero_data_title_activity, rvZeroDataBean.getData().getList()) {
                            @Override
                            protected void fillItem(RViewHolder holder, RvZeroDataBean.DataBean.ListBean items, int position1) {
                                RecyclerView recyclerView = holder.itemView.findViewById(R.id.recyclerView);
                                TextView textTitle = holder.itemView.findViewById(R.id.text_title);
                                textTitle.setText("" + items.getName());
                                // Rows without an elegant list keep only their title; their inner
                                // grid gets no layout manager or adapter in this bind.
                                if (items.getElegant() == null) {
                                    return;
                                }
                                // The inner grid shows four rooms per row.
                                recyclerView.setLayoutManager(new GridLayoutManager(ZeroPointActivity.this, 4));
                                RBaseAdapter<RvZeroDataBean.DataBean.ListBean.ElegantBean> elegantBeanRBaseAdapter3 = new RBaseAdapter<RvZeroDataBean.DataBean.ListBean.ElegantBean>(ZeroPointActivity.this, R.layout.item_zero_data_activity, items.getElegant()) {
                                    @Override
                                    protected void fillItem(RViewHolder holder, final RvZeroDataBean.DataBean.ListBean.ElegantBean item, final int position1) {
                                        TextView textTitle = holder.itemView.findViewById(R.id.text_title);//标题
                                        LinearLayout lineNoon = holder.itemView.findViewById(R.id.line_noon);
                                        LinearLayout lineAfternoon = holder.itemView.findViewById(R.id.line_afternoon);
                                        TextView textNumber = holder.itemView.findViewById(R.id.text_number);//编号
                                        //午餐
                                        TextView textNoonName = holder.itemView.findViewById(R.id.text_noon_name);
                                        TextView textNoonDirector = holder.itemView.findViewById(R.id.text_noon_director);
                                        //是否签单
                                        TextView textNoonOver = holder.itemView.findViewById(R.id.text_noon_over);
                                        // Each cell shows the room name and its pid, then fills
                                        // the noon and evening halves independently from getNoon
                                        // and getAfternoon.
                                        textTitle.setText("" + item.getName());
                                        textNumber.setText("" + item.getPid());
                                        // Holds the last four digits of the slot's mobile for the
                                        // guest label.
                                        String mobileTail = "";
                                        // A non-null noon name means the slot has a guest to show.
                                        // A null name falls through to the grey empty-slot branch
                                        // below.
                                        if (item.getNoon().getName() != null) {
                                            textNoonDirector.setVisibility(View.VISIBLE);
                                            // When over is 1, past days always show the badge
                                            // without touching its background. Today and future
                                            // days show it in the red rounded style only when
                                            // content is non-empty, and hide it otherwise.
                                            if(item.getNoon().getOver()==1){
                                                if (type == 2) {
                                                    textNoonOver.setVisibility(View.VISIBLE);
                                                } else {
                                                    if (item.getNoon().getContent()!=null&&!item.getNoon().getContent().equals("")) {//不为空
                                                        textNoonOver.setVisibility(View.VISIBLE);
                                                        textNoonOver.setBackgroundDrawable(getResources().getDrawable(R.drawable.rect_radius15_ff0006));
                                                    } else {
                                                        textNoonOver.setVisibility(View.GONE);
                                                    }
                                                }
                                                // Keeps the last four characters of the mobile, so
                                                // 12345678901 gives 8901. Shorter values are kept
                                                // whole, and a null mobile becomes the
                                                // four-character text null.
                                                mobileTail = item.getNoon().getMobile() + "";
                                                if (mobileTail.length() > 4) {
                                                    mobileTail = mobileTail.substring(mobileTail.length() - 4, mobileTail.length());
                                                }
                                                // The label is the first character of the name, a
                                                // title chosen by sex (1 gives 先生, any other value
                                                // 女士), and the mobile tail. A name starting with A,
                                                // sex 1 and tail 8901 give A先生8901. The name must be
                                                // non-empty for substring(0, 1).
                                                String mNoonName1 = item.getNoon().getName().substring(0, 1);
                                                if (item.getNoon().getSex() == 1) {//男
                                                    mNoonName1 = mNoonName1 + "先生" + mobileTail;
                                                } else {//女
                                                    mNoonName1 = mNoonName1 + "女士" + mobileTail;
                                                }
                                                textNoonName.setText(mNoonName1);
                                                // The director's name is shown in corner brackets,
                                                // for example 【name】.
                                                textNoonDirector.setText("【" + item.getNoon().getDirector() + "】");
                                                // Status 1 paints color_FFCA00 behind the noon half;
                                                // every other status paints color_15D37D.
                                                if (item.getNoon().getStatus() == 1) {//预定
                                                    lineNoon.setBackgroundDrawable(getResources().getDrawable(R.color.color_FFCA00));
                                                } else {//空闲
                                                    lineNoon.setBackgroundDrawable(getResources().getDrawable(R.color.color_15D37D));
                                                }
                                            }else{
                                                // When over is not 1, past days hide the badge.
                                                // Today and future days show it in red only when
                                                // content is non-empty.
                                                if(type != 2){
                                                    if (item.getNoon().getContent()!=null&&!item.getNoon().getContent().equals("")) {//不为空
                                                        textNoonOver.setVisibility(View.VISIBLE);
                                                        textNoonOver.setBackgroundDrawable(getResources().getDrawable(R.drawable.rect_radius15_ff0006));
                                                    } else {
                                                        textNoonOver.setVisibility(View.GONE);
                                                    }
                                                }else{
                                                    textNoonOver.setVisibility(View.GONE);
                                                }
                                                // Builds the same four-digit tail and guest label as
                                                // the over branch above.
                                                mobileTail = item.getNoon().getMobile() + "";
                                                if (mobileTail.length() > 4) {
                                                    mobileTail = mobileTail.substring(mobileTail.length() - 4, mobileTail.length());
                                                }
                                                String mNoonName1 = item.getNoon().getName().substring(0, 1);
                                                if (item.getNoon().getSex() == 1) {//男

                                                    mNoonName1 = mNoonName1 + "先生" + mobileTail;
                                                } else {//女
                                                    mNoonName1 = mNoonName1 + "女士" + mobileTail;
                                                }
                                                textNoonName.setText(mNoonName1);
                                                textNoonDirector.setText("【" + item.getNoon().getDirector() + "】");
                                                // Uses the same status colours as the over branch.
                                                if (item.getNoon().getStatus() == 1) {//预定
                                                    lineNoon.setBackgroundDrawable(getResources().getDrawable(R.color.color_FFCA00));
                                                } else {//空闲
                                                    lineNoon.setBackgroundDrawable(getResources().getDrawable(R.color.color_15D37D));
                                                }
                                            }
                                        } else {
                                            // An empty noon slot gets a grey background, the
                                            // placeholder 午, and no director or badge.
                                            lineNoon.setBackgroundDrawable(getResources().getDrawable(R.color.color_C4C2C2));
                                            textNoonName.setText("午");
                                            textNoonDirector.setVisibility(View.GONE);
                                            textNoonOver.setVisibility(View.GONE);
                                        }
                                        TextView textAfternoonName = holder.itemView.findViewById(R.id.text_afternoon_name);
                                        TextView textAfternoonDirector = holder.itemView.findViewById(R.id.text_afternoon_director);
                                        //是否签单
                                        TextView textAfternoonOver = holder.itemView.findViewById(R.id.text_afternoon_over);
                                        // The evening half mirrors the noon half field for field,
                                        // reading getAfternoon instead of getNoon.
                                        if (item.getAfternoon().getName() != null) {
                                            textAfternoonDirector.setVisibility(View.VISIBLE);
                                            // Badge rules match the noon half: past days show the
                                            // badge whenever over is 1, and other days depend on
                                            // content.
                                            if(item.getAfternoon().getOver()==1){
                                                if (type == 2) {
                                                    textAfternoonOver.setVisibility(View.VISIBLE);
                                                } else {
                                                    if (item.getAfternoon().getContent()!=null&&!item.getAfternoon().getContent().equals("")) {//不为空
                                                        textAfternoonOver.setVisibility(View.VISIBLE);
                                                        textAfternoonOver.setBackgroundDrawable(getResources().getDrawable(R.drawable.rect_radius15_ff0006));
                                                    } else {
                                                        textAfternoonOver.setVisibility(View.GONE);
                                                    }
                                                }
                                                // mobileTail is reused here for the evening mobile
                                                // suffix. It is reassigned before use, so nothing
                                                // from the noon slot carries over.
                                                mobileTail = item.getAfternoon().getMobile() + "";
                                                if (mobileTail.length() > 4) {
                                                    mobileTail = mobileTail.substring(mobileTail.length() - 4, mobileTail.length());
                                                }
                                                // Builds the guest label exactly as for noon: first
                                                // character of the name, title by sex, then the
                                                // mobile tail.
                                                String mAfternoonName1 = item.getAfternoon().getName().substring(0, 1);
                                                if (item.getAfternoon().getSex() == 1) {//男

                                                    mAfternoonName1 = mAfternoonName1 + "先生" + mobileTail;
                                                } else {//女
                                                    mAfternoonName1 = mAfternoonName1 + "女士" + mobileTail;
                                                }
                                                textAfternoonName.setText(mAfternoonName1);
                                                textAfternoonDirector.setText("【" + item.getAfternoon().getDirector() + "】");

                                                // Status 1 paints color_FFCA00 behind the evening
                                                // half; any other status paints color_15D37D.
                                                if (item.getAfternoon().getStatus() == 1) {//预定
                                                    lineAfternoon.setBackgroundDrawable(getResources().getDrawable(R.color.color_FFCA00));
                                                } else {//空闲
                                                    lineAfternoon.setBackgroundDrawable(getResources().getDrawable(R.color.color_15D37D));
                                                }
                                            }else{
                                                // When over is not 1, past days hide the evening
                                                // badge and other days show it only for non-empty
                                                // content.
                                                if(type != 2){
                                                    if (item.getAfternoon().getContent()!=null&&!item.getAfternoon().getContent().equals("")) {//不为空
                                                        textAfternoonOver.setVisibility(View.VISIBLE);
                                                        textAfternoonOver.setBackgroundDrawable(getResources().getDrawable(R.drawable.rect_radius15_ff0006));
                                                    } else {
                                                        textAfternoonOver.setVisibility(View.GONE);
                                                    }
                                                }else{
                                                    textAfternoonOver.setVisibility(View.GONE);
                                                }
                                                // Builds the same tail and label as the over branch
                                                // above.
                                                mobileTail = item.getAfternoon().getMobile() + "";
                                                if (mobileTail.length() > 4) {
                                                    mobileTail = mobileTail.substring(mobileTail.length() - 4, mobileTail.length());
                                                }
                                                String mAfternoonName1 = item.getAfternoon().getName().substring(0, 1);
                                                if (item.getAfternoon().getSex() == 1) {//男

                                                    mAfternoonName1 = mAfternoonName1 + "先生" + mobileTail;
                                                } else {//女
                                                    mAfternoonName1 = mAfternoonName1 + "女士" + mobileTail;
                                                }
                                                textAfternoonName.setText(mAfternoonName1);
                                                textAfternoonDirector.setText("【" + item.getAfternoon().getDirector() + "】");
                                                if (item.getAfternoon().getStatus() == 1) {//预定
                                                    lineAfternoon.setBackgroundDrawable(getResources().getDrawable(R.color.color_FFCA00));
                                                } else {//空闲
                                                    lineAfternoon.setBackgroundDrawable(getResources().getDrawable(R.color.color_15D37D));
                                                }
                                            }
                                        } else {
                                            // An empty evening slot uses the grey background and
                                            // the placeholder 晚, with director and badge hidden.
                                            lineAfternoon.setBackgroundDrawable(getResources().getDrawable(R.color.color_C4C2C2));
                                            textAfternoonName.setText("晚");
                                            textAfternoonDirector.setVisibility(View.GONE);
                                            textAfternoonOver.setVisibility(View.GONE);
                                        }
                                        //午餐块状态
                                        lineNoon.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // When getJcklingdianck returns true, every tap on
                                                // this half is refused with the no-permission toast
                                                // before the day type is even checked.
                                                if (JurisdictionUtils.getJcklingdianck(ZeroPointActivity.this)) {
                                                    ToastUtils.longToast(ZeroPointActivity.this, "当前账号没有操作权限哦");
                                                    return;
                                                } else {
                                                    // On past days, a slot with a guest opens
                                                    // HistoryOrderDialog. A past slot without a guest
                                                    // only shows the cannot-book toast.
                                                    if (type == 2) {//历史午餐
                                                        //历史
                                                        if (item.getNoon().getName() != null) {
                                                            // If getLdchakanqb returns true, the dialog opens
                                                            // for any slot; otherwise getuserid must accept this
                                                            // slot's director_id. The trailing 1 is what the
                                                            // noon handler passes, where the evening handler
                                                            // passes 2.
                                                            if (JurisdictionUtils.getLdchakanqb(ZeroPointActivity.this)) {
                                                                HistoryOrderDialog.show(ZeroPointActivity.this, null, year, mMonth, mDay, "" + items.getId(), "" + item.getId(), "1");
                                                            } else {
                                                                if(JurisdictionUtils.getuserid(ZeroPointActivity.this,""+item.getNoon().getDirector_id())){
                                                                    HistoryOrderDialog.show(ZeroPointActivity.this, null, year, mMonth, mDay, "" + items.getId(), "" + item.getId(), "1");
                                                                }else{
                                                                    ToastUtils.longToast(ZeroPointActivity.this, "当前账号没有操作权限哦");
                                                                }
                                                            }
                                                        } else {
                                                            ToastUtils.longToast(ZeroPointActivity.this, "过去的时间不能预定哦！");
                                                        }
                                                    } else if (type == 3) {//预约
                                                        if (item.getNoon().getStatus() == 1) {//预定
                                                            if (JurisdictionUtils.getLdchakanqb(ZeroPointActivity.this)) {
                                                                // The dialog title joins the date, 午餐, the area name
                                                                // with 雅间 removed, and the room name. type and 4 are
                                                                // passed through, where the evening handler passes
                                                                // 5.
                                                                ReserveDialog.show(ZeroPointActivity.this, null, item.getNoon().getId() + "", year + "-" + mMonth + "-" + mDay + "午餐" + items.getName().replace("雅间", "") + item.getName(), type, 4);
                                                            } else {
                                                                if (JurisdictionUtils.getuserid(ZeroPointActivity.this, "" + item.getNoon().getDirector_id())) {
                                                                    ReserveDialog.show(ZeroPointActivity.this, null, item.getNoon().getId() + "", year + "-" + mMonth + "-" + mDay + "午餐" + items.getName().replace("雅间", "") + item.getName(), type, 4);
                                                                } else {
                                                                    ToastUtils.longToast(ZeroPointActivity.this, "当前账号没有操作权限哦");
                                                                }
                                                            }
                                                        } else if (item.getNoon().getStatus() == 2) {//签单

                                                            // Applies the same permission pair as status 1:
                                                            // getLdchakanqb, or else a director_id match through
                                                            // getuserid.
                                                            if (JurisdictionUtils.getLdchakanqb(ZeroPointActivity.this)) {
                                                                ZeroInformationDialog.show(ZeroPointActivity.this, null, item.getNoon().getId() + "", year + "-" + mMonth + "-" + mDay + "午餐" + items.getName().replace("雅间", "") + item.getName());
                                                            } else {
                                                                if (JurisdictionUtils.getuserid(ZeroPointActivity.this, "" + item.getNoon().getDirector_id())) {
                                                                    ZeroInformationDialog.show(ZeroPointActivity.this, null, item.getNoon().getId() + "", year + "-" + mMonth + "-" + mDay + "午餐" + items.getName().replace("雅间", "") + item.getName());
                                                                } else {
                                                                    ToastUtils.longToast(ZeroPointActivity.this, "当前账号没有操作权限哦");
                                                                }
                                                            }
                                                        } else {//空闲
                                                            // Starting a booking needs getAddzero to return
                                                            // true. The booking screen then receives the room
                                                            // id, room name, date, weekday label and 1 for noon.
                                                            if (!JurisdictionUtils.getAddzero(ZeroPointActivity.this)) {
                                                                ToastUtils.longToast(ZeroPointActivity.this, "当前账号没有操作权限哦");
                                                                return;
                                                            }
                                                            ZeroPointReserveActivity.start("" + item.getId(), item.getName(), year + "-" + mMonth + "-" + mDay, "  周" + mWay, "1");
                                                        }
                                                    } else {//当天
                                                        // Today uses the same status branches as future
                                                        // days, except that booking a free slot is also
                                                        // limited by the clock.
                                                        if (item.getNoon().getStatus() == 1) {//预定
                                                            if (JurisdictionUtils.getLdchakanqb(ZeroPointActivity.this)) {
                                                                ReserveDialog.show(ZeroPointActivity.this, null, item.getNoon().getId() + "", year + "-" + mMonth + "-" + mDay + "午餐" + items.getName().replace("雅间", "") + item.getName(), type, 4);
                                                            } else {
                                                                if (JurisdictionUtils.getuserid(ZeroPointActivity.this, "" + item.getNoon().getDirector_id())) {
                                                                    ReserveDialog.show(ZeroPointActivity.this, null, item.getNoon().getId() + "", year + "-" + mMonth + "-" + mDay + "午餐" + items.getName().replace("雅间", "") + item.getName(), type, 4);
                                                                } else {
                                                                    ToastUtils.longToast(ZeroPointActivity.this, "当前账号没有操作权限哦");
                                                                }
                                                            }
                                                        } else if (item.getNoon().getStatus() == 2) {//签单
                                                            if (JurisdictionUtils.getLdchakanqb(ZeroPointActivity.this)) {
                                                                ZeroInformationDialog.show(ZeroPointActivity.this, null, item.getNoon().getId() + "", year + "-" + mMonth + "-" + mDay + "午餐" + items.getName().replace("雅间", "") + item.getName());
                                                            } else {
                                                                if (JurisdictionUtils.getuserid(ZeroPointActivity.this, "" + item.getNoon().getDirector_id())) {
                                                                    ZeroInformationDialog.show(ZeroPointActivity.this, null, item.getNoon().getId() + "", year + "-" + mMonth + "-" + mDay + "午餐" + items.getName().replace("雅间", "") + item.getName());
                                                                } else {
                                                                    ToastUtils.longToast(ZeroPointActivity.this, "当前账号没有操作权限哦");
                                                                }
                                                            }
                                                        } else {//空闲
                                                            //在16:00之前可以预定，再之后就不能预定了
                                                            String currentTime = new SimpleDateFormat("HH:mm").format(new Date(System.currentTimeMillis()));
                                                            // Prefixing 00:00- and splitting on - leaves the
                                                            // current HH:mm at index 1, which is turned into
                                                            // minutes since midnight. For example, 15:30 gives
                                                            // 15 * 60 + 30 = 930.
                                                            String todays = "00:00-" + currentTime;
                                                            String[] mArray = todays.split("-");
                                                            int mHours = Integer.valueOf(mArray[1].split(":")[0]);
                                                            int mMinutes = Integer.valueOf(mArray[1].split(":")[1]);
                                                            int times = mHours * 60 + mMinutes;
                                                            // 960 is 16 * 60, so at 15:59 (959 minutes) the slot
                                                            // can still be booked, while at 16:00 (960) the
                                                            // closed toast is shown.
                                                            if (times < 960) {//现在时间是否早于16:00,如果早于，能预定。
                                                                if (!JurisdictionUtils.getAddzero(ZeroPointActivity.this)) {
                                                                    ToastUtils.longToast(ZeroPointActivity.this, "当前账号没有操作权限哦");
                                                                    return;
                                                                }
                                                                ZeroPointReserveActivity.start("" + item.getId(), item.getName(), year + "-" + mMonth + "-" + mDay, "  周" + mWay, "1");
                                                            } else {
                                                                ToastUtils.show(ZeroPointActivity.this, "已过预定时间段");
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        });
                                        //晚餐块状态
                                        lineAfternoon.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // The evening handler follows the same permission
                                                // gate and branches as noon. It passes 2 for
                                                // history, 5 for ReserveDialog and 2 for the booking
                                                // screen, and builds titles with 晚餐.
                                                if (JurisdictionUtils.getJcklingdianck(ZeroPointActivity.this)) {
                                                    ToastUtils.longToast(ZeroPointActivity.this, "当前账号没有操作权限哦");
                                                } else {
                                                    if (type == 2) {//历史
                                                        // A past evening slot with a guest opens history
                                                        // with slot code 2; an empty one only shows the
                                                        // cannot-book toast.
                                                        if (item.getAfternoon().getName() != null) {
                                                            if (JurisdictionUtils.getLdchakanqb(ZeroPointActivity.this)) {
                                                                HistoryOrderDialog.show(ZeroPointActivity.this, null, year, mMonth, mDay, "" + items.getId(), "" + item.getId(), "2");
                                                            } else {
                                                                if (JurisdictionUtils.getuserid(ZeroPointActivity.this, "" + item.getAfternoon().getDirector_id())) {
                                                                    HistoryOrderDialog.show(ZeroPointActivity.this, null, year, mMonth, mDay, "" + items.getId(), "" + item.getId(), "2");
                                                                } else {
                                                                    ToastUtils.longToast(ZeroPointActivity.this, "当前账号没有操作权限哦");
                                                                }
                                                            }
                                                        } else {
                                                            ToastUtils.longToast(ZeroPointActivity.this, "过去的时间不能预定哦！");
                                                        }
                                                    } else if (type == 3) {//预约
                                                        // On future days, status 1 for the evening slot
                                                        // opens ReserveDialog under the same permission pair
                                                        // as noon.
                                                        if (item.getAfternoon().getStatus() == 1) {//预定
                                                            if (JurisdictionUtils.getLdchakanqb(ZeroPointActivity.this)) {
                                                                ReserveDialog.show(ZeroPointActivity.this, null, item.getAfternoon().getId() + "", year + "-" + mMonth + "-" + mDay + "晚餐" + items.getName().replace("雅间", "") + item.getName(), type, 5);
                                                            } else {
                                                                if (JurisdictionUtils.getuserid(ZeroPointActivity.this, "" + item.getAfternoon().getDirector_id())) {
                                                                    ReserveDialog.show(ZeroPointActivity.this, null, item.getAfternoon().getId() + "", year + "-" + mMonth + "-" + mDay + "晚餐" + items.getName().replace("雅间", "") + item.getName(), type, 5);
                                                                } else {
                                                                    ToastUtils.longToast(ZeroPointActivity.this, "当前账号没有操作权限哦");
                                                                }
                                                            }
                                                        } else if (item.getAfternoon().getStatus() == 2) {//签单
                                                            if (JurisdictionUtils.getLdchakanqb(ZeroPointActivity.this)) {
                                                                ZeroInformationDialog.show(ZeroPointActivity.this, null, item.getAfternoon().getId() + "", year + "-" + mMonth + "-" + mDay + "晚餐" + items.getName().replace("雅间", "") + item.getName());
                                                            } else {
                                                                if (JurisdictionUtils.getuserid(ZeroPointActivity.this, "" + item.getAfternoon().getDirector_id())) {
                                                                    ZeroInformationDialog.show(ZeroPointActivity.this, null, item.getAfternoon().getId() + "", year + "-" + mMonth + "-" + mDay + "晚餐" + items.getName().replace("雅间", "") + item.getName());
                                                                } else {
                                                                    ToastUtils.longToast(ZeroPointActivity.this, "当前账号没有操作权限哦");
                                                                }
                                                            }
                                                        } else {//空闲
                                                            // A free future evening slot needs getAddzero before
                                                            // the booking screen opens with 2.
                                                            if (!JurisdictionUtils.getAddzero(ZeroPointActivity.this)) {
                                                                ToastUtils.longToast(ZeroPointActivity.this, "当前账号没有操作权限哦");
                                                                return;
                                                            }
                                                            ZeroPointReserveActivity.start("" + item.getId(), item.getName(), year + "-" + mMonth + "-" + mDay, "  周" + mWay, "2");
                                                        }
                                                    } else {//当天
                                                        // Today's evening slot uses the same status branches
                                                        // as the future evening slot above.
                                                        if (item.getAfternoon().getStatus() == 1) {//预定
                                                            if (JurisdictionUtils.getLdchakanqb(ZeroPointActivity.this)) {
                                                                ReserveDialog.show(ZeroPointActivity.this, null, item.getAfternoon().getId() + "", year + "-" + mMonth + "-" + mDay + "晚餐" + items.getName().replace("雅间", "") + item.getName(), type, 5);
                                                            } else {
                                                                if (JurisdictionUtils.getuserid(ZeroPointActivity.this, "" + item.getAfternoon().getDirector_id())) {
                                                                    ReserveDialog.show(ZeroPointActivity.this, null, item.getAfternoon().getId() + "", year + "-" + mMonth + "-" + mDay + "晚餐" + items.getName().replace("雅间", "") + item.getName(), type, 5);
                                                                } else {
                                                                    ToastUtils.longToast(ZeroPointActivity.this, "当前账号没有操作权限哦");
                                                                }
                                                            }
                                                        } else if (item.getAfternoon().getStatus() == 2) {//签单
                                                            if (JurisdictionUtils.getLdchakanqb(ZeroPointActivity.this)) {
                                                                ZeroInformationDialog.show(ZeroPointActivity.this, null, item.getAfternoon().getId() + "", year + "-" + mMonth + "-" + mDay + "晚餐" + items.getName().replace("雅间", "") + item.getName());
                                                            } else {
                                                                if (JurisdictionUtils.getuserid(ZeroPointActivity.this, "" + item.getAfternoon().getDirector_id())) {
                                                                    ZeroInformationDialog.show(ZeroPointActivity.this, null, item.getAfternoon().getId() + "", year + "-" + mMonth + "-" + mDay + "晚餐" + items.getName().replace("雅间", "") + item.getName());
                                                                } else {
                                                                    ToastUtils.longToast(ZeroPointActivity.this, "当前账号没有操作权限哦");
                                                                }
                                                            }
                                                        } else {//空闲
                                                            //在23:59之前可以预定，再之后就不能预定了
                                                            String currentTime = new SimpleDateFormat("HH:mm").format(new Date(System.currentTimeMillis()));
                                                            // Parses HH:mm into minutes since midnight the same
                                                            // way as the noon handler.
                                                            String todays = "00:00-" + currentTime;
                                                            String[] mArray = todays.split("-");
                                                            int mHours = Integer.valueOf(mArray[1].split(":")[0]);
                                                            int mMinutes = Integer.valueOf(mArray[1].split(":")[1]);
                                                            int times = mHours * 60 + mMinutes;
                                                            // 1439 is 23 * 60 + 59, so booking stays open
                                                            // through 23:58 (1438 minutes) and is refused during
                                                            // the 23:59 minute.
                                                            if (times < 1439) {//现在时间是否早于23:59,如果早于，能预定。
                                                                if (!JurisdictionUtils.getAddzero(ZeroPointActivity.this)) {
                                                                    ToastUtils.longToast(ZeroPointActivity.this, "当前账号没有操作权限哦");
                                                                    return;
                                                                }
                                                                ZeroPointReserveActivity.start("" + item.getId(), item.getName(), year + "-" + mMonth + "-" + mDay, "  周" + mWay, "2");
                                                            } else {
                                                                ToastUtils.show(ZeroPointActivity.this, "已过预定时间段");
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        });

                                    }

                                    @Override
                                    protected int getViewType(RvZeroDataBean.DataBean.ListBean.ElegantBean bean, int position) {
                                        // Every room cell uses a single view type.
                                        return 0;
                                    }
                                };
                                // A fresh inner adapter is attached on every bind, so a recycled
                                // row shows the rooms of the area currently being bound.
                                recyclerView.setAdapter(elegantBeanRBaseAdapter3);
                            }

                            @Override
                            protected int getViewType(RvZeroDataBean.DataBean.ListBean bean, int position) {
                                // Every area row uses a single view type.
                                return 0;
                            }
                        };
                        // Replaces the outer adapter with one built over the newly parsed list.
                        rvDataList.setAdapter(rBaseAdapter1);
                    } else {
                        ToastUtils.shortToast(ZeroPointActivity.this, beanBean.getMsg() + "");
                    }
                }
            }
        });
    }

    /**
     * Holds the room strip adapter. It is created only after a successful tab load. The tab
     * listener calls it, and both are set up in the same callback before any tab tap can arrive.
     */
    RBaseAdapter<ZeroPointTabRvBean> rBaseAdapter;

    /**
     * Builds the horizontal room strip over mRvList. It runs once, at the end of a successful tab
     * load.
     */
    private void showRvDataList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTabList.setLayoutManager(linearLayoutManager);
        rBaseAdapter = new RBaseAdapter<ZeroPointTabRvBean>(this, R.layout.item_zero_activity, mRvList) {
            @Override
            protected void fillItem(RViewHolder holder, final ZeroPointTabRvBean item, final int position) {
                TextView textNumber = holder.itemView.findViewById(R.id.text_number);
                LinearLayout line = holder.itemView.findViewById(R.id.line);
                textNumber.setText(item.getName());
                // Highlighted rooms use icon_top_item_bg as background; the others use
                // icon_zero_bg.
                if (item.isaBoolean()) {
                    line.setBackgroundDrawable(getResources().getDrawable(R.mipmap.icon_top_item_bg));
                } else {
                    line.setBackgroundDrawable(getResources().getDrawable(R.mipmap.icon_zero_bg));
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap toggles the room filter. Tapping a highlighted room clears every
                        // highlight and sets pid to empty. Tapping any other room makes it the
                        // only highlighted one and uses its id as pid. Tapping room 5 twice thus
                        // sets pid to 5 and then back to empty.
                        if (item.isaBoolean()) {//点亮在
                            for (ZeroPointTabRvBean tabRvBean : mRvList) {
                                tabRvBean.setaBoolean(false);
                            }
                            mRvList.get(position).setaBoolean(false);
                            pid = "";
                        } else {//没点亮在
                            //点拿房间的id更新下面房间的数据
                            for (ZeroPointTabRvBean tabRvBean : mRvList) {
                                tabRvBean.setaBoolean(false);
                            }
                            pid = item.getId() + "";
                            mRvList.get(position).setaBoolean(true);
                        }
                        // Redraws the strip before reloading, so the highlight matches the filter
                        // being requested.
                        notifyDataSetChanged();
                        // The grid reload keeps the current area filter qid together with the new
                        // pid.
                        showRvDataDataList(qid, pid);
                    }
                });
            }

            @Override
            protected int getViewType(ZeroPointTabRvBean bean, int position) {
                // Every room strip cell uses a single view type.
                return 0;
            }
        };
        rvTabList.setAdapter(rBaseAdapter);
    }

    //获取区域列表
    private void showTab() {
        // Loads the areas and rooms once, with only the token header and no date or filter params.
        OkHttpUtils.post().url("https://booking.example/api/zero/elegant").addHeader("flag", SPUtils.get(ZeroPointActivity.this, "token", "").toString()).tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "零点首页TABonError   " + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", "零点首页TABonResponse   " + response);
                // Codes are handled as in the grid request: 4 logs out and 0 builds. Any other
                // code leaves the tabs and strip empty without a message.
                BeanBean beanBean = JsonUtils.parseByGson(response, BeanBean.class);
                if (beanBean.getCode().equals("4")) {
                    SPUtils.put(ZeroPointActivity.this, "token", "");
                    Intent intent1 = new Intent(ZeroPointActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent1);
                } else {
                    ZeroPointTabBean zeroPointTabBean = JsonUtils.parseByGson(response, ZeroPointTabBean.class);
                    if (beanBean.getCode().equals("0")) {
                        // Stored so that tab positions can be mapped back to area ids.
                        mTitles = zeroPointTabBean.getData().getArea();
                        // Every room starts unhighlighted, which matches the empty starting pid.
                        for (int i = 0; i < zeroPointTabBean.getData().getList().size(); i++) {
                            ZeroPointTabRvBean zeroPointTabRvBean = new ZeroPointTabRvBean();
                            zeroPointTabRvBean.setId(zeroPointTabBean.getData().getList().get(i).getId() + "");
                            zeroPointTabRvBean.setName(zeroPointTabBean.getData().getList().get(i).getName());
                            zeroPointTabRvBean.setaBoolean(false);
                            mRvList.add(zeroPointTabRvBean);
                        }
                        // Tab 0 is the all-areas entry (全部), so area tabs start at position 1.
                        tabsPending.addTab(tabsPending.newTab().setText("全部"));
                        for (ZeroPointTabBean.DataBean.AreaBean area : mTitles) {
                            tabsPending.addTab(tabsPending.newTab().setText(area.getName()));
                        }
                        // The listener is attached after the tabs are added, so the automatic
                        // selection of the first tab during addTab does not trigger a request.
                        tabsPending.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                            @Override
                            public void onTabSelected(TabLayout.Tab tab) {
                                int tabPosition = tab.getPosition();
                                // Position 0 clears the area filter. Position 2, for example, maps
                                // to mTitles.get(1).getId().
                                if (tabPosition == 0) {
                                    qid = "";
                                } else {
                                    qid = "" + mTitles.get(tabPosition - 1).getId();
                                }
                                // Reloads the grid with the new area while keeping the room
                                // filter, then redraws the room strip.
                                showRvDataDataList(qid, pid);
                                rBaseAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onTabUnselected(TabLayout.Tab tab) {
                            }

                            @Override
                            public void onTabReselected(TabLayout.Tab tab) {
                            }
                        });
                        // The room strip is built last, once mRvList has been filled from this
                        // response.
                        showRvDataList();
                    }
                }
            }
        });
    }

    private void showDate() {
        // The initial date comes from the device clock through Calendar's default instance.
        Calendar calendar = Calendar.getInstance(); // 当期日期
        year = "" + calendar.get(Calendar.YEAR); // 获取年份
        int day = calendar.get(Calendar.DATE);
        // Pads the day to two digits, so 7 becomes 07.
        if (day < 10) {
            mDay = "0" + day;
        } else {
            mDay = day + "";
        }
        mWay = String.valueOf(calendar.get(Calendar.DAY_OF_WEEK)); // 获取周几
        // Calendar.MONTH counts from 0, so 1 is added; month 0 becomes 01 after padding.
        int month = calendar.get(Calendar.MONTH) + 1;
        if (month < 10) {
            mMonth = "0" + month; // 获取月份
        } else {
            mMonth = month + "";
        }
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. Each value is replaced by
        // the matching Chinese weekday character.
        if ("1".equals(mWay)) {
            mWay = "日";
        } else if ("2".equals(mWay)) {
            mWay = "一";
        } else if ("3".equals(mWay)) {
            mWay = "二";
        } else if ("4".equals(mWay)) {
            mWay = "三";
        } else if ("5".equals(mWay)) {
            mWay = "四";
        } else if ("6".equals(mWay)) {
            mWay = "五";
        } else if ("7".equals(mWay)) {
            mWay = "六";
        }
        // This sets the same label format that showDateTime uses, without computing type. type
        // keeps its initial value of 1, which is today.
        textDate.setText(mMonth + "月" + mDay + "日  周" + mWay);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen, including from the booking screen or the calendar, reloads
        // the grid with the current date and both filters.
        showRvDataDataList(qid, pid);
    }

    /**
     * Holds the day class: 1 is today, 2 a past day, 3 a future day. showDateTime sets it, and
     * cell badges and slot taps read it.
     */
    private int type = 1;//2、历史   1、当前   3只能预定时间段

    /**
     * 接收日期选择及刷新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBusBean event) {
        // Events of type 3 carry a yyyy-MM-dd starttime that replaces the selected date. Type 9
        // only reloads the grid, and other types are ignored. MAIN delivery lets the handler touch
        // views directly.
        if (event != null) {
            if (event.getType() == 3) {
                // The split parts are stored as given, so their padding follows the sender's text.
                String[] s = event.getStarttime().split("-");
                year = s[0] + "";
                mMonth = s[1] + "";
                mDay = s[2] + "";
                // The weekday number is mapped with the same table as showDate, from 1 for 日 to 7
                // for 六.
                int mWays = DateUtils.getDayofWeek(event.getStarttime());
                if (mWays == 1) {
                    mWay = "日";
                } else if (mWays == 2) {
                    mWay = "一";
                } else if (mWays == 3) {
                    mWay = "二";
                } else if (mWays == 4) {
                    mWay = "三";
                } else if (mWays == 5) {
                    mWay = "四";
                } else if (mWays == 6) {
                    mWay = "五";
                } else if (mWays == 7) {
                    mWay = "六";
                }
                // showDateTime recomputes type and the header label before the reload, so cells
                // render for the new day class.
                showDateTime();
                showRvDataDataList(qid, pid);
            }else if(event.getType()==9){
                showRvDataDataList(qid, pid);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the registration done in doWork.
        EventBus.getDefault().unregister(this);//解除订阅
    }
}
