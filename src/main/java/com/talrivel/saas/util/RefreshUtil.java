package com.talrivel.saas.util;

import com.talrivel.saas.R;
import com.talrivel.saas.app.DemoApplication;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;

/**
 * The pull-to-refresh header every BGARefreshLayout of the app uses.
 */
public class RefreshUtil {

    /** The holder's images must be set before it is handed to setRefreshViewHolder. */
    public static BGAMeiTuanRefreshViewHolder getRefreshHolder(boolean isLoadingMoreEnabled) {
        BGAMeiTuanRefreshViewHolder holder = new BGAMeiTuanRefreshViewHolder(DemoApplication.getAppContext(), isLoadingMoreEnabled);
        holder.setPullDownImageResource(R.mipmap.bga_refresh_loading01);
        holder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_loding);
        holder.setRefreshingAnimResId(R.drawable.bga_refresh_loding);
        return holder;
    }
}
