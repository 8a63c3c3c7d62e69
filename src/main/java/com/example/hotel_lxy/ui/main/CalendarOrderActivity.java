/*
 * Calendar screen for picking a date range. start opens it with a whether mode, and doWork injects
 * that mode into the calendar config. A completed range is posted over EventBus as a
 * slash-formatted start and end, and the screen then closes. Single-day taps post nothing.
 */
package com.example.hotel_lxy.ui.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.hotel_lxy.R;
import com.example.hotel_lxy.application.ARouterPath;
import com.example.hotel_lxy.bean.EventBusBean;
import com.example.hotel_lxy.view.calendar.MNCalendarVertical;
import com.example.hotel_lxy.view.calendar.MNCalendarVerticalConfig;
import com.example.hotel_lxy.view.calendar.OnCalendarRangeChooseListener;
import com.ysxsoft.common_base.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

//  日历UI
public class CalendarOrderActivity extends BaseActivity {

    @BindView(R.id.calendar_View)
    MNCalendarVertical calendarView;
    @Autowired
    int whether;
    /**
     * This pattern uses slashes, unlike the dash pattern of the other calendar screens, so events
     * from this screen carry slash-separated dates.
     */
    SimpleDateFormat myFmt = new SimpleDateFormat("yyyy/MM/dd");
    /**
     * Posted as the event type for every range, whatever whether holds; whether only reaches the
     * calendar config.
     */
    int type=1;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    public static void start(int whether) {
        ARouter.getInstance().build(ARouterPath.getCalendarOrderActivity())
                .withInt("whether", whether)
                .navigation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_calendar_order;
    }

    @Override
    public void doWork() {
        // Must come before initRecylerView so the config gets the passed mode rather than 0.
        ARouter.getInstance().inject(this);
        initRecylerView();
        initListener();
    }

    private void initListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initRecylerView() {
        MNCalendarVerticalConfig config = new MNCalendarVerticalConfig.Builder()
                .setMnCalendar_showWeek(true)
                .setMnCalendar_showLunar(true)
                .setMnCalendar_colorWeek("#000201")
                .setMnCalendar_titleFormat("yyyy年MM月")
                .setMnCalendar_colorTitle("#FF0000")
                .setMnCalendar_colorSolar("#616161")
                .setMnCalendar_colorLunar("#575656")
                .setMnCalendar_colorBeforeToday("#D8D8D8")
                .setMnCalendar_colorRangeBg("#9930C553")
                .setMnCalendar_colorRangeText("#FFFFFF")
                .setMnCalendar_colorStartAndEndBg("#258C3E")
                .setMnCalendar_countMonth(400)
                .setMnCalendar_whetherRange(whether)
                .build();
        calendarView.setConfig(config);



        calendarView.setOnCalendarRangeChooseListener(new OnCalendarRangeChooseListener() {
            // Left empty, so a single-day tap neither posts nor closes the screen.
            @Override
            public void onChoiceData(Date clickDate) {

            }

            @Override
            public void onRangeDate(Date startDate, Date endDate) {

                // Both ends are always sent, so a range whose start and end fall on the same day
                // yields equal strings.
                EventBusBean bean = new EventBusBean();
                bean.setEndtime(myFmt.format(endDate));
                bean.setStarttime(myFmt.format(startDate));
                bean.setType(type);
                EventBus.getDefault().post(bean);
                finish();


            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so it binds against the decor view as it stands once the base
        // class has finished. A missing id throws here.
        ButterKnife.bind(this);
    }
}
