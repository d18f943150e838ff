/*
 * Binds the devnode_list_item_layout layout to three final fields: an ImageView, a TextView and a
 * plain View. inflate loads the layout and forwards its root to bind. bind finds the three
 * children by id in a fixed order, then casts the root to ConstraintLayout and builds the binding.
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

/**
 * Each instance is tied to the single root passed to bind, and holds the three child references
 * found under it at that time.
 */
public final class DevnodeListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final View view2;

  private DevnodeListItemLayoutBinding(@NonNull ConstraintLayout rootView,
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
  public static DevnodeListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevnodeListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is kept false so that inflate returns the layout root for bind; when attachToParent
    // is true, addView attaches it afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.devnode_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevnodeListItemLayoutBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view.
    int id;
    // Lookups run imageView8, tvId, view2; if only view2 is missing, the first two succeed and the
    // exception names view2.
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

      // The ConstraintLayout cast happens only here, so a root of another type passes every lookup
      // and then fails with ClassCastException.
      return new DevnodeListItemLayoutBinding((ConstraintLayout) rootView, imageView8, tvId, view2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
