/*
 * Wraps the sine_list_item layout: a TableRow holding two ImageViews (add_item_btn,
 * delete_item_btn), two EditTexts (et_content_freq, et_content_value) and a SpinnerCenteredShort
 * (sp_content_type). bind resolves the five children in that order and builds the instance only if
 * all exist; otherwise it throws, naming the first missing id. The inflate overloads only create
 * the row and hand it to bind, so every instance exposes non-null views.
 */
package com.dalmenex.lgsc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmenex.lgsc.R;
import com.dalmenex.lgsc.SpinnerCenteredShort;

public final class SineListItemBinding implements ViewBinding {
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final ImageView addItemBtn;

  @NonNull
  public final ImageView deleteItemBtn;

  @NonNull
  public final EditText etContentFreq;

  @NonNull
  public final EditText etContentValue;

  @NonNull
  public final SpinnerCenteredShort spContentType;

  /**
   * Private and called only from bind, after all five lookups have succeeded.
   */
  private SineListItemBinding(@NonNull TableRow rootView, @NonNull ImageView addItemBtn,
      @NonNull ImageView deleteItemBtn, @NonNull EditText etContentFreq,
      @NonNull EditText etContentValue, @NonNull SpinnerCenteredShort spContentType) {
    this.rootView = rootView;
    this.addItemBtn = addItemBtn;
    this.deleteItemBtn = deleteItemBtn;
    this.etContentFreq = etContentFreq;
    this.etContentValue = etContentValue;
    this.spContentType = spContentType;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static SineListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SineListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the row the parent's layout params without
    // adding it. attachToParent true then adds it, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.sine_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SineListItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which id is reported: if both buttons are absent, the exception names
    // add_item_btn because that lookup runs first and breaks immediately.
    missingId: {
      id = R.id.add_item_btn;
      ImageView addItemBtn = ViewBindings.findChildViewById(rootView, id);
      if (addItemBtn == null) {
        break missingId;
      }

      id = R.id.delete_item_btn;
      ImageView deleteItemBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteItemBtn == null) {
        break missingId;
      }

      id = R.id.et_content_freq;
      EditText etContentFreq = ViewBindings.findChildViewById(rootView, id);
      if (etContentFreq == null) {
        break missingId;
      }

      id = R.id.et_content_value;
      EditText etContentValue = ViewBindings.findChildViewById(rootView, id);
      if (etContentValue == null) {
        break missingId;
      }

      id = R.id.sp_content_type;
      SpinnerCenteredShort spContentType = ViewBindings.findChildViewById(rootView, id);
      if (spContentType == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a TableRow.
      return new SineListItemBinding((TableRow) rootView, addItemBtn, deleteItemBtn, etContentFreq,
          etContentValue, spContentType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
