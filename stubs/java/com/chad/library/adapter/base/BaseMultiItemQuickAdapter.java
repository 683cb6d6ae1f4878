// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): adapter whose items pick their layout by getItemType().
package com.chad.library.adapter.base;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private static final int DEFAULT_VIEW_TYPE = -0xff;
    public static final int TYPE_NOT_FOUND = -404;
    private SparseIntArray layouts;

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    @Override
    protected int getDefItemViewType(int position) {
        T item = mData.get(position);
        return item != null ? item.getItemType() : DEFAULT_VIEW_TYPE;
    }

    protected void setDefaultViewTypeLayout(int layoutResId) {
        addItemType(DEFAULT_VIEW_TYPE, layoutResId);
    }

    protected void addItemType(int type, int layoutResId) {
        if (layouts == null) {
            layouts = new SparseIntArray();
        }
        layouts.put(type, layoutResId);
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, layouts.get(viewType, TYPE_NOT_FOUND));
    }

    /** Also drops an expanded item's shown children and removes the item from its parent's sub items. */
    @Override
    public void remove(int position) {
        if (position < 0 || position >= mData.size()) {
            return;
        }
        T entity = mData.get(position);
        if (entity instanceof IExpandable && ((IExpandable) entity).isExpanded()) {
            // Collapsing without a notice takes the shown children out of the data but leaves them
            // in the item's sub-item list. The library removes each shown child through remove,
            // which also drops it from that list.
            collapse(position + getHeaderLayoutCount(), false, false);
        }
        int parentPosition = getParentPosition(entity);
        if (parentPosition >= 0 && parentPosition != position) {
            List subItems = ((IExpandable) mData.get(parentPosition)).getSubItems();
            if (subItems != null) {
                subItems.remove(entity);
            }
        }
        super.remove(position);
    }
}
