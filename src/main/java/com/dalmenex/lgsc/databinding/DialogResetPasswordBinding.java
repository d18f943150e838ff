/*
 * Binds the dialog_reset_password layout. bind looks up two EditTexts and a TextView under a
 * ConstraintLayout root and builds the binding only when all three are found. Both inflate methods
 * inflate the layout and then delegate to bind. The resulting fields are final, so one instance
 * always refers to the same three views.
 */
package com.dalmenex.lgsc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmenex.lgsc.R;

public final class DialogResetPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * editPassword1 and editPassword2 share the type EditText, so the constructor call in bind must
   * keep them in this order; swapping them would compile but bind each field to the other box.
   */
  @NonNull
  public final EditText editPassword1;

  @NonNull
  public final EditText editPassword2;

  @NonNull
  public final TextView tvPrompt;

  private DialogResetPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editPassword1, @NonNull EditText editPassword2,
      @NonNull TextView tvPrompt) {
    this.rootView = rootView;
    this.editPassword1 = editPassword1;
    this.editPassword2 = editPassword2;
    this.tvPrompt = tvPrompt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns this layout's root instead of the parent, which bind
    // needs in order to find the children and cast the root.
    View root = inflater.inflate(R.layout.dialog_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogResetPasswordBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view.
    int id;
    // Checks run editPassword1, editPassword2, tvPrompt; if editPassword2 and tvPrompt are both
    // missing, the exception names editPassword2.
    missingId: {
      id = R.id.editPassword1;
      EditText editPassword1 = ViewBindings.findChildViewById(rootView, id);
      if (editPassword1 == null) {
        break missingId;
      }

      id = R.id.editPassword2;
      EditText editPassword2 = ViewBindings.findChildViewById(rootView, id);
      if (editPassword2 == null) {
        break missingId;
      }

      id = R.id.tvPrompt;
      TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      // Reached only after all three lookups return non-null; the root is cast to ConstraintLayout
      // here, so a root of another type throws ClassCastException.
      return new DialogResetPasswordBinding((ConstraintLayout) rootView, editPassword1,
          editPassword2, tvPrompt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
