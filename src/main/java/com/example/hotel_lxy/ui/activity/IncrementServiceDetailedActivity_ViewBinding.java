/*
 * Binds the activity's back ImageView from a view tree with Butter Knife and clears it on unbind.
 * The one-argument constructor uses the window's decor view as that tree.
 */
package com.example.hotel_lxy.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.hotel_lxy.R;

public class IncrementServiceDetailedActivity_ViewBinding implements Unbinder {
  private IncrementServiceDetailedActivity target;

  public IncrementServiceDetailedActivity_ViewBinding(IncrementServiceDetailedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IncrementServiceDetailedActivity_ViewBinding(IncrementServiceDetailedActivity target,
      View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
  }

  @Override
  public void unbind() {
    IncrementServiceDetailedActivity target = this.target;
    // unbind may run only once; the null target marks an already-cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
  }
}
