/*
 * Lists one thumbnail per document page, each page given as an image URI string, under its
 * one-based page number.
 */
package com.bokecc.ccsskt.example.adapter;

import com.bokecc.ccsskt.example.fragment.LectureFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;

import java.util.List;

/** Thumbnails of a document's pages (page image URIs) with their numbers. */
public class DocPageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public DocPageAdapter(List<String> data) {
        super(R.layout.sskt_item_doc_page, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The number is the row's layout position minus any header rows plus one, so the first
        // page shows 1 even with a header; the image is decoded to at most about 200 pixels on its
        // longer side.
        helper.setText(R.id.sskt_page_num, String.valueOf(helper.getLayoutPosition() - getHeaderLayoutCount() + 1))
                .setImageBitmap(R.id.sskt_page_img, LectureFragment.decodePage(helper.itemView.getContext(), item, 200));
    }
}
