/*
 * Connects PredestinationActivity's five view fields to their layout views and clears them again:
 * the constructor looks each one up by id, and unbind sets them back to null.
 */
package com.example.hotel_lxy.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.hotel_lxy.R;

public class PredestinationActivity_ViewBinding implements Unbinder {
  private PredestinationActivity target;

  @UiThread
  public PredestinationActivity_ViewBinding(PredestinationActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PredestinationActivity_ViewBinding(PredestinationActivity target, View source) {
    this.target = target;

    // Fails with an error naming the field if the id is absent or the view is not of the requested
    // type.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.rvHotFood = Utils.findRequiredViewAsType(source, R.id.rv_hot_food, "field 'rvHotFood'", RecyclerView.class);
    target.rvCoolFood = Utils.findRequiredViewAsType(source, R.id.rv_cool_food, "field 'rvCoolFood'", RecyclerView.class);
    target.rvStapleFood = Utils.findRequiredViewAsType(source, R.id.rv_staple_food, "field 'rvStapleFood'", RecyclerView.class);
    target.rvSweetFood = Utils.findRequiredViewAsType(source, R.id.rv_sweet_food, "field 'rvSweetFood'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PredestinationActivity target = this.target;
    // A second unbind throws instead of passing silently, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.rvHotFood = null;
    target.rvCoolFood = null;
    target.rvStapleFood = null;
    target.rvSweetFood = null;
  }
}
