/*
 * Binds fragment_shock_navi, a FrameLayout whose one required child is a ShockNaviRecyclerView
 * with id shock_navi_list. Its inflate and bind follow the same path as the other bindings:
 * inflate unattached, optionally add to the parent, then bind resolves the child or throws.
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
import com.dalmenex.lgsc.ShockNaviRecyclerView;

public final class FragmentShockNaviBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShockNaviRecyclerView shockNaviList;

  private FragmentShockNaviBinding(@NonNull FrameLayout rootView,
      @NonNull ShockNaviRecyclerView shockNaviList) {
    this.rootView = rootView;
    this.shockNaviList = shockNaviList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShockNaviBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShockNaviBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the FrameLayout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_shock_navi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShockNaviBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.shock_navi_list;
      // The generic lookup's result is assigned to ShockNaviRecyclerView, so a view with this id
      // of another class fails here with ClassCastException.
      ShockNaviRecyclerView shockNaviList = ViewBindings.findChildViewById(rootView, id);
      if (shockNaviList == null) {
        break missingId;
      }

      return new FragmentShockNaviBinding((FrameLayout) rootView, shockNaviList);
    }
    // Reached only after the lookup above broke out; id still holds R.id.shock_navi_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
