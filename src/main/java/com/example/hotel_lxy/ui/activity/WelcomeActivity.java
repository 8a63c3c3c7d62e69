package com.example.hotel_lxy.ui.activity;

import com.example.hotel_lxy.R;
import com.example.hotel_lxy.ui.dialog.WebDialog;
import com.ysxsoft.common_base.base.BaseActivity;

/**
 * 启动页: asks for consent to the privacy policy, then goes on to the login screen.
 */
public class WelcomeActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void doWork() {
        super.doWork();
        WebDialog.show(this, new WebDialog.OnDialogClickListener() {
            @Override
            public void onPositiveClick(String weight) {
                if ("2".equals(weight)) {
                    LoginActivity.start();
                }
                finish();
            }
        });
    }
}
