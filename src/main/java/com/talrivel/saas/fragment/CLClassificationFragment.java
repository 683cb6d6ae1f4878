/*
 * Shows a two-pane subject picker. The left list holds the top-level subjects; the right list
 * holds a synthetic row for the selected top subject, followed by every subject whose parentId
 * equals its id. Two independent loads fill it: getVocationData for the left pane and
 * querySubjectList for the full subject list, and their replies may arrive in either order.
 * parentId is the shared state that ties the highlight on the left to the filtered rows on the
 * right. Tapping a right-hand row starts CourseListActivity with that row's id as the subjectIds
 * extra.
 */
package com.talrivel.saas.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.CourseListActivity;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.contract.CLClassificationFragmentContract;
import com.talrivel.saas.entity.AllSubjectEntity;
import com.talrivel.saas.entity.VocationNewEntity;
import com.talrivel.saas.presenter.CLClassificationFragmentPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Course classification: the top subjects on the left, the chosen one and its sub-subjects on the right;
 * a tap on the right opens the course list of that subject.
 */
public class CLClassificationFragment extends BaseFragment<CLClassificationFragmentPresenter, VocationNewEntity>
        implements CLClassificationFragmentContract.View {
    @BindView(R.id.classification_parents)
    RecyclerView classificationParents;
    @BindView(R.id.classification_children)
    RecyclerView classificationChildren;
    private BaseQuickAdapter<VocationNewEntity.EntityBean, BaseViewHolder> parentAdapter;
    private BaseQuickAdapter<AllSubjectEntity.EntityBean, BaseViewHolder> childAdapter;
    /**
     * Full flat subject list from querySubjectList. It stays empty until that reply arrives, so an
     * earlier showChildren shows only the synthetic row.
     */
    private List<AllSubjectEntity.EntityBean> subjects = new ArrayList<>();
    /**
     * Id of the selected top subject. It is 0 until the first selection, so no parent is
     * highlighted unless one has id 0.
     */
    private int parentId;

    @Override
    public CLClassificationFragmentPresenter getPresenter() {
        return new CLClassificationFragmentPresenter(getActivity());
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_classification;
    }

    @Override
    protected int injectTarget() {
        return R.id.classification_children;
    }

    @Override
    protected void initView() {
        classificationParents.setLayoutManager(new LinearLayoutManager(getContext()));
        parentAdapter = new BaseQuickAdapter<VocationNewEntity.EntityBean, BaseViewHolder>(R.layout.item_course_subject, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, VocationNewEntity.EntityBean item) {
                helper.setText(R.id.course_subject_name, item.getSubjectName());
                // Each bind compares the item against parentId, so after a selection the whole
                // list is redrawn to move the highlight.
                helper.getView(R.id.course_subject_name).setSelected(item.getId() == parentId);
            }
        };
        parentAdapter.setOnItemClickListener((a, view, position) -> showChildren(parentAdapter.getItem(position)));
        classificationParents.setAdapter(parentAdapter);
        classificationChildren.setLayoutManager(new LinearLayoutManager(getContext()));
        childAdapter = new BaseQuickAdapter<AllSubjectEntity.EntityBean, BaseViewHolder>(R.layout.item_course_directory, new ArrayList<>()) {
            // The synthetic first row carries the parent's own id, so it (and any subject that
            // shares that id) is prefixed with 全部; for example, parent 5 named Math shows as
            // 全部Math.
            @Override
            protected void convert(BaseViewHolder helper, AllSubjectEntity.EntityBean item) {
                ((TextView) helper.setText(R.id.directory_item_name, item.getId() == parentId ? "全部" + item.getSubjectName() : item.getSubjectName())
                        .getView(R.id.directory_item_name)).setTextColor(Color.DKGRAY);
            }
        };
        childAdapter.setOnItemClickListener((a, view, position) -> {
            Intent intent = new Intent(getActivity(), CourseListActivity.class);
            intent.putExtra("subjectIds", String.valueOf(childAdapter.getItem(position).getId()));
            startActivity(intent);
        });
        classificationChildren.setAdapter(childAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mPresenter.attachView(this, getActivity());
        mPresenter.getVocationData();
        mPresenter.querySubjectList();
    }

    private void showChildren(VocationNewEntity.EntityBean parent) {
        parentId = parent.getId();
        parentAdapter.notifyDataSetChanged();
        // Example: parent 5, with subjects {id 7, parent 5} and {id 8, parent 6}, gives rows [5,
        // 7]. Tapping the first row opens CourseListActivity with subjectIds "5".
        List<AllSubjectEntity.EntityBean> children = new ArrayList<>();
        children.add(new AllSubjectEntity.EntityBean(parent.getId(), parent.getSubjectName()));
        for (AllSubjectEntity.EntityBean subject : subjects) {
            if (subject.getParentId() == parentId) {
                children.add(subject);
            }
        }
        childAdapter.setNewData(children);
    }

    @Override
    public void showDataSuccess(VocationNewEntity data) {
        parentAdapter.setNewData(data.getEntity());
        // A null or empty parent list leaves the right pane as it was and selects nothing.
        if (data.getEntity() != null && !data.getEntity().isEmpty()) {
            showChildren(data.getEntity().get(0));
        }
    }

    @Override
    public void showAllData(AllSubjectEntity entity) {
        subjects = entity.getEntity() == null ? new ArrayList<>() : entity.getEntity();
        // If the parents are already shown, the right pane is rebuilt for the current parentId now
        // that the subjects exist. If not, showDataSuccess builds it later from these subjects, so
        // either reply order ends in the same state.
        if (parentAdapter.getData().size() > 0) {
            for (VocationNewEntity.EntityBean parent : parentAdapter.getData()) {
                if (parent.getId() == parentId) {
                    showChildren(parent);
                }
            }
        }
    }

    @Override
    public void showDataError(String message) {
        showShortToast(message);
    }

    @Override
    protected void doRetry() {
        // Re-attaches the view and repeats both loads.
        initData(null);
    }

    @Override
    public void applyResult() {
    }

    @Override
    public void setAdapter() {
    }
}
