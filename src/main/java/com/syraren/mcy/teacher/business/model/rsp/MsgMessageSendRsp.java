/*
 * Response to sending a message, carrying the resulting Message item as given; it is null until
 * setItem is called.
 */
package com.syraren.mcy.teacher.business.model.rsp;

import com.syraren.mcy.message.model.Message;

public class MsgMessageSendRsp {

    /**
     * 消息项
     */
    private Message item;

    /**
     * 获取消息项
     *
     * @return
     */
    public Message getItem() {
        return item;
    }

    /**
     * 设置消息项
     *
     * @param item
     */
    public void setItem(Message item) {
        this.item = item;
    }
}
