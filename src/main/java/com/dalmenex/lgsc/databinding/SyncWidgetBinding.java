/*
 * Wraps the sync_widget layout, a ConstraintLayout holding an AnimateImageView with id sync_icon.
 * Both inflate overloads delegate to bind, which finds sync_icon among the root's children and
 * throws NullPointerException naming it when absent.
 */
package com.dalmenex.lgsc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmenex.lgsc.AnimateImageView;
import com.dalmenex.lgsc.R;

public final class SyncWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AnimateImageView syncIcon;

  private SyncWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnimateImageView syncIcon) {
    this.rootView = rootView;
    this.syncIcon = syncIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SyncWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyncWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only provides layout params. A true attachToParent then
    // requires parent to be non-null for addView.
    View root = inflater.inflate(R.layout.sync_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyncWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sync_icon;
      // The lookup result is cast to AnimateImageView, so a different view type under this id
      // throws ClassCastException.
      AnimateImageView syncIcon = ViewBindings.findChildViewById(rootView, id);
      if (syncIcon == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new SyncWidgetBinding((ConstraintLayout) rootView, syncIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
