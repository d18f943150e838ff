/*
 * Wraps the sine_cp_list_title layout, a TableRow of three TextViews with ids tv_title_freq,
 * tv_title_value and tv_title_vt. Callers get an instance through inflate, which delegates to
 * bind, or through bind on an existing row. bind checks the three ids in that order and throws for
 * the first absent one.
 */
package com.dalmenex.lgsc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmenex.lgsc.R;

public final class SineCpListTitleBinding implements ViewBinding {
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final TextView tvTitleFreq;

  @NonNull
  public final TextView tvTitleValue;

  @NonNull
  public final TextView tvTitleVt;

  private SineCpListTitleBinding(@NonNull TableRow rootView, @NonNull TextView tvTitleFreq,
      @NonNull TextView tvTitleValue, @NonNull TextView tvTitleVt) {
    this.rootView = rootView;
    this.tvTitleFreq = tvTitleFreq;
    this.tvTitleValue = tvTitleValue;
    this.tvTitleVt = tvTitleVt;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static SineCpListTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null: the row is inflated detached and then
   * added with addView, which would throw on null.
   */
  @NonNull
  public static SineCpListTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sine_cp_list_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SineCpListTitleBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared error path instead of
    // repeating the throw three times.
    missingId: {
      id = R.id.tv_title_freq;
      TextView tvTitleFreq = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFreq == null) {
        break missingId;
      }

      id = R.id.tv_title_value;
      TextView tvTitleValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleValue == null) {
        break missingId;
      }

      id = R.id.tv_title_vt;
      TextView tvTitleVt = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleVt == null) {
        break missingId;
      }

      // All three views are non-null at this point, which the @NonNull fields rely on.
      return new SineCpListTitleBinding((TableRow) rootView, tvTitleFreq, tvTitleValue, tvTitleVt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
