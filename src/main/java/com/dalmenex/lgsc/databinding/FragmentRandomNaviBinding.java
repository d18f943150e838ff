/*
 * Binds the fragment_random_navi layout, a FrameLayout root with one RandomNaviRecyclerView under
 * id random_navi_list. Both inflate overloads go through bind, which fails before construction if
 * that list is absent, so randomNaviList is never null on an instance.
 */
package com.dalmenex.lgsc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmenex.lgsc.R;
import com.dalmenex.lgsc.RandomNaviRecyclerView;

public final class FragmentRandomNaviBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RandomNaviRecyclerView randomNaviList;

  private FragmentRandomNaviBinding(@NonNull FrameLayout rootView,
      @NonNull RandomNaviRecyclerView randomNaviList) {
    this.rootView = rootView;
    this.randomNaviList = randomNaviList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRandomNaviBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRandomNaviBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately keeps the inflated root, not the parent,
    // as the view handed to bind.
    View root = inflater.inflate(R.layout.fragment_random_navi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRandomNaviBinding bind(@NonNull View rootView) {
    // The required child is looked up; if missing it is reported by its id.
    int id;
    missingId: {
      id = R.id.random_navi_list;
      RandomNaviRecyclerView randomNaviList = ViewBindings.findChildViewById(rootView, id);
      if (randomNaviList == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the top-level view is a FrameLayout.
      return new FragmentRandomNaviBinding((FrameLayout) rootView, randomNaviList);
    }
    // Reached only through the single break, so the message names random_navi_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
