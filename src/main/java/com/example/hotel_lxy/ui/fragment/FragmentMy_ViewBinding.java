/*
 * Connects a FragmentMy instance to the views of its inflated layout and later releases them,
 * under ButterKnife's Unbinder contract. The constructor looks up each required view under source
 * by its resource id, casts it to the declared widget type and stores it in the matching field of
 * the target. unbind may run at most once afterwards, and it clears those same fields so the
 * fragment no longer holds the view tree.
 */
package com.example.hotel_lxy.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.hotel_lxy.R;
import com.example.hotel_lxy.view.ImageViewPlus;
import com.example.hotel_lxy.view.UIndicator;
import com.tmall.ultraviewpager.UltraViewPager;

public class FragmentMy_ViewBinding implements Unbinder {
  private FragmentMy target;

  @UiThread
  public FragmentMy_ViewBinding(FragmentMy target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the id is absent from source
    // or the view has another type, so the layout must contain every one of these ids.
    target.vpSubmitInfo = Utils.findRequiredViewAsType(source, R.id.vp_submit_info, "field 'vpSubmitInfo'", UltraViewPager.class);
    target.uiSubmitInfo = Utils.findRequiredViewAsType(source, R.id.ui_submit_info, "field 'uiSubmitInfo'", UIndicator.class);
    target.imgSetup = Utils.findRequiredViewAsType(source, R.id.img_setup, "field 'imgSetup'", ImageView.class);
    target.imgSrc = Utils.findRequiredViewAsType(source, R.id.img_src, "field 'imgSrc'", ImageViewPlus.class);
    target.myName = Utils.findRequiredViewAsType(source, R.id.my_name, "field 'myName'", TextView.class);
    target.textId = Utils.findRequiredViewAsType(source, R.id.text_id, "field 'textId'", TextView.class);
    target.textTijiao = Utils.findRequiredViewAsType(source, R.id.text_tijiao, "field 'textTijiao'", TextView.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    target.editMobile = Utils.findRequiredViewAsType(source, R.id.edit_mobile, "field 'editMobile'", EditText.class);
    target.textAgreement = Utils.findRequiredViewAsType(source, R.id.text_agreement, "field 'textAgreement'", TextView.class);
    target.textPrivacy = Utils.findRequiredViewAsType(source, R.id.text_privacy, "field 'textPrivacy'", TextView.class);
    target.frameGr = Utils.findRequiredViewAsType(source, R.id.frame_gr, "field 'frameGr'", FrameLayout.class);
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentMy target = this.target;
    // The first unbind nulled target, so any later call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the detached views be collected while the fragment object itself
    // lives on.
    target.vpSubmitInfo = null;
    target.uiSubmitInfo = null;
    target.imgSetup = null;
    target.imgSrc = null;
    target.myName = null;
    target.textId = null;
    target.textTijiao = null;
    target.editContent = null;
    target.editMobile = null;
    target.textAgreement = null;
    target.textPrivacy = null;
    target.frameGr = null;
    target.line1 = null;
  }
}
