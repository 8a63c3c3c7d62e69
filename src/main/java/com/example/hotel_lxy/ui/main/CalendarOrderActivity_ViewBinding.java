/*
 * Binds CalendarOrderActivity's back button, toolbar and calendar view by id, and nulls them on
 * unbind. The one-argument constructor searches the window's decor view. A lookup throws if an id
 * is missing or the view has another type.
 */
package com.example.hotel_lxy.ui.main;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.hotel_lxy.R;
import com.example.hotel_lxy.view.calendar.MNCalendarVertical;

public class CalendarOrderActivity_ViewBinding implements Unbinder {
  private CalendarOrderActivity target;

  @UiThread
  public CalendarOrderActivity_ViewBinding(CalendarOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalendarOrderActivity_ViewBinding(CalendarOrderActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar_View, "field 'calendarView'", MNCalendarVertical.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw instead of nulling the fields again.
    this.target = null;

    target.back = null;
    target.toolbar = null;
    target.calendarView = null;
  }
}
