/*
 * Wires the views of a FragmentWhole layout into the fragment's fields and sends clicks on two of
 * them to its onViewClicked handler. The constructor looks up each view by id under the given root
 * and fails if one is missing or has the wrong type. It also keeps the two clickable views so
 * their listeners can be removed later. unbind reverses all of this: it clears the fragment's
 * fields and the listeners, and it can run only once per binding.
 */
package com.example.hotel_lxy.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.hotel_lxy.R;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ysxsoft.common_base.view.widgets.MultipleStatusView;

public class FragmentWhole_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind has run, and that null is what makes a second unbind throw.
   */
  private FragmentWhole target;

  /**
   * Kept only so unbind can remove the click listener without looking the view up again.
   */
  private View textAllOfficeClickView;

  /**
   * Plays the same role for the text_all_type view.
   */
  private View textAllTypeClickView;

  @UiThread
  public FragmentWhole_ViewBinding(final FragmentWhole target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.textType = Utils.findRequiredViewAsType(source, R.id.text_type, "field 'textType'", TextView.class);
    target.lineAll = Utils.findRequiredViewAsType(source, R.id.line_all, "field 'lineAll'", LinearLayout.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    target.textFieldNumber = Utils.findRequiredViewAsType(source, R.id.text_field_number, "field 'textFieldNumber'", TextView.class);
    target.textTableNumber = Utils.findRequiredViewAsType(source, R.id.text_table_number, "field 'textTableNumber'", TextView.class);
    target.textDepositNumber = Utils.findRequiredViewAsType(source, R.id.text_deposit_number, "field 'textDepositNumber'", TextView.class);
    target.textTotalAmount = Utils.findRequiredViewAsType(source, R.id.text_total_amount, "field 'textTotalAmount'", TextView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    // Fetched as a plain View first because the same view feeds both the field and the listener.
    // The description names both, so a missing id reports which binding failed.
    view = Utils.findRequiredView(source, R.id.text_all_office, "field 'textAllOffice' and method 'onViewClicked'");
    target.textAllOffice = Utils.castView(view, R.id.text_all_office, "field 'textAllOffice'", TextView.class);
    textAllOfficeClickView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession. It passes the
    // clicked view on, so onViewClicked can tell the two sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_all_type, "field 'textAllType' and method 'onViewClicked'");
    target.textAllType = Utils.castView(view, R.id.text_all_type, "field 'textAllType'", TextView.class);
    textAllTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentWhole target = this.target;
    // A second call finds target already null and throws here instead of touching fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.multipleStatusView = null;
    target.smartRefresh = null;
    target.textType = null;
    target.lineAll = null;
    target.editSearch = null;
    target.textFieldNumber = null;
    target.textTableNumber = null;
    target.textDepositNumber = null;
    target.textTotalAmount = null;
    target.tabs = null;
    target.textAllOffice = null;
    target.textAllType = null;

    // Detaching the listeners drops the views' references to the anonymous listeners, each of
    // which holds the fragment.
    textAllOfficeClickView.setOnClickListener(null);
    textAllOfficeClickView = null;
    textAllTypeClickView.setOnClickListener(null);
    textAllTypeClickView = null;
  }
}
