/*
 * Holds one int given to the constructor, with no way to read it back.
 */
package com.syraren.mcy.teacher.module.home.data;

public final class CountHolder {

    private int count;

    public CountHolder(int count) {

        this.count = count;
    }
}
