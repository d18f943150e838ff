/*
 * Binds the fragment_output_sine layout: a LinearLayout root with a wave view, two text views, a
 * text field, a seek bar and a toggle button, each exposed as a public final field. Instances come
 * only from bind, reached directly or through either inflate overload. bind fills every field
 * before construction, so a caller that holds a binding can use all six views without null checks.
 */
package com.dalmenex.lgsc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmenex.lgsc.AudioOutputWaveView;
import com.dalmenex.lgsc.R;

public final class FragmentOutputSineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AudioOutputWaveView audioWave;

  @NonNull
  public final TextView outputSineFreq;

  @NonNull
  public final EditText outputSineFreqEdit;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final ToggleButton toggleButton;

  private FragmentOutputSineBinding(@NonNull LinearLayout rootView,
      @NonNull AudioOutputWaveView audioWave, @NonNull TextView outputSineFreq,
      @NonNull EditText outputSineFreqEdit, @NonNull SeekBar seekBar, @NonNull TextView textView9,
      @NonNull ToggleButton toggleButton) {
    this.rootView = rootView;
    this.audioWave = audioWave;
    this.outputSineFreq = outputSineFreq;
    this.outputSineFreqEdit = outputSineFreqEdit;
    this.seekBar = seekBar;
    this.textView9 = textView9;
    this.toggleButton = toggleButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOutputSineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container and the view
    // is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOutputSineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below instead of in this call, so the view handed to
    // bind is always the inflated root; a true flag with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.fragment_output_sine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOutputSineBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.audio_wave;
      // A view under this id whose class differs from the declared variable type throws
      // ClassCastException on assignment rather than being skipped; the same holds for each lookup
      // below.
      AudioOutputWaveView audioWave = ViewBindings.findChildViewById(rootView, id);
      if (audioWave == null) {
        break missingId;
      }

      id = R.id.output_sine_freq;
      TextView outputSineFreq = ViewBindings.findChildViewById(rootView, id);
      if (outputSineFreq == null) {
        break missingId;
      }

      id = R.id.output_sine_freq_edit;
      EditText outputSineFreqEdit = ViewBindings.findChildViewById(rootView, id);
      if (outputSineFreqEdit == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.toggleButton;
      ToggleButton toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a LinearLayout, or it throws
      // ClassCastException.
      return new FragmentOutputSineBinding((LinearLayout) rootView, audioWave, outputSineFreq,
          outputSineFreqEdit, seekBar, textView9, toggleButton);
    }
    // After a break, id is the id that failed, e.g. R.id.seekBar when only the seek bar is absent;
    // getResourceName turns it into the resource's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
