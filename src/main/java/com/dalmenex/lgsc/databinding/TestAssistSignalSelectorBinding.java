/*
 * Binds R.layout.test_assist_signal_selector, which places a RecyclerView listSignals and a
 * ProgressBar progressBarLoading in a ConstraintLayout root. inflate builds the tree and passes it
 * to bind. bind finds listSignals, then progressBarLoading, and builds the instance only when both
 * exist; otherwise it throws naming the first missing id. The binding only holds references and
 * sets no adapter or visibility.
 */
package com.dalmenex.lgsc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmenex.lgsc.R;

/**
 * 信号选择器的binding调用
 * 布局文件：test_assist_signal_selector.xml
 */
public final class TestAssistSignalSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView listSignals;

  @NonNull
  public final ProgressBar progressBarLoading;

  private TestAssistSignalSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView listSignals, @NonNull ProgressBar progressBarLoading) {
    this.rootView = rootView;
    this.listSignals = listSignals;
    this.progressBarLoading = progressBarLoading;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestAssistSignalSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root's layout_ width, height and
    // margins are ignored until it is attached elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestAssistSignalSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.test_assist_signal_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestAssistSignalSelectorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.listSignals;
      // findChildViewById returns the requested type through an unchecked cast, so an id declared
      // on a different view class throws ClassCastException at this assignment instead of
      // returning null.
      RecyclerView listSignals = ViewBindings.findChildViewById(rootView, id);
      if (listSignals == null) {
        break missingId;
      }

      id = R.id.progressBarLoading;
      ProgressBar progressBarLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoading == null) {
        break missingId;
      }

      return new TestAssistSignalSelectorBinding((ConstraintLayout) rootView, listSignals,
          progressBarLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
