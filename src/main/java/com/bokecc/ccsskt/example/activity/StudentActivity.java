/*
 * Adds the student's controls to the shared room: hand-up, mic requests, flowers, roll-call
 * answers and a resolution choice. Every event goes to the shared room handling first; a roll-call
 * event also opens a dialog whose button answers through the client. Member updates also set the
 * hand-up and mic button labels from the student's own state in the client.
 */
package com.bokecc.ccsskt.example.activity;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bokecc.ccsskt.example.entity.MyEBEvent;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.CCUser;
import com.bokecc.sskt.base.renderer.CCSurfaceRenderer;
import com.talrivel.saas.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/** The student's room: follows the class, hands up, asks for the mic, sends flowers, answers the roll call, draws when allowed. */
public class StudentActivity extends RoomActivity {
    RelativeLayout mBottomLayout;
    Button mLianmaiStyle;
    Button mChatBtn;
    ImageButton mDrawClear;
    Button mHandup;
    Button mResolution;
    FrameLayout mHasImproveContainer;
    CCSurfaceRenderer mHasImprove;
    ImageView mHasImproveScreenExit;
    FrameLayout mRemoteVideoPause;
    FrameLayout mBandwidthContainer;
    TextView mBandwidthText;
    String mBitrateTip;
    String super_definition;
    String high_definition;
    String standard_definition;

    @Override
    public int getLayoutId() {
        return R.layout.sskt_activity_student;
    }

    @Override
    protected View bottomBar() {
        return mBottomLayout;
    }

    /**
     * With sticky set, the last sticky MyEBEvent, if one was posted, is delivered as soon as the
     * screen registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onInteractEvent(MyEBEvent event) {
        onRoomEvent(event);
        if (event.what == MyEBEvent.ROLL_CALL) {
            // event.arg fills the tip text, a dialog opens for each ROLL_CALL event, and the
            // answer's success or failure shows as a toast.
            new AlertDialog.Builder(this).setTitle(R.string.sskt_roll_call)
                    .setMessage(getString(R.string.sskt_roll_call_tip, event.arg))
                    .setPositiveButton(R.string.sskt_roll_call_answer, (dialog, which) -> mClient.answerRollCall(new CCAtlasClient.AtlasCallBack<Void>() {
                        @Override
                        public void onSuccess(Void v) {
                            showShortToast(getString(R.string.sskt_roll_call_done));
                        }

                        @Override
                        public void onFailure(int errCode, String errMsg) {
                            showShortToast(errMsg);
                        }
                    })).show();
        }
    }

    @Override
    protected void onUsers(List<CCUser> users) {
        super.onUsers(users);
        CCUser me = mClient.getInteractUser();
        // Until the student's own user is known, only the shared update runs.
        if (me == null) {
            return;
        }
        mHandup.setText(me.isHandUp() ? R.string.sskt_hand_down : R.string.sskt_hand_up);
        int status = me.getLianmaiStatus();
        // Idle offers a mic request, LIANMAI_STATUS_IN_MAI offers to cancel it, and any other
        // status offers to leave the mic.
        mLianmaiStyle.setText(status == CCAtlasClient.LIANMAI_STATUS_IDLE ? R.string.sskt_mai_request
                : status == CCAtlasClient.LIANMAI_STATUS_IN_MAI ? R.string.sskt_mai_cancel : R.string.sskt_mai_leave);
    }

    void autoHandup() {
        CCUser me = mClient.getInteractUser();
        if (me != null) {
            // Sends the opposite of the current hand state; the button label is set only in
            // onUsers, from the client's member state.
            mClient.handup(!me.isHandUp());
        }
    }

    /** Asks for the mic, or leaves the queue or the mic. */
    void requestMai() {
        CCUser me = mClient.getInteractUser();
        if (me == null) {
            return;
        }
        // Idle asks for the mic and shows a failure as a toast; any other status, waiting or on
        // the mic, calls cancelLianMai.
        if (me.getLianmaiStatus() == CCAtlasClient.LIANMAI_STATUS_IDLE) {
            mClient.requestLianMai(toastOnFailure(this));
        } else {
            mClient.cancelLianMai();
        }
    }

    void sendFlower() {
        mClient.sendFlower();
    }

    void selectResolution() {
        final String[] items = {super_definition, high_definition, standard_definition};
        // The picked item's label goes on the resolution button; the items are in the order super,
        // high, standard.
        new AlertDialog.Builder(this).setTitle(mBitrateTip).setItems(items, (dialog, which) -> mResolution.setText(items[which])).show();
    }

    void exithasImprove() {
        mHasImproveContainer.setVisibility(View.GONE);
    }

    void undo() {
        drawUndo();
    }
}
