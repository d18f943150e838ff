/*
 * Holds typed references to the views of R.layout.tda_analyzer_simple_list: a ConstraintLayout
 * root and the TextView with id tvAnalyzerTitle. Both inflate overloads create the view tree and
 * hand it to bind. bind is the only caller of the private constructor, so an instance exists only
 * once every required view has been found.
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
 * 组件简单列表的Binding类
 * 布局文件：tda_analyzer_simple_list.xml
 */
public final class TdaAnalyzerSimpleListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAnalyzerTitle;

  private TdaAnalyzerSimpleListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAnalyzerTitle) {
    this.rootView = rootView;
    this.tvAnalyzerTitle = tvAnalyzerTitle;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TdaAnalyzerSimpleListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, so the root's layout_
    // attributes are dropped until some container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TdaAnalyzerSimpleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tda_analyzer_simple_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TdaAnalyzerSimpleListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If the lookup returns null, control leaves this block with id still set to
    // R.id.tvAnalyzerTitle, and the exception below reports that resource's name.
    missingId: {
      id = R.id.tvAnalyzerTitle;
      TextView tvAnalyzerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAnalyzerTitle == null) {
        break missingId;
      }

      return new TdaAnalyzerSimpleListBinding((ConstraintLayout) rootView, tvAnalyzerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
