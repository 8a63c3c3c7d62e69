/*
 * Opens the activity_scheduled layout, sets its title to 预约 and makes the back view close the
 * page.
 */
package com.example.hotel_lxy.ui.main.activity;

import android.view.View;

import com.example.hotel_lxy.R;
import com.ysxsoft.common_base.base.BaseActivity;

/**
 * 预约: a routed page that nothing opens; it opens with its title bar.
 */
public class ScheduledActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scheduled;
    }

    @Override
    public void doWork() {
        // The base setup runs first, before the title and back views are looked up.
        super.doWork();
        ((android.widget.TextView) findViewById(R.id.title)).setText("预约");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
