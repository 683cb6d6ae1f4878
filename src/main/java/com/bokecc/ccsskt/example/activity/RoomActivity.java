/*
 * Holds the screen logic the room screens share: chat, the document and video fragments, the video
 * list built from the members, the class notices, the class timer and leaving. initView builds the
 * chat adapter and fragments, initData fills them from the client's current state and starts the
 * one-second timer. Later changes reach onRoomEvent through the subclasses' event handlers. Views
 * that only some layouts have are checked for null before use. One Handler carries the timer and
 * the flower hide, and unRegisterSomething clears both.
 */
package com.bokecc.ccsskt.example.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bokecc.ccsskt.example.adapter.ChatAdapter;
import com.bokecc.ccsskt.example.base.CCBaseActivity;
import com.bokecc.ccsskt.example.base.CCBaseFragment;
import com.bokecc.ccsskt.example.entity.MyEBEvent;
import com.bokecc.ccsskt.example.fragment.LectureFragment;
import com.bokecc.ccsskt.example.fragment.MainVideoFragment;
import com.bokecc.ccsskt.example.fragment.TilingFragment;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.CCUser;
import com.bokecc.sskt.base.bean.ChatMsg;
import com.bokecc.sskt.base.renderer.CCSurfaceRenderer;
import com.bumptech.glide.Glide;
import com.talrivel.saas.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** What the four room screens share: videos, document, chat, member list, flowers, class state and timer, leaving. */
public abstract class RoomActivity extends CCBaseActivity {
    /**
     * RoomActivity's chat image picker uses 11 and TeacherActivity's document picker uses 12, so
     * both results can pass through onActivityResult.
     */
    private static final int REQUEST_CHAT_IMG = 11;

    View mClassMsg;
    RelativeLayout mTopLayout;
    ImageButton mVideoController;
    FrameLayout mClickDismissChatLayout;
    RelativeLayout mChatLayout;
    RecyclerView mChatList;
    EditText mChatInput;
    RelativeLayout mChatImageLayout;
    ImageView mChatImage;
    // teacher, assistant and student
    LinearLayout mDrawLayout;
    ImageButton mDrawPaint;
    ImageButton mDrawTBC;
    LinearLayout mPageChangeLayout;
    TextView mDocIndex;
    ImageButton mDocBack;
    ImageButton mDocForward;
    RelativeLayout mAnimaReward;
    ImageView mAnimaImage;
    ImageView mAnimaFlowerImage;
    TextView mAnimaText;
    // teacher, student and inspector
    FrameLayout mShareScreenContainer;
    CCSurfaceRenderer mShareScreen;
    ImageView mShareScreenExit;
    // student and inspector
    RelativeLayout mOtherScenes;
    LinearLayout mNoClassLayout;
    RelativeLayout mTeacherGoneLayout;
    RelativeLayout mRoomTimerLayout;
    TextView mTimerValue;
    FrameLayout mRemoteVideoContainer;
    SurfaceView mRemoteVideo;
    ImageView mRemoteVideoExit;
    SurfaceView mWarmUpVideo;
    ProgressBar bufferProgressBar;
    RelativeLayout mWarmUpVideoLayout;

    protected CCAtlasClient mClient;
    protected LectureFragment mLectureFragment;
    private CCBaseFragment mVideoFragment;
    /**
     * Holds the teacher and the members on the mic. Each member update replaces the list rather
     * than editing it, and the list is handed to whichever video fragment is current.
     */
    private List<CCUser> mVideoUsers = new ArrayList<>();
    private ChatAdapter mChatAdapter;
    /**
     * Set by showActionBar; it hides the drawing bar even when drawing is allowed.
     */
    private boolean mDrawBarClosed;
    /**
     * True while the document fills the screen; updateDocControls hides both bars then.
     */
    private boolean mDocFull;
    private final Handler mHandler = new Handler();
    /**
     * Refreshes the timer and re-posts itself every second; initData starts it and
     * unRegisterSomething stops it.
     */
    private final Runnable mTimer = new Runnable() {
        @Override
        public void run() {
            updateTimer();
            mHandler.postDelayed(this, 1000);
        }
    };

    /** The bottom bar (its type differs between the layouts). */
    protected abstract View bottomBar();

