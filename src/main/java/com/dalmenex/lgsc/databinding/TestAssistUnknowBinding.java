/*
 * Connects the test_assist_unknow layout to typed fields. The inflate methods build the view tree
 * and then call bind, which looks up each required child by resource ID and passes them, with the
 * root, to the private constructor. The lookups run in a fixed order and stop at the first child
 * that is not found. That child is reported by resource name in a NullPointerException, so a
 * returned binding holds a non-null reference in every field.
 */
package com.dalmenex.lgsc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmenex.lgsc.R;

/**
 * View binding for the test_assist_unknow layout.
 */
public final class TestAssistUnknowBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot; bind fills it by casting the view it is
     * given to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Child references, each found by bind under the resource ID of the same name and checked for
     * null before construction.
     */
    @NonNull
    public final ConstraintLayout constraintLayout2;
    @NonNull
    public final TableLayout tableLayout3;
    @NonNull
    public final TextView textView26;
    @NonNull
    public final TextView textViewAt;
    @NonNull
    public final TextView tvDaqStatus;
    @NonNull
    public final TextView tvTestTitle;
    @NonNull
    public final TextView tvUpdateAt;

    /**
     * Reached only from bind, after every child lookup has succeeded.
     */
    private TestAssistUnknowBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout constraintLayout2,
            @NonNull TableLayout tableLayout3,
            @NonNull TextView textView26,
            @NonNull TextView textViewAt,
            @NonNull TextView tvDaqStatus,
            @NonNull TextView tvTestTitle,
            @NonNull TextView tvUpdateAt) {
        this.rootView = rootView;
        this.constraintLayout2 = constraintLayout2;
        this.tableLayout3 = tableLayout3;
        this.textView26 = textView26;
        this.textViewAt = textViewAt;
        this.tvDaqStatus = tvDaqStatus;
        this.tvTestTitle = tvTestTitle;
        this.tvUpdateAt = tvUpdateAt;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is left detached and the caller must add getRoot to a
     * hierarchy itself.
     */
    @NonNull
    public static TestAssistUnknowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TestAssistUnknowBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed with attach set to false so it can shape the root's layout
        // parameters without adding the root. The root is then added here only when attachToParent
        // is true, so a true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.test_assist_unknow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TestAssistUnknowBinding bind(@NonNull View rootView) {
        // id holds the ID currently being looked up. When a lookup returns null, control falls
        // through to the error path with that ID still set.
        int id = R.id.constraintLayout2;
        ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, R.id.constraintLayout2);
        if (constraintLayout2 != null) {
            id = R.id.tableLayout3;
            TableLayout tableLayout3 = ViewBindings.findChildViewById(rootView, R.id.tableLayout3);
            if (tableLayout3 != null) {
                id = R.id.textView26;
                TextView textView26 = ViewBindings.findChildViewById(rootView, R.id.textView26);
                if (textView26 != null) {
                    id = R.id.textViewAt;
                    TextView textViewAt = ViewBindings.findChildViewById(rootView, R.id.textViewAt);
                    if (textViewAt != null) {
                        id = R.id.tvDaqStatus;
                        TextView tvDaqStatus = ViewBindings.findChildViewById(rootView, R.id.tvDaqStatus);
                        if (tvDaqStatus != null) {
                            id = R.id.tvTestTitle;
                            TextView tvTestTitle = ViewBindings.findChildViewById(rootView, R.id.tvTestTitle);
                            if (tvTestTitle != null) {
                                id = R.id.tvUpdateAt;
                                TextView tvUpdateAt = ViewBindings.findChildViewById(rootView, R.id.tvUpdateAt);
                                if (tvUpdateAt != null) {
                                    // Reached only when all seven child lookups succeed. The cast
                                    // throws ClassCastException if rootView is not a
                                    // ConstraintLayout.
                                    return new TestAssistUnknowBinding(
                                            (ConstraintLayout) rootView,
                                            constraintLayout2,
                                            tableLayout3,
                                            textView26,
                                            textViewAt,
                                            tvDaqStatus,
                                            tvTestTitle,
                                            tvUpdateAt);
                                }
                            }
                        }
                    }
                }
            }
        }

        // For example, if tvDaqStatus is absent, id was set to R.id.tvDaqStatus just before its
        // lookup, so the message ends with that ID's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
