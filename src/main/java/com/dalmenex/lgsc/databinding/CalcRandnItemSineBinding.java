/*
 * Holds typed references to the views of the calc_randn_item_sine layout, whose root is a
 * ConstraintLayout. Both inflate methods end in bind, as does a caller that passes an
 * already-inflated root. bind looks up 27 child views by id in a fixed order and hands them all to
 * the private constructor. The references are final once the object exists, and getRoot returns
 * the root bind received. If any id is absent, binding stops with a NullPointerException naming
 * that id.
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

/**
 * The constructor is private, so instances come only from bind, and every public field is non-null
 * because bind refuses to build the object otherwise.
 */
public final class CalcRandnItemSineBinding implements ViewBinding {
  /**
   * Kept private and read through getRoot; bind casts its argument to ConstraintLayout only after
   * all lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The first id bind checks, so a root that holds none of these views is reported as missing
   * sin_rand_detail.
   */
  @NonNull
  public final TableLayout sinRandDetail;

  @NonNull
  public final View sinSpearator;

  @NonNull
  public final TableLayout tableLayout5;

  @NonNull
  public final TextView textView31;

  @NonNull
  public final TextView textView37;

  @NonNull
  public final TextView textView41;

  @NonNull
  public final TextView tvMore;

  /**
   * Declared as Switch, so the view with this id must be a Switch or subclass; a view of another
   * type fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final Switch tvRandNSineEnable;

  @NonNull
  public final TextView tvRandNSineHigh;

  @NonNull
  public final TextView tvRandNSineLow;

  @NonNull
  public final TextView tvRandNSineStart;

  @NonNull
  public final TextView tvRandNSineTitle;

  @NonNull
  public final TableRow tvSinC1;

  @NonNull
  public final TableRow tvSinC2;

  @NonNull
  public final TableRow tvSinC3;

  /**
   * The twelve cell fields map to ids tv_sin_tb_c<first>_<second>, with the first digit 1 to 3 and
   * the second 1 to 4; for example, tv_sin_tb_c2_3 becomes tvSinTbC23.
   */
  @NonNull
  public final TextView tvSinTbC11;

  @NonNull
  public final TextView tvSinTbC12;

  @NonNull
  public final TextView tvSinTbC13;

  @NonNull
  public final TextView tvSinTbC14;

  @NonNull
  public final TextView tvSinTbC21;

  @NonNull
  public final TextView tvSinTbC22;

  @NonNull
  public final TextView tvSinTbC23;

  @NonNull
  public final TextView tvSinTbC24;

  @NonNull
  public final TextView tvSinTbC31;

  @NonNull
  public final TextView tvSinTbC32;

  @NonNull
  public final TextView tvSinTbC33;

  @NonNull
  public final TextView tvSinTbC34;

