/*
 * Wraps the sine_cp_list_item layout: a TableRow with two EditText views and a
 * SpinnerCenteredShort, all required. bind looks them up in a fixed order (et_content_freq,
 * et_content_value, sp_content_type) and stops at the first one missing. The inflate overloads
 * only create the root and pass it to bind.
 */
package com.dalmenex.lgsc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmenex.lgsc.R;
import com.dalmenex.lgsc.SpinnerCenteredShort;

public final class SineCpListItemBinding implements ViewBinding {
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final EditText etContentFreq;

  @NonNull
  public final EditText etContentValue;

  @NonNull
  public final SpinnerCenteredShort spContentType;

  /**
   * Reached only from bind once all three children have been found, so no field is ever null.
   */
  private SineCpListItemBinding(@NonNull TableRow rootView, @NonNull EditText etContentFreq,
      @NonNull EditText etContentValue, @NonNull SpinnerCenteredShort spContentType) {
    this.rootView = rootView;
    this.etContentFreq = etContentFreq;
    this.etContentValue = etContentValue;
    this.spContentType = spContentType;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static SineCpListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SineCpListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sine_cp_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SineCpListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_content_freq;
      EditText etContentFreq = ViewBindings.findChildViewById(rootView, id);
      if (etContentFreq == null) {
        break missingId;
      }

      id = R.id.et_content_value;
      EditText etContentValue = ViewBindings.findChildViewById(rootView, id);
      if (etContentValue == null) {
        break missingId;
      }

      id = R.id.sp_content_type;
      // The result is cast to SpinnerCenteredShort, so a view with this id of another class throws
      // ClassCastException here instead of returning null.
      SpinnerCenteredShort spContentType = ViewBindings.findChildViewById(rootView, id);
      if (spContentType == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the inflated root is not a TableRow.
      return new SineCpListItemBinding((TableRow) rootView, etContentFreq, etContentValue,
          spContentType);
    }
    // Only reached through a break; id then holds whichever of the three ids failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
