/*
 * Assigns the six view fields of OfficialWeChatActivity from views found by id, and clears them
 * again. The one-argument constructor searches the activity's window decor view. unbind may run
 * only once: it nulls the target first, so a second call throws IllegalStateException, then sets
 * each field to null so the views are no longer referenced.
 */
package com.example.hotel_lxy.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.hotel_lxy.R;

public class OfficialWeChatActivity_ViewBinding implements Unbinder {
  private OfficialWeChatActivity target;

  @UiThread
  public OfficialWeChatActivity_ViewBinding(OfficialWeChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfficialWeChatActivity_ViewBinding(OfficialWeChatActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is absent or the view is of
    // another type.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text_2, "field 'text2'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imgWechat = Utils.findRequiredViewAsType(source, R.id.img_wechat, "field 'imgWechat'", ImageView.class);
  }

  @Override
  public void unbind() {
    OfficialWeChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.text1 = null;
    target.text2 = null;
    target.title = null;
    target.toolbar = null;
    target.imgWechat = null;
  }
}