    @Override
    protected void initView() {
        mClient = CCAtlasClient.getInstance();
        mChatAdapter = new ChatAdapter(mClient.getChatList());
        mChatList.setLayoutManager(new LinearLayoutManager(this));
        mChatList.setAdapter(mChatAdapter);
        mChatAdapter.setOnItemClickListener((adapter, view, position) -> {
            ChatMsg msg = mChatAdapter.getItem(position);
            // Only picture messages open the viewer, and the message text is used as the image
            // source.
            if (msg != null && msg.isPic()) {
                Glide.with(this).load(msg.getMsg()).into(mChatImage);
                mChatImageLayout.setVisibility(View.VISIBLE);
            }
        });
        mLectureFragment = new LectureFragment();
        mVideoFragment = new MainVideoFragment();
        // The document fills sskt_doc_container and the large-speaker video layout starts in
        // sskt_video_container; switchVideoLayout later swaps the latter.
        getSupportFragmentManager().beginTransaction().replace(R.id.sskt_doc_container, mLectureFragment)
                .replace(R.id.sskt_video_container, mVideoFragment).commit();
    }

    @Override
    protected void initData() {
        // Applies the state the room already had before this screen's events began.
        onUsers(mClient.getUserList());
        onClassStatus(mClient.isRoomLive());
        updateDocControls();
        mHandler.post(mTimer);
    }

    @Override
    public void unRegisterSomething() {
        mHandler.removeCallbacksAndMessages(null);
    }

    /** The room events every room screen shows; the screens' onInteractEvent hands them here. */
    protected void onRoomEvent(MyEBEvent event) {
        switch (event.what) {
            case MyEBEvent.USER_LIST:
                onUsers((List<CCUser>) event.obj);
                break;
            case MyEBEvent.CHAT:
                mChatAdapter.addData(Collections.singletonList((ChatMsg) event.obj));
                // Each new message is appended, and the list scrolls to the last one.
                mChatList.scrollToPosition(mChatAdapter.getItemCount() - 1);
                break;
            case MyEBEvent.CLASS_STATUS:
                onClassStatus((Boolean) event.obj);
                break;
            case MyEBEvent.FLOWER:
                showFlower((CCUser) event.obj);
                break;
            case MyEBEvent.FOLLOW:
                // A follow change only hands the unchanged video list to the video fragment again.
                mVideoFragment.setVideoUsers(mVideoUsers);
                break;
            default:
                break;
        }
    }

    /** Videos of the teacher and of the members on the mic; the teacher-gone notice. */
    protected void onUsers(List<CCUser> users) {
        mVideoUsers = new ArrayList<>();
        boolean teacher = false;
        for (CCUser u : users) {
            // Example: a PRESENTER plus one student with LIANMAI_STATUS_MAI_ING give two videos
            // and hide the teacher-gone notice; with no PRESENTER the notice shows.
            teacher |= u.getUserRole() == CCAtlasClient.PRESENTER;
            if (u.getUserRole() == CCAtlasClient.PRESENTER || u.getLianmaiStatus() == CCAtlasClient.LIANMAI_STATUS_MAI_ING) {
                mVideoUsers.add(u);
            }
        }
        mVideoFragment.setVideoUsers(mVideoUsers);
        // Only layouts with the notices update them.
        if (mTeacherGoneLayout != null) {
            mTeacherGoneLayout.setVisibility(teacher ? View.GONE : View.VISIBLE);
            updateScenes();
        }
    }

    protected void onClassStatus(boolean live) {
        if (mNoClassLayout != null) {
            mNoClassLayout.setVisibility(live ? View.GONE : View.VISIBLE);
            updateScenes();
        }
        updateTimer();
    }

    private void updateScenes() {
        // The shared background shows while either notice is up. It is called after a null check
        // on only one notice but reads both, which the student and inspector layouts carry
        // together.
        boolean shown = mNoClassLayout.getVisibility() == View.VISIBLE || mTeacherGoneLayout.getVisibility() == View.VISIBLE;
        mOtherScenes.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    private void updateTimer() {
        if (mRoomTimerLayout == null) {
            return;
        }
        long start = mClient.getClassStartTime();
        // A start time of 0 or less hides the timer.
        mRoomTimerLayout.setVisibility(start > 0 ? View.VISIBLE : View.GONE);
        // Example: 3725000 ms since the start gives s = 3725 and the text 01:02:05; a start time
        // in the future shows 00:00:00.
        long s = Math.max(0, System.currentTimeMillis() - start) / 1000;
        mTimerValue.setText(String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60));
    }

    private void showFlower(CCUser from) {
        if (mAnimaReward == null) {
            return;
        }
        mAnimaText.setText(getString(R.string.sskt_flower_from, from.getUserName()));
        mAnimaReward.setVisibility(View.VISIBLE);
        // The reward hides again after three seconds on the shared Handler.
        mHandler.postDelayed(() -> mAnimaReward.setVisibility(View.GONE), 3000);
    }

