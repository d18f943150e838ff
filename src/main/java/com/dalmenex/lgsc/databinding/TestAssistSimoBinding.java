/*
 * Binds R.layout.test_assist_simo, a ConstraintLayout root holding six buttons, two TableLayouts,
 * a nested ConstraintLayout, a SignalWavView and eleven TextViews. Both inflate overloads hand the
 * created tree to bind. bind looks up the twenty-one children in a fixed order and passes them,
 * with the root, to the private constructor, so each field of a returned binding is non-null. The
 * class keeps no other state and attaches no listeners.
 */
package com.dalmenex.lgsc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmenex.lgsc.R;
import com.dalmenex.lgsc.SignalWavView;

/**
 * 通道组信息的Binding控制
 * 布局文件：test_assist_simo.xml
 */
public final class TestAssistSimoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Five of the six button fields are Button and btnSelectSignal alone is an ImageButton, so
   * changing a button's kind in the layout also requires changing the field type.
   */
  @NonNull
  public final Button btnLockGroup;

  @NonNull
  public final Button btnNextGroup;

  @NonNull
  public final Button btnPreviousGroup;

  @NonNull
  public final Button btnRestGroup;

  @NonNull
  public final ImageButton btnSelectSignal;

  @NonNull
  public final Button btnUndoLastAvg;

  /**
   * The nested ConstraintLayout shares its id with the ones in TdaGroupListEmptyBinding and
   * TdaGroupListNormalBinding; each binding searches only its own tree, so the shared id does not
   * mix them up.
   */
  @NonNull
  public final ConstraintLayout constraintLayout2;

  /**
   * The field name drops the underscore of its id, R.id.indicator_name, and signalView likewise
   * comes from R.id.signal_view, which matters when searching the layout for these views.
   */
  @NonNull
  public final TextView indicatorName;

  /**
   * Typed as the project's SignalWavView, so the layout must declare that class for
   * R.id.signal_view; a plain View with this id would make bind throw ClassCastException.
   */
  @NonNull
  public final SignalWavView signalView;

  @NonNull
  public final TableLayout tableLayout3;

  @NonNull
  public final TableLayout tableLayout4;

  @NonNull
  public final TextView textView26;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView textView38;

  @NonNull
  public final TextView textViewAt;

  @NonNull
  public final TextView tvDaqStatus;

  @NonNull
  public final TextView tvGroupLock;

  @NonNull
  public final TextView tvScheduleAverage;

  @NonNull
  public final TextView tvScheduleCurGroup;

  @NonNull
  public final TextView tvTestTitle;

  @NonNull
  public final TextView tvUpdateAt;

  /**
   * Private so that bind, which has already checked every view for null, is the only way to create
   * an instance.
   */
  private TestAssistSimoBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLockGroup,
      @NonNull Button btnNextGroup, @NonNull Button btnPreviousGroup, @NonNull Button btnRestGroup,
      @NonNull ImageButton btnSelectSignal, @NonNull Button btnUndoLastAvg,
      @NonNull ConstraintLayout constraintLayout2, @NonNull TextView indicatorName,
      @NonNull SignalWavView signalView, @NonNull TableLayout tableLayout3,
      @NonNull TableLayout tableLayout4, @NonNull TextView textView26,
      @NonNull TextView textView28, @NonNull TextView textView38, @NonNull TextView textViewAt,
      @NonNull TextView tvDaqStatus, @NonNull TextView tvGroupLock,
      @NonNull TextView tvScheduleAverage, @NonNull TextView tvScheduleCurGroup,
      @NonNull TextView tvTestTitle, @NonNull TextView tvUpdateAt) {
    this.rootView = rootView;
    this.btnLockGroup = btnLockGroup;
    this.btnNextGroup = btnNextGroup;
    this.btnPreviousGroup = btnPreviousGroup;
    this.btnRestGroup = btnRestGroup;
    this.btnSelectSignal = btnSelectSignal;
    this.btnUndoLastAvg = btnUndoLastAvg;
    this.constraintLayout2 = constraintLayout2;
    this.indicatorName = indicatorName;
    this.signalView = signalView;
    this.tableLayout3 = tableLayout3;
    this.tableLayout4 = tableLayout4;
    this.textView26 = textView26;
    this.textView28 = textView28;
    this.textView38 = textView38;
    this.textViewAt = textViewAt;
    this.tvDaqStatus = tvDaqStatus;
    this.tvGroupLock = tvGroupLock;
    this.tvScheduleAverage = tvScheduleAverage;
    this.tvScheduleCurGroup = tvScheduleCurGroup;
    this.tvTestTitle = tvTestTitle;
    this.tvUpdateAt = tvUpdateAt;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestAssistSimoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout_ attributes on the root are not applied; use the other
    // overload when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestAssistSimoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call and done by the branch below, so a null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.test_assist_simo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestAssistSimoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step sets id before searching, so when a lookup returns null the break carries that id
    // out of the block, and views later in the order are not searched.
    missingId: {
      id = R.id.btnLockGroup;
      Button btnLockGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnLockGroup == null) {
        break missingId;
      }

      id = R.id.btnNextGroup;
      Button btnNextGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnNextGroup == null) {
        break missingId;
      }

      id = R.id.btnPreviousGroup;
      Button btnPreviousGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnPreviousGroup == null) {
        break missingId;
      }

      id = R.id.btnRestGroup;
      Button btnRestGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnRestGroup == null) {
        break missingId;
      }

      id = R.id.btnSelectSignal;
      ImageButton btnSelectSignal = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectSignal == null) {
        break missingId;
      }

      id = R.id.btnUndoLastAvg;
      Button btnUndoLastAvg = ViewBindings.findChildViewById(rootView, id);
      if (btnUndoLastAvg == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.indicator_name;
      TextView indicatorName = ViewBindings.findChildViewById(rootView, id);
      if (indicatorName == null) {
        break missingId;
      }

      id = R.id.signal_view;
      SignalWavView signalView = ViewBindings.findChildViewById(rootView, id);
      if (signalView == null) {
        break missingId;
      }

      id = R.id.tableLayout3;
      TableLayout tableLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (tableLayout3 == null) {
        break missingId;
      }

      id = R.id.tableLayout4;
      TableLayout tableLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (tableLayout4 == null) {
        break missingId;
      }

      id = R.id.textView26;
      TextView textView26 = ViewBindings.findChildViewById(rootView, id);
      if (textView26 == null) {
        break missingId;
      }

      id = R.id.textView28;
      TextView textView28 = ViewBindings.findChildViewById(rootView, id);
      if (textView28 == null) {
        break missingId;
      }

      id = R.id.textView38;
      TextView textView38 = ViewBindings.findChildViewById(rootView, id);
      if (textView38 == null) {
        break missingId;
      }

      id = R.id.textViewAt;
      TextView textViewAt = ViewBindings.findChildViewById(rootView, id);
      if (textViewAt == null) {
        break missingId;
      }

      id = R.id.tvDaqStatus;
      TextView tvDaqStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDaqStatus == null) {
        break missingId;
      }

      id = R.id.tvGroupLock;
      TextView tvGroupLock = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupLock == null) {
        break missingId;
      }

      id = R.id.tvScheduleAverage;
      TextView tvScheduleAverage = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleAverage == null) {
        break missingId;
      }

      id = R.id.tvScheduleCurGroup;
      TextView tvScheduleCurGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleCurGroup == null) {
        break missingId;
      }

      id = R.id.tvTestTitle;
      TextView tvTestTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTestTitle == null) {
        break missingId;
      }

      id = R.id.tvUpdateAt;
      TextView tvUpdateAt = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateAt == null) {
        break missingId;
      }

      // Arguments follow the alphabetical id order used by the lookups and the constructor. Many
      // parameters share the type TextView, so swapping two of them would still compile but store
      // the wrong views in those fields.
      return new TestAssistSimoBinding((ConstraintLayout) rootView, btnLockGroup, btnNextGroup,
          btnPreviousGroup, btnRestGroup, btnSelectSignal, btnUndoLastAvg, constraintLayout2,
          indicatorName, signalView, tableLayout3, tableLayout4, textView26, textView28, textView38,
          textViewAt, tvDaqStatus, tvGroupLock, tvScheduleAverage, tvScheduleCurGroup, tvTestTitle,
          tvUpdateAt);
    }
    // For example, with every view present except tvGroupLock, the first sixteen lookups succeed
    // and id ends as R.id.tvGroupLock, so getResourceName yields a name ending in
    // ":id/tvGroupLock" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
