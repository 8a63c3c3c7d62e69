/*
 * Binds StatementActivity's view fields to the views in its layout by id, and clears them again on
 * unbind. The one-argument constructor searches the window's decor view. Each lookup is required,
 * so a view missing from the layout or of another type makes ButterKnife throw instead of leaving
 * the field null. unbind drops the activity reference first, so a second call throws rather than
 * clearing twice.
 */
package com.example.hotel_lxy.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.hotel_lxy.R;

public class StatementActivity_ViewBinding implements Unbinder {
  private StatementActivity target;

  public StatementActivity_ViewBinding(StatementActivity target) {
    // Uses the whole window as the search root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public StatementActivity_ViewBinding(StatementActivity target, View source) {
    this.target = target;

    // Each description string names the field in the exception raised when its view cannot be
    // found.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.RvStatement = Utils.findRequiredViewAsType(source, R.id.Rv_statement, "field 'RvStatement'", RecyclerView.class);
    target.textCount = Utils.findRequiredViewAsType(source, R.id.text_count, "field 'textCount'", TextView.class);
    target.lineAdd = Utils.findRequiredViewAsType(source, R.id.line_add, "field 'lineAdd'", LinearLayout.class);
    target.imgAddView = Utils.findRequiredViewAsType(source, R.id.img_add_view, "field 'imgAddView'", ImageView.class);
    target.editOffice = Utils.findRequiredViewAsType(source, R.id.edit_office, "field 'editOffice'", EditText.class);
    target.textOfficeMorey = Utils.findRequiredViewAsType(source, R.id.text_office_morey, "field 'textOfficeMorey'", TextView.class);
    target.textTotal = Utils.findRequiredViewAsType(source, R.id.text_total, "field 'textTotal'", TextView.class);
    target.editDiscount = Utils.findRequiredViewAsType(source, R.id.edit_discount, "field 'editDiscount'", EditText.class);
    target.textBalance = Utils.findRequiredViewAsType(source, R.id.text_balance, "field 'textBalance'", TextView.class);
    target.textDetermine = Utils.findRequiredViewAsType(source, R.id.text_determine, "field 'textDetermine'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
    target.dMoney = Utils.findRequiredViewAsType(source, R.id.d_money, "field 'dMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    StatementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound view, so the activity stops holding them after unbind.
    target.back = null;
    target.RvStatement = null;
    target.textCount = null;
    target.lineAdd = null;
    target.imgAddView = null;
    target.editOffice = null;
    target.textOfficeMorey = null;
    target.textTotal = null;
    target.editDiscount = null;
    target.textBalance = null;
    target.textDetermine = null;
    target.content = null;
    target.dMoney = null;
  }
}
