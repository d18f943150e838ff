/*
 * Gathers the ScrollView root of the fragment_calc_pushpower layout and its sixteen required
 * children into final typed fields: a button, three check boxes, two text-entry fields, three
 * image views and seven text views. inflate creates the hierarchy and delegates to bind. bind
 * resolves the children in declaration order and throws on the first one it cannot find, so a
 * returned instance is always complete.
 */
package com.dalmenex.lgsc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmenex.lgsc.R;

/**
 * Callers get an instance only from bind, directly or through inflate, because the constructor is
 * private.
 */
public final class FragmentCalcPushpowerBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnCalculate;

  @NonNull
  public final CheckBox checkRandom;

  @NonNull
  public final CheckBox checkShock;

  @NonNull
  public final CheckBox checkSine;

  /**
   * Holds the EditText widget, not a value. The current entry has to be read through getText()
   * whenever it is needed, since nothing here caches it.
   */
  @NonNull
  public final EditText editPartMass;

  @NonNull
  public final EditText editTableMass;

  @NonNull
  public final TextView forceNeedResult;

  @NonNull
  public final TextView forceT;

  @NonNull
  public final TextView partMassT;

  @NonNull
  public final ImageView randomSetting;

  @NonNull
  public final ImageView shockSetting;

  @NonNull
  public final ImageView sineSetting;

  @NonNull
  public final TextView tableMassT;

  @NonNull
  public final TextView testRandom;

  @NonNull
  public final TextView testShock;

  @NonNull
  public final TextView testSine;

  /**
   * Assigns each argument to the matching field without checks; bind is the only caller and has
   * already confirmed every view.
   */
  private FragmentCalcPushpowerBinding(@NonNull ScrollView rootView, @NonNull Button btnCalculate,
      @NonNull CheckBox checkRandom, @NonNull CheckBox checkShock, @NonNull CheckBox checkSine,
      @NonNull EditText editPartMass, @NonNull EditText editTableMass,
      @NonNull TextView forceNeedResult, @NonNull TextView forceT, @NonNull TextView partMassT,
      @NonNull ImageView randomSetting, @NonNull ImageView shockSetting,
      @NonNull ImageView sineSetting, @NonNull TextView tableMassT, @NonNull TextView testRandom,
      @NonNull TextView testShock, @NonNull TextView testSine) {
    this.rootView = rootView;
    this.btnCalculate = btnCalculate;
    this.checkRandom = checkRandom;
    this.checkShock = checkShock;
    this.checkSine = checkSine;
    this.editPartMass = editPartMass;
    this.editTableMass = editTableMass;
    this.forceNeedResult = forceNeedResult;
    this.forceT = forceT;
    this.partMassT = partMassT;
    this.randomSetting = randomSetting;
    this.shockSetting = shockSetting;
    this.sineSetting = sineSetting;
    this.tableMassT = tableMassT;
    this.testRandom = testRandom;
    this.testShock = testShock;
    this.testSine = testSine;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalcPushpowerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root loses its layout_ attributes and stays detached until the
    // caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalcPushpowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params because attachToRoot is false, so the
    // inflater returns the ScrollView itself. Attaching is done separately below and requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_calc_pushpower, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalcPushpowerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup and each miss breaks out of this block, so on exit it names
    // the first absent view. For example, if btn_calculate and check_random are found but
    // check_shock is missing, id is R.id.check_shock and the remaining thirteen lookups are
    // skipped.
    missingId: {
      id = R.id.btn_calculate;
      Button btnCalculate = ViewBindings.findChildViewById(rootView, id);
      if (btnCalculate == null) {
        break missingId;
      }

      id = R.id.check_random;
      CheckBox checkRandom = ViewBindings.findChildViewById(rootView, id);
      if (checkRandom == null) {
        break missingId;
      }

      id = R.id.check_shock;
      CheckBox checkShock = ViewBindings.findChildViewById(rootView, id);
      if (checkShock == null) {
        break missingId;
      }

      id = R.id.check_sine;
      CheckBox checkSine = ViewBindings.findChildViewById(rootView, id);
      if (checkSine == null) {
        break missingId;
      }

      id = R.id.edit_part_mass;
      EditText editPartMass = ViewBindings.findChildViewById(rootView, id);
      if (editPartMass == null) {
        break missingId;
      }

      id = R.id.edit_table_mass;
      EditText editTableMass = ViewBindings.findChildViewById(rootView, id);
      if (editTableMass == null) {
        break missingId;
      }

      id = R.id.force_need_result;
      TextView forceNeedResult = ViewBindings.findChildViewById(rootView, id);
      if (forceNeedResult == null) {
        break missingId;
      }

      id = R.id.forceT;
      TextView forceT = ViewBindings.findChildViewById(rootView, id);
      if (forceT == null) {
        break missingId;
      }

      id = R.id.part_massT;
      TextView partMassT = ViewBindings.findChildViewById(rootView, id);
      if (partMassT == null) {
        break missingId;
      }

      id = R.id.random_setting;
      // The found view is cast to ImageView on assignment. A different widget under random_setting
      // throws ClassCastException, while an absent one yields null and the missing-ID error.
      ImageView randomSetting = ViewBindings.findChildViewById(rootView, id);
      if (randomSetting == null) {
        break missingId;
      }

      id = R.id.shock_setting;
      ImageView shockSetting = ViewBindings.findChildViewById(rootView, id);
      if (shockSetting == null) {
        break missingId;
      }

      id = R.id.sine_setting;
      ImageView sineSetting = ViewBindings.findChildViewById(rootView, id);
      if (sineSetting == null) {
        break missingId;
      }

      id = R.id.table_massT;
      TextView tableMassT = ViewBindings.findChildViewById(rootView, id);
      if (tableMassT == null) {
        break missingId;
      }

      id = R.id.test_random;
      TextView testRandom = ViewBindings.findChildViewById(rootView, id);
      if (testRandom == null) {
        break missingId;
      }

      id = R.id.test_shock;
      TextView testShock = ViewBindings.findChildViewById(rootView, id);
      if (testShock == null) {
        break missingId;
      }

      id = R.id.test_sine;
      TextView testSine = ViewBindings.findChildViewById(rootView, id);
      if (testSine == null) {
        break missingId;
      }

      // The ScrollView cast happens only here, after all sixteen children are found. Argument
      // order must follow the constructor, since many adjacent parameters share a type and a swap
      // would still compile.
      return new FragmentCalcPushpowerBinding((ScrollView) rootView, btnCalculate, checkRandom,
          checkShock, checkSine, editPartMass, editTableMass, forceNeedResult, forceT, partMassT,
          randomSetting, shockSetting, sineSetting, tableMassT, testRandom, testShock, testSine);
    }
    // Reached only via break. The numeric ID is turned into its resource name so the
    // NullPointerException message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
