/*
 * Shows a statistics dashboard for one year and month, with two tabs. Tab 0 posts to the index
 * endpoint and fills six counters, the trend list, the banquet-type and hall-usage bars, and the
 * customer-source list and pie. Tab 1 posts to the zero endpoint and fills three counters, the
 * line chart, and the same source list and pie. doWork sets the current month, adds the tabs and
 * calls showMaterialView. That call finds the logged-in user in the view list, stores a manager id
 * and display name for one or both tabs, and then loads the current tab. The fields year, month,
 * tab_type, manager_id, manager_zero_id, name1 and name2 are shared: the tab listener, time picker
 * and selection dialog change them before each reload. Any response with code "4" clears the
 * stored token and opens LoginActivity in a new, cleared task.
 */
package com.example.hotel_lxy.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.example.hotel_lxy.R;
import com.example.hotel_lxy.application.ARouterPath;
import com.example.hotel_lxy.bean.BeanBean;
import com.example.hotel_lxy.bean.DataIndexBean;
import com.example.hotel_lxy.bean.ZeroSpSourceBean;
import com.example.hotel_lxy.ui.dialog.DataSelectionDialog;
import com.example.hotel_lxy.utils.EmptyUtils;
import com.example.hotel_lxy.utils.JurisdictionUtils;
import com.example.hotel_lxy.utils.MyMarkerView;
import com.example.hotel_lxy.utils.SPUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.material.tabs.TabLayout;
import com.ysxsoft.common_base.base.BaseActivity;
import com.ysxsoft.common_base.base.RBaseAdapter;
import com.ysxsoft.common_base.base.RViewHolder;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.ysxsoft.common_base.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

/**
 * getLayoutId supplies the layout and onCreate binds the annotated views. The doWork override
 * wires the listeners and starts the first load, which then chains into further requests.
 */
public class DataActivity extends BaseActivity {

    /**
     * Closes the activity; its click listener is set in doWork.
     */
    @BindView(R.id.back)
    ImageView back;
    /**
     * Toggles between the trend chart and the detail list. Its current text is the state that
     * onViewClicked branches on. In tab 1 it holds a note that matches neither branch, so tapping
     * it there does nothing.
     */
    @BindView(R.id.text_line)
    TextView textLine;
    @BindView(R.id.text_line_data)
    TextView textLineData;
    /**
     * Shows the selected year and month. Tapping it opens the year-month picker built in
     * initTimePicker1.
     */
    @BindView(R.id.text_year_mouth)
    TextView textYearMouth;
    /**
     * The first of three counter tiles. Both tabs use the tiles, and the tab listener swaps their
     * backgrounds and titles.
     */
    @BindView(R.id.line_one)
    LinearLayout lineOne;
    @BindView(R.id.text_one_number)
    TextView textOneNumber;
    @BindView(R.id.text_one_title)
    TextView textOneTitle;
    @BindView(R.id.line_two)
    LinearLayout lineTwo;
    @BindView(R.id.text_two_number)
    TextView textTwoNumber;
    @BindView(R.id.text_two_title)
    TextView textTwoTitle;
    @BindView(R.id.line_three)
    LinearLayout lineThree;
    @BindView(R.id.text_three_number)
    TextView textThreeNumber;
    @BindView(R.id.text_three_title)
    TextView textThreeTitle;
    /**
     * Background images for the three tiles, loaded through Glide on each tab switch.
     */
    @BindView(R.id.img_one_bg)
    ImageView imgOneBg;
    @BindView(R.id.img_two_bg)
    ImageView imgTwoBg;
    @BindView(R.id.img_three_bg)
    ImageView imgThreeBg;
    @BindView(R.id.text_year)
    TextView textYear;
    /**
     * One line chart shared by both tabs. In tab 0 it starts hidden and appears only through the
     * text_line toggle; in tab 1 it is always visible.
     */
    @BindView(R.id.demo_linechart)
    LineChart demoLinechart;
    /**
     * Container for the trend detail list. It is always shown or hidden together with relaRvData,
     * and opposite to the chart.
     */
    @BindView(R.id.line_rv_data)
    LinearLayout lineRvData;
    @BindView(R.id.rv_trend_data)
    RecyclerView rvTrendData;
    @BindView(R.id.text_yanhui)
    TextView textYanhui;
    @BindView(R.id.rv_banquet_type)
    RecyclerView rvBanquetType;
    @BindView(R.id.text_office)
    TextView textOffice;
    @BindView(R.id.rv_banquet_office_type)
    RecyclerView rvBanquetOfficeType;
    @BindView(R.id.text_kh)
    TextView textKh;
    @BindView(R.id.rv_customer_type)
    RecyclerView rvCustomerType;
    /**
     * Customer-source pie; its center shows the raw total of source counts.
     */
    @BindView(R.id.pie)
    PieChart pie;
    /**
     * Shows the name of the manager whose data is displayed. Tapping it opens the selection dialog
     * when the account has the permission for the current tab.
     */
    @BindView(R.id.text_view)
    TextView textView;
    /**
     * Its tabs are added in doWork from mlist, so tab position 0 is the first title and position 1
     * the second.
     */
    @BindView(R.id.tabs_pending)
    TabLayout tabsPending;
    /**
     * lineFour, lineFive, lineSix and their numbers show the extra tab 0 figures and are hidden in
     * tab 1.
     */
    @BindView(R.id.line_four)
    LinearLayout lineFour;
    @BindView(R.id.text_four_number)
    TextView textFourNumber;
    @BindView(R.id.line_five)
    LinearLayout lineFive;
    @BindView(R.id.text_five_number)
    TextView textFiveNumber;
    @BindView(R.id.line_six)
    LinearLayout lineSix;
    @BindView(R.id.text_six_number)
    TextView textSixNumber;
    @BindView(R.id.text_money)
    TextView textMoney;
    @BindView(R.id.line_type)
    LinearLayout lineType;
    @BindView(R.id.line_office)
    LinearLayout lineOffice;
    @BindView(R.id.rela_rv_data)
    RelativeLayout relaRvData;
    /**
     * Shown only while the chart is visible through the text_line toggle.
     */
    @BindView(R.id.text_canshu)
    TextView textCanshu;
    @BindView(R.id.line2)
    LinearLayout line2;
    /**
     * Tab titles; their list order fixes the tab positions that become tab_type.
     */
    List<String> mlist = new ArrayList<>();
    /**
     * 0 selects the banquet tab and 1 the zero tab. Every reload path reads it to choose the
     * endpoint, and to choose between manager_id and manager_zero_id.
     */
    int tab_type = 0;
    /**
     * year is a four-digit string. name1 is the display name for tab 0's manager and name2 the one
     * for tab 1.
     */
    private String year, name1, name2;
    /**
     * month is always two digits, for example "03". manager_id is sent by showindex and
     * manager_zero_id by showZero; both stay null until showMaterialView's response or the dialog
     * sets them.
     */
    private String month, manager_id, manager_zero_id;
    /**
     * Pie entries, cleared and refilled on each showSourcePie call.
     */
    List<PieEntry> list = new ArrayList<>();
    /**
     * Set to true only by the tab listener, when the account lacks permission for the tab just
     * selected. Nothing sets it back to false.
     */
    private boolean currentTabOnly = false;
    /**
     * These give the year and the two-digit month, the plain numbers the picker callback stores in
     * year and month.
     */
    SimpleDateFormat myFmt_year = new SimpleDateFormat("yyyy");
    SimpleDateFormat myFmt_month = new SimpleDateFormat("MM");
    /**
     * Five slice colors; showSourcePie picks one per entry by index % 5.
     */
    private int[] pieColors = {
            Color.parseColor("#15D37D"), Color.parseColor("#FB8638"), Color.parseColor("#6767FF"), Color.parseColor("#76B7FF"), Color.parseColor("#FFCA00")

    };

