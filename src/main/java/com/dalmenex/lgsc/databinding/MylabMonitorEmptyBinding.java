/*
 * Binds a small layout of two TextViews under a ConstraintLayout root. It is built either through
 * inflate, which inflates the layout and calls bind, or by calling bind on an existing view, and
 * bind throws an exception naming the first of the two ids it cannot find.
 */
package com.dalmenex.lgsc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmenex.lgsc.R;

public final class MylabMonitorEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView tvMTitle;

  private MylabMonitorEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textView21, @NonNull TextView tvMTitle) {
    this.rootView = rootView;
    this.textView21 = textView21;
    this.tvMTitle = tvMTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MylabMonitorEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MylabMonitorEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is the layout root; attaching afterwards
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.mylab_monitor_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MylabMonitorEmptyBinding bind(@NonNull View rootView) {
    int id;
    // Only the two lookups can break out; success returns inside the block, so the throw below
    // runs only on failure, with id naming textView21 whenever both views are missing.
    missingId: {
      id = R.id.textView21;
      TextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.tvMTitle;
      TextView tvMTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMTitle == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new MylabMonitorEmptyBinding((ConstraintLayout) rootView, textView21, tvMTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
