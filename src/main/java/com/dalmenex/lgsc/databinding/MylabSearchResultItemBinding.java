/*
 * Binds the mylab_search_result_item layout: one ImageView and three TextViews under a
 * ConstraintLayout root. inflate builds the tree and passes the root to bind. bind finds each
 * child by id in field order and calls the private constructor only when all four were found.
 * Otherwise it throws a NullPointerException naming the first missing id.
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

public final class MylabSearchResultItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatarSearch;

  @NonNull
  public final TextView tvDescSearch;

  @NonNull
  public final TextView tvMemOper;

  @NonNull
  public final TextView tvNameSearch;

  /**
   * Positional parameters: the three TextViews share a type, so a reordered call in bind would
   * still compile but bind the wrong views.
   */
  private MylabSearchResultItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatarSearch, @NonNull TextView tvDescSearch,
      @NonNull TextView tvMemOper, @NonNull TextView tvNameSearch) {
    this.rootView = rootView;
    this.ivAvatarSearch = ivAvatarSearch;
    this.tvDescSearch = tvDescSearch;
    this.tvMemOper = tvMemOper;
    this.tvNameSearch = tvNameSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MylabSearchResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MylabSearchResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned rather than parent because attachToRoot is false. Passing parent still
    // lets the inflater give the root layout params from it.
    View root = inflater.inflate(R.layout.mylab_search_result_item, parent, false);
    // Attaching requires a non-null parent; a null parent with true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MylabSearchResultItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    missingId: {
      // The first null lookup breaks out with its id kept. If tvDescSearch is absent, tvMemOper
      // and tvNameSearch are not searched.
      id = R.id.ivAvatarSearch;
      ImageView ivAvatarSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarSearch == null) {
        break missingId;
      }

      id = R.id.tvDescSearch;
      TextView tvDescSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvDescSearch == null) {
        break missingId;
      }

      id = R.id.tvMemOper;
      TextView tvMemOper = ViewBindings.findChildViewById(rootView, id);
      if (tvMemOper == null) {
        break missingId;
      }

      id = R.id.tvNameSearch;
      TextView tvNameSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvNameSearch == null) {
        break missingId;
      }

      // Reached only when all four views were found. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new MylabSearchResultItemBinding((ConstraintLayout) rootView, ivAvatarSearch,
          tvDescSearch, tvMemOper, tvNameSearch);
    }
    // Turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
