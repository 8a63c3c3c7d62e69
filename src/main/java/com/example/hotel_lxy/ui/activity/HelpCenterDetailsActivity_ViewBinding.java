/*
 * Binds HelpCenterDetailsActivity's title and content TextViews by id under a root view. unbind
 * nulls both fields and throws if the bindings were already cleared.
 */
package com.example.hotel_lxy.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.hotel_lxy.R;

/** @noinspection deprecation*/
public class HelpCenterDetailsActivity_ViewBinding implements Unbinder {
  private HelpCenterDetailsActivity target;

  /**
   * Searches the activity's window decor view, so both ids must exist in the layout attached to
   * that window.
   */
  @UiThread
  public HelpCenterDetailsActivity_ViewBinding(HelpCenterDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The first missing or mistyped id throws IllegalStateException naming the field.
   */
  @UiThread
  public HelpCenterDetailsActivity_ViewBinding(HelpCenterDetailsActivity target, View source) {
    this.target = target;

    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpCenterDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text1 = null;
    target.textContent = null;
  }
}
