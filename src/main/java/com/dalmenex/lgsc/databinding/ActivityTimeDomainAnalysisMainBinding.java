/*
 * Binds the activity_time_domain_analysis_main layout: an app bar, a toolbar, a floating action
 * button and a RecyclerView, under a ConstraintLayout root. inflate builds the tree and passes it
 * to bind, which finds each of these views by id and constructs the binding. The first view not
 * found ends binding with a NullPointerException naming its id.
 */
package com.dalmenex.lgsc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public final class ActivityTimeDomainAnalysisMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FloatingActionButton fbAdd;

  @NonNull
  public final RecyclerView groupList;

  @NonNull
  public final Toolbar toolbar;

  private ActivityTimeDomainAnalysisMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FloatingActionButton fbAdd,
      @NonNull RecyclerView groupList, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.fbAdd = fbAdd;
    this.groupList = groupList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimeDomainAnalysisMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimeDomainAnalysisMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done below, and attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_time_domain_analysis_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimeDomainAnalysisMainBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order appBarLayout, fbAdd, groupList, toolbar, and stop at the first
    // null. If groupList is missing, id holds R.id.groupList at the break, and toolbar is not
    // searched.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.fbAdd;
      FloatingActionButton fbAdd = ViewBindings.findChildViewById(rootView, id);
      if (fbAdd == null) {
        break missingId;
      }

      id = R.id.groupList;
      RecyclerView groupList = ViewBindings.findChildViewById(rootView, id);
      if (groupList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all four views exist. The root must be a ConstraintLayout or this cast
      // throws a ClassCastException.
      return new ActivityTimeDomainAnalysisMainBinding((ConstraintLayout) rootView, appBarLayout,
          fbAdd, groupList, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
