/*
 * Binds the fragment_about layout, a ConstraintLayout root with seventeen required descendants.
 * These include seven ConstraintLayout items, several TextViews, a ScrollView, a LinearLayout, an
 * ImageView and a ProgressBar. inflate builds the tree, optionally adds it to a parent, and passes
 * the root to bind. bind resolves the seventeen ids one after another and stops at the first
 * missing one, throwing with its resource name. On success, the fields give direct typed access to
 * every one of these views.
 */
package com.dalmenex.lgsc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmenex.lgsc.R;

public final class FragmentAboutBinding implements ViewBinding {
  /**
   * Root of the fragment's layout; getRoot returns this same instance on every call.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aboutVersion;

  @NonNull
  public final ImageView imageView3;

  /**
   * The item* fields are typed as ConstraintLayout, so the views with these ids must be
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout itemCheckUpdate;

  @NonNull
  public final ConstraintLayout itemEmail;

  @NonNull
  public final ConstraintLayout itemPhone;

  @NonNull
  public final ConstraintLayout itemShare;

  @NonNull
  public final ConstraintLayout itemShareWith;

  @NonNull
  public final ConstraintLayout itemUpdates;

  @NonNull
  public final ConstraintLayout itemWeb;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textViewPrivacy;

  @NonNull
  public final TextView tvCopyright;

  @NonNull
  public final TextView tvUseragreement;

  /**
   * Private; only bind calls it, and only once all seventeen lookups have returned non-null.
   */
  private FragmentAboutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView aboutVersion,
      @NonNull ImageView imageView3, @NonNull ConstraintLayout itemCheckUpdate,
      @NonNull ConstraintLayout itemEmail, @NonNull ConstraintLayout itemPhone,
      @NonNull ConstraintLayout itemShare, @NonNull ConstraintLayout itemShareWith,
      @NonNull ConstraintLayout itemUpdates, @NonNull ConstraintLayout itemWeb,
      @NonNull LinearLayout linearLayout3, @NonNull ProgressBar progressBar,
      @NonNull ScrollView scrollView2, @NonNull TextView textView16, @NonNull TextView textView17,
      @NonNull TextView textViewPrivacy, @NonNull TextView tvCopyright,
      @NonNull TextView tvUseragreement) {
    this.rootView = rootView;
    this.aboutVersion = aboutVersion;
    this.imageView3 = imageView3;
    this.itemCheckUpdate = itemCheckUpdate;
    this.itemEmail = itemEmail;
    this.itemPhone = itemPhone;
    this.itemShare = itemShare;
    this.itemShareWith = itemShareWith;
    this.itemUpdates = itemUpdates;
    this.itemWeb = itemWeb;
    this.linearLayout3 = linearLayout3;
    this.progressBar = progressBar;
    this.scrollView2 = scrollView2;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.textViewPrivacy = textViewPrivacy;
    this.tvCopyright = tvCopyright;
    this.tvUseragreement = tvUseragreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment; the caller is responsible for
    // attaching the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the layout root even when parent is given;
    // parent then only shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      // Seventeen lookups in a fixed order, each overwriting id first. If both itemEmail and
      // tvCopyright are missing, the block exits at itemEmail, so only that one appears in the
      // exception.
      id = R.id.about_version;
      TextView aboutVersion = ViewBindings.findChildViewById(rootView, id);
      if (aboutVersion == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.itemCheckUpdate;
      // findChildViewById returns the view with whatever type the variable has; if the view with
      // this id is not a ConstraintLayout, the assignment throws ClassCastException rather than
      // returning null.
      ConstraintLayout itemCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (itemCheckUpdate == null) {
        break missingId;
      }

      id = R.id.itemEmail;
      ConstraintLayout itemEmail = ViewBindings.findChildViewById(rootView, id);
      if (itemEmail == null) {
        break missingId;
      }

      id = R.id.itemPhone;
      ConstraintLayout itemPhone = ViewBindings.findChildViewById(rootView, id);
      if (itemPhone == null) {
        break missingId;
      }

      id = R.id.itemShare;
      ConstraintLayout itemShare = ViewBindings.findChildViewById(rootView, id);
      if (itemShare == null) {
        break missingId;
      }

      id = R.id.itemShareWith;
      ConstraintLayout itemShareWith = ViewBindings.findChildViewById(rootView, id);
      if (itemShareWith == null) {
        break missingId;
      }

      id = R.id.itemUpdates;
      ConstraintLayout itemUpdates = ViewBindings.findChildViewById(rootView, id);
      if (itemUpdates == null) {
        break missingId;
      }

      id = R.id.itemWeb;
      ConstraintLayout itemWeb = ViewBindings.findChildViewById(rootView, id);
      if (itemWeb == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The search runs under rootView, so views nested inside scrollView2 or the item layouts are
      // found as well as direct children.
      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.textViewPrivacy;
      TextView textViewPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrivacy == null) {
        break missingId;
      }

      id = R.id.tvCopyright;
      TextView tvCopyright = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyright == null) {
        break missingId;
      }

      id = R.id.tvUseragreement;
      TextView tvUseragreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUseragreement == null) {
        break missingId;
      }

      // All children exist at this point; the root itself must still be a ConstraintLayout, or
      // this cast throws ClassCastException.
      return new FragmentAboutBinding((ConstraintLayout) rootView, aboutVersion, imageView3,
          itemCheckUpdate, itemEmail, itemPhone, itemShare, itemShareWith, itemUpdates, itemWeb,
          linearLayout3, progressBar, scrollView2, textView16, textView17, textViewPrivacy,
          tvCopyright, tvUseragreement);
    }
    // Converts the failing id to its package:type/name form; getResourceName throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException with a message, so callers see the missing view's
    // name rather than a later null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
