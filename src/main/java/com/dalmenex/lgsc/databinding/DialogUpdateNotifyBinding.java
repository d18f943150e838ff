/*
 * Binds the dialog_update_notify layout: a LinearLayout root holding one CheckBox and three
 * TextViews. inflate creates the tree and passes it to bind. bind checks check_ignore_version,
 * tvUpdateLog, update_current and update_new in that order. It either returns the populated
 * binding or throws for the first id not found.
 */
package com.dalmenex.lgsc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmenex.lgsc.R;

public final class DialogUpdateNotifyBinding implements ViewBinding {
  /**
   * Root of the dialog layout, exposed only via getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkIgnoreVersion;

  @NonNull
  public final TextView tvUpdateLog;

  @NonNull
  public final TextView updateCurrent;

  @NonNull
  public final TextView updateNew;

  /**
   * Private; bind supplies all four children after each has been found.
   */
  private DialogUpdateNotifyBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkIgnoreVersion, @NonNull TextView tvUpdateLog,
      @NonNull TextView updateCurrent, @NonNull TextView updateNew) {
    this.rootView = rootView;
    this.checkIgnoreVersion = checkIgnoreVersion;
    this.tvUpdateLog = tvUpdateLog;
    this.updateCurrent = updateCurrent;
    this.updateNew = updateNew;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; attaching, if requested, happens on the
    // next line.
    View root = inflater.inflate(R.layout.dialog_update_notify, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateNotifyBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      // Lookup order matters only for the message: if both the CheckBox and update_new are absent,
      // only check_ignore_version is named.
      id = R.id.check_ignore_version;
      CheckBox checkIgnoreVersion = ViewBindings.findChildViewById(rootView, id);
      if (checkIgnoreVersion == null) {
        break missingId;
      }

      // This id is in camelCase, unlike the others in this layout; the lookup uses it exactly as
      // declared.
      id = R.id.tvUpdateLog;
      TextView tvUpdateLog = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateLog == null) {
        break missingId;
      }

      id = R.id.update_current;
      TextView updateCurrent = ViewBindings.findChildViewById(rootView, id);
      if (updateCurrent == null) {
        break missingId;
      }

      id = R.id.update_new;
      TextView updateNew = ViewBindings.findChildViewById(rootView, id);
      if (updateNew == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails the cast with ClassCastException.
      return new DialogUpdateNotifyBinding((LinearLayout) rootView, checkIgnoreVersion, tvUpdateLog,
          updateCurrent, updateNew);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
