/*
 * Binds the dialog_slider layout, whose LinearLayout root must contain a Spinner with id
 * slider_material. Both inflate overloads end in bind. bind returns a binding holding the root and
 * the Spinner, or throws naming slider_material if it is absent.
 */
package com.dalmenex.lgsc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmenex.lgsc.R;

public final class DialogSliderBinding implements ViewBinding {
  /**
   * Returned by getRoot and the view the Spinner was found under.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner sliderMaterial;

  private DialogSliderBinding(@NonNull LinearLayout rootView, @NonNull Spinner sliderMaterial) {
    this.rootView = rootView;
    this.sliderMaterial = sliderMaterial;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached during inflation so that the returned view is the layout root, whatever parent
    // is given.
    View root = inflater.inflate(R.layout.dialog_slider, parent, false);
    // attachToParent true with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSliderBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      id = R.id.slider_material;
      // The Spinner is the only required child; a null result leads to the exception below.
      Spinner sliderMaterial = ViewBindings.findChildViewById(rootView, id);
      if (sliderMaterial == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new DialogSliderBinding((LinearLayout) rootView, sliderMaterial);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
