/*
 * Assigns the six view fields of PotentialInformationActivity, among them its RecyclerView,
 * MultipleStatusView and SmartRefreshLayout, from views in the given source, and clears them
 * again. The activity-only constructor searches the window's decor view. Each lookup must find a
 * view of the declared type, or it throws with the field name in its message. unbind sets each
 * field back to null so the views can be released.
 */
package com.example.hotel_lxy.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.hotel_lxy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ysxsoft.common_base.view.widgets.MultipleStatusView;

public class PotentialInformationActivity_ViewBinding implements Unbinder {
  private PotentialInformationActivity target;

  @UiThread
  public PotentialInformationActivity_ViewBinding(PotentialInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PotentialInformationActivity_ViewBinding(PotentialInformationActivity target,
      View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.textYuding = Utils.findRequiredViewAsType(source, R.id.text_yuding, "field 'textYuding'", TextView.class);
    target.timeOffice = Utils.findRequiredViewAsType(source, R.id.time_office, "field 'timeOffice'", TextView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PotentialInformationActivity target = this.target;
    // A null target means unbind already ran, so a second call throws rather than repeating
    // silently; the target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.recyclerView = null;
    target.multipleStatusView = null;
    target.textYuding = null;
    target.timeOffice = null;
    target.smartRefresh = null;
  }
}
