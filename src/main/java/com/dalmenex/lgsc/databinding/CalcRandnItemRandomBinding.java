/*
 * Wraps the views of the calc_randn_item_random layout as typed, non-null fields. inflate builds
 * the tree from that layout and passes its root to bind. bind looks up 24 child views by id one
 * after another and stops at the first that is absent, throwing with that id's name. Otherwise it
 * hands all of them, with the root cast to ConstraintLayout, to the private constructor. Fields
 * are fixed at construction, so a binding stays tied to the one tree it was bound to.
 */
package com.dalmenex.lgsc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmenex.lgsc.R;

public final class CalcRandnItemRandomBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout only because bind casts the root it receives; getRoot is the sole
   * way out.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Checked first in bind. Its id, tvRandNRandomTitle, is the only one here written without
   * underscores, and the layout must keep exactly that name for R.id.tvRandNRandomTitle to exist.
   */
  @NonNull
  public final TextView tvRandNRandomTitle;

  /**
   * Four TextViews, tvRandnRandomFreq1 to 4, come from tv_randn_random_freq1 to freq4. The Idx,
   * Row, Slope and Value fields below use the same numbering 1 to 4, so index n across those
   * groups comes from ids ending in n.
   */
  @NonNull
  public final TextView tvRandnRandomFreq1;

  @NonNull
  public final TextView tvRandnRandomFreq2;

  @NonNull
  public final TextView tvRandnRandomFreq3;

  @NonNull
  public final TextView tvRandnRandomFreq4;

  /**
   * The title views for the freq, slope and value groups sit apart from the numbered ones. This
   * one is checked after freq4 and before idx1.
   */
  @NonNull
  public final TextView tvRandnRandomFreqTitle;

  @NonNull
  public final TextView tvRandnRandomIdx1;

  @NonNull
  public final TextView tvRandnRandomIdx2;

  @NonNull
  public final TextView tvRandnRandomIdx3;

  @NonNull
  public final TextView tvRandnRandomIdx4;

  /**
   * The four TableRow fields. Every other child field here is a TextView, so a layout that gives a
   * row id to another view type makes bind fail with ClassCastException, not with the missing-view
   * exception.
   */
  @NonNull
  public final TableRow tvRandnRandomRow1;

  @NonNull
  public final TableRow tvRandnRandomRow2;

  @NonNull
  public final TableRow tvRandnRandomRow3;

  @NonNull
  public final TableRow tvRandnRandomRow4;

  @NonNull
  public final TextView tvRandnRandomSlope1;

  @NonNull
  public final TextView tvRandnRandomSlope2;

  @NonNull
  public final TextView tvRandnRandomSlope3;

  @NonNull
  public final TextView tvRandnRandomSlope4;

  @NonNull
  public final TextView tvRandnRandomSlopeTitle;

  @NonNull
  public final TextView tvRandnRandomValue1;

  @NonNull
  public final TextView tvRandnRandomValue2;

  @NonNull
  public final TextView tvRandnRandomValue3;

  @NonNull
  public final TextView tvRandnRandomValue4;

  @NonNull
  public final TextView tvRandnRandomValueTitle;

  /**
   * Private, so callers get instances only through bind, after every argument has been found
   * non-null. The 24 parameters are positional and 20 share the TextView type, so a reordering in
   * bind's call would compile and silently bind fields to the wrong views.
   */
  private CalcRandnItemRandomBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvRandNRandomTitle, @NonNull TextView tvRandnRandomFreq1,
      @NonNull TextView tvRandnRandomFreq2, @NonNull TextView tvRandnRandomFreq3,
      @NonNull TextView tvRandnRandomFreq4, @NonNull TextView tvRandnRandomFreqTitle,
      @NonNull TextView tvRandnRandomIdx1, @NonNull TextView tvRandnRandomIdx2,
      @NonNull TextView tvRandnRandomIdx3, @NonNull TextView tvRandnRandomIdx4,
      @NonNull TableRow tvRandnRandomRow1, @NonNull TableRow tvRandnRandomRow2,
      @NonNull TableRow tvRandnRandomRow3, @NonNull TableRow tvRandnRandomRow4,
      @NonNull TextView tvRandnRandomSlope1, @NonNull TextView tvRandnRandomSlope2,
      @NonNull TextView tvRandnRandomSlope3, @NonNull TextView tvRandnRandomSlope4,
      @NonNull TextView tvRandnRandomSlopeTitle, @NonNull TextView tvRandnRandomValue1,
      @NonNull TextView tvRandnRandomValue2, @NonNull TextView tvRandnRandomValue3,
      @NonNull TextView tvRandnRandomValue4, @NonNull TextView tvRandnRandomValueTitle) {
    this.rootView = rootView;
    this.tvRandNRandomTitle = tvRandNRandomTitle;
    this.tvRandnRandomFreq1 = tvRandnRandomFreq1;
    this.tvRandnRandomFreq2 = tvRandnRandomFreq2;
    this.tvRandnRandomFreq3 = tvRandnRandomFreq3;
    this.tvRandnRandomFreq4 = tvRandnRandomFreq4;
    this.tvRandnRandomFreqTitle = tvRandnRandomFreqTitle;
    this.tvRandnRandomIdx1 = tvRandnRandomIdx1;
    this.tvRandnRandomIdx2 = tvRandnRandomIdx2;
    this.tvRandnRandomIdx3 = tvRandnRandomIdx3;
    this.tvRandnRandomIdx4 = tvRandnRandomIdx4;
    this.tvRandnRandomRow1 = tvRandnRandomRow1;
    this.tvRandnRandomRow2 = tvRandnRandomRow2;
    this.tvRandnRandomRow3 = tvRandnRandomRow3;
    this.tvRandnRandomRow4 = tvRandnRandomRow4;
    this.tvRandnRandomSlope1 = tvRandnRandomSlope1;
    this.tvRandnRandomSlope2 = tvRandnRandomSlope2;
    this.tvRandnRandomSlope3 = tvRandnRandomSlope3;
    this.tvRandnRandomSlope4 = tvRandnRandomSlope4;
    this.tvRandnRandomSlopeTitle = tvRandnRandomSlopeTitle;
    this.tvRandnRandomValue1 = tvRandnRandomValue1;
    this.tvRandnRandomValue2 = tvRandnRandomValue2;
    this.tvRandnRandomValue3 = tvRandnRandomValue3;
    this.tvRandnRandomValue4 = tvRandnRandomValue4;
    this.tvRandnRandomValueTitle = tvRandnRandomValueTitle;
  }

  /**
   * Gives back the root passed to bind, now typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching. The root then has no layout params from a parent
   * until the caller adds it somewhere.
   */
  @NonNull
  public static CalcRandnItemRandomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalcRandnItemRandomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the layout's root itself. The parent, if
    // non-null, is still used to build its layout params before the explicit addView.
    View root = inflater.inflate(R.layout.calc_randn_item_random, parent, false);
    // parent is nullable in the signature but must be non-null when attachToParent is true, since
    // addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing view throws only once the root is already in
    // parent.
    return bind(root);
  }

  /**
   * Works on any view whose children include all 24 ids, for example a root from this layout
   * inflated elsewhere. Lookups run in the order of the fields, with the title first and
   * value_title last.
   */
  @NonNull
  public static CalcRandnItemRandomBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Any failed check breaks out of this block with id set to the lookup that failed. For
    // example, if tv_randn_random_row3 is absent, the 13th lookup fails and the 11 after it never
    // run.
    missingId: {
      id = R.id.tvRandNRandomTitle;
      // findChildViewById looks only among rootView's children and their descendants. It returns
      // null when the id is not found, which the check below turns into a break.
      TextView tvRandNRandomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRandNRandomTitle == null) {
        break missingId;
      }

      id = R.id.tv_randn_random_freq1;
      TextView tvRandnRandomFreq1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRandnRandomFreq1 == null) {
        break missingId;
      }

      id = R.id.tv_randn_random_freq2;
      TextView tvRandnRandomFreq2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRandnRandomFreq2 == null) {
        break missingId;
      }

      id = R.id.tv_randn_random_freq3;
      TextView tvRandnRandomFreq3 = ViewBindings.findChildViewById(rootView, id);
      if (tvRandnRandomFreq3 == null) {
        break missingId;
      }

      id = R.id.tv_randn_random_freq4;
      TextView tvRandnRandomFreq4 = ViewBindings.findChildViewById(rootView, id);
      if (tvRandnRandomFreq4 == null) {
        break missingId;
      }

      id = R.id.tv_randn_random_freq_title;
      TextView tvRandnRandomFreqTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRandnRandomFreqTitle == null) {
        break missingId;
      }

      id = R.id.tv_randn_random_idx1;
      TextView tvRandnRandomIdx1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRandnRandomIdx1 == null) {
        break missingId;
      }

      id = R.id.tv_randn_random_idx2;
      TextView tvRandnRandomIdx2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRandnRandomIdx2 == null) {
        break missingId;
      }

      id = R.id.tv_randn_random_idx3;
      TextView tvRandnRandomIdx3 = ViewBindings.findChildViewById(rootView, id);
      if (tvRandnRandomIdx3 == null) {
        break missingId;
      }

      id = R.id.tv_randn_random_idx4;
      TextView tvRandnRandomIdx4 = ViewBindings.findChildViewById(rootView, id);
      if (tvRandnRandomIdx4 == null) {
        break missingId;
      }

      id = R.id.tv_randn_random_row1;
      TableRow tvRandnRandomRow1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRandnRandomRow1 == null) {
        break missingId;
      }

      id = R.id.tv_randn_random_row2;
      TableRow tvRandnRandomRow2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRandnRandomRow2 == null) {
        break missingId;
      }

      id = R.id.tv_randn_random_row3;
      TableRow tvRandnRandomRow3 = ViewBindings.findChildViewById(rootView, id);
      if (tvRandnRandomRow3 == null) {
        break missingId;
      }

      id = R.id.tv_randn_random_row4;
      TableRow tvRandnRandomRow4 = ViewBindings.findChildViewById(rootView, id);
      if (tvRandnRandomRow4 == null) {
        break missingId;
      }

      id = R.id.tv_randn_random_slope1;
      TextView tvRandnRandomSlope1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRandnRandomSlope1 == null) {
        break missingId;
      }

      id = R.id.tv_randn_random_slope2;
      TextView tvRandnRandomSlope2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRandnRandomSlope2 == null) {
        break missingId;
      }

      id = R.id.tv_randn_random_slope3;
      TextView tvRandnRandomSlope3 = ViewBindings.findChildViewById(rootView, id);
      if (tvRandnRandomSlope3 == null) {
        break missingId;
      }

      id = R.id.tv_randn_random_slope4;
      TextView tvRandnRandomSlope4 = ViewBindings.findChildViewById(rootView, id);
      if (tvRandnRandomSlope4 == null) {
        break missingId;
      }

      id = R.id.tv_randn_random_slope_title;
      TextView tvRandnRandomSlopeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRandnRandomSlopeTitle == null) {
        break missingId;
      }

      id = R.id.tv_randn_random_value1;
      TextView tvRandnRandomValue1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRandnRandomValue1 == null) {
        break missingId;
      }

      id = R.id.tv_randn_random_value2;
      TextView tvRandnRandomValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRandnRandomValue2 == null) {
        break missingId;
      }

      id = R.id.tv_randn_random_value3;
      TextView tvRandnRandomValue3 = ViewBindings.findChildViewById(rootView, id);
      if (tvRandnRandomValue3 == null) {
        break missingId;
      }

      id = R.id.tv_randn_random_value4;
      TextView tvRandnRandomValue4 = ViewBindings.findChildViewById(rootView, id);
      if (tvRandnRandomValue4 == null) {
        break missingId;
      }

      id = R.id.tv_randn_random_value_title;
      TextView tvRandnRandomValueTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRandnRandomValueTitle == null) {
        break missingId;
      }

      // Only reached when all 24 lookups found a view. The cast throws ClassCastException if the
      // layout's root element is not a ConstraintLayout.
      return new CalcRandnItemRandomBinding((ConstraintLayout) rootView, tvRandNRandomTitle,
          tvRandnRandomFreq1, tvRandnRandomFreq2, tvRandnRandomFreq3, tvRandnRandomFreq4,
          tvRandnRandomFreqTitle, tvRandnRandomIdx1, tvRandnRandomIdx2, tvRandnRandomIdx3,
          tvRandnRandomIdx4, tvRandnRandomRow1, tvRandnRandomRow2, tvRandnRandomRow3,
          tvRandnRandomRow4, tvRandnRandomSlope1, tvRandnRandomSlope2, tvRandnRandomSlope3,
          tvRandnRandomSlope4, tvRandnRandomSlopeTitle, tvRandnRandomValue1, tvRandnRandomValue2,
          tvRandnRandomValue3, tvRandnRandomValue4, tvRandnRandomValueTitle);
    }
    // Converts the numeric id into its package:type/name string so the exception text shows a
    // readable id, ending for example in id/tv_randn_random_row3.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a missing view surfaces here at bind time as that type,
    // naming the id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
