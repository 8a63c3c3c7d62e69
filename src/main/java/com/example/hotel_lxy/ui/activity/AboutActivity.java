/*
 * Shows a fixed title and the installed app's version name, with a back button that closes the
 * screen. start() opens this screen through ARouter by its route path.
 */
package com.example.hotel_lxy.ui.activity;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.hotel_lxy.R;
import com.example.hotel_lxy.application.ARouterPath;
import com.ysxsoft.common_base.base.BaseActivity;

/**
 * 关于我们: the app's name and version.
 */
public class AboutActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.text_version)
    TextView textVersion;

    public static void start() {
        ARouter.getInstance().build(ARouterPath.getAboutActivity()).navigation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void doWork() {
        super.doWork();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setText("关于我们");
        try {
            // Reads this app's own package info. The checked NameNotFoundException must still be
            // caught, and in that case the label is left blank; version 1.2 shows as "版本 1.2".
            textVersion.setText("版本 " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            textVersion.setText("");
        }
    }
}
