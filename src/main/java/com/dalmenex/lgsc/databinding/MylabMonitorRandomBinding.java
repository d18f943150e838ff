/*
 * Gives typed access to a panel layout with a nested ConstraintLayout, one ImageView and many
 * TextViews, including tvCurRMS, tvTargetRMS and tvTimeRemain. inflate creates the view tree from
 * its layout and passes the root to bind, or a caller can pass an already inflated root to bind
 * directly. bind resolves every child by id in declaration order and either returns a complete
 * binding or throws an exception naming the first id it failed to find.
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
 * Fields are set once in the private constructor and never change, so readers can keep a binding
 * for as long as its views live.
 */
public final class MylabMonitorRandomBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; getRoot returns exactly this object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up beneath the root by id, so it is a different object from rootView.
   */
  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ImageView ivOnline;

  @NonNull
  public final TextView textView26;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView textView30;

  @NonNull
  public final TextView textView32;

  @NonNull
  public final TextView textView34;

  @NonNull
  public final TextView textView36;

  @NonNull
  public final TextView textView40;

  @NonNull
  public final TextView textView42;

  @NonNull
  public final TextView textViewAt;

  @NonNull
  public final TextView tvCurRMS;

  @NonNull
  public final TextView tvDrivePeak;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvMStatus;

  @NonNull
  public final TextView tvMTimeElapse;

  @NonNull
  public final TextView tvMTitle;

  @NonNull
  public final TextView tvMeaType;

  @NonNull
  public final TextView tvOnline;

  @NonNull
  public final TextView tvTargetRMS;

  @NonNull
  public final TextView tvTimeRemain;

  @NonNull
  public final TextView tvUpdateAt;

  /**
   * Only bind calls this, after confirming each of the twenty-three child views exists; parameter
   * order matches the field order.
   */
  private MylabMonitorRandomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout2, @NonNull ImageView ivOnline,
      @NonNull TextView textView26, @NonNull TextView textView28, @NonNull TextView textView30,
      @NonNull TextView textView32, @NonNull TextView textView34, @NonNull TextView textView36,
      @NonNull TextView textView40, @NonNull TextView textView42, @NonNull TextView textViewAt,
      @NonNull TextView tvCurRMS, @NonNull TextView tvDrivePeak, @NonNull TextView tvError,
      @NonNull TextView tvLevel, @NonNull TextView tvMStatus, @NonNull TextView tvMTimeElapse,
      @NonNull TextView tvMTitle, @NonNull TextView tvMeaType, @NonNull TextView tvOnline,
      @NonNull TextView tvTargetRMS, @NonNull TextView tvTimeRemain, @NonNull TextView tvUpdateAt) {
    this.rootView = rootView;
    this.constraintLayout2 = constraintLayout2;
    this.ivOnline = ivOnline;
    this.textView26 = textView26;
    this.textView28 = textView28;
    this.textView30 = textView30;
    this.textView32 = textView32;
    this.textView34 = textView34;
    this.textView36 = textView36;
    this.textView40 = textView40;
    this.textView42 = textView42;
    this.textViewAt = textViewAt;
    this.tvCurRMS = tvCurRMS;
    this.tvDrivePeak = tvDrivePeak;
    this.tvError = tvError;
    this.tvLevel = tvLevel;
    this.tvMStatus = tvMStatus;
    this.tvMTimeElapse = tvMTimeElapse;
    this.tvMTitle = tvMTitle;
    this.tvMeaType = tvMeaType;
    this.tvOnline = tvOnline;
    this.tvTargetRMS = tvTargetRMS;
    this.tvTimeRemain = tvTimeRemain;
    this.tvUpdateAt = tvUpdateAt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Parentless form: the root gets no layout params from a parent and is not attached to anything.
   */
  @NonNull
  public static MylabMonitorRandomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since the attach step calls addView on
   * it.
   */
  @NonNull
  public static MylabMonitorRandomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root instead of the parent, which is
    // the view bind must receive.
    View root = inflater.inflate(R.layout.mylab_monitor_random, parent, false);
    if (attachToParent) {
      // Adding after inflation places the root as the parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds all required ids; the final cast also requires rootView
   * itself to be a ConstraintLayout.
   */
  @NonNull
  public static MylabMonitorRandomBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so on failure it identifies the exact view that was missing.
    int id;
    // Any failed lookup breaks out of this block; only the success path returns from inside,
    // leaving the code after it for the failure case.
    missingId: {
      id = R.id.constraintLayout2;
      // Searches under rootView and returns null when the id is absent, which ends the lookups at
      // once.
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.ivOnline;
      ImageView ivOnline = ViewBindings.findChildViewById(rootView, id);
      if (ivOnline == null) {
        break missingId;
      }

      id = R.id.textView26;
      TextView textView26 = ViewBindings.findChildViewById(rootView, id);
      if (textView26 == null) {
        break missingId;
      }

      id = R.id.textView28;
      TextView textView28 = ViewBindings.findChildViewById(rootView, id);
      if (textView28 == null) {
        break missingId;
      }

      id = R.id.textView30;
      TextView textView30 = ViewBindings.findChildViewById(rootView, id);
      if (textView30 == null) {
        break missingId;
      }

      id = R.id.textView32;
      TextView textView32 = ViewBindings.findChildViewById(rootView, id);
      if (textView32 == null) {
        break missingId;
      }

      id = R.id.textView34;
      TextView textView34 = ViewBindings.findChildViewById(rootView, id);
      if (textView34 == null) {
        break missingId;
      }

      id = R.id.textView36;
      TextView textView36 = ViewBindings.findChildViewById(rootView, id);
      if (textView36 == null) {
        break missingId;
      }

      id = R.id.textView40;
      TextView textView40 = ViewBindings.findChildViewById(rootView, id);
      if (textView40 == null) {
        break missingId;
      }

      id = R.id.textView42;
      TextView textView42 = ViewBindings.findChildViewById(rootView, id);
      if (textView42 == null) {
        break missingId;
      }

      id = R.id.textViewAt;
      TextView textViewAt = ViewBindings.findChildViewById(rootView, id);
      if (textViewAt == null) {
        break missingId;
      }

      id = R.id.tvCurRMS;
      TextView tvCurRMS = ViewBindings.findChildViewById(rootView, id);
      if (tvCurRMS == null) {
        break missingId;
      }

      id = R.id.tvDrivePeak;
      TextView tvDrivePeak = ViewBindings.findChildViewById(rootView, id);
      if (tvDrivePeak == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tvMStatus;
      TextView tvMStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMStatus == null) {
        break missingId;
      }

      id = R.id.tvMTimeElapse;
      TextView tvMTimeElapse = ViewBindings.findChildViewById(rootView, id);
      if (tvMTimeElapse == null) {
        break missingId;
      }

      id = R.id.tvMTitle;
      TextView tvMTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMTitle == null) {
        break missingId;
      }

      id = R.id.tvMeaType;
      TextView tvMeaType = ViewBindings.findChildViewById(rootView, id);
      if (tvMeaType == null) {
        break missingId;
      }

      id = R.id.tvOnline;
      TextView tvOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvOnline == null) {
        break missingId;
      }

      id = R.id.tvTargetRMS;
      TextView tvTargetRMS = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetRMS == null) {
        break missingId;
      }

      id = R.id.tvTimeRemain;
      TextView tvTimeRemain = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeRemain == null) {
        break missingId;
      }

      id = R.id.tvUpdateAt;
      TextView tvUpdateAt = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateAt == null) {
        break missingId;
      }

      // Runs only after all twenty-three lookups returned non-null views.
      return new MylabMonitorRandomBinding((ConstraintLayout) rootView, constraintLayout2, ivOnline,
          textView26, textView28, textView30, textView32, textView34, textView36, textView40,
          textView42, textViewAt, tvCurRMS, tvDrivePeak, tvError, tvLevel, tvMStatus, tvMTimeElapse,
          tvMTitle, tvMeaType, tvOnline, tvTargetRMS, tvTimeRemain, tvUpdateAt);
    }
    // Converts the failing id to its resource name; for example, if tvTargetRMS and tvUpdateAt are
    // both absent, the loop stops at tvTargetRMS, which comes first, and only that name appears.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the missing view as a NullPointerException whose message carries the resource name,
    // not the raw number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
