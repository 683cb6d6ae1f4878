/*
 * Adds the teacher's controls to the shared room. These cover class start and stop, follow mode,
 * own camera and mic, and the video layout switch. They also include the blurred more panel with
 * documents, image upload, roll call and settings, plus recording. Requests go through the client,
 * with failures shown as toasts. Most buttons are then set from later class status, member and
 * follow events rather than from the request's result; recording is the exception. Students picked
 * in ListActivity arrive here as CCUser events, and AssistantActivity reuses all of this with its
 * own layout.
 */
package com.bokecc.ccsskt.example.activity;

import android.content.ClipData;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bokecc.ccsskt.example.entity.MyEBEvent;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.CCUser;
import com.bokecc.sskt.base.bean.DocInfo;
import com.talrivel.saas.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import eightbitlab.com.blurview.BlurView;

/** The teacher's room: starts and stops the class, leads documents, camera, mic, follow mode, mics, roll call, settings and recording. */
public class TeacherActivity extends RoomActivity {
    /**
     * Differs from RoomActivity's chat image code 11, so both pickers can share onActivityResult.
     */
    private static final int REQUEST_DOC_IMG = 12;

    LinearLayout mBottomLayout;
    ImageButton mFollow;
    ImageButton mCamera;
    ImageButton mMic;
    RelativeLayout mStartLayout;
    LinearLayout mStopLayout;
    BlurView mBlurView;
    RelativeLayout mBlurRoot;
    ImageButton mBlurDoc;
    ImageButton mBlurUpdateImg;
    ImageButton mBlurNamed;
    ImageButton mBlurSetting;
    ImageButton mSwitchSpeak;
    ImageButton mMoreBtn;
    // teacher only
    FrameLayout mFrameRecorderImage;
    ImageButton mRecorderImage;

    @Override
    public int getLayoutId() {
        return R.layout.sskt_activity_teacher;
    }

    @Override
    protected View bottomBar() {
        return mBottomLayout;
    }

    @Override
    protected void initView() {
        super.initView();
        // The panel blurs what is drawn under mBlurRoot.
        mBlurView.setupWith(mBlurRoot);
        // This is the starting state; later changes come with FOLLOW events.
        mFollow.setSelected(mClient.isFollow());
    }

    /** A member picked in the member list: a student is let on the mic, or taken off it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInteractEvent(CCUser user) {
        if (user.getUserRole() == CCAtlasClient.TALKER) {
            // Example: a student with LIANMAI_STATUS_MAI_ING gets false and is taken off the mic;
            // any other status gets true and is let on.
            mClient.setUserMai(user.getUserId(), user.getLianmaiStatus() != CCAtlasClient.LIANMAI_STATUS_MAI_ING, toastOnFailure(this));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInteractEvent(MyEBEvent event) {
        onRoomEvent(event);
        if (event.what == MyEBEvent.FOLLOW) {
            // For FOLLOW events, obj is the new follow state.
            mFollow.setSelected((Boolean) event.obj);
        }
    }

    @Override
    protected void onUsers(List<CCUser> users) {
        super.onUsers(users);
        CCUser me = mClient.getInteractUser();
        if (me != null) {
            // Selected marks the camera or mic as turned off.
            mCamera.setSelected(!me.isAllowVideo());
            mMic.setSelected(!me.isAllowAudio());
        }
    }

    @Override
    protected void onClassStatus(boolean live) {
        super.onClassStatus(live);
        // Start shows only before the class, stop only during it.
        mStartLayout.setVisibility(live ? View.GONE : View.VISIBLE);
        mStopLayout.setVisibility(live ? View.VISIBLE : View.GONE);
        // Only layouts that have the recorder button show the recording state.
        if (mRecorderImage != null) {
            mRecorderImage.setSelected(mClient.isRecording());
        }
    }

    void start() {
        mClient.setClassStatus(true, toastOnFailure(this));
    }

    void stop() {
        mClient.setClassStatus(false, toastOnFailure(this));
    }

    void follow() {
        // Asks for the opposite of the client's current state; mFollow is updated by FOLLOW
        // events, not here.
        mClient.setFollow(!mClient.isFollow(), toastOnFailure(this));
    }

    void camera() {
        CCUser me = mClient.getInteractUser();
        if (me != null) {
            // Flips the teacher's own video; the button follows in onUsers.
            mClient.enableVideo(!me.isAllowVideo());
        }
    }

    void toggleMic() {
        CCUser me = mClient.getInteractUser();
        if (me != null) {
            mClient.enableAudio(!me.isAllowAudio());
        }
    }

    void goSwitchSpeak() {
        switchVideoLayout();
        // The selected state tracks only which layout shows, starting unselected with the
        // large-speaker layout.
        mSwitchSpeak.setSelected(!mSwitchSpeak.isSelected());
    }

    void more() {
        mBlurView.setVisibility(View.VISIBLE);
    }

    void dismissBlur() {
        mBlurView.setVisibility(View.GONE);
    }

    /** Picks one of the room's documents to show. */
    void goDoc() {
        // Each panel action closes the blurred panel first.
        dismissBlur();
        final ArrayList<DocInfo> docs = mClient.getDocList();
        String[] names = new String[docs.size()];
        for (int i = 0; i < names.length; i++) {
            // names[i] comes from docs[i], so the picked index selects the matching document.
            names[i] = docs.get(i).getName();
        }
        new AlertDialog.Builder(this).setTitle(R.string.sskt_doc_choose)
                .setItems(names, (dialog, which) -> mClient.openDoc(docs.get(which), toastOnFailure(this))).show();
    }

    /** Picks images that become a new document, one page each. */
    void updateImg() {
        dismissBlur();
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true), REQUEST_DOC_IMG);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_DOC_IMG || resultCode != RESULT_OK || data == null) {
            return;
        }
        ArrayList<String> pages = new ArrayList<>();
        ClipData clip = data.getClipData();
        // Several images come as ClipData; a single pick may come only as getData, which is used
        // when the clip gave nothing.
        for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
            pages.add(clip.getItemAt(i).getUri().toString());
        }
        if (pages.isEmpty() && data.getData() != null) {
            pages.add(data.getData().toString());
        }
        // The name is filled with the number of documents before this one, for example 3 when
        // three already exist.
        String name = getString(R.string.sskt_doc_image, mClient.getDocList().size());
        mClient.openDoc(new DocInfo(name, pages), toastOnFailure(this));
    }

    void goRoll() {
        dismissBlur();
        startActivity(NamedActivity.class);
    }

    void goSetting() {
        dismissBlur();
        startActivity(SettingActivity.class);
    }

    void recordVideo() {
        // Computed before the call, so success applies the same state that was asked for.
        final boolean on = !mClient.isRecording();
        mClient.setRecord(on, new CCAtlasClient.AtlasCallBack<Void>() {
            @Override
            public void onSuccess(Void v) {
                // The button and toast change only after success; a failure leaves the button as
                // it was.
                mRecorderImage.setSelected(on);
                showShortToast(getString(on ? R.string.sskt_record_on : R.string.sskt_record_off));
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                showShortToast(errMsg);
            }
        });
    }
}
