/*
 * Wraps the spinner_center layout, a ConstraintLayout with a TextView content and an ImageView
 * spinner_btn. bind checks content first and spinner_btn second, so when both are missing the
 * error names content. The inflate overloads only create the root and delegate to bind.
 */
package com.dalmenex.lgsc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmenex.lgsc.R;

public final class SpinnerCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView spinnerBtn;

  /**
   * Reached only from bind, with views already confirmed non-null.
   */
  private SpinnerCenterBinding(@NonNull ConstraintLayout rootView, @NonNull TextView content,
      @NonNull ImageView spinnerBtn) {
    this.rootView = rootView;
    this.content = content;
    this.spinnerBtn = spinnerBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the root itself; parent, if given, supplies layout params only.
    View root = inflater.inflate(R.layout.spinner_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerCenterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.spinner_btn;
      // A view with id spinner_btn that is not an ImageView throws ClassCastException at this
      // assignment.
      ImageView spinnerBtn = ViewBindings.findChildViewById(rootView, id);
      if (spinnerBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new SpinnerCenterBinding((ConstraintLayout) rootView, content, spinnerBtn);
    }
    // Builds the message from the resource name rather than the int value, so it shows which id
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
