/*
 * Binds eight views from an inflated layout to fields of a FragmentHome and nulls them again on
 * unbind, using the same pattern as the FragmentHome2 binding but with fewer views. Construction
 * performs every lookup, and unbind is allowed only once.
 */
package com.example.hotel_lxy.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.hotel_lxy.R;

public class FragmentHome_ViewBinding implements Unbinder {
  private FragmentHome target;

  public FragmentHome_ViewBinding(FragmentHome target, View source) {
    this.target = target;

    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.tvChoiceHall = Utils.findRequiredViewAsType(source, R.id.tv_choice_hall, "field 'tvChoiceHall'", TextView.class);
    target.tvMainHotel = Utils.findRequiredViewAsType(source, R.id.tv_main_hotel, "field 'tvMainHotel'", TextView.class);
    target.tvMainTime = Utils.findRequiredViewAsType(source, R.id.tv_main_time, "field 'tvMainTime'", TextView.class);
    target.textZero = Utils.findRequiredViewAsType(source, R.id.text_zero, "field 'textZero'", TextView.class);
    // frameGr is cast to FrameLayout here, so the frame_gr view in this fragment's layout must be
    // a FrameLayout, unlike the LinearLayout the FragmentHome2 binding expects.
    target.frameGr = Utils.findRequiredViewAsType(source, R.id.frame_gr, "field 'frameGr'", FrameLayout.class);
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", LinearLayout.class);
    target.lineAddView = Utils.findRequiredViewAsType(source, R.id.line_add_view, "field 'lineAddView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FragmentHome target = this.target;
    // A null target means unbind already ran, so the repeated call throws.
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
  }
}
