/*
 * Binds the views of the dialog_shaker_random layout into one object whose public final fields
 * callers read directly. Both inflate overloads end in bind, which looks up eight required
 * children by id under the given root in a fixed order. It either builds the binding or throws,
 * naming the first id it could not find. The root must be a LinearLayout, and the object holds no
 * state beyond the view references it receives.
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

public final class DialogShakerRandomBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; every public field below was found under this
   * view.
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
  public final EditText editSineVel;

  @NonNull
  public final TextView sineFreqHigh;

  @NonNull
  public final TextView tvSineAccel;

  @NonNull
  public final TextView tvSineDisp;

  @NonNull
  public final TextView tvSineVel;

  /**
   * Private, so bind is the only way in, and it never passes a null view here.
   */
  private DialogShakerRandomBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editSineAccel, @NonNull EditText editSineDisp,
      @NonNull EditText editSineFreqHigh, @NonNull EditText editSineVel,
      @NonNull TextView sineFreqHigh, @NonNull TextView tvSineAccel, @NonNull TextView tvSineDisp,
      @NonNull TextView tvSineVel) {
    this.rootView = rootView;
    this.editSineAccel = editSineAccel;
    this.editSineDisp = editSineDisp;
    this.editSineFreqHigh = editSineFreqHigh;
    this.editSineVel = editSineVel;
    this.sineFreqHigh = sineFreqHigh;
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
  public static DialogShakerRandomBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_* attributes on the layout's root element have nothing to
    // resolve against, and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShakerRandomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the call returns the layout's own root
    // rather than parent; parent is still used to build layout params.
    View root = inflater.inflate(R.layout.dialog_shaker_random, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShakerRandomBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      // Lookup order decides which id is reported: if edit_sine_disp and tv_sine_vel are both
      // absent, the search stops at edit_sine_disp and only that one is named.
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

      // The cast throws ClassCastException if the layout's root is not a LinearLayout, even when
      // every child was found.
      return new DialogShakerRandomBinding((LinearLayout) rootView, editSineAccel, editSineDisp,
          editSineFreqHigh, editSineVel, sineFreqHigh, tvSineAccel, tvSineDisp, tvSineVel);
    }
    // getResourceName turns the int id back into its package:type/name form for the message; it
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
