/*
 * Shows a course's finished downloads as an expandable two-level list. A chapter tap expands or
 * collapses its lessons. A lesson row reports its media type and carries a delete tick. The
 * listener receives play requests and tick changes; in delete mode a tap on the row is ignored, so
 * only the tick responds.
 */
package com.talrivel.saas.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.saas.R;
import com.talrivel.saas.course96k.download.entity.OwnDownloadInfo;
import com.talrivel.saas.model.DownloadModel;
import com.talrivel.saas.service.ImplDownloadService;

import java.util.ArrayList;

/**
 * Finished downloads of one course: chapters (DownloadModel.DownloadedChapter, level 0) holding their lessons
 * (DownloadedSection, level 1). A lesson tap plays it; in delete mode its tick selects it.
 */
public class DownloadNewAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Stays null until setOnDownloadedClickListener is called; the click handlers check for null
     * and do nothing in that case.
     */
    private OnDownloadedClickListener listener;

    public interface OnDownloadedClickListener {
        /**
         * itemCode is the download id of the file to play, parentCode the chapter's code (ImplDownloadService.getCode)
         * that finds its video and its audio; showChooseDialog when the lesson has both.
         */
        void onDirDownloadedClick(boolean isCharge, boolean isVideo, int position, String itemName, String itemCode,
                String parentCode, String cover, boolean showChooseDialog);

        void onDeleteDownloadedClick(int position);

        /** A tick changed. */
        void checkEvent();

        void addBrother(String brotherId);

        void removeBrother(String brotherId);
    }

    public DownloadNewAdapter(ArrayList<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.item_downloaded_chapter);
        addItemType(1, R.layout.item_downloaded_section);
    }

    public void setOnDownloadedClickListener(OnDownloadedClickListener listener) {
        this.listener = listener;
    }

    /**
     * The branch depends on the item's class rather than its view type. Anything that is not a
     * DownloadedChapter is cast to DownloadedSection.
     */
    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        if (item instanceof DownloadModel.DownloadedChapter) {
            final DownloadModel.DownloadedChapter chapter = (DownloadModel.DownloadedChapter) item;
            helper.setText(R.id.downloaded_chapter_name, chapter.getName());
            // The adapter position is read when the row is tapped, not when it is bound, so
            // earlier expands or collapses do not make the toggle act on the wrong row.
            helper.itemView.setOnClickListener(v -> {
                if (chapter.isExpanded()) {
                    collapse(helper.getAdapterPosition());
                } else {
                    expand(helper.getAdapterPosition());
                }
            });
            return;
        }
        final DownloadModel.DownloadedSection section = (DownloadModel.DownloadedSection) item;
        final OwnDownloadInfo video = section.getVideo();
        final OwnDownloadInfo audio = section.getAudio();
        helper.setText(R.id.downloaded_section_name, section.getName());
        // The label is "视频+音频" (video and audio) when both files exist, "视频" (video) when only the
        // video exists, and "音频" (audio) otherwise.
        helper.setText(R.id.downloaded_section_type, video != null && audio != null ? "视频+音频" : video != null ? "视频" : "音频");
        final CheckBox checkBox = helper.getView(R.id.downloaded_section_ckb);
        // The tick is visible only in delete mode. Its checked state is reapplied from the section
        // on every bind, because recycled rows would otherwise keep another lesson's tick.
        helper.setGone(R.id.downloaded_section_ckb, section.isShowDelete());
        checkBox.setChecked(section.isChecked());
        checkBox.setOnClickListener(v -> {
            // The section object stores the selection, so it survives scrolling, and the listener
            // can recount by walking the data.
            section.setChecked(checkBox.isChecked());
            if (listener != null) {
                listener.checkEvent();
            }
        });
        helper.itemView.setOnClickListener(v -> {
            if (listener == null || section.isShowDelete()) {
                return;
            }
            // Video is preferred over audio when a lesson has both. The chapter code passed on is
            // built from that file's course and catalog ids, so the listener can find the other
            // file. isCharge is always false here.
            OwnDownloadInfo info = video != null ? video : audio;
            // Subtracting the header count turns the adapter position into a data index. For
            // example, with one header, adapter position 4 becomes 3.
            listener.onDirDownloadedClick(false, video != null, helper.getAdapterPosition() - getHeaderLayoutCount(),
                    section.getName(), info.getDownloadId(), ImplDownloadService.getCode(info.getCourseId(), info.getCatalogId()),
                    section.getCover(), video != null && audio != null);
        });
    }
}
