/*
 * Binds IncrementServiceActivity's back button, service list and confirm text to the views found
 * by id, and clears them again on unbind. The one-argument constructor looks the views up in the
 * activity's decor view. findRequiredViewAsType fails when an id is missing or the view has
 * another type.
 */
package com.example.hotel_lxy.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.hotel_lxy.R;

public class IncrementServiceActivity_ViewBinding implements Unbinder {
  private IncrementServiceActivity target;

  @UiThread
  public IncrementServiceActivity_ViewBinding(IncrementServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncrementServiceActivity_ViewBinding(IncrementServiceActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.rvIncrement = Utils.findRequiredViewAsType(source, R.id.rv_increment, "field 'rvIncrement'", RecyclerView.class);
    target.textQd = Utils.findRequiredViewAsType(source, R.id.text_qd, "field 'textQd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncrementServiceActivity target = this.target;
    // target is nulled below, so a second unbind call throws here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.rvIncrement = null;
    target.textQd = null;
  }
}
