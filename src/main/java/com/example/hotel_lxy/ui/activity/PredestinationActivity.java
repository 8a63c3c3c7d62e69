/*
 * Shows a screen with four vertical lists (hot, cool, staple and sweet food), each rendering rows
 * from item_predestination_activity, and start() opens it through ARouter. ButterKnife binds the
 * back button and the four RecyclerViews in onCreate. doWork then fills the shared list mlist with
 * five empty strings and builds one adapter per RecyclerView. Every adapter wraps the same mlist,
 * so each list shows five rows, and fillItem writes nothing into them, leaving each row as its
 * layout inflates it.
 */
package com.example.hotel_lxy.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.hotel_lxy.R;
import com.example.hotel_lxy.application.ARouterPath;
import com.ysxsoft.common_base.base.BaseActivity;
import com.ysxsoft.common_base.base.RBaseAdapter;
import com.ysxsoft.common_base.base.RViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PredestinationActivity extends BaseActivity {

    /**
     * Navigates by the route from ARouterPath rather than an Intent, so it needs no Context and
     * passes no extras.
     */
    public static void start() {
        ARouter.getInstance().build(ARouterPath.getPredestinationActivity()).navigation();
    }

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.rv_hot_food)
    RecyclerView rvHotFood;
    @BindView(R.id.rv_cool_food)
    RecyclerView rvCoolFood;
    @BindView(R.id.rv_staple_food)
    RecyclerView rvStapleFood;
    @BindView(R.id.rv_sweet_food)
    RecyclerView rvSweetFood;

    /**
     * Backing data for all four adapters; adding to it changes the row count of every list at
     * once.
     */
    List<String> mlist = new ArrayList<>();


    /**
     * Each showDate method reassigns this, so after doWork it holds only the sweet-food adapter.
     */
    RBaseAdapter<String> rBaseAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void showDateSweetList() {
        rvSweetFood.setLayoutManager(new LinearLayoutManager(this));
        rBaseAdapter = new RBaseAdapter<String>(this, R.layout.item_predestination_activity, mlist) {
            @Override
            protected int getViewType(String item, int position) {
                // A single view type, so every row uses the same layout.
                return 0;
            }

            @Override
            protected void fillItem(RViewHolder holder, String item, int position) {

            }
        };
        rvSweetFood.setAdapter(rBaseAdapter);
    }

    private void showDateStapleList() {
        rvStapleFood.setLayoutManager(new LinearLayoutManager(this));
        rBaseAdapter = new RBaseAdapter<String>(this, R.layout.item_predestination_activity, mlist) {
            @Override
            protected int getViewType(String item, int position) {
                return 0;
            }

            @Override
            protected void fillItem(RViewHolder holder, String item, int position) {

            }
        };
        rvStapleFood.setAdapter(rBaseAdapter);
    }

    private void showDateCoolList() {
        rvCoolFood.setLayoutManager(new LinearLayoutManager(this));
        rBaseAdapter = new RBaseAdapter<String>(this, R.layout.item_predestination_activity, mlist) {
            @Override
            protected int getViewType(String item, int position) {
                return 0;
            }

            @Override
            protected void fillItem(RViewHolder holder, String item, int position) {

            }
        };
        rvCoolFood.setAdapter(rBaseAdapter);
    }

    private void showDateHotList() {
        rvHotFood.setLayoutManager(new LinearLayoutManager(this));
        rBaseAdapter = new RBaseAdapter<String>(this, R.layout.item_predestination_activity, mlist) {
            @Override
            protected int getViewType(String item, int position) {
                return 0;
            }

            @Override
            protected void fillItem(RViewHolder holder, String item, int position) {

            }
        };
        rvHotFood.setAdapter(rBaseAdapter);
    }

    @Override
    public void doWork() {
        super.doWork();
        // The back button only closes the activity.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Five placeholder entries give each list five rows; for example, hot food shows rows 0 to
        // 4 with no bound content.
        for (int i = 0; i < 5; i++) {
            mlist.add("");
        }
        // Each call sets a LinearLayoutManager before its adapter, and mlist must already be
        // filled here because every adapter reads it.
        showDateHotList();
        showDateCoolList();
        showDateStapleList();
        showDateSweetList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_predestination;
    }
}
