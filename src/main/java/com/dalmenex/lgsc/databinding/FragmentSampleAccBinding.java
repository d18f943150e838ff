/*
 * Wraps the inflated fragment_sample_acc layout, a LinearLayout holding fourteen required child
 * views: nine TextViews named for current, maximum and minimum values on x, y and z, a unit label,
 * two buttons, a Space and a GLWaveView. Callers either use one of the two inflate overloads,
 * which both end in bind, or call bind on a view tree they inflated themselves. bind resolves each
 * child by id in a fixed order and stops at the first one it cannot find, so a binding object
 * exists only when all fourteen references are non-null. getRoot hands back the outer
 * LinearLayout.
 */
package com.dalmenex.lgsc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmenex.lgsc.GLWaveView;
import com.dalmenex.lgsc.R;

/**
 * Immutable holder: every view reference is final and set once in the private constructor, which
 * only bind calls.
 */
public final class FragmentSampleAccBinding implements ViewBinding {
  /**
   * Outer container of the layout; bind casts the passed root to LinearLayout, so a layout whose
   * root is another class fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accCurX;

  @NonNull
  public final TextView accCurY;

  @NonNull
  public final TextView accCurZ;

  @NonNull
  public final TextView accMaxX;

  @NonNull
  public final TextView accMaxY;

  @NonNull
  public final TextView accMaxZ;

  @NonNull
  public final TextView accMinX;

  @NonNull
  public final TextView accMinY;

  @NonNull
  public final TextView accMinZ;

  @NonNull
  public final TextView accUnit;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final Button btnZeros;

  @NonNull
  public final Space space;

  /**
   * Custom view class from the app package; findChildViewById returns a generic type, so if the
   * view with id wave_view is of another class, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final GLWaveView waveView;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private FragmentSampleAccBinding(@NonNull LinearLayout rootView, @NonNull TextView accCurX,
      @NonNull TextView accCurY, @NonNull TextView accCurZ, @NonNull TextView accMaxX,
      @NonNull TextView accMaxY, @NonNull TextView accMaxZ, @NonNull TextView accMinX,
      @NonNull TextView accMinY, @NonNull TextView accMinZ, @NonNull TextView accUnit,
      @NonNull Button btnReset, @NonNull Button btnZeros, @NonNull Space space,
      @NonNull GLWaveView waveView) {
    this.rootView = rootView;
    this.accCurX = accCurX;
    this.accCurY = accCurY;
    this.accCurZ = accCurZ;
    this.accMaxX = accMaxX;
    this.accMaxY = accMaxY;
    this.accMaxZ = accMaxZ;
    this.accMinX = accMinX;
    this.accMinY = accMinY;
    this.accMinZ = accMinZ;
    this.accUnit = accUnit;
    this.btnReset = btnReset;
    this.btnZeros = btnZeros;
    this.space = space;
    this.waveView = waveView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSampleAccBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSampleAccBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because with true LayoutInflater returns the
    // parent instead of the layout root, and bind needs the layout's own root; passing parent
    // still lets the root's layout params be built for that container.
    View root = inflater.inflate(R.layout.fragment_sample_acc, parent, false);
    if (attachToParent) {
      // parent is marked @Nullable but must be non-null whenever attachToParent is true, since
      // addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSampleAccBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labelled block: a failed lookup breaks out to the error code below and skips the
    // constructor.
    missingId: {
      // id is set before each lookup so that after a break it still holds the id that was not
      // found; if acc_cur_x and acc_cur_y resolve but acc_cur_z does not, id is R.id.acc_cur_z and
      // the message names that view.
      id = R.id.acc_cur_x;
      TextView accCurX = ViewBindings.findChildViewById(rootView, id);
      if (accCurX == null) {
        break missingId;
      }

      id = R.id.acc_cur_y;
      TextView accCurY = ViewBindings.findChildViewById(rootView, id);
      if (accCurY == null) {
        break missingId;
      }

      id = R.id.acc_cur_z;
      TextView accCurZ = ViewBindings.findChildViewById(rootView, id);
      if (accCurZ == null) {
        break missingId;
      }

      id = R.id.acc_max_x;
      TextView accMaxX = ViewBindings.findChildViewById(rootView, id);
      if (accMaxX == null) {
        break missingId;
      }

      id = R.id.acc_max_y;
      TextView accMaxY = ViewBindings.findChildViewById(rootView, id);
      if (accMaxY == null) {
        break missingId;
      }

      id = R.id.acc_max_z;
      TextView accMaxZ = ViewBindings.findChildViewById(rootView, id);
      if (accMaxZ == null) {
        break missingId;
      }

      id = R.id.acc_min_x;
      TextView accMinX = ViewBindings.findChildViewById(rootView, id);
      if (accMinX == null) {
        break missingId;
      }

      id = R.id.acc_min_y;
      TextView accMinY = ViewBindings.findChildViewById(rootView, id);
      if (accMinY == null) {
        break missingId;
      }

      id = R.id.acc_min_z;
      TextView accMinZ = ViewBindings.findChildViewById(rootView, id);
      if (accMinZ == null) {
        break missingId;
      }

      id = R.id.acc_unit;
      TextView accUnit = ViewBindings.findChildViewById(rootView, id);
      if (accUnit == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btn_zeros;
      Button btnZeros = ViewBindings.findChildViewById(rootView, id);
      if (btnZeros == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.wave_view;
      GLWaveView waveView = ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null; the cast assumes the layout root
      // is a LinearLayout.
      return new FragmentSampleAccBinding((LinearLayout) rootView, accCurX, accCurY, accCurZ,
          accMaxX, accMaxY, accMaxZ, accMinX, accMinY, accMinZ, accUnit, btnReset, btnZeros, space,
          waveView);
    }
    // getResourceName turns the int id left over from the break into its full name, ending in id/
    // and the entry name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a layout lacking a required view fails when bind runs
    // instead of when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
