/*
 * Binds the fragment_records_explorer layout: a ConstraintLayout root with nine required children,
 * namely a LinearLayout, five buttons, a RecyclerView, a text view and a second ConstraintLayout.
 * Callers reach an instance through bind alone, directly or via either inflate overload. bind
 * checks all nine in a fixed order and constructs only when every one is present, so fields are
 * never null. Views are matched by id anywhere below the root, not only among its direct children.
 */
package com.dalmenex.lgsc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmenex.lgsc.R;

public final class FragmentRecordsExplorerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomCmdList;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnFinish;

  @NonNull
  public final Button btnSelAll;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final Button btnUnSelAll;

  @NonNull
  public final RecyclerView mainList;

  @NonNull
  public final TextView textViewShowFormatHelp;

  @NonNull
  public final ConstraintLayout topQuickCMD;

  /**
   * Plain assignments; bind is the only caller and has already rejected nulls.
   */
  private FragmentRecordsExplorerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomCmdList, @NonNull Button btnDelete, @NonNull Button btnFinish,
      @NonNull Button btnSelAll, @NonNull Button btnShare, @NonNull Button btnUnSelAll,
      @NonNull RecyclerView mainList, @NonNull TextView textViewShowFormatHelp,
      @NonNull ConstraintLayout topQuickCMD) {
    this.rootView = rootView;
    this.bottomCmdList = bottomCmdList;
    this.btnDelete = btnDelete;
    this.btnFinish = btnFinish;
    this.btnSelAll = btnSelAll;
    this.btnShare = btnShare;
    this.btnUnSelAll = btnUnSelAll;
    this.mainList = mainList;
    this.textViewShowFormatHelp = textViewShowFormatHelp;
    this.topQuickCMD = topQuickCMD;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordsExplorerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root is left detached and its layout params unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordsExplorerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here in every case so bind sees the inflated root rather than the parent; a
    // true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_records_explorer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecordsExplorerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.bottom_cmd_list;
      // The result takes the variable's type, so a view under bottom_cmd_list that is not a
      // LinearLayout throws ClassCastException here; the same holds for each lookup below.
      LinearLayout bottomCmdList = ViewBindings.findChildViewById(rootView, id);
      if (bottomCmdList == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnFinish;
      Button btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.btnSelAll;
      Button btnSelAll = ViewBindings.findChildViewById(rootView, id);
      if (btnSelAll == null) {
        break missingId;
      }

      id = R.id.btn_share;
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btnUnSelAll;
      Button btnUnSelAll = ViewBindings.findChildViewById(rootView, id);
      if (btnUnSelAll == null) {
        break missingId;
      }

      id = R.id.mainList;
      // mainList is typed as RecyclerView, so any RecyclerView subclass under this id is accepted.
      RecyclerView mainList = ViewBindings.findChildViewById(rootView, id);
      if (mainList == null) {
        break missingId;
      }

      id = R.id.textViewShowFormatHelp;
      TextView textViewShowFormatHelp = ViewBindings.findChildViewById(rootView, id);
      if (textViewShowFormatHelp == null) {
        break missingId;
      }

      id = R.id.topQuickCMD;
      ConstraintLayout topQuickCMD = ViewBindings.findChildViewById(rootView, id);
      if (topQuickCMD == null) {
        break missingId;
      }

      // The root cast requires the top-level view to be a ConstraintLayout.
      return new FragmentRecordsExplorerBinding((ConstraintLayout) rootView, bottomCmdList,
          btnDelete, btnFinish, btnSelAll, btnShare, btnUnSelAll, mainList, textViewShowFormatHelp,
          topQuickCMD);
    }
    // After a break, id names the first absent view; e.g. if btnSelAll is missing, the lookups
    // from btn_share onward never run and the message names btnSelAll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
