/*
 * Loads a course's chapter tree for the downloaded-course screen and hands it to the view as one
 * CourseDetailEntity.DirectoryEntity. getCourseDirectory first asks the model whether the course
 * is a package. For a package it requests each member course's catalog one after another and joins
 * the answers; otherwise getCatalogList fetches the single course's catalog. Both paths number
 * chapters and sub-chapters through indexCatalogs before calling showDataSuccess. Every request is
 * built the same way: ParameterUtils is reset, filled and then read back to sign the call, so its
 * parameters are shared between calls and must be reset first.
 */
package com.talrivel.saas.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.DownloadedNewContract;
import com.talrivel.saas.entity.CourseDetailEntity;
import com.talrivel.saas.entity.CourseDetailEntity.DirectoryNewCatalogEntity;
import com.talrivel.saas.model.CourseDirPlayModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class DownloadedNewPresenter extends BasePresenter<DownloadedNewContract.View> implements DownloadedNewContract.Presenter {
    private final Context mContext;
    private final CourseDirPlayModel courseDirPlayModel;
    /**
     * The user id is read from preferences once, when the presenter is built, and is sent as a
     * string on every request. A later change of the stored user is not seen by this instance.
     */
    private final String userId;

    public DownloadedNewPresenter(Context context) {
        this.mContext = context;
        courseDirPlayModel = new CourseDirPlayModel();
        userId = String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY));
    }

    @Override
    public void getCourseDirectory(String courseId, final String buyCourseId) {
        // Resetting first keeps parameters left over from an earlier request out of the signature.
        // The signed map must hold exactly the values that are then passed to the model.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("userId", userId);
        // The map is read after the last putParams, so the sign and the TIME_STAMP entry cover
        // every parameter just added.
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        //检查是否是打包的课程
        addSubscription(courseDirPlayModel.getPackageCourseLit("YOUR_APP_ID", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), courseId, userId)
                .subscribe(entity -> {
                        if (entity.isSuccess()) {
                            // Only the exact key "PACKAGE" takes the package path. Any other type
                            // key, including null, falls through to fetching one course's catalog.
                            if ("PACKAGE".equals(entity.getEntity().getCourseTypeKey())) {//是打包的课程
                                final List<CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean> packageCourseList;//课程集合
                                packageCourseList = entity.getEntity().getPackageCourseList();
                                //将多个课程id转为流
                                List<Observable<DirectoryNewCatalogEntity>> catalogRequests = new ArrayList<>();
                                final List<CourseDetailEntity.DirectoryEntity.EntityBean> beanList = new ArrayList<>();
                                // Each iteration adds the request and its placeholder EntityBean
                                // together, so index i of catalogRequests and index i of beanList
                                // refer to the same course. The package's own courseId is sent as
                                // buyCourseId for every member.
                                for (CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean bean : packageCourseList) {
                                    String id = String.valueOf(bean.getCourse().getId());
                                    //多个目录列表流
                                    ParameterUtils.resetParams();
                                    ParameterUtils.putParams("courseId", id);
                                    //购买课程id
                                    ParameterUtils.putParams("buyCourseId", courseId);
                                    ParameterUtils.putParams("userId", userId);
                                    TreeMap<String, String> singleParamsMap = ParameterUtils.getParamsMap();
                                    Observable<DirectoryNewCatalogEntity> singleCatalog = courseDirPlayModel.getCourseDirectory("YOUR_APP_ID", ParameterUtils.getSign(singleParamsMap), singleParamsMap.get(Constant.TIME_STAMP), id, courseId, userId);
                                    catalogRequests.add(singleCatalog);
                                    //准备数据
                                    CourseDetailEntity.DirectoryEntity.EntityBean singleEntity = new CourseDetailEntity.DirectoryEntity.EntityBean();
                                    singleEntity.setId(bean.getCourse().getId());
                                    singleEntity.setCourse(bean.getCourse());
                                    beanList.add(singleEntity);
                                }

                                //合并多个流
                                Disposable disposable = Observable.concat(catalogRequests).toList().subscribe(new Consumer<List<DirectoryNewCatalogEntity>>() {
                                    @Override
                                    public void accept(List<DirectoryNewCatalogEntity> results) throws Exception {
                                        // With an empty package list, concat completes at once and
                                        // toList gives an empty list. Both sizes are then 0, so
                                        // the view shows the empty state rather than an error.
                                        if (results != null && results.size() == beanList.size()) {
                                            if (!results.isEmpty()) {//多个目录集合
                                                CourseDetailEntity.DirectoryEntity directoryEntity = new CourseDetailEntity.DirectoryEntity();
                                                directoryEntity.setSuccess(true);
                                                for (int i=0;i<beanList.size();i++) {
                                                    // A member's result entity may be null. indexCatalogs
                                                    // skips courses whose catalog list is null.
                                                    beanList.get(i).getCourse().setCatalogList(results.get(i).getEntity());
                                                }
                                                // The assembled entity holds one EntityBean per
                                                // member course, in package order, and each carries
                                                // its id and its course with the fetched catalog.
                                                directoryEntity.setEntity(beanList);
                                                indexCatalogs(directoryEntity);
                                                mView.showDataSuccess(directoryEntity);
                                                mView.showContentView();
                                            } else {
                                                mView.showCommentEmptyView();
                                            }
                                        } else {
                                            mView.showDataError("获取目录失败");
                                            mView.showContentView();
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        mView.showDataError("获取课程详情目录异常:" +throwable.getMessage());
                                        mView.showContentView();
                                    }
                                });
                                addSubscription(disposable);
                            } else {//单课程直接获取目录
                                // For a non-package course, the response entity itself is used as
                                // the course bean, and courseId is passed as the purchase id for
                                // that lone course.
                                getCatalogList(entity.getEntity(), courseId);
                            }
                        } else {
                            mView.showDataError(entity.getMessage());
                            mView.showContentView();
                        }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.showDataError("获取课程详情目录异常:" + e.getMessage());
                        mView.showContentView();
                    }
                }));
    }

    /**
     * Fetches one course's catalog and wraps it as a single-entry DirectoryEntity, so the view
     * receives the same shape as for a package. The catalog list from the response is set on
     * courseBean.
     */
    private void getCatalogList(final CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean courseBean, String buyCourseId) {
        String courseId = String.valueOf(courseBean.getId());
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        //购买课程id
        ParameterUtils.putParams("buyCourseId", buyCourseId);
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> singleParamsMap = ParameterUtils.getParamsMap();
        Disposable disposable = courseDirPlayModel.getCourseDirectory("YOUR_APP_ID", ParameterUtils.getSign(singleParamsMap),
                singleParamsMap.get(Constant.TIME_STAMP), courseId, buyCourseId, userId).subscribe(new Consumer<DirectoryNewCatalogEntity>() {
            @Override
            public void accept(DirectoryNewCatalogEntity entity) throws Exception {
                if (entity.isSuccess()) {
                    // A successful response with no catalog list shows the empty view instead of
                    // an empty tree.
                    if (entity.getEntity() != null) {
                        CourseDetailEntity.DirectoryEntity directoryEntity = new CourseDetailEntity.DirectoryEntity();
                        directoryEntity.setSuccess(entity.isSuccess());
                        directoryEntity.setMessage(entity.getMessage());
                        List<CourseDetailEntity.DirectoryEntity.EntityBean> list = new ArrayList<>();
                        // The list always has exactly one entry, which is read back at index 0.
                        list.add(new CourseDetailEntity.DirectoryEntity.EntityBean());
                        list.get(0).setCourse(courseBean);
                        list.get(0).setId(courseBean.getId());
                        list.get(0).getCourse().setCatalogList(entity.getEntity());
                        directoryEntity.setEntity(list);
                        indexCatalogs(directoryEntity);
                        mView.showDataSuccess(directoryEntity);
                        mView.showContentView();
                    } else {
                        mView.showCommentEmptyView();
                    }
                } else {
                    mView.showDataError(entity.getMessage());
                    mView.showContentView();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                Log.e("zqerror", "获取课程详情目录异常:" + e.getMessage());
                mView.showDataError("获取课程详情目录异常:" + e.getMessage());
                mView.showContentView();
            }
        });
        addSubscription(disposable);
    }

    /*
    * 给数据定义一个下标
    * */
    private void indexCatalogs(CourseDetailEntity.DirectoryEntity data) {
        // Writes positions into the catalog tree in place. Each chapter gets its index in its
        // course's list, and each sub-chapter gets its own index plus its chapter's index as
        // parent, with numbering restarting at 0 for every course. Example: chapters A and B,
        // where B has subs x, y and z, give A=0 and B=1, then x=0, y=1 and z=2, each with parent
        // 1. A null entity list, course, catalog list or sub-list is skipped.
        if (data.getEntity() != null) {
            List<CourseDetailEntity.DirectoryEntity.EntityBean> entity = data.getEntity();
            for (CourseDetailEntity.DirectoryEntity.EntityBean entityBean : entity) {
                if (entityBean.getCourse() != null && entityBean.getCourse().getCatalogList() != null) {
                    List<CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean> catalogList = entityBean.getCourse().getCatalogList();
                    for (int i = 0; i < catalogList.size(); i++) {
                        catalogList.get(i).setCatalogIndex(i);
                        if (catalogList.get(i).getSubCatalogList() != null) {
                            for (int j = 0; j < catalogList.get(i).getSubCatalogList().size(); j++) {
                                catalogList.get(i).getSubCatalogList().get(j).setCatalogIndex(j);
                                catalogList.get(i).getSubCatalogList().get(j).setParentCatalogIndex(i);
                            }
                        }
                    }
                }
            }
        }
    }

}
