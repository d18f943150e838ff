/*
 * Wraps the views of the fragment_calc_shaker layout in one object, so callers can use typed
 * fields instead of looking each view up by id. Control enters through either inflate overload,
 * which builds the layout and hands its root to bind, or straight through bind with a view tree
 * that already exists. bind looks up every required child in a fixed order and stops at the first
 * one that is absent. It then reports that view's id in a NullPointerException. If all are found,
 * bind passes them to the private constructor, and the binding holds them for as long as the
 * caller keeps it.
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
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmenex.lgsc.R;

/**
 * Immutable holder of view references: every field is final and set only by the private
 * constructor, so bind is the only way to get an instance with views in it.
 */
public final class FragmentCalcShakerBinding implements ViewBinding {
    /**
     * The inflated layout's root, kept private and handed out through getRoot; bind casts it to
     * ScrollView, so the layout's outermost element must be one.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Each public field refers to a descendant of rootView that bind found by the layout id
     * spelled like the field, for example check_slip_table for checkSlipTable and forceT for
     * forceT. Because bind builds an instance only when every lookup succeeds, none of these
     * fields is null.
     */
    @NonNull
    public final Button btnCalculate;

    @NonNull
    public final CheckBox checkExpander;

    @NonNull
    public final CheckBox checkRandom;

    @NonNull
    public final CheckBox checkShock;

    @NonNull
    public final CheckBox checkSine;

    @NonNull
    public final CheckBox checkSlipTable;

    @NonNull
    public final EditText editDimensionHeight;

    @NonNull
    public final EditText editDimensionWidth;

    @NonNull
    public final EditText editPartMass;

    @NonNull
    public final TextView expanderParams;

    @NonNull
    public final TextView expanderResult;

    @NonNull
    public final ImageView expanderSetting;

    @NonNull
    public final TextView forceNeedResult;

    @NonNull
    public final TextView forceT;

    @NonNull
    public final TextView massResult;

    @NonNull
    public final TextView massT;

    @NonNull
    public final TextView maxAcc;

    @NonNull
    public final TextView maxAccT;

    @NonNull
    public final TextView maxDis;

    @NonNull
    public final TextView maxDisT;

    @NonNull
    public final TextView maxForce;

    @NonNull
    public final TextView maxForceT;

    @NonNull
    public final TextView maxLoad;

    @NonNull
    public final TextView maxLoadT;

    @NonNull
    public final TextView maxVel;

    @NonNull
    public final TextView maxVelT;

    @NonNull
    public final TextView partMassT;

    @NonNull
    public final ImageView randomSetting;

    @NonNull
    public final ImageView shockSetting;

    @NonNull
    public final ImageView sineSetting;

    @NonNull
    public final TextView slipTableParam;

    /**
     * The id behind this field is slipTable_result, which mixes camel case with an underscore
     * unlike its neighbours, so a rename in the layout must keep that exact spelling.
     */
    @NonNull
    public final TextView slipTableResult;

    @NonNull
    public final ImageView slipTableSetting;

    @NonNull
    public final Spinner spinnerManufacture;

    @NonNull
    public final Spinner spinnerShakers;

    @NonNull
    public final TextView testRandom;

    @NonNull
    public final TextView testShock;

    @NonNull
    public final TextView testSine;

    @NonNull
    public final TextView tvDimension;

    @NonNull
    public final TextView tvSettings;

