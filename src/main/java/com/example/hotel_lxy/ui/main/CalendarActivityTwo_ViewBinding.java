/*
 * Fills the four view fields of CalendarActivityTwo from its layout and clears them again on
 * unbind. The one-argument constructor looks the views up under the activity window's decor view.
 * Each lookup throws if the id is missing or the view has the wrong type, so a layout change must
 * keep these ids and types.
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
import com.example.hotel_lxy.view.calendar.MNCalendarVerticalTwo;

public class CalendarActivityTwo_ViewBinding implements Unbinder {
  private CalendarActivityTwo target;

  @UiThread
  public CalendarActivityTwo_ViewBinding(CalendarActivityTwo target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalendarActivityTwo_ViewBinding(CalendarActivityTwo target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar_View, "field 'calendarView'", MNCalendarVerticalTwo.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarActivityTwo target = this.target;
    // target is nulled after the first unbind, so calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.toolbar = null;
    target.calendarView = null;
  }
}