  /**
   * Only stores references and checks nothing. Many parameters share the type TextView, so the
   * argument order in bind must match this list exactly; a swapped pair would still compile.
   */
  private CalcRandnItemSineBinding(@NonNull ConstraintLayout rootView,
      @NonNull TableLayout sinRandDetail, @NonNull View sinSpearator,
      @NonNull TableLayout tableLayout5, @NonNull TextView textView31, @NonNull TextView textView37,
      @NonNull TextView textView41, @NonNull TextView tvMore, @NonNull Switch tvRandNSineEnable,
      @NonNull TextView tvRandNSineHigh, @NonNull TextView tvRandNSineLow,
      @NonNull TextView tvRandNSineStart, @NonNull TextView tvRandNSineTitle,
      @NonNull TableRow tvSinC1, @NonNull TableRow tvSinC2, @NonNull TableRow tvSinC3,
      @NonNull TextView tvSinTbC11, @NonNull TextView tvSinTbC12, @NonNull TextView tvSinTbC13,
      @NonNull TextView tvSinTbC14, @NonNull TextView tvSinTbC21, @NonNull TextView tvSinTbC22,
      @NonNull TextView tvSinTbC23, @NonNull TextView tvSinTbC24, @NonNull TextView tvSinTbC31,
      @NonNull TextView tvSinTbC32, @NonNull TextView tvSinTbC33, @NonNull TextView tvSinTbC34) {
    this.rootView = rootView;
    this.sinRandDetail = sinRandDetail;
    this.sinSpearator = sinSpearator;
    this.tableLayout5 = tableLayout5;
    this.textView31 = textView31;
    this.textView37 = textView37;
    this.textView41 = textView41;
    this.tvMore = tvMore;
    this.tvRandNSineEnable = tvRandNSineEnable;
    this.tvRandNSineHigh = tvRandNSineHigh;
    this.tvRandNSineLow = tvRandNSineLow;
    this.tvRandNSineStart = tvRandNSineStart;
    this.tvRandNSineTitle = tvRandNSineTitle;
    this.tvSinC1 = tvSinC1;
    this.tvSinC2 = tvSinC2;
    this.tvSinC3 = tvSinC3;
    this.tvSinTbC11 = tvSinTbC11;
    this.tvSinTbC12 = tvSinTbC12;
    this.tvSinTbC13 = tvSinTbC13;
    this.tvSinTbC14 = tvSinTbC14;
    this.tvSinTbC21 = tvSinTbC21;
    this.tvSinTbC22 = tvSinTbC22;
    this.tvSinTbC23 = tvSinTbC23;
    this.tvSinTbC24 = tvSinTbC24;
    this.tvSinTbC31 = tvSinTbC31;
    this.tvSinTbC32 = tvSinTbC32;
    this.tvSinTbC33 = tvSinTbC33;
    this.tvSinTbC34 = tvSinTbC34;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes produce no LayoutParams and nothing
   * is attached.
   */
  @NonNull
  public static CalcRandnItemSineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalcRandnItemSineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's LayoutParams are built for it, and attach is always
    // false. With attach true, LayoutInflater returns the parent instead of the layout's own root,
    // and bind needs the latter.
    View root = inflater.inflate(R.layout.calc_randn_item_sine, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalcRandnItemSineBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view.
    int id;
    // Example: if tvSinC2 and tvSinTbC34 are both missing, id still holds tv_sin_c_2 on exit,
    // because lookups stop at the first null.
    missingId: {
      id = R.id.sin_rand_detail;
      TableLayout sinRandDetail = ViewBindings.findChildViewById(rootView, id);
      if (sinRandDetail == null) {
        break missingId;
      }

      id = R.id.sin_spearator;
      View sinSpearator = ViewBindings.findChildViewById(rootView, id);
      if (sinSpearator == null) {
        break missingId;
      }

      id = R.id.tableLayout5;
      TableLayout tableLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (tableLayout5 == null) {
        break missingId;
      }

      id = R.id.textView31;
      TextView textView31 = ViewBindings.findChildViewById(rootView, id);
      if (textView31 == null) {
        break missingId;
      }

      id = R.id.textView37;
      TextView textView37 = ViewBindings.findChildViewById(rootView, id);
      if (textView37 == null) {
        break missingId;
      }

      id = R.id.textView41;
      TextView textView41 = ViewBindings.findChildViewById(rootView, id);
      if (textView41 == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvRandNSineEnable;
      Switch tvRandNSineEnable = ViewBindings.findChildViewById(rootView, id);
      if (tvRandNSineEnable == null) {
        break missingId;
      }

      id = R.id.tvRandNSineHigh;
      TextView tvRandNSineHigh = ViewBindings.findChildViewById(rootView, id);
      if (tvRandNSineHigh == null) {
        break missingId;
      }

      id = R.id.tvRandNSineLow;
      TextView tvRandNSineLow = ViewBindings.findChildViewById(rootView, id);
      if (tvRandNSineLow == null) {
        break missingId;
      }

      id = R.id.tvRandNSineStart;
      TextView tvRandNSineStart = ViewBindings.findChildViewById(rootView, id);
      if (tvRandNSineStart == null) {
        break missingId;
      }

      id = R.id.tvRandNSineTitle;
      TextView tvRandNSineTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRandNSineTitle == null) {
        break missingId;
      }

      id = R.id.tv_sin_c_1;
      TableRow tvSinC1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSinC1 == null) {
        break missingId;
      }

      id = R.id.tv_sin_c_2;
      TableRow tvSinC2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSinC2 == null) {
        break missingId;
      }

      id = R.id.tv_sin_c_3;
      TableRow tvSinC3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSinC3 == null) {
        break missingId;
      }

