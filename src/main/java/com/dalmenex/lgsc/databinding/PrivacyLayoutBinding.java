/*
 * Binds the privacy_layout layout: three TextViews under a ConstraintLayout root. inflate builds
 * the tree and passes the root to bind. bind looks up content_view, tvPrivacy and tvUseragreement
 * in that order and builds the binding only if all three exist. Otherwise it throws a
 * NullPointerException naming the first id that was not found.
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

public final class PrivacyLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvUseragreement;

  /**
   * Private, so bind's null checks always run first. All three parameters are TextViews, so their
   * order must match the call in bind.
   */
  private PrivacyLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView contentView,
      @NonNull TextView tvPrivacy, @NonNull TextView tvUseragreement) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.tvPrivacy = tvPrivacy;
    this.tvUseragreement = tvUseragreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root, not parent, because attachToRoot is false. A true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.privacy_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    missingId: {
      // The id content_view maps to the field contentView. The other two ids are already camel
      // case and keep their names.
      id = R.id.content_view;
      TextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      // Reached only if contentView was found. A missing view breaks out with its id, and later
      // lookups are skipped.
      id = R.id.tvPrivacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tvUseragreement;
      TextView tvUseragreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUseragreement == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new PrivacyLayoutBinding((ConstraintLayout) rootView, contentView, tvPrivacy,
          tvUseragreement);
    }
    // The resource name of the first failed id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
