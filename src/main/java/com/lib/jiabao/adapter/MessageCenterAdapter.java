/*
 * Binds message-center rows, showing each message's title, creation time and content, plus a dot
 * that marks whether it has been read.
 */
package com.lib.jiabao.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlatro.httplib.model.MessageListBean;
import com.lib.jiabao.R;

import java.util.List;

/**
 * Rows of the message center: title, time and content, with a dot while the message is unread.
 */
public class MessageCenterAdapter extends BaseQuickAdapter<MessageListBean.DataBean.ListBean, BaseViewHolder> {

    public MessageCenterAdapter(int layoutResId, List<MessageListBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageListBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_message_title, item.getTitle());
        helper.setText(R.id.tv_message_time, item.getCreated_at());
        helper.setText(R.id.tv_message_content, item.getContent());
        // The dot is visible only when is_read is 0; any other value hides the dot and removes its
        // space.
        helper.setGone(R.id.iv_unread, item.getIs_read() == 0);
    }
}
