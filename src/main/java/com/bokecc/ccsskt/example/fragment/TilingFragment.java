/*
 * Shows every on-mic member's video tile in a three-column grid. The list from setVideoUsers is
 * kept in mUsers, so a list delivered before the views exist is used when initView builds the
 * adapter; later lists replace the adapter's data.
 */
package com.bokecc.ccsskt.example.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.bokecc.ccsskt.example.activity.RoomActivity;
import com.bokecc.ccsskt.example.adapter.VideoAdapter;
import com.bokecc.ccsskt.example.base.CCBaseFragment;
import com.bokecc.sskt.base.bean.CCUser;
import com.talrivel.saas.R;

import java.util.ArrayList;
import java.util.List;

/** All videos in a grid. */
public class TilingFragment extends CCBaseFragment {
    RecyclerView mVideos;
    FrameLayout mReceiveClick;

    private final ArrayList<CCUser> mUsers = new ArrayList<>();
    private VideoAdapter mAdapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.sskt_fragment_tiling;
    }

    @Override
    protected void initView() {
        mAdapter = new VideoAdapter(new ArrayList<>(mUsers));
        mVideos.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mVideos.setAdapter(mAdapter);
    }

    @Override
    public void setVideoUsers(List<CCUser> users) {
        mUsers.clear();
        mUsers.addAll(users);
        if (mVideos != null) {
            // Hands the adapter a fresh copy each time, so the adapter never shares the fragment's
            // own list.
            mAdapter.setNewData(new ArrayList<>(mUsers));
        }
    }

    void animateTopAndBottom() {
        if (getActivity() instanceof RoomActivity) {
            ((RoomActivity) getActivity()).toggleTopAndBottom();
        }
    }
}
