/*
 * Binds the activity_time_domain_analysis_measure_group layout. The bound views are a toolbar, an
 * app bar, a floating button, a RecyclerView, a TDAMeasureTable and four text views. inflate
 * passes the new tree to bind, which can also take a tree built elsewhere. bind looks up each view
 * by id in sequence and constructs the binding only if all are found; otherwise it throws a
 * NullPointerException carrying the missing id's name. Fields are public and final, so a binding's
 * view references are fixed once built.
 */
package com.dalmenex.lgsc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dalmenex.lgsc.R;
import com.dalmenex.lgsc.TDAMeasureTable;

public final class ActivityTimeDomainAnalysisMeasureGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FloatingActionButton fbAddMeasure;

  @NonNull
  public final RecyclerView listGraphs;

  /**
   * Typed as the app's TDAMeasureTable, so the element at measure_list must be that class or a
   * subclass, or the assignment in bind fails.
   */
  @NonNull
  public final TDAMeasureTable measureList;

  @NonNull
  public final TextView textView48;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvMeaCount;

  /**
   * Private and called only from bind, after every argument has been checked against null.
   */
  private ActivityTimeDomainAnalysisMeasureGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FloatingActionButton fbAddMeasure,
      @NonNull RecyclerView listGraphs, @NonNull TDAMeasureTable measureList,
      @NonNull TextView textView48, @NonNull Toolbar toolbar, @NonNull TextView tvDesc,
      @NonNull TextView tvGroupName, @NonNull TextView tvMeaCount) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.fbAddMeasure = fbAddMeasure;
    this.listGraphs = listGraphs;
    this.measureList = measureList;
    this.textView48 = textView48;
    this.toolbar = toolbar;
    this.tvDesc = tvDesc;
    this.tvGroupName = tvGroupName;
    this.tvMeaCount = tvMeaCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimeDomainAnalysisMeasureGroupBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root takes no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimeDomainAnalysisMeasureGroupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent to layout parameters only; the manual addView below needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_time_domain_analysis_measure_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimeDomainAnalysisMeasureGroupBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, and the first null jumps past the constructor call. For
    // example, with appBarLayout, fbAddMeasure and listGraphs present but measure_list absent, id
    // is R.id.measure_list at the break, and textView48 and the rest are not searched.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.fbAddMeasure;
      FloatingActionButton fbAddMeasure = ViewBindings.findChildViewById(rootView, id);
      if (fbAddMeasure == null) {
        break missingId;
      }

      id = R.id.listGraphs;
      RecyclerView listGraphs = ViewBindings.findChildViewById(rootView, id);
      if (listGraphs == null) {
        break missingId;
      }

      id = R.id.measure_list;
      // The generic lookup result is cast on assignment, so an unrelated view class at this id
      // raises a ClassCastException instead of a break.
      TDAMeasureTable measureList = ViewBindings.findChildViewById(rootView, id);
      if (measureList == null) {
        break missingId;
      }

      id = R.id.textView48;
      TextView textView48 = ViewBindings.findChildViewById(rootView, id);
      if (textView48 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvGroupName;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tvMeaCount;
      TextView tvMeaCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMeaCount == null) {
        break missingId;
      }

      // Reached only once every view has been found. A root that is not a ConstraintLayout throws
      // a ClassCastException at this cast.
      return new ActivityTimeDomainAnalysisMeasureGroupBinding((ConstraintLayout) rootView,
          appBarLayout, fbAddMeasure, listGraphs, measureList, textView48, toolbar, tvDesc,
          tvGroupName, tvMeaCount);
    }
    // Names the missing view, for example "com.dalmenex.lgsc:id/tvMeaCount", in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so a layout missing a required view fails at binding
    // time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
