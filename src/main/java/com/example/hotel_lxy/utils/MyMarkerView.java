/*
 * Builds the text of the popup shown over a highlighted chart point. The entry's x is used as an
 * index into the trend list to find a month label, and the y value is shown cut down to a whole
 * number.
 */
package com.example.hotel_lxy.utils;

import android.content.Context;
import android.widget.TextView;

import com.example.hotel_lxy.R;
import com.example.hotel_lxy.bean.DataIndexBean;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

/**
 * 折线图选中点的提示框：显示该点所在月份和数值。Entry 的 x 是 trend 列表的下标。
 */
public class MyMarkerView extends MarkerView {
    private final TextView tvContent;
    private final List<DataIndexBean.DataBean.TrendBean> list;

    public MyMarkerView(Context context, int layoutResource, List<DataIndexBean.DataBean.TrendBean> list) {
        super(context, layoutResource);
        this.list = list;
        tvContent = findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The float x is truncated to an index, so 2.0 becomes 2. An index outside the list drops
        // the month prefix: with 3 trend items and x 5, only the value is shown.
        int i = (int) e.getX();
        String month = i >= 0 && i < list.size() ? list.get(i).getMonth() + "：" : "";
        tvContent.setText(month + (int) e.getY());
        // The base call comes after the text is set, because MarkerView measures and lays itself
        // out there, and the new text must be in place for that.
        super.refreshContent(e, highlight);
    }
}
