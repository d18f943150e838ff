/*
 * Wraps the activity_mylab_mem_info layout in a typed holder for its ConstraintLayout root and
 * fourteen child views: text views, a button, an image, a progress bar and a TableLayout. Control
 * runs from either inflate overload into bind. bind looks each of the fourteen ids up below the
 * root in a fixed order and stops at the first one not found, raising an exception that names it.
 * Only when every lookup succeeds does bind call the private constructor, so no field of a
 * returned binding is null and all belong to the tree returned by getRoot.
 */
package com.dalmenex.lgsc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmenex.lgsc.R;

public final class ActivityMylabMemInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addrs;

  @NonNull
  public final Button btnAddUser;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ProgressBar progressBar6;

  @NonNull
  public final TableLayout tableLayout;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView textView29;

  @NonNull
  public final TextView textView33;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvUserAddr;

  @NonNull
  public final TextView tvUserEmail;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserPhone;

  /**
   * Private, and called only by bind after every lookup has succeeded, which is what keeps the
   * NonNull marks on the fields true.
   */
  private ActivityMylabMemInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addrs,
      @NonNull Button btnAddUser, @NonNull ImageView ivAvatar, @NonNull ProgressBar progressBar6,
      @NonNull TableLayout tableLayout, @NonNull TextView textView25, @NonNull TextView textView29,
      @NonNull TextView textView33, @NonNull TextView tvCompany, @NonNull TextView tvNickName,
      @NonNull TextView tvUserAddr, @NonNull TextView tvUserEmail, @NonNull TextView tvUserName,
      @NonNull TextView tvUserPhone) {
    this.rootView = rootView;
    this.addrs = addrs;
    this.btnAddUser = btnAddUser;
    this.ivAvatar = ivAvatar;
    this.progressBar6 = progressBar6;
    this.tableLayout = tableLayout;
    this.textView25 = textView25;
    this.textView29 = textView29;
    this.textView33 = textView33;
    this.tvCompany = tvCompany;
    this.tvNickName = tvNickName;
    this.tvUserAddr = tvUserAddr;
    this.tvUserEmail = tvUserEmail;
    this.tvUserName = tvUserName;
    this.tvUserPhone = tvUserPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMylabMemInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so placing getRoot() in a window or container
    // is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMylabMemInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation rather than by the inflater, and it needs a
    // non-null parent; true with a null parent throws a NullPointerException in addView.
    View root = inflater.inflate(R.layout.activity_mylab_mem_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMylabMemInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.addrs;
      // The lookup searches every view below the root at any depth. A view nested inside another
      // container, such as tableLayout, is found as readily as a direct child.
      TextView addrs = ViewBindings.findChildViewById(rootView, id);
      if (addrs == null) {
        break missingId;
      }

      id = R.id.btnAddUser;
      Button btnAddUser = ViewBindings.findChildViewById(rootView, id);
      if (btnAddUser == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.progressBar6;
      ProgressBar progressBar6 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar6 == null) {
        break missingId;
      }

      id = R.id.tableLayout;
      TableLayout tableLayout = ViewBindings.findChildViewById(rootView, id);
      if (tableLayout == null) {
        break missingId;
      }

      id = R.id.textView25;
      TextView textView25 = ViewBindings.findChildViewById(rootView, id);
      if (textView25 == null) {
        break missingId;
      }

      id = R.id.textView29;
      TextView textView29 = ViewBindings.findChildViewById(rootView, id);
      if (textView29 == null) {
        break missingId;
      }

      id = R.id.textView33;
      TextView textView33 = ViewBindings.findChildViewById(rootView, id);
      if (textView33 == null) {
        break missingId;
      }

      id = R.id.tvCompany;
      TextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvUserAddr;
      TextView tvUserAddr = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAddr == null) {
        break missingId;
      }

      id = R.id.tvUserEmail;
      TextView tvUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvUserEmail == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvUserPhone;
      TextView tvUserPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPhone == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a differently typed root throws
      // ClassCastException instead of the missing-view error.
      return new ActivityMylabMemInfoBinding((ConstraintLayout) rootView, addrs, btnAddUser,
          ivAvatar, progressBar6, tableLayout, textView25, textView29, textView33, tvCompany,
          tvNickName, tvUserAddr, tvUserEmail, tvUserName, tvUserPhone);
    }
    // Reached only through a break, so id still holds the last constant assigned, which is the one
    // whose lookup returned null. For example, if tvCompany is absent, id is R.id.tvCompany and
    // the eight views found before it are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
