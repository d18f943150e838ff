/*
 * Holds typed references to the six required views of the dialog_shaker_shock layout under a
 * LinearLayout root. inflate creates the view tree and always hands it to bind. bind checks each
 * child in a fixed order, starting with edit_pulse_width, and stops at the first one missing. A
 * successful call yields a binding whose fields are all non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmenex.lgsc.R;

public final class DialogShakerShockBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; the child fields are all found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editPulseWidth;

  @NonNull
  public final EditText editSineAccel;

  @NonNull
  public final EditText editSineDisp;

  @NonNull
  public final TextView tvPulseWidth;

  @NonNull
  public final TextView tvSineAccel;

  @NonNull
  public final TextView tvSineDisp;

  /**
   * Private constructor: instances come only from bind, after every lookup has succeeded.
   */
  private DialogShakerShockBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editPulseWidth, @NonNull EditText editSineAccel,
      @NonNull EditText editSineDisp, @NonNull TextView tvPulseWidth, @NonNull TextView tvSineAccel,
      @NonNull TextView tvSineDisp) {
    this.rootView = rootView;
    this.editPulseWidth = editPulseWidth;
    this.editSineAccel = editSineAccel;
    this.editSineDisp = editSineDisp;
    this.tvPulseWidth = tvPulseWidth;
    this.tvSineAccel = tvSineAccel;
    this.tvSineDisp = tvSineDisp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShakerShockBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent, so the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShakerShockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view as the layout root; attaching is done separately
    // below so bind receives that root and not parent.
    View root = inflater.inflate(R.layout.dialog_shaker_shock, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShakerShockBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      // The six lookups run in declaration order; with edit_sine_disp and tv_pulse_width both
      // missing, the exception names edit_sine_disp, because the label block is left at the first
      // null.
      id = R.id.edit_pulse_width;
      EditText editPulseWidth = ViewBindings.findChildViewById(rootView, id);
      if (editPulseWidth == null) {
        break missingId;
      }

      id = R.id.edit_sine_accel;
      EditText editSineAccel = ViewBindings.findChildViewById(rootView, id);
      if (editSineAccel == null) {
        break missingId;
      }

      id = R.id.edit_sine_disp;
      EditText editSineDisp = ViewBindings.findChildViewById(rootView, id);
      if (editSineDisp == null) {
        break missingId;
      }

      id = R.id.tv_pulse_width;
      TextView tvPulseWidth = ViewBindings.findChildViewById(rootView, id);
      if (tvPulseWidth == null) {
        break missingId;
      }

      id = R.id.tv_sine_accel;
      TextView tvSineAccel = ViewBindings.findChildViewById(rootView, id);
      if (tvSineAccel == null) {
        break missingId;
      }

      id = R.id.tv_sine_disp;
      TextView tvSineDisp = ViewBindings.findChildViewById(rootView, id);
      if (tvSineDisp == null) {
        break missingId;
      }

      // Reached only when all six views exist; a root that is not a LinearLayout fails here with
      // ClassCastException.
      return new DialogShakerShockBinding((LinearLayout) rootView, editPulseWidth, editSineAccel,
          editSineDisp, tvPulseWidth, tvSineAccel, tvSineDisp);
    }
    // The message carries the resource name of the id that failed, not the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
