/*
 * Loads and shows the chapter-and-lesson catalog of a live course inside the live course detail
 * screen. In initData, the presenter is attached and asked for the catalog, using the user id from
 * preferences and the host activity's courseId. The result comes back through showDataSuccess, or
 * showDataError on failure. generateDatas flattens the result into chapters with their lessons
 * attached as sub items, and showDataSuccess places them in a freshly built expandable adapter.
 * The consult, share and feedback buttons forward to the host ClassroomLiveDetailActivity.
 */
package com.talrivel.saas.main;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.saas.R;
import com.talrivel.saas.adapter.ClassroomLiveCatalogAdapter;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.contract.LiveDetailNewCatalogFrgContract;
import com.talrivel.saas.entity.LiveCourseDetailCatalogEntity;
import com.talrivel.saas.entity.LiveCourseDetailEntity;
import com.talrivel.saas.presenter.LiveDetailNewCatalogFrgPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class ClassroomLiveCatalogFragment extends BaseFragment<LiveDetailNewCatalogFrgPresenter, LiveCourseDetailCatalogEntity> implements LiveDetailNewCatalogFrgContract.View {

    @BindView(R.id.rcl_live_catalog)
    RecyclerView recyclerView;

    private ClassroomLiveCatalogAdapter adapter;
    /**
     * Kept between loads and cleared rather than replaced, so each showDataSuccess hands the same
     * list instance to its new adapter.
     */
    private ArrayList<MultiItemEntity> entityList;
    private String catalogId;
    /**
     * Assigned in initData; the share and feedback clicks go through this field, so they depend on
     * initData having run first.
     */
    ClassroomLiveDetailActivity activity;

    @Override
    public void applyResult() {
    }

    @Override
    protected void doRetry() {
    }

    @Override
    protected int injectTarget() {
        return 0;
    }

    @Override
    public void showDataError(String message) {
        showShortToast(message);
    }

    @Override
    public void showDataSuccess(LiveCourseDetailCatalogEntity entity) {

        // Only chapters go into the top-level list; lessons are reached through each chapter's sub
        // items when the adapter expands it.
        ArrayList<MultiItemEntity> list = generateDatas(entity);
        // A new adapter is built on every successful load, so the previous adapter's state is
        // dropped along with it.
        adapter = new ClassroomLiveCatalogAdapter(list, getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The empty layout is shown only when the list holds no chapters, and its nodata_tv text
        // is replaced with the catalog-specific hint just below.
        adapter.setEmptyView(R.layout.empty_expert_detail, recyclerView);
        TextView tvEmptyHint = adapter.getEmptyView().findViewById(R.id.nodata_tv);
        tvEmptyHint.setText("暂时没有直播目录");
        recyclerView.setAdapter(adapter);
        // Expands every chapter up front, so all lessons are visible without tapping a chapter.
        adapter.expandAll();

    }

    @Override
    public void setAdapter() {
    }


    @Override
    protected void initView() {
       LiveCourseDetailEntity entity = (LiveCourseDetailEntity) getArguments().get("liveDetail");
    }


    /**
     * Flattens the catalog into the adapter list, attaching each chapter's
     * child lessons as sub items the first time they are seen.
     */
    private ArrayList<MultiItemEntity> generateDatas(LiveCourseDetailCatalogEntity entity) {
        // Reuses the one list across loads; clearing it drops the previous chapters before the new
        // ones are added.
        if (entityList == null) {
            entityList = new ArrayList<>();
        } else {
            entityList.clear();
        }
        List<LiveCourseDetailCatalogEntity.EntityBean> list = entity.getEntity();
        // A null chapter list yields an empty result, which makes the adapter show its empty view.
        if (list != null)
            for (int i = 0; i < list.size(); i++) {
                entityList.add(list.get(i));
                // The hasSubItem check keeps lessons from being attached twice when a chapter
                // object that already has sub items is passed in again. For example, a chapter
                // with 3 lessons gets sub items sorted 0, 1, 2 on the first pass and is left as is
                // on a second pass.
                if (list.get(i).getChildCourseCatalogList() != null && !list.get(i).hasSubItem()) {
                    for (int j = 0; j < list.get(i).getChildCourseCatalogList().size(); j++) {

                        // Records each lesson's 0-based position within its own chapter,
                        // restarting at 0 for every chapter.
                        list.get(i).getChildCourseCatalogList().get(j).setSort(j);
                        list.get(i).addSubItem(list.get(i).getChildCourseCatalogList().get(j));
                    }
                }
            }
        return entityList;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter.attachView(this, getActivity());
        // The user id is read from preferences under Constant.USERIDKEY and sent with the course
        // id.
        long userid = PreferencesUtils.getLong(getActivity(), Constant.USERIDKEY);

        // Casting getActivity() throws ClassCastException if this fragment is hosted by any
        // activity other than ClassroomLiveDetailActivity.
        presenter.getLiveCourseCatalog(userid,((ClassroomLiveDetailActivity)getActivity()).courseId);
        activity=(ClassroomLiveDetailActivity)getActivity();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_live_detail_catalog_layout;
    }

    LiveDetailNewCatalogFrgPresenter presenter;

    @Override
    public LiveDetailNewCatalogFrgPresenter getPresenter() {
        // Each call creates a new presenter and overwrites this field, which initData then
        // attaches to and uses.
        presenter = new LiveDetailNewCatalogFrgPresenter(getContext());
        return presenter;
    }

    @OnClick({R.id.rb_consult, R.id.rb_share, R.id.rb_feedback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_consult:
                ((ClassroomLiveDetailActivity)getActivity()).openAdvisory();
                break;

            case R.id.rb_share:
                activity.share();
                break;
            case R.id.rb_feedback:
                activity.feedback();
                break;

            default:
                break;
        }
    }

}
