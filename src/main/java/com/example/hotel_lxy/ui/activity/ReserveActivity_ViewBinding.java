/*
 * Binds the reservation form's widgets from an inflated layout onto the fields of a
 * ReserveActivity and wires its clickable widgets to that activity. The constructor finds each
 * view by resource id, casts it to the field's type and assigns it to the activity. Twelve of the
 * views also get a click listener, and each of those listeners forwards to the same
 * target.onViewClicked(v), which has to tell the clicks apart by the view passed in. unbind()
 * reverses all of this once: it nulls every bound field on the activity, removes the twelve
 * listeners and then refuses a second call.
 */
package com.example.hotel_lxy.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.hotel_lxy.R;

public class ReserveActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind(), which sets it to null; unbind() also treats that null as
   * the sign that bindings were already cleared.
   */
  private ReserveActivity target;

  /**
   * The clickable views are also kept here, apart from the activity's fields, because unbind()
   * nulls those fields first and still needs a reference to each view to remove its listener.
   */
  private View backClickView;

  private View textTime1ClickView;

  private View textTime2ClickView;

  private View addClickView;

  private View text1ClickView;

  private View imgCbClickView;

  private View tvSourceClickView;

  private View tvViewClickView;

  private View textServiceClickView;

  private View textReserveClickView;

  private View textMessageClickView;

  private View textCaidanClickView;

  /**
   * Binds against the window's decor view, so this must run after the activity's layout has been
   * set; otherwise the required lookups below find nothing and throw.
   */
  public ReserveActivity_ViewBinding(ReserveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because every anonymous click listener below captures it and calls it
   * directly, not through this.target.
   */
  public ReserveActivity_ViewBinding(final ReserveActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, using the description string in its
    // message; castView then checks that the found view is an ImageView before assigning it to the
    // field.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backClickView = view;
    // Every view wired this way gets its own DebouncingOnClickListener instance, and each doClick
    // sends the clicked view to the single onViewClicked handler; the debouncing base class
    // filters rapid repeated clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which does the lookup and the type
    // check in one step and fails the same way when the id is missing or has the wrong type.
    target.rvStandardType = Utils.findRequiredViewAsType(source, R.id.rv_standard_type, "field 'rvStandardType'", RecyclerView.class);
    target.lineIsMeet = Utils.findRequiredViewAsType(source, R.id.line_is_meet, "field 'lineIsMeet'", LinearLayout.class);
    target.textTx = Utils.findRequiredViewAsType(source, R.id.text_tx, "field 'textTx'", TextView.class);
    target.editTx = Utils.findRequiredViewAsType(source, R.id.edit_tx, "field 'editTx'", EditText.class);
    target.textPhoto = Utils.findRequiredViewAsType(source, R.id.text_photo, "field 'textPhoto'", EditText.class);
    target.rgSex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'rgSex'", RadioGroup.class);
    target.rbMale = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'rbMale'", RadioButton.class);
    target.rbFemale = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'rbFemale'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.text_time1, "field 'textTime1' and method 'onViewClicked'");
    target.textTime1 = Utils.castView(view, R.id.text_time1, "field 'textTime1'", TextView.class);
    textTime1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rbNoon = Utils.findRequiredViewAsType(source, R.id.rb_noon, "field 'rbNoon'", RadioButton.class);
    target.rbNight = Utils.findRequiredViewAsType(source, R.id.rb_night, "field 'rbNight'", RadioButton.class);
    target.radioGroup1 = Utils.findRequiredViewAsType(source, R.id.radioGroup1, "field 'radioGroup1'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.text_time2, "field 'textTime2' and method 'onViewClicked'");
    target.textTime2 = Utils.castView(view, R.id.text_time2, "field 'textTime2'", TextView.class);
    textTime2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rbNoon2 = Utils.findRequiredViewAsType(source, R.id.rb_noon2, "field 'rbNoon2'", RadioButton.class);
    target.rbNight2 = Utils.findRequiredViewAsType(source, R.id.rb_night2, "field 'rbNight2'", RadioButton.class);
    target.radioGroup2 = Utils.findRequiredViewAsType(source, R.id.radioGroup2, "field 'radioGroup2'", RadioGroup.class);
    target.editCb = Utils.findRequiredViewAsType(source, R.id.edit_cb, "field 'editCb'", EditText.class);
    target.textCb = Utils.findRequiredViewAsType(source, R.id.text_Cb, "field 'textCb'", TextView.class);
    target.lineAddView = Utils.findRequiredViewAsType(source, R.id.line_add_view, "field 'lineAddView'", LinearLayout.class);
    // The id text_Add feeds the field textAdd, while its click reference is stored as
    // addClickView; unbind() clears that listener through addClickView, so the two must stay
    // paired if either is renamed.
    view = Utils.findRequiredView(source, R.id.text_Add, "field 'textAdd' and method 'onViewClicked'");
    target.textAdd = Utils.castView(view, R.id.text_Add, "field 'textAdd'", TextView.class);
    addClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvHetong = Utils.findRequiredViewAsType(source, R.id.rv_hetong, "field 'rvHetong'", RecyclerView.class);
    target.rvQita = Utils.findRequiredViewAsType(source, R.id.rv_qita, "field 'rvQita'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.text1, "field 'text1' and method 'onViewClicked'");
    target.text1 = Utils.castView(view, R.id.text1, "field 'text1'", TextView.class);
    text1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.textDesk = Utils.findRequiredViewAsType(source, R.id.text_desk, "field 'textDesk'", EditText.class);
    target.prepareDesk = Utils.findRequiredViewAsType(source, R.id.prepare_desk, "field 'prepareDesk'", EditText.class);
    // img_Cb is the only clickable view besides back that is cast to ImageView; the rest are
    // TextViews.
    view = Utils.findRequiredView(source, R.id.img_Cb, "field 'imgCb' and method 'onViewClicked'");
    target.imgCb = Utils.castView(view, R.id.img_Cb, "field 'imgCb'", ImageView.class);
    imgCbClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_source, "field 'tvSource' and method 'onViewClicked'");
    target.tvSource = Utils.castView(view, R.id.tv_source, "field 'tvSource'", TextView.class);
    tvSourceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view, "field 'tvView' and method 'onViewClicked'");
    target.tvView = Utils.castView(view, R.id.tv_view, "field 'tvView'", TextView.class);
    tvViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_service, "field 'textService' and method 'onViewClicked'");
    target.textService = Utils.castView(view, R.id.text_service, "field 'textService'", TextView.class);
    textServiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_reserve, "field 'textReserve' and method 'onViewClicked'");
    target.textReserve = Utils.castView(view, R.id.text_reserve, "field 'textReserve'", TextView.class);
    textReserveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_message, "field 'textMessage' and method 'onViewClicked'");
    target.textMessage = Utils.castView(view, R.id.text_message, "field 'textMessage'", TextView.class);
    textMessageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", RecyclerView.class);
    target.desk = Utils.findRequiredViewAsType(source, R.id.desk, "field 'desk'", TextView.class);
    target.textPrepareDesk = Utils.findRequiredViewAsType(source, R.id.text_prepare_desk, "field 'textPrepareDesk'", TextView.class);
    // Like the other clickable views, text_caidan is looked up first and assigned before its
    // listener is attached, so the activity's field is already set whenever onViewClicked receives
    // this view.
    view = Utils.findRequiredView(source, R.id.text_caidan, "field 'textCaidan' and method 'onViewClicked'");
    target.textCaidan = Utils.castView(view, R.id.text_caidan, "field 'textCaidan'", TextView.class);
    textCaidanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // If any lookup throws partway through, the fields and listeners set before it stay in place,
    // and no binder exists on which unbind() could be called.
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and this.target is cleared before the fields are nulled, so
    // a second call hits the null check even though this one is still running.
    ReserveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to the views; the activity code must
    // not touch any of them after unbind().
    target.back = null;
    target.rvStandardType = null;
    target.lineIsMeet = null;
    target.textTx = null;
    target.editTx = null;
    target.textPhoto = null;
    target.rgSex = null;
    target.rbMale = null;
    target.rbFemale = null;
    target.textTime1 = null;
    target.rbNoon = null;
    target.rbNight = null;
    target.radioGroup1 = null;
    target.textTime2 = null;
    target.rbNoon2 = null;
    target.rbNight2 = null;
    target.radioGroup2 = null;
    target.editCb = null;
    target.textCb = null;
    target.lineAddView = null;
    target.textAdd = null;
    target.rvHetong = null;
    target.rvQita = null;
    target.text1 = null;
    target.textDesk = null;
    target.prepareDesk = null;
    target.imgCb = null;
    target.tvSource = null;
    target.tvView = null;
    target.textService = null;
    target.textReserve = null;
    target.textMessage = null;
    target.editContent = null;
    target.rvType = null;
    target.desk = null;
    target.textPrepareDesk = null;
    target.textCaidan = null;
    target.line1 = null;

    // Removing each listener also drops the listener's captured reference to the activity, and the
    // stored view reference is then cleared; all twelve click views are handled here.
    backClickView.setOnClickListener(null);
    backClickView = null;
    textTime1ClickView.setOnClickListener(null);
    textTime1ClickView = null;
    textTime2ClickView.setOnClickListener(null);
    textTime2ClickView = null;
    addClickView.setOnClickListener(null);
    addClickView = null;
    text1ClickView.setOnClickListener(null);
    text1ClickView = null;
    imgCbClickView.setOnClickListener(null);
    imgCbClickView = null;
    tvSourceClickView.setOnClickListener(null);
    tvSourceClickView = null;
    tvViewClickView.setOnClickListener(null);
    tvViewClickView = null;
    textServiceClickView.setOnClickListener(null);
    textServiceClickView = null;
    textReserveClickView.setOnClickListener(null);
    textReserveClickView = null;
    textMessageClickView.setOnClickListener(null);
    textMessageClickView = null;
    textCaidanClickView.setOnClickListener(null);
    textCaidanClickView = null;
  }
}
