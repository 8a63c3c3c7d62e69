package com.example.hotel_lxy.ui.activity;

import android.os.Bundle;

/**
 * 预定详情 by the route's "id" and "is_del": the same detail as ReserveInformationActivity, which
 * sends its "type" extra to the server as is_del.
 */
public class ReservedInformationActivity extends ReserveInformationActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("type", getIntent().getStringExtra("is_del"));
        super.onCreate(savedInstanceState);
    }
}
