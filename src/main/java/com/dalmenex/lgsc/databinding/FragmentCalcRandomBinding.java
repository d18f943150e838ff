/*
 * Binds the fragment_calc_random layout, holding its ScrollView root and eighteen required
 * children in final typed fields; these include a RandomFreqList and a TargetSpectralView
 * alongside standard widgets. Both inflate overloads inflate the layout and forward its root to
 * bind. bind finds each child by ID in declaration order and constructs the binding only when all
 * are present; otherwise it throws with the first missing ID. The fields refer to the live views,
 * so the two custom views are reached as the same instances the layout created.
 */
package com.dalmenex.lgsc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmenex.lgsc.R;
import com.dalmenex.lgsc.RandomFreqList;
import com.dalmenex.lgsc.TargetSpectralView;

public final class FragmentCalcRandomBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnCalculate;

  @NonNull
  public final LinearLayout btnHelpPeakpeak;

  /**
   * The view under freq_list must be a RandomFreqList or a subclass. bind's assignment casts it,
   * so any other class there throws ClassCastException during binding.
   */
  @NonNull
  public final RandomFreqList freqList;

  @NonNull
  public final LinearLayout linearLayoutAdd;

  @NonNull
  public final LinearLayout peakRatioHelp;

  @NonNull
  public final RadioButton radioPeakRatio3;

  @NonNull
  public final RadioButton radioPeakRatio5;

  /**
   * Same type rule as freqList: the random_spectrum view must be a TargetSpectralView for bind to
   * succeed.
   */
  @NonNull
  public final TargetSpectralView randomSpectrum;

  @NonNull
  public final Spinner spinnerCtrlType;

  @NonNull
  public final TextView textView54;

  @NonNull
  public final TextView tvPeakAccel;

  @NonNull
  public final TextView tvPeakDisp;

  @NonNull
  public final TextView tvPeakVelo;

  @NonNull
  public final TextView tvPeakpeakDisp;

  @NonNull
  public final TextView tvRmsAccel;

  @NonNull
  public final TextView tvRmsDisp;

  @NonNull
  public final TextView tvRmsVelo;

  @NonNull
  public final TextView tvUnitSetting;

  /**
   * Stores each argument unchanged; it is reachable only from bind, which guarantees none is null.
   */
  private FragmentCalcRandomBinding(@NonNull ScrollView rootView, @NonNull Button btnCalculate,
      @NonNull LinearLayout btnHelpPeakpeak, @NonNull RandomFreqList freqList,
      @NonNull LinearLayout linearLayoutAdd, @NonNull LinearLayout peakRatioHelp,
      @NonNull RadioButton radioPeakRatio3, @NonNull RadioButton radioPeakRatio5,
      @NonNull TargetSpectralView randomSpectrum, @NonNull Spinner spinnerCtrlType,
      @NonNull TextView textView54, @NonNull TextView tvPeakAccel, @NonNull TextView tvPeakDisp,
      @NonNull TextView tvPeakVelo, @NonNull TextView tvPeakpeakDisp, @NonNull TextView tvRmsAccel,
      @NonNull TextView tvRmsDisp, @NonNull TextView tvRmsVelo, @NonNull TextView tvUnitSetting) {
    this.rootView = rootView;
    this.btnCalculate = btnCalculate;
    this.btnHelpPeakpeak = btnHelpPeakpeak;
    this.freqList = freqList;
    this.linearLayoutAdd = linearLayoutAdd;
    this.peakRatioHelp = peakRatioHelp;
    this.radioPeakRatio3 = radioPeakRatio3;
    this.radioPeakRatio5 = radioPeakRatio5;
    this.randomSpectrum = randomSpectrum;
    this.spinnerCtrlType = spinnerCtrlType;
    this.textView54 = textView54;
    this.tvPeakAccel = tvPeakAccel;
    this.tvPeakDisp = tvPeakDisp;
    this.tvPeakVelo = tvPeakVelo;
    this.tvPeakpeakDisp = tvPeakpeakDisp;
    this.tvRmsAccel = tvRmsAccel;
    this.tvRmsDisp = tvRmsDisp;
    this.tvRmsVelo = tvRmsVelo;
    this.tvUnitSetting = tvUnitSetting;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalcRandomBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's layout_ attributes are dropped
    // and the caller must place getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalcRandomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching and makes it return the layout root rather
    // than parent, which is what bind must receive. parent is only used for layout params here.
    View root = inflater.inflate(R.layout.fragment_calc_random, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout, not just one from inflate, and never returns
   * null.
   */
  @NonNull
  public static FragmentCalcRandomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup first records its ID in id, and a miss leaves the block at once, so id names
    // the first absent view. For instance, with btn_calculate present but btn_help_peakpeak
    // missing, id is R.id.btn_help_peakpeak and the other sixteen lookups never run.
    missingId: {
      id = R.id.btn_calculate;
      Button btnCalculate = ViewBindings.findChildViewById(rootView, id);
      if (btnCalculate == null) {
        break missingId;
      }

      id = R.id.btn_help_peakpeak;
      LinearLayout btnHelpPeakpeak = ViewBindings.findChildViewById(rootView, id);
      if (btnHelpPeakpeak == null) {
        break missingId;
      }

      id = R.id.freq_list;
      // findChildViewById searches beneath the root and returns null on no match, which triggers
      // the break. The cast to RandomFreqList happens on assignment, before the null test.
      RandomFreqList freqList = ViewBindings.findChildViewById(rootView, id);
      if (freqList == null) {
        break missingId;
      }

      id = R.id.linearLayout_add;
      LinearLayout linearLayoutAdd = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutAdd == null) {
        break missingId;
      }

      id = R.id.peak_ratio_help;
      LinearLayout peakRatioHelp = ViewBindings.findChildViewById(rootView, id);
      if (peakRatioHelp == null) {
        break missingId;
      }

      id = R.id.radio_peak_ratio_3;
      RadioButton radioPeakRatio3 = ViewBindings.findChildViewById(rootView, id);
      if (radioPeakRatio3 == null) {
        break missingId;
      }

      id = R.id.radio_peak_ratio_5;
      RadioButton radioPeakRatio5 = ViewBindings.findChildViewById(rootView, id);
      if (radioPeakRatio5 == null) {
        break missingId;
      }

      id = R.id.random_spectrum;
      TargetSpectralView randomSpectrum = ViewBindings.findChildViewById(rootView, id);
      if (randomSpectrum == null) {
        break missingId;
      }

      id = R.id.spinner_ctrl_type;
      Spinner spinnerCtrlType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCtrlType == null) {
        break missingId;
      }

      id = R.id.textView54;
      TextView textView54 = ViewBindings.findChildViewById(rootView, id);
      if (textView54 == null) {
        break missingId;
      }

      id = R.id.tv_peak_accel;
      TextView tvPeakAccel = ViewBindings.findChildViewById(rootView, id);
      if (tvPeakAccel == null) {
        break missingId;
      }

      id = R.id.tv_peak_disp;
      TextView tvPeakDisp = ViewBindings.findChildViewById(rootView, id);
      if (tvPeakDisp == null) {
        break missingId;
      }

      id = R.id.tv_peak_velo;
      TextView tvPeakVelo = ViewBindings.findChildViewById(rootView, id);
      if (tvPeakVelo == null) {
        break missingId;
      }

      id = R.id.tv_peakpeak_disp;
      TextView tvPeakpeakDisp = ViewBindings.findChildViewById(rootView, id);
      if (tvPeakpeakDisp == null) {
        break missingId;
      }

      id = R.id.tv_rms_accel;
      TextView tvRmsAccel = ViewBindings.findChildViewById(rootView, id);
      if (tvRmsAccel == null) {
        break missingId;
      }

      id = R.id.tv_rms_disp;
      TextView tvRmsDisp = ViewBindings.findChildViewById(rootView, id);
      if (tvRmsDisp == null) {
        break missingId;
      }

      id = R.id.tv_rms_velo;
      TextView tvRmsVelo = ViewBindings.findChildViewById(rootView, id);
      if (tvRmsVelo == null) {
        break missingId;
      }

      id = R.id.tvUnitSetting;
      TextView tvUnitSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitSetting == null) {
        break missingId;
      }

      // Reached only after all eighteen checks pass. The root is cast to ScrollView here, and
      // arguments must stay in constructor order, because swapping two of the same type would
      // compile yet bind the wrong views.
      return new FragmentCalcRandomBinding((ScrollView) rootView, btnCalculate, btnHelpPeakpeak,
          freqList, linearLayoutAdd, peakRatioHelp, radioPeakRatio3, radioPeakRatio5, randomSpectrum,
          spinnerCtrlType, textView54, tvPeakAccel, tvPeakDisp, tvPeakVelo, tvPeakpeakDisp,
          tvRmsAccel, tvRmsDisp, tvRmsVelo, tvUnitSetting);
    }
    // Turns the missing numeric ID into its resource name, so the NullPointerException thrown next
    // reads as the fixed prefix followed by that name. For example, a missing tvUnitSetting yields
    // a message ending in that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
