/*
 * Renders one row per room member: the name, a role label, and a state line built from up to three
 * flags. The hand-up mark, one of two mic marks and the drawing mark are joined with spaces, and
 * the trailing space is trimmed.
 */
package com.bokecc.ccsskt.example.adapter;

import android.content.res.Resources;

import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.CCUser;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;

import java.util.List;

/** Room members: name, role, and hand-up, mic and drawing state. */
public class UserAdapter extends BaseQuickAdapter<CCUser, BaseViewHolder> {
    public UserAdapter(List<CCUser> data) {
        super(R.layout.sskt_item_user, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CCUser item) {
        Resources res = helper.itemView.getResources();
        StringBuilder state = new StringBuilder();
        if (item.isHandUp()) {
            state.append(res.getString(R.string.sskt_user_hand)).append(' ');
        }
        // The two mic labels are exclusive: IN_MAI gives one label, MAI_ING the other, and any
        // other status adds nothing.
        if (item.getLianmaiStatus() == CCAtlasClient.LIANMAI_STATUS_IN_MAI) {
            state.append(res.getString(R.string.sskt_user_in_mai)).append(' ');
        } else if (item.getLianmaiStatus() == CCAtlasClient.LIANMAI_STATUS_MAI_ING) {
            state.append(res.getString(R.string.sskt_user_mai_ing)).append(' ');
        }
        if (item.isAllowDraw()) {
            state.append(res.getString(R.string.sskt_user_draw));
        }
        // The role label is read from the sskt_roles array at the index of the role number itself,
        // so the array order must match the client's role values. Example: hand up, drawing
        // allowed and not on the mic gives the hand label, a space, then the draw label.
        helper.setText(R.id.sskt_user_name, item.getUserName())
                .setText(R.id.sskt_user_role, res.getStringArray(R.array.sskt_roles)[item.getUserRole()])
                .setText(R.id.sskt_user_state, state.toString().trim());
    }
}
