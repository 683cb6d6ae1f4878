/*
 * Lists unfinished downloads grouped under course header rows. Each download row shows a media
 * tag, its name, a status line and a progress bar. In delete mode a tick appears; each tick change
 * updates the entity and is reported to the listener with the download id. A header row holds only
 * its title.
 */
package com.talrivel.saas.adapter;

import android.widget.CheckBox;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.DownloadingNewEntity;
import com.talrivel.saas.entity.DownloadingSection;

import java.util.List;

/**
 * Unfinished downloads under their course headers; in delete mode each has a tick.
 */
public class DownloadingListAdapter extends BaseSectionQuickAdapter<DownloadingSection, BaseViewHolder> {
    private OnDownloadingClickListener listener;

    public interface OnDownloadingClickListener {
        void checkEvent(boolean isChecked, String checkSn);
    }

    public DownloadingListAdapter(int layoutResId, int sectionHeadResId, List<DownloadingSection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    public void setOnDownloadingClickListener(OnDownloadingClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, DownloadingSection item) {
        helper.setText(R.id.downloading_title, item.header);
        // a header holds no download: DownloadingActivity's item click would read its null t
        helper.itemView.setOnClickListener(null);
    }

    @Override
    protected void convert(BaseViewHolder helper, DownloadingSection item) {
        final DownloadingNewEntity entity = item.t;
        // The name is prefixed "[视频] " (video) when isVideo is true, and "[音频] " (audio)
        // otherwise.
        helper.setText(R.id.downloading_name, (entity.isVideo() ? "[视频] " : "[音频] ") + entity.getName());
        helper.setText(R.id.downloading_status, statusText(entity));
        ((ProgressBar) helper.getView(R.id.downloading_progress)).setProgress(entity.getProgress());
        final CheckBox checkBox = helper.getView(R.id.downloading_ckb);
        // The tick is shown only in delete mode. Its checked state is reset from the entity on
        // every bind, so recycled rows do not carry over a stale tick.
        helper.setGone(R.id.downloading_ckb, entity.isShowDelete());
        checkBox.setChecked(entity.isChecked());
        checkBox.setOnClickListener(v -> {
            // The entity stores the new state before the listener is told, so both agree when
            // checkEvent runs.
            entity.setChecked(checkBox.isChecked());
            if (listener != null) {
                listener.checkEvent(checkBox.isChecked(), entity.getDownloadId());
            }
        });
    }

    /**
     * Status 3 reads as downloading with the percentage, so progress 42 gives "下载中 42%". Status 5
     * reads "下载失败，点击重试" (failed, tap to retry) and 1 reads "等待中" (waiting). Any other status falls
     * to the default, "已暂停，点击继续" (paused, tap to continue).
     */
    private static String statusText(DownloadingNewEntity entity) {
        switch (entity.getStatus()) {
            case 3:
                return "下载中 " + entity.getProgress() + "%";
            case 5:
                return "下载失败，点击重试";
            case 1:
                return "等待中";
            default:
                return "已暂停，点击继续";
        }
    }
}
