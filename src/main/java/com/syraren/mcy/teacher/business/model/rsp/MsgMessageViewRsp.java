/*
 * Response body holding a list of MessageItem entries; the list is stored and returned by
 * reference.
 */
package com.syraren.mcy.teacher.business.model.rsp;

import com.syraren.mcy.teacher.business.model.MessageItem;

import java.util.List;

public class MsgMessageViewRsp {

    private List<MessageItem> itemList;

    public List<MessageItem> getItemList() {
        return itemList;
    }

    public void setItemList(List<MessageItem> itemList) {
        this.itemList = itemList;
    }
}
