/*
 * Binds the devnode_add_newnode layout. inflate loads it, and bind looks up imageView8, tvId and
 * view2, in that order, under the ConstraintLayout root, then passes them to the private
 * constructor. The fields and lookup order are the same as in DevnodeListItemLayoutBinding; only
 * the layout resource inflated differs.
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

public final class DevnodeAddNewnodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final TextView tvId;

  /**
   * Typed as plain View, so a view of any type with id view2 satisfies bind.
   */
  @NonNull
  public final View view2;

  private DevnodeAddNewnodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView8, @NonNull TextView tvId, @NonNull View view2) {
    this.rootView = rootView;
    this.imageView8 = imageView8;
    this.tvId = tvId;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevnodeAddNewnodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevnodeAddNewnodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false even when a parent is given, so the returned view is this
    // layout's root; the parent only shapes its LayoutParams.
    View root = inflater.inflate(R.layout.devnode_add_newnode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevnodeAddNewnodeBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view.
    int id;
    // Example: with tvId absent, id equals R.id.tvId when the block exits, even if view2 is also
    // absent, so the message carries tvId's resource name.
    missingId: {
      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.tvId;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      return new DevnodeAddNewnodeBinding((ConstraintLayout) rootView, imageView8, tvId, view2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
