/*
 * Works like the one-date calendar screen but is seeded with a starting day. start sends both a
 * whether mode and a data string, and injection fills them in. Both values go into the calendar
 * config and are also passed to MNCalendarVerticalTwo.setConfig. Each pick is formatted as
 * year-month-day text and posted as one EventBusBean typed with whether, and the screen then
 * closes. Modes a callback does not handle post nothing and keep the screen open.
 */
package com.example.hotel_lxy.ui.main;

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
import com.example.hotel_lxy.view.calendar.MNCalendarVerticalConfig;
import com.example.hotel_lxy.view.calendar.MNCalendarVerticalTwo;
import com.example.hotel_lxy.view.calendar.OnCalendarRangeChooseListener;
import com.ysxsoft.common_base.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

//  日历UI
public class CalendarActivityTwo extends BaseActivity {

    @BindView(R.id.calendar_View)
    MNCalendarVerticalTwo calendarView;
    /**
     * Mode from the "whether" extra. It stays 0 until injection runs, and 0 matches no branch in
     * either callback.
     */
    @Autowired
    int whether;
    /**
     * Output pattern for every posted date, so receivers get year, month and day separated by
     * dashes.
     */
    SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd");
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    /**
     * The day ("yyyy-MM-dd") the calendar opens with chosen, from the "data" extra.
     */
    @Autowired
    String data;

    /**
     * These keys must match the ones the injector reads. data may be null, and the injected field
     * is then null too.
     */
    public static void start(int whether,String data) {
        ARouter.getInstance().build(ARouterPath.getCalendarActivityTwo())
                .withInt("whether", whether)
                .withString("data", data)
                .navigation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_calendartwo;
    }

    @Override
    public void doWork() {
        // Injection must come before initRecylerView, which copies whether and data into the
        // calendar config.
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

    /**
     * Fixed styling plus the two runtime inputs. data is set in the config and also passed to
     * setConfig separately, so the view receives it through two paths.
     */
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
                .setMnCalendar_Data(data)
                .build();
        calendarView.setConfig(config,data);

        // Each branch builds a fresh bean, posts it to the default bus and finishes, so at most
        // one event leaves this screen per pick that matches the mode.
        calendarView.setOnCalendarRangeChooseListener(new OnCalendarRangeChooseListener() {
            @Override
            public void onChoiceData(Date clickDate) {
                // Modes 1, 3 and 4 all send the single clicked day as the start time, with no end
                // time.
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
                // Only mode 2 keeps the end date. Modes 3 and 4 reduce a range to its start, so
                // their events look the same as a single-day pick.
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
