/*
 * Binds the random_list_item layout, whose root is a TableRow holding two ImageViews and three
 * EditTexts. inflate builds the row and hands it to bind. bind finds each child by id in field
 * order and builds the binding only when all five exist. Otherwise it throws a
 * NullPointerException naming the first missing id. Each binding owns one row, so every inflate
 * call yields a separate set of views.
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

public final class RandomListItemBinding implements ViewBinding {
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final ImageView addItemBtn;

  @NonNull
  public final ImageView deleteItemBtn;

  @NonNull
  public final EditText etContentFreq;

  @NonNull
  public final EditText etContentSlope;

  @NonNull
  public final EditText etContentValue;

  /**
   * Positional parameters: the two ImageViews and the three EditTexts each share a type, so the
   * call in bind must keep this exact order or views get swapped silently.
   */
  private RandomListItemBinding(@NonNull TableRow rootView, @NonNull ImageView addItemBtn,
      @NonNull ImageView deleteItemBtn, @NonNull EditText etContentFreq,
      @NonNull EditText etContentSlope, @NonNull EditText etContentValue) {
    this.rootView = rootView;
    this.addItemBtn = addItemBtn;
    this.deleteItemBtn = deleteItemBtn;
    this.etContentFreq = etContentFreq;
    this.etContentSlope = etContentSlope;
    this.etContentValue = etContentValue;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static RandomListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RandomListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the row layout params from that parent. attachToRoot
    // false keeps the returned view the row itself rather than parent.
    View root = inflater.inflate(R.layout.random_list_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; attachToParent true with null fails here before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RandomListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    missingId: {
      // Snake-case ids such as add_item_btn map to camel-case fields such as addItemBtn. The first
      // null lookup breaks out and keeps its id.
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

      id = R.id.et_content_slope;
      EditText etContentSlope = ViewBindings.findChildViewById(rootView, id);
      if (etContentSlope == null) {
        break missingId;
      }

      id = R.id.et_content_value;
      EditText etContentValue = ViewBindings.findChildViewById(rootView, id);
      if (etContentValue == null) {
        break missingId;
      }

      // The cast requires the root to be a TableRow; any other view type throws
      // ClassCastException.
      return new RandomListItemBinding((TableRow) rootView, addItemBtn, deleteItemBtn, etContentFreq,
          etContentSlope, etContentValue);
    }
    // Only reached by a break, so id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
