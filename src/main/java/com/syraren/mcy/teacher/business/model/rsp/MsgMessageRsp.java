/*
 * Response body carrying a list of Message objects from the message module, held as given.
 */
package com.syraren.mcy.teacher.business.model.rsp;

import com.syraren.mcy.message.model.Message;

import java.util.List;

public class MsgMessageRsp {

    private List<Message> msgList;

    public List<Message> getMsgList() {
        return msgList;
    }

    public void setMsgList(List<Message> msgList) {
        this.msgList = msgList;
    }
}
