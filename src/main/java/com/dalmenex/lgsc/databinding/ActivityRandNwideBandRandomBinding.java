/*
 * Binds the activity_rand_nwide_band_random layout: its calculate button, item table, add row,
 * spectrum view, and six text views for peak and RMS readings. Both inflate overloads end in bind.
 * bind looks up every view by id in the order written, then builds the object through the private
 * constructor. The first view it cannot find aborts the whole binding with a NullPointerException
 * carrying that view's resource name. The root is cast to ScrollView, and callers get it back
 * through getRoot.
 */
package com.dalmenex.lgsc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmenex.lgsc.CalcRandnRandomItemsTable;
import com.dalmenex.lgsc.R;
import com.dalmenex.lgsc.TargetSpectralView;

public final class ActivityRandNwideBandRandomBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button rnwBtnCalculate;

  /**
   * Must be a CalcRandnRandomItemsTable in the layout, because the lookup result is assigned to
   * this type.
   */
  @NonNull
  public final CalcRandnRandomItemsTable rnwFreqList;

  @NonNull
  public final LinearLayout rnwLinearLayoutAdd;

  /**
   * Typed as TargetSpectralView, the app's own view class, so a different class at
   * rnw_random_spectrum fails the assignment in bind.
   */
  @NonNull
  public final TargetSpectralView rnwRandomSpectrum;

  @NonNull
  public final TextView rnwTvPeakAccel;

  @NonNull
  public final TextView rnwTvPeakDisp;

  @NonNull
  public final TextView rnwTvPeakVelo;

  @NonNull
  public final TextView rnwTvRmsAccel;

  @NonNull
  public final TextView rnwTvRmsDisp;

  @NonNull
  public final TextView rnwTvRmsVelo;

  private ActivityRandNwideBandRandomBinding(@NonNull ScrollView rootView,
      @NonNull Button rnwBtnCalculate, @NonNull CalcRandnRandomItemsTable rnwFreqList,
      @NonNull LinearLayout rnwLinearLayoutAdd, @NonNull TargetSpectralView rnwRandomSpectrum,
      @NonNull TextView rnwTvPeakAccel, @NonNull TextView rnwTvPeakDisp,
      @NonNull TextView rnwTvPeakVelo, @NonNull TextView rnwTvRmsAccel,
      @NonNull TextView rnwTvRmsDisp, @NonNull TextView rnwTvRmsVelo) {
    this.rootView = rootView;
    this.rnwBtnCalculate = rnwBtnCalculate;
    this.rnwFreqList = rnwFreqList;
    this.rnwLinearLayoutAdd = rnwLinearLayoutAdd;
    this.rnwRandomSpectrum = rnwRandomSpectrum;
    this.rnwTvPeakAccel = rnwTvPeakAccel;
    this.rnwTvPeakDisp = rnwTvPeakDisp;
    this.rnwTvPeakVelo = rnwTvPeakVelo;
    this.rnwTvRmsAccel = rnwTvRmsAccel;
    this.rnwTvRmsDisp = rnwTvRmsDisp;
    this.rnwTvRmsVelo = rnwTvRmsVelo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRandNwideBandRandomBinding inflate(@NonNull LayoutInflater inflater) {
    // The root built this way has no parent, so it takes no layout parameters from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRandNwideBandRandomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters only; attaching happens separately below. If
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_rand_nwide_band_random, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRandNwideBandRandomBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so that after a break it names the view that was
    // missing.
    int id;
    // Lookups run top to bottom and stop at the first null. If rnw_btn_calculate and rnw_freq_list
    // are found but rnw_linearLayout_add is not, the remaining seven views are never searched.
    missingId: {
      id = R.id.rnw_btn_calculate;
      Button rnwBtnCalculate = ViewBindings.findChildViewById(rootView, id);
      if (rnwBtnCalculate == null) {
        break missingId;
      }

      id = R.id.rnw_freq_list;
      CalcRandnRandomItemsTable rnwFreqList = ViewBindings.findChildViewById(rootView, id);
      if (rnwFreqList == null) {
        break missingId;
      }

      id = R.id.rnw_linearLayout_add;
      LinearLayout rnwLinearLayoutAdd = ViewBindings.findChildViewById(rootView, id);
      if (rnwLinearLayoutAdd == null) {
        break missingId;
      }

      id = R.id.rnw_random_spectrum;
      TargetSpectralView rnwRandomSpectrum = ViewBindings.findChildViewById(rootView, id);
      if (rnwRandomSpectrum == null) {
        break missingId;
      }

      id = R.id.rnw_tv_peak_accel;
      TextView rnwTvPeakAccel = ViewBindings.findChildViewById(rootView, id);
      if (rnwTvPeakAccel == null) {
        break missingId;
      }

      id = R.id.rnw_tv_peak_disp;
      TextView rnwTvPeakDisp = ViewBindings.findChildViewById(rootView, id);
      if (rnwTvPeakDisp == null) {
        break missingId;
      }

      id = R.id.rnw_tv_peak_velo;
      TextView rnwTvPeakVelo = ViewBindings.findChildViewById(rootView, id);
      if (rnwTvPeakVelo == null) {
        break missingId;
      }

      id = R.id.rnw_tv_rms_accel;
      TextView rnwTvRmsAccel = ViewBindings.findChildViewById(rootView, id);
      if (rnwTvRmsAccel == null) {
        break missingId;
      }

      id = R.id.rnw_tv_rms_disp;
      TextView rnwTvRmsDisp = ViewBindings.findChildViewById(rootView, id);
      if (rnwTvRmsDisp == null) {
        break missingId;
      }

      id = R.id.rnw_tv_rms_velo;
      TextView rnwTvRmsVelo = ViewBindings.findChildViewById(rootView, id);
      if (rnwTvRmsVelo == null) {
        break missingId;
      }

      // Only reached when no lookup broke out. A root that is not a ScrollView throws a
      // ClassCastException here.
      return new ActivityRandNwideBandRandomBinding((ScrollView) rootView, rnwBtnCalculate,
          rnwFreqList, rnwLinearLayoutAdd, rnwRandomSpectrum, rnwTvPeakAccel, rnwTvPeakDisp,
          rnwTvPeakVelo, rnwTvRmsAccel, rnwTvRmsDisp, rnwTvRmsVelo);
    }
    // getResourceName turns the id into a form like "com.dalmenex.lgsc:id/rnw_btn_calculate".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
