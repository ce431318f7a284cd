package com.syraren.mcy.teacher.module.home.data;

/**
 * 刷新校园通知列表的事件: posted after a notice is published.
 */
public final class NoticeRefreshEvent {
}
