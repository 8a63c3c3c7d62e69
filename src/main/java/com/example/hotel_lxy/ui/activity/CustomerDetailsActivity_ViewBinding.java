/*
 * Connects CustomerDetailsActivity's fields to the views in its layout. The constructor finds each
 * of the twenty ids under the source view and assigns it as the expected type, and unbind sets the
 * same fields back to null. No click listeners are attached here, and a second unbind throws.
 */
package com.example.hotel_lxy.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.hotel_lxy.R;
import com.example.hotel_lxy.view.ImageViewPlus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ysxsoft.common_base.view.widgets.MultipleStatusView;

public class CustomerDetailsActivity_ViewBinding implements Unbinder {
  private CustomerDetailsActivity target;

  /**
   * Searches from the window's decor view, so the layout must already be set, or the required
   * lookups fail.
   */
  public CustomerDetailsActivity_ViewBinding(CustomerDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomerDetailsActivity_ViewBinding(CustomerDetailsActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the layout or the view is not of the given
    // class, so layout and field types must change together.
    target.textAnniversary = Utils.findRequiredViewAsType(source, R.id.text_anniversary, "field 'textAnniversary'", TextView.class);
    target.textSet = Utils.findRequiredViewAsType(source, R.id.text_set, "field 'textSet'", TextView.class);
    target.edittextAddress = Utils.findRequiredViewAsType(source, R.id.edittext_address, "field 'edittextAddress'", EditText.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.textSr = Utils.findRequiredViewAsType(source, R.id.text_sr, "field 'textSr'", TextView.class);
    target.frameGr = Utils.findRequiredViewAsType(source, R.id.frame_gr, "field 'frameGr'", FrameLayout.class);
    target.edittextDw = Utils.findRequiredViewAsType(source, R.id.edittext_dw, "field 'edittextDw'", EditText.class);
    target.edittextZw = Utils.findRequiredViewAsType(source, R.id.edittext_zw, "field 'edittextZw'", EditText.class);
    target.edittextXh = Utils.findRequiredViewAsType(source, R.id.edittext_xh, "field 'edittextXh'", EditText.class);
    target.edittextJk = Utils.findRequiredViewAsType(source, R.id.edittext_jk, "field 'edittextJk'", EditText.class);
    target.edittextBz = Utils.findRequiredViewAsType(source, R.id.edittext_bz, "field 'edittextBz'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    // Field types here follow the layout, not the names: imgSrc is an ImageViewPlus, textName an
    // EditText and textSex an ImageView.
    target.imgSrc = Utils.findRequiredViewAsType(source, R.id.img_src, "field 'imgSrc'", ImageViewPlus.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", EditText.class);
    target.textSex = Utils.findRequiredViewAsType(source, R.id.text_sex, "field 'textSex'", ImageView.class);
    target.textPhoto = Utils.findRequiredViewAsType(source, R.id.text_photo, "field 'textPhoto'", TextView.class);
    target.rvReturnImg = Utils.findRequiredViewAsType(source, R.id.rv_return_img, "field 'rvReturnImg'", RecyclerView.class);
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CustomerDetailsActivity target = this.target;
    // Clearing target first makes unbind one-shot, so a repeated call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the activity's references to its views once the binding ends.
    target.textAnniversary = null;
    target.textSet = null;
    target.edittextAddress = null;
    target.text = null;
    target.textSr = null;
    target.frameGr = null;
    target.edittextDw = null;
    target.edittextZw = null;
    target.edittextXh = null;
    target.edittextJk = null;
    target.edittextBz = null;
    target.recyclerView = null;
    target.multipleStatusView = null;
    target.smartRefresh = null;
    target.imgSrc = null;
    target.textName = null;
    target.textSex = null;
    target.textPhoto = null;
    target.rvReturnImg = null;
    target.line1 = null;
  }
}
