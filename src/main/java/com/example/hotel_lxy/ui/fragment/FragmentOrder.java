/*
 * Hosts the order screen, where a two-button switch chooses between a pending-orders child
 * fragment and an all-orders child fragment, one shown at a time inside fl_layout, with a label
 * naming the selected manager above each. doWork reads the permission flag and logged-in id, fires
 * a request for the manager list, then builds the two children and shows the pending one. Choices
 * are broadcast on the default EventBus: type 7 carries a manager id for the pending tab, type 8
 * for the all tab, and type 6 a date range. order_type, director_id and tempFragment are shared by
 * the radio listener, the network callback and switchFragment, so each path reads whatever the
 * last one wrote.
 */
package com.example.hotel_lxy.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.hotel_lxy.R;
import com.example.hotel_lxy.bean.BeanBean;
import com.example.hotel_lxy.bean.EventBusBean;
import com.example.hotel_lxy.bean.ZeroSpSourceBean;
import com.example.hotel_lxy.ui.activity.LoginActivity;
import com.example.hotel_lxy.ui.dialog.DataSelectionDialog;
import com.example.hotel_lxy.utils.JurisdictionUtils;
import com.example.hotel_lxy.utils.SPUtils;
import com.ysxsoft.common_base.base.BaseFragment;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.ysxsoft.common_base.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentOrder extends BaseFragment {
    @BindView(R.id.rb_pending)
    RadioButton rbPending;
    @BindView(R.id.rb_all)
    RadioButton rbAll;
    @BindView(R.id.rb_order)
    RadioGroup rbOrder;
    @BindView(R.id.line_date)
    LinearLayout lineDate;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.text_start_time)
    TextView textStartTime;
    @BindView(R.id.time_end_time)
    TextView timeEndTime;
    @BindView(R.id.text_sp)
    TextView textSp;
    @BindView(R.id.fl_layout)
    FrameLayout flLayout;
    /**
     * Child currently shown in fl_layout, or null before the first switch; switchFragment compares
     * against it and updates it.
     */
    private Fragment tempFragment;
    @BindView(R.id.text_sp_all)
    TextView textSpAll;
    @BindView(R.id.line_all)
    LinearLayout lineAll;
    @BindView(R.id.line_pending)
    LinearLayout linePending;
    int order_type = 1;        //订单状态 1为未处理，2为全部
    private String director_id = "";
    /**
     * Manager entries from the most recent successful response, kept after showDataView returns.
     */
    List<ZeroSpSourceBean.DataBean.ListBean> list;
    /**
     * Index of the child shown first; 0 selects FragmentPending because of the order the children
     * are added in doWork.
     */
    private int position = 0;
    /**
     * Permission flag read once in doWork; when false, both manager labels refuse clicks and
     * textSpAll gets color_333333 instead of color_416DF9.
     */
    boolean sayall;

    /**
     * Children indexed 0 for pending and 1 for all; getFragment, the radio listener and the cast
     * in switchFragment all rely on that order.
     */
    private List<BaseFragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_activity;
    }

    @Override
    protected void doWork(View view) {
        sayall = JurisdictionUtils.getSayall(getContext());
        // director_id starts as the logged-in user's stored id and is replaced when a manager is
        // picked in either dialog.
        director_id = "" + SPUtils.get(getContext(),"id","").toString();
        // The request is asynchronous, so its callback can arrive after the children below are
        // added, and the labels are filled in only then.
        showDataView();

        fragments.add(new FragmentPending());
        fragments.add(new FragmentWhole());
        BaseFragment fragment = getFragment(position);
        // tempFragment is still null here, so nothing is hidden and FragmentPending is added to
        // fl_layout.
        switchFragment(tempFragment, fragment, position);
        rbOrder.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each branch records order_type before switching, so a later showDataView
                // response posts the event type (7 or 8) that matches the visible tab.
                switch (checkedId) {
                    case R.id.rb_pending://待处理
                        order_type = 1;
                        lineAll.setVisibility(View.GONE);
                        linePending.setVisibility(View.VISIBLE);
                        rbOrder.setBackgroundDrawable(getResources().getDrawable(R.mipmap.icon_order_unprocessed));
                        BaseFragment fragment = getFragment(0);
                        switchFragment(tempFragment,fragment,0);
                        break;
                    case R.id.rb_all://全部
                        order_type = 2;
                        rbOrder.setBackgroundDrawable(getResources().getDrawable(R.mipmap.icon_order_all));
                        lineAll.setVisibility(View.VISIBLE);
                        linePending.setVisibility(View.GONE);
                        BaseFragment fragment1 = getFragment(1);
                        switchFragment(tempFragment,fragment1,1);
                        break;
                }
            }
        });

        if (!sayall) {
            textSpAll.setTextColor(getContext().getResources().getColor(R.color.color_333333));
        }else {
            textSpAll.setTextColor(getContext().getResources().getColor(R.color.color_416DF9));
        }

    }

    /**
     * Fetches the manager list with the stored token in the flag header, fills both manager labels
     * with the logged-in user's own name and announces that id to the active tab; an error is only
     * logged.
     */
    private void showDataView() {
        OkHttpUtils
                .post()
                .url("https://app.example/api/zero/view")
                .addHeader("flag", SPUtils.get(getContext(), "token", "").toString())
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "客户经理onError   " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "客户经理onResponse   " + response);
                        BeanBean reply = JsonUtils.parseByGson(response, BeanBean.class);
                        // Code "4" clears the stored token and opens LoginActivity in a new task
                        // that replaces the current one, so Back cannot return to this screen.
                        if (reply.getCode().equals("4")) {
                            SPUtils.put(getContext(), "token", "");
                            Intent intent = new Intent(getContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);// 重新登录
                            return;
                        }

                        // The same response text is parsed a second time in the full list shape;
                        // BeanBean is used only to read the code.
                        ZeroSpSourceBean staffBean = JsonUtils.parseByGson(response, ZeroSpSourceBean.class);
                        String loginId = SPUtils.get(getContext(), "id", "").toString();

                        if (reply.getCode().equals("0")) {
                            list = staffBean.getData().getList();
                            if (list.size() != 0) {
                                // Linear search for the entry whose id matches the logged-in id.
                                // For example, loginId "12" matches an entry with id 12 because
                                // the id is turned into a string before comparing. The first match
                                // labels both tabs, posts one event and returns; with an empty
                                // list or no match, the labels stay unchanged and nothing is
                                // posted.
                                for (int i = 0; i < list.size(); i++) {
                                    if (loginId.equals(list.get(i).getId() + "")) {
                                        textSp.setText(list.get(i).getUsername() + "");
                                        textSpAll.setText(list.get(i).getUsername() + "");

                                        EventBusBean eventBusBean = new EventBusBean();
                                        eventBusBean.setDid(director_id);
                                        // order_type 1 maps to type 7; any other value maps to
                                        // type 8.
                                        if (order_type == 1){
                                            eventBusBean.setType(7);
                                        }else {
                                            eventBusBean.setType(8);
                                        }
                                        EventBus.getDefault().post(eventBusBean);
                                        return;
                                    }
                                }
                            }
                        }

                    }

                });
    }


    /**
     * Both labels share one handler; without the permission flag a toast is shown and no dialog
     * opens.
     */
    @OnClick({R.id.text_sp, R.id.text_sp_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_sp_all:
                if (!sayall) {
                    ToastUtils.longToast(getContext(), "当前账号没有操作权限哦");
                    return;
                }
                DataSelectionDialog.show(getContext(), null, "https://app.example/api/zero/view")
                        .setListener(new DataSelectionDialog.OnDialogClickListener() {
                            @Override
                            public void onPositiveClick(String did, String name) {
                                director_id = did + "";
                                textSpAll.setText(name+"");
                                EventBusBean eventBusBean = new EventBusBean();
                                eventBusBean.setDid(did);
                                eventBusBean.setName(name);
                                eventBusBean.setType(8);
                                EventBus.getDefault().post(eventBusBean);
                            }
                        });
                break;
            case R.id.text_sp:
                if (!sayall) {
                    ToastUtils.longToast(getContext(), "当前账号没有操作权限哦");
                    return;
                }
                DataSelectionDialog.show(getContext(), null, "https://app.example/api/zero/view")
                        .setListener(new DataSelectionDialog.OnDialogClickListener() {
                            @Override
                            public void onPositiveClick(String did, String name) {
                                // The pending-tab choice mirrors the all-tab branch but updates
                                // textSp and posts type 7, leaving textSpAll unchanged.
                                director_id = did + "";
                                textSp.setText(name+"");
                                EventBusBean eventBusBean = new EventBusBean();
                                eventBusBean.setDid(did);
                                eventBusBean.setName(name);
                                eventBusBean.setType(7);
                                EventBus.getDefault().post(eventBusBean);
                            }
                        });

                break;
        }
    }


    /**
     * Runs on the main thread for each EventBusBean posted while this fragment is registered. It
     * writes the event's start time into both date labels, then posts a type 6 event built from
     * what the labels now show.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBusBean eventBusBean) {
        if (eventBusBean != null) {
            textStartTime.setText(eventBusBean.getStarttime() + "");
            timeEndTime.setText(eventBusBean.getStarttime() + "");

            EventBusBean eventBusBean1 = new EventBusBean();
            eventBusBean1.setStarttime(textStartTime.getText().toString());
            eventBusBean1.setEndtime(timeEndTime.getText().toString());
            eventBusBean1.setType(6);
            EventBus.getDefault().post(eventBusBean1);

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
    }

    /**
     * Returns null only when the list is empty; a position outside 0..size-1 throws
     * IndexOutOfBoundsException from List.get.
     */
    private BaseFragment getFragment(int position) {
        if (fragments != null && fragments.size() > 0) {
            return fragments.get(position);
        }else{
            return null;
        }
    }

    /**
     * fragment is the child to hide (callers pass tempFragment) and ourFragment is the one to
     * show; nothing happens when ourFragment is already current.
     */
    private void switchFragment(Fragment fragment,BaseFragment ourFragment ,int p) {
        if(tempFragment != ourFragment){
            tempFragment = ourFragment;
            if(ourFragment != null){
                // The child manager nests both children inside this fragment, so they follow its
                // lifecycle.
                FragmentManager supportFragmentManager = getChildFragmentManager();
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();

                // A child is added the first time it is shown; after that it is only shown again,
                // which keeps its state instead of recreating it.
                if(!ourFragment.isAdded()){    // 判断是否已经被添加
                    //2. 隐藏当前Fragment
                    if(fragment != null){
                        transaction.hide(fragment);
                    }
                    //3. 添加 fragment
                    transaction.add(R.id.fl_layout,ourFragment).commit();
                    // Index 1 is the FragmentWhole added in doWork. It receives this fragment's
                    // radioGroup and date labels only on its first add, because later switches
                    // take the show branch.
                    if (p == 1){
                        FragmentWhole frag = (FragmentWhole) ourFragment;
                        frag.setRadioGroup(radioGroup);
                        frag.setTextStartTime(textStartTime);
                        frag.setTimeEndTime(timeEndTime);
                    }
                }else{
                    //2. 隐藏当前Fragment
                    if(fragment != null){
                        transaction.hide(fragment);
                    }
                    //4. 显示
                    transaction.show(ourFragment).commit();
                }

            }
        }
    }

}
