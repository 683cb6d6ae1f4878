/*
 * Shows the on-mic members as one large video plus a horizontal strip of the rest. The member list
 * comes from setVideoUsers and may arrive before the views exist; show recomputes the large member
 * from mMainId, fills the strip with everyone else and sets the large tile's name and status
 * icons. A tap in the strip stores that member's id as the choice, and a teacher or assistant can
 * act on a large student through showPopup.
 */
package com.bokecc.ccsskt.example.fragment;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bokecc.ccsskt.example.activity.RoomActivity;
import com.bokecc.ccsskt.example.adapter.VideoAdapter;
import com.bokecc.ccsskt.example.base.CCBaseActivity;
import com.bokecc.ccsskt.example.base.CCBaseFragment;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.CCUser;
import com.talrivel.saas.R;

import java.util.ArrayList;
import java.util.List;

/** Videos with one member large and the others in a strip; a tap on a small video makes it the large one. */
public class MainVideoFragment extends CCBaseFragment {
    RecyclerView mVideos;
    RelativeLayout mMainVideoLayout;
    RelativeLayout mMainVideoTop;
    LinearLayout mTopUserInfoLayout;
    TextView mMainVideoName;
    RelativeLayout mSurfaceContainer;
    RelativeLayout mOtherLayout;
    ImageView mMicClose;
    ImageView mDrawIcon;
    ImageView mLockIcon;
    ImageView mSetUpTeacherIcon;

    /**
     * The fragment's own copy of the members, replaced wholesale on each setVideoUsers call.
     */
    private final ArrayList<CCUser> mUsers = new ArrayList<>();
    /**
     * Id of the member picked by a tap; null until the first tap, and kept even if that member
     * leaves, in which case mainUser falls back.
     */
    private String mMainId;
    private VideoAdapter mAdapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.sskt_fragment_main_video;
    }

    @Override
    protected void initView() {
        // Starts empty; the show call below supplies the strip's data.
        mAdapter = new VideoAdapter(null);
        mVideos.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mVideos.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            mMainId = mAdapter.getItem(position).getUserId();
            show();
        });
        show();
    }

    @Override
    public void setVideoUsers(List<CCUser> users) {
        mUsers.clear();
        mUsers.addAll(users);
        // Before initView the views are not ready, so the list is only stored; initView shows it.
        if (mVideos != null) {
            show();
        }
    }

    /** The chosen member, else the teacher, else the first one. */
    private CCUser mainUser() {
        CCUser main = null;
        // One pass: an id match returns at once; otherwise the first member is kept unless a later
        // PRESENTER replaces a non-presenter. Example: [student A, teacher T, student B] with no
        // pick gives T; with A picked it gives A.
        for (CCUser u : mUsers) {
            if (u.getUserId().equals(mMainId)) {
                return u;
            }
            if (main == null || u.getUserRole() == CCAtlasClient.PRESENTER && main.getUserRole() != CCAtlasClient.PRESENTER) {
                main = u;
            }
        }
        return main;
    }

    private void show() {
        CCUser main = mainUser();
        ArrayList<CCUser> others = new ArrayList<>(mUsers);
        // The strip shows everyone except the large member; with no members both are empty.
        others.remove(main);
        mAdapter.setNewData(others);
        mMainVideoName.setText(main == null ? getString(R.string.sskt_no_video) : main.getUserName());
        // The placeholder covers the large tile when there is nobody, or when that member's video
        // is not allowed.
        mOtherLayout.setVisibility(main == null || !main.isAllowVideo() ? View.VISIBLE : View.GONE);
        mMicClose.setVisibility(main != null && !main.isAllowAudio() ? View.VISIBLE : View.GONE);
        mDrawIcon.setVisibility(main != null && main.isAllowDraw() ? View.VISIBLE : View.GONE);
        mLockIcon.setVisibility(main != null && CCAtlasClient.getInstance().isFollow() ? View.VISIBLE : View.GONE);
        mSetUpTeacherIcon.setVisibility(main != null && main.getUserRole() == CCAtlasClient.PRESENTER ? View.VISIBLE : View.GONE);
    }

    /** Teacher or assistant: the actions on the large student (drawing, taking him off the mic). */
    void showPopup() {
        final CCAtlasClient client = CCAtlasClient.getInstance();
        final CCUser main = mainUser();
        // Opens only for a teacher or assistant, and only when the large member is a TALKER;
        // otherwise nothing happens.
        if (!CCBaseActivity.isManager(client.getInteractUser()) || main == null || main.getUserRole() != CCAtlasClient.TALKER) {
            return;
        }
        // The first item toggles drawing, based on the flag read when the dialog opens; the second
        // takes the member off the mic.
        String[] items = {getString(main.isAllowDraw() ? R.string.sskt_popup_undraw : R.string.sskt_popup_draw), getString(R.string.sskt_popup_down)};
        new AlertDialog.Builder(getActivity()).setTitle(main.getUserName()).setItems(items, (dialog, which) -> {
            if (which == 0) {
                client.setUserDraw(main.getUserId(), !main.isAllowDraw(), CCBaseActivity.toastOnFailure(getActivity()));
            } else {
                client.setUserMai(main.getUserId(), false, CCBaseActivity.toastOnFailure(getActivity()));
            }
        }).show();
    }

    void animateTopAndBottom() {
        if (getActivity() instanceof RoomActivity) {
            ((RoomActivity) getActivity()).toggleTopAndBottom();
        }
    }
}
