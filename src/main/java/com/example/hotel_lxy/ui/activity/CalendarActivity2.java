/*
 * Shows a scrolling month calendar, opened through ARouter with a start year, month and type, and
 * reports the date the user picks. doWork injects the extras, builds twelve BeanDate months after
 * the start month and hands them to an RVAdapter. The scroll listener then adds twelve months at
 * whichever end a drag starts from, and keeps the floating month header in step with the first
 * visible month. A pick is posted on the default EventBus and closes the screen.
 */
package com.example.hotel_lxy.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.hotel_lxy.R;
import com.example.hotel_lxy.adapter.RVAdapter;
import com.example.hotel_lxy.application.ARouterPath;
import com.example.hotel_lxy.bean.BeanDate;
import com.example.hotel_lxy.bean.EventBusBean;
import com.example.hotel_lxy.utils.DateUtils;
import com.ysxsoft.common_base.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CalendarActivity2 extends BaseActivity {
    /**
     * Year cursor: set from the "y" extra, moved by the month loops, and overwritten by initNext
     * and initAdd from a parsed title.
     */
    int y;
    /**
     * Month cursor paired with y; the loops increment it before building each month, so the first
     * generated month is m + 1.
     */
    int m;
    int type;
    /**
     * Month data in ascending order; every change to it here is followed by notifyDataSetChanged.
     */
    private List<BeanDate> monthList = new ArrayList<>();
    private TextView normalHead;
    private LinearLayout line1;
    private RVAdapter rvAdapter;
    LinearLayoutManager linearLayoutManager;
    private RecyclerView recyclerView;
    /**
     * Read on each scroll-state change, so it stays 0 until the first one.
     */
    private int headHeight;
    private int mCurrentPosition = 0;//记录当前第一个可见Item的位置
    @BindView(R.id.back)
    ImageView back;

    /**
     * The three ints travel as extras under the same keys the generated injector reads back.
     */
    public static void start(int y, int m, int type) {
        ARouter.getInstance().build(ARouterPath.getCalendarActivity2())
                .withInt("y", y)
                .withInt("m", m)
                .withInt("type", type)
                .navigation();
    }

    @Override
    public void doWork() {
        super.doWork();
        // Must run before y, m and type are read, since it fills them from the intent.
        ARouter.getInstance().inject(this);
        normalHead = findViewById(R.id.tv_head);
        recyclerView = findViewById(R.id.recyclerview);
        line1 = findViewById(R.id.line1);
        normalHead.setText(y + "年" + (m + 1) + "月");
        // From y 2024 and m 2 this yields 2024年3月 through 2025年2月; at m 12 it rolls over to
        // January of the next year.
        for (int i = 0; i < 12; i++) {
            if (m >= 12) {
                y++;
                m = 1;
            } else {
                m++;
            }
            BeanDate beanDate = new BeanDate();
            List<String> todayString = DateUtils.getTodayString(y, m);
            beanDate.setTitle(y + "年" + m + "月");
            beanDate.setMlist(todayString);
            monthList.add(beanDate);
        }
        initinfo();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initinfo() {
        // Kept in a field because the scroll listener asks it for visible positions.
        linearLayoutManager = new LinearLayoutManager(this);
        rvAdapter = new RVAdapter(this, monthList,type);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(rvAdapter);
        recyclerView.addOnScrollListener(loadingMoreListener);
        // The adapter calls this with the chosen date string, which is sent as an EventBusBean
        // with type 1 before the screen closes.
        rvAdapter.setOnDeleteListener(new RVAdapter.OnDeleteListener() {
            @Override
            public void delete(String time) {
                EventBusBean eventBusBean = new EventBusBean();
                eventBusBean.setStarttime(time);
                eventBusBean.setType(1);
                //  发送
                EventBus.getDefault().post(eventBusBean);
                finish();
            }
        });
    }

    RecyclerView.OnScrollListener loadingMoreListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            headHeight = normalHead.getHeight();
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                // At the bottom, twelve later months are appended; only when not at the bottom but
                // at the top are twelve earlier ones prepended.
                if (!recyclerView.canScrollVertically(1)) {
                    initNext();
                } else if (!recyclerView.canScrollVertically(-1)) {
                    initAdd();
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            View stickyInfoView = linearLayoutManager.findViewByPosition(mCurrentPosition + 1);
            if (stickyInfoView != null) {
                // Pushes the header up by the overlap: with headHeight 40 and the next month's top
                // at 25 it moves to Y -15; it returns to 0 once that top is lower.
                if (stickyInfoView.getTop() <= headHeight) {
                    normalHead.setY(-(headHeight - stickyInfoView.getTop()));
                } else {
                    normalHead.setY(0);
                }
            }
            //算出当前第一个可见Item
            int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            //如果与当前的Item不一样
            if (mCurrentPosition != firstVisibleItemPosition) {
                mCurrentPosition = firstVisibleItemPosition;//那么，更新
                normalHead.setY(0);
                normalHead.setText(monthList.get(mCurrentPosition ).getTitle());
            }
        }
    };

    private void initNext() {
        // Parses the last title: "2024年3月" becomes "2024-3-", and split gives ["2024", "3"]
        // because trailing empty strings are dropped.
        String yueshu = monthList.get(monthList.size() - 1).getTitle();
        String[] ss = yueshu.replace("年", "-").replace("月", "-").split("-");
        y = Integer.valueOf(ss[0]);
        m = Integer.valueOf(ss[1]);
        for (int i = 0; i < 12; i++) {
            if (m >= 12) {
                y++;
                m = 1;
            } else {
                m++;
            }
            BeanDate beanDate = new BeanDate();
            List<String> todayString = DateUtils.getTodayString(y, m);
            beanDate.setTitle(y + "年" + m + "月");
            beanDate.setMlist(todayString);
            monthList.add(beanDate);
        }
        rvAdapter.notifyDataSetChanged();
    }

    private void initAdd() {
        String yueshu = monthList.get(0).getTitle();
        String[] ss = yueshu.replace("年", "-").replace("月", "-").split("-");
        y = Integer.valueOf(ss[0]);
        m = Integer.valueOf(ss[1]);
        // Steps back a month and inserts at index 0 each time, so order stays ascending: from
        // 2024年3月 the list gains 2023年3月 through 2024年2月 in front.
        for (int i = 0; i < 12; i++) {
            if (m <= 1) {
                y--;
                m = 12;
            } else {
                m--;
            }
            BeanDate beanDate = new BeanDate();
            List<String> todayString = DateUtils.getTodayString(y, m);
            beanDate.setTitle(y + "年" + m + "月");
            beanDate.setMlist(todayString);
            monthList.add(0, beanDate);
        }
        // After the twelve inserts, the former first month sits at index 12; the view moves to
        // position 13 before the adapter refreshes.
        recyclerView.scrollToPosition(13);
        rvAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the back field through the generated CalendarActivity2_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_calendar2;
    }
}
