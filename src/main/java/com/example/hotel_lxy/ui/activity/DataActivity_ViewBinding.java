/*
 * Wires the views of DataActivity's layout into the activity's fields and routes clicks on three
 * of them to the activity's onViewClicked method. Construction looks up every view by id under a
 * root view, casts it to the field's type and stores it on the target. The three clickable views
 * are also kept here so that unbind can later detach their listeners. unbind may be called only
 * once: it nulls each bound field on the activity, drops the target reference and clears the three
 * click listeners.
 */
package com.example.hotel_lxy.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.hotel_lxy.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.tabs.TabLayout;

/** @noinspection deprecation*/
public class DataActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private DataActivity target;

  /**
   * The text_view view, kept only so that unbind can remove its click listener.
   */
  private View view7f090380;

  /**
   * The text_line view, kept only so that unbind can remove its click listener.
   */
  private View view7f090338;

  /**
   * The text_year_mouth view, kept only so that unbind can remove its click listener.
   */
  private View view7f090388;

  /**
   * Uses the activity's window decor view as the search root, so the layout must already be
   * attached to that window or the required lookups fail.
   */
  @UiThread
  public DataActivity_ViewBinding(DataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view as the search source. The lookups run in sequence, and the first missing
   * id or type mismatch throws IllegalStateException with the quoted field description. Fields
   * assigned before the failure keep their views.
   */
  @UiThread
  public DataActivity_ViewBinding(final DataActivity target, View source) {
    this.target = target;

    // Reused for each of the three clickable views: it holds the uncast View so that the same
    // object can receive the listener and be stored in its view field.
    View view;
    // Each plain lookup both finds and casts the view. These fields get no listener, so unbind
    // only nulls them.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.tabsPending = Utils.findRequiredViewAsType(source, R.id.tabs_pending, "field 'tabsPending'", TabLayout.class);
    target.demoLinechart = Utils.findRequiredViewAsType(source, R.id.demo_linechart, "field 'demoLinechart'", LineChart.class);
    target.rvTrendData = Utils.findRequiredViewAsType(source, R.id.rv_trend_data, "field 'rvTrendData'", RecyclerView.class);
    target.rvBanquetType = Utils.findRequiredViewAsType(source, R.id.rv_banquet_type, "field 'rvBanquetType'", RecyclerView.class);
    target.rvBanquetOfficeType = Utils.findRequiredViewAsType(source, R.id.rv_banquet_office_type, "field 'rvBanquetOfficeType'", RecyclerView.class);
    target.pie = Utils.findRequiredViewAsType(source, R.id.pie, "field 'pie'", PieChart.class);
    target.rvCustomerType = Utils.findRequiredViewAsType(source, R.id.rv_customer_type, "field 'rvCustomerType'", RecyclerView.class);
    // Clickable view: it is found first as a plain View and then cast to TextView for the field,
    // so the uncast reference stays available for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.text_view, "field 'textView' and method 'onViewClicked'");
    target.textView = Utils.castView(view, R.id.text_view, "field 'textView'", TextView.class);
    view7f090380 = view;
    // DebouncingOnClickListener ignores a click that arrives before the re-enable runnable it
    // posts has run, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views share this one handler. It receives the clicked view p0, which
        // is how it can tell the three sources apart.
        target.onViewClicked(p0);
      }
    });
    target.lineOne = Utils.findRequiredViewAsType(source, R.id.line_one, "field 'lineOne'", LinearLayout.class);
    target.lineTwo = Utils.findRequiredViewAsType(source, R.id.line_two, "field 'lineTwo'", LinearLayout.class);
    target.lineThree = Utils.findRequiredViewAsType(source, R.id.line_three, "field 'lineThree'", LinearLayout.class);
    target.lineFive = Utils.findRequiredViewAsType(source, R.id.line_five, "field 'lineFive'", LinearLayout.class);
    target.lineSix = Utils.findRequiredViewAsType(source, R.id.line_six, "field 'lineSix'", LinearLayout.class);
    target.lineFour = Utils.findRequiredViewAsType(source, R.id.line_four, "field 'lineFour'", LinearLayout.class);
    target.textOneTitle = Utils.findRequiredViewAsType(source, R.id.text_one_title, "field 'textOneTitle'", TextView.class);
    target.textOneNumber = Utils.findRequiredViewAsType(source, R.id.text_one_number, "field 'textOneNumber'", TextView.class);
    target.imgOneBg = Utils.findRequiredViewAsType(source, R.id.img_one_bg, "field 'imgOneBg'", ImageView.class);
    target.textTwoTitle = Utils.findRequiredViewAsType(source, R.id.text_two_title, "field 'textTwoTitle'", TextView.class);
    target.textTwoNumber = Utils.findRequiredViewAsType(source, R.id.text_two_number, "field 'textTwoNumber'", TextView.class);
    target.imgTwoBg = Utils.findRequiredViewAsType(source, R.id.img_two_bg, "field 'imgTwoBg'", ImageView.class);
    target.textThreeTitle = Utils.findRequiredViewAsType(source, R.id.text_three_title, "field 'textThreeTitle'", TextView.class);
    target.textThreeNumber = Utils.findRequiredViewAsType(source, R.id.text_three_number, "field 'textThreeNumber'", TextView.class);
    target.imgThreeBg = Utils.findRequiredViewAsType(source, R.id.img_three_bg, "field 'imgThreeBg'", ImageView.class);
    target.textFourNumber = Utils.findRequiredViewAsType(source, R.id.text_four_number, "field 'textFourNumber'", TextView.class);
    target.textFiveNumber = Utils.findRequiredViewAsType(source, R.id.text_five_number, "field 'textFiveNumber'", TextView.class);
    target.textSixNumber = Utils.findRequiredViewAsType(source, R.id.text_six_number, "field 'textSixNumber'", TextView.class);
    // Second clickable view, bound the same way as text_view and routed to the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.text_line, "field 'textLine' and method 'onViewClicked'");
    target.textLine = Utils.castView(view, R.id.text_line, "field 'textLine'", TextView.class);
    view7f090338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lineRvData = Utils.findRequiredViewAsType(source, R.id.line_rv_data, "field 'lineRvData'", LinearLayout.class);
    target.relaRvData = Utils.findRequiredViewAsType(source, R.id.rela_rv_data, "field 'relaRvData'", RelativeLayout.class);
    target.lineType = Utils.findRequiredViewAsType(source, R.id.line_type, "field 'lineType'", LinearLayout.class);
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", LinearLayout.class);
    target.textMoney = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'textMoney'", TextView.class);
    target.lineOffice = Utils.findRequiredViewAsType(source, R.id.line_office, "field 'lineOffice'", LinearLayout.class);
    // Third clickable view; as with the other two, its uncast reference is kept so unbind can
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.text_year_mouth, "field 'textYearMouth' and method 'onViewClicked'");
    target.textYearMouth = Utils.castView(view, R.id.text_year_mouth, "field 'textYearMouth'", TextView.class);
    view7f090388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textCanshu = Utils.findRequiredViewAsType(source, R.id.text_canshu, "field 'textCanshu'", TextView.class);
    target.textLineData = Utils.findRequiredViewAsType(source, R.id.text_line_data, "field 'textLineData'", TextView.class);
    target.textYear = Utils.findRequiredViewAsType(source, R.id.text_year, "field 'textYear'", TextView.class);
    target.textYanhui = Utils.findRequiredViewAsType(source, R.id.text_yanhui, "field 'textYanhui'", TextView.class);
    target.textOffice = Utils.findRequiredViewAsType(source, R.id.text_office, "field 'textOffice'", TextView.class);
    target.textKh = Utils.findRequiredViewAsType(source, R.id.text_kh, "field 'textKh'", TextView.class);
  }

  /**
   * After this runs, every bound field on the activity is null, so the activity must not touch
   * them any more.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first so that the target field can be cleared before the activity's fields
    // are nulled through the local.
    DataActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tabsPending = null;
    target.demoLinechart = null;
    target.rvTrendData = null;
    target.rvBanquetType = null;
    target.rvBanquetOfficeType = null;
    target.pie = null;
    target.rvCustomerType = null;
    target.textView = null;
    target.lineOne = null;
    target.lineTwo = null;
    target.lineThree = null;
    target.lineFive = null;
    target.lineSix = null;
    target.lineFour = null;
    target.textOneTitle = null;
    target.textOneNumber = null;
    target.imgOneBg = null;
    target.textTwoTitle = null;
    target.textTwoNumber = null;
    target.imgTwoBg = null;
    target.textThreeTitle = null;
    target.textThreeNumber = null;
    target.imgThreeBg = null;
    target.textFourNumber = null;
    target.textFiveNumber = null;
    target.textSixNumber = null;
    target.textLine = null;
    target.lineRvData = null;
    target.relaRvData = null;
    target.lineType = null;
    target.line2 = null;
    target.textMoney = null;
    target.lineOffice = null;
    target.textYearMouth = null;
    target.textCanshu = null;
    target.textLineData = null;
    target.textYear = null;
    target.textYanhui = null;
    target.textOffice = null;
    target.textKh = null;

    // Clearing the listeners stops the views from holding anonymous listeners that reference the
    // activity; the view fields are then nulled as well.
    view7f090380.setOnClickListener(null);
    view7f090380 = null;
    view7f090338.setOnClickListener(null);
    view7f090338 = null;
    view7f090388.setOnClickListener(null);
    view7f090388 = null;
  }
}
