/*
 * Wraps the sine_list_item_1 layout, a TableRow with EditText views et_content_freq and
 * et_content_value. bind finds both inside the row and returns an instance, or throws
 * NullPointerException naming the first one missing. The inflate overloads create the row and pass
 * it to bind.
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

public final class SineListItem1Binding implements ViewBinding {
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final EditText etContentFreq;

  @NonNull
  public final EditText etContentValue;

  private SineListItem1Binding(@NonNull TableRow rootView, @NonNull EditText etContentFreq,
      @NonNull EditText etContentValue) {
    this.rootView = rootView;
    this.etContentFreq = etContentFreq;
    this.etContentValue = etContentValue;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static SineListItem1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SineListItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this call returns the new row rather than parent.
    View root = inflater.inflate(R.layout.sine_list_item_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SineListItem1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_content_freq;
      // Matches children of rootView only; the root's own id is not checked.
      EditText etContentFreq = ViewBindings.findChildViewById(rootView, id);
      if (etContentFreq == null) {
        break missingId;
      }

      id = R.id.et_content_value;
      EditText etContentValue = ViewBindings.findChildViewById(rootView, id);
      if (etContentValue == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a TableRow.
      return new SineListItem1Binding((TableRow) rootView, etContentFreq, etContentValue);
    }
    // For example, with et_content_value absent, id equals R.id.et_content_value here, and
    // getResourceName turns it into a readable package:type/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
