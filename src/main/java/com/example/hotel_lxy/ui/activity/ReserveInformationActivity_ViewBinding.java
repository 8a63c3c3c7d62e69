/*
 * Finds the widgets of the reservation detail screen by resource id and assigns them to a
 * ReserveInformationActivity's fields, type-checking each one. No listeners are attached here, so
 * binding consists only of lookups and field assignments in the constructor. unbind() works only
 * once: it nulls all twenty-six fields and marks the binder as cleared.
 */
package com.example.hotel_lxy.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.hotel_lxy.R;

public class ReserveInformationActivity_ViewBinding implements Unbinder {
  private ReserveInformationActivity target;

  /**
   * Looks up views in the window's decor view, so the activity's layout must already be set or the
   * first required lookup throws.
   */
  public ReserveInformationActivity_ViewBinding(ReserveInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call throws if its id is missing from source or the view is not of
   * the given class, naming the field in the message; any fields assigned before the failure stay
   * set.
   */
  public ReserveInformationActivity_ViewBinding(ReserveInformationActivity target, View source) {
    this.target = target;

    // Here back is bound as a TextView, unlike the reservation form where the same id is cast to
    // ImageView, so the two layouts must keep those widget types.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", TextView.class);
    target.textBeginTime = Utils.findRequiredViewAsType(source, R.id.text_begin_time, "field 'textBeginTime'", TextView.class);
    target.textBName = Utils.findRequiredViewAsType(source, R.id.text_b_name, "field 'textBName'", TextView.class);
    target.textDesk = Utils.findRequiredViewAsType(source, R.id.text_desk, "field 'textDesk'", TextView.class);
    target.textDName = Utils.findRequiredViewAsType(source, R.id.text_d_name, "field 'textDName'", TextView.class);
    target.textBook = Utils.findRequiredViewAsType(source, R.id.text_book, "field 'textBook'", TextView.class);
    target.textMobile = Utils.findRequiredViewAsType(source, R.id.text_mobile, "field 'textMobile'", TextView.class);
    target.rvNewarrsInfo = Utils.findRequiredViewAsType(source, R.id.rv_newarrs_info, "field 'rvNewarrsInfo'", RecyclerView.class);
    target.textIncreaseMoney = Utils.findRequiredViewAsType(source, R.id.text_increase_money, "field 'textIncreaseMoney'", TextView.class);
    target.textDirector = Utils.findRequiredViewAsType(source, R.id.text_director, "field 'textDirector'", TextView.class);
    target.textSource = Utils.findRequiredViewAsType(source, R.id.text_source, "field 'textSource'", TextView.class);
    target.textAddtime = Utils.findRequiredViewAsType(source, R.id.text_addtime, "field 'textAddtime'", TextView.class);
    target.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", TextView.class);
    target.RvContract = Utils.findRequiredViewAsType(source, R.id.Rv_contract, "field 'RvContract'", RecyclerView.class);
    target.RvOther = Utils.findRequiredViewAsType(source, R.id.Rv_other, "field 'RvOther'", RecyclerView.class);
    target.textDeteleType = Utils.findRequiredViewAsType(source, R.id.text_detele_type, "field 'textDeteleType'", TextView.class);
    target.textSetType = Utils.findRequiredViewAsType(source, R.id.text_set_type, "field 'textSetType'", TextView.class);
    target.lineNewarrs = Utils.findRequiredViewAsType(source, R.id.line_newarrs, "field 'lineNewarrs'", LinearLayout.class);
    target.lineIncrease = Utils.findRequiredViewAsType(source, R.id.line_increase, "field 'lineIncrease'", LinearLayout.class);
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", RecyclerView.class);
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", LinearLayout.class);
    target.dname = Utils.findRequiredViewAsType(source, R.id.dname, "field 'dname'", TextView.class);
    target.beizhu = Utils.findRequiredViewAsType(source, R.id.beizhu, "field 'beizhu'", LinearLayout.class);
    target.textht = Utils.findRequiredViewAsType(source, R.id.textht, "field 'textht'", TextView.class);
    target.textqt = Utils.findRequiredViewAsType(source, R.id.textqt, "field 'textqt'", TextView.class);
    target.linetu = Utils.findRequiredViewAsType(source, R.id.linetu, "field 'linetu'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Clears this.target before nulling the fields, so a repeated call throws
    // IllegalStateException instead of nulling again; after this the activity must not use any of
    // the bound fields.
    ReserveInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.textBeginTime = null;
    target.textBName = null;
    target.textDesk = null;
    target.textDName = null;
    target.textBook = null;
    target.textMobile = null;
    target.rvNewarrsInfo = null;
    target.textIncreaseMoney = null;
    target.textDirector = null;
    target.textSource = null;
    target.textAddtime = null;
    target.textContent = null;
    target.RvContract = null;
    target.RvOther = null;
    target.textDeteleType = null;
    target.textSetType = null;
    target.lineNewarrs = null;
    target.lineIncrease = null;
    target.rvType = null;
    target.line1 = null;
    target.dname = null;
    target.beizhu = null;
    target.textht = null;
    target.textqt = null;
    target.linetu = null;
  }
}
