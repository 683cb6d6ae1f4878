/*
 * Sets up a two-tab pager for picking courses, with a recommended list and a classification list,
 * whose tabs are bound to the pager and whose back button closes the page. All loading is left to
 * the two fragments, so every presenter-facing callback here is empty.
 */
package com.talrivel.saas.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.talrivel.saas.R;
import com.talrivel.saas.adapter.CourseDetailViewPagerAdapter;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.fragment.CLClassificationFragment;
import com.talrivel.saas.fragment.ChooseLessonRecommendFragment;

import java.util.Arrays;
import java.util.List;

/** Choosing courses ("more" on the discover tab): recommended courses and the course classification. */
public class ChooseLessonActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_lesson;
    }

    @Override
    protected void initData() {
        findViewById(R.id.choose_lesson_back).setOnClickListener(v -> finish());
        // Fragment order must match the title order below, because the adapter pairs each page
        // with the title at the same index.
        List<Fragment> fragments = Arrays.asList(new ChooseLessonRecommendFragment(), new CLClassificationFragment());
        ViewPager pager = findViewById(R.id.choose_lesson_pager);
        pager.setAdapter(new CourseDetailViewPagerAdapter(getSupportFragmentManager(), fragments, Arrays.asList("推荐", "分类")));
        ((TabLayout) findViewById(R.id.choose_lesson_tabs)).setupWithViewPager(pager);
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void reloadActivity() {
    }

    @Override
    public void setAdapter() {
    }

    @Override
    public void applyResult() {
    }

    @Override
    public void showDataSuccess(Object data) {
    }

    @Override
    public void showDataError(String message) {
    }
}
