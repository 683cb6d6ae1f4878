/*
 * Binds each room chat message to one list row: the sender's name always, then either the text or
 * the picture, never both. The row keeps one text view and one image view and hides whichever one
 * the message type does not use.
 */
package com.bokecc.ccsskt.example.adapter;

import android.widget.ImageView;

import com.bokecc.sskt.base.bean.ChatMsg;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;

import java.util.List;

/** Chat messages of the room: the sender, then the text or the image. */
public class ChatAdapter extends BaseQuickAdapter<ChatMsg, BaseViewHolder> {
    public ChatAdapter(List<ChatMsg> data) {
        super(R.layout.sskt_item_chat, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatMsg item) {
        helper.setText(R.id.sskt_chat_name, item.getFrom().getUserName())
                .setText(R.id.sskt_chat_text, item.isPic() ? "" : item.getMsg())
                .setGone(R.id.sskt_chat_text, !item.isPic())
                .setGone(R.id.sskt_chat_pic, item.isPic());
        if (item.isPic()) {
            ImageView pic = helper.getView(R.id.sskt_chat_pic);
            // For a picture message the message body holds the image source, which Glide loads
            // into the reused image view.
            Glide.with(pic.getContext()).load(item.getMsg()).into(pic);
        }
    }
}
