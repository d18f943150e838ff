/*
 * Ties the fragment_cal_rand_n layout, whose root is a ScrollView, to one object holding a typed
 * final reference to each of its twenty-two required child views. Either inflate overload inflates
 * the layout and passes the new root to bind, and bind also accepts a root inflated elsewhere.
 * bind finds the children in a fixed order and builds an instance only when every one is present;
 * otherwise it throws, naming the first absent ID. The fields point at the live views, so any
 * change made through them shows up in the hierarchy.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmenex.lgsc.R;

/**
 * Implements ViewBinding so code that only knows that interface can still fetch the root through
 * getRoot; the private constructor means instances come only from bind.
 */
public final class FragmentCalRandNBinding implements ViewBinding {
  /**
   * Typed as ScrollView because bind casts the root to it. That cast runs only after all child
   * lookups pass, so a root of another type fails with ClassCastException instead of the
   * missing-ID error.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnCalculateRandn;

  @NonNull
  public final LinearLayout btnHelpPeakpeak;

  @NonNull
  public final LinearLayout peakRatioHelp;

  @NonNull
  public final RadioButton radioPeakRatio3;

  @NonNull
  public final RadioButton radioPeakRatio5;

  @NonNull
  public final RecyclerView recyclerMain;

  @NonNull
  public final Spinner spinnerCtrlType;

  @NonNull
  public final TextView textView54;

  @NonNull
  public final TextView tvPeakAccelEntire;

  @NonNull
  public final TextView tvPeakDispEntire;

  @NonNull
  public final TextView tvPeakVeloEntire;

  @NonNull
  public final TextView tvPeakpeakDispEntire;

  @NonNull
  public final TextView tvRmsAccel;

  @NonNull
  public final TextView tvRmsAccelEntire;

  @NonNull
  public final TextView tvRmsAccelNb;

  @NonNull
  public final TextView tvRmsDisp;

  @NonNull
  public final TextView tvRmsDispEntire;

  @NonNull
  public final TextView tvRmsDispNb;

  @NonNull
  public final TextView tvRmsVelo;

  @NonNull
  public final TextView tvRmsVeloEntire;

  @NonNull
  public final TextView tvRmsVeloNb;

  @NonNull
  public final TextView tvUnitSetting;

  /**
   * Only copies its arguments and checks none of them, so the non-null promise on every field
   * depends on bind having verified each view first.
   */
  private FragmentCalRandNBinding(@NonNull ScrollView rootView, @NonNull Button btnCalculateRandn,
      @NonNull LinearLayout btnHelpPeakpeak, @NonNull LinearLayout peakRatioHelp,
      @NonNull RadioButton radioPeakRatio3, @NonNull RadioButton radioPeakRatio5,
      @NonNull RecyclerView recyclerMain, @NonNull Spinner spinnerCtrlType,
      @NonNull TextView textView54, @NonNull TextView tvPeakAccelEntire,
      @NonNull TextView tvPeakDispEntire, @NonNull TextView tvPeakVeloEntire,
      @NonNull TextView tvPeakpeakDispEntire, @NonNull TextView tvRmsAccel,
      @NonNull TextView tvRmsAccelEntire, @NonNull TextView tvRmsAccelNb,
      @NonNull TextView tvRmsDisp, @NonNull TextView tvRmsDispEntire,
      @NonNull TextView tvRmsDispNb, @NonNull TextView tvRmsVelo,
      @NonNull TextView tvRmsVeloEntire, @NonNull TextView tvRmsVeloNb,
      @NonNull TextView tvUnitSetting) {
    this.rootView = rootView;
    this.btnCalculateRandn = btnCalculateRandn;
    this.btnHelpPeakpeak = btnHelpPeakpeak;
    this.peakRatioHelp = peakRatioHelp;
    this.radioPeakRatio3 = radioPeakRatio3;
    this.radioPeakRatio5 = radioPeakRatio5;
    this.recyclerMain = recyclerMain;
    this.spinnerCtrlType = spinnerCtrlType;
    this.textView54 = textView54;
    this.tvPeakAccelEntire = tvPeakAccelEntire;
    this.tvPeakDispEntire = tvPeakDispEntire;
    this.tvPeakVeloEntire = tvPeakVeloEntire;
    this.tvPeakpeakDispEntire = tvPeakpeakDispEntire;
    this.tvRmsAccel = tvRmsAccel;
    this.tvRmsAccelEntire = tvRmsAccelEntire;
    this.tvRmsAccelNb = tvRmsAccelNb;
    this.tvRmsDisp = tvRmsDisp;
    this.tvRmsDispEntire = tvRmsDispEntire;
    this.tvRmsDispNb = tvRmsDispNb;
    this.tvRmsVelo = tvRmsVelo;
    this.tvRmsVeloEntire = tvRmsVeloEntire;
    this.tvRmsVeloNb = tvRmsVeloNb;
    this.tvUnitSetting = tvUnitSetting;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalRandNBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not turned into layout params and
    // nothing is attached, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalRandNBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to build layout params
    // and returns the layout's own root. With true it would return parent instead, and bind would
    // search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_cal_rand_n, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null because addView is called on it
      // directly.
      parent.addView(root);
    }
    // Binding runs after the optional addView, so if a child is missing the exception is thrown
    // with the root already added to parent.
    return bind(root);
  }

  /**
   * Never returns null: it yields a complete binding or throws NullPointerException, so callers
   * need no null check on the result or on any field.
   */
  @NonNull
  public static FragmentCalRandNBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, and any miss breaks out of this labelled
    // block, while a full pass returns from inside it. The two lines after the block therefore run
    // only on failure, and id then holds the first missing ID. For example, if btnCalculateRandn
    // and btnHelpPeakpeak are found but peak_ratio_help is absent, id is R.id.peak_ratio_help and
    // the later nineteen views are never searched.
    missingId: {
      id = R.id.btnCalculateRandn;
      // findChildViewById searches below the root and returns null on no match, which also happens
      // for every ID if the root is not a ViewGroup. The result is cast to Button on assignment,
      // so a view of another type under this ID throws ClassCastException rather than counting as
      // missing.
      Button btnCalculateRandn = ViewBindings.findChildViewById(rootView, id);
      if (btnCalculateRandn == null) {
        break missingId;
      }

      id = R.id.btn_help_peakpeak;
      LinearLayout btnHelpPeakpeak = ViewBindings.findChildViewById(rootView, id);
      if (btnHelpPeakpeak == null) {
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

      id = R.id.recycler_main;
      RecyclerView recyclerMain = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMain == null) {
        break missingId;
      }

      id = R.id.spinner_ctrl_type;
      Spinner spinnerCtrlType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCtrlType == null) {
        break missingId;
      }

      // Required like every other child, so removing this view from the layout makes bind throw at
      // this lookup.
      id = R.id.textView54;
      TextView textView54 = ViewBindings.findChildViewById(rootView, id);
      if (textView54 == null) {
        break missingId;
      }

      id = R.id.tv_peak_accel_entire;
      TextView tvPeakAccelEntire = ViewBindings.findChildViewById(rootView, id);
      if (tvPeakAccelEntire == null) {
        break missingId;
      }

      id = R.id.tv_peak_disp_entire;
      TextView tvPeakDispEntire = ViewBindings.findChildViewById(rootView, id);
      if (tvPeakDispEntire == null) {
        break missingId;
      }

      id = R.id.tv_peak_velo_entire;
      TextView tvPeakVeloEntire = ViewBindings.findChildViewById(rootView, id);
      if (tvPeakVeloEntire == null) {
        break missingId;
      }

      id = R.id.tv_peakpeak_disp_entire;
      TextView tvPeakpeakDispEntire = ViewBindings.findChildViewById(rootView, id);
      if (tvPeakpeakDispEntire == null) {
        break missingId;
      }

      id = R.id.tv_rms_accel;
      TextView tvRmsAccel = ViewBindings.findChildViewById(rootView, id);
      if (tvRmsAccel == null) {
        break missingId;
      }

      id = R.id.tv_rms_accel_entire;
      TextView tvRmsAccelEntire = ViewBindings.findChildViewById(rootView, id);
      if (tvRmsAccelEntire == null) {
        break missingId;
      }

      id = R.id.tv_rms_accel_nb;
      TextView tvRmsAccelNb = ViewBindings.findChildViewById(rootView, id);
      if (tvRmsAccelNb == null) {
        break missingId;
      }

      id = R.id.tv_rms_disp;
      TextView tvRmsDisp = ViewBindings.findChildViewById(rootView, id);
      if (tvRmsDisp == null) {
        break missingId;
      }

      id = R.id.tv_rms_disp_entire;
      TextView tvRmsDispEntire = ViewBindings.findChildViewById(rootView, id);
      if (tvRmsDispEntire == null) {
        break missingId;
      }

      id = R.id.tv_rms_disp_nb;
      TextView tvRmsDispNb = ViewBindings.findChildViewById(rootView, id);
      if (tvRmsDispNb == null) {
        break missingId;
      }

      id = R.id.tv_rms_velo;
      TextView tvRmsVelo = ViewBindings.findChildViewById(rootView, id);
      if (tvRmsVelo == null) {
        break missingId;
      }

      id = R.id.tv_rms_velo_entire;
      TextView tvRmsVeloEntire = ViewBindings.findChildViewById(rootView, id);
      if (tvRmsVeloEntire == null) {
        break missingId;
      }

      id = R.id.tv_rms_velo_nb;
      TextView tvRmsVeloNb = ViewBindings.findChildViewById(rootView, id);
      if (tvRmsVeloNb == null) {
        break missingId;
      }

      id = R.id.tvUnitSetting;
      TextView tvUnitSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitSetting == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. Most parameters share the
      // TextView type, so a swapped pair would still compile but leave two fields holding each
      // other's views.
      return new FragmentCalRandNBinding((ScrollView) rootView, btnCalculateRandn, btnHelpPeakpeak,
          peakRatioHelp, radioPeakRatio3, radioPeakRatio5, recyclerMain, spinnerCtrlType,
          textView54, tvPeakAccelEntire, tvPeakDispEntire, tvPeakVeloEntire, tvPeakpeakDispEntire,
          tvRmsAccel, tvRmsAccelEntire, tvRmsAccelNb, tvRmsDisp, tvRmsDispEntire, tvRmsDispNb,
          tvRmsVelo, tvRmsVeloEntire, tvRmsVeloNb, tvUnitSetting);
    }
    // getResourceName turns the numeric ID into its readable resource name so the message says
    // which view is absent. This line is reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that name, including package and type. For
    // example, a layout lacking tv_rms_disp gives a message ending in that ID's full name. No
    // partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
