/*
 * Binds the activity_register layout, whose root is a ConstraintLayout. The views it binds are
 * buttons, text entry fields, a progress bar, two nested ConstraintLayouts and several text views.
 * inflate builds the tree and hands it to bind. bind finds each required view by id in a fixed
 * sequence and only then constructs the binding. A view absent from the tree makes bind throw a
 * NullPointerException with that id's resource name, so callers never see a half-filled object.
 * The public fields are final and fixed for the binding's lifetime.
 */
package com.dalmenex.lgsc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmenex.lgsc.R;

public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout, since bind casts the incoming root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnMyNumber;

  @NonNull
  public final Button btnSendVerify;

  @NonNull
  public final Button buttonRegister;

  /**
   * The nested layouts are bound like any other view, so removing their ids from the layout makes
   * bind throw.
   */
  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final ConstraintLayout constraintLayout6;

  @NonNull
  public final EditText editTextPhone;

  @NonNull
  public final EditText editTextTextPassword2;

  @NonNull
  public final EditText editTextVerifyCode;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textViewResult;

  /**
   * Private; bind is the only caller and passes views it has already found, so no argument is null
   * here.
   */
  private ActivityRegisterBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnMyNumber,
      @NonNull Button btnSendVerify, @NonNull Button buttonRegister,
      @NonNull ConstraintLayout constraintLayout5, @NonNull ConstraintLayout constraintLayout6,
      @NonNull EditText editTextPhone, @NonNull EditText editTextTextPassword2,
      @NonNull EditText editTextVerifyCode, @NonNull ProgressBar progressBar,
      @NonNull TextView textView12, @NonNull TextView textView13, @NonNull TextView textView14,
      @NonNull TextView textView20, @NonNull TextView textViewResult) {
    this.rootView = rootView;
    this.btnMyNumber = btnMyNumber;
    this.btnSendVerify = btnSendVerify;
    this.buttonRegister = buttonRegister;
    this.constraintLayout5 = constraintLayout5;
    this.constraintLayout6 = constraintLayout6;
    this.editTextPhone = editTextPhone;
    this.editTextTextPassword2 = editTextTextPassword2;
    this.editTextVerifyCode = editTextVerifyCode;
    this.progressBar = progressBar;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView20 = textView20;
    this.textViewResult = textViewResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the caller to place getRoot() in a window
    // or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent shape the layout parameters while the
    // attach is done by hand below. bind then receives the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    // Needs a non-null parent; true with null fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Outlives the labeled block so the failure path below can report which id was being searched.
    int id;
    // Every lookup assigns id first and breaks on null. For example, if btnMyNumber, btnSendVerify
    // and buttonRegister are present but constraintLayout5 is not, id equals
    // R.id.constraintLayout5 on exit, and nothing after it is looked up.
    missingId: {
      id = R.id.btnMyNumber;
      // The generic result is cast to Button on assignment, so a view of an unrelated class at
      // btnMyNumber throws a ClassCastException rather than breaking out.
      Button btnMyNumber = ViewBindings.findChildViewById(rootView, id);
      if (btnMyNumber == null) {
        break missingId;
      }

      id = R.id.btnSendVerify;
      Button btnSendVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnSendVerify == null) {
        break missingId;
      }

      id = R.id.buttonRegister;
      Button buttonRegister = ViewBindings.findChildViewById(rootView, id);
      if (buttonRegister == null) {
        break missingId;
      }

      id = R.id.constraintLayout5;
      ConstraintLayout constraintLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout5 == null) {
        break missingId;
      }

      id = R.id.constraintLayout6;
      ConstraintLayout constraintLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout6 == null) {
        break missingId;
      }

      id = R.id.editTextPhone;
      EditText editTextPhone = ViewBindings.findChildViewById(rootView, id);
      if (editTextPhone == null) {
        break missingId;
      }

      id = R.id.editTextTextPassword2;
      EditText editTextTextPassword2 = ViewBindings.findChildViewById(rootView, id);
      if (editTextTextPassword2 == null) {
        break missingId;
      }

      id = R.id.editTextVerifyCode;
      EditText editTextVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (editTextVerifyCode == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.textViewResult;
      TextView textViewResult = ViewBindings.findChildViewById(rootView, id);
      if (textViewResult == null) {
        break missingId;
      }

      // Runs only after all lookups succeed. The cast to ConstraintLayout throws a
      // ClassCastException if the root passed in is another kind of view.
      return new ActivityRegisterBinding((ConstraintLayout) rootView, btnMyNumber, btnSendVerify,
          buttonRegister, constraintLayout5, constraintLayout6, editTextPhone, editTextTextPassword2,
          editTextVerifyCode, progressBar, textView12, textView13, textView14, textView20,
          textViewResult);
    }
    // getResourceName turns the numeric id into its full name for the exception text, for example
    // "com.dalmenex.lgsc:id/textViewResult".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a layout that lacks any required view stops at binding
    // time rather than later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
