/*
 * Butter Knife binding for SetUpZeroPointReserveActivity: the constructor finds sixteen views by
 * id under a root view and writes them into the activity's @BindView fields, and unbind sets them
 * back to null. The one-argument form roots the search at the window's decor view, so the content
 * view must be set before it runs. findRequiredViewAsType throws, naming the field, if an id is
 * missing or the view's type differs.
 */
package com.example.hotel_lxy.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.hotel_lxy.R;

public class SetUpZeroPointReserveActivity_ViewBinding implements Unbinder {
  private SetUpZeroPointReserveActivity target;

  public SetUpZeroPointReserveActivity_ViewBinding(SetUpZeroPointReserveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetUpZeroPointReserveActivity_ViewBinding(SetUpZeroPointReserveActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.textDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'textDate'", TextView.class);
    target.textTxl = Utils.findRequiredViewAsType(source, R.id.text_txl, "field 'textTxl'", TextView.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.editPhoto = Utils.findRequiredViewAsType(source, R.id.edit_photo, "field 'editPhoto'", EditText.class);
    target.lineTime = Utils.findRequiredViewAsType(source, R.id.line_time, "field 'lineTime'", LinearLayout.class);
    target.textTitleName = Utils.findRequiredViewAsType(source, R.id.text_title_name, "field 'textTitleName'", TextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
    target.tvView = Utils.findRequiredViewAsType(source, R.id.tv_view, "field 'tvView'", TextView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
    target.textAdd = Utils.findRequiredViewAsType(source, R.id.text_add, "field 'textAdd'", TextView.class);
    target.textAddMess = Utils.findRequiredViewAsType(source, R.id.text_add_mess, "field 'textAddMess'", TextView.class);
    target.rbNan = Utils.findRequiredViewAsType(source, R.id.rb_nan, "field 'rbNan'", RadioButton.class);
    target.rbNv = Utils.findRequiredViewAsType(source, R.id.rb_nv, "field 'rbNv'", RadioButton.class);
    // The text_number view must be an EditText, because the activity reads its text as the
    // "people" parameter.
    target.textNumber = Utils.findRequiredViewAsType(source, R.id.text_number, "field 'textNumber'", EditText.class);
    target.editQt = Utils.findRequiredViewAsType(source, R.id.edit_qt, "field 'editQt'", EditText.class);
  }

  @Override
  public void unbind() {
    SetUpZeroPointReserveActivity target = this.target;
    // target is cleared before the fields, so a second unbind finds null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, any activity code that touches them fails, so unbind must come
    // after the last view access.
    target.back = null;
    target.textDate = null;
    target.textTxl = null;
    target.editName = null;
    target.editPhoto = null;
    target.lineTime = null;
    target.textTitleName = null;
    target.textTime = null;
    target.tvView = null;
    target.tvSource = null;
    target.textAdd = null;
    target.textAddMess = null;
    target.rbNan = null;
    target.rbNv = null;
    target.textNumber = null;
    target.editQt = null;
  }
}
