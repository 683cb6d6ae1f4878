/*
 * Drives the small-class detail screen, ClassroomLiveDetailActivity, under Robolectric against the
 * test server, waiting on each asynchronous load before asserting. The first test checks a bought
 * class's counts and tabs and joins through ValidateActivity. It then confirms that the time
 * passed in the room is stored in play_records, and repeats the join as the teacher, who signs in
 * from the detail itself. The second test buys a paid class, consults, enrols in a free one,
 * shares it and opens its feedback.
 */
package com.talrivel.saas.live;

import static com.talrivel.saas.orders.Screens.awaitText;
import static com.talrivel.saas.orders.Screens.awaitToast;
import static com.talrivel.saas.orders.Screens.click;
import static com.talrivel.saas.orders.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.bokecc.ccsskt.example.activity.StudentActivity;
import com.bokecc.ccsskt.example.activity.TeacherActivity;
import com.bokecc.ccsskt.example.activity.ValidateActivity;
import com.talrivel.saas.R;
import com.talrivel.saas.TestSupport;
import com.talrivel.saas.activity.LoginActivity;
import com.talrivel.saas.activity.SubmitOrderActivity;
import com.talrivel.saas.main.ClassroomLiveDetailActivity;
import com.talrivel.saas.orders.Screens;
import com.talrivel.saas.util.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A small-class course's detail (ClassroomLiveDetailActivity): view, join through the room entry, buy, enrol, share, consult. */
public class ClassroomLiveDetailTest extends LiveTestBase {
    @Test
    public void aBoughtClassIsJoinedThroughTheRoomEntryAndTheTimeRecorded() throws Exception {
        ClassroomLiveDetailActivity detail = open(ClassroomLiveDetailActivity.class, 907);
        awaitText(detail, R.id.title, "小班口语课");
        // The two labels are joined with one space, so a single assertion covers the cap text and
        // the joined count.
        assertEquals("限6人 4人加入", text(detail, R.id.tv_student_count) + " " + text(detail, R.id.tv_buy_count));
        // A visible class_buy_layout marks the course as bought for the signed-in user; the
        // free-course test waits for this same flag after enrolling.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.class_buy_layout).getVisibility());
        // Waits until the second tab's class list has loaded before its ask button is tapped.
        awaitColumn(tab(detail, 1), R.id.live_class_list_view, R.id.course_class_name, "[雅思口语班]");
        tab(detail, 1).findViewById(R.id.live_qus).performClick();
        // Here the ask button only toasts that the chapter takes no questions, while the live
        // detail's ask button opens PutQuestionActivity.
        awaitToast("该章节不允许提问!");

        click(detail, R.id.tv_joinBtn);
        Intent room = nextIntent(detail);
        assertEquals(ValidateActivity.class.getName(), room.getComponent().getClassName());
        // Room id, then user id 1 from the @Before login, then the name LiveTestBase stores in
        // preferences, joined by spaces.
        assertEquals("S9071 1 学员小李", room.getStringExtra(ValidateActivity.EXTRA_ROOM_ID) + " "
                + room.getStringExtra(ValidateActivity.EXTRA_USER_ID) + " " + room.getStringExtra(ValidateActivity.EXTRA_USER_NAME));
        // roomScreen presses join on ValidateActivity; for this student it leads to
        // StudentActivity.
        assertEquals(StudentActivity.class.getName(), roomScreen(room));
        // Advances the main looper clock by 40 s, the time spent in the room.
        pass(40);
        // Handing the room's result back to the detail is what leads to the play record;
        // awaitStored then polls play_records for a row with all three fields.
        shadowOf(detail).receiveResult(room, Activity.RESULT_OK, null);
        awaitStored("play_records", "courseId:907", "catalogId:9071", "duration:40");

        // The room's teacher, signed out, signs in from the detail's 进入教室; back on it, the room login gives him the teacher's screen.
        Screens.logIn(Constant.USERDEFAULTID);
        // Built with its own controller rather than open(), so this same instance can be stopped
        // during the login and restarted afterwards.
        ActivityController<ClassroomLiveDetailActivity> page = Robolectric.buildActivity(ClassroomLiveDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ClassroomLiveDetailActivity.class).putExtra("courseId", 907)).setup();
        ClassroomLiveDetailActivity teacher = page.get();
        awaitText(teacher, R.id.tv_joinBtn, "进入教室");
        click(teacher, R.id.tv_joinBtn);
        // The click only records the intent; LoginActivity is started from it by hand.
        LoginActivity login = start(LoginActivity.class, nextIntent(teacher));
        // The detail is stopped while the login is in front, so restart().resume() below takes it
        // through the return path from the login screen.
        page.pause().stop();
        ((EditText) login.findViewById(R.id.login_account_edt)).setText("13800000021");
        ((EditText) login.findViewById(R.id.login_pwd_edt)).setText("123456");
        click(login, R.id.login_tv);
        // The login screen finishing is the sign that the teacher account was accepted.
        TestSupport.await(login::isFinishing);
        page.restart().resume();
        // The buy layout showing again means the page has reloaded the course for the new user.
        TestSupport.await(() -> teacher.findViewById(R.id.class_buy_layout).getVisibility() == View.VISIBLE);
        click(teacher, R.id.tv_joinBtn);
        Intent teacherRoom = nextIntent(teacher);
        assertEquals("21 王老师", teacherRoom.getStringExtra(ValidateActivity.EXTRA_USER_ID) + " "
                + teacherRoom.getStringExtra(ValidateActivity.EXTRA_USER_NAME));
        // The same room-login route now ends at TeacherActivity, because the intent carries the
        // teacher's id 21.
        assertEquals(TeacherActivity.class.getName(), roomScreen(teacherRoom));
        page.pause().stop().destroy();
    }

    /** Logs in to the room through the room entry the detail opened; gives the room screen it opens. */
    private static String roomScreen(Intent join) throws Exception {
        ValidateActivity validate = start(ValidateActivity.class, join);
        // Joining logs into the room; which screen opens follows the role of the user the intent
        // carries.
        click(validate, R.id.sskt_validate_join);
        return nextScreen(validate);
    }

    @Test
    public void aPaidClassIsBoughtAndAFreeOneEnrolledSharedAndCommentedOn() throws Exception {
        ClassroomLiveDetailActivity paid = open(ClassroomLiveDetailActivity.class, 931);
        awaitText(paid, R.id.class_price_tv, "199.0");
        click(paid, R.id.class_go_buy_layout);
        awaitText(Screens.next(paid, SubmitOrderActivity.class), R.id.commodity_name, "考研数学小班");
        click(paid, R.id.class_unbuy_consult);
        // The consult button opens a web page whose address arrives as the WEB_URL extra, pointing
        // at the test server.
        assertEquals("http://127.0.0.1:18080/h5/consult", nextIntent(paid).getStringExtra("WEB_URL"));

        ClassroomLiveDetailActivity free = open(ClassroomLiveDetailActivity.class, 930);
        awaitText(free, R.id.tv_joinBtn, "未开始");
        click(free, R.id.tv_joinBtn);
        // Before enrolling, the join button only toasts that the course must first be enrolled in
        // or bought.
        awaitToast("请先报名购买");
        // For a free course the same buy area enrols at once, and the page then shows the bought
        // layout.
        click(free, R.id.class_go_buy_layout);
        awaitToast("报名成功");
        TestSupport.await(() -> free.findViewById(R.id.class_buy_layout).getVisibility() == View.VISIBLE);
        click(free, R.id.class_buy_share);
        // shared() taps copy in the latest share dialog and reads the clipboard; the link must end
        // with this course's h5 page.
        assertTrue(shared().endsWith("http://127.0.0.1:18080/h5/course/930"));
        click(free, R.id.class_feedback);
        Intent feedback = nextIntent(free);
        // The feedback screen receives the course id and its first catalog id as int extras, both
        // read with default 0.
        assertEquals("930 9301", feedback.getIntExtra(Constant.COURSEID, 0) + " " + feedback.getIntExtra(Constant.CATALOG_ID, 0));
    }
}
