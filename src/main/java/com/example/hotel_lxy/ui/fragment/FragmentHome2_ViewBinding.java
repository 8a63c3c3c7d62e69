/*
 * Looks up a fixed set of views by resource id in a root view and stores them in fields of a
 * FragmentHome2, then clears those fields again on unbind. The constructor does every lookup at
 * once, so each id must exist in the inflated layout. Unbind may run only once per instance, and
 * afterwards the fragment's view fields are null and must not be used.
 */
package com.example.hotel_lxy.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.hotel_lxy.R;
import com.example.hotel_lxy.view.SyncHorizontalScrollView;

public class FragmentHome2_ViewBinding implements Unbinder {
  private FragmentHome2 target;

  /**
   * Each lookup throws an exception naming the quoted field if the id is missing or the view is
   * not of the given class. The layout and these types must therefore change together.
   */
  public FragmentHome2_ViewBinding(FragmentHome2 target, View source) {
    this.target = target;

    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.tvChoiceHall = Utils.findRequiredViewAsType(source, R.id.tv_choice_hall, "field 'tvChoiceHall'", TextView.class);
    target.tvMainHotel = Utils.findRequiredViewAsType(source, R.id.tv_main_hotel, "field 'tvMainHotel'", TextView.class);
    target.tvMainTime = Utils.findRequiredViewAsType(source, R.id.tv_main_time, "field 'tvMainTime'", TextView.class);
    target.textZero = Utils.findRequiredViewAsType(source, R.id.text_zero, "field 'textZero'", TextView.class);
    target.frameGr = Utils.findRequiredViewAsType(source, R.id.frame_gr, "field 'frameGr'", LinearLayout.class);
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", LinearLayout.class);
    target.lineAddView = Utils.findRequiredViewAsType(source, R.id.line_add_view, "field 'lineAddView'", LinearLayout.class);
    target.linYearTitle = Utils.findRequiredViewAsType(source, R.id.lin_year_title, "field 'linYearTitle'", LinearLayout.class);
    // The header scroller is cast to the project's SyncHorizontalScrollView, so a plain scroll
    // view with this id in the layout would fail the lookup.
    target.headerHorizontal = Utils.findRequiredViewAsType(source, R.id.header_horizontal, "field 'headerHorizontal'", SyncHorizontalScrollView.class);
    target.lin_header_content = Utils.findRequiredViewAsType(source, R.id.lin_header_content, "field 'lin_header_content'", LinearLayout.class);
    target.line5 = Utils.findRequiredViewAsType(source, R.id.line5, "field 'line5'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Setting this.target to null before clearing the fields makes a second call hit the null
    // check and throw, instead of quietly repeating.
    FragmentHome2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTop = null;
    target.tvChoiceHall = null;
    target.tvMainHotel = null;
    target.tvMainTime = null;
    target.textZero = null;
    target.frameGr = null;
    target.line1 = null;
    target.lineAddView = null;
    target.linYearTitle = null;
    target.headerHorizontal = null;
    target.lin_header_content = null;
    target.line5 = null;
  }
}
