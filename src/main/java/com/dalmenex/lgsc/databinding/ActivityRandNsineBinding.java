/*
 * Maps the activity_rand_nsine layout onto typed fields, so callers reach its views without doing
 * their own lookups. Either inflate overload builds the view tree from the layout and passes its
 * root to bind. bind can also be given a tree that is already inflated. It looks up each required
 * view by id in a fixed order, then calls the private constructor. When a lookup finds nothing,
 * the search stops and a NullPointerException naming that id is thrown, so a binding object only
 * exists with every field filled. The root must be a ScrollView, because bind casts it to one.
 */
package com.dalmenex.lgsc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmenex.lgsc.CalcRandnSineTable;
import com.dalmenex.lgsc.R;
import com.dalmenex.lgsc.TargetSpectralView;

public final class ActivityRandNsineBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the same view that was passed to bind, not one
   * of the looked-up children.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText etStartFreq;

  @NonNull
  public final Button randnSineCalculateBtn;

  /**
   * Typed as the app's CalcRandnSineTable, so the element at randn_sine_freq_list must be that
   * class or a subclass of it.
   */
  @NonNull
  public final CalcRandnSineTable randnSineFreqList;

  @NonNull
  public final LinearLayout randnSineLinearLayoutAdd;

  @NonNull
  public final TextView randnSinePeakAcc;

  @NonNull
  public final TextView randnSinePeakDis;

  @NonNull
  public final TextView randnSinePeakVec;

  @NonNull
  public final TargetSpectralView randnSineSineSpectralView;

  @NonNull
  public final Spinner randnSineSpinnerSpectral;

  @NonNull
  public final TextView randnSineValueUnits;

  @NonNull
  public final TextView tvStartFreq;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. It stores the
   * references and does no checks of its own.
   */
  private ActivityRandNsineBinding(@NonNull ScrollView rootView, @NonNull EditText etStartFreq,
      @NonNull Button randnSineCalculateBtn, @NonNull CalcRandnSineTable randnSineFreqList,
      @NonNull LinearLayout randnSineLinearLayoutAdd, @NonNull TextView randnSinePeakAcc,
      @NonNull TextView randnSinePeakDis, @NonNull TextView randnSinePeakVec,
      @NonNull TargetSpectralView randnSineSineSpectralView, @NonNull Spinner randnSineSpinnerSpectral,
      @NonNull TextView randnSineValueUnits, @NonNull TextView tvStartFreq) {
    this.rootView = rootView;
    this.etStartFreq = etStartFreq;
    this.randnSineCalculateBtn = randnSineCalculateBtn;
    this.randnSineFreqList = randnSineFreqList;
    this.randnSineLinearLayoutAdd = randnSineLinearLayoutAdd;
    this.randnSinePeakAcc = randnSinePeakAcc;
    this.randnSinePeakDis = randnSinePeakDis;
    this.randnSinePeakVec = randnSinePeakVec;
    this.randnSineSineSpectralView = randnSineSineSpectralView;
    this.randnSineSpinnerSpectral = randnSineSpinnerSpectral;
    this.randnSineValueUnits = randnSineValueUnits;
    this.tvStartFreq = tvStartFreq;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRandNsineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached
    // anywhere; placing getRoot() is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRandNsineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here and the view is added below, so a given parent only supplies layout
    // parameters during inflation. Calling this with attachToParent true and a null parent fails
    // at parent.addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_rand_nsine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRandNsineBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Each step sets id before its lookup, and the first null breaks out, so no later view is
    // searched. For example, if etStartFreq is found but randn_sine_calculate_btn is not, id holds
    // R.id.randn_sine_calculate_btn when control reaches the message.
    missingId: {
      id = R.id.etStartFreq;
      // findChildViewById is generic, so a view of another class at this id fails with a
      // ClassCastException at this assignment instead of yielding null.
      EditText etStartFreq = ViewBindings.findChildViewById(rootView, id);
      if (etStartFreq == null) {
        break missingId;
      }

      id = R.id.randn_sine_calculate_btn;
      Button randnSineCalculateBtn = ViewBindings.findChildViewById(rootView, id);
      if (randnSineCalculateBtn == null) {
        break missingId;
      }

      id = R.id.randn_sine_freq_list;
      CalcRandnSineTable randnSineFreqList = ViewBindings.findChildViewById(rootView, id);
      if (randnSineFreqList == null) {
        break missingId;
      }

      id = R.id.randn_sine_linearLayout_add;
      LinearLayout randnSineLinearLayoutAdd = ViewBindings.findChildViewById(rootView, id);
      if (randnSineLinearLayoutAdd == null) {
        break missingId;
      }

      id = R.id.randn_sine_peak_acc;
      TextView randnSinePeakAcc = ViewBindings.findChildViewById(rootView, id);
      if (randnSinePeakAcc == null) {
        break missingId;
      }

      id = R.id.randn_sine_peak_dis;
      TextView randnSinePeakDis = ViewBindings.findChildViewById(rootView, id);
      if (randnSinePeakDis == null) {
        break missingId;
      }

      id = R.id.randn_sine_peak_vec;
      TextView randnSinePeakVec = ViewBindings.findChildViewById(rootView, id);
      if (randnSinePeakVec == null) {
        break missingId;
      }

      id = R.id.randn_sine_sine_spectral_view;
      TargetSpectralView randnSineSineSpectralView = ViewBindings.findChildViewById(rootView, id);
      if (randnSineSineSpectralView == null) {
        break missingId;
      }

      id = R.id.randn_sine_spinner_spectral;
      Spinner randnSineSpinnerSpectral = ViewBindings.findChildViewById(rootView, id);
      if (randnSineSpinnerSpectral == null) {
        break missingId;
      }

      id = R.id.randn_sine_value_units;
      TextView randnSineValueUnits = ViewBindings.findChildViewById(rootView, id);
      if (randnSineValueUnits == null) {
        break missingId;
      }

      id = R.id.tvStartFreq;
      TextView tvStartFreq = ViewBindings.findChildViewById(rootView, id);
      if (tvStartFreq == null) {
        break missingId;
      }

      // Reached only when all lookups succeed. The cast throws a ClassCastException if the root
      // passed to bind is not a ScrollView.
      return new ActivityRandNsineBinding((ScrollView) rootView, etStartFreq, randnSineCalculateBtn,
          randnSineFreqList, randnSineLinearLayoutAdd, randnSinePeakAcc, randnSinePeakDis,
          randnSinePeakVec, randnSineSineSpectralView, randnSineSpinnerSpectral, randnSineValueUnits,
          tvStartFreq);
    }
    // Gives a qualified name such as "com.dalmenex.lgsc:id/etStartFreq" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