    /**
     * Navigates through ARouter with no extras, so the screen always opens on the current month.
     */
    public static void start() {
        ARouter.getInstance().build(ARouterPath.getDataActivity()).navigation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds every @BindView field and the @OnClick method to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    public void doWork() {
        super.doWork();
        // Back simply finishes the activity; no request is cancelled here.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        mlist.add("宴会数据");
        mlist.add("零点数据");
        for (String data : mlist) {
            tabsPending.addTab(tabsPending.newTab().setText(data));
        }
        // The underline marks textLine as a tappable toggle in tab 0; tab 1 removes it.
        textLine.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
        textLine.getPaint().setAntiAlias(true);// 抗锯齿

        //当前系统时间
        Calendar ca = Calendar.getInstance();
        //获取年
        year = ca.get(Calendar.YEAR) + "";
        // Calendar.MONTH counts from 0, so one is added and single digits are zero-padded. March
        // gives 2 + 1 = 3, stored as "03"; October gives 9 + 1 = 10, stored as "10".
        if (ca.get(Calendar.MONTH) + 1 >= 10) {
            month = ca.get(Calendar.MONTH) + 1 + "";
        } else {
            month = "0" + (ca.get(Calendar.MONTH) + 1);
        }
        // The titles use year and month as computed above; the picker callback rewrites the same
        // views after a new choice.
        textYearMouth.setText(year + "年" + month + "月");
        textLineData.setText(year + "年" + month + "月数据看板");
        textYear.setText(year + "年成交订单趋势图");
        textYanhui.setText(year + "年" + month + "月宴会类型统计图");
        textOffice.setText(year + "年" + month + "月宴会厅使用统计图");
        textKh.setText(year + "年" + month + "月客户来源统计图");
        // First load. currentTabOnly is still false here, so both manager pairs receive the
        // logged-in user before tab 0 (tab_type 0) is requested.
        showMaterialView();
        tabsPending.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The position is 0 or 1, matching the order of mlist.
                int position = tab.getPosition();
                if (EmptyUtils.isNotEmpty(position)) {
                    if (position == 0) {//宴会数据
                        tab_type = 0;
                        // Without banquet-data permission, currentTabOnly is set and
                        // showMaterialView resolves the logged-in user into manager_id and name1
                        // only. Its callback then loads this tab, and showindex below is also
                        // called. With permission, the name kept for this tab is shown again.
                        if (!JurisdictionUtils.getSaybanquetdata(DataActivity.this)) {
                            currentTabOnly = true;
                            showMaterialView();
                        } else {
                            textView.setText(name1);
                        }
                        // Restores tab 0's tile backgrounds and titles, which tab 1 replaced.
                        lineOne.setBackgroundDrawable(getResources().getDrawable(R.mipmap.icon_yd));
                        lineTwo.setBackgroundDrawable(getResources().getDrawable(R.mipmap.icon_jd));
                        lineThree.setBackgroundDrawable(getResources().getDrawable(R.mipmap.icon_qk_dd));
                        textOneTitle.setText("预订订单");
                        textTwoTitle.setText("结单订单");
                        textThreeTitle.setText("潜客订单");

                        Glide.with(DataActivity.this).load(R.mipmap.icon_data_yd).into(imgOneBg);
                        Glide.with(DataActivity.this).load(R.mipmap.icon_data_jd).into(imgTwoBg);
                        Glide.with(DataActivity.this).load(R.mipmap.icon_data_qk).into(imgThreeBg);

                        // Resets the toggle to list mode, with the text "趋势图", the list visible
                        // and the chart hidden. This matches how onViewClicked reads that text.
                        textLine.setText("趋势图");
                        textLine.setTextColor(getResources().getColor(R.color.color_4E73EB));
                        lineFour.setVisibility(View.VISIBLE);
                        lineFive.setVisibility(View.VISIBLE);
                        lineSix.setVisibility(View.VISIBLE);
                        lineRvData.setVisibility(View.VISIBLE);
                        relaRvData.setVisibility(View.VISIBLE);
                        lineType.setVisibility(View.VISIBLE);
                        line2.setVisibility(View.VISIBLE);
                        textMoney.setVisibility(View.VISIBLE);
                        lineOffice.setVisibility(View.VISIBLE);
                        demoLinechart.setVisibility(View.GONE);
                        textLine.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
                        textLine.getPaint().setAntiAlias(true);// 抗锯齿

                        // Reloads tab 0 with the current year, month and its own manager id.
                        showindex(year, month, manager_id);
                    } else if (position == 1) {//零点数据
                        tab_type = 1;
                        // Same permission handling as tab 0, but it checks the zero-data
                        // permission and restores name2.
                        if (!JurisdictionUtils.getSayzerodata(DataActivity.this)) {
                            currentTabOnly = true;
                            showMaterialView();
                        } else {
                            textView.setText(name2);
                        }
                        lineOne.setBackgroundDrawable(getResources().getDrawable(R.mipmap.icon_data_jdje));
                        lineTwo.setBackgroundDrawable(getResources().getDrawable(R.mipmap.icon_qk_dd));
                        lineThree.setBackgroundDrawable(getResources().getDrawable(R.mipmap.icon_jd));
                        textOneTitle.setText("预订单数");
                        textTwoTitle.setText("有效预订数");
                        textThreeTitle.setText("翻台次数");

                        Glide.with(DataActivity.this).load(R.mipmap.icon_data_td_img).into(imgOneBg);
                        Glide.with(DataActivity.this).load(R.mipmap.icon_data_yd).into(imgTwoBg);
                        Glide.with(DataActivity.this).load(R.mipmap.icon_data_qk).into(imgThreeBg);
                        // This note matches neither toggle text in onViewClicked, so tapping
                        // textLine has no effect in tab 1. Setting the flags to 0 removes the
                        // underline.
                        textLine.setText("注：有效预订订单=入座订单");
                        textLine.setTextColor(getResources().getColor(R.color.color_5B5B5B));
                        // Tab 1 shows only the chart and hides the detail list and every
                        // banquet-only section.
                        lineRvData.setVisibility(View.GONE);
                        relaRvData.setVisibility(View.GONE);
                        demoLinechart.setVisibility(View.VISIBLE);
                        lineType.setVisibility(View.GONE);
                        lineFour.setVisibility(View.GONE);
                        lineFive.setVisibility(View.GONE);
                        lineSix.setVisibility(View.GONE);
                        line2.setVisibility(View.GONE);
                        textMoney.setVisibility(View.GONE);
                        lineOffice.setVisibility(View.GONE);
                        textLine.getPaint().setFlags(0); // 无下划线
                        // Reloads tab 1 with its own manager id, which stays separate from tab
                        // 0's.
                        showZero(year, month, manager_zero_id);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    //零点数据看板
    private void showZero(final String year, final String month, String managerId) {
        OkHttpUtils.post()
                .url("https://api.hotel.example/api/Material/zero")
                .addHeader("flag", SPUtils.get(mContext, "token", "").toString())
                .addParams("year", year)
                .addParams("month", month)
                .addParams("manager_id", managerId)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "零点数据onError   " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "零点数据onResponse   " + response);
                        BeanBean baseBean = JsonUtils.parseByGson(response, BeanBean.class);
                        // Code "4" clears the token and starts LoginActivity with NEW_TASK and
                        // CLEAR_TASK, which removes this activity from the task. The return skips
                        // all parsing.
                        if (baseBean.getCode().equals("4")) {
                            SPUtils.put(mContext, "token", "");
                            Intent intent = new Intent(mContext, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            return;
                        }
                        if (baseBean.getCode().equals("0")) {
                            // The response is parsed a second time, now as the full DataIndexBean;
                            // the first parse only reads the code.
                            DataIndexBean indexBean = JsonUtils.parseByGson(response, DataIndexBean.class);
                            DataIndexBean.DataBean data = indexBean.getData();
                            textOneNumber.setText(data.getScheduled() + "");//预订单数
                            textTwoNumber.setText(data.getEffective() + "");//有效预订数
                            textThreeNumber.setText(data.getOverturn() + "");//翻台次数

                            // One trend list feeds both the chart and the detail list, although
                            // tab 1 keeps that list hidden.
                            List<DataIndexBean.DataBean.TrendBean> trend = indexBean.getData().getTrend();//折线图
                            List<DataIndexBean.DataBean.SourcesBean> sources = indexBean.getData().getSources();//客户来源
                            setchartData(demoLinechart, trend);
                            showRvDate(trend);//数据详情
                            showDateCustomer(sources);//客户来源

                            // The pie is rebuilt from the same sources list that fills the
                            // customer list.
                            showSourcePie(sources);//饼状图
                        }
                    }
                });
    }

    //宴会数据看板
    private void showindex(final String year, final String month, String managerId) {

        OkHttpUtils.post()
                .url("https://api.hotel.example/api/Material/index")
                .addHeader("flag", SPUtils.get(mContext, "token", "").toString())
                .addParams("year", year)
                .addParams("month", month)
                .addParams("manager_id", managerId)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "宴会数据onError   " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "宴会数据onResponse   " + response);
                        BeanBean baseBean = JsonUtils.parseByGson(response, BeanBean.class);
                        if (baseBean.getCode().equals("4")) {
                            SPUtils.put(mContext, "token", "");
                            Intent intent = new Intent(mContext, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            return;
                        }
                        if (baseBean.getCode().equals("0")) {
                            DataIndexBean indexBean = JsonUtils.parseByGson(response, DataIndexBean.class);
                            DataIndexBean.DataBean data = indexBean.getData();
                            textOneNumber.setText(data.getScheduled() + "");//预订订单
                            textTwoNumber.setText(data.getCheck() + "");//结单订单
                            textThreeNumber.setText(data.getSubmersible() + "");//潜客订单
                            // These three values appear only in tab 0, in lineFour through
                            // lineSix.
                            textFourNumber.setText(data.getDeposit() + "");
                            textFiveNumber.setText(data.getCheck_money() + "");
                            textSixNumber.setText(data.getRetired() + "");

                            List<DataIndexBean.DataBean.TrendBean> trend = indexBean.getData().getTrend();//折线图
                            List<DataIndexBean.DataBean.BanquetTypeBean> banquet_type = indexBean.getData().getBanquet_type();//宴会类型
                            List<DataIndexBean.DataBean.BanquetBean> banquet = indexBean.getData().getBanquet();//宴会厅使用
                            List<DataIndexBean.DataBean.SourcesBean> sources = indexBean.getData().getSources();//客户来源
                            // Both charts are filled on every load, so toggling later needs no new
                            // request.
                            setchartData(demoLinechart, trend);
                            showRvDate(trend);//数据详情
                            showRvBanquetType(banquet_type);//宴会类型
                            showRvBanquetOfficeType(banquet);//宴会厅使用
                            showDateCustomer(sources);//客户来源

                            showSourcePie(sources);//饼状图
                        }
                    }
                });
    }

    /**
     * Posts with only the token header and receives the selectable users. The loop finds the entry
     * whose id equals the logged-in id and stores that entry's id and name. The matching pair is
     * then sent to the current tab's endpoint. If no entry matches, the ids keep their earlier
     * values, which are null on the first run, and the load still happens.
     */
    private void showMaterialView() {
        OkHttpUtils.post()
                .url("https://api.hotel.example/api/zero/view")
                .addHeader("flag", SPUtils.get(mContext, "token", "").toString())
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "客户来源onError   " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "客户来源onResponse   " + response);
                        BeanBean baseBean = JsonUtils.parseByGson(response, BeanBean.class);
                        if (baseBean.getCode().equals("4")) {
                            SPUtils.put(mContext, "token", "");
                            Intent intent = new Intent(mContext, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            return;
                        }
                        // Parsed before the code check; its list is used only when the code is
                        // "0".
                        ZeroSpSourceBean zeroSpSourceBean = JsonUtils.parseByGson(response, ZeroSpSourceBean.class);
                        if (baseBean.getCode().equals("0")) {
                            // The saved id is compared with the item id turned into a string, so a
                            // numeric id of 12 matches the stored "12".
                            String userId = SPUtils.get(DataActivity.this, "id", "").toString();
                            List<ZeroSpSourceBean.DataBean.ListBean> list = zeroSpSourceBean.getData().getList();
                            for (int i = 0; i < list.size(); i++) {
                                if (userId.equals(list.get(i).getId() + "")) {
                                    // An entry's name is used when present; otherwise its username
                                    // is used, stored in the same fields the same way.
                                    if (zeroSpSourceBean.getData().getList().get(i).getName() != null) {
                                        //有参数时
                                        if (currentTabOnly) {
                                            // While currentTabOnly is false (the first load), both tabs
                                            // take this user. Once a tab switch has set it, only
                                            // the current tab's pair is replaced.
                                            if (tab_type == 0) {
                                                manager_id = zeroSpSourceBean.getData().getList().get(i).getId() + "";
                                                name1 = zeroSpSourceBean.getData().getList().get(i).getName();
                                            } else {
                                                manager_zero_id = zeroSpSourceBean.getData().getList().get(i).getId() + "";
                                                name2 = zeroSpSourceBean.getData().getList().get(i).getName();
                                            }

                                        } else {  //没有参数时
                                            name1 = zeroSpSourceBean.getData().getList().get(i).getName();
                                            name2 = zeroSpSourceBean.getData().getList().get(i).getName();
                                            manager_id = zeroSpSourceBean.getData().getList().get(i).getId() + "";
                                            manager_zero_id = zeroSpSourceBean.getData().getList().get(i).getId() + "";
                                        }

                                        // The label always shows the matched user, whichever tab
                                        // is current.
                                        textView.setText(zeroSpSourceBean.getData().getList().get(i).getName() + "");
                                    } else {
                                        //有参数时
                                        if (currentTabOnly) {
                                            if (tab_type == 0) {
                                                manager_id = zeroSpSourceBean.getData().getList().get(i).getId() + "";
                                                name1 = zeroSpSourceBean.getData().getList().get(i).getUsername();
                                            } else {
                                                manager_zero_id = zeroSpSourceBean.getData().getList().get(i).getId() + "";
                                                name2 = zeroSpSourceBean.getData().getList().get(i).getUsername();
                                            }
                                        } else {  //没有参数时
                                            name1 = zeroSpSourceBean.getData().getList().get(i).getUsername();
                                            name2 = zeroSpSourceBean.getData().getList().get(i).getUsername();
                                            manager_id = zeroSpSourceBean.getData().getList().get(i).getId() + "";
                                            manager_zero_id = zeroSpSourceBean.getData().getList().get(i).getId() + "";
                                        }
                                        textView.setText(zeroSpSourceBean.getData().getList().get(i).getUsername() + "");
                                    }
                                    // Only the first matching entry is used.
                                    break;
                                }
                            }
                            // Uses the field year and month, so a month chosen earlier in the
                            // picker is kept.
                            if (tab_type == 0) {
                                showindex(year, month, manager_id);
                            } else {
                                showZero(year, month, manager_zero_id);
                            }
                        }
                    }
                });
    }

    //客户来源列表
    private void showDateCustomer(List<DataIndexBean.DataBean.SourcesBean> data) {
        rvCustomerType.setLayoutManager(new LinearLayoutManager(this));
        RBaseAdapter<DataIndexBean.DataBean.SourcesBean> rBaseAdapter = new RBaseAdapter<DataIndexBean.DataBean.SourcesBean>(this, R.layout.item_data_office_activity, data) {
            @Override
            protected void fillItem(RViewHolder holder, DataIndexBean.DataBean.SourcesBean item, int position) {
                TextView textType = holder.itemView.findViewById(R.id.text_type);
                TextView name = holder.itemView.findViewById(R.id.name);
                TextView sourceCount = holder.itemView.findViewById(R.id.source_count);
                TextView sourceCounts = holder.itemView.findViewById(R.id.source_counts);
                name.setText(item.getName() + "");
                sourceCount.setText(item.getSource_count() + "");
                sourceCounts.setText(item.getSource_counts() + "");
                // The badge shows the 1-based rank, and its background cycles through five
                // drawables by position % 5. Position 6 shows "7", and 6 % 5 = 1 selects the
                // second drawable.
                if (position % 5 == 0) {
                    textType.setText((position + 1) + "");
                    textType.setBackgroundDrawable(getResources().getDrawable(R.drawable.rect_radius5_15b37d));
                } else if (position % 5 == 1) {
                    textType.setText((position + 1) + "");
                    textType.setBackgroundDrawable(getResources().getDrawable(R.drawable.rect_radius5_fb8638));
                } else if (position % 5 == 2) {
                    textType.setText((position + 1) + "");
                    textType.setBackgroundDrawable(getResources().getDrawable(R.drawable.rect_radius5_6767ff));
                } else if (position % 5 == 3) {
                    textType.setText((position + 1) + "");
                    textType.setBackgroundDrawable(getResources().getDrawable(R.drawable.rect_radius5_76b7ff));
                } else if (position % 5 == 4) {
                    textType.setText((position + 1) + "");
                    textType.setBackgroundDrawable(getResources().getDrawable(R.drawable.rect_radius5_ffca00));
                }
            }

            @Override
            protected int getViewType(DataIndexBean.DataBean.SourcesBean item, int position) {
                return 0;
            }
        };
        rvCustomerType.setAdapter(rBaseAdapter);
    }

    //客户来源饼图
    private void showSourcePie(List<DataIndexBean.DataBean.SourcesBean> data) {
        //设置饼状图的数据
        list.clear();
        pie.setEnabled(true);
        // The total of all source counts; it is both the divisor for each share and the pie's
        // center text.
        int countLength = 0;
        for (int i = 0; i < data.size(); i++) {
            countLength += data.get(i).getSource_count();
        }

        for (int i = 0; i < data.size(); i++) {
            float value = 0;
            // A zero total, including an empty list, leaves every value at 0 instead of dividing
            // by zero.
            if (countLength != 0) {
                value = 100f * ((float) data.get(i).getSource_count() / countLength);
            }
            Log.e("TAG", "" + (int) value);
            // Rounds to one decimal through text. Counts 1 and 2 give a total of 3, so the slices
            // are 33.3 and 66.7. A value of 5.0 formats as "05.0" and parses back to 5.0. The
            // text always has a decimal point, whatever the device's locale, so that it parses.
            DecimalFormat decimalFormat = new DecimalFormat("00.0", DecimalFormatSymbols.getInstance(Locale.ROOT));
            Float x = Float.valueOf(decimalFormat.format(value));
            list.add(new PieEntry(x, data.get(i).getName()));
        }

        // An empty label, because the legend is turned off further down.
        PieDataSet pieDataSet = new PieDataSet(list, "");

        // PieData.setValueFormatter below applies the PercentFormatter to every dataset it holds,
        // so that formatter replaces this one when values are drawn.
        pieDataSet.setValueFormatter(new DefaultValueFormatter(2));
        pieDataSet.setDrawValues(true);
        pieDataSet.setSliceSpace(2f);
        pieDataSet.setSelectionShift(5f);

        // Clears any highlight from the previous data before the new data is set.
        pie.highlightValues(null);

        PieData data2 = new PieData(pieDataSet);
        data2.setValueFormatter(new PercentFormatter());
        pie.setData(data2);
        // The chart converts each value to its percent of the sum. The values here already add up
        // to about 100, so 33.3 and 66.7 still show as 33.3% and 66.7%.
        pie.setUsePercentValues(true);
        pie.setBackgroundColor(Color.WHITE);
        //摩擦系数
        pie.setDragDecelerationFrictionCoef(0.95f);
        //颜色，五种颜色循环使用
        int[] colors = new int[list.size()];
        // Colors repeat every five entries. With seven entries the indexes are 0, 1, 2, 3, 4, 0,
        // 1.
        for (int i = 0; i < list.size(); i++) {
            colors[i] = pieColors[i % 5];
        }

        pieDataSet.setColors(colors);
        pie.setMaxAngle(360f);
        pie.setHoleRadius(55f);
        pie.setTransparentCircleRadius(55f);
        pie.setHoleColor(Color.WHITE);
        pie.setCenterText(countLength + "");
        pie.setCenterTextColor(getResources().getColor(R.color.baseColorBlack));
        pie.setCenterTextSize(15f);
        pie.setEntryLabelTextSize(10f);
        pie.setEntryLabelColor(getResources().getColor(R.color.baseColorBlack));
        pie.setExtraOffsets(0, 20, 0, 20);
        pieDataSet.setValueTextSize(14f);
        // Both the name and the percentage are drawn outside the slices on connector lines; the
        // two 0.3 lengths set the segments of those lines.
        pieDataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        pieDataSet.setValueLinePart1Length(0.3f);
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        pieDataSet.setValueLinePart2Length(0.3f);

        pieDataSet.setValueLineColor(getResources().getColor(R.color.color_BFBFBF));

        Description description = pie.getDescription();
        // Disabled, so the text, size and color set next are not drawn.
        description.setEnabled(false);
        pie.getDescription().setText("");
        pie.getDescription().setTextSize(20f);
        pie.getDescription().setTextColor(Color.RED);


        //取得图例
        Legend legend = pie.getLegend();
        // Disabled, so the legend's position does not show.
        legend.setEnabled(false);
        legend.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);

        // Tells the chart its data changed, then redraws it.
        pie.notifyDataSetChanged();
        pie.invalidate();
    }

    //折线图
    private void setchartData(LineChart chart, List<DataIndexBean.DataBean.TrendBean> data) {
        List<Entry> values = new ArrayList<Entry>();
        List<Entry> values2 = new ArrayList<Entry>();
        for (int i = 0; i < data.size(); i++) {
            // 在此添加对应的x,y坐标,其中i为x轴坐标
            values.add(new Entry(i, data.get(i).getNum()));
            values2.add(new Entry(i, data.get(i).getCounum()));
        }
        //线条可拖动
        chart.setDragEnabled(true);
        chart.setTouchEnabled(true);
        // create a dataset and give it a type
        LineDataSet set1 = new LineDataSet(values, "");
        LineDataSet set2 = new LineDataSet(values2, "");
        //设置线条颜色
        set1.setColor(getResources().getColor(R.color.color_C30CBF));
        //不显示数值
        set1.setDrawValues(false);
        set1.setDrawCircleHole(false);
        set1.setCircleRadius(15f);
        set1.setCircleColor(getResources().getColor(R.color.color_C30CBF));
        set1.setCircleSize(2f);
        set1.setLineWidth(2f);
        //填充折线下方区域
        set1.setDrawFilled(true);
        set1.setFillColor(getResources().getColor(R.color.color_EEEBF6));
        //第2条
        //设置线条颜色
        set2.setColor(getResources().getColor(R.color.color_387DC1));
        //不显示数值
        set2.setDrawValues(false);
        set2.setDrawCircleHole(false);
        set2.setCircleRadius(15f);
        set2.setCircleColor(getResources().getColor(R.color.color_387DC1));
        set2.setCircleSize(2f);
        set2.setLineWidth(2f);
        //填充折线下方区域
        set2.setDrawFilled(true);
        set2.setFillColor(getResources().getColor(R.color.color_E3E3E3));

        //不绘制网格背景
        chart.setDrawGridBackground(false);
        // On every tap a new marker is built from this call's data, and the tapped point stays
        // highlighted while the marker shows.
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                createMarkerView(data);
                chart.highlightValue(h);//时时显示和并且高亮这个点


            }

            @Override
            public void onNothingSelected() {

            }
        });
        //右侧坐标轴
        chart.getAxisRight().setEnabled(false);
        //左侧坐标轴
        YAxis YAxisLeft = chart.getAxisLeft();
        YAxisLeft.setDrawAxisLine(false);
        //Y轴线宽度
        YAxisLeft.setAxisLineWidth(2f);
        YAxisLeft.setAxisLineWidth(2.1310996E9f);
        // 当Y轴的Label沿着Y轴变化时候移动的位置
        YAxisLeft.setYOffset(1);

        YAxisLeft.setEnabled(true);
        YAxisLeft.setTextColor(Color.parseColor("#333333"));
        // 底部坐标轴
        XAxis xAxis = chart.getXAxis();
        xAxis.setTextColor(Color.parseColor("#333333"));
        xAxis.setTextSize(11f);
        // With a minimum of 0 the first trend point sits at the left edge.
        xAxis.setAxisMinimum(0);
        // x坐标轴
        xAxis.setDrawAxisLine(false);
        // 网格线
        xAxis.setDrawGridLines(true);
        // 是否绘制X轴Label文本
        xAxis.setDrawLabels(true);
        /** 设置X轴坐标位置 */
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity 1 keeps labels at whole x values, which are the same integers as the indexes
        // into months.
        xAxis.setGranularity(1f);
        final String[] months = {"1月", "2月", "3月", "4月", "5月", "6月", "7月", "8月", "9月", "10月", "11月", "12月"};
        /** X轴显示的标签数量 */
        xAxis.setLabelCount(12);
        /** 格式化X轴显示内容 */
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The cast truncates, so any value from 0 to just below 1 becomes "1月".
                return months[(int) value];
            }
        });
        //图例
        Legend l = chart.getLegend();
        // The legend entries are drawn with no shape, and their text is white.
        l.setForm(Legend.LegendForm.NONE);
        l.setTextColor(Color.WHITE);
        //右下角描述
        Description description = new Description();
        description.setEnabled(false);
        chart.setDescription(description);
        //设置数据
        LineData data_all = new LineData(set1, set2);
        data_all.setHighlightEnabled(true);
        chart.setData(data_all);

        chart.invalidate();
    }

    //自定义mark，呼出显示详细数据
    private void createMarkerView(List<DataIndexBean.DataBean.TrendBean> data) {
        MyMarkerView myMarkerView = new MyMarkerView(this, R.layout.custom_marker_view, data);
        myMarkerView.setChartView(demoLinechart);
        demoLinechart.setMarker(myMarkerView);
    }

    //宴会厅使用
    private void showRvBanquetOfficeType(List<DataIndexBean.DataBean.BanquetBean> data) {
        rvBanquetOfficeType.setLayoutManager(new LinearLayoutManager(this));
        RBaseAdapter<DataIndexBean.DataBean.BanquetBean> rBaseAdapter = new RBaseAdapter<DataIndexBean.DataBean.BanquetBean>(this, R.layout.item_data_banquet_office, data) {
            @Override
            protected void fillItem(RViewHolder holder, DataIndexBean.DataBean.BanquetBean item, int position) {
                TextView textNumber = holder.itemView.findViewById(R.id.text_number);
                TextView textType = holder.itemView.findViewById(R.id.text_type);
                ProgressBar progressBar = holder.itemView.findViewById(R.id.progress);

                // The maximum is read from the whole list on every bind, not from the current
                // item.
                progressBar.setMax(data.get(0).getBanquet_count());
                textNumber.setText((position + 1) + "");
                textType.setText(item.getName() + " " + item.getBanquet_count() + "场");
                progressBar.setProgress(item.getBanquet_count());

            }

            @Override
            protected int getViewType(DataIndexBean.DataBean.BanquetBean item, int position) {
                return 0;
            }
        };
        rvBanquetOfficeType.setAdapter(rBaseAdapter);
    }

    //宴会类型
    private void showRvBanquetType(List<DataIndexBean.DataBean.BanquetTypeBean> data) {
        rvBanquetType.setLayoutManager(new LinearLayoutManager(this));
        RBaseAdapter<DataIndexBean.DataBean.BanquetTypeBean> rBaseAdapter = new RBaseAdapter<DataIndexBean.DataBean.BanquetTypeBean>(this, R.layout.item_data_banquet, data) {
            @Override
            protected void fillItem(RViewHolder holder, DataIndexBean.DataBean.BanquetTypeBean item, int position) {
                TextView textNumber = holder.itemView.findViewById(R.id.text_number);
                TextView textType = holder.itemView.findViewById(R.id.text_type);
                ProgressBar progressBar = holder.itemView.findViewById(R.id.progress);
                progressBar.setMax(data.get(0).getType_count());
                textNumber.setText((position + 1) + "");
                textType.setText(item.getName() + " " + item.getType_count() + "场");
                progressBar.setProgress(item.getType_count());

            }

            @Override
            protected int getViewType(DataIndexBean.DataBean.BanquetTypeBean item, int position) {
                return 0;
            }
        };
        rvBanquetType.setAdapter(rBaseAdapter);

    }

    //数据详情
    private void showRvDate(List<DataIndexBean.DataBean.TrendBean> data) {
        rvTrendData.setLayoutManager(new LinearLayoutManager(this));
        RBaseAdapter<DataIndexBean.DataBean.TrendBean> rBaseAdapter = new RBaseAdapter<DataIndexBean.DataBean.TrendBean>(this, R.layout.item_data_activity, data) {
            @Override
            protected void fillItem(RViewHolder holder, DataIndexBean.DataBean.TrendBean item, int position) {
                TextView textDate = holder.itemView.findViewById(R.id.text_date);
                TextView textDdNumber = holder.itemView.findViewById(R.id.text_dd_number);
                TextView textJdNumber = holder.itemView.findViewById(R.id.text_jd_number);
                textDate.setText(item.getMonth() + "");
                textDdNumber.setText(item.getNum() + "");
                textJdNumber.setText(item.getCounum() + "");
            }

            @Override
            protected int getViewType(DataIndexBean.DataBean.TrendBean item, int position) {
                return 0;
            }
        };
        rvTrendData.setAdapter(rBaseAdapter);
    }

    /**
     * Handles the toggle text, the year-month label and the manager name label.
     */
    @OnClick({R.id.text_line, R.id.text_year_mouth, R.id.text_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_line:
                // The label's text decides the direction: "详细数据" switches to the list and "趋势图"
                // switches to the chart. Each branch then writes the other text, so the next tap
                // goes back.
                if (textLine.getText().toString().equals("详细数据")) {
                    demoLinechart.setVisibility(View.GONE);
                    lineRvData.setVisibility(View.VISIBLE);
                    relaRvData.setVisibility(View.VISIBLE);
                    textCanshu.setVisibility(View.GONE);
                    textLine.setText("趋势图");
                } else if (textLine.getText().toString().equals("趋势图")) {
                    textCanshu.setVisibility(View.VISIBLE);
                    demoLinechart.setVisibility(View.VISIBLE);
                    lineRvData.setVisibility(View.GONE);
                    relaRvData.setVisibility(View.GONE);
                    textLine.setText("详细数据");
                }
                break;
            case R.id.text_year_mouth:
                // A new picker is built and shown on each tap.
                initTimePicker1();
                break;

            case R.id.text_view:
                // The permission for the current tab is checked first; without it a toast is shown
                // and no dialog opens.
                if (tab_type == 0) {
                    if (!JurisdictionUtils.getSaybanquetdata(DataActivity.this)) {
                        ToastUtils.longToast(DataActivity.this, "当前账号没有操作权限哦");
                        return;
                    }
                } else {
                    if (!JurisdictionUtils.getSayzerodata(DataActivity.this)) {
                        ToastUtils.longToast(DataActivity.this, "当前账号没有操作权限哦");
                        return;
                    }
                }
                // The choice is stored only in the current tab's name and id pair and reloads only
                // that tab. The other tab keeps its own manager.
                DataSelectionDialog.show(DataActivity.this, null, "https://api.hotel.example/api/zero/view").setListener(new DataSelectionDialog.OnDialogClickListener() {
                    @Override
                    public void onPositiveClick(String id, String name) {
                        textView.setText(name + "");
                        if (tab_type == 0) {
                            name1 = name;
                            manager_id = id;
                        } else {
                            name2 = name;
                            manager_zero_id = id;
                        }

                        if (tab_type == 0) {
                            showindex(year, month, manager_id);
                        } else {
                            showZero(year, month, manager_zero_id);
                        }

                    }
                });

                break;

        }
    }

    //选择时间
    private void initTimePicker1() {
        //系统时间
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 1, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 1, 1);
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The formatters yield digits only, such as "2024" and "03". The replace calls
                // below find no 年 or 月 in them and pass the values on unchanged.
                year = myFmt_year.format(date);
                month = myFmt_month.format(date);
                textYearMouth.setText(year + "年" + month + "月");
                // The request is asynchronous, so updating the titles after it starts changes
                // nothing about the loaded data.
                if (tab_type == 0) {
                    showindex(year.replace("年", ""), month.replace("月", ""), manager_id);
                } else {
                    showZero(year.replace("年", ""), month.replace("月", ""), manager_zero_id);
                }
                textLineData.setText(year + "年" + month + "月数据看板");
                textYear.setText(year + "年成交订单趋势图");
                textYanhui.setText(year + "年" + month + "月宴会类型统计图");
                textOffice.setText(year + "年" + month + "月宴会厅使用统计图");
                textKh.setText(year + "年" + month + "月客户来源统计图");
            }
        }).setType(new boolean[]{true, true, false, false, false, false})// 只显示年月
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确认")//确认按钮文字
                .setTitleSize(18)//标题文字大小
                .setTitleText("选择日期")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTitleColor(0xFF333333)//标题文字颜色
                .setSubmitColor(0xFF333333)//确定按钮文字颜色
                .setCancelColor(0xFF333333)//取消按钮文字颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(0xFFFFFFFF)//滚轮背景颜色
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "", "", "", "")
                .isDialog(false).build();
        pvTime.show();
    }
}
