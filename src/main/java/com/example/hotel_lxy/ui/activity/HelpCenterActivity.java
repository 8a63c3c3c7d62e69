/*
 * Shows a help center. On start it posts to the viewset endpoint with the saved token and fills an
 * expandable list of topic groups and their entries. Typing in the search box switches to a flat
 * list of matching entries, fetched from the same endpoint with a search parameter. Both requests
 * handle responses the same way: code "4" clears the saved token and restarts at LoginActivity as
 * a new task, code "0" builds the list, and any other code or a network error leaves the screen
 * unchanged. Tapping an entry in either list opens WebHelpActivity with that entry's id and title.
 */
package com.example.hotel_lxy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.hotel_lxy.R;
import com.example.hotel_lxy.adapter.CourseMenuAdapter;
import com.example.hotel_lxy.application.ARouterPath;
import com.example.hotel_lxy.bean.BeanBean;
import com.example.hotel_lxy.bean.HelpCenterBean;
import com.example.hotel_lxy.utils.SPUtils;
import com.ysxsoft.common_base.base.BaseActivity;
import com.ysxsoft.common_base.base.RBaseAdapter;
import com.ysxsoft.common_base.base.RViewHolder;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 描述:帮助中心
 */
public class HelpCenterActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back)
    ImageView back;
    /**
     * Expandable topic list, shown while the search box is empty.
     */
    @BindView(R.id.rv_help)
    ExpandableListView rvHelp;
    @BindView(R.id.screen)
    EditText screen;
    /**
     * Flat list of search results, visible only while the search box holds text.
     */
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Opens this screen through ARouter at the path from ARouterPath; no extras are passed.
     */
    public static void start() {
        ARouter.getInstance().build(ARouterPath.getHelpCenterActivity())
                .navigation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_center;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void doWork() {
        super.doWork();
        back.setOnClickListener(this);
        showData();
        screen.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The emptiness test uses the untrimmed text, but the query is trimmed. Input of
                // only spaces, such as "  ", therefore shows the search list and searches for "".
                if (!"".equals(s.toString())) {
                    recyclerview.setVisibility(View.VISIBLE);
                    rvHelp.setVisibility(View.GONE);
                    showDataInfo(s.toString().trim());
                } else {
                    // Clearing the box hides the search results and shows the topic list again.
                    // The old search adapter stays on recyclerview until the next accepted search
                    // replaces it.
                    recyclerview.setVisibility(View.GONE);
                    rvHelp.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    /**
     * Searches help entries for s. Every keystroke that leaves text in the box fires one request,
     * and the replies can arrive in any order.
     */
    private void showDataInfo(String s) {
        // Read with "" as the default and sent as the "flag" header.
        String token = SPUtils.get(this, "token", "").toString();
        // tag(this) labels the request with this activity, so OkHttpUtils can cancel it by that
        // tag.
        OkHttpUtils.post().url("https://hotel.example/api/user/viewset")
                .addHeader("flag", token)
                .addParams("search", s + "")
                .tag(this)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "帮助中心Exception~~~~~~~~    " + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", "帮助中心Exception~~~~~~~~    " + response);
                BeanBean beanBean = JsonUtils.parseByGson(response, BeanBean.class);
                // Code "4" ends the session. The token is cleared and LoginActivity starts with
                // CLEAR_TASK and NEW_TASK, which removes this activity and the rest of the task,
                // so Back cannot return here.
                if (beanBean.getCode().equals("4")) {
                    SPUtils.put(HelpCenterActivity.this, "token", "");
                    Intent intent = new Intent(HelpCenterActivity.this, LoginActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    return;
                }
                // Results apply only if s still equals the trimmed box text. For example, typing
                // "ro" then "room" sends two requests, and a late reply for "ro" is dropped so it
                // cannot overwrite the "room" results.
                if (beanBean.getCode().equals("0") && s.equals(screen.getText().toString().trim())) {
                    HelpCenterBean helpCenterBean = JsonUtils.parseByGson(response, HelpCenterBean.class);
                    // Each accepted reply builds a new layout manager and adapter, replacing the
                    // previous results entirely.
                    recyclerview.setLayoutManager(new LinearLayoutManager(HelpCenterActivity.this));
                    RBaseAdapter rBaseAdapter = new RBaseAdapter<HelpCenterBean.DataBean.ListBean>(HelpCenterActivity.this,
                            R.layout.item_help_activity, helpCenterBean.getData().getList()) {
                        @Override
                        protected int getViewType(HelpCenterBean.DataBean.ListBean item, int position) {
                            return 0;
                        }

                        @Override
                        protected void fillItem(RViewHolder holder, HelpCenterBean.DataBean.ListBean item, int position) {
                            TextView text1 = (TextView) holder.getView(R.id.text1);
                            text1.setText(item.getTitle());
                            // The captured item gives each row its own id and title for
                            // WebHelpActivity; the id is passed as a string.
                            holder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    WebHelpActivity.start(item.getId() + "", item.getTitle());
                                }
                            });
                        }
                    };
                    recyclerview.setAdapter(rBaseAdapter);
                }
            }
        });
    }

    /**
     * Loads the full topic tree with no search parameter; called from doWork.
     */
    private void showData() {
        String token = SPUtils.get(this, "token", "").toString();
        OkHttpUtils.post().url("https://hotel.example/api/user/viewset")
                .addHeader("flag", token)
                .tag(this)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "帮助中心Exception~~~~~~~~    " + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", "帮助中心Exception~~~~~~~~    " + response);
                BeanBean beanBean = JsonUtils.parseByGson(response, BeanBean.class);
                if (beanBean.getCode().equals("4")) {
                    SPUtils.put(HelpCenterActivity.this, "token", "");
                    Intent intent = new Intent(HelpCenterActivity.this, LoginActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    return;
                }
                if (beanBean.getCode().equals("0")) {
                    HelpCenterBean helpCenterBean = JsonUtils.parseByGson(response, HelpCenterBean.class);
                    // The same list backs the adapter and both listeners below, so group and child
                    // positions index straight into it.
                    List<HelpCenterBean.DataBean.ListBean> list = helpCenterBean.getData().getList();
                    CourseMenuAdapter courseMenuAdapter = new CourseMenuAdapter(HelpCenterActivity.this, list);
                    rvHelp.setAdapter(courseMenuAdapter);
                    // 去掉expandableListview 左侧箭头 group的左侧箭头
                    rvHelp.setGroupIndicator(null);
                    // A child tap opens the entry at
                    // list[groupPosition].getLists()[childPosition]; returning true marks the
                    // click as handled.
                    rvHelp.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                        @Override
                        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                            //当二级菜单点击的时候
                            WebHelpActivity.start(list.get(groupPosition).getLists().get(childPosition).getId() + "", list.get(groupPosition).getLists().get(childPosition).getTitle());
                            return true;
                        }
                    });
                    // The first group is expanded before the one-open listener is attached, so
                    // this call does not pass through that listener.
                    rvHelp.expandGroup(0);//展开第一个一级菜单
                    // Keeps at most one group open: when a group expands, every other group index
                    // is collapsed.
                    rvHelp.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                        @Override
                        public void onGroupExpand(int groupPosition) {
                            //监听父列表的展开,只展开一个父列表
                            CourseMenuAdapter adapter = new CourseMenuAdapter(list);
                            // The count comes from a new CourseMenuAdapter built over the same
                            // list, not from the adapter set on rvHelp.
                            int groupCount = adapter.getGroupCount();
                            // For example, with 3 groups and group 2 expanded, groups 0 and 1 are
                            // collapsed; collapsing a group that is already closed has no effect.
                            for (int i = 0; i < groupCount; i++) {
                                if (i != groupPosition) {
                                    rvHelp.collapseGroup(i);
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back button is routed here, and it closes the activity.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
