/*
 * Shows the user's chosen majors and their attached sub-majors in two lists, and lets the user add
 * more through LearningAddActivity. initView wires the adapters and initData asks the presenter
 * for data. showDataSuccess fills both lists and sets canAddSub, canAddChild and parentIds, which
 * onViewClicked and onStudyListener read to decide whether to open the picker. When the picker
 * returns, onActivityResult passes the chosen ids to userAddSubject, and showSaveAddSuccessData
 * asks for the data again so the lists show the saved result.
 */
package com.talrivel.saas.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.saas.R;
import com.talrivel.saas.adapter.LearningHorSubAdapter;
import com.talrivel.saas.adapter.LearningHorSubChildAdapter;
import com.talrivel.saas.adapter.LearningHorSubTestAdapter;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.LearningContract;
import com.talrivel.saas.entity.LearningEntity;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.presenter.LearningPresenter;
import com.talrivel.saas.util.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的专业
 */

public class LearningActivity extends BaseActivity<LearningPresenter, LearningEntity> implements LearningContract.View, LearningHorSubTestAdapter.OnStudyListener {


    @BindView(R.id.subject_msg)
    TextView subjectMsg;
    @BindView(R.id.add_subject)
    LinearLayout addSubject;
    @BindView(R.id.subject_child_msg)
    TextView subjectChildMsg;
    @BindView(R.id.add_childsubject)
    TextView addChildsubject;
    @BindView(R.id.learning_child_recyclerView)
    RecyclerView learningChildRecyclerView;
    /**
     * Shown in place of learningRecyclerView when the major list is null or empty.
     */
    @BindView(R.id.nodata_lin)
    LinearLayout nodata_lin;

    @BindView(R.id.title_msg_layout)
    RelativeLayout titleMsgLayout;
    @BindView(R.id.learning_recyclerView)
    RecyclerView learningRecyclerView;
    @BindView(R.id.empty_message)
    TextView empty_message;


    /**
     * Set in getPresenter and then used by initView, initData, reloadActivity, onActivityResult
     * and showSaveAddSuccessData, so it must be set before any of them runs.
     */
    private LearningPresenter learningPresenter;

    /**
     * One bundle reused for every picker launch, so keys put by an earlier launch stay in it;
     * SUBJECT_IDS set for a sub-major launch is still present when add_subject later opens the
     * picker with LEARNING_SUB.
     */
    private Bundle bundle;
    /**
     * Request code for the main-major picker; onActivityResult only acts on it when the result
     * code is 69, and on REQUESTCODE_TWO only with 70.
     */
    private int REQUESTCODE_ONE = 66;//跳转到修改界面
    private int REQUESTCODE_TWO = 67;//跳转到修改界面
    private ArrayList<LearningEntity.EntityBean.SubjectListBean> parentMapsBeen;
    private ArrayList<LearningEntity.EntityBean.AttachSubjectListBean> subMpsBeen;
    private List<LearningEntity.EntityBean.SubjectListBean> parentMaps;

    private LearningHorSubAdapter learningHorSubAdapter;//子专业子项目
    private LearningHorSubChildAdapter learningHorSubChildAdapter;//子专业项目


    /**
     * Both flags and parentIds are set only by showDataSuccess; until the first load they stay
     * false and null, so both add buttons show a toast instead of opening the picker.
     */
    private boolean canAddSub;
    private boolean canAddChild;
    /**
     * Comma-terminated id list of the loaded majors, e.g. ids 3 and 7 give "3,7,".
     */
    private String parentIds;
    private LearningHorSubTestAdapter subTestAdapter;
    /**
     * Reused by generateDatas, which clears it on each load rather than allocating a new list.
     */
    private ArrayList<MultiItemEntity> leveloneDatas;
    private List<LearningEntity.EntityBean.SubjectListBean> entity;

