/*
 * Tests the teacher's room screen with Ann already in the room: setUp joins as Ann and then as the
 * teacher, so the teacher is the local user the screen acts for. Helpers read a toggle's selected
 * state, open an entry of the more menu, and read the document view's private drawing fields by
 * reflection. Checks go through both the screens and the shared client's state: live status,
 * recording, speak mode, the document page and roll-call answers.
 */
package com.talrivel.saas.sskt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.bokecc.ccdocview.DocView;
import com.bokecc.ccsskt.example.activity.AssistantActivity;
import com.bokecc.ccsskt.example.activity.DirectionActivity;
import com.bokecc.ccsskt.example.activity.ListActivity;
import com.bokecc.ccsskt.example.activity.NamedActivity;
import com.bokecc.ccsskt.example.activity.NamedCountActivity;
import com.bokecc.ccsskt.example.activity.SettingActivity;
import com.bokecc.ccsskt.example.activity.TeacherActivity;
import com.bokecc.sskt.base.CCAtlasClient;
import com.talrivel.saas.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

/** The teacher's room, with the student Ann in it. */
@RunWith(RobolectricTestRunner.class)
public class TeacherRoomTest extends Rooms {
    /**
     * The teacher's screen started in setUp.
     */
    private TeacherActivity li;

    @Before
    public void setUp() throws Exception {
        // Ann joins first so she is a member of the room, and the teacher joining after her
        // becomes the local user.
        other("7", "Ann");
        li = enter(join(TEACHER, "Mr Li"), TeacherActivity.class);
    }

    private boolean on(int id) {
        // A toggle shows its state as selected; for camera and mic selected means turned off.
        return li.findViewById(id).isSelected();
    }

    private <A extends Activity> A fromMore(int item, Class<A> screen) throws Exception {
        // The more menu has to be opened before its entry can be clicked.
        click(li, R.id.id_teacher_more);
        click(li, item);
        return next(li, screen);
    }

    private static Object drawn(DocView doc, String field) throws Exception {
        // DocView keeps its pen colour and strokes in private fields, so the test reads them by
        // name.
        Field f = DocView.class.getDeclaredField(field);
        f.setAccessible(true);
        return f.get(doc);
    }

    @Test
    public void theTeacherStartsTheClassAndTheAssistantEndsIt() throws Exception {
        click(li, R.id.id_teacher_start);
        assertTrue(client().isRoomLive());
        // The assistant joins the same room and becomes the local user, so the stop below is the
        // assistant's.
        AssistantActivity as = enter(join(ASSISTANT, "Wang"), AssistantActivity.class);
        click(as, R.id.id_assistant_stop);
        assertFalse(client().isRoomLive());
        assertEquals(View.VISIBLE, shown(as, R.id.id_assistant_start_layout));
    }

    @Test
    public void cameraMicAndFollowToggle() {
        click(li, R.id.id_teacher_camera);
        // Selecting the camera toggle turns the local video off and shows the camera-closed cover.
        assertTrue(on(R.id.id_teacher_camera) && !client().getInteractUser().isAllowVideo());
        assertEquals(View.VISIBLE, shown(li, R.id.id_main_video_layout_camera_close));
        click(li, R.id.id_teacher_mic);
        assertTrue(on(R.id.id_teacher_mic) && !client().getInteractUser().isAllowAudio());
        assertEquals(View.VISIBLE, shown(li, R.id.id_main_video_mic_close));
        click(li, R.id.id_teacher_follow);
        assertTrue(on(R.id.id_teacher_follow) && client().isFollow());
    }

    @Test
    public void recordingNeedsTheClassOn() throws Exception {
        // Recording is refused until the class is started.
        click(li, R.id.id_teacher_recorder);
        awaitToast("the class has not started");
        click(li, R.id.id_teacher_start);
        click(li, R.id.id_teacher_recorder);
        awaitToast("开始录制");
        assertTrue(on(R.id.id_teacher_recorder) && client().isRecording());
    }

    @Test
    public void aStudentTappedInTheMemberListGoesOnTheMic() throws Exception {
        click(li, R.id.id_teacher_class_user_list);
        ListActivity list = next(li, ListActivity.class);
        // The member count 2 is Ann and the teacher.
        assertEquals("成员（2）", text(list, R.id.sskt_title));
        // Tapping Ann's row puts her on the mic, which her row's state then shows.
        row(list.findViewById(R.id.sskt_list), 0).performClick();
        idle();
        assertEquals("连麦中", rowText(list, R.id.sskt_list, 0, R.id.sskt_user_state));
    }

