/*
 * Butter Knife view binding for MealLabelActivity: the constructors look up eight views by id
 * under a root view and store them in the activity's package-visible fields, and unbind clears
 * them again. The one-argument constructor uses the window's decor view as that root, so the
 * activity's content view must already be set when it runs. Each lookup goes through
 * Utils.findRequiredViewAsType, which throws an exception naming the field if the id is absent or
 * the view has another type.
 */
package com.example.hotel_lxy.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.hotel_lxy.R;

public class MealLabelActivity_ViewBinding implements Unbinder {
  private MealLabelActivity target;

  public MealLabelActivity_ViewBinding(MealLabelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MealLabelActivity_ViewBinding(MealLabelActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
    target.textEmpty = Utils.findRequiredViewAsType(source, R.id.text_empty, "field 'textEmpty'", TextView.class);
    target.textDetermine = Utils.findRequiredViewAsType(source, R.id.text_determine, "field 'textDetermine'", TextView.class);
    // fragmentContainer is bound as a RecyclerView, so the layout's fragment_container view must
    // be one.
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", RecyclerView.class);
    target.textNumber = Utils.findRequiredViewAsType(source, R.id.text_number, "field 'textNumber'", TextView.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    target.fraDialog = Utils.findRequiredViewAsType(source, R.id.fra_dialog, "field 'fraDialog'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MealLabelActivity target = this.target;
    // unbind works once per binding: the first call nulls target, so a second call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.listview = null;
    target.textEmpty = null;
    target.textDetermine = null;
    target.fragmentContainer = null;
    target.textNumber = null;
    target.editSearch = null;
    target.fraDialog = null;
  }
}
