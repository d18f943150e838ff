/*
 * Wraps the content_my_lab_setup_activity_simple layout, which exposes no child views; both
 * inflate paths end in bind, which only checks and casts the ConstraintLayout root.
 */
package com.dalmenex.lgsc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalmenex.lgsc.R;

public final class ContentMyLabSetupActivitySimpleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ContentMyLabSetupActivitySimpleBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMyLabSetupActivitySimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMyLabSetupActivitySimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_my_lab_setup_activity_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMyLabSetupActivitySimpleBinding bind(@NonNull View rootView) {
    // With no id lookups here, a null root, reported as NullPointerException with message
    // rootView, and a root that is not a ConstraintLayout, which fails the cast with
    // ClassCastException, are the only ways bind fails.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ContentMyLabSetupActivitySimpleBinding((ConstraintLayout) rootView);
  }
}
