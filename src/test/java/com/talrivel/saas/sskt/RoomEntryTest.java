package com.talrivel.saas.sskt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.bokecc.ccsskt.example.activity.AssistantActivity;
import com.bokecc.ccsskt.example.activity.InspectorActivity;
import com.bokecc.ccsskt.example.activity.StudentActivity;
import com.bokecc.ccsskt.example.activity.TeacherActivity;
import com.bokecc.ccsskt.example.activity.ValidateActivity;
import com.talrivel.saas.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Entering the room from the join Intent in the role the room login returns, the refusals on the way, and leaving. */
@RunWith(RobolectricTestRunner.class)
public class RoomEntryTest extends Rooms {
    @Test
    public void eachRoleGetsItsScreen() throws Exception {
        // The room's staff log in with their accounts; the room answers their roles.
        Class<?>[] screens = {TeacherActivity.class, AssistantActivity.class, InspectorActivity.class};
        String[] accounts = {TEACHER, ASSISTANT, INSPECTOR};
        for (int i = 0; i < 3; i++) {
            enter(join(accounts[i], "N" + i), (Class<Activity>) screens[i]);
        }
        // The detail's Intent names no role: a student, under the name edited here.
        ValidateActivity validate = start(ValidateActivity.class, join("7", "Ann"));
        ((EditText) validate.findViewById(R.id.sskt_validate_name)).setText("Ann Lee");
        click(validate, R.id.sskt_validate_join);
        next(validate, StudentActivity.class);
        assertEquals("Ann Lee", client().getInteractUser().getUserName());
        assertEquals(4, client().getUserList().size());
    }

    @Test
    public void anEmptyNameOrRoomIsRefused() throws Exception {
        ValidateActivity validate = start(ValidateActivity.class, join("7", " "));
        click(validate, R.id.sskt_validate_join);
        awaitToast("昵称不能为空");
        assertNull(shadowOf(validate).getNextStartedActivity());
        room = "";
        validate = start(ValidateActivity.class, join("7", "Ann"));
        click(validate, R.id.sskt_validate_join);
        awaitToast("进入教室失败：roomId or userId is empty");
        assertTrue(validate.findViewById(R.id.sskt_validate_join).isEnabled());
    }

    @Test
    public void leavingEndsTheScreenWithOkAndLeavesTheRoom() throws Exception {
        StudentActivity ann = enter(join("7", "Ann"), StudentActivity.class);
        click(ann, R.id.id_student_close);
        assertTrue(ann.isFinishing());
        // The detail started the join for a result: the room's result goes to it.
        assertTrue((ann.getIntent().getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        assertEquals(Activity.RESULT_OK, shadowOf(ann).getResultCode());
        assertTrue(client().getUserList().isEmpty());
    }
}
