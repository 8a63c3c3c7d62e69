/*
 * Lists the accounts saved in the local UserDao database and lets the user switch to one of them
 * or log out to add another. doWork reads the current account id from SPUtils before query runs,
 * so each row can mark the active account. Picking a row writes that account's token, id, mobile
 * and name into SPUtils, posts an EventBean with value 0 on EventBus and opens LoginActivity. The
 * login entry clears the token and id instead and restarts login on a fresh task.
 */
package com.example.hotel_lxy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.example.hotel_lxy.R;
import com.example.hotel_lxy.application.ARouterPath;
import com.example.hotel_lxy.bean.EventBean;
import com.example.hotel_lxy.bean.SqliteBean;
import com.example.hotel_lxy.sql.UserDao;
import com.example.hotel_lxy.utils.SPUtils;
import com.ysxsoft.common_base.base.BaseActivity;
import com.ysxsoft.common_base.base.RBaseAdapter;
import com.ysxsoft.common_base.base.RViewHolder;
import com.ysxsoft.common_base.view.custom.image.RoundImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 账号转换
 */
public class SwitchAccountsActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.line_login)
    LinearLayout lineLogin;
    @BindView(R.id.rv_switch_list)
    RecyclerView rvSwitchList;

    /**
     * 跳转至切换账号页面
     */
    public static void start() {
        ARouter.getInstance().build(ARouterPath.getSwitchAccountsActivity()).navigation();
    }

    /**
     * Id of the account now stored in SPUtils; each row compares its ids with it to show the
     * current-account marker.
     */
    String id;
    /**
     * Created in doWork before query, which reads every saved account through it.
     */
    private UserDao userDao;

    @Override
    public void doWork() {
        super.doWork();
        userDao = new UserDao(this);
        back.setOnClickListener(this);
        lineLogin.setOnClickListener(this);
        id = SPUtils.get(this, "id", "").toString();
        query();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_switch_accounts;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();

                break;
            case R.id.line_login:
                // Clearing the token and id and starting login on a new, cleared task leaves the
                // user on a login screen with no account selected.
                SPUtils.put(SwitchAccountsActivity.this, "token", "");
                SPUtils.put(SwitchAccountsActivity.this, "id", "");
                Intent intent = new Intent(SwitchAccountsActivity.this, LoginActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                break;
        }

    }

    /**
     * 查询 id, 姓名, token, 值
     */
    public void query() {
        List<SqliteBean> all = userDao.getAll();
        if (all.size() != 0 || all != null) {
            rvSwitchList.setLayoutManager(new LinearLayoutManager(this));
            // Each SqliteBean from the database becomes one row, bound by fillItem below.
            RBaseAdapter mAdapter = new RBaseAdapter<SqliteBean>(this, R.layout.item_switch_activity, all) {
                @Override
                protected int getViewType(SqliteBean sqliteBean, int position) {
                    return 0;
                }

                @Override
                protected void fillItem(RViewHolder holder, SqliteBean sqliteBean, int position) {
                    RoundImageView iv = (RoundImageView) holder.itemView.findViewById(R.id.iv);
                    Log.e("TAG", sqliteBean.getAvatar() + "  123");
                    Glide.with(SwitchAccountsActivity.this).load(sqliteBean.getAvatar())
                            .placeholder(R.mipmap.icon_welcome)
                            .into(iv);
                    TextView text_mobile = (TextView) holder.itemView.findViewById(R.id.text_mobile);
                    text_mobile.setText("" + sqliteBean.getName());
                    TextView text_id = (TextView) holder.itemView.findViewById(R.id.text_id);
                    TextView text1 = (TextView) holder.itemView.findViewById(R.id.text1);
                    TextView text2 = (TextView) holder.itemView.findViewById(R.id.text2);
                    TextView text3 = (TextView) holder.itemView.findViewById(R.id.text3);
                    // The row's ids, token and mobile are kept in these TextViews, and the click
                    // handler below reads them back from there.
                    text1.setText(sqliteBean.getIds());
                    text2.setText(sqliteBean.getToken());
                    text3.setText(sqliteBean.getMobile());
                    Log.e("TAG", sqliteBean.getIds() + "   " + SwitchAccountsActivity.this.id);
                    // ids is compared as a string; e.g. a stored id "12" shows the marker only on
                    // the row whose ids is 12.
                    if (SwitchAccountsActivity.this.id.equals(sqliteBean.getIds() + "")) {
                        text_id.setVisibility(View.VISIBLE);
                    } else {
                        text_id.setVisibility(View.GONE);

                    }
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.e("TAG", text1.getText().toString() + "   " + text_mobile.getText().toString());
                            // Each value is read from the row's TextViews and prefixed with "", so
                            // SPUtils stores it as a string.
                            SPUtils.put(SwitchAccountsActivity.this, "token", "" + text2.getText().toString());
                            SPUtils.put(SwitchAccountsActivity.this, "id", "" + text1.getText().toString());
                            SPUtils.put(SwitchAccountsActivity.this, "mobile", "" + text3.getText().toString());

                            SPUtils.put(SwitchAccountsActivity.this, "names", "" + text_mobile.getText().toString());
                            EventBean bean = new EventBean();
                            bean.setAnInt(0);
                            // Posting the event with value 0 tells EventBus subscribers that the
                            // account has changed.
                            EventBus.getDefault().post(bean);

                            // CLEAR_TOP, unlike the logout path, keeps the task; if a
                            // LoginActivity is already in it, the activities above it are closed.
                            Intent intent = new Intent(SwitchAccountsActivity.this.mContext, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        }
                    });
                }
            };

            rvSwitchList.setAdapter(mAdapter);
        }

    }
}
