/*
 * Binds fragment_sine_convert, a ConstraintLayout root with eleven required children: a
 * LinearLayout with id btn_help_peakpeak, five EditTexts named for accel, disp, dispPP, freq and
 * vel, and a TextView with a matching name for each. Instances come from inflate, which inflates
 * without attaching and optionally adds the root to the parent, or directly from bind. bind
 * resolves each id in turn and aborts with a NullPointerException naming the first missing one, so
 * a binding is never built with a null field.
 */
package com.dalmenex.lgsc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmenex.lgsc.R;

public final class FragmentSineConvertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as LinearLayout despite its name; the field type must match the layout's view class or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout btnHelpPeakpeak;

  @NonNull
  public final EditText editAccel;

  @NonNull
  public final EditText editDisp;

  @NonNull
  public final EditText editDispPP;

  @NonNull
  public final EditText editFreq;

  @NonNull
  public final EditText editVel;

  @NonNull
  public final TextView tvAccel;

  @NonNull
  public final TextView tvDisp;

  @NonNull
  public final TextView tvDispPP;

  @NonNull
  public final TextView tvFreq;

  @NonNull
  public final TextView tvVel;

  /**
   * Private; bind is the only caller, after all eleven views have been found.
   */
  private FragmentSineConvertBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnHelpPeakpeak, @NonNull EditText editAccel, @NonNull EditText editDisp,
      @NonNull EditText editDispPP, @NonNull EditText editFreq, @NonNull EditText editVel,
      @NonNull TextView tvAccel, @NonNull TextView tvDisp, @NonNull TextView tvDispPP,
      @NonNull TextView tvFreq, @NonNull TextView tvVel) {
    this.rootView = rootView;
    this.btnHelpPeakpeak = btnHelpPeakpeak;
    this.editAccel = editAccel;
    this.editDisp = editDisp;
    this.editDispPP = editDispPP;
    this.editFreq = editFreq;
    this.editVel = editVel;
    this.tvAccel = tvAccel;
    this.tvDisp = tvDisp;
    this.tvDispPP = tvDispPP;
    this.tvFreq = tvFreq;
    this.tvVel = tvVel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSineConvertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSineConvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root; attaching happens afterwards
    // with addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sine_convert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSineConvertBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // First lookup; when it fails, id already equals R.id.btn_help_peakpeak, which is what the
      // error path reads.
      id = R.id.btn_help_peakpeak;
      LinearLayout btnHelpPeakpeak = ViewBindings.findChildViewById(rootView, id);
      if (btnHelpPeakpeak == null) {
        break missingId;
      }

      id = R.id.editAccel;
      EditText editAccel = ViewBindings.findChildViewById(rootView, id);
      if (editAccel == null) {
        break missingId;
      }

      id = R.id.editDisp;
      EditText editDisp = ViewBindings.findChildViewById(rootView, id);
      if (editDisp == null) {
        break missingId;
      }

      id = R.id.editDispPP;
      EditText editDispPP = ViewBindings.findChildViewById(rootView, id);
      if (editDispPP == null) {
        break missingId;
      }

      id = R.id.editFreq;
      EditText editFreq = ViewBindings.findChildViewById(rootView, id);
      if (editFreq == null) {
        break missingId;
      }

      id = R.id.editVel;
      EditText editVel = ViewBindings.findChildViewById(rootView, id);
      if (editVel == null) {
        break missingId;
      }

      // The labels are looked up after all five inputs, so a layout missing both editVel and tvVel
      // reports editVel.
      id = R.id.tvAccel;
      TextView tvAccel = ViewBindings.findChildViewById(rootView, id);
      if (tvAccel == null) {
        break missingId;
      }

      id = R.id.tvDisp;
      TextView tvDisp = ViewBindings.findChildViewById(rootView, id);
      if (tvDisp == null) {
        break missingId;
      }

      id = R.id.tvDispPP;
      TextView tvDispPP = ViewBindings.findChildViewById(rootView, id);
      if (tvDispPP == null) {
        break missingId;
      }

      id = R.id.tvFreq;
      TextView tvFreq = ViewBindings.findChildViewById(rootView, id);
      if (tvFreq == null) {
        break missingId;
      }

      id = R.id.tvVel;
      TextView tvVel = ViewBindings.findChildViewById(rootView, id);
      if (tvVel == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null; the cast assumes a
      // ConstraintLayout root.
      return new FragmentSineConvertBinding((ConstraintLayout) rootView, btnHelpPeakpeak, editAccel,
          editDisp, editDispPP, editFreq, editVel, tvAccel, tvDisp, tvDispPP, tvFreq, tvVel);
    }
    // Converts the id left at the break into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
