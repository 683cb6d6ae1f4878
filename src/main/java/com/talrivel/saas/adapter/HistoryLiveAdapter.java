/*
 * Binds each live session of a day to a row: its name, its start time and a state label chosen
 * from playStatus and, for upcoming sessions, from whether the user has reserved.
 */
package com.talrivel.saas.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.FreeLiveEntity.EntityBean.ListBean;

import java.util.List;

/** Open lives of a day: name, start time and what a tap does (enter, reserve, ended). */
public class HistoryLiveAdapter extends BaseQuickAdapter<ListBean, BaseViewHolder> {

    public HistoryLiveAdapter(int layoutResId, List<ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ListBean item) {
        String state;
        // 1 gives the live label and 2 gives the reserved or reserve label from isReservation().
        // Every other value, 0 or 3 alike, falls to the ended label.
        switch (item.getPlayStatus()) {
            case 1:
                state = "直播中";
                break;
            case 2:
                state = item.isReservation() ? "已预约" : "预约";
                break;
            default:
                state = "已结束";
                break;
        }
        helper.setText(R.id.history_live_name, item.getName())
                .setText(R.id.history_live_time, item.getStartTime())
                .setText(R.id.history_live_state, state);
    }
}