    @Test
    public void theRollCallNeedsATimeAndTheClassAndCountsTheAnswers() throws Exception {
        NamedActivity named = fromMore(R.id.id_teacher_blur_named, NamedActivity.class);
        EditText time = named.findViewById(R.id.sskt_named_time);
        // An empty duration is refused first, then a valid one is refused until the class starts.
        time.setText("");
        click(named, R.id.sskt_named_start);
        awaitToast("请输入点名时长");
        time.setText("30");
        click(named, R.id.sskt_named_start);
        awaitToast("the class has not started");
        click(li, R.id.id_teacher_start);
        click(named, R.id.sskt_named_start);
        NamedCountActivity count = next(named, NamedCountActivity.class);
        assertEquals("剩余 30 秒", text(count, R.id.sskt_named_left));
        // Only Ann is counted as someone to answer, so the count reads 0 of 1.
        assertEquals("已签到 0 / 1 人", text(count, R.id.sskt_named_count));
        // Ann rejoins to be the local user who answers; idle lets the count screen take the
        // answer.
        other("7", "Ann");
        client().answerRollCall(null);
        idle();
        assertEquals("已签到 1 / 1 人", text(count, R.id.sskt_named_count));
    }

    @Test
    public void theSettingsShowTheSpeakModeChosen() throws Exception {
        SettingActivity setting = fromMore(R.id.id_teacher_blur_setting, SettingActivity.class);
        assertEquals("举手连麦", text(setting, R.id.sskt_setting_speak_mode));
        click(setting, R.id.sskt_setting_speak);
        DirectionActivity direction = next(setting, DirectionActivity.class);
        click(direction, R.id.sskt_speak_free);
        assertTrue(direction.isFinishing());
        assertEquals("自由连麦", text(setting, R.id.sskt_setting_speak_mode));
        assertEquals(CCAtlasClient.SPEAK_MODE_FREE, client().getSpeakMode());
    }

    @Test
    public void documentsTurnPagesAndAreDrawnOn() throws Exception {
        click(li, R.id.id_teacher_more);
        click(li, R.id.id_teacher_blur_update_img);
        Intent pick = shadowOf(li).getNextStartedActivityForResult().intent;
        Intent picked = new Intent();
        // Two Uris in the ClipData make a two-page document.
        picked.setClipData(ClipData.newRawUri("", Uri.parse("content://m/1")));
        picked.getClipData().addItem(new ClipData.Item(Uri.parse("content://m/2")));
        shadowOf(li).receiveResult(pick, Activity.RESULT_OK, picked);
        idle();
        assertEquals("1/2", text(li, R.id.id_teacher_doc_index));
        click(li, R.id.id_teacher_doc_forward);
        assertEquals("2/2", text(li, R.id.id_teacher_doc_index));
        click(li, R.id.id_teacher_doc_back);
        // The second back press is on the first page already, so it only shows a toast and the
        // page stays 0.
        click(li, R.id.id_teacher_doc_back);
        awaitToast("已经是第一页");
        assertEquals(0, client().getDocPage());

        click(li, R.id.id_lecture_doc_img_grid);
        // The grid dialog's custom view holds the thumbnail list; row 1 jumps to page 2.
        row(((ViewGroup) dialog().findViewById(R.id.custom)).getChildAt(0), 1).performClick();
        idle();
        assertEquals("2/2", text(li, R.id.id_teacher_doc_index));

        DocView doc = li.findViewById(R.id.id_lecture_doc_display);
        click(li, R.id.id_teacher_draw_paint);
        // Item 1 of the paint dialog's list is taken as blue, as the colour assertion checks.
        dialog().getListView().performItemClick(null, 1, 1);
        // Each pass starts a new stroke with a down and a move, so two strokes are recorded.
        for (int i = 0; i < 2; i++) {
            doc.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
            doc.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 50, 60, 0));
        }
        assertEquals(Color.BLUE, drawn(doc, "color"));
        click(li, R.id.id_teacher_draw_undo);
        // Undo drops one of the two strokes, leaving 1, and clear then removes all.
        assertEquals(1, ((List<?>) drawn(doc, "paths")).size());
        click(li, R.id.id_teacher_draw_clear);
        assertTrue(((List<?>) drawn(doc, "paths")).isEmpty());
    }
}
