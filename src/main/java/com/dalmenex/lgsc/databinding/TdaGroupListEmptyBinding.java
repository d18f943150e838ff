/*
 * Binds R.layout.tda_group_list_empty by looking up three children of its ConstraintLayout root: a
 * nested ConstraintLayout and two TextViews. inflate builds the tree from the layout and delegates
 * to bind. bind checks constraintLayout2, textView35 and tvTitle in that order, then either
 * returns an instance holding all three or throws for the first one missing. The same three ids
 * are also bound by TdaGroupListNormalBinding.
 */
package com.dalmenex.lgsc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmenex.lgsc.R;

/**
 * 测试通道组（默认占位用）的Binding类
 * 布局文件：tda_group_list_empty.xml
 */
public final class TdaGroupListEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final TextView textView35;

  @NonNull
  public final TextView tvTitle;

  private TdaGroupListEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout2, @NonNull TextView textView35,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.constraintLayout2 = constraintLayout2;
    this.textView35 = textView35;
    this.tvTitle = tvTitle;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TdaGroupListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TdaGroupListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params that match it. Attaching
    // is left to the check below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.tda_group_list_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TdaGroupListEmptyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.textView35;
      TextView textView35 = ViewBindings.findChildViewById(rootView, id);
      if (textView35 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a ConstraintLayout; any other root type
      // throws ClassCastException here, after all lookups have succeeded.
      return new TdaGroupListEmptyBinding((ConstraintLayout) rootView, constraintLayout2,
          textView35, tvTitle);
    }
    // getResourceName gives the package:type/entry form, so a missing tvTitle yields a message
    // ending in ":id/tvTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