      id = R.id.tv_sin_tb_c1_1;
      TextView tvSinTbC11 = ViewBindings.findChildViewById(rootView, id);
      if (tvSinTbC11 == null) {
        break missingId;
      }

      id = R.id.tv_sin_tb_c1_2;
      TextView tvSinTbC12 = ViewBindings.findChildViewById(rootView, id);
      if (tvSinTbC12 == null) {
        break missingId;
      }

      id = R.id.tv_sin_tb_c1_3;
      TextView tvSinTbC13 = ViewBindings.findChildViewById(rootView, id);
      if (tvSinTbC13 == null) {
        break missingId;
      }

      id = R.id.tv_sin_tb_c1_4;
      TextView tvSinTbC14 = ViewBindings.findChildViewById(rootView, id);
      if (tvSinTbC14 == null) {
        break missingId;
      }

      id = R.id.tv_sin_tb_c2_1;
      TextView tvSinTbC21 = ViewBindings.findChildViewById(rootView, id);
      if (tvSinTbC21 == null) {
        break missingId;
      }

      id = R.id.tv_sin_tb_c2_2;
      TextView tvSinTbC22 = ViewBindings.findChildViewById(rootView, id);
      if (tvSinTbC22 == null) {
        break missingId;
      }

      id = R.id.tv_sin_tb_c2_3;
      TextView tvSinTbC23 = ViewBindings.findChildViewById(rootView, id);
      if (tvSinTbC23 == null) {
        break missingId;
      }

      id = R.id.tv_sin_tb_c2_4;
      TextView tvSinTbC24 = ViewBindings.findChildViewById(rootView, id);
      if (tvSinTbC24 == null) {
        break missingId;
      }

      id = R.id.tv_sin_tb_c3_1;
      TextView tvSinTbC31 = ViewBindings.findChildViewById(rootView, id);
      if (tvSinTbC31 == null) {
        break missingId;
      }

      id = R.id.tv_sin_tb_c3_2;
      TextView tvSinTbC32 = ViewBindings.findChildViewById(rootView, id);
      if (tvSinTbC32 == null) {
        break missingId;
      }

      id = R.id.tv_sin_tb_c3_3;
      TextView tvSinTbC33 = ViewBindings.findChildViewById(rootView, id);
      if (tvSinTbC33 == null) {
        break missingId;
      }

      id = R.id.tv_sin_tb_c3_4;
      TextView tvSinTbC34 = ViewBindings.findChildViewById(rootView, id);
      if (tvSinTbC34 == null) {
        break missingId;
      }

      // The cast comes after every lookup, so a missing view is reported before a wrong root type
      // would be.
      return new CalcRandnItemSineBinding((ConstraintLayout) rootView, sinRandDetail, sinSpearator,
          tableLayout5, textView31, textView37, textView41, tvMore, tvRandNSineEnable,
          tvRandNSineHigh, tvRandNSineLow, tvRandNSineStart, tvRandNSineTitle, tvSinC1, tvSinC2,
          tvSinC3, tvSinTbC11, tvSinTbC12, tvSinTbC13, tvSinTbC14, tvSinTbC21, tvSinTbC22,
          tvSinTbC23, tvSinTbC24, tvSinTbC31, tvSinTbC32, tvSinTbC33, tvSinTbC34);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message. This
    // local variable and the block label share a name without conflict, since Java keeps labels
    // and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
