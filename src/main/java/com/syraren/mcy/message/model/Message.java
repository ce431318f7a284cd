/*
 * Plain data for one chat message, read by the chat list adapter: isMy picks the sent or received
 * side, and getType's value picks the text or image row. The send time is kept as the raw string
 * and parsed on demand by getSendDate. Each call therefore creates a new formatter and returns a
 * new Date.
 */
package com.syraren.mcy.message.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 聊天消息
 */
public class Message {

    /**
     * 消息类型，value 从 1 起
     */
    public enum MessageType {
        /**
         * MessageListAdapter subtracts 1 from these values to index its type table, so MSG_TEXT
         * maps to column 0 and MSG_IMAGE to column 1.
         */
        MSG_TEXT(1), MSG_IMAGE(2);

        private final int value;

        MessageType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * 发送状态
     */
    public enum MessageState {
        SENDING, SUCCESS, FAILD
    }

    private String msgId;
    private String senderName;
    private String picUrl;
    /**
     * Must be set before the message reaches the adapter, because getItemViewType calls getValue
     * on it.
     */
    private MessageType type;
    private String content;
    private Img img;
    /**
     * 是否是自己发的
     */
    private boolean my;
    /**
     * 服务器返回的消息都已发送成功
     */
    private MessageState state = MessageState.SUCCESS;
    /**
     * 发送时间 yyyy-MM-dd HH:mm:ss
     */
    private String date;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public MessageType getType() {
        return type;
    }

    public void setType(MessageType type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Img getImg() {
        return img;
    }

    public void setImg(Img img) {
        this.img = img;
    }

    public boolean isMy() {
        return my;
    }

    public void setMy(boolean my) {
        this.my = my;
    }

    public MessageState getState() {
        return state;
    }

    public void setState(MessageState state) {
        this.state = state;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * 发送时间，date 无法解析时为 null
     */
    public Date getSendDate() {
        try {
            // Parsing uses the device's default time zone. Only ParseException is turned into
            // null; a null date string is passed to parse as it is.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date);
        } catch (ParseException e) {
            return null;
        }
    }
}
