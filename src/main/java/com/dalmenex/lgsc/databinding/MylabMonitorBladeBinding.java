/*
 * Holds typed references to the views of a panel layout made of one ImageView, a nested
 * ConstraintLayout and many TextViews, so callers can set them without repeated lookups. Callers
 * either pass a LayoutInflater to one of the inflate methods, which inflate the layout and hand
 * its root to bind, or pass an existing root straight to bind. bind looks up each required child
 * by id in a fixed order and builds the binding only when every one is found; otherwise it throws
 * an exception naming the first id it could not find. getRoot then gives back the outer
 * ConstraintLayout for showing or attaching.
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
 * Every public field is final and marked non-null, and the only constructor is reached after all
 * lookups succeed, so a binding either holds every view or is never created.
 */
public final class MylabMonitorBladeBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to ConstraintLayout; getRoot hands it out
   * unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout found beneath the root by id, separate from the root itself.
   */
  @NonNull
  public final ConstraintLayout constraintLayout2;

  /**
   * The only ImageView in this binding; every other looked-up field is a TextView.
   */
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
  public final TextView textView38;

  @NonNull
  public final TextView textView40;

  @NonNull
  public final TextView textView42;

  @NonNull
  public final TextView textViewAt;

  @NonNull
  public final TextView tvCurCycles;

  @NonNull
  public final TextView tvCurPeakS;

  @NonNull
  public final TextView tvCurPeakV;

  @NonNull
  public final TextView tvDrivePeak;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvLockPeakS;

  @NonNull
  public final TextView tvLockPeakV;

  @NonNull
  public final TextView tvMControl;

  @NonNull
  public final TextView tvMFreq;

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
  public final TextView tvTargetCycles;

  @NonNull
  public final TextView tvUpdateAt;

  /**
   * Private, so instances come only from bind, which has already checked every view; the arguments
   * follow the same order as the field declarations.
   */
  private MylabMonitorBladeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout2, @NonNull ImageView ivOnline,
      @NonNull TextView textView26, @NonNull TextView textView28, @NonNull TextView textView30,
      @NonNull TextView textView32, @NonNull TextView textView34, @NonNull TextView textView36,
      @NonNull TextView textView38, @NonNull TextView textView40, @NonNull TextView textView42,
      @NonNull TextView textViewAt, @NonNull TextView tvCurCycles, @NonNull TextView tvCurPeakS,
      @NonNull TextView tvCurPeakV, @NonNull TextView tvDrivePeak, @NonNull TextView tvError,
      @NonNull TextView tvLevel, @NonNull TextView tvLockPeakS, @NonNull TextView tvLockPeakV,
      @NonNull TextView tvMControl, @NonNull TextView tvMFreq, @NonNull TextView tvMStatus,
      @NonNull TextView tvMTimeElapse, @NonNull TextView tvMTitle, @NonNull TextView tvMeaType,
      @NonNull TextView tvOnline, @NonNull TextView tvTargetCycles, @NonNull TextView tvUpdateAt) {
    this.rootView = rootView;
    this.constraintLayout2 = constraintLayout2;
    this.ivOnline = ivOnline;
    this.textView26 = textView26;
    this.textView28 = textView28;
    this.textView30 = textView30;
    this.textView32 = textView32;
    this.textView34 = textView34;
    this.textView36 = textView36;
    this.textView38 = textView38;
    this.textView40 = textView40;
    this.textView42 = textView42;
    this.textViewAt = textViewAt;
    this.tvCurCycles = tvCurCycles;
    this.tvCurPeakS = tvCurPeakS;
    this.tvCurPeakV = tvCurPeakV;
    this.tvDrivePeak = tvDrivePeak;
    this.tvError = tvError;
    this.tvLevel = tvLevel;
    this.tvLockPeakS = tvLockPeakS;
    this.tvLockPeakV = tvLockPeakV;
    this.tvMControl = tvMControl;
    this.tvMFreq = tvMFreq;
    this.tvMStatus = tvMStatus;
    this.tvMTimeElapse = tvMTimeElapse;
    this.tvMTitle = tvMTitle;
    this.tvMeaType = tvMeaType;
    this.tvOnline = tvOnline;
    this.tvTargetCycles = tvTargetCycles;
    this.tvUpdateAt = tvUpdateAt;
  }

  /**
   * Returns the root typed as ConstraintLayout rather than plain View, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the new tree gets no layout params from a parent and stays
   * detached.
   */
  @NonNull
  public static MylabMonitorBladeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, it supplies layout params during inflation, and attaching is done as a
   * separate step; attachToParent true needs a non-null parent, because addView is called on it.
   */
  @NonNull
  public static MylabMonitorBladeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so inflate returns the layout's own root rather than the
    // parent, and that root is what bind needs as its starting view.
    View root = inflater.inflate(R.layout.mylab_monitor_blade, parent, false);
    if (attachToParent) {
      // Added after inflation is complete, so the root becomes the parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds all the required ids, so it also serves views inflated
   * elsewhere; rootView itself must be a ConstraintLayout, or the cast at the end throws
   * ClassCastException.
   */
  @NonNull
  public static MylabMonitorBladeBinding bind(@NonNull View rootView) {
    // Always holds the id currently being looked up, so after a break it names the view that was
    // not found.
    int id;
    // Labeled block: each failed lookup breaks out to the error path after it, while full success
    // returns from inside, so the code after the block runs only on failure.
    missingId: {
      id = R.id.constraintLayout2;
      // Searches beneath rootView; null means no view with this id was found there, and the first
      // such miss stops every later lookup.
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

      id = R.id.textView38;
      TextView textView38 = ViewBindings.findChildViewById(rootView, id);
      if (textView38 == null) {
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

      id = R.id.tvCurCycles;
      TextView tvCurCycles = ViewBindings.findChildViewById(rootView, id);
      if (tvCurCycles == null) {
        break missingId;
      }

      id = R.id.tvCurPeakS;
      TextView tvCurPeakS = ViewBindings.findChildViewById(rootView, id);
      if (tvCurPeakS == null) {
        break missingId;
      }

      id = R.id.tvCurPeakV;
      TextView tvCurPeakV = ViewBindings.findChildViewById(rootView, id);
      if (tvCurPeakV == null) {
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

      id = R.id.tvLockPeakS;
      TextView tvLockPeakS = ViewBindings.findChildViewById(rootView, id);
      if (tvLockPeakS == null) {
        break missingId;
      }

      id = R.id.tvLockPeakV;
      TextView tvLockPeakV = ViewBindings.findChildViewById(rootView, id);
      if (tvLockPeakV == null) {
        break missingId;
      }

      id = R.id.tvMControl;
      TextView tvMControl = ViewBindings.findChildViewById(rootView, id);
      if (tvMControl == null) {
        break missingId;
      }

      id = R.id.tvMFreq;
      TextView tvMFreq = ViewBindings.findChildViewById(rootView, id);
      if (tvMFreq == null) {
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

      id = R.id.tvTargetCycles;
      TextView tvTargetCycles = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetCycles == null) {
        break missingId;
      }

      id = R.id.tvUpdateAt;
      TextView tvUpdateAt = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateAt == null) {
        break missingId;
      }

      // Reached only when all twenty-nine lookups succeeded; the cast is the last point where bind
      // can fail.
      return new MylabMonitorBladeBinding((ConstraintLayout) rootView, constraintLayout2, ivOnline,
          textView26, textView28, textView30, textView32, textView34, textView36, textView38,
          textView40, textView42, textViewAt, tvCurCycles, tvCurPeakS, tvCurPeakV, tvDrivePeak,
          tvError, tvLevel, tvLockPeakS, tvLockPeakV, tvMControl, tvMFreq, tvMStatus, tvMTimeElapse,
          tvMTitle, tvMeaType, tvOnline, tvTargetCycles, tvUpdateAt);
    }
    // Turns the numeric id into its full resource name for the message; for example, if tvError
    // and tvLevel were both absent, tvError is checked first, so id still holds its value and only
    // tvError is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses NullPointerException, so callers see the same exception type as a null dereference,
    // with the missing view's name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
