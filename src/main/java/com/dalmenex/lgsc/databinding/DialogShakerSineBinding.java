/*
 * Wraps the dialog_shaker_sine layout: a LinearLayout root and ten required children, five
 * EditText and five TextView. Each inflate overload ends in bind, which resolves the children by
 * id in a fixed order. It returns a binding only if all ten are present and otherwise throws,
 * naming the first absent id. The same ids, such as edit_sine_accel, also appear in other dialog
 * layouts. Each lookup is limited to the root passed in, so bindings for different dialogs do not
 * share views.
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

public final class DialogShakerSineBinding implements ViewBinding {
  /**
   * Root view of the dialog, handed back as is by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editSineAccel;

  @NonNull
  public final EditText editSineDisp;

  @NonNull
  public final EditText editSineFreqHigh;

  @NonNull
  public final EditText editSineFreqLow;

  @NonNull
  public final EditText editSineVel;

  @NonNull
  public final TextView sineFreqHigh;

  @NonNull
  public final TextView sineFreqLow;

  @NonNull
  public final TextView tvSineAccel;

  @NonNull
  public final TextView tvSineDisp;

  @NonNull
  public final TextView tvSineVel;

  /**
   * Reached only from bind, so each parameter is a view already found under rootView.
   */
  private DialogShakerSineBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editSineAccel, @NonNull EditText editSineDisp,
      @NonNull EditText editSineFreqHigh, @NonNull EditText editSineFreqLow,
      @NonNull EditText editSineVel, @NonNull TextView sineFreqHigh, @NonNull TextView sineFreqLow,
      @NonNull TextView tvSineAccel, @NonNull TextView tvSineDisp, @NonNull TextView tvSineVel) {
    this.rootView = rootView;
    this.editSineAccel = editSineAccel;
    this.editSineDisp = editSineDisp;
    this.editSineFreqHigh = editSineFreqHigh;
    this.editSineFreqLow = editSineFreqLow;
    this.editSineVel = editSineVel;
    this.sineFreqHigh = sineFreqHigh;
    this.sineFreqLow = sineFreqLow;
    this.tvSineAccel = tvSineAccel;
    this.tvSineDisp = tvSineDisp;
    this.tvSineVel = tvSineVel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShakerSineBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller must attach the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShakerSineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the result is always the layout root; parent, if given, only supplies
    // layout params here.
    View root = inflater.inflate(R.layout.dialog_shaker_sine, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShakerSineBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      // Ten lookups in a fixed order. For example, if sine_freq_low, tv_sine_accel and tv_sine_vel
      // were all absent, the first null at sine_freq_low would leave the block and be the only id
      // reported.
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

      id = R.id.edit_sine_freq_high;
      EditText editSineFreqHigh = ViewBindings.findChildViewById(rootView, id);
      if (editSineFreqHigh == null) {
        break missingId;
      }

      // Only binding among the three shaker dialogs that needs edit_sine_freq_low and
      // sine_freq_low; a layout without them fails here.
      id = R.id.edit_sine_freq_low;
      EditText editSineFreqLow = ViewBindings.findChildViewById(rootView, id);
      if (editSineFreqLow == null) {
        break missingId;
      }

      id = R.id.edit_sine_vel;
      EditText editSineVel = ViewBindings.findChildViewById(rootView, id);
      if (editSineVel == null) {
        break missingId;
      }

      id = R.id.sine_freq_high;
      TextView sineFreqHigh = ViewBindings.findChildViewById(rootView, id);
      if (sineFreqHigh == null) {
        break missingId;
      }

      id = R.id.sine_freq_low;
      TextView sineFreqLow = ViewBindings.findChildViewById(rootView, id);
      if (sineFreqLow == null) {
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

      id = R.id.tv_sine_vel;
      TextView tvSineVel = ViewBindings.findChildViewById(rootView, id);
      if (tvSineVel == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after every child is found; a different root type throws
      // ClassCastException.
      return new DialogShakerSineBinding((LinearLayout) rootView, editSineAccel, editSineDisp,
          editSineFreqHigh, editSineFreqLow, editSineVel, sineFreqHigh, sineFreqLow, tvSineAccel,
          tvSineDisp, tvSineVel);
    }
    // id still holds the value set just before the failing lookup, so the name matches the view
    // that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
