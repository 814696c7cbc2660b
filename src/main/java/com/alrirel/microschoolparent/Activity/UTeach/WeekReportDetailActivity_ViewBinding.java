/*
 * Fills WeekReportDetailActivity's annotated fields with views found by id under a root view, and
 * sends clicks on the three tab views to its onclick. The constructor sets the target's fields and
 * keeps the three clickable views in fields of its own. Later, unbind nulls the target's fields
 * and detaches those listeners. unbind may run only once per binding.
 */
package com.alrirel.microschoolparent.Activity.UTeach;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrirel.microschoolparent.R;

public class WeekReportDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private WeekReportDetailActivity target;

  /**
   * This field and the next two keep the tab views so that unbind can remove the click listeners
   * set on them after the target's fields are nulled.
   */
  private View view7f0802a3;

  private View view7f08009e;

  private View view7f080558;

  @UiThread
  public WeekReportDetailActivity_ViewBinding(WeekReportDetailActivity target) {
    // Searches from the window's decor view, so any view in the activity's content can be found;
    // the activity must have set its content view before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeekReportDetailActivity_ViewBinding(final WeekReportDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception that names the field when the id is missing or
    // the view has another type, so a layout mismatch fails at bind time instead of surfacing
    // later as a null view.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // Found and cast in two steps because the same view also receives a listener; the description
    // names both the field and the method for any error message.
    view = Utils.findRequiredView(source, R.id.preview_before_class_tv, "field 'previewBeforeClassTv' and method 'onclick'");
    target.previewBeforeClassTv = Utils.castView(view, R.id.preview_before_class_tv, "field 'previewBeforeClassTv'", TextView.class);
    view7f0802a3 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-arms, so a rapid
    // double tap calls onclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.classroom_teaching_tv, "field 'classroomTeachingTv' and method 'onclick'");
    target.classroomTeachingTv = Utils.castView(view, R.id.classroom_teaching_tv, "field 'classroomTeachingTv'", TextView.class);
    view7f08009e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.solid_learning_after_class_tv, "field 'solidLearningAfterClassTv' and method 'onclick'");
    target.solidLearningAfterClassTv = Utils.castView(view, R.id.solid_learning_after_class_tv, "field 'solidLearningAfterClassTv'", TextView.class);
    view7f080558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.previewBeforeClassRl = Utils.findRequiredViewAsType(source, R.id.preview_before_class_rl, "field 'previewBeforeClassRl'", RelativeLayout.class);
    target.classroomTeachingLl = Utils.findRequiredViewAsType(source, R.id.classroom_teaching_ll, "field 'classroomTeachingLl'", LinearLayout.class);
    target.learnStutidWebview = Utils.findRequiredViewAsType(source, R.id.learn_stutid_webview, "field 'learnStutidWebview'", WebView.class);
    target.classingStatursTv = Utils.findRequiredViewAsType(source, R.id.classing_staturs_tv, "field 'classingStatursTv'", TextView.class);
    target.commonTypeTv1 = Utils.findRequiredViewAsType(source, R.id.common_type_tv1, "field 'commonTypeTv1'", TextView.class);
    target.commonTypeTv2 = Utils.findRequiredViewAsType(source, R.id.common_type_tv2, "field 'commonTypeTv2'", TextView.class);
    target.timePercentTv = Utils.findRequiredViewAsType(source, R.id.time_percent_tv, "field 'timePercentTv'", TextView.class);
    target.commonTypeTv3 = Utils.findRequiredViewAsType(source, R.id.common_type_tv3, "field 'commonTypeTv3'", TextView.class);
    target.summaryTv = Utils.findRequiredViewAsType(source, R.id.summary_tv, "field 'summaryTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeekReportDetailActivity target = this.target;
    // A second call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.previewBeforeClassTv = null;
    target.classroomTeachingTv = null;
    target.solidLearningAfterClassTv = null;
    target.previewBeforeClassRl = null;
    target.classroomTeachingLl = null;
    target.learnStutidWebview = null;
    target.classingStatursTv = null;
    target.commonTypeTv1 = null;
    target.commonTypeTv2 = null;
    target.timePercentTv = null;
    target.commonTypeTv3 = null;
    target.summaryTv = null;

    // Removing the listeners drops the views' references to the target through these handlers, so
    // the views no longer hold the activity after unbind.
    view7f0802a3.setOnClickListener(null);
    view7f0802a3 = null;
    view7f08009e.setOnClickListener(null);
    view7f08009e = null;
    view7f080558.setOnClickListener(null);
    view7f080558 = null;
  }
}
