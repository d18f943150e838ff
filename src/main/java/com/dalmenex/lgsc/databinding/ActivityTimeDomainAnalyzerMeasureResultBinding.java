/*
 * View binding for the measure-result layout. inflate builds the view tree from the layout, and
 * bind looks up each required child by id. bind either returns a binding holding all six children
 * and the root, or throws an exception that names the first id not found. All fields are final and
 * non-null, so a binding exists only for a complete layout.
 */
package com.dalmenex.lgsc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.dalmenex.lgsc.R;
import com.dalmenex.lgsc.TDATimeSegmentTable;

/**
 * Binding for activity_time_domain_analyzer_measure_result.
 */
public final class ActivityTimeDomainAnalyzerMeasureResultBinding implements ViewBinding {
  /**
   * The root must be a ConstraintLayout, because bind casts the given view to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnFinish;

  @NonNull
  public final RecyclerView listResult;

  @NonNull
  public final TDATimeSegmentTable listSegments;

  @NonNull
  public final Toolbar toolbar;

  private ActivityTimeDomainAnalyzerMeasureResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button btnDelete, @NonNull Button btnFinish,
      @NonNull RecyclerView listResult, @NonNull TDATimeSegmentTable listSegments,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnDelete = btnDelete;
    this.btnFinish = btnFinish;
    this.listResult = listResult;
    this.listSegments = listSegments;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimeDomainAnalyzerMeasureResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the layout parameters in the layout's root tag are not applied by inflate.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimeDomainAnalyzerMeasureResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand afterwards, so bind always receives the
    // layout's own root and not the parent.
    View root = inflater.inflate(R.layout.activity_time_domain_analyzer_measure_result, parent, false);
    // Passing true with a null parent fails with a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimeDomainAnalyzerMeasureResultBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. The first null breaks out of this labelled
    // block, and id then names the missing view for the message below.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnFinish;
      Button btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.listResult;
      RecyclerView listResult = ViewBindings.findChildViewById(rootView, id);
      if (listResult == null) {
        break missingId;
      }

      id = R.id.listSegments;
      TDATimeSegmentTable listSegments = ViewBindings.findChildViewById(rootView, id);
      if (listSegments == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all six children were found; the cast fails if the layout's root is not
      // a ConstraintLayout.
      return new ActivityTimeDomainAnalyzerMeasureResultBinding((ConstraintLayout) rootView,
          appBarLayout, btnDelete, btnFinish, listResult, listSegments, toolbar);
    }
    // getResourceName gives the full package:type/name form of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
