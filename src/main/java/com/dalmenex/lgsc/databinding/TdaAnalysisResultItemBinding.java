/*
 * Wraps the tda_analysis_result_item layout, a ConstraintLayout with TextViews tvrLabel and
 * tvrValue. bind looks up tvrLabel, then tvrValue, and returns an instance only if both exist. The
 * inflate overloads create the root and pass it to bind.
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

public final class TdaAnalysisResultItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvrLabel;

  @NonNull
  public final TextView tvrValue;

  /**
   * Private: instances come only from bind, which has already checked both views.
   */
  private TdaAnalysisResultItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvrLabel, @NonNull TextView tvrValue) {
    this.rootView = rootView;
    this.tvrLabel = tvrLabel;
    this.tvrValue = tvrValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TdaAnalysisResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent, so no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TdaAnalysisResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tda_analysis_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TdaAnalysisResultItemBinding bind(@NonNull View rootView) {
    int id;
    // If tvrLabel is found but tvrValue is not, id holds R.id.tvrValue at the break and the
    // exception message names it.
    missingId: {
      id = R.id.tvrLabel;
      TextView tvrLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvrLabel == null) {
        break missingId;
      }

      id = R.id.tvrValue;
      TextView tvrValue = ViewBindings.findChildViewById(rootView, id);
      if (tvrValue == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new TdaAnalysisResultItemBinding((ConstraintLayout) rootView, tvrLabel, tvrValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
