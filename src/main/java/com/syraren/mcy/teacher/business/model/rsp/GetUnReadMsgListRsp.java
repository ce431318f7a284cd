/*
 * Response body carrying unread messages as a list of Message objects from the message package;
 * the list is kept by reference and is null until set.
 */
package com.syraren.mcy.teacher.business.model.rsp;

import com.syraren.mcy.message.model.Message;

import java.util.List;

public class GetUnReadMsgListRsp {
    /**
     * 未读消息列表
     */
    private List<Message> msgItems;

    /**
     * 获取未读消息列表
     *
     * @return
     */
    public List<Message> getMsgItems() {
        return msgItems;
    }

    /**
     * 设置未读消息列表
     *
     * @param msgItems
     */
    public void setMsgItems(List<Message> msgItems) {
        this.msgItems = msgItems;
    }
}
