/*
 * Fills a horizontal advert row and a vertical list of recommended courses from two separate
 * presenter loads, getBannerData and getRecommendData, each reply replacing its own list. A tapped
 * advert with a non-empty link opens AdvisoryActivity on that link; a tapped course opens
 * CourseDetailActivity with the course id and course type key. An EventBus Message whose what is
 * 27, and doRetry, both repeat only the course load and leave the adverts as they are.
 */
package com.talrivel.saas.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.AdvisoryActivity;
import com.talrivel.saas.activity.CourseDetailActivity;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.contract.ChooseLessonRecommendContract;
import com.talrivel.saas.entity.ChooseBannerEntity;
import com.talrivel.saas.entity.RecommendEntity;
import com.talrivel.saas.entity.RecommendEntity.EntityBean.CourseMapListBean;
import com.talrivel.saas.presenter.ChooseLessonRecommendPresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * Recommended courses (the user's own picks, else the shop's) under a row of adverts; a tap opens the
 * course or the advert's page. Reloads after signing in (Message 27).
 */
public class ChooseLessonRecommendFragment extends BaseFragment<ChooseLessonRecommendPresenter, RecommendEntity>
        implements ChooseLessonRecommendContract.View {
    @BindView(R.id.recommend_banner)
    RecyclerView recommendBanner;
    @BindView(R.id.recommend_courses)
    RecyclerView recommendCourses;
    private BaseQuickAdapter<ChooseBannerEntity.EntityBean, BaseViewHolder> bannerAdapter;
    private BaseQuickAdapter<CourseMapListBean, BaseViewHolder> courseAdapter;

    @Override
    public ChooseLessonRecommendPresenter getPresenter() {
        return new ChooseLessonRecommendPresenter(getActivity());
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_choose_lesson_recommend;
    }

    @Override
    protected int injectTarget() {
        return R.id.recommend_courses;
    }

    @Override
    protected void initView() {
        recommendBanner.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Only titles are bound; an advert's image is not shown here.
        bannerAdapter = new BaseQuickAdapter<ChooseBannerEntity.EntityBean, BaseViewHolder>(R.layout.item_recommend_banner, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, ChooseBannerEntity.EntityBean item) {
                helper.setText(R.id.recommend_banner_title, item.getTitle());
            }
        };
        bannerAdapter.setOnItemClickListener((a, view, position) -> {
            String link = bannerAdapter.getItem(position).getLinkAddress();
            // Adverts with a null or empty link ignore the tap.
            if (!TextUtils.isEmpty(link)) {
                AdvisoryActivity.open(getActivity(), link, "1");
            }
        });
        recommendBanner.setAdapter(bannerAdapter);
        recommendCourses.setLayoutManager(new LinearLayoutManager(getContext()));
        courseAdapter = new BaseQuickAdapter<CourseMapListBean, BaseViewHolder>(R.layout.item_course_list, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, CourseMapListBean item) {
                // setGone with false hides the lesson and price views of item_course_list, leaving
                // only the name and the picture.
                helper.setText(R.id.course_item_name, item.getCourseName()).setGone(R.id.course_item_lesson, false).setGone(R.id.course_item_price, false);
                // The picture is loaded only when both the image map and its mobile URL map exist,
                // and the large size is the one used.
                if (item.getImageMap() != null && item.getImageMap().getMobileUrlMap() != null) {
                    Glide.with(mContext).load(item.getImageMap().getMobileUrlMap().getLarge()).into((ImageView) helper.getView(R.id.course_item_img));
                }
            }
        };
        // Both values are read from the tapped item at tap time, so the list's current contents
        // decide which course opens.
        courseAdapter.setOnItemClickListener((a, view, position) -> CourseDetailActivity.start(getActivity(),
                courseAdapter.getItem(position).getId(), courseAdapter.getItem(position).getCourseTypeKey()));
        recommendCourses.setAdapter(courseAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mPresenter.attachView(this, getActivity());
        mPresenter.getBannerData();
        mPresenter.getRecommendData();
    }

    /**
     * When delivered, EventBus runs this on the main thread. Other what values are ignored, and
     * the advert row is not reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getClassificationData(Message message) {
        if (message.what == 27) {
            mPresenter.getRecommendData();
        }
    }

    @Override
    public void showDataSuccess(RecommendEntity data) {
        // The course map list replaces the whole list on each reply.
        courseAdapter.setNewData(data.getEntity().getCourseMapList());
    }

    @Override
    public void showBannerSuccess(ChooseBannerEntity entity) {
        bannerAdapter.setNewData(entity.getEntity());
    }

    @Override
    public void showDataError(String message) {
        showShortToast(message);
    }

    @Override
    protected void doRetry() {
        // Only the course load is retried; a failed advert load stays empty until initData runs
        // again.
        mPresenter.getRecommendData();
    }

    @Override
    public void applyResult() {
    }

    @Override
    public void setAdapter() {
    }
}
