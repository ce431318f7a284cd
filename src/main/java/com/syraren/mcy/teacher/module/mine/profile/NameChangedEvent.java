/*
 * Wraps one string set by the constructor; the event object holds it and does no other work.
 */
package com.syraren.mcy.teacher.module.mine.profile;

/**
 * 姓名变更事件: ModifyNameActivity posts the name the server saved; the profile and the mine tab
 * show it.
 */
public final class NameChangedEvent {
    /**
     * The field is public and non-final so holders can replace the string in place. It may be
     * null.
     */
    public String value;
    /**
     * The argument is stored as given, with no check.
     */
    public NameChangedEvent(String value) {
        this.value = value;
    }
}
