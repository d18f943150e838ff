/*
 * Binds fragment_sine_navi, a FrameLayout whose single required child is a SineNaviRecyclerView
 * with id list_sine_navi, exposed as listSineNavi. The flow matches the other navigation binding:
 * inflate unattached, attach on request, then bind looks up the child and throws if it is absent.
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
import com.dalmenex.lgsc.SineNaviRecyclerView;

public final class FragmentSineNaviBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SineNaviRecyclerView listSineNavi;

  private FragmentSineNaviBinding(@NonNull FrameLayout rootView,
      @NonNull SineNaviRecyclerView listSineNavi) {
    this.rootView = rootView;
    this.listSineNavi = listSineNavi;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSineNaviBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSineNaviBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the FrameLayout root that bind casts.
    View root = inflater.inflate(R.layout.fragment_sine_navi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSineNaviBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.list_sine_navi;
      // A view with this id of a class other than SineNaviRecyclerView fails here with
      // ClassCastException.
      SineNaviRecyclerView listSineNavi = ViewBindings.findChildViewById(rootView, id);
      if (listSineNavi == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new FragmentSineNaviBinding((FrameLayout) rootView, listSineNavi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
