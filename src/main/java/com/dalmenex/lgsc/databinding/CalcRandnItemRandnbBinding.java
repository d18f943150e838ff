/*
 * Wraps the views of the calc_randn_item_randnb layout so callers reach them as typed, non-null
 * fields instead of repeated id lookups. The two inflate methods build the view tree from that
 * layout and hand its root to bind. bind finds each of the 31 child views by id in a fixed order,
 * then passes them, with the root cast to ConstraintLayout, to the private constructor. A binding
 * thus exists only when every required view is present; otherwise bind throws and names the first
 * missing id. The fields are final, so a binding stays tied to the tree it was built from.
 */
package com.dalmenex.lgsc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmenex.lgsc.R;

public final class CalcRandnItemRandnbBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot. Its ConstraintLayout type comes from the cast
   * in bind, so the layout's top element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * First view checked in bind, so when several ids are missing at once the exception names
   * nb_rand_detail rather than a later one.
   */
  @NonNull
  public final TableLayout nbRandDetail;

  @NonNull
  public final View nbSpearator;

  @NonNull
  public final TableLayout tableLayout6;

  @NonNull
  public final TextView textView42;

  @NonNull
  public final TextView textView43;

  @NonNull
  public final TextView textView45;

  @NonNull
  public final TextView tvMore;

  /**
   * Three TableRows found under ids tv_nb_c_1, tv_nb_c_2 and tv_nb_c_3, in that order.
   */
  @NonNull
  public final TableRow tvNbC1;

  @NonNull
  public final TableRow tvNbC2;

  @NonNull
  public final TableRow tvNbC3;

  /**
   * First of twelve TextViews named tvNbTbC plus two digits. The digits follow the id, so
   * tvNbTbC23 comes from tv_nb_tb_c2_3. The set runs from tv_nb_tb_c1_1 to tv_nb_tb_c3_4, with
   * four for each first digit.
   */
  @NonNull
  public final TextView tvNbTbC11;

  @NonNull
  public final TextView tvNbTbC12;

  @NonNull
  public final TextView tvNbTbC13;

  @NonNull
  public final TextView tvNbTbC14;

  @NonNull
  public final TextView tvNbTbC21;

  @NonNull
  public final TextView tvNbTbC22;

  @NonNull
  public final TextView tvNbTbC23;

  @NonNull
  public final TextView tvNbTbC24;

  @NonNull
  public final TextView tvNbTbC31;

  @NonNull
  public final TextView tvNbTbC32;

  @NonNull
  public final TextView tvNbTbC33;

  @NonNull
  public final TextView tvNbTbC34;

  /**
   * tvNbTbT1 to tvNbTbT4 come from ids tv_nb_tb_t_1 to tv_nb_tb_t_4 and are checked after all
   * twelve tvNbTbC views.
   */
  @NonNull
  public final TextView tvNbTbT1;

  @NonNull
  public final TextView tvNbTbT2;

  @NonNull
  public final TextView tvNbTbT3;

  @NonNull
  public final TextView tvNbTbT4;

  @NonNull
  public final TextView tvRandNRandNBTitle;

  @NonNull
  public final TextView tvRandNRandNbBandWidth;

  @NonNull
  public final TextView tvRandNRandNbHigh;

  @NonNull
  public final TextView tvRandNRandNbLow;

  /**
   * The only Switch field and the last view bind checks. If the layout gives this id a view that
   * is not a Switch, the assignment in bind fails with ClassCastException rather than the
   * missing-view exception.
   */
  @NonNull
  public final Switch tvRandNbEnable;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument.
   * Arguments are positional and most share the TextView type, so two swapped in the call from
   * bind would still compile but wire each field to the other's view.
   */
  private CalcRandnItemRandnbBinding(@NonNull ConstraintLayout rootView,
      @NonNull TableLayout nbRandDetail, @NonNull View nbSpearator,
      @NonNull TableLayout tableLayout6, @NonNull TextView textView42, @NonNull TextView textView43,
      @NonNull TextView textView45, @NonNull TextView tvMore, @NonNull TableRow tvNbC1,
      @NonNull TableRow tvNbC2, @NonNull TableRow tvNbC3, @NonNull TextView tvNbTbC11,
      @NonNull TextView tvNbTbC12, @NonNull TextView tvNbTbC13, @NonNull TextView tvNbTbC14,
      @NonNull TextView tvNbTbC21, @NonNull TextView tvNbTbC22, @NonNull TextView tvNbTbC23,
      @NonNull TextView tvNbTbC24, @NonNull TextView tvNbTbC31, @NonNull TextView tvNbTbC32,
      @NonNull TextView tvNbTbC33, @NonNull TextView tvNbTbC34, @NonNull TextView tvNbTbT1,
      @NonNull TextView tvNbTbT2, @NonNull TextView tvNbTbT3, @NonNull TextView tvNbTbT4,
      @NonNull TextView tvRandNRandNBTitle, @NonNull TextView tvRandNRandNbBandWidth,
      @NonNull TextView tvRandNRandNbHigh, @NonNull TextView tvRandNRandNbLow,
      @NonNull Switch tvRandNbEnable) {
    this.rootView = rootView;
    this.nbRandDetail = nbRandDetail;
    this.nbSpearator = nbSpearator;
    this.tableLayout6 = tableLayout6;
    this.textView42 = textView42;
    this.textView43 = textView43;
    this.textView45 = textView45;
    this.tvMore = tvMore;
    this.tvNbC1 = tvNbC1;
    this.tvNbC2 = tvNbC2;
    this.tvNbC3 = tvNbC3;
    this.tvNbTbC11 = tvNbTbC11;
    this.tvNbTbC12 = tvNbTbC12;
    this.tvNbTbC13 = tvNbTbC13;
    this.tvNbTbC14 = tvNbTbC14;
    this.tvNbTbC21 = tvNbTbC21;
    this.tvNbTbC22 = tvNbTbC22;
    this.tvNbTbC23 = tvNbTbC23;
    this.tvNbTbC24 = tvNbTbC24;
    this.tvNbTbC31 = tvNbTbC31;
    this.tvNbTbC32 = tvNbTbC32;
    this.tvNbTbC33 = tvNbTbC33;
    this.tvNbTbC34 = tvNbTbC34;
    this.tvNbTbT1 = tvNbTbT1;
    this.tvNbTbT2 = tvNbTbT2;
    this.tvNbTbT3 = tvNbTbT3;
    this.tvNbTbT4 = tvNbTbT4;
    this.tvRandNRandNBTitle = tvRandNRandNBTitle;
    this.tvRandNRandNbBandWidth = tvRandNRandNbBandWidth;
    this.tvRandNRandNbHigh = tvRandNRandNbHigh;
    this.tvRandNRandNbLow = tvRandNRandNbLow;
    this.tvRandNbEnable = tvRandNbEnable;
  }

  /**
   * Returns the same view bind received, typed as ConstraintLayout; callers place this on screen
   * or in a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is left
   * unattached for the caller to add.
   */
  @NonNull
  public static CalcRandnItemRandnbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalcRandnItemRandnbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // the parent. The parent, when given, still supplies the layout params, and the explicit
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.calc_randn_item_randnb, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also be called on a tree inflated elsewhere, as long as all 31 ids appear below rootView.
   */
  @NonNull
  public static CalcRandnItemRandnbBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Leaving this labeled block early skips the constructor call, and id still holds the id that
    // failed. For example, when tvMore is absent, the block exits right after its lookup with id
    // equal to R.id.tvMore, and the later lookups never run.
    missingId: {
      id = R.id.nb_rand_detail;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself. It returns null when nothing matches.
      TableLayout nbRandDetail = ViewBindings.findChildViewById(rootView, id);
      if (nbRandDetail == null) {
        break missingId;
      }

      id = R.id.nb_spearator;
      View nbSpearator = ViewBindings.findChildViewById(rootView, id);
      if (nbSpearator == null) {
        break missingId;
      }

      id = R.id.tableLayout6;
      TableLayout tableLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (tableLayout6 == null) {
        break missingId;
      }

      id = R.id.textView42;
      TextView textView42 = ViewBindings.findChildViewById(rootView, id);
      if (textView42 == null) {
        break missingId;
      }

      id = R.id.textView43;
      TextView textView43 = ViewBindings.findChildViewById(rootView, id);
      if (textView43 == null) {
        break missingId;
      }

      id = R.id.textView45;
      TextView textView45 = ViewBindings.findChildViewById(rootView, id);
      if (textView45 == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_nb_c_1;
      TableRow tvNbC1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNbC1 == null) {
        break missingId;
      }

      id = R.id.tv_nb_c_2;
      TableRow tvNbC2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNbC2 == null) {
        break missingId;
      }

      id = R.id.tv_nb_c_3;
      TableRow tvNbC3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNbC3 == null) {
        break missingId;
      }

      id = R.id.tv_nb_tb_c1_1;
      TextView tvNbTbC11 = ViewBindings.findChildViewById(rootView, id);
      if (tvNbTbC11 == null) {
        break missingId;
      }

      id = R.id.tv_nb_tb_c1_2;
      TextView tvNbTbC12 = ViewBindings.findChildViewById(rootView, id);
      if (tvNbTbC12 == null) {
        break missingId;
      }

      id = R.id.tv_nb_tb_c1_3;
      TextView tvNbTbC13 = ViewBindings.findChildViewById(rootView, id);
      if (tvNbTbC13 == null) {
        break missingId;
      }

      id = R.id.tv_nb_tb_c1_4;
      TextView tvNbTbC14 = ViewBindings.findChildViewById(rootView, id);
      if (tvNbTbC14 == null) {
        break missingId;
      }

      id = R.id.tv_nb_tb_c2_1;
      TextView tvNbTbC21 = ViewBindings.findChildViewById(rootView, id);
      if (tvNbTbC21 == null) {
        break missingId;
      }

      id = R.id.tv_nb_tb_c2_2;
      TextView tvNbTbC22 = ViewBindings.findChildViewById(rootView, id);
      if (tvNbTbC22 == null) {
        break missingId;
      }

      id = R.id.tv_nb_tb_c2_3;
      TextView tvNbTbC23 = ViewBindings.findChildViewById(rootView, id);
      if (tvNbTbC23 == null) {
        break missingId;
      }

      id = R.id.tv_nb_tb_c2_4;
      TextView tvNbTbC24 = ViewBindings.findChildViewById(rootView, id);
      if (tvNbTbC24 == null) {
        break missingId;
      }

      id = R.id.tv_nb_tb_c3_1;
      TextView tvNbTbC31 = ViewBindings.findChildViewById(rootView, id);
      if (tvNbTbC31 == null) {
        break missingId;
      }

      id = R.id.tv_nb_tb_c3_2;
      TextView tvNbTbC32 = ViewBindings.findChildViewById(rootView, id);
      if (tvNbTbC32 == null) {
        break missingId;
      }

      id = R.id.tv_nb_tb_c3_3;
      TextView tvNbTbC33 = ViewBindings.findChildViewById(rootView, id);
      if (tvNbTbC33 == null) {
        break missingId;
      }

      id = R.id.tv_nb_tb_c3_4;
      TextView tvNbTbC34 = ViewBindings.findChildViewById(rootView, id);
      if (tvNbTbC34 == null) {
        break missingId;
      }

      id = R.id.tv_nb_tb_t_1;
      TextView tvNbTbT1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNbTbT1 == null) {
        break missingId;
      }

      id = R.id.tv_nb_tb_t_2;
      TextView tvNbTbT2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNbTbT2 == null) {
        break missingId;
      }

      id = R.id.tv_nb_tb_t_3;
      TextView tvNbTbT3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNbTbT3 == null) {
        break missingId;
      }

      id = R.id.tv_nb_tb_t_4;
      TextView tvNbTbT4 = ViewBindings.findChildViewById(rootView, id);
      if (tvNbTbT4 == null) {
        break missingId;
      }

      id = R.id.tvRandNRandNBTitle;
      TextView tvRandNRandNBTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRandNRandNBTitle == null) {
        break missingId;
      }

      id = R.id.tvRandNRandNbBandWidth;
      TextView tvRandNRandNbBandWidth = ViewBindings.findChildViewById(rootView, id);
      if (tvRandNRandNbBandWidth == null) {
        break missingId;
      }

      id = R.id.tvRandNRandNbHigh;
      TextView tvRandNRandNbHigh = ViewBindings.findChildViewById(rootView, id);
      if (tvRandNRandNbHigh == null) {
        break missingId;
      }

      id = R.id.tvRandNRandNbLow;
      TextView tvRandNRandNbLow = ViewBindings.findChildViewById(rootView, id);
      if (tvRandNRandNbLow == null) {
        break missingId;
      }

      id = R.id.tvRandNbEnable;
      Switch tvRandNbEnable = ViewBindings.findChildViewById(rootView, id);
      if (tvRandNbEnable == null) {
        break missingId;
      }

      // Reached only when all 31 lookups succeed. The cast throws ClassCastException if the root
      // of the tree is not a ConstraintLayout.
      return new CalcRandnItemRandnbBinding((ConstraintLayout) rootView, nbRandDetail, nbSpearator,
          tableLayout6, textView42, textView43, textView45, tvMore, tvNbC1, tvNbC2, tvNbC3,
          tvNbTbC11, tvNbTbC12, tvNbTbC13, tvNbTbC14, tvNbTbC21, tvNbTbC22, tvNbTbC23, tvNbTbC24,
          tvNbTbC31, tvNbTbC32, tvNbTbC33, tvNbTbC34, tvNbTbT1, tvNbTbT2, tvNbTbT3, tvNbTbT4,
          tvRandNRandNBTitle, tvRandNRandNbBandWidth, tvRandNRandNbHigh, tvRandNRandNbLow,
          tvRandNbEnable);
    }
    // getResourceName turns the int id into its full package:type/name form, so the message names
    // the id as written in the layout, such as one ending in id/tvMore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
