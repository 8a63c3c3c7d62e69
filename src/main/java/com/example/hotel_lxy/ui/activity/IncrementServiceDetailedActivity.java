/*
 * Shows the add-on service detail screen, opened through ARouter with no parameters; its only
 * behaviour in code is closing when the back icon is tapped.
 */
package com.example.hotel_lxy.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.hotel_lxy.R;
import com.example.hotel_lxy.application.ARouterPath;
import com.ysxsoft.common_base.base.BaseActivity;

/**
 * 增值服务明细
 */
@Route(path = ARouterPath.IncrementServiceDetailedActivity)
public class IncrementServiceDetailedActivity extends BaseActivity {


    @BindView(R.id.back)
    ImageView back;

    /**
     * Navigates with no extras, unlike IncrementServiceActivity.start, which passes an id.
     */
    public static void start() {
        ARouter.getInstance().build(ARouterPath.getIncrementServiceDetailedActivity())
                .navigation();
    }

    @Override
    protected int getLayoutId() {
        // The layout supplies all content; no data is loaded in code.
        return R.layout.activity_increment_service_detailed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the back field that the listener in doWork relies on.
        ButterKnife.bind(this);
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
    }
}
