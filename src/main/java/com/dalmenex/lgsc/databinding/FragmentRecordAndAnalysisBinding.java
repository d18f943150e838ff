/*
 * Binds the fragment_record_and_analysis layout: a ConstraintLayout root with thirteen required
 * children. These are two more ConstraintLayouts, a floating action button, four image buttons, a
 * RecyclerViewWithChildScroll, an image view, a LinearLayout and three text views. Every path to
 * an instance runs through bind, which looks up all thirteen in a fixed order and throws on the
 * first absent one, so a returned binding never carries a null field. Ids are matched at any depth
 * below the root, so views nested inside bottorbar or topbar are found as well.
 */
package com.dalmenex.lgsc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dalmenex.lgsc.R;
import com.dalmenex.lgsc.RecyclerViewWithChildScroll;

public final class FragmentRecordAndAnalysisBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottorbar;

  @NonNull
  public final FloatingActionButton faSoundRec;

  @NonNull
  public final ImageButton filelist;

  @NonNull
  public final ImageButton imageAdd;

  @NonNull
  public final ImageButton imageShare;

  @NonNull
  public final ImageButton imageStart;

  @NonNull
  public final RecyclerViewWithChildScroll recMainList;

  @NonNull
  public final ImageView soundRecording;

  @NonNull
  public final LinearLayout soundRecordingView;

  @NonNull
  public final ConstraintLayout topbar;

  @NonNull
  public final TextView tvCurrent;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvSoundRecording;

  /**
   * The private constructor only stores its arguments; bind has already checked each for null and
   * is the only caller.
   */
  private FragmentRecordAndAnalysisBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottorbar, @NonNull FloatingActionButton faSoundRec,
      @NonNull ImageButton filelist, @NonNull ImageButton imageAdd, @NonNull ImageButton imageShare,
      @NonNull ImageButton imageStart, @NonNull RecyclerViewWithChildScroll recMainList,
      @NonNull ImageView soundRecording, @NonNull LinearLayout soundRecordingView,
      @NonNull ConstraintLayout topbar, @NonNull TextView tvCurrent, @NonNull TextView tvProgress,
      @NonNull TextView tvSoundRecording) {
    this.rootView = rootView;
    this.bottorbar = bottorbar;
    this.faSoundRec = faSoundRec;
    this.filelist = filelist;
    this.imageAdd = imageAdd;
    this.imageShare = imageShare;
    this.imageStart = imageStart;
    this.recMainList = recMainList;
    this.soundRecording = soundRecording;
    this.soundRecordingView = soundRecordingView;
    this.topbar = topbar;
    this.tvCurrent = tvCurrent;
    this.tvProgress = tvProgress;
    this.tvSoundRecording = tvSoundRecording;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordAndAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is returned detached and its layout params are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordAndAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind receives the inflated ConstraintLayout instead of the
    // parent; attachToParent true with a null parent fails with NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_record_and_analysis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecordAndAnalysisBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.bottorbar;
      ConstraintLayout bottorbar = ViewBindings.findChildViewById(rootView, id);
      if (bottorbar == null) {
        break missingId;
      }

      id = R.id.fa_sound_rec;
      // FloatingActionButton comes from the Material library; a view under fa_sound_rec of another
      // class throws ClassCastException at this assignment, as does any type mismatch in these
      // lookups.
      FloatingActionButton faSoundRec = ViewBindings.findChildViewById(rootView, id);
      if (faSoundRec == null) {
        break missingId;
      }

      id = R.id.filelist;
      ImageButton filelist = ViewBindings.findChildViewById(rootView, id);
      if (filelist == null) {
        break missingId;
      }

      id = R.id.imageAdd;
      ImageButton imageAdd = ViewBindings.findChildViewById(rootView, id);
      if (imageAdd == null) {
        break missingId;
      }

      id = R.id.imageShare;
      ImageButton imageShare = ViewBindings.findChildViewById(rootView, id);
      if (imageShare == null) {
        break missingId;
      }

      id = R.id.imageStart;
      ImageButton imageStart = ViewBindings.findChildViewById(rootView, id);
      if (imageStart == null) {
        break missingId;
      }

      id = R.id.rec_main_list;
      // This id must resolve to a RecyclerViewWithChildScroll or a subclass of it; a plain
      // RecyclerView under rec_main_list fails the assignment.
      RecyclerViewWithChildScroll recMainList = ViewBindings.findChildViewById(rootView, id);
      if (recMainList == null) {
        break missingId;
      }

      id = R.id.sound_recording;
      ImageView soundRecording = ViewBindings.findChildViewById(rootView, id);
      if (soundRecording == null) {
        break missingId;
      }

      id = R.id.sound_recording_view;
      LinearLayout soundRecordingView = ViewBindings.findChildViewById(rootView, id);
      if (soundRecordingView == null) {
        break missingId;
      }

      id = R.id.topbar;
      ConstraintLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tv_current;
      TextView tvCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrent == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_sound_recording;
      TextView tvSoundRecording = ViewBindings.findChildViewById(rootView, id);
      if (tvSoundRecording == null) {
        break missingId;
      }

      // The root cast requires the layout's top-level view to be a ConstraintLayout, the same
      // class as bottorbar and topbar but a distinct view.
      return new FragmentRecordAndAnalysisBinding((ConstraintLayout) rootView, bottorbar,
          faSoundRec, filelist, imageAdd, imageShare, imageStart, recMainList, soundRecording,
          soundRecordingView, topbar, tvCurrent, tvProgress, tvSoundRecording);
    }
    // id is whichever lookup broke out, e.g. R.id.tv_progress when every lookup up to tv_current
    // succeeds and tv_progress is absent, so tv_sound_recording is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
