/*
 * Connects ChangePasswordActivity's view fields to the views in its layout and releases them
 * again. The one-argument constructor searches the window's decor view, while the two-argument one
 * takes any root view and assigns each field by id. findRequiredViewAsType names the field in its
 * error when a view is missing or of the wrong type. unbind nulls every field and the held target.
 */
package com.example.hotel_lxy.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.hotel_lxy.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  /**
   * target becomes null after unbind, which marks the binding as cleared.
   */
  private ChangePasswordActivity target;

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.imgPrimarypassword = Utils.findRequiredViewAsType(source, R.id.img_primarypassword, "field 'imgPrimarypassword'", ImageView.class);
    target.imgNewpassword = Utils.findRequiredViewAsType(source, R.id.img_newpassword, "field 'imgNewpassword'", ImageView.class);
    target.imgConfirmpassword = Utils.findRequiredViewAsType(source, R.id.img_confirmpassword, "field 'imgConfirmpassword'", ImageView.class);
    target.editTextPrimarypassword = Utils.findRequiredViewAsType(source, R.id.editText_primarypassword, "field 'editTextPrimarypassword'", EditText.class);
    target.editTextNewpassword = Utils.findRequiredViewAsType(source, R.id.editText_newpassword, "field 'editTextNewpassword'", EditText.class);
    target.textConfirmpassword = Utils.findRequiredViewAsType(source, R.id.text_confirmpassword, "field 'textConfirmpassword'", EditText.class);
    target.textSubmit = Utils.findRequiredViewAsType(source, R.id.text_submit, "field 'textSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // The null check makes a second unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.imgPrimarypassword = null;
    target.imgNewpassword = null;
    target.imgConfirmpassword = null;
    target.editTextPrimarypassword = null;
    target.editTextNewpassword = null;
    target.textConfirmpassword = null;
    target.textSubmit = null;
  }
}
