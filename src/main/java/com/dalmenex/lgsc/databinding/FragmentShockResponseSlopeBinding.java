/*
 * Binds fragment_shock_response_slope, a ScrollView layout with a calculate button, five EditTexts
 * named for two frequencies, two PSD values and a slope, and three TextView labels. Callers get an
 * instance from inflate or bind; bind checks all nine children in the order they are declared and
 * throws a NullPointerException naming the first absent id, so every public field is non-null once
 * a binding exists. The class holds no state beyond these final references.
 */
package com.dalmenex.lgsc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmenex.lgsc.R;

public final class FragmentShockResponseSlopeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Uses the same id, calculate_btn, as the button in FragmentSineCrossingPointBinding; each
   * binding searches only under its own root, so the two do not collide.
   */
  @NonNull
  public final Button calculateBtn;

  @NonNull
  public final EditText editFreq1;

  @NonNull
  public final EditText editFreq2;

  @NonNull
  public final EditText editPsd1;

  @NonNull
  public final EditText editPsd2;

  @NonNull
  public final EditText editSlope;

  @NonNull
  public final TextView tvFreq;

  @NonNull
  public final TextView tvPsd;

  @NonNull
  public final TextView tvSlope;

  private FragmentShockResponseSlopeBinding(@NonNull ScrollView rootView,
      @NonNull Button calculateBtn, @NonNull EditText editFreq1, @NonNull EditText editFreq2,
      @NonNull EditText editPsd1, @NonNull EditText editPsd2, @NonNull EditText editSlope,
      @NonNull TextView tvFreq, @NonNull TextView tvPsd, @NonNull TextView tvSlope) {
    this.rootView = rootView;
    this.calculateBtn = calculateBtn;
    this.editFreq1 = editFreq1;
    this.editFreq2 = editFreq2;
    this.editPsd1 = editPsd1;
    this.editPsd2 = editPsd2;
    this.editSlope = editSlope;
    this.tvFreq = tvFreq;
    this.tvPsd = tvPsd;
    this.tvSlope = tvSlope;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShockResponseSlopeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is neither attached nor given container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShockResponseSlopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives the ScrollView root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_shock_response_slope, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShockResponseSlopeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in field order; with calculate_btn present and edit_freq_1 missing, the block
      // breaks at the next check with id equal to R.id.edit_freq_1 and no later lookup runs.
      id = R.id.calculate_btn;
      Button calculateBtn = ViewBindings.findChildViewById(rootView, id);
      if (calculateBtn == null) {
        break missingId;
      }

      id = R.id.edit_freq_1;
      EditText editFreq1 = ViewBindings.findChildViewById(rootView, id);
      if (editFreq1 == null) {
        break missingId;
      }

      id = R.id.edit_freq_2;
      EditText editFreq2 = ViewBindings.findChildViewById(rootView, id);
      if (editFreq2 == null) {
        break missingId;
      }

      id = R.id.edit_psd_1;
      EditText editPsd1 = ViewBindings.findChildViewById(rootView, id);
      if (editPsd1 == null) {
        break missingId;
      }

      id = R.id.edit_psd_2;
      EditText editPsd2 = ViewBindings.findChildViewById(rootView, id);
      if (editPsd2 == null) {
        break missingId;
      }

      id = R.id.edit_slope;
      EditText editSlope = ViewBindings.findChildViewById(rootView, id);
      if (editSlope == null) {
        break missingId;
      }

      id = R.id.tv_freq;
      TextView tvFreq = ViewBindings.findChildViewById(rootView, id);
      if (tvFreq == null) {
        break missingId;
      }

      id = R.id.tv_psd;
      TextView tvPsd = ViewBindings.findChildViewById(rootView, id);
      if (tvPsd == null) {
        break missingId;
      }

      id = R.id.tv_slope;
      TextView tvSlope = ViewBindings.findChildViewById(rootView, id);
      if (tvSlope == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast assumes a ScrollView root.
      return new FragmentShockResponseSlopeBinding((ScrollView) rootView, calculateBtn, editFreq1,
          editFreq2, editPsd1, editPsd2, editSlope, tvFreq, tvPsd, tvSlope);
    }
    // Turns the id that caused the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time, so a layout without one of these views cannot yield a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
