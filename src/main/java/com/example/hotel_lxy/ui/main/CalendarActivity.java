/*
 * Shows a scrollable calendar and reports the user's pick to the rest of the app over EventBus.
 * start opens the screen through ARouter with a whether mode. doWork injects that mode, builds the
 * calendar config from it and installs the pick listener. The listener formats the picked date or
 * range as year-month-day text, posts one EventBusBean whose type equals whether, and closes the
 * screen. A mode not handled by the callback that fired posts nothing and leaves the screen open.
 */
package com.example.hotel_lxy.ui.main;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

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
public class CalendarActivity extends BaseActivity {

    @BindView(R.id.calendar_View)
    MNCalendarVertical calendarView;
    /**
     * Mode passed in the "whether" extra; it selects which callback posts and which dates it
     * sends. It stays 0 until injection runs, and 0 matches no branch in either callback.
     */
    @Autowired
    int whether;
    /**
     * Formats picked dates as a four-digit year, two-digit month and two-digit day joined by
     * dashes, using the default locale.
     */
    SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd");
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;

    /**
     * The int travels under the same "whether" key that the injector reads back in doWork.
     */
    public static void start(int whether) {
        ARouter.getInstance().build(ARouterPath.getCalendarActivity())
                .withInt("whether", whether)
                .navigation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_calendar;
    }

    @Override
    public void doWork() {
        // Must run before initRecylerView, which reads whether into the config; otherwise the
        // calendar and the listener would both see 0.
        ARouter.getInstance().inject(this);
        Log.e("TAG", "  " + whether);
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
        // Only setMnCalendar_whetherRange depends on runtime input; every other option is fixed.
        // Colors use Android's #RRGGBB or #AARRGGBB hex form, so the range background carries an
        // alpha byte.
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
            @Override
            public void onChoiceData(Date clickDate) {
                // Single-day picks post only a start time. Modes 1, 3 and 4 behave identically
                // here, and mode 2 is ignored by this callback.
                if (whether == 1) {
                    EventBusBean bean = new EventBusBean();
                    bean.setStarttime(myFmt.format(clickDate));
                    bean.setType(whether);
                    EventBus.getDefault().post(bean);
                    finish();
                } else if (whether == 3) {
                    EventBusBean bean = new EventBusBean();
                    bean.setStarttime(myFmt.format(clickDate));
                    bean.setType(whether);
                    EventBus.getDefault().post(bean);
                    finish();
                } else if (whether == 4) {
                    EventBusBean bean = new EventBusBean();
                    bean.setStarttime(myFmt.format(clickDate));
                    bean.setType(whether);
                    EventBus.getDefault().post(bean);
                    finish();
                }
            }

            @Override
            public void onRangeDate(Date startDate, Date endDate) {
                // Mode 2 sends both ends of the range. Modes 3 and 4 send only the start date and
                // drop endDate, so a receiver of those types sees the same shape as from
                // onChoiceData.
                if (whether == 2) {
                    EventBusBean bean = new EventBusBean();
                    bean.setEndtime(myFmt.format(endDate));
                    bean.setStarttime(myFmt.format(startDate));
                    bean.setType(whether);
                    EventBus.getDefault().post(bean);
                    finish();
                } else if (whether == 3) {
                    EventBusBean bean = new EventBusBean();
                    bean.setStarttime(myFmt.format(startDate));
                    bean.setType(whether);
                    EventBus.getDefault().post(bean);
                    finish();
                } else if (whether == 4) {
                    EventBusBean bean = new EventBusBean();
                    bean.setStarttime(myFmt.format(startDate));
                    bean.setType(whether);
                    EventBus.getDefault().post(bean);
                    finish();
                }


            }
        });
    }
}
