/*
 * Shows the settings menu and sends each tapped entry to its screen. doWork makes the activity the
 * one click listener for all seven views, and onClick branches on the tapped view's id. Switching
 * accounts opens the accounts screen and closes this one. Logging out clears the stored token and
 * id and then opens LoginActivity as a new task, which drops the existing back stack.
 */
package com.example.hotel_lxy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.hotel_lxy.R;
import com.example.hotel_lxy.application.ARouterPath;
import com.example.hotel_lxy.utils.SPUtils;
import com.ysxsoft.common_base.base.BaseActivity;

public class SetUpActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.text_helpcenter)
    TextView textHelpcenter;
    @BindView(R.id.text_changepassword)
    TextView textChangepassword;
    @BindView(R.id.text_wechat)
    TextView textWechat;
    @BindView(R.id.about)
    TextView about;
    @BindView(R.id.text_switchaccounts)
    TextView textSwitchaccounts;
    @BindView(R.id.edit_app)
    TextView editApp;

    /**
     * Opens this screen through its ARouter path, with no extras.
     */
    public static void start() {
        ARouter.getInstance()
                .build(ARouterPath.getSetUpActivity())
                .navigation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_up;
    }

    /**
     * All seven views share this activity as their listener, so a new entry needs both a listener
     * set here and a case in onClick.
     */
    @Override
    public void doWork() {
        super.doWork();
        back.setOnClickListener(this);
        textHelpcenter.setOnClickListener(this);
        textChangepassword.setOnClickListener(this);
        textWechat.setOnClickListener(this);
        about.setOnClickListener(this);
        textSwitchaccounts.setOnClickListener(this);
        editApp.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.text_helpcenter:
                //跳转帮助中心
                HelpCenterActivity.start();
                break;
            case R.id.about:
                AboutActivity.start();
                break;
            case R.id.text_changepassword:
                //跳转更改密码
                ChangePasswordActivity.start();
                break;
            case R.id.text_wechat:
                //公众号
                OfficialWeChatActivity.start();
                break;
            // Finishes after starting the accounts screen, so this menu is not left underneath it.
            case R.id.text_switchaccounts:
                //切换账户
                SwitchAccountsActivity.start();
                finish();
                break;
            // Both stored values are set to empty strings, and the token is the value
            // ReturnVisitActivity sends in its flag header. The clear-task flags then make
            // LoginActivity the only screen left, and finish closes this one.
            case R.id.edit_app:
                //退出登陆
                SPUtils.put(SetUpActivity.this, "token", "");
                SPUtils.put(SetUpActivity.this, "id", "");
                Intent mainIntent = new Intent(SetUpActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(mainIntent);
                finish();
                break;
        }
    }
}
