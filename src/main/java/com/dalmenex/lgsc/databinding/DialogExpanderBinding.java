/*
 * Binds the dialog_expander layout, whose root is a LinearLayout holding two Spinners. Both
 * inflate methods route through bind, which finds expander_material and then expander_shape and
 * stores them with the root. A missing id stops binding with a NullPointerException that names it.
 */
package com.dalmenex.lgsc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmenex.lgsc.R;

public final class DialogExpanderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under id expander_material; it is checked first, so a root lacking both Spinners reports
   * this id.
   */
  @NonNull
  public final Spinner expanderMaterial;

  @NonNull
  public final Spinner expanderShape;

  private DialogExpanderBinding(@NonNull LinearLayout rootView, @NonNull Spinner expanderMaterial,
      @NonNull Spinner expanderShape) {
    this.rootView = rootView;
    this.expanderMaterial = expanderMaterial;
    this.expanderShape = expanderShape;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExpanderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExpanderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so inflate returns the LinearLayout root rather than the parent; addView
    // then attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_expander, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExpanderBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view.
    int id;
    // Example: if expander_shape alone is missing, id moves from expander_material to
    // expander_shape before the null check breaks out, and that name goes into the message.
    missingId: {
      id = R.id.expander_material;
      Spinner expanderMaterial = ViewBindings.findChildViewById(rootView, id);
      if (expanderMaterial == null) {
        break missingId;
      }

      id = R.id.expander_shape;
      Spinner expanderShape = ViewBindings.findChildViewById(rootView, id);
      if (expanderShape == null) {
        break missingId;
      }

      // Cast to LinearLayout rather than ConstraintLayout, so bind here accepts only a
      // LinearLayout root.
      return new DialogExpanderBinding((LinearLayout) rootView, expanderMaterial, expanderShape);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
