/*
 * Binds CalendarActivity's back, title, toolbar and calendar views by id and releases them on
 * unbind. When no root is given, lookups search the activity's decor view. A lookup fails with an
 * exception naming the field if a view is absent or not of the declared type.
 */
package com.example.hotel_lxy.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.hotel_lxy.R;
import com.example.hotel_lxy.view.calendar.MNCalendarVertical;

public class CalendarActivity_ViewBinding implements Unbinder {
  private CalendarActivity target;

  @UiThread
  public CalendarActivity_ViewBinding(CalendarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalendarActivity_ViewBinding(CalendarActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The calendar in this layout must be an MNCalendarVertical; the Two variant's binding expects
    // MNCalendarVerticalTwo under the same id.
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar_View, "field 'calendarView'", MNCalendarVertical.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.toolbar = null;
    target.calendarView = null;
  }
}
