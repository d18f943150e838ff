/*
 * Binds the fragment_output_random layout, holding typed references to its LinearLayout root, a
 * wave view, an on/off toggle and a spinner. Both inflate overloads end in bind, which can also
 * take a view tree that already exists. bind resolves every child before calling the private
 * constructor, so no instance exists with a null field.
 */
package com.dalmenex.lgsc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmenex.lgsc.AudioOutputWaveView;
import com.dalmenex.lgsc.R;
import com.dalmenex.lgsc.SpinnerCentered;

public final class FragmentOutputRandomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AudioOutputWaveView audioWave;

  @NonNull
  public final ToggleButton btnOnOff;

  @NonNull
  public final SpinnerCentered spinnerRandType;

  private FragmentOutputRandomBinding(@NonNull LinearLayout rootView,
      @NonNull AudioOutputWaveView audioWave, @NonNull ToggleButton btnOnOff,
      @NonNull SpinnerCentered spinnerRandType) {
    this.rootView = rootView;
    this.audioWave = audioWave;
    this.btnOnOff = btnOnOff;
    this.spinnerRandType = spinnerRandType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOutputRandomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOutputRandomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so bind gets the inflated root rather than the parent;
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_output_random, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOutputRandomBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.audio_wave;
      // The lookup returns the type the variable asks for, so a view with this id but of another
      // class throws ClassCastException on this assignment.
      AudioOutputWaveView audioWave = ViewBindings.findChildViewById(rootView, id);
      if (audioWave == null) {
        break missingId;
      }

      id = R.id.btn_on_off;
      ToggleButton btnOnOff = ViewBindings.findChildViewById(rootView, id);
      if (btnOnOff == null) {
        break missingId;
      }

      id = R.id.spinner_rand_type;
      SpinnerCentered spinnerRandType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRandType == null) {
        break missingId;
      }

      return new FragmentOutputRandomBinding((LinearLayout) rootView, audioWave, btnOnOff,
          spinnerRandType);
    }
    // id holds the last id tried, e.g. R.id.btn_on_off when only the toggle is missing, so the
    // message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
