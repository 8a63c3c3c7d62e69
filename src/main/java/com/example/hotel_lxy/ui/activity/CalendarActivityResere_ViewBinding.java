/*
 * Binds the back ImageView of a CalendarActivityResere and clears it again on unbind.
 */
package com.example.hotel_lxy.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.hotel_lxy.R;

public class CalendarActivityResere_ViewBinding implements Unbinder {
  private CalendarActivityResere target;

  public CalendarActivityResere_ViewBinding(CalendarActivityResere target) {
    // Uses the window's decor view as the search root, so the content view must already be in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  public CalendarActivityResere_ViewBinding(CalendarActivityResere target, View source) {
    this.target = target;

    // Throws an exception naming field 'back' when no ImageView with the back id is found.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
  }

  @Override
  public void unbind() {
    CalendarActivityResere target = this.target;
    // Calling unbind twice throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
  }
}
