/*
 * Wraps the activity_mylab_find_member layout in a typed holder: a ConstraintLayout root plus a
 * search button, a search EditText, a progress bar, a RecyclerView and a plain View. bind checks
 * the five ids one after another and constructs the holder only when all are present. The private
 * constructor is reached only from bind, so every public field of a returned binding refers to a
 * view in the same tree as getRoot().
 */
package com.dalmenex.lgsc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmenex.lgsc.R;

public final class ActivityMylabFindMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final EditText editTextSearch;

  @NonNull
  public final ProgressBar progressBar5;

  @NonNull
  public final RecyclerView searchResult;

  @NonNull
  public final View view8;

  private ActivityMylabFindMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSearch, @NonNull EditText editTextSearch,
      @NonNull ProgressBar progressBar5, @NonNull RecyclerView searchResult,
      @NonNull View view8) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.editTextSearch = editTextSearch;
    this.progressBar5 = progressBar5;
    this.searchResult = searchResult;
    this.view8 = view8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMylabFindMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMylabFindMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When inflate is called with only the inflater, parent is null here, so the root gets no
    // layout params from a parent.
    View root = inflater.inflate(R.layout.activity_mylab_find_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMylabFindMemberBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Checks run in field order, so only the first missing id is reported. With both
    // editTextSearch and view8 absent, the break at editTextSearch skips the rest and the message
    // names editTextSearch.
    missingId: {
      id = R.id.btnSearch;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.editTextSearch;
      EditText editTextSearch = ViewBindings.findChildViewById(rootView, id);
      if (editTextSearch == null) {
        break missingId;
      }

      id = R.id.progressBar5;
      ProgressBar progressBar5 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar5 == null) {
        break missingId;
      }

      id = R.id.search_result;
      RecyclerView searchResult = ViewBindings.findChildViewById(rootView, id);
      if (searchResult == null) {
        break missingId;
      }

      id = R.id.view8;
      View view8 = ViewBindings.findChildViewById(rootView, id);
      if (view8 == null) {
        break missingId;
      }

      return new ActivityMylabFindMemberBinding((ConstraintLayout) rootView, btnSearch,
          editTextSearch, progressBar5, searchResult, view8);
    }
    // getResourceName returns the id in its full package:type/entry form, so the message names the
    // missing view as it is written in resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
