/*
 * Lists tenants by shop name with an offline marker, and lets callers receive item clicks already
 * typed to this adapter.
 */
package com.talrivel.saas.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.SelectionPlatformEntity;

/**
 * Tenants (schools) to choose from: name, and whether the tenant is offline.
 */
public class SelectionPlatformAdapter extends BaseQuickAdapter<SelectionPlatformEntity.EntityBean, BaseViewHolder> {

    public SelectionPlatformAdapter() {
        super(R.layout.item_selection_platform, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectionPlatformEntity.EntityBean item) {
        // The offline marker shows when isValidity() returns true and is gone otherwise.
        helper.setText(R.id.platform_item_name, item.getShopName())
                .setGone(R.id.platform_item_offline, item.isValidity());
    }

    /** Item clicks with this adapter typed, so getItem gives the tenant. */
    public void setOnItemClickListener(OnPlatformClickListener listener) {
        super.setOnItemClickListener(listener);
    }

    /**
     * Its only abstract method is the typed one, so a lambda implements that method. The default
     * method is the one the base adapter calls, and it forwards to the typed method with the cast.
     */
    public interface OnPlatformClickListener extends OnItemClickListener {
        void onItemClick(SelectionPlatformAdapter adapter, View view, int position);

        @Override
        default void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            onItemClick((SelectionPlatformAdapter) adapter, view, position);
        }
    }
}
