/*
 * Binds the fragment_sample_sound layout, whose root is a ScrollView, to four required children: a
 * CPBView, an AudioWavView and two TextViews. Both inflate overloads inflate without attaching and
 * then pass the root to bind. bind looks up each child by id in declaration order and throws on
 * the first missing one, so the binding is built only when all four views are present.
 */
package com.dalmenex.lgsc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmenex.lgsc.AudioWavView;
import com.dalmenex.lgsc.CPBView;
import com.dalmenex.lgsc.R;

public final class FragmentSampleSoundBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Field names follow the layout ids as they stand, so audioWavViewCPB holds a CPBView, not an
   * AudioWavView.
   */
  @NonNull
  public final CPBView audioWavViewCPB;

  @NonNull
  public final AudioWavView audioWavViewSound;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  private FragmentSampleSoundBinding(@NonNull ScrollView rootView,
      @NonNull CPBView audioWavViewCPB, @NonNull AudioWavView audioWavViewSound,
      @NonNull TextView textView7, @NonNull TextView textView8) {
    this.rootView = rootView;
    this.audioWavViewCPB = audioWavViewCPB;
    this.audioWavViewSound = audioWavViewSound;
    this.textView7 = textView7;
    this.textView8 = textView8;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSampleSoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSampleSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; any attaching is done by
    // addView on the next line, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sample_sound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSampleSoundBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is updated before every lookup so the error path reports the view that failed; if only
      // audioWavViewSound were absent, id would be R.id.audioWavViewSound when the block breaks.
      id = R.id.audioWavViewCPB;
      CPBView audioWavViewCPB = ViewBindings.findChildViewById(rootView, id);
      if (audioWavViewCPB == null) {
        break missingId;
      }

      id = R.id.audioWavViewSound;
      AudioWavView audioWavViewSound = ViewBindings.findChildViewById(rootView, id);
      if (audioWavViewSound == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView, otherwise ClassCastException is
      // thrown.
      return new FragmentSampleSoundBinding((ScrollView) rootView, audioWavViewCPB,
          audioWavViewSound, textView7, textView8);
    }
    // Converts the int id held at the break into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
