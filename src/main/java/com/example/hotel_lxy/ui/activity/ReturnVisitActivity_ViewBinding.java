/*
 * Binds ReturnVisitActivity's view fields to their layout views and clears them again. The
 * one-argument constructor searches under the activity window's decor view, so the layout must
 * already be set. Each lookup uses Utils.findRequiredViewAsType and names the field, so a missing
 * id or a wrong type is reported against that field.
 */
package com.example.hotel_lxy.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.hotel_lxy.R;

public class ReturnVisitActivity_ViewBinding implements Unbinder {
  private ReturnVisitActivity target;

  /**
   * Uses the window's decor view as the root, so every bound id must be in the activity's content.
   */
  public ReturnVisitActivity_ViewBinding(ReturnVisitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReturnVisitActivity_ViewBinding(ReturnVisitActivity target, View source) {
    this.target = target;

    target.rvReturnImg = Utils.findRequiredViewAsType(source, R.id.rv_return_img, "field 'rvReturnImg'", RecyclerView.class);
    target.rvSpeedOf = Utils.findRequiredViewAsType(source, R.id.rv_speed_of, "field 'rvSpeedOf'", RecyclerView.class);
    target.addReturnvisit = Utils.findRequiredViewAsType(source, R.id.add_Returnvisit, "field 'addReturnvisit'", TextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
    target.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", EditText.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", RadioButton.class);
    target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb3, "field 'rb3'", RadioButton.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", LinearLayout.class);
  }

  /**
   * Nulls the stored target first and then every bound field, so a second call finds no target and
   * throws IllegalStateException.
   */
  @Override
  public void unbind() {
    ReturnVisitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvReturnImg = null;
    target.rvSpeedOf = null;
    target.addReturnvisit = null;
    target.textTime = null;
    target.textContent = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.back = null;
    target.line1 = null;
  }
}
