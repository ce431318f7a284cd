/*
 * Wraps one public, mutable String set by the constructor.
 */
package com.syraren.mcy.teacher.module.home.data;

public final class TextHolder {
    public String text;

    public TextHolder(String text) {

        this.text = text;
    }
}
