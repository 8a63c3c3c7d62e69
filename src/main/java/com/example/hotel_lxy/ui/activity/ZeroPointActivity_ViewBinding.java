/*
 * Butter Knife binding for ZeroPointActivity: the constructor finds nine views by id under a root
 * view, including a TabLayout and two RecyclerViews, and stores them in the activity's fields;
 * unbind sets each one to null. The one-argument constructor searches the window's decor view, so
 * the layout must already be set. findRequiredViewAsType throws with the field's name if an id is
 * missing or its view has another type.
 */
package com.example.hotel_lxy.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.hotel_lxy.R;
import com.google.android.material.tabs.TabLayout;

public class ZeroPointActivity_ViewBinding implements Unbinder {
  private ZeroPointActivity target;

  public ZeroPointActivity_ViewBinding(ZeroPointActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZeroPointActivity_ViewBinding(ZeroPointActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.lastTime = Utils.findRequiredViewAsType(source, R.id.last_time, "field 'lastTime'", TextView.class);
    target.textDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'textDate'", TextView.class);
    target.nextTime = Utils.findRequiredViewAsType(source, R.id.next_time, "field 'nextTime'", TextView.class);
    // tabsPending needs the Material components TabLayout, the only view bound here that comes
    // from outside the platform and AndroidX.
    target.tabsPending = Utils.findRequiredViewAsType(source, R.id.tabs_pending, "field 'tabsPending'", TabLayout.class);
    target.rvTabList = Utils.findRequiredViewAsType(source, R.id.rv_tab_list, "field 'rvTabList'", RecyclerView.class);
    target.rvDataList = Utils.findRequiredViewAsType(source, R.id.rv_data_list, "field 'rvDataList'", RecyclerView.class);
    target.lineYl = Utils.findRequiredViewAsType(source, R.id.line_yl, "field 'lineYl'", LinearLayout.class);
    target.lineBz = Utils.findRequiredViewAsType(source, R.id.line_bz, "field 'lineBz'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ZeroPointActivity target = this.target;
    // unbind works once; the next call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.lastTime = null;
    target.textDate = null;
    target.nextTime = null;
    target.tabsPending = null;
    target.rvTabList = null;
    target.rvDataList = null;
    target.lineYl = null;
    target.lineBz = null;
  }
}
