/*
 * Drives a class-details screen. It fetches a class's details, pages through the class's topics,
 * joins the user to a class and fetches a course's details, and turns each reply into calls on the
 * view held by the base presenter. Every request follows the same order: clear the ParameterUtils
 * parameters, add this request's fields, take the sorted map, sign it, and pass the sign and that
 * map's timestamp to the model along with the raw fields. Each subscription goes to
 * addSubscription, with one consumer for replies and one for thrown errors.
 */
package com.talrivel.saas.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.ClassDetailsContract;
import com.talrivel.saas.entity.AddClassEntity;
import com.talrivel.saas.entity.ClassDetailEntity;
import com.talrivel.saas.entity.ClassTopicListEntity;
import com.talrivel.saas.entity.CourseDetailEntity;
import com.talrivel.saas.model.ClassDetailsModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.ToastUtil;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class ClassDetailsPresenter extends BasePresenter<ClassDetailsContract.View> implements ClassDetailsContract.Presenter {
    private Context mContext;
    private ClassDetailsModel model;
    /**
     * Read once in the constructor from preferences, so every request from this presenter sends
     * the id stored at construction time.
     */
    private String userId;
    /**
     * Set by each topic-list reply; true when the server's page count exceeds the page just
     * requested, e.g. pages 3 with page 2 gives true, and page 3 gives false.
     */
    public boolean isMore;

    public ClassDetailsPresenter(Context context) {
        this.mContext = context;
        model = new ClassDetailsModel();
        userId = String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY));
    }

    @Override
    public void getClassDetails(String classId) {
        // Cleared first because every request in these presenters reuses the same ParameterUtils
        // parameter set, and the signature is computed over whatever that set holds.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("classId", classId);
        // The sign and the timestamp both come from this one map, so the values sent match the
        // fields that were signed.
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(model.getClassDetails("YOUR_API_KEY", ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId, classId)
                .subscribe(new Consumer<ClassDetailEntity>() {
                    @Override
                    public void accept(ClassDetailEntity classDetailEntity) throws Exception {
                        // Both outcomes end with applyResult; a failed reply also switches to the
                        // retry view and shows the server message.
                        if (classDetailEntity.isSuccess()) {
                            mView.showDataSuccess(classDetailEntity);
                            mView.showContentView();
                            mView.applyResult();
                        } else {
                            mView.showRetryView();
                            mView.showDataError(classDetailEntity.getMessage());
                            mView.applyResult();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A thrown error shows the retry view and only logs the message, with no
                        // error text passed to the view.
                        mView.showRetryView();
                        mView.applyResult();
                        Log.e("zqerror", "获取班级详情异常:"+ throwable.getMessage());
                    }
                }));
    }

    @Override
    public void getClassTopicList(String classId, final int pageIndex) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("classId", classId);
        ParameterUtils.putParams("currentPage", String.valueOf(pageIndex));
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(model.getClassTopicList("YOUR_API_KEY", ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), classId, pageIndex).subscribe(new Consumer<ClassTopicListEntity>() {
            @Override
            public void accept(ClassTopicListEntity classTopicListEntity) throws Exception {
                // isMore is computed before the branches below and is false whenever the reply
                // carries no entity.
                if (classTopicListEntity.getEntity() != null && classTopicListEntity.getEntity().getPages() > pageIndex) {
                    isMore = true;
                } else {
                    isMore = false;
                }
                // Four outcomes: a non-empty page is shown, an empty later page just stops, an
                // empty first page shows the empty state, and any unsuccessful reply shows its
                // message over the content view.
                if (classTopicListEntity.isSuccess() && classTopicListEntity.getEntity() != null && classTopicListEntity.getEntity().getList().size() != 0) {
                    mView.onTopicListResult(classTopicListEntity);
                    mView.showContentView();
                    mView.applyResult();
                } else if (classTopicListEntity.isSuccess() && (classTopicListEntity.getEntity() == null || classTopicListEntity.getEntity().getList().size() == 0) && pageIndex != 1) {
                    // A successful reply with no entity or an empty list past page 1 means the list
                    // has run out, so loading just stops.
                    mView.applyResult();
                    isMore = false;
                } else if (classTopicListEntity.isSuccess() && (classTopicListEntity.getEntity() == null || classTopicListEntity.getEntity().getList().size() == 0) && pageIndex == 1) {
                    // On an empty first page the content view is shown with the empty state, and
                    // applyResult is not called on this path.
                    mView.showContentView();
                    mView.onEmpty();
                } else {
                    mView.showContentView();
                    mView.showDataError(classTopicListEntity.getMessage());
                    mView.applyResult();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Errors keep the content view here, unlike getClassDetails, which switches to the
                // retry view.
                mView.showContentView();
                mView.applyResult();
                Log.e("zqerror", "获取班级详情话题列表异常:"+ throwable.getMessage());
            }
        }));
    }

    @Override
    public void addClass(String classId, int isChange) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("classId", classId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(model.addClass("YOUR_API_KEY", ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId, classId).subscribe(new Consumer<AddClassEntity>() {
            @Override
            public void accept(AddClassEntity addClassEntity) throws Exception {
                // The content view is restored on every reply before the outcome is chosen.
                mView.showContentView();
                if (addClassEntity.isSuccess()) {
                    mView.onAddClassSuccess(addClassEntity);
                } else if (addClassEntity.getMessage().equals("满班班级，无法再加入学员") || addClassEntity.getMessage().equals("已加入同课程其他班级")) {
                    // Either of the two fixed server messages matched just above is shown as a
                    // toast as is; any other failure goes to onAddClassFailed.
                    ToastUtil.showShort(addClassEntity.getMessage());
                } else {
                    mView.onAddClassFailed();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A thrown error only restores the content view and logs, and the view gets no
                // join-failed callback.
                mView.showContentView();
                Log.e("zqerror", "加入班级异常:"+throwable.getMessage());
            }
        }));
    }

    @Override
    public void getCourseInfo(String courseId) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("courseId", courseId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        // Here the model emits the inner DetailEntity directly, and success is read from that
        // object.
        addSubscription(model.getCourseDetail("YOUR_API_KEY", ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId, courseId).subscribe(new Consumer<CourseDetailEntity.DetailEntity>() {
            @Override
            public void accept(CourseDetailEntity.DetailEntity detailEntity) throws Exception {
                mView.showContentView();
                if (detailEntity.isSuccess()) {
                    mView.onCourseInfoSuccess(detailEntity);
                }else{
                    mView.showDataError(detailEntity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.showContentView();
                Log.e("zqerror", "获取课程详情的方法异常:"+throwable.getMessage());
            }
        }));
    }
}
