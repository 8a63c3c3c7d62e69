/*
 * Hosts four tab fragments in fl_main and switches between them when the checked button in rg_main
 * changes. The checked child's index in the group picks the fragment, so the buttons and the
 * fragments must be in the same order. A tab is chosen by the pos route extra at start, or later
 * by an EventBean posted on EventBus. Every touch event is also passed to the registered
 * MyTouchListeners before normal dispatch.
 */
package com.example.hotel_lxy.ui.activity;

import android.view.MotionEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.hotel_lxy.R;
import com.example.hotel_lxy.application.ARouterPath;
import com.example.hotel_lxy.bean.EventBean;
import com.example.hotel_lxy.ui.fragment.FragmentHome2;
import com.example.hotel_lxy.ui.fragment.FragmentMarketing;
import com.example.hotel_lxy.ui.fragment.FragmentMy;
import com.example.hotel_lxy.ui.fragment.FragmentOrder;
import com.ysxsoft.common_base.base.BaseActivity;
import com.ysxsoft.common_base.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页: hosts the home, order, marketing and "my" tabs, shown and hidden in rg_main's order.
 */
public class MainActivity extends BaseActivity {
    @Autowired
    String pos;
    @BindView(R.id.rg_main)
    RadioGroup rgMain;

    /**
     * Indexes 0 to 3 must line up with rg_main's children: home, order, marketing, my.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    /**
     * The fragment now showing; null until the first switch.
     */
    private Fragment tempFragment;
    /**
     * Listeners that receive every touch; registration skips one that is already present.
     */
    private List<MyTouchListener> myTouchListeners = new ArrayList<>();

    public interface MyTouchListener {
        boolean onTouchEvent(MotionEvent event);
    }

    public static void start(String pos) {
        ARouter.getInstance().build(ARouterPath.getMainActivity())
                .withString("pos", pos)
                .navigation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void doWork() {
        super.doWork();
        ARouter.getInstance().inject(this);
        // Registration here pairs with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        fragments.add(new FragmentHome2());
        fragments.add(new FragmentOrder());
        fragments.add(new FragmentMarketing());
        fragments.add(new FragmentMy());
        rgMain.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Turns the checked id into a child position, so the radio buttons must be direct
                // children of the group; checking the third button gives index 2,
                // FragmentMarketing.
                switchFragment(fragments.get(group.indexOfChild(group.findViewById(checkedId))));
            }
        });
        // A null pos opens tab 0; otherwise pos must be a decimal index, and checking that button
        // fires the listener that performs the first switch.
        selectTab(pos == null ? 0 : Integer.parseInt(pos));
    }

    /**
     * position must be a child index, 0 to 3; setChecked calls the change listener only when the
     * button's state changes.
     */
    private void selectTab(int position) {
        ((RadioButton) rgMain.getChildAt(position)).setChecked(true);
    }

    private void switchFragment(BaseFragment fragment) {
        // Choosing the fragment already shown does nothing, which avoids an empty transaction.
        if (tempFragment == fragment) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (tempFragment != null) {
            transaction.hide(tempFragment);
        }
        // Fragments are hidden and shown rather than replaced, so each keeps its state; a fragment
        // is added on its first visit only.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fl_main, fragment);
        }
        // The commit runs later, but tempFragment is updated now, so the next switch hides this
        // fragment.
        transaction.commit();
        tempFragment = fragment;
    }

    /**
     * Delivered on the main thread because it changes views; the event's int is the tab index
     * passed to selectTab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBean eventBean) {
        selectTab(eventBean.getAnInt());
    }

    public void registerMyTouchListener(MyTouchListener listener) {
        if (!myTouchListeners.contains(listener)) {
            myTouchListeners.add(listener);
        }
    }

    public void unRegisterMyTouchListener(MyTouchListener listener) {
        myTouchListeners.remove(listener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Iterates over a copy so a listener can unregister itself during the callback; listener
        // results are ignored, and the event always continues to super.
        for (MyTouchListener listener : new ArrayList<>(myTouchListeners)) {
            listener.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        // Unregister before super so no event arrives while the activity is being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
