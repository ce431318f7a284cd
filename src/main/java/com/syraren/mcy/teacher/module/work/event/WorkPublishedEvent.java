/*
 * Marker posted on EventBus after homework is published; it carries no data.
 */
package com.syraren.mcy.teacher.module.work.event;

public final class WorkPublishedEvent {

    public WorkPublishedEvent() {
    }
}
