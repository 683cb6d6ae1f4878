/*
 * Drives the discover tab's screens under Robolectric and checks the rows each list shows against
 * fixed names, in order. Each test signs in as user 1 and opens one discover entry from the main
 * screen through open, then follows the screen to the detail page it launches. Shared static
 * helpers click views, read recycler rows and page a refreshable list to its end. finishAll runs
 * after every test so that screens one test opened do not carry into the next.
 */
package com.talrivel.saas.course;

import static com.talrivel.saas.course.Course.*;
import static com.talrivel.saas.orders.Screens.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.widget.EditText;

import com.talrivel.saas.R;
import com.talrivel.saas.TestSupport;
import com.talrivel.saas.activity.*;
import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.CourseListContract;
import com.talrivel.saas.presenter.CourseListPresenter;
import com.talrivel.saas.presenter.SearchCoursePresenter;
import com.talrivel.saas.util.Constant;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The discover tab: course list, search, recommended courses and subjects, news, teachers. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {
    /**
     * The course list and the search screen both render course rows into a recycler with this id,
     * so courses serves both.
     */
    private static final int COURSES = R.id.course_list_recycler;

    @After
    public void tearDown() {
        finishAll();
    }

    /** The screen that the discover tab's entry opens. */
    private static <A extends Activity> A open(int entry, Class<A> screen) throws Exception {
        // Signs in before the click, because the entry is reached through the main screen. next
        // then returns the screen of the given class that the click started, so the class must
        // match the entry.
        user(1);
        click(main(R.id.main_two_lin).findViewById(entry));
        return next(screen);
    }

    private static void courses(Activity list, String... names) throws Exception {
        // Compares the course names shown in the course recycler with names, in the given order,
        // so both content and sort order are checked.
        assertRows(list, COURSES, R.id.course_item_name, names);
    }

    private static void search(Activity search, String name) {
        ((EditText) search.findViewById(R.id.course_list_search_edit)).setText(name);
        // The query is only sent by the button, so the text has to be set first.
        click(search, R.id.course_list_search_btn);
    }

    @Test
    public void theCourseListIsSortedFilteredAndPaged() throws Exception {
        CourseListActivity list = open(R.id.ll_discover_course, CourseListActivity.class);
        courses(list, "Java 零基础入门", "英语听力精讲");
        // The count reported after paging through the whole unfiltered list is expected to be 10,
        // against 5 for the single subject further down.
        assertEquals(10, pageToTheEnd(list, R.id.course_list_refresh, COURSES));
        // most learners: the sales before and the users who bought it since
        click(list, R.id.course_list_sort_hot);
        courses(list, "时间管理", "Excel 实用技巧");
        click(list, R.id.course_list_sort_new);
        courses(list, "时间管理", "Python 数据分析");
        // The price sort shows the same first course as the hot sort here, so the sorts are told
        // apart by their second rows.
        click(list, R.id.course_list_sort_price);
        courses(list, "时间管理", "Excel 实用技巧");
        // a top subject takes in the courses of its sub-subjects
        assertRows(list, R.id.course_list_subjects, R.id.course_subject_name, "全部", "编程开发", "外语学习", "办公技能", "考研考证");
        // Row 0 is the catch-all first entry, so row 1 is the first real subject.
        click(row(list, R.id.course_list_subjects, 1));
        courses(list, "线性表", "树与图");
        // Filtering by that subject leaves five courses in all, and the next check fixes their
        // order.
        assertEquals(5, pageToTheEnd(list, R.id.course_list_refresh, COURSES));
        courses(list, "线性表", "树与图", "Java 零基础入门", "数据结构套餐", "Python 数据分析");
        // Row 2 of the filtered list is "Java 零基础入门", so the detail screen must receive course id
        // 901.
        click(row(list, COURSES, 2));
        assertEquals(901, intent(CourseDetailActivity.class).getIntExtra(Constant.COURSEID, 0));
    }

    @Test
    public void searchListsTheCoursesOfTheName() throws Exception {
        user(1);
        // Starts the course list directly, with no extras, and opens search from its search entry
        // rather than through the tab.
        click(start(CourseListActivity.class, (Bundle) null), R.id.course_list_search);
        SearchCourseActivity search = next(SearchCourseActivity.class);
        // A blank query is rejected with a toast instead of being searched.
        search(search, " ");
        awaitToast("请输入要搜索的课程名称");
        // Lower-case "java" is expected to find "Java 零基础入门", so the match must ignore case.
        search(search, "java");
        courses(search, "Java 零基础入门");
        // A term inside a name matches too, giving two results in this order.
        search(search, "数据");
        courses(search, "数据结构套餐", "Python 数据分析");
    }

    @Test
    public void aClassPagePastTheLastEndsTheLoading() throws Exception {
        user(1);
        Context app = RuntimeEnvironment.getApplication();
        // Both presenters implement the same course-list view contract, so the same check runs on
        // each of them.
        for (BasePresenter<CourseListContract.View> presenter : Arrays.asList(new CourseListPresenter(app), new SearchCoursePresenter(app))) {
            List<TestSupport.Call> calls = new ArrayList<>();
            // The view is a recorder that appends every call it receives to calls, so the order of
            // callbacks can be read back.
            presenter.attachView(TestSupport.recorder(CourseListContract.View.class, calls), app);
            ((CourseListContract.Presenter) presenter).getClassAllList("", 9);
            // The request answers asynchronously, so the test waits until the view has recorded
            // something. For page 9, past the last page, that first call must be applyResult.
            TestSupport.await(() -> !calls.isEmpty());
            assertEquals("applyResult", calls.get(0).name);
        }
    }

    @Test
    public void moreShowsRecommendedCoursesAndTheSubjects() throws Exception {
        ChooseLessonActivity choose = open(R.id.ll_discover_more, ChooseLessonActivity.class);
        assertRows(choose, R.id.recommend_banner, R.id.recommend_banner_title, "Java 零基础入门：从安装到第一个程序", "春季新课上线，全场八折");
        // recommended and not bought yet
        assertRows(choose, R.id.recommend_courses, R.id.course_item_name, "Python 数据分析", "时间管理");
        // Unlike the course list, the parent subjects have no catch-all entry in front of them.
        assertRows(choose, R.id.classification_parents, R.id.course_subject_name, "编程开发", "外语学习", "办公技能", "考研考证");
        // Selecting the second parent fills the child list, whose first row is the
        // all-of-this-subject entry.
        click(row(choose, R.id.classification_parents, 1));
        assertRows(choose, R.id.classification_children, R.id.directory_item_name, "全部外语学习", "英语听力");
        click(row(choose, R.id.classification_children, 1));
        // Choosing the child subject opens the course list already filtered to it, and it holds
        // one course.
        courses(next(CourseListActivity.class), "英语听力精讲");
    }

    @Test
    public void newsListsTheArticlesOfATypeAndOpensOne() throws Exception {
        InformationListActivity news = open(R.id.ll_discover_news, InformationListActivity.class);
        // an article taken off the home page is no news
        assertRows(news, R.id.information_list, R.id.information_item_title, "寒假课程安排公布");
        TabLayout types = news.findViewById(R.id.information_tabs);
        // Selecting the second type tab reloads the same list with that type's articles.
        types.getTabAt(1).select();
        assertRows(news, R.id.information_list, R.id.information_item_title, "学员优秀作业展示");
        click(row(news, R.id.information_list, 0));
        // The article's HTML body reaches AdvisoryActivity unchanged as the content extra.
        assertEquals("<p>感谢同学们的认真练习。</p>", intent(AdvisoryActivity.class).getStringExtra("content"));
    }

    @Test
    public void teachersOpenTheirQuestionsAndCourses() throws Exception {
        TeacherActivity teachers = open(R.id.ll_discover_teacher, TeacherActivity.class);
        assertRows(teachers, R.id.chexper_rec, R.id.exper_name, "王老师", "李老师");
        // The first check names two teachers, and paging to the end is expected to report 3.
        assertEquals(3, pageToTheEnd(teachers, R.id.chooselesson_exper_refresh, R.id.chexper_rec));
        click(row(teachers, R.id.chexper_rec, 0));
        ExpertDetailActivity teacher = next(ExpertDetailActivity.class);
        // The teacher's details load after the screen opens, so the career text is waited for.
        awaitText(teacher, R.id.expert_career, "Java 架构师");
        // The intro is trimmed before comparing, because the rendered text may carry surrounding
        // whitespace.
        TestSupport.await(() -> "十年企业开发经验，主讲 Java 课程。".equals(text(teacher, R.id.expert_intro).trim()));
        // newest first
        assertRows(teacher, R.id.expert_list, R.id.expert_question_content, "接口和抽象类该怎么选？", "for 循环里 i++ 和 ++i 有区别吗？");
        ((TabLayout) teacher.findViewById(R.id.expert_tabs)).getTabAt(1).select();
        // The second tab reuses the same recycler for the teacher's courses, which are read
        // through the course row name field.
        assertRows(teacher, R.id.expert_list, R.id.course_item_name, "Java 零基础入门", "数据结构套餐");
        assertEquals(3, pageToTheEnd(teacher, R.id.expert_refresh, R.id.expert_list));

        // TeacherListAct is started on its own and must show the same teachers and the same total
        // as TeacherActivity.
        TeacherListAct list = start(TeacherListAct.class, (Bundle) null);
        assertRows(list, R.id.chexper_rec, R.id.exper_name, "王老师", "李老师");
        assertEquals(3, pageToTheEnd(list, R.id.chooselesson_exper_refresh, R.id.chexper_rec));
    }
}
