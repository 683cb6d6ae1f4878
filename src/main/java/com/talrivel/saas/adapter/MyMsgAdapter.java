package com.talrivel.saas.adapter;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.MsgEntity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Rows of MyMsgActivity: an unread dot, the time and the text; in edit mode a checkbox per row. A tap on the text is a child click (mark read). */
public class MyMsgAdapter extends BaseQuickAdapter<MsgEntity.EntityBean.ListBean, BaseViewHolder> {
    private boolean ckVisable;
    private final Set<Integer> checkedIds = new HashSet<>();
    private final Set<Integer> readIds = new HashSet<>();

    public MyMsgAdapter(int layoutResId, List<MsgEntity.EntityBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MsgEntity.EntityBean.ListBean item) {
        boolean unread = item.getStatus() == 1 && !readIds.contains(item.getId());
        helper.setText(R.id.item_msg_text, item.getContent())
                .setText(R.id.item_msg_time, item.getCreateTime())
                .setVisible(R.id.item_msg_dot, unread)
                .setTextColor(R.id.item_msg_text, ContextCompat.getColor(mContext, unread ? R.color.cm_text : R.color.cm_gray))
                .addOnClickListener(R.id.item_msg_content);
        CheckBox ckb = helper.getView(R.id.item_msg_ckb);
        ckb.setVisibility(ckVisable ? View.VISIBLE : View.GONE);
        ckb.setChecked(checkedIds.contains(item.getId()));
        ckb.setOnClickListener(v -> {
            if (((CheckBox) v).isChecked()) {
                checkedIds.add(item.getId());
            } else {
                checkedIds.remove(item.getId());
            }
        });
    }

    /** Shows or hides the row checkboxes; hiding them forgets the selection. */
    public void setCkVisable(boolean ckVisable) {
        this.ckVisable = ckVisable;
        if (!ckVisable) {
            checkedIds.clear();
        }
    }

    /** Selects every row, or none. */
    public void setIsAll(boolean isAll) {
        checkedIds.clear();
        if (isAll) {
            for (MsgEntity.EntityBean.ListBean bean : getData()) {
                checkedIds.add(bean.getId());
            }
        }
    }

    /** The ids of the selected rows, comma separated ("" when none). */
    public String getCheckedItem() {
        List<String> ids = new ArrayList<>();
        for (MsgEntity.EntityBean.ListBean bean : getData()) {
            if (checkedIds.contains(bean.getId())) {
                ids.add(String.valueOf(bean.getId()));
            }
        }
        return TextUtils.join(",", ids);
    }

    /** Marks the row at position as read (its dot goes away). */
    public void setPosRead(int position, boolean read) {
        MsgEntity.EntityBean.ListBean bean = getItem(position);
        if (bean == null) {
            return;
        }
        if (read) {
            readIds.add(bean.getId());
        } else {
            readIds.remove(bean.getId());
        }
    }
}
