/*
 * First step of the subject choice: loads the user's subjects through LearningModel, keeps only
 * the top-level ones and lists them. A tap is the choice itself, so the confirm button and the
 * check marks are hidden. choose hands the picked id either back to the calling activity as a
 * result or, as an EventBus Message, to GuideChooseLessonActivity. The load's subscription is
 * disposed in onDestroyView, and doRetry simply runs load again.
 */
package com.talrivel.saas.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.GuideChooseLessonActivity;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.entity.AllSubjectEntity;
import com.talrivel.saas.model.LearningModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import io.reactivex.disposables.Disposable;

/**
 * Picks a major among the top-level subjects (api/user/querySubjectList). With LEARNING_FLAG LEARNING_SUB
 * (LearningAddActivity) the pick is returned as result 69 with SUBJECT_ID; otherwise it goes to the guide's
 * second step.
 */
public class GuideChooseLessonOne extends BaseFragment {
    private BaseQuickAdapter<AllSubjectEntity.EntityBean, BaseViewHolder> adapter;
    /**
     * Subscription of the latest load; disposed with the view so a late answer does not reach its
     * widgets.
     */
    private Disposable disposable;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_guide_choose_lesson;
    }

    @Override
    protected int injectTarget() {
        return R.id.guide_lesson_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView list = view.findViewById(R.id.guide_lesson_list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new BaseQuickAdapter<AllSubjectEntity.EntityBean, BaseViewHolder>(R.layout.item_guide_subject, null) {
            @Override
            protected void convert(BaseViewHolder helper, AllSubjectEntity.EntityBean item) {
                // setGone with false hides the check box, since one tap picks a single major.
                helper.setText(R.id.guide_subject_name, item.getSubjectName()).setGone(R.id.guide_subject_check, false);
            }
        };
        // Sends the id of the tapped subject; there is no multi-select at this step.
        adapter.setOnItemClickListener((a, v, position) -> choose(adapter.getItem(position).getId()));
        list.setAdapter(adapter);
        // The layout is shared with the second step; here the confirm button is hidden because the
        // tap already decides.
        view.findViewById(R.id.guide_lesson_confirm).setVisibility(View.GONE);
        load();
    }

    private void load() {
        showLoadingView();
        // The signature is computed over the shared parameter map, so resetParams comes first to
        // keep parameters of an earlier request out of it.
        String userId = String.valueOf(PreferencesUtils.getLong(getActivity(), Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> p = ParameterUtils.getParamsMap();
        // The timestamp is read from the same map the sign was computed over, so both describe one
        // request.
        disposable = new LearningModel().querySubjectList("APP_KEY_PLACEHOLDER", ParameterUtils.getSign(p), p.get(Constant.TIME_STAMP), userId)
                .subscribe(e -> {
                    showContentView();
                    // A failed answer or one without an entity shows the empty view with the
                    // server message instead of rows.
                    if (!e.isSuccess() || e.getEntity() == null) {
                        showEmptyView(e.getMessage());
                        return;
                    }
                    List<AllSubjectEntity.EntityBean> majors = new ArrayList<>();
                    for (AllSubjectEntity.EntityBean bean : e.getEntity()) {
                        // parentId 0 marks a major; e.g. subjects 3 (parent 0), 12 (parent 3) and
                        // 7 (parent 0) list only 3 and 7.
                        if (bean.getParentId() == 0) {
                            majors.add(bean);
                        }
                    }
                    adapter.setNewData(majors);
                }, t -> showRetryView());
    }

    private void choose(int subjectId) {
        // Without arguments, or with any other flag, the guide path below is taken.
        if (getArguments() != null && getArguments().getInt(Constant.LEARNING_FLAG) == Constant.LEARNING_SUB) {
            Intent data = new Intent();
            data.putExtra(Constant.SUBJECT_ID, subjectId);
            // Result 69 with SUBJECT_ID tells the caller which major was picked; the screen then
            // closes.
            getActivity().setResult(69, data);
            getActivity().finish();
        } else {
            Message message = new Message();
            // The id travels in arg1 of a Message whose what is CHOSEN_SUBJECT; the post is not
            // sticky, so a receiver has to be registered at that moment.
            message.what = GuideChooseLessonActivity.CHOSEN_SUBJECT;
            message.arg1 = subjectId;
            EventBus.getDefault().post(message);
        }
    }

    @Override
    public void onDestroyView() {
        if (disposable != null) {
            // Drops a pending load so its callback does not run against a destroyed view.
            disposable.dispose();
        }
        super.onDestroyView();
    }

    @Override
    protected void doRetry() {
        load();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    public void showDataSuccess(Object data) {
    }

    @Override
    public void showDataError(String message) {
    }

    @Override
    public void applyResult() {
    }

    @Override
    public void setAdapter() {
    }
}
