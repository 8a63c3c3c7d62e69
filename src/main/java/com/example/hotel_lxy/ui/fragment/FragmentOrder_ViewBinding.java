/*
 * Wires FragmentOrder to its layout: each required view is found by id, cast and stored on the
 * fragment. The two manager labels, text_sp and text_sp_all, also get click listeners that forward
 * to the fragment's onViewClicked. Those two views are kept in their own fields, so unbind can
 * detach the listeners after clearing the fragment's fields. unbind may run only once.
 */
package com.example.hotel_lxy.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.hotel_lxy.R;

public class FragmentOrder_ViewBinding implements Unbinder {
  private FragmentOrder target;

  /**
   * Held only so that unbind can remove the listener set on this view.
   */
  private View textSpView;

  private View textSpAllView;

  @UiThread
  public FragmentOrder_ViewBinding(final FragmentOrder target, View source) {
    this.target = target;

    View view;
    target.rbPending = Utils.findRequiredViewAsType(source, R.id.rb_pending, "field 'rbPending'", RadioButton.class);
    target.rbAll = Utils.findRequiredViewAsType(source, R.id.rb_all, "field 'rbAll'", RadioButton.class);
    target.rbOrder = Utils.findRequiredViewAsType(source, R.id.rb_order, "field 'rbOrder'", RadioGroup.class);
    target.lineDate = Utils.findRequiredViewAsType(source, R.id.line_date, "field 'lineDate'", LinearLayout.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", RadioButton.class);
    target.textStartTime = Utils.findRequiredViewAsType(source, R.id.text_start_time, "field 'textStartTime'", TextView.class);
    target.timeEndTime = Utils.findRequiredViewAsType(source, R.id.time_end_time, "field 'timeEndTime'", TextView.class);
    // A separate find and cast replace the single typed lookup because the same view is needed
    // both as the field and as the click source; the quoted text names both in the failure
    // message.
    view = Utils.findRequiredView(source, R.id.text_sp, "field 'textSp' and method 'onViewClicked'");
    target.textSp = Utils.castView(view, R.id.text_sp, "field 'textSp'", TextView.class);
    textSpView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flLayout = Utils.findRequiredViewAsType(source, R.id.fl_layout, "field 'flLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.text_sp_all, "field 'textSpAll' and method 'onViewClicked'");
    target.textSpAll = Utils.castView(view, R.id.text_sp_all, "field 'textSpAll'", TextView.class);
    textSpAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lineAll = Utils.findRequiredViewAsType(source, R.id.line_all, "field 'lineAll'", LinearLayout.class);
    target.linePending = Utils.findRequiredViewAsType(source, R.id.line_pending, "field 'linePending'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentOrder target = this.target;
    // The first unbind nulls target, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbPending = null;
    target.rbAll = null;
    target.rbOrder = null;
    target.lineDate = null;
    target.radioGroup = null;
    target.rb1 = null;
    target.rb2 = null;
    target.textStartTime = null;
    target.timeEndTime = null;
    target.textSp = null;
    target.flLayout = null;
    target.textSpAll = null;
    target.lineAll = null;
    target.linePending = null;

    // Removing the listeners drops each view's reference, through the anonymous listener, to the
    // fragment.
    textSpView.setOnClickListener(null);
    textSpView = null;
    textSpAllView.setOnClickListener(null);
    textSpAllView = null;
  }
}