    /**
     * Private so that instances only come from bind, which has already checked that no argument is
     * null; parameter order matches the order in which bind finds the views.
     */
    private FragmentCalcShakerBinding(@NonNull ScrollView rootView, @NonNull Button btnCalculate,
            @NonNull CheckBox checkExpander, @NonNull CheckBox checkRandom, @NonNull CheckBox checkShock,
            @NonNull CheckBox checkSine, @NonNull CheckBox checkSlipTable,
            @NonNull EditText editDimensionHeight, @NonNull EditText editDimensionWidth,
            @NonNull EditText editPartMass, @NonNull TextView expanderParams,
            @NonNull TextView expanderResult, @NonNull ImageView expanderSetting,
            @NonNull TextView forceNeedResult, @NonNull TextView forceT, @NonNull TextView massResult,
            @NonNull TextView massT, @NonNull TextView maxAcc, @NonNull TextView maxAccT,
            @NonNull TextView maxDis, @NonNull TextView maxDisT, @NonNull TextView maxForce,
            @NonNull TextView maxForceT, @NonNull TextView maxLoad, @NonNull TextView maxLoadT,
            @NonNull TextView maxVel, @NonNull TextView maxVelT, @NonNull TextView partMassT,
            @NonNull ImageView randomSetting, @NonNull ImageView shockSetting,
            @NonNull ImageView sineSetting, @NonNull TextView slipTableParam,
            @NonNull TextView slipTableResult, @NonNull ImageView slipTableSetting,
            @NonNull Spinner spinnerManufacture, @NonNull Spinner spinnerShakers,
            @NonNull TextView testRandom, @NonNull TextView testShock, @NonNull TextView testSine,
            @NonNull TextView tvDimension, @NonNull TextView tvSettings) {
        // Plain assignments with no checks of their own; the @NonNull promises rest entirely on
        // bind.
        this.rootView = rootView;
        this.btnCalculate = btnCalculate;
        this.checkExpander = checkExpander;
        this.checkRandom = checkRandom;
        this.checkShock = checkShock;
        this.checkSine = checkSine;
        this.checkSlipTable = checkSlipTable;
        this.editDimensionHeight = editDimensionHeight;
        this.editDimensionWidth = editDimensionWidth;
        this.editPartMass = editPartMass;
        this.expanderParams = expanderParams;
        this.expanderResult = expanderResult;
        this.expanderSetting = expanderSetting;
        this.forceNeedResult = forceNeedResult;
        this.forceT = forceT;
        this.massResult = massResult;
        this.massT = massT;
        this.maxAcc = maxAcc;
        this.maxAccT = maxAccT;
        this.maxDis = maxDis;
        this.maxDisT = maxDisT;
        this.maxForce = maxForce;
        this.maxForceT = maxForceT;
        this.maxLoad = maxLoad;
        this.maxLoadT = maxLoadT;
        this.maxVel = maxVel;
        this.maxVelT = maxVelT;
        this.partMassT = partMassT;
        this.randomSetting = randomSetting;
        this.shockSetting = shockSetting;
        this.sineSetting = sineSetting;
        this.slipTableParam = slipTableParam;
        this.slipTableResult = slipTableResult;
        this.slipTableSetting = slipTableSetting;
        this.spinnerManufacture = spinnerManufacture;
        this.spinnerShakers = spinnerShakers;
        this.testRandom = testRandom;
        this.testShock = testShock;
        this.testSine = testSine;
        this.tvDimension = tvDimension;
        this.tvSettings = tvSettings;
    }

    /**
     * Satisfies ViewBinding by returning the same ScrollView on every call, typed narrower than
     * View so callers need no cast.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Builds a detached layout: passes a null parent and false, so the root is neither attached
     * nor given layout params from any parent.
     */
    @NonNull
    public static FragmentCalcShakerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and binds it; attachToParent only chooses whether the new root is also
     * added to parent afterwards.
     */
    @NonNull
    public static FragmentCalcShakerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false here. With true, LayoutInflater returns the parent instead of the
        // inflated root, and bind would then cast and search the wrong view. A non-null parent
        // still lets the inflater build layout params for the root.
        View root = inflater.inflate(R.layout.fragment_calc_shaker, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attach, so the returned object refers to the same root that
        // now sits in parent.
        return bind(root);
    }

