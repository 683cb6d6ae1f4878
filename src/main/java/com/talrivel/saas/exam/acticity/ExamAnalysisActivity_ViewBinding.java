/*
 * Connects ExamAnalysisActivity's view fields to views found by id in the given source view and
 * sends clicks on five views to its onViewClicked. The constructor finds each view with a required
 * lookup and casts it to its field's type. The analysis_to_report and exam_bottom_eval views are
 * both stored and clickable, while back, correction and card are only clickable. unbind undoes all
 * of this and may run once; a second call throws.
 */
package com.talrivel.saas.exam.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class ExamAnalysisActivity_ViewBinding<T extends ExamAnalysisActivity> implements Unbinder {
	/**
	 * Held until unbind, which uses null here to detect a repeated call.
	 */
	protected T target;

	/**
	 * The clickable views are kept here only so unbind can remove their listeners.
	 */
	private View analysisToReportView;

	private View examBottomEvalView;

	private View analysisBackView;

	private View analysisQuestionCorrectionView;

	private View analysisQuestionCardView;

	@UiThread
	public ExamAnalysisActivity_ViewBinding(final T target, View source) {
		this.target = target;

		target.analysisViewpager = Utils.findRequiredViewAsType(source, R.id.analysis_viewpager, "field 'analysisViewpager'", ViewPager.class);
		target.analysisToReportTv = Utils.findRequiredViewAsType(source, R.id.analysis_to_report_tv, "field 'analysisToReportTv'", TextView.class);
		// A single lookup serves both the field cast and the click listener for this view.
		View view = Utils.findRequiredView(source, R.id.analysis_to_report, "field 'analysisToReport' and method 'onViewClicked'");
		target.analysisToReport = Utils.castView(view, R.id.analysis_to_report, "field 'analysisToReport'", LinearLayout.class);
		analysisToReportView = view;
		// DebouncingOnClickListener drops further clicks until the next frame, so a fast double
		// tap calls onViewClicked only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.examTitleName = Utils.findRequiredViewAsType(source, R.id.exam_titleName, "field 'examTitleName'", TextView.class);
		view = Utils.findRequiredView(source, R.id.exam_bottom_eval, "field 'examBottomEval' and method 'onViewClicked'");
		target.examBottomEval = Utils.castView(view, R.id.exam_bottom_eval, "field 'examBottomEval'", Button.class);
		examBottomEvalView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.examBottomBtn = Utils.findRequiredViewAsType(source, R.id.exam_bottom_btn, "field 'examBottomBtn'", LinearLayout.class);
		// Back, correction and card views have no field in the activity; only their click listener
		// is set.
		view = Utils.findRequiredView(source, R.id.analysis_back, "method 'onViewClicked'");
		analysisBackView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.analysis_question_correction, "method 'onViewClicked'");
		analysisQuestionCorrectionView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.analysis_question_card, "method 'onViewClicked'");
		analysisQuestionCardView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// Null target means unbind already ran; throwing stops the listeners from being cleared
		// twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.analysisViewpager = null;
		target.analysisToReportTv = null;
		target.analysisToReport = null;
		target.examTitleName = null;
		target.examBottomEval = null;
		target.examBottomBtn = null;

		// Removing the listeners drops their references to the activity before the views are
		// released.
		analysisToReportView.setOnClickListener(null);
		analysisToReportView = null;
		examBottomEvalView.setOnClickListener(null);
		examBottomEvalView = null;
		analysisBackView.setOnClickListener(null);
		analysisBackView = null;
		analysisQuestionCorrectionView.setOnClickListener(null);
		analysisQuestionCorrectionView = null;
		analysisQuestionCardView.setOnClickListener(null);
		analysisQuestionCardView = null;

		this.target = null;
	}
}
