/*
 * Binds one R.layout.test_assist_signal_select_radio item: a ConstraintLayout root holding the
 * RadioButton radioButtonSelect. inflate creates the tree, and bind resolves the button by id and
 * throws if it is absent, so a constructed binding always holds a non-null button.
 */
package com.dalmenex.lgsc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmenex.lgsc.R;

/**
 * 信号选择列表的一项的Binding类
 * 布局文件：test_assist_signal_select_radio.xml
 */
public final class TestAssistSignalSelectRadioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton radioButtonSelect;

  private TestAssistSignalSelectRadioBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton radioButtonSelect) {
    // Stores the exact view passed to bind, so getRoot returns that same object on every call.
    this.rootView = rootView;
    this.radioButtonSelect = radioButtonSelect;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestAssistSignalSelectRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestAssistSignalSelectRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only shapes layout params; with attachToParent false the view stays detached
    // and the caller decides where to add it.
    View root = inflater.inflate(R.layout.test_assist_signal_select_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestAssistSignalSelectRadioBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.radioButtonSelect;
      RadioButton radioButtonSelect = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonSelect == null) {
        break missingId;
      }

      // The root is cast unchecked, so calling bind on a view that is not a ConstraintLayout
      // throws ClassCastException after the button was found.
      return new TestAssistSignalSelectRadioBinding((ConstraintLayout) rootView,
          radioButtonSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
