/*
 * Butter Knife binding for SwitchAccountsActivity: it binds back, lineLogin and rvSwitchList by id
 * from a root view, which is the decor view for the one-argument constructor, and clears them in
 * unbind. A missing id or a mismatched type makes findRequiredViewAsType throw.
 */
package com.example.hotel_lxy.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.hotel_lxy.R;

public class SwitchAccountsActivity_ViewBinding implements Unbinder {
  private SwitchAccountsActivity target;

  public SwitchAccountsActivity_ViewBinding(SwitchAccountsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SwitchAccountsActivity_ViewBinding(SwitchAccountsActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.lineLogin = Utils.findRequiredViewAsType(source, R.id.line_login, "field 'lineLogin'", LinearLayout.class);
    target.rvSwitchList = Utils.findRequiredViewAsType(source, R.id.rv_switch_list, "field 'rvSwitchList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SwitchAccountsActivity target = this.target;
    // A second unbind throws, because the first has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.lineLogin = null;
    target.rvSwitchList = null;
  }
}
