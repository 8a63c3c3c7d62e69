/*
 * Connects seven views from a SetUpActivity layout to the activity's fields, looking each one up
 * by resource id, and clears those fields again on unbind. The one-argument constructor searches
 * the window's decor view. Call unbind only once.
 */
package com.example.hotel_lxy.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.hotel_lxy.R;

public class SetUpActivity_ViewBinding implements Unbinder {
  private SetUpActivity target;

  public SetUpActivity_ViewBinding(SetUpActivity target) {
    // The decor view contains the whole window, so the activity's content view must already be set
    // before this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public SetUpActivity_ViewBinding(SetUpActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class makes the call throw, and
    // the message names the quoted field.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.textHelpcenter = Utils.findRequiredViewAsType(source, R.id.text_helpcenter, "field 'textHelpcenter'", TextView.class);
    target.textChangepassword = Utils.findRequiredViewAsType(source, R.id.text_changepassword, "field 'textChangepassword'", TextView.class);
    target.textWechat = Utils.findRequiredViewAsType(source, R.id.text_wechat, "field 'textWechat'", TextView.class);
    target.about = Utils.findRequiredViewAsType(source, R.id.about, "field 'about'", TextView.class);
    target.textSwitchaccounts = Utils.findRequiredViewAsType(source, R.id.text_switchaccounts, "field 'textSwitchaccounts'", TextView.class);
    target.editApp = Utils.findRequiredViewAsType(source, R.id.edit_app, "field 'editApp'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and then this.target is nulled, so a second unbind call hits
    // the null check and throws.
    SetUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the views once they are no longer
    // needed.
    target.back = null;
    target.textHelpcenter = null;
    target.textChangepassword = null;
    target.textWechat = null;
    target.about = null;
    target.textSwitchaccounts = null;
    target.editApp = null;
  }
}
