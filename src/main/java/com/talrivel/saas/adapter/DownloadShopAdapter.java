/*
 * Binds plain shop-name strings to the item_downloaded_course layout, one row per name.
 */
package com.talrivel.saas.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;

/**
 * Names of the shops that have finished downloads.
 */
public class DownloadShopAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public DownloadShopAdapter() {
        super(R.layout.item_downloaded_course);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.downloaded_course_name, item);
    }
}
