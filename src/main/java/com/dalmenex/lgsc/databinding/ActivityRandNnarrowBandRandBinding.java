/*
 * Wraps the activity_rand_nnarrow_band_rand layout in a typed holder rooted at a ScrollView,
 * exposing twelve child views. These are a band-width EditText, a calculate button, a
 * LinearLayout, seven TextViews, and two views of the app's own classes, CalcRandnRandomItemsTable
 * and TargetSpectralView. Either inflate overload passes the new tree to bind, which looks the
 * twelve ids up below the root in order and stops with an exception at the first absent one. The
 * private constructor is reached only after all lookups succeed, so every field of a returned
 * binding is set and belongs to the tree returned by getRoot.
 */
package com.dalmenex.lgsc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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

public final class ActivityRandNnarrowBandRandBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText editTextBandWidth;

  @NonNull
  public final Button rnwBtnCalculate;

  @NonNull
  public final CalcRandnRandomItemsTable rnwFreqList;

  @NonNull
  public final LinearLayout rnwLinearLayoutAdd;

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

  @NonNull
  public final TextView tvbnBandWidth;

  private ActivityRandNnarrowBandRandBinding(@NonNull ScrollView rootView,
      @NonNull EditText editTextBandWidth, @NonNull Button rnwBtnCalculate,
      @NonNull CalcRandnRandomItemsTable rnwFreqList,
      @NonNull LinearLayout rnwLinearLayoutAdd, @NonNull TargetSpectralView rnwRandomSpectrum,
      @NonNull TextView rnwTvPeakAccel, @NonNull TextView rnwTvPeakDisp,
      @NonNull TextView rnwTvPeakVelo, @NonNull TextView rnwTvRmsAccel,
      @NonNull TextView rnwTvRmsDisp, @NonNull TextView rnwTvRmsVelo,
      @NonNull TextView tvbnBandWidth) {
    this.rootView = rootView;
    this.editTextBandWidth = editTextBandWidth;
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
    this.tvbnBandWidth = tvbnBandWidth;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRandNnarrowBandRandBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving placement of getRoot() to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRandNnarrowBandRandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater take layout params from it without adding
    // the view. The addView below is the only attaching step, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_rand_nnarrow_band_rand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRandNnarrowBandRandBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.editTextBandWidth;
      EditText editTextBandWidth = ViewBindings.findChildViewById(rootView, id);
      if (editTextBandWidth == null) {
        break missingId;
      }

      // Layout ids here are snake_case, such as rnw_btn_calculate, while fields use camelCase, so
      // searching the layout for a field name does not find its id.
      id = R.id.rnw_btn_calculate;
      Button rnwBtnCalculate = ViewBindings.findChildViewById(rootView, id);
      if (rnwBtnCalculate == null) {
        break missingId;
      }

      id = R.id.rnw_freq_list;
      // The result is typed to the app's CalcRandnRandomItemsTable, so the layout must declare
      // that class under this id; any other view class throws ClassCastException on assignment.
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
      // Same typed lookup for the app's TargetSpectralView; the binding only stores the reference
      // and calls nothing on it.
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

      id = R.id.tvbnBandWidth;
      TextView tvbnBandWidth = ViewBindings.findChildViewById(rootView, id);
      if (tvbnBandWidth == null) {
        break missingId;
      }

      // Arguments follow the lookup order; the cast requires the layout root to be a ScrollView,
      // otherwise ClassCastException is thrown.
      return new ActivityRandNnarrowBandRandBinding((ScrollView) rootView, editTextBandWidth,
          rnwBtnCalculate, rnwFreqList, rnwLinearLayoutAdd, rnwRandomSpectrum, rnwTvPeakAccel,
          rnwTvPeakDisp, rnwTvPeakVelo, rnwTvRmsAccel, rnwTvRmsDisp, rnwTvRmsVelo, tvbnBandWidth);
    }
    // id still holds the constant whose lookup failed. For example, if rnw_tv_rms_accel is absent,
    // the eight views found before it are discarded and the message names rnw_tv_rms_accel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
