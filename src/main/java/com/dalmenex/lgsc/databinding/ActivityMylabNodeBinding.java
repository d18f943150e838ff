/*
 * Wraps the activity_mylab_node layout in a typed holder for its ConstraintLayout root and eleven
 * child views: two Buttons, an ImageButton, one EditText, a progress bar, a TableLayout and five
 * TextViews. Either inflate overload ends in bind. bind fetches the eleven ids below the root in
 * declaration order and throws, naming the id, at the first one it cannot find. A binding
 * therefore exists only when every view is present, and its final fields keep pointing at the
 * views of that one inflated tree.
 */
package com.dalmenex.lgsc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmenex.lgsc.R;

public final class ActivityMylabNodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDeleteNode;

  @NonNull
  public final Button btnSaveNode;

  @NonNull
  public final ImageButton btnShareNode;

  @NonNull
  public final TextView editClientId;

  @NonNull
  public final TextView editClientPassword;

  @NonNull
  public final EditText editNodeName;

  @NonNull
  public final ProgressBar progressBarNode;

  @NonNull
  public final TableLayout tableLayout2;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView textView47;

  @NonNull
  public final TextView textView50;

  private ActivityMylabNodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDeleteNode, @NonNull Button btnSaveNode,
      @NonNull ImageButton btnShareNode, @NonNull TextView editClientId,
      @NonNull TextView editClientPassword, @NonNull EditText editNodeName,
      @NonNull ProgressBar progressBarNode, @NonNull TableLayout tableLayout2,
      @NonNull TextView textView24, @NonNull TextView textView47, @NonNull TextView textView50) {
    this.rootView = rootView;
    this.btnDeleteNode = btnDeleteNode;
    this.btnSaveNode = btnSaveNode;
    this.btnShareNode = btnShareNode;
    this.editClientId = editClientId;
    this.editClientPassword = editClientPassword;
    this.editNodeName = editNodeName;
    this.progressBarNode = progressBarNode;
    this.tableLayout2 = tableLayout2;
    this.textView24 = textView24;
    this.textView47 = textView47;
    this.textView50 = textView50;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMylabNodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMylabNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflated root here; the root joins parent only
    // through the explicit addView below.
    View root = inflater.inflate(R.layout.activity_mylab_node, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMylabNodeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.btnDeleteNode;
      Button btnDeleteNode = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteNode == null) {
        break missingId;
      }

      id = R.id.btnSaveNode;
      Button btnSaveNode = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveNode == null) {
        break missingId;
      }

      id = R.id.btnShareNode;
      // findChildViewById is generic and takes its type from this assignment. A view of another
      // class under this id fails with ClassCastException here, not with the missing-view error.
      ImageButton btnShareNode = ViewBindings.findChildViewById(rootView, id);
      if (btnShareNode == null) {
        break missingId;
      }

      id = R.id.editClientId;
      // editClientId and editClientPassword are fetched and exposed as TextView, unlike
      // editNodeName, so callers get only TextView methods on them without a cast.
      TextView editClientId = ViewBindings.findChildViewById(rootView, id);
      if (editClientId == null) {
        break missingId;
      }

      id = R.id.editClientPassword;
      TextView editClientPassword = ViewBindings.findChildViewById(rootView, id);
      if (editClientPassword == null) {
        break missingId;
      }

      id = R.id.editNodeName;
      EditText editNodeName = ViewBindings.findChildViewById(rootView, id);
      if (editNodeName == null) {
        break missingId;
      }

      id = R.id.progressBarNode;
      ProgressBar progressBarNode = ViewBindings.findChildViewById(rootView, id);
      if (progressBarNode == null) {
        break missingId;
      }

      id = R.id.tableLayout2;
      TableLayout tableLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (tableLayout2 == null) {
        break missingId;
      }

      id = R.id.textView24;
      TextView textView24 = ViewBindings.findChildViewById(rootView, id);
      if (textView24 == null) {
        break missingId;
      }

      id = R.id.textView47;
      TextView textView47 = ViewBindings.findChildViewById(rootView, id);
      if (textView47 == null) {
        break missingId;
      }

      id = R.id.textView50;
      TextView textView50 = ViewBindings.findChildViewById(rootView, id);
      if (textView50 == null) {
        break missingId;
      }

      // The eleven views are passed in the same order as the lookups, after the root; the cast
      // requires the root to be a ConstraintLayout.
      return new ActivityMylabNodeBinding((ConstraintLayout) rootView, btnDeleteNode, btnSaveNode,
          btnShareNode, editClientId, editClientPassword, editNodeName, progressBarNode,
          tableLayout2, textView24, textView47, textView50);
    }
    // id holds the constant of the failed lookup. If, say, progressBarNode is missing, the six
    // views already found are dropped and the message names progressBarNode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
