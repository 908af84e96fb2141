/*
 * Binds the tree of activity_advance_layout, whose root is a LinearLayout, to final fields
 * covering text entry, date, radio selection and navigation views. Both inflate overloads inflate
 * unattached and pass the root to bind. bind searches for twelve children in a fixed order and
 * throws, naming the first one it cannot find, so a returned binding never has a null field.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.appbase.tools.view.HintFouceEdittext;
import com.valrovex.appbase.tools.widget.TitleBar;
import com.valrovex.business.R;

public final class ActivityAdvanceLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final TextView date;

  @NonNull
  public final LinearLayout dateSelect;

  @NonNull
  public final HintFouceEdittext idNum;

  @NonNull
  public final LinearLayout llGoToScan;

  @NonNull
  public final LinearLayout llHealthStatue;

  /**
   * Looked up on its own, like women and sexCheck, so each of the three must carry its own id
   * somewhere in the tree. Their nesting does not affect the lookups.
   */
  @NonNull
  public final RadioButton man;

  @NonNull
  public final RadioGroup sexCheck;

  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final TextView tvChooseDiseases;

  @NonNull
  public final TextView tvElderTitle;

  @NonNull
  public final RadioButton women;

  private ActivityAdvanceLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull TextView date, @NonNull LinearLayout dateSelect, @NonNull HintFouceEdittext idNum,
      @NonNull LinearLayout llGoToScan, @NonNull LinearLayout llHealthStatue,
      @NonNull RadioButton man, @NonNull RadioGroup sexCheck, @NonNull TitleBar titlebar,
      @NonNull TextView tvChooseDiseases, @NonNull TextView tvElderTitle,
      @NonNull RadioButton women) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.date = date;
    this.dateSelect = dateSelect;
    this.idNum = idNum;
    this.llGoToScan = llGoToScan;
    this.llHealthStatue = llHealthStatue;
    this.man = man;
    this.sexCheck = sexCheck;
    this.titlebar = titlebar;
    this.tvChooseDiseases = tvChooseDiseases;
    this.tvElderTitle = tvElderTitle;
    this.women = women;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdvanceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdvanceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. When attachToParent is true it must be non-null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_advance_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdvanceLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    // id always holds the id of the latest lookup. For example, if btn_save and date are found but
    // date_select is not, the break leaves id at R.id.date_select and the nine later lookups never
    // run.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.date_select;
      LinearLayout dateSelect = ViewBindings.findChildViewById(rootView, id);
      if (dateSelect == null) {
        break missingId;
      }

      id = R.id.id_num;
      // findChildViewById returns its result cast to the declared type, so a view with this id but
      // of another class throws ClassCastException here rather than taking the null branch.
      HintFouceEdittext idNum = ViewBindings.findChildViewById(rootView, id);
      if (idNum == null) {
        break missingId;
      }

      id = R.id.llGoToScan;
      LinearLayout llGoToScan = ViewBindings.findChildViewById(rootView, id);
      if (llGoToScan == null) {
        break missingId;
      }

      id = R.id.ll_health_statue;
      LinearLayout llHealthStatue = ViewBindings.findChildViewById(rootView, id);
      if (llHealthStatue == null) {
        break missingId;
      }

      id = R.id.man;
      RadioButton man = ViewBindings.findChildViewById(rootView, id);
      if (man == null) {
        break missingId;
      }

      id = R.id.sex_check;
      RadioGroup sexCheck = ViewBindings.findChildViewById(rootView, id);
      if (sexCheck == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tvChooseDiseases;
      TextView tvChooseDiseases = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseDiseases == null) {
        break missingId;
      }

      id = R.id.tvElderTitle;
      TextView tvElderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvElderTitle == null) {
        break missingId;
      }

      id = R.id.women;
      RadioButton women = ViewBindings.findChildViewById(rootView, id);
      if (women == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned views. The root cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new ActivityAdvanceLayoutBinding((LinearLayout) rootView, btnSave, date, dateSelect,
          idNum, llGoToScan, llHealthStatue, man, sexCheck, titlebar, tvChooseDiseases,
          tvElderTitle, women);
    }
    // getResourceName turns the failing id into its full resource name for the message. An id
    // absent from the resources would make it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
