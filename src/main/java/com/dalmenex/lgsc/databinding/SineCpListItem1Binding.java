/*
 * Wraps the sine_cp_list_item_1 layout, a TableRow holding two EditText fields with ids
 * et_content_freq and et_content_value. bind checks both children in order and builds the instance
 * only when both exist. The inflate overloads just produce a root and delegate to bind.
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

public final class SineCpListItem1Binding implements ViewBinding {
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final EditText etContentFreq;

  @NonNull
  public final EditText etContentValue;

  /**
   * Private: bind is the only caller, and it passes views it has already checked for null.
   */
  private SineCpListItem1Binding(@NonNull TableRow rootView, @NonNull EditText etContentFreq,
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
  public static SineCpListItem1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SineCpListItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only supplies layout params here.
    View root = inflater.inflate(R.layout.sine_cp_list_item_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SineCpListItem1Binding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup. If et_content_freq is found but et_content_value is
    // not, the break leaves id equal to R.id.et_content_value and the exception names that view.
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

      return new SineCpListItem1Binding((TableRow) rootView, etContentFreq, etContentValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
