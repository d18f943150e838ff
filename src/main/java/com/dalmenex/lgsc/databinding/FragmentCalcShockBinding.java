/*
 * Wraps the views of the fragment_calc_shock layout in one typed object for the fragment that uses
 * it. Either inflate overload builds the layout and passes its root to bind; bind can also be
 * called directly on an existing tree. bind looks up each required child in field order and, if
 * one is absent, throws with that view's resource name. Otherwise it hands every view to the
 * private constructor. Along with the framework widgets, the object holds one TargetSpectralView,
 * which is found the same way.
 */
package com.dalmenex.lgsc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmenex.lgsc.R;
import com.dalmenex.lgsc.TargetSpectralView;

/**
 * Instances are immutable and exist only after bind has found every view, so no public field is
 * ever null.
 */
public final class FragmentCalcShockBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final Button btnCalculate;

    @NonNull
    public final EditText editCompBack;

    @NonNull
    public final EditText editCompFront;

    @NonNull
    public final EditText editPulseMag;

    @NonNull
    public final EditText editPulseWidth;

    @NonNull
    public final TextView labelPulseWidth;

    @NonNull
    public final EditText pulseSlopeLeft;

    @NonNull
    public final EditText pulseSlopeRight;

    /**
     * The only app-defined view type in this binding. The element with id shock_wave must be a
     * TargetSpectralView or a subclass of it, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final TargetSpectralView shockWave;

    @NonNull
    public final Spinner spinnerCompPulse;

    @NonNull
    public final Spinner spinnerCompType;

    @NonNull
    public final Spinner spinnerDisplace;

    @NonNull
    public final Spinner spinnerPulseType;

    @NonNull
    public final Spinner spinnerSpectral;

    @NonNull
    public final TextView targetAccPeak;

    @NonNull
    public final TextView targetDisPeakNegative;

    @NonNull
    public final TextView targetDisPeakPositive;

    @NonNull
    public final TextView targetVelPeak;

    @NonNull
    public final TextView textPulseMag;

    /**
     * Reached only from bind, which passes views in this exact order after checking each one for
     * null.
     */
    private FragmentCalcShockBinding(@NonNull ScrollView rootView, @NonNull Button btnCalculate,
            @NonNull EditText editCompBack, @NonNull EditText editCompFront,
            @NonNull EditText editPulseMag, @NonNull EditText editPulseWidth,
            @NonNull TextView labelPulseWidth, @NonNull EditText pulseSlopeLeft,
            @NonNull EditText pulseSlopeRight, @NonNull TargetSpectralView shockWave,
            @NonNull Spinner spinnerCompPulse, @NonNull Spinner spinnerCompType,
            @NonNull Spinner spinnerDisplace, @NonNull Spinner spinnerPulseType,
            @NonNull Spinner spinnerSpectral, @NonNull TextView targetAccPeak,
            @NonNull TextView targetDisPeakNegative, @NonNull TextView targetDisPeakPositive,
            @NonNull TextView targetVelPeak, @NonNull TextView textPulseMag) {
        this.rootView = rootView;
        this.btnCalculate = btnCalculate;
        this.editCompBack = editCompBack;
        this.editCompFront = editCompFront;
        this.editPulseMag = editPulseMag;
        this.editPulseWidth = editPulseWidth;
        this.labelPulseWidth = labelPulseWidth;
        this.pulseSlopeLeft = pulseSlopeLeft;
        this.pulseSlopeRight = pulseSlopeRight;
        this.shockWave = shockWave;
        this.spinnerCompPulse = spinnerCompPulse;
        this.spinnerCompType = spinnerCompType;
        this.spinnerDisplace = spinnerDisplace;
        this.spinnerPulseType = spinnerPulseType;
        this.spinnerSpectral = spinnerSpectral;
        this.targetAccPeak = targetAccPeak;
        this.targetDisPeakNegative = targetDisPeakNegative;
        this.targetDisPeakPositive = targetDisPeakPositive;
        this.targetVelPeak = targetVelPeak;
        this.textPulseMag = textPulseMag;
    }

    /**
     * Returns the ScrollView that bind cast the root to, the same one on every call.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Shortcut for a layout with no parent and no attaching.
     */
    @NonNull
    public static FragmentCalcShockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCalcShockBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value the inflated root rather than the parent, which
        // bind needs for its cast and its searches.
        View root = inflater.inflate(R.layout.fragment_calc_shock, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches rootView's descendants for each of the nineteen required children in turn; a null
     * result from ViewBindings.findChildViewById ends the search at once.
     */
    @NonNull
    public static FragmentCalcShockBinding bind(@NonNull View rootView) {
        // Any missing view leaves the block with its id set, for the error message below.
        int id;
        missingId: {
            // id always holds the view currently being tried. For example, if edit_comp_front is
            // absent, btn_calculate and edit_comp_back are found, id is set to
            // R.id.edit_comp_front, and the break carries that value to the error code.
            id = R.id.btn_calculate;
            Button btnCalculate = ViewBindings.findChildViewById(rootView, id);
            if (btnCalculate == null) {
                break missingId;
            }

            id = R.id.edit_comp_back;
            EditText editCompBack = ViewBindings.findChildViewById(rootView, id);
            if (editCompBack == null) {
                break missingId;
            }

            id = R.id.edit_comp_front;
            EditText editCompFront = ViewBindings.findChildViewById(rootView, id);
            if (editCompFront == null) {
                break missingId;
            }

            id = R.id.edit_pulse_mag;
            EditText editPulseMag = ViewBindings.findChildViewById(rootView, id);
            if (editPulseMag == null) {
                break missingId;
            }

            id = R.id.edit_pulse_width;
            EditText editPulseWidth = ViewBindings.findChildViewById(rootView, id);
            if (editPulseWidth == null) {
                break missingId;
            }

            id = R.id.label_pulse_width;
            TextView labelPulseWidth = ViewBindings.findChildViewById(rootView, id);
            if (labelPulseWidth == null) {
                break missingId;
            }

            id = R.id.pulse_slope_left;
            EditText pulseSlopeLeft = ViewBindings.findChildViewById(rootView, id);
            if (pulseSlopeLeft == null) {
                break missingId;
            }

            id = R.id.pulse_slope_right;
            EditText pulseSlopeRight = ViewBindings.findChildViewById(rootView, id);
            if (pulseSlopeRight == null) {
                break missingId;
            }

            id = R.id.shock_wave;
            TargetSpectralView shockWave = ViewBindings.findChildViewById(rootView, id);
            if (shockWave == null) {
                break missingId;
            }

            id = R.id.spinner_comp_pulse;
            Spinner spinnerCompPulse = ViewBindings.findChildViewById(rootView, id);
            if (spinnerCompPulse == null) {
                break missingId;
            }

            id = R.id.spinner_comp_type;
            Spinner spinnerCompType = ViewBindings.findChildViewById(rootView, id);
            if (spinnerCompType == null) {
                break missingId;
            }

            id = R.id.spinner_displace;
            Spinner spinnerDisplace = ViewBindings.findChildViewById(rootView, id);
            if (spinnerDisplace == null) {
                break missingId;
            }

            id = R.id.spinner_pulse_type;
            Spinner spinnerPulseType = ViewBindings.findChildViewById(rootView, id);
            if (spinnerPulseType == null) {
                break missingId;
            }

            id = R.id.spinner_spectral;
            Spinner spinnerSpectral = ViewBindings.findChildViewById(rootView, id);
            if (spinnerSpectral == null) {
                break missingId;
            }

            id = R.id.target_acc_peak;
            TextView targetAccPeak = ViewBindings.findChildViewById(rootView, id);
            if (targetAccPeak == null) {
                break missingId;
            }

            id = R.id.target_dis_peak_negative;
            TextView targetDisPeakNegative = ViewBindings.findChildViewById(rootView, id);
            if (targetDisPeakNegative == null) {
                break missingId;
            }

            id = R.id.target_dis_peak_positive;
            TextView targetDisPeakPositive = ViewBindings.findChildViewById(rootView, id);
            if (targetDisPeakPositive == null) {
                break missingId;
            }

            id = R.id.target_vel_peak;
            TextView targetVelPeak = ViewBindings.findChildViewById(rootView, id);
            if (targetVelPeak == null) {
                break missingId;
            }

            id = R.id.text_pulse_mag;
            TextView textPulseMag = ViewBindings.findChildViewById(rootView, id);
            if (textPulseMag == null) {
                break missingId;
            }

            // Reached only after every lookup returned non-null; the cast requires the view passed
            // to bind to be a ScrollView.
            return new FragmentCalcShockBinding((ScrollView) rootView, btnCalculate, editCompBack,
                    editCompFront, editPulseMag, editPulseWidth, labelPulseWidth, pulseSlopeLeft,
                    pulseSlopeRight, shockWave, spinnerCompPulse, spinnerCompType, spinnerDisplace,
                    spinnerPulseType, spinnerSpectral, targetAccPeak, targetDisPeakNegative,
                    targetDisPeakPositive, targetVelPeak, textPulseMag);
        }
        // Builds the error from the first missing view's resource name; any later views are not
        // checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
