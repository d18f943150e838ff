/*
 * Binds fragment_sine_crossing_point, a ScrollView layout with three required children: a Button
 * (calculate_btn), a SineCrossPointList (freq_list) and a TextView (value_units). inflate creates
 * the view tree and hands its root to bind. bind looks each child up in that order, builds the
 * binding when all three are present and otherwise throws with the name of the first missing id.
 */
package com.dalmenex.lgsc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmenex.lgsc.R;
import com.dalmenex.lgsc.SineCrossPointList;

public final class FragmentSineCrossingPointBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button calculateBtn;

  /**
   * Custom view class from the app package; the assignment from the generic lookup fails with
   * ClassCastException if the view with id freq_list is of another class.
   */
  @NonNull
  public final SineCrossPointList freqList;

  @NonNull
  public final TextView valueUnits;

  private FragmentSineCrossingPointBinding(@NonNull ScrollView rootView,
      @NonNull Button calculateBtn, @NonNull SineCrossPointList freqList,
      @NonNull TextView valueUnits) {
    this.rootView = rootView;
    this.calculateBtn = calculateBtn;
    this.freqList = freqList;
    this.valueUnits = valueUnits;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSineCrossingPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSineCrossingPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the ScrollView root; with attachToParent true, parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_sine_crossing_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSineCrossingPointBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set first so a failed lookup leaves it pointing at the missing view, e.g.
      // R.id.calculate_btn if the button is absent.
      id = R.id.calculate_btn;
      Button calculateBtn = ViewBindings.findChildViewById(rootView, id);
      if (calculateBtn == null) {
        break missingId;
      }

      id = R.id.freq_list;
      SineCrossPointList freqList = ViewBindings.findChildViewById(rootView, id);
      if (freqList == null) {
        break missingId;
      }

      id = R.id.value_units;
      TextView valueUnits = ViewBindings.findChildViewById(rootView, id);
      if (valueUnits == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast assumes a ScrollView root.
      return new FragmentSineCrossingPointBinding((ScrollView) rootView, calculateBtn, freqList,
          valueUnits);
    }
    // Names the missing view by its resource name rather than the raw int id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
