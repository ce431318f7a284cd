package com.syraren.mcy.teacher.module.mine.profile;

/**
 * 可修改的字符串值容器
 */
public final class TextValueWrapper {

    /**
     * The field is public and non-final so holders can replace the string in place. It may be
     * null.
     */
    public String value;

    public TextValueWrapper(String value) {
        this.value = value;
    }
}
