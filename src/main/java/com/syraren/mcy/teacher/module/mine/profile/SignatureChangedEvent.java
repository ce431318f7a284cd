/*
 * Wraps one string set by the constructor; the event object holds it and does no other work.
 */
package com.syraren.mcy.teacher.module.mine.profile;

/**
 * 个性签名变更事件: PersonalitySignatureActivity posts the signature the server saved; the profile
 * shows it.
 */
public final class SignatureChangedEvent {

    /**
     * The field is public and non-final so holders can replace the string in place. It may be
     * null.
     */
    public String value;

    /**
     * The argument is stored as given, with no check.
     */
    public SignatureChangedEvent(String value) {
        this.value = value;
    }
}
