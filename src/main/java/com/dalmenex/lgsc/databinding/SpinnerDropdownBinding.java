/*
 * Wraps the spinner_dropdown layout, whose root is itself a TextView. No child lookup is done:
 * bind casts the root, and both the root and spinnerListitem refer to that same TextView.
 */
package com.dalmenex.lgsc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalmenex.lgsc.R;

public final class SpinnerDropdownBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView, not a separate child.
   */
  @NonNull
  public final TextView spinnerListitem;

  private SpinnerDropdownBinding(@NonNull TextView rootView, @NonNull TextView spinnerListitem) {
    this.rootView = rootView;
    this.spinnerListitem = spinnerListitem;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spinner_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerDropdownBinding bind(@NonNull View rootView) {
    // Needed because there is no child lookup to fail; a null root is rejected with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root view is not a TextView.
    TextView spinnerListitem = (TextView) rootView;
    return new SpinnerDropdownBinding((TextView) rootView, spinnerListitem);
  }
}
