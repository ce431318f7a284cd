package com.syraren.mcy.teacher.module.home.data;

/**
 * 刷新列表的事件: posted after a leave is reviewed or a dose is confirmed, so the leave and
 * medication lists reload.
 */
public final class RefreshEvent {
}