    /**
     * Checks the required views one at a time against rootView's descendants and returns a filled
     * binding, or throws if any is absent. ViewBindings.findChildViewById gives null when no view
     * with the id is found, and each null is the signal to stop.
     */
    @NonNull
    public static FragmentCalcShakerBinding bind(@NonNull View rootView) {
        // Any missing view leaves the block with its id set, for the error message below.
        int id;
        // A labelled block lets any failed lookup jump straight to the error code with a single
        // break. The return at the end of the block is reached only when all forty lookups
        // succeed.
        missingId: {
            // Because id is reassigned before each lookup, it always names the view being tried.
            // For example, if check_random is absent, the lookups for btn_calculate and
            // check_expander succeed, id becomes R.id.check_random, and the break leaves it with
            // that value.
            id = R.id.btn_calculate;
            Button btnCalculate = ViewBindings.findChildViewById(rootView, id);
            if (btnCalculate == null) {
                break missingId;
            }

            id = R.id.check_expander;
            CheckBox checkExpander = ViewBindings.findChildViewById(rootView, id);
            if (checkExpander == null) {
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

            id = R.id.check_slip_table;
            CheckBox checkSlipTable = ViewBindings.findChildViewById(rootView, id);
            if (checkSlipTable == null) {
                break missingId;
            }

            id = R.id.edit_dimension_height;
            EditText editDimensionHeight = ViewBindings.findChildViewById(rootView, id);
            if (editDimensionHeight == null) {
                break missingId;
            }

            id = R.id.edit_dimension_width;
            EditText editDimensionWidth = ViewBindings.findChildViewById(rootView, id);
            if (editDimensionWidth == null) {
                break missingId;
            }

            id = R.id.edit_part_mass;
            EditText editPartMass = ViewBindings.findChildViewById(rootView, id);
            if (editPartMass == null) {
                break missingId;
            }

            id = R.id.expander_params;
            TextView expanderParams = ViewBindings.findChildViewById(rootView, id);
            if (expanderParams == null) {
                break missingId;
            }

            id = R.id.expander_result;
            TextView expanderResult = ViewBindings.findChildViewById(rootView, id);
            if (expanderResult == null) {
                break missingId;
            }

            id = R.id.expander_setting;
            ImageView expanderSetting = ViewBindings.findChildViewById(rootView, id);
            if (expanderSetting == null) {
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

            id = R.id.mass_result;
            TextView massResult = ViewBindings.findChildViewById(rootView, id);
            if (massResult == null) {
                break missingId;
            }

            id = R.id.massT;
            TextView massT = ViewBindings.findChildViewById(rootView, id);
            if (massT == null) {
                break missingId;
            }

            id = R.id.maxAcc;
            TextView maxAcc = ViewBindings.findChildViewById(rootView, id);
            if (maxAcc == null) {
                break missingId;
            }

            id = R.id.maxAccT;
            TextView maxAccT = ViewBindings.findChildViewById(rootView, id);
            if (maxAccT == null) {
                break missingId;
            }

            id = R.id.maxDis;
            TextView maxDis = ViewBindings.findChildViewById(rootView, id);
            if (maxDis == null) {
                break missingId;
            }

            id = R.id.maxDisT;
            TextView maxDisT = ViewBindings.findChildViewById(rootView, id);
            if (maxDisT == null) {
                break missingId;
            }

            id = R.id.maxForce;
            TextView maxForce = ViewBindings.findChildViewById(rootView, id);
            if (maxForce == null) {
                break missingId;
            }

            id = R.id.maxForceT;
            TextView maxForceT = ViewBindings.findChildViewById(rootView, id);
            if (maxForceT == null) {
                break missingId;
            }

            id = R.id.maxLoad;
            TextView maxLoad = ViewBindings.findChildViewById(rootView, id);
            if (maxLoad == null) {
                break missingId;
            }

            id = R.id.maxLoadT;
            TextView maxLoadT = ViewBindings.findChildViewById(rootView, id);
            if (maxLoadT == null) {
                break missingId;
            }

            id = R.id.maxVel;
            TextView maxVel = ViewBindings.findChildViewById(rootView, id);
            if (maxVel == null) {
                break missingId;
            }

            id = R.id.maxVelT;
            TextView maxVelT = ViewBindings.findChildViewById(rootView, id);
            if (maxVelT == null) {
                break missingId;
            }

            id = R.id.part_massT;
            TextView partMassT = ViewBindings.findChildViewById(rootView, id);
            if (partMassT == null) {
                break missingId;
            }

            id = R.id.random_setting;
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

            id = R.id.slip_table_param;
            TextView slipTableParam = ViewBindings.findChildViewById(rootView, id);
            if (slipTableParam == null) {
                break missingId;
            }

            id = R.id.slipTable_result;
            TextView slipTableResult = ViewBindings.findChildViewById(rootView, id);
            if (slipTableResult == null) {
                break missingId;
            }

            id = R.id.slip_table_setting;
            ImageView slipTableSetting = ViewBindings.findChildViewById(rootView, id);
            if (slipTableSetting == null) {
                break missingId;
            }

            id = R.id.spinner_manufacture;
            Spinner spinnerManufacture = ViewBindings.findChildViewById(rootView, id);
            if (spinnerManufacture == null) {
                break missingId;
            }

            id = R.id.spinner_shakers;
            Spinner spinnerShakers = ViewBindings.findChildViewById(rootView, id);
            if (spinnerShakers == null) {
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

            id = R.id.tv_dimension;
            TextView tvDimension = ViewBindings.findChildViewById(rootView, id);
            if (tvDimension == null) {
                break missingId;
            }

            id = R.id.tvSettings;
            TextView tvSettings = ViewBindings.findChildViewById(rootView, id);
            if (tvSettings == null) {
                break missingId;
            }

            // The cast requires the view passed to bind to be a ScrollView; any other type throws
            // ClassCastException here, after every child lookup has passed.
            return new FragmentCalcShakerBinding((ScrollView) rootView, btnCalculate, checkExpander,
                    checkRandom, checkShock, checkSine, checkSlipTable, editDimensionHeight,
                    editDimensionWidth, editPartMass, expanderParams, expanderResult,
                    expanderSetting, forceNeedResult, forceT, massResult, massT, maxAcc, maxAccT,
                    maxDis, maxDisT, maxForce, maxForceT, maxLoad, maxLoadT, maxVel, maxVelT,
                    partMassT, randomSetting, shockSetting, sineSetting, slipTableParam,
                    slipTableResult, slipTableSetting, spinnerManufacture, spinnerShakers,
                    testRandom, testShock, testSine, tvDimension, tvSettings);
        }
        // Turns the numeric id of the first missing view into its resource name so that the
        // message is readable; getResourceName throws Resources.NotFoundException if the id is
        // unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing view is reported; others that might also be absent are never
        // looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
