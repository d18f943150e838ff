/*
 * Binds the fragment_random_slope layout: a ScrollView root holding a calculate button, five text
 * fields and three text views. bind looks up all nine children in a fixed order before the private
 * constructor runs. Either inflate overload ends in bind, so a binding returned from any of them
 * has every field set.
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

public final class FragmentRandomSlopeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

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

  /**
   * The constructor is private and does no checks; bind is its only caller and has already
   * verified every argument.
   */
  private FragmentRandomSlopeBinding(@NonNull ScrollView rootView, @NonNull Button calculateBtn,
      @NonNull EditText editFreq1, @NonNull EditText editFreq2, @NonNull EditText editPsd1,
      @NonNull EditText editPsd2, @NonNull EditText editSlope, @NonNull TextView tvFreq,
      @NonNull TextView tvPsd, @NonNull TextView tvSlope) {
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
  public static FragmentRandomSlopeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRandomSlopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false in this call so the inflated root, not the parent, reaches bind; with
    // attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_random_slope, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRandomSlopeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.calculate_btn;
      Button calculateBtn = ViewBindings.findChildViewById(rootView, id);
      if (calculateBtn == null) {
        break missingId;
      }

      id = R.id.edit_freq_1;
      // Each lookup's result takes the variable's declared type, so an id bound to a view of
      // another class, such as a plain TextView under edit_freq_1, throws ClassCastException here.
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

      // The root cast requires a ScrollView at the top of the layout.
      return new FragmentRandomSlopeBinding((ScrollView) rootView, calculateBtn, editFreq1,
          editFreq2, editPsd1, editPsd2, editSlope, tvFreq, tvPsd, tvSlope);
    }
    // The failing id survives the break; if edit_psd_1 and tv_slope were both missing, lookups
    // stop at edit_psd_1, so only that one is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