    /** Page bar for who may turn pages, drawing bar for who may draw; both give way to the pane's own in full screen. */
    public void updateDocControls() {
        // Nothing happens before initView sets mClient, or on layouts without the page bar.
        if (mPageChangeLayout == null || mClient == null) {
            return;
        }
        boolean draw = LectureFragment.canDraw(mClient);
        mPageChangeLayout.setVisibility(!mDocFull && LectureFragment.canTurnPage(mClient) ? View.VISIBLE : View.GONE);
        LectureFragment.showItem(mDrawTBC, !mDocFull && draw);
        // The drawing bar also needs the user not to have closed it with showActionBar; the
        // mDrawTBC button follows only full screen and permission.
        mDrawLayout.setVisibility(!mDocFull && draw && !mDrawBarClosed ? View.VISIBLE : View.GONE);
    }

    public void showDocIndex(String index) {
        if (mDocIndex != null) {
            mDocIndex.setText(index);
        }
    }

    /** The document takes the whole screen (true) or gives the bars and videos back. */
    public void setDocFullScreen(boolean full) {
        // Stored before updateDocControls, which reads it.
        mDocFull = full;
        int visibility = full ? View.GONE : View.VISIBLE;
        mTopLayout.setVisibility(visibility);
        bottomBar().setVisibility(visibility);
        findViewById(R.id.sskt_video_container).setVisibility(visibility);
        updateDocControls();
    }

    public void toggleTopAndBottom() {
        // The bottom bar follows the top bar's state rather than its own, so the two stay in step.
        int visibility = mTopLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
        mTopLayout.setVisibility(visibility);
        bottomBar().setVisibility(visibility);
    }

    /** Swaps the videos between the large-speaker layout and the grid. */
    protected void switchVideoLayout() {
        // Alternates between the two fragments, and the new one gets the current videos before it
        // is committed.
        mVideoFragment = mVideoFragment instanceof MainVideoFragment ? new TilingFragment() : new MainVideoFragment();
        mVideoFragment.setVideoUsers(mVideoUsers);
        getSupportFragmentManager().beginTransaction().replace(R.id.sskt_video_container, mVideoFragment).commit();
    }

    void classUserList() {
        startActivity(ListActivity.class);
    }

    void showOrDismissVideos() {
        View videos = findViewById(R.id.sskt_video_container);
        boolean shown = videos.getVisibility() == View.VISIBLE;
        videos.setVisibility(shown ? View.GONE : View.VISIBLE);
        // Selected means the videos are now hidden.
        mVideoController.setSelected(shown);
    }

    void chat() {
        mChatLayout.setVisibility(View.VISIBLE);
        mClickDismissChatLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Closes the keyboard as well as the chat panel and its tap-to-close layer.
     */
    void clickDismissChatLayout() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(mChatInput.getWindowToken(), 0);
        mChatLayout.setVisibility(View.GONE);
        mClickDismissChatLayout.setVisibility(View.GONE);
    }

    void chatSend() {
        String text = mChatInput.getText().toString().trim();
        // Input with only spaces counts as empty and leaves the input as it is.
        if (TextUtils.isEmpty(text)) {
            showShortToast(getString(R.string.sskt_chat_empty));
            return;
        }
        // The second argument is false for typed text; onActivityResult passes true with the
        // picked image's URI.
        mClient.sendMsg(text, false);
        mChatInput.setText("");
    }

    void openImg() {
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_CHAT_IMG);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without a URI, sends nothing.
        if (requestCode == REQUEST_CHAT_IMG && resultCode == RESULT_OK && data != null && data.getData() != null) {
            mClient.sendMsg(data.getData().toString(), true);
        }
    }

    void dismissChatImage() {
        mChatImageLayout.setVisibility(View.GONE);
    }

    void showDrawStyle() {
        mLectureFragment.showPaint();
    }

    void drawUndo() {
        mLectureFragment.doUndo();
    }

    void drawClear() {
        mLectureFragment.doClear();
    }

    void showActionBar() {
        mDrawBarClosed = !mDrawBarClosed;
        updateDocControls();
    }

    void docBack() {
        mLectureFragment.docBack();
    }

    void docForward() {
        mLectureFragment.docForward();
    }

    void exitShareScreen() {
        mShareScreenContainer.setVisibility(View.GONE);
    }

    void exitRemoteVideo() {
        mRemoteVideoContainer.setVisibility(View.GONE);
    }

    /** Leaves the room; the caller that started the room for a result gets RESULT_OK. */
    void close() {
        // Leaves the client's room before the screen closes.
        mClient.leave();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back closes the image viewer first, then the chat panel, and leaves the room only when
        // neither is open.
        if (mChatImageLayout.getVisibility() == View.VISIBLE) {
            dismissChatImage();
        } else if (mChatLayout.getVisibility() == View.VISIBLE && mClickDismissChatLayout.getVisibility() == View.VISIBLE) {
            clickDismissChatLayout();
        } else {
            close();
        }
    }
}
