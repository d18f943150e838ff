/*
 * Binds R.layout.test_assist_service_selection, exposing the EditText editTextSrvUrl and the
 * TextView textView18 under a ConstraintLayout root. Instances come only from bind, reached
 * directly or through inflate. bind checks editTextSrvUrl before textView18 and returns a binding
 * only when both are present.
 */
package com.dalmenex.lgsc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmenex.lgsc.R;

/**
 * 布局文件：test_assist_service_selection.xml
 */
public final class TestAssistServiceSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * As an EditText, this field gives callers access to typed content through getText; the binding
   * itself reads and writes no text.
   */
  @NonNull
  public final EditText editTextSrvUrl;

  @NonNull
  public final TextView textView18;

  private TestAssistServiceSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editTextSrvUrl, @NonNull TextView textView18) {
    this.rootView = rootView;
    this.editTextSrvUrl = editTextSrvUrl;
    this.textView18 = textView18;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestAssistServiceSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestAssistServiceSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while parent still supplies layout params.
    // The branch below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.test_assist_service_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestAssistServiceSelectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.editTextSrvUrl;
      EditText editTextSrvUrl = ViewBindings.findChildViewById(rootView, id);
      if (editTextSrvUrl == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      return new TestAssistServiceSelectionBinding((ConstraintLayout) rootView, editTextSrvUrl,
          textView18);
    }
    // Reaching here means one of the two lookups returned null; id holds that view's constant,
    // which is turned into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
