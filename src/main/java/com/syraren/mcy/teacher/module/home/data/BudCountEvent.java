package com.syraren.mcy.teacher.module.home.data;

/**
 * 更新 春芽 数量的事件
 */

public final class BudCountEvent {
    /**
     * Shown as-is in BudExchangeActivity's tvCount when the event arrives.
     */
    public int count;

    /**
     * @param count 更新的数量
     */
    public BudCountEvent(int count) {
        this.count = count;
    }
}
