/*
 * Connects ExamBeginAcitivity's view fields to views found by id in the given source view and
 * sends clicks on seven views to its onViewClicked. Title, pager and bottom bar are fields only.
 * Setting, answer time, true answer time and change answer are both fields and clickable. Back,
 * question card and put question are clickable only. Each lookup is required and cast to its
 * field's type. unbind clears the fields and listeners and may run only once.
 */
package com.talrivel.saas.exam.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class ExamBeginAcitivity_ViewBinding<T extends ExamBeginAcitivity> implements Unbinder {
	/**
	 * Kept until unbind, where null marks bindings that have already been cleared.
	 */
	protected T target;

	/**
	 * Each of the seven clickable views is held here only so unbind can remove its listener.
	 */
	private View examSettingView;

	private View examAnswerTimeView;

	private View examTrueAnswerTimeView;

	private View examChangeAnswerView;

	private View examBackView;

	private View examQuestionCardView;

	private View examPutQuestionView;

	@UiThread
	public ExamBeginAcitivity_ViewBinding(final T target, View source) {
		this.target = target;

		target.examTitleName = Utils.findRequiredViewAsType(source, R.id.exam_titleName, "field 'examTitleName'", TextView.class);
		// The setting view is looked up once, stored as an ImageView and given a click listener
		// from the same reference.
		View view = Utils.findRequiredView(source, R.id.exam_setting, "field 'examSetting' and method 'onViewClicked'");
		target.examSetting = Utils.castView(view, R.id.exam_setting, "field 'examSetting'", ImageView.class);
		examSettingView = view;
		// Debounced, so clicks in the same frame reach onViewClicked only once; every listener
		// here forwards to that one method, which tells them apart by view id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.examViewpager = Utils.findRequiredViewAsType(source, R.id.exam_viewpager, "field 'examViewpager'", ViewPager.class);
		view = Utils.findRequiredView(source, R.id.exam_answer_time, "field 'examAnswerTime' and method 'onViewClicked'");
		target.examAnswerTime = Utils.castView(view, R.id.exam_answer_time, "field 'examAnswerTime'", TextView.class);
		examAnswerTimeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.exam_true_answer_time, "field 'examTrueAnswerTime' and method 'onViewClicked'");
		target.examTrueAnswerTime = Utils.castView(view, R.id.exam_true_answer_time, "field 'examTrueAnswerTime'", TextView.class);
		examTrueAnswerTimeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// The bottom bar comes from the exam_bottom_btn id, the same id ExamAnalysisActivity binds
		// to its own bottom bar.
		target.bottomBtn = Utils.findRequiredViewAsType(source, R.id.exam_bottom_btn, "field 'bottomBtn'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.exam_change_answer, "field 'examChangeAnswer' and method 'onViewClicked'");
		target.examChangeAnswer = Utils.castView(view, R.id.exam_change_answer, "field 'examChangeAnswer'", LinearLayout.class);
		examChangeAnswerView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// Back, question card and put question have no field in the activity, so only their
		// listeners are set.
		view = Utils.findRequiredView(source, R.id.exam_back, "method 'onViewClicked'");
		examBackView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.exam_question_card, "method 'onViewClicked'");
		examQuestionCardView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.exam_put_question, "method 'onViewClicked'");
		examPutQuestionView = view;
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
		// A second unbind throws here, before any field or listener is touched.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// Fields are nulled first, so the activity no longer holds its views after unbind.
		target.examTitleName = null;
		target.examSetting = null;
		target.examViewpager = null;
		target.examAnswerTime = null;
		target.examTrueAnswerTime = null;
		target.bottomBtn = null;
		target.examChangeAnswer = null;

		// Removing each listener drops its reference to the activity; the held view is then
		// released too.
		examSettingView.setOnClickListener(null);
		examSettingView = null;
		examAnswerTimeView.setOnClickListener(null);
		examAnswerTimeView = null;
		examTrueAnswerTimeView.setOnClickListener(null);
		examTrueAnswerTimeView = null;
		examChangeAnswerView.setOnClickListener(null);
		examChangeAnswerView = null;
		examBackView.setOnClickListener(null);
		examBackView = null;
		examQuestionCardView.setOnClickListener(null);
		examQuestionCardView = null;
		examPutQuestionView.setOnClickListener(null);
		examPutQuestionView = null;

		this.target = null;
	}
}
