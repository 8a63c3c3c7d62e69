/*
 * Connects the views of a SetUpReserveActivity layout to the activity's fields and sends clicks on
 * eleven of them to the activity's onViewClicked. The constructor looks each view up under a root
 * view and checks its type. For each clickable view it also keeps a reference in a private field
 * of its own, so unbind can later remove the listener. unbind nulls the activity's fields, removes
 * every listener this class set and drops its own references; a second call throws. All eleven
 * listeners call the same method with the clicked view, so onViewClicked must tell them apart by
 * id.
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

public class SetUpReserveActivity_ViewBinding implements Unbinder {
  private SetUpReserveActivity target;

  /**
   * Views that hold a click listener are kept here as well, because unbind nulls the activity's
   * fields before it detaches the listeners.
   */
  private View backClickView;

  private View addClickView;

  private View text1ClickView;

  private View imgCbClickView;

  private View tvSourceClickView;

  private View tvViewClickView;

  private View textServiceClickView;

  private View textReserveClickView;

  private View textMessageClickView;

  private View textCaidanClickView;

  private View line6ClickView;

  public SetUpReserveActivity_ViewBinding(SetUpReserveActivity target) {
    // The decor view contains the whole window, so the activity's content view must be set first,
    // or every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public SetUpReserveActivity_ViewBinding(final SetUpReserveActivity target, View source) {
    this.target = target;

    // The variable view is reused for each clickable lookup. Each result is stored in its keeper
    // field before the next lookup overwrites it.
    View view;
    // For clickable views the lookup and the type check are separate steps, because the same view
    // both fills the field and receives a listener. The error text names the field and the method.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backClickView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the reset posted
    // by the previous click has run, so a rapid double tap produces one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The listener captures the final target parameter, not this.target, so it would keep
        // calling the activity after unbind if unbind did not remove the listener.
        target.onViewClicked(clicked);
      }
    });
    // From here until the next clickable view, the lookups only fill fields and attach no
    // listener. Each one still throws if the id is missing or the view has another type.
    target.rvStandardType = Utils.findRequiredViewAsType(source, R.id.rv_standard_type, "field 'rvStandardType'", RecyclerView.class);
    target.lineIsMeet = Utils.findRequiredViewAsType(source, R.id.line_is_meet, "field 'lineIsMeet'", LinearLayout.class);
    target.textTx = Utils.findRequiredViewAsType(source, R.id.text_tx, "field 'textTx'", TextView.class);
    target.editTx = Utils.findRequiredViewAsType(source, R.id.edit_tx, "field 'editTx'", EditText.class);
    // textPhoto is cast to EditText, so the layout must declare an EditText at this id, whatever
    // its name suggests.
    target.textPhoto = Utils.findRequiredViewAsType(source, R.id.text_photo, "field 'textPhoto'", EditText.class);
    target.rgSex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'rgSex'", RadioGroup.class);
    // The radio buttons get fields of their own next to their groups. The binding does not check
    // that a button actually sits inside a given group.
    target.rbMale = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'rbMale'", RadioButton.class);
    target.rbFemale = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'rbFemale'", RadioButton.class);
    target.textTime1 = Utils.findRequiredViewAsType(source, R.id.text_time1, "field 'textTime1'", TextView.class);
    target.rbNoon = Utils.findRequiredViewAsType(source, R.id.rb_noon, "field 'rbNoon'", RadioButton.class);
    target.rbNight = Utils.findRequiredViewAsType(source, R.id.rb_night, "field 'rbNight'", RadioButton.class);
    target.radioGroup1 = Utils.findRequiredViewAsType(source, R.id.radioGroup1, "field 'radioGroup1'", RadioGroup.class);
    target.textTime2 = Utils.findRequiredViewAsType(source, R.id.text_time2, "field 'textTime2'", TextView.class);
    target.rbNoon2 = Utils.findRequiredViewAsType(source, R.id.rb_noon2, "field 'rbNoon2'", RadioButton.class);
    target.rbNight2 = Utils.findRequiredViewAsType(source, R.id.rb_night2, "field 'rbNight2'", RadioButton.class);
    target.radioGroup2 = Utils.findRequiredViewAsType(source, R.id.radioGroup2, "field 'radioGroup2'", RadioGroup.class);
    target.editCb = Utils.findRequiredViewAsType(source, R.id.edit_cb, "field 'editCb'", EditText.class);
    target.textCb = Utils.findRequiredViewAsType(source, R.id.text_Cb, "field 'textCb'", TextView.class);
    target.lineAddView = Utils.findRequiredViewAsType(source, R.id.line_add_view, "field 'lineAddView'", LinearLayout.class);
    // Same pattern as back: the view becomes textAdd, is kept in addClickView and sends clicks to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.text_Add, "field 'textAdd' and method 'onViewClicked'");
    target.textAdd = Utils.castView(view, R.id.text_Add, "field 'textAdd'", TextView.class);
    addClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These RecyclerView fields require the layout to use the androidx RecyclerView class, or the
    // cast fails.
    target.rvHetong = Utils.findRequiredViewAsType(source, R.id.rv_hetong, "field 'rvHetong'", RecyclerView.class);
    target.rvQita = Utils.findRequiredViewAsType(source, R.id.rv_qita, "field 'rvQita'", RecyclerView.class);
    // The view at text1 is clickable, while text2 and text3, bound further down, are plain fields
    // with no listener.
    view = Utils.findRequiredView(source, R.id.text1, "field 'text1' and method 'onViewClicked'");
    target.text1 = Utils.castView(view, R.id.text1, "field 'text1'", TextView.class);
    text1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.textDesk = Utils.findRequiredViewAsType(source, R.id.text_desk, "field 'textDesk'", EditText.class);
    target.prepareDesk = Utils.findRequiredViewAsType(source, R.id.prepare_desk, "field 'prepareDesk'", EditText.class);
    // imgCb is the one clickable image besides back. Its listener goes to the same onViewClicked
    // as the text views.
    view = Utils.findRequiredView(source, R.id.img_Cb, "field 'imgCb' and method 'onViewClicked'");
    target.imgCb = Utils.castView(view, R.id.img_Cb, "field 'imgCb'", ImageView.class);
    imgCbClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_source, "field 'tvSource' and method 'onViewClicked'");
    target.tvSource = Utils.castView(view, R.id.tv_source, "field 'tvSource'", TextView.class);
    tvSourceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view, "field 'tvView' and method 'onViewClicked'");
    target.tvView = Utils.castView(view, R.id.tv_view, "field 'tvView'", TextView.class);
    tvViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_service, "field 'textService' and method 'onViewClicked'");
    target.textService = Utils.castView(view, R.id.text_service, "field 'textService'", TextView.class);
    textServiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_reserve, "field 'textReserve' and method 'onViewClicked'");
    target.textReserve = Utils.castView(view, R.id.text_reserve, "field 'textReserve'", TextView.class);
    textReserveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_message, "field 'textMessage' and method 'onViewClicked'");
    target.textMessage = Utils.castView(view, R.id.text_message, "field 'textMessage'", TextView.class);
    textMessageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // editContent and rvType are bound without listeners, between the clickable textMessage and
    // textCaidan.
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", RecyclerView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.text3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'text3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_caidan, "field 'textCaidan' and method 'onViewClicked'");
    target.textCaidan = Utils.castView(view, R.id.text_caidan, "field 'textCaidan'", TextView.class);
    textCaidanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // line6 is a LinearLayout with a listener, so taps inside it that no child consumes also reach
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.line6, "field 'line6' and method 'onViewClicked'");
    target.line6 = Utils.castView(view, R.id.line6, "field 'line6'", LinearLayout.class);
    line6ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SetUpReserveActivity target = this.target;
    // Once this.target is null, a repeated unbind throws here. The null check runs before any
    // field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields does not affect the listener cleanup below, which works only
    // through this class's own keeper fields.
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
    target.text2 = null;
    target.text3 = null;
    target.textCaidan = null;
    target.line6 = null;

    // Passing null removes the listener that captured the activity, so later taps on a view that
    // outlives unbind no longer reach it. Nulling the keeper then releases the view.
    backClickView.setOnClickListener(null);
    backClickView = null;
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
    // line6 is the last keeper. Every view that received a listener in the constructor has been
    // detached at this point.
    line6ClickView.setOnClickListener(null);
    line6ClickView = null;
  }
}
