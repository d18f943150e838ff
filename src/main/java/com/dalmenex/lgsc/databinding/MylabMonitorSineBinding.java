/*
 * Binds the mylab_monitor_sine layout to typed fields. inflate builds the view tree from the
 * layout resource and hands its root to bind. bind looks up each of 26 child views by id and
 * passes them, with the root, to the private constructor. Every lookup must succeed: the first
 * absent id stops the search and becomes a NullPointerException naming that id, so a built binding
 * never holds a null field. The root must be a ConstraintLayout, since bind casts it. Callers keep
 * the binding and read its public fields instead of calling findViewById themselves.
 */
package com.dalmenex.lgsc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmenex.lgsc.R;

public final class MylabMonitorSineBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and returned by getRoot. It is the view bind was called
   * with, not a child looked up by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final Button expStop;

  @NonNull
  public final ImageView ivOnline;

  /**
   * textView26 through textView42 are found by their own ids just like the named views. Their
   * order here matches both the constructor parameters and the lookup order in bind.
   */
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
  public final TextView tvCurVal;

  @NonNull
  public final TextView tvDrivePeak;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvLevel;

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
  public final TextView tvTargetVal;

  @NonNull
  public final TextView tvTimeRemain;

  @NonNull
  public final TextView tvUpdateAt;

  /**
   * Private, so bind is the only way to build a binding. Its 27 parameters are positional: the
   * call in bind must list the views in exactly this order, or fields of the same type, such as
   * two TextViews, are swapped without any compile error.
   */
  private MylabMonitorSineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout2, @NonNull Button expStop,
      @NonNull ImageView ivOnline, @NonNull TextView textView26, @NonNull TextView textView28,
      @NonNull TextView textView30, @NonNull TextView textView32, @NonNull TextView textView34,
      @NonNull TextView textView36, @NonNull TextView textView38, @NonNull TextView textView40,
      @NonNull TextView textView42, @NonNull TextView textViewAt, @NonNull TextView tvCurVal,
      @NonNull TextView tvDrivePeak, @NonNull TextView tvError, @NonNull TextView tvLevel,
      @NonNull TextView tvMFreq, @NonNull TextView tvMStatus, @NonNull TextView tvMTimeElapse,
      @NonNull TextView tvMTitle, @NonNull TextView tvMeaType, @NonNull TextView tvOnline,
      @NonNull TextView tvTargetVal, @NonNull TextView tvTimeRemain, @NonNull TextView tvUpdateAt) {
    this.rootView = rootView;
    this.constraintLayout2 = constraintLayout2;
    this.expStop = expStop;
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
    this.tvCurVal = tvCurVal;
    this.tvDrivePeak = tvDrivePeak;
    this.tvError = tvError;
    this.tvLevel = tvLevel;
    this.tvMFreq = tvMFreq;
    this.tvMStatus = tvMStatus;
    this.tvMTimeElapse = tvMTimeElapse;
    this.tvMTitle = tvMTitle;
    this.tvMeaType = tvMeaType;
    this.tvOnline = tvOnline;
    this.tvTargetVal = tvTargetVal;
    this.tvTimeRemain = tvTimeRemain;
    this.tvUpdateAt = tvUpdateAt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout given to bind, typed narrower than View so callers need no
    // cast.
    return rootView;
  }

  @NonNull
  public static MylabMonitorSineBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout with no parent and leaves it detached; the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MylabMonitorSineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params from
    // parent while still returning the layout's own root. With true, the inflater would return
    // parent instead, which bind could not use as this layout's root.
    View root = inflater.inflate(R.layout.mylab_monitor_sine, parent, false);
    // Attaching is done here by hand. attachToParent true with a null parent fails with a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required view is missing the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static MylabMonitorSineBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    // Labeled block: any break jumps past the return to the error code below. Reaching the
    // constructor call therefore means all 26 lookups found a view.
    missingId: {
      // Lookups run top to bottom and stop at the first null. If both expStop and tvError are
      // absent, only expStop is reported. ViewBindings.findChildViewById searches below rootView,
      // so an id set on the root itself does not match.
      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.expStop;
      Button expStop = ViewBindings.findChildViewById(rootView, id);
      if (expStop == null) {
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

      id = R.id.tvCurVal;
      TextView tvCurVal = ViewBindings.findChildViewById(rootView, id);
      if (tvCurVal == null) {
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

      id = R.id.tvTargetVal;
      TextView tvTargetVal = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetVal == null) {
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

      // The cast throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new MylabMonitorSineBinding((ConstraintLayout) rootView, constraintLayout2, expStop,
          ivOnline, textView26, textView28, textView30, textView32, textView34, textView36,
          textView38, textView40, textView42, textViewAt, tvCurVal, tvDrivePeak, tvError, tvLevel,
          tvMFreq, tvMStatus, tvMTimeElapse, tvMTitle, tvMeaType, tvOnline, tvTargetVal,
          tvTimeRemain, tvUpdateAt);
    }
    // Only reached through a break, so id still holds the resource id whose lookup returned null.
    // getResourceName turns it into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned; callers get this exception instead of an object with null
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
