/*
 * Wraps one string set by the constructor; the event object holds it and does no other work.
 */
package com.syraren.mcy.teacher.module.mine.profile;

/**
 * 头像变更事件: PictureTailorActivity posts the uploaded picture's big URL once the profile has
 * taken it; the profile and the mine tab show it.
 */
public final class AvatarChangedEvent {
    /**
     * The field is public and non-final so holders can replace the string in place. It may be
     * null.
     */
    public String value;

    /**
     * The argument is stored as given, with no check.
     */
    public AvatarChangedEvent(String value) {
        this.value = value;
    }
}
