/*
 * Assigns AnniversaryActivity's four view fields from a view tree by id and clears them in unbind.
 * The one-argument constructor searches the window's decor view, so the layout must already be
 * set. A missing or wrongly typed view throws, naming the field.
 */
package com.example.hotel_lxy.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.hotel_lxy.R;

public class AnniversaryActivity_ViewBinding implements Unbinder {
  private AnniversaryActivity target;

  public AnniversaryActivity_ViewBinding(AnniversaryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AnniversaryActivity_ViewBinding(AnniversaryActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.textAdd = Utils.findRequiredViewAsType(source, R.id.text_add, "field 'textAdd'", TextView.class);
    target.rvAnniversary = Utils.findRequiredViewAsType(source, R.id.rv_anniversary, "field 'rvAnniversary'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AnniversaryActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.textAdd = null;
    target.rvAnniversary = null;
  }
}
