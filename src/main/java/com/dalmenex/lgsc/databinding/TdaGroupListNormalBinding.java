/*
 * Binds R.layout.tda_group_list_normal, whose ConstraintLayout root contains a nested
 * ConstraintLayout, a TableLayout with three TableRows, and four TextViews. Views are reached by
 * id through bind, which inflate calls after creating the tree. The private constructor receives
 * all nine children plus the root, so no field of an instance can be null. constraintLayout2,
 * textView35 and tvTitle use the same ids as TdaGroupListEmptyBinding, while tableLayout7, the
 * rows, tvCount and tvDateTime are bound only here.
 */
package com.dalmenex.lgsc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmenex.lgsc.R;

/**
 * 测试通道组（有效数据用）的Binding类
 * 布局文件：tda_group_list_normal.xml
 */
public final class TdaGroupListNormalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final TableLayout tableLayout7;

  @NonNull
  public final TextView textView35;

  /**
   * trRow1 to trRow3 are looked up by id from the root rather than read from tableLayout7's
   * children, so they are found wherever they sit beneath the root.
   */
  @NonNull
  public final TableRow trRow1;

  @NonNull
  public final TableRow trRow2;

  @NonNull
  public final TableRow trRow3;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvTitle;

  private TdaGroupListNormalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout2, @NonNull TableLayout tableLayout7,
      @NonNull TextView textView35, @NonNull TableRow trRow1, @NonNull TableRow trRow2,
      @NonNull TableRow trRow3, @NonNull TextView tvCount, @NonNull TextView tvDateTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.constraintLayout2 = constraintLayout2;
    this.tableLayout7 = tableLayout7;
    this.textView35 = textView35;
    this.trRow1 = trRow1;
    this.trRow2 = trRow2;
    this.trRow3 = trRow3;
    this.tvCount = tvCount;
    this.tvDateTime = tvDateTime;
    this.tvTitle = tvTitle;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TdaGroupListNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes are not turned into layout params; use the
    // three-argument overload with the future container to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TdaGroupListNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tda_group_list_normal, parent, false);
    if (attachToParent) {
      // addView runs only after the inflater has returned with attachToRoot false, so parent must
      // be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TdaGroupListNormalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order and stop at the first null. If trRow2 is absent, trRow3 through
    // tvTitle are never searched, and id keeps R.id.trRow2 for the message.
    missingId: {
      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.tableLayout7;
      TableLayout tableLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (tableLayout7 == null) {
        break missingId;
      }

      id = R.id.textView35;
      TextView textView35 = ViewBindings.findChildViewById(rootView, id);
      if (textView35 == null) {
        break missingId;
      }

      id = R.id.trRow1;
      TableRow trRow1 = ViewBindings.findChildViewById(rootView, id);
      if (trRow1 == null) {
        break missingId;
      }

      id = R.id.trRow2;
      TableRow trRow2 = ViewBindings.findChildViewById(rootView, id);
      if (trRow2 == null) {
        break missingId;
      }

      id = R.id.trRow3;
      TableRow trRow3 = ViewBindings.findChildViewById(rootView, id);
      if (trRow3 == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvDateTime;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast unchecked, so a root that is not a ConstraintLayout throws
      // ClassCastException here even when all nine children were found.
      return new TdaGroupListNormalBinding((ConstraintLayout) rootView, constraintLayout2,
          tableLayout7, textView35, trRow1, trRow2, trRow3, tvCount, tvDateTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
