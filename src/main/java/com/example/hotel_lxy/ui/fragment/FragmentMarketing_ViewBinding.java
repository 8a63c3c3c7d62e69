/*
 * Binds the marketing fragment's views to its fields and sends taps on seven of them to one shared
 * onViewClicked handler. The constructor looks up each view in source by id, casts it to the
 * field's type and stores it on target. For each clickable view it also keeps a private reference,
 * so unbind can remove that listener later. unbind may run only once after construction. It clears
 * the target's view fields and the listeners, and a second call throws IllegalStateException.
 */
package com.example.hotel_lxy.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.hotel_lxy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ysxsoft.common_base.view.widgets.MultipleStatusView;

public class FragmentMarketing_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private FragmentMarketing target;

  /**
   * Each *ClickView field holds the same view object as the matching target field, kept here so
   * unbind can detach its listener after the target fields are nulled.
   */
  private View textDataClickView;

  private View textRankingClickView;

  private View textCustomerClickView;

  private View textCourtesyClickView;

  private View startTimeClickView;

  private View endTimeClickView;

  private View textSpClickView;

  public FragmentMarketing_ViewBinding(final FragmentMarketing target, View source) {
    this.target = target;

    // Fails with an exception if the id is missing from source or the view has the wrong type; the
    // quoted description is used in that error text.
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    View view;
    // The view is looked up once and used both for the field and for the listener, so both refer
    // to the same object.
    view = Utils.findRequiredView(source, R.id.text_data, "field 'textData' and method 'onViewClicked'");
    target.textData = Utils.castView(view, R.id.text_data, "field 'textData'", TextView.class);
    textDataClickView = view;
    // The debouncing listener ignores rapid repeated taps, so a double tap does not call the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same method, so onViewClicked must tell the views apart by
        // the id of p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_ranking, "field 'textRanking' and method 'onViewClicked'");
    target.textRanking = Utils.castView(view, R.id.text_ranking, "field 'textRanking'", TextView.class);
    textRankingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_customer, "field 'textCustomer' and method 'onViewClicked'");
    target.textCustomer = Utils.castView(view, R.id.text_customer, "field 'textCustomer'", TextView.class);
    textCustomerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_courtesy, "field 'textCourtesy' and method 'onViewClicked'");
    target.textCourtesy = Utils.castView(view, R.id.text_courtesy, "field 'textCourtesy'", TextView.class);
    textCourtesyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views get no click listener, so they need no *ClickView field and unbind only
    // nulls them.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.start_time, "field 'startTime' and method 'onViewClicked'");
    target.startTime = Utils.castView(view, R.id.start_time, "field 'startTime'", TextView.class);
    startTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_time, "field 'endTime' and method 'onViewClicked'");
    target.endTime = Utils.castView(view, R.id.end_time, "field 'endTime'", TextView.class);
    endTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_sp, "field 'textSp' and method 'onViewClicked'");
    target.textSp = Utils.castView(view, R.id.text_sp, "field 'textSp'", TextView.class);
    textSpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentMarketing target = this.target;
    // Reading the field into a local first lets the guard and the clearing use one value, and the
    // field is nulled before the views are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSearch = null;
    target.textData = null;
    target.textRanking = null;
    target.textCustomer = null;
    target.textCourtesy = null;
    target.recyclerView = null;
    target.multipleStatusView = null;
    target.smartRefresh = null;
    target.startTime = null;
    target.endTime = null;
    target.textSp = null;

    // Removing each listener drops the anonymous listener's reference to target, so views that
    // outlive the binding do not keep the fragment reachable.
    textDataClickView.setOnClickListener(null);
    textDataClickView = null;
    textRankingClickView.setOnClickListener(null);
    textRankingClickView = null;
    textCustomerClickView.setOnClickListener(null);
    textCustomerClickView = null;
    textCourtesyClickView.setOnClickListener(null);
    textCourtesyClickView = null;
    startTimeClickView.setOnClickListener(null);
    startTimeClickView = null;
    endTimeClickView.setOnClickListener(null);
    endTimeClickView = null;
    textSpClickView.setOnClickListener(null);
    textSpClickView = null;
  }
}
