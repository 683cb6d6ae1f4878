/*
 * Fills one video tile per member with the name and two marks: the camera-off mark shows when the
 * member's video is not allowed, and the mic-off mark when audio is not allowed.
 */
package com.bokecc.ccsskt.example.adapter;

import com.bokecc.sskt.base.bean.CCUser;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;

import java.util.List;

/** Video tiles of the members on the mic: name, camera-off and mic-off marks. */
public class VideoAdapter extends BaseQuickAdapter<CCUser, BaseViewHolder> {
    public VideoAdapter(List<CCUser> data) {
        super(R.layout.sskt_item_video, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CCUser item) {
        helper.setText(R.id.sskt_video_name, item.getUserName())
                .setGone(R.id.sskt_video_camera_off, !item.isAllowVideo())
                .setGone(R.id.sskt_video_mic_off, !item.isAllowAudio());
    }
}
