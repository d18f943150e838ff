/*
 * Binds the mylab_monitor_unknowtype layout. inflate builds the view tree and passes its root to
 * bind. bind finds five child views by id and hands them, with the root, to the private
 * constructor. A missing child stops bind with a NullPointerException naming its id. The root must
 * be a ConstraintLayout, because bind casts it.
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

public final class MylabMonitorUnknowtypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final ImageView ivOnline;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView tvMTitle;

  @NonNull
  public final TextView tvOnline;

  /**
   * Only bind calls this, and only after every view argument has been checked for null.
   */
  private MylabMonitorUnknowtypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout4, @NonNull ImageView ivOnline,
      @NonNull TextView textView21, @NonNull TextView tvMTitle, @NonNull TextView tvOnline) {
    this.rootView = rootView;
    this.constraintLayout4 = constraintLayout4;
    this.ivOnline = ivOnline;
    this.textView21 = textView21;
    this.tvMTitle = tvMTitle;
    this.tvOnline = tvOnline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MylabMonitorUnknowtypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MylabMonitorUnknowtypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout root rather than parent. Attaching
    // happens below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.mylab_monitor_unknowtype, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MylabMonitorUnknowtypeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    // Any break leaves this block early and skips the return, landing on the error code after it.
    missingId: {
      // Lookups stop at the first null and leave its resource id in id. For example, if ivOnline
      // is absent, textView21, tvMTitle and tvOnline are never looked up.
      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = R.id.ivOnline;
      ImageView ivOnline = ViewBindings.findChildViewById(rootView, id);
      if (ivOnline == null) {
        break missingId;
      }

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

      id = R.id.tvOnline;
      TextView tvOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvOnline == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if rootView is not a ConstraintLayout.
      return new MylabMonitorUnknowtypeBinding((ConstraintLayout) rootView, constraintLayout4,
          ivOnline, textView21, tvMTitle, tvOnline);
    }
    // id names the first lookup that failed; its resource name is put into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
