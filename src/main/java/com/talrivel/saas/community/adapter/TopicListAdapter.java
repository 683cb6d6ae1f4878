/*
 * Binds one topic per ListBean into R.layout.item_topic, filling in its title, its content, an
 * info line of author, optional class name and creation time, and a line with its like and reply
 * counts.
 */
package com.talrivel.saas.community.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.ClassTopicListEntity;

/** Topic rows: title, content, author · class · time, likes and replies. */
public class TopicListAdapter extends BaseQuickAdapter<ClassTopicListEntity.EntityBean.ListBean, BaseViewHolder> {

    public TopicListAdapter() {
        super(R.layout.item_topic, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassTopicListEntity.EntityBean.ListBean item) {
        // The info line is built as the nickname, then " · class" only when the class name is not
        // empty, then two spaces and the time. For example, author A in class B gives "A · B
        // time".
        String info = item.getNickname();
        if (!TextUtils.isEmpty(item.getClassName())) {
            info += " · " + item.getClassName();
        }
        helper.setText(R.id.topic_item_title, item.getTitle())
                .setText(R.id.topic_item_content, item.getContent())
                .setText(R.id.topic_item_info, info + "  " + item.getCreateTime())
                .setText(R.id.topic_item_count, "赞 " + item.getLikeNum() + "  评论 " + item.getReplyNum());
    }
}