    @Override
    public int getLayoutId() {
        return R.layout.activity_learning;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.learning_state_view);
    }

    @Override
    protected void reloadActivity() {
        learningPresenter.myAcademic();
    }

    /**
     * Creates the presenter and keeps it in learningPresenter so the other lifecycle methods can
     * reach it.
     */
    @Override
    public LearningPresenter getPresenter() {
        learningPresenter = new LearningPresenter(this);
        return learningPresenter;
    }

    @Override
    public void applyResult() {
    }

    @Override
    protected void initView() {
        // Registers this activity with the presenter so its results come back to showDataSuccess,
        // showDataError and showSaveAddSuccessData.
        learningPresenter.attachView(this, this);
        empty_message.setText("暂无专业");
        // This manager refuses both scroll directions so the list does not scroll on its own.
        learningRecyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        learningChildRecyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        parentMapsBeen = new ArrayList<>();
        subMpsBeen = new ArrayList<>();


        // Adapters start with no data; showDataSuccess fills them later with setNewData.
        subTestAdapter = new LearningHorSubTestAdapter(null);
        // Routes the adapter's study clicks to onStudyListener.
        subTestAdapter.setOnStudyListener(this);
        learningRecyclerView.setAdapter(subTestAdapter);
        // Replaces the non-scrolling manager set above with a plain vertical one, so only
        // learningChildRecyclerView keeps a manager that refuses scrolling.
        learningRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        learningHorSubChildAdapter = new LearningHorSubChildAdapter(null);
        learningChildRecyclerView.setAdapter(learningHorSubChildAdapter);
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void initData() {
        // Created before the first request so the click handlers always have a bundle to fill.
        bundle = new Bundle();
        learningPresenter.myAcademic();
    }


    @Override
    public void showDataSuccess(LearningEntity learningEntity) {

        // A null major list is handled like an empty one in the else branch below: adding majors
        // is allowed, adding sub-majors is not, and the empty view is shown.
        if (learningEntity.getEntity().getSubjectList() != null) {
            parentMaps = learningEntity.getEntity().getSubjectList();
            if (parentMaps.size() == 0) {
                canAddSub = true;
                canAddChild = false;
                nodata_lin.setVisibility(View.VISIBLE);
                learningRecyclerView.setVisibility(View.GONE);
            } else {
                nodata_lin.setVisibility(View.GONE);
                learningRecyclerView.setVisibility(View.VISIBLE);
                // Each id is followed by a comma, so the string keeps a trailing comma.
                StringBuilder parentIdsBuild = new StringBuilder(1024);
                for (LearningEntity.EntityBean.SubjectListBean parentMapsBean : parentMaps) {
                    parentIdsBuild.append(parentMapsBean.getId() + ",");
                }
                parentIds = parentIdsBuild.toString();
                // Three or more majors block adding majors but allow sub-majors; one or two allow
                // both. For example, 2 majors give canAddSub true and canAddChild true, 3 give
                // canAddSub false.
                if (parentMaps.size() >= 3) {
                    canAddSub = false;
                    canAddChild = true;
                } else if (parentMaps.size() == 0) {
                    canAddSub = true;
                    canAddChild = false;
                } else {
                    canAddSub = true;
                    canAddChild = true;
                }
                if (parentMaps.size() == 0) {
                    subjectMsg.setText("您还没有选择专业---点击选择");
                } else {
                    subjectMsg.setText("您已经选择的专业");
                }
                // Builds the expandable rows and expands them so each major's children show
                // straight away; an empty result is not expanded.
                ArrayList<MultiItemEntity> generateSubDatasSub = generateDatas(learningEntity);
                subTestAdapter.setNewData(generateSubDatasSub);
                if (!generateSubDatasSub.isEmpty()) {
                    subTestAdapter.expandAll();
                }
            }
        } else {
            canAddSub = true;
            canAddChild = false;
            nodata_lin.setVisibility(View.VISIBLE);
            learningRecyclerView.setVisibility(View.GONE);
        }
        // A null attach list leaves the sub-major adapter showing whatever it held before.
        if (learningEntity.getEntity().getAttachSubjectList() != null) {
            ArrayList<MultiItemEntity> generateSubDatas = generateSubDatas(learningEntity);
            learningHorSubChildAdapter.setNewData(generateSubDatas);
            if (!generateSubDatas.isEmpty()) {
                learningHorSubChildAdapter.expandAll();
            }
        }
    }


    /**
     * Flattens the major list into top-level rows and hangs each major's children under it through
     * addSubItem, so expandAll can show them beneath their parent. For 2 majors with 1 child each,
     * the list holds 2 rows, each with 1 sub item. The caller has already checked that the major
     * list is not null.
     */
    private ArrayList<MultiItemEntity> generateDatas(LearningEntity learningEntity) {
        if (leveloneDatas == null) {
            leveloneDatas = new ArrayList<>();
        } else {
            leveloneDatas.clear();
        }
        entity = learningEntity.getEntity().getSubjectList();
        for (int i = 0; i < entity.size(); i++) {

            Log.i("ceshiLive", entity.get(i).getSubjectName() + "-------one");
            leveloneDatas.add(entity.get(i));
            if (entity.get(i).getChildSubjectList() != null) {
                for (int j = 0; j < entity.get(i).getChildSubjectList().size(); j++) {
                    Log.i("ceshiLive", entity.get(i).getChildSubjectList().get(j).getSubjectName() + "-------two");
                    entity.get(i).addSubItem(entity.get(i).getChildSubjectList().get(j));
                }
            }
        }
        return leveloneDatas;
    }

    /**
     * Same flattening for the attached sub-major list, but into a new list on each call; the
     * caller checks the attach list for null first.
     */
    private ArrayList<MultiItemEntity> generateSubDatas(LearningEntity learningEntity) {
        ArrayList<MultiItemEntity> subDatas = new ArrayList<>();
        List<LearningEntity.EntityBean.AttachSubjectListBean> attachSubjectList = learningEntity.getEntity().getAttachSubjectList();

        for (int i = 0; i < attachSubjectList.size(); i++) {
            subDatas.add(attachSubjectList.get(i));
            if (attachSubjectList.get(i).getChildSubjectList() != null) {
                for (int j = 0; j < attachSubjectList.get(i).getChildSubjectList().size(); j++) {
                    attachSubjectList.get(i).addSubItem(attachSubjectList.get(i).getChildSubjectList().get(j));
                }
            }
        }
        return subDatas;
    }

    @Override
    public void showDataError(String message) {
        showShortToast(message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A main-major result reads SUBJECT_ID (0 if absent) and sends ",id,0", e.g. id 12 gives
        // ",12,0"; any other code pair is ignored.
        if (resultCode == 69 && requestCode == REQUESTCODE_ONE) {
            int add_subject_id = data.getIntExtra(Constant.SUBJECT_ID, 0);
            learningPresenter.userAddSubject("," + add_subject_id + "," + 0);
        } else if (resultCode == 70 && requestCode == REQUESTCODE_TWO) {
            // The sub-major picker's id string is passed on unchanged.
            String child_subject_ids = data.getStringExtra(Constant.SUBJECT_CHILD_IDS);
            learningPresenter.userAddSubject(child_subject_ids);
        }
    }


    @OnClick({R.id.add_childsubject, R.id.add_subject, R.id.title_close, R.id.learning_title_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_childsubject:
                // An empty parentIds means no major list has loaded yet, so a general error toast
                // is shown; if majors loaded but canAddChild is false, the user is asked to choose
                // a major first.
                if (!TextUtils.isEmpty(parentIds)) {
                    if (canAddChild) {
                        //点击了添加专业分支
                        bundle.putString(Constant.SUBJECT_IDS, parentIds);
                        bundle.putInt(Constant.LEARNING_FLAG, Constant.LEARNING_SUB_CHILD);
                        startActivityForResult(LearningAddActivity.class, bundle, REQUESTCODE_TWO);
                    } else {
                        showShortToast("您还没有选择专业,请先选择专业");
                    }
                } else {
                    showShortToast("可能出了点问题,请稍后再试~");
                }

                break;
            case R.id.add_subject:
                //点击了添加专业项目
                if (canAddSub) {
                    bundle.putInt(Constant.LEARNING_FLAG, Constant.LEARNING_SUB);
                    startActivityForResult(LearningAddActivity.class, bundle, REQUESTCODE_ONE);
                } else {
                    showShortToast("专业已达上限,不可增加");
                }


                break;
            case R.id.title_close:
                // Hides the notice banner; once it is gone, another tap does nothing.
                if (titleMsgLayout.getVisibility() == View.VISIBLE) {
                    titleMsgLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.learning_title_back:
                finish();
                break;
        }
    }

    @Override
    public void showSaveAddSuccessData(PublicEntity publicEntity) {
        // Reloads the majors, which also recomputes the add flags and parentIds.
        learningPresenter.myAcademic();//添加成功后刷新数据
    }

    @Override
    public void onStudyListener(int id) {
        bundle.putString(Constant.SUBJECT_IDS, String.valueOf(id));
        bundle.putInt(Constant.LEARNING_FLAG, Constant.LEARNING_SUB_CHILD);
        startActivityForResult(LearningAddActivity.class, bundle, REQUESTCODE_TWO);
    }
}
