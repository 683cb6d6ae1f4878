/*
 * Binds teacher entries to rows built from the layout the caller passes in. Each row shows the
 * name, career and photo; the photo is loaded from getPicPath through Glide. The ask button is
 * registered as a child click, so the owning screen handles taps through the adapter's child-click
 * listener.
 */
package com.talrivel.saas.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.ExperListEntity.EntityBean.ListBean;

import java.util.List;

/** Teachers: photo, name, career and an "ask" button (child click). */
public class ChooseLessonExperAdapter extends BaseQuickAdapter<ListBean, BaseViewHolder> {

    public ChooseLessonExperAdapter(int layoutResId, List<ListBean> data, Context context) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ListBean item) {
        helper.setText(R.id.exper_name, item.getName())
                .setText(R.id.exper_career, item.getCareer())
                .setText(R.id.exper_ask, item.getIsQuestion() == 0 ? "详情" : "提问")
                .addOnClickListener(R.id.exper_ask);
        Glide.with(mContext).load(item.getPicPath()).into((ImageView) helper.getView(R.id.exper_img));
    }
}
