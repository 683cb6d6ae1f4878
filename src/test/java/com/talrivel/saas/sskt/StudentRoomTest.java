/*
 * Tests the student Ann's room screen, which each test enters through the join Intent in setUp.
 * Teacher actions are run by briefly joining as the teacher, because whoever joined last is the
 * client's local user; teacher() therefore rejoins as Ann before the screen is checked. Assertions
 * read both the views and the shared client's state, such as chats, roll-call answers and the
 * document page.
 */
package com.talrivel.saas.sskt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.bokecc.ccsskt.example.activity.StudentActivity;
import com.bokecc.sskt.base.bean.DocInfo;
import com.talrivel.saas.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The student's room: chat, hand-up and mic, flowers, roll call, pages, and what waits for the class. */
@RunWith(RobolectricTestRunner.class)
public class StudentRoomTest extends Rooms {
    /**
     * The chat list's id, used for the row lookups in the chat test.
     */
    private static final int CHATS = R.id.id_student_chat_list;
    private StudentActivity ann;

    @Before
    public void setUp() throws Exception {
        // Ann, user 7, joins through ValidateActivity and her StudentActivity is started from the
        // Intent it fires.
        ann = enter(join("7", "Ann"), StudentActivity.class);
    }

    /** The teacher acts on his device, then Ann's is the local one again. */
    private void teacher(Runnable acts) {
        other(TEACHER, "Mr Li");
        // The actions run while the teacher is the local user, so the client attributes them to
        // him.
        acts.run();
        // Rejoining as Ann makes her the local user again before the test reads her screen.
        other("7", "Ann");
    }

    @Test
    public void chatSendsTextAndAnImageThatOpensFullScreen() throws Exception {
        click(ann, R.id.id_student_chat);
        assertEquals(View.VISIBLE, shown(ann, R.id.id_student_chat_layout));
        ((EditText) ann.findViewById(R.id.id_student_chat_input)).setText("hello");
        click(ann, R.id.id_student_chat_send);
        click(ann, R.id.id_student_chat_open_img);
        // The image button starts a picker for a result; replying with a content Uri stands in the
        // picked image.
        Intent pick = shadowOf(ann).getNextStartedActivityForResult().intent;
        shadowOf(ann).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://m/1")));
        idle();
        assertEquals("Ann", rowText(ann, CHATS, 0, R.id.sskt_chat_name));
        assertEquals("hello", rowText(ann, CHATS, 0, R.id.sskt_chat_text));
        // Chat entry 0 is the text and entry 1 the image sent after it.
        assertTrue(client().getChatList().get(1).isPic());

        // Tapping the image row opens it full screen; tapping the full-screen layout closes it.
        row(ann.findViewById(CHATS), 1).performClick();
        assertEquals(View.VISIBLE, shown(ann, R.id.id_student_chat_img_fullscreen_layout));
        click(ann, R.id.id_student_chat_img_fullscreen_layout);
        assertEquals(View.GONE, shown(ann, R.id.id_student_chat_img_fullscreen_layout));
    }

    @Test
    public void handUpAndMicRequestInTheStartedClass() {
        click(ann, R.id.id_student_handup);
        assertEquals("放下手", text(ann, R.id.id_student_handup));
        // The hand-up toggles even though the no-class layout still shows, since the class has not
        // started.
        assertEquals(View.VISIBLE, shown(ann, R.id.id_student_noclass_layout));

        teacher(() -> client().setClassStatus(true, null));
        assertEquals(View.GONE, shown(ann, R.id.id_student_noclass_layout));
        // Once the class is started the mic request toggles between queued and cancelled.
        click(ann, R.id.id_student_lianmaistyle);
        assertEquals("取消排麦", text(ann, R.id.id_student_lianmaistyle));
        click(ann, R.id.id_student_lianmaistyle);
        assertEquals("申请连麦", text(ann, R.id.id_student_lianmaistyle));
    }

    @Test
    public void aFlowerShowsTheRewardWithTheSender() {
        click(ann, R.id.id_student_send_flower);
        assertEquals(View.VISIBLE, shown(ann, R.id.id_student_reward));
        assertEquals("Ann 送出了一朵鲜花", text(ann, R.id.id_student_reward_text));
    }

    @Test
    public void theRollCallIsAnswered() throws Exception {
        teacher(() -> {
            client().setClassStatus(true, null);
            client().startRollCall(30, null);
        });
        // The roll call shows a dialog whose positive button answers it.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitToast("签到成功");
        assertEquals("7", client().getRollCallAnswered().get(0).getUserId());
    }

    @Test
    public void aStudentTurnsPagesOnHisOwnUntilFollowModeIsOn() {
        teacher(() -> client().openDoc(new DocInfo("ppt", Arrays.asList("", "")), null));
        // Two page entries give a two-page document starting at 1/2.
        assertEquals("1/2", text(ann, R.id.id_student_doc_index));
        click(ann, R.id.id_student_doc_forward);
        assertEquals("2/2", text(ann, R.id.id_student_doc_index));
        // Ann's page turn is only on her screen; the client's page stays at 0.
        assertEquals(0, client().getDocPage());
        // With follow mode on she is brought back to the client's page and loses the page
        // controls.
        teacher(() -> client().setFollow(true, null));
        assertEquals("1/2", text(ann, R.id.id_student_doc_index));
        assertEquals(View.GONE, shown(ann, R.id.id_student_page_change_layout));
    }

    @Test
    public void noMicBeforeTheClassNorEmptyChat() throws Exception {
        // Before the class starts the mic request is refused and its label does not change.
        click(ann, R.id.id_student_lianmaistyle);
        awaitToast("the class has not started");
        assertEquals("申请连麦", text(ann, R.id.id_student_lianmaistyle));
        click(ann, R.id.id_student_chat_send);
        awaitToast("请输入聊天内容");
        assertTrue(client().getChatList().isEmpty());
    }
}
