/*
 * Playback order used by PlayService when advancing; each mode carries the integer stored in
 * preferences.
 */
package com.syraren.mcy.teacher.module.paradise.service;

public enum PlayMode {
    LOOP(0),
    SHUFFLE(1),
    SINGLE(2);

    public int value;

    PlayMode(int value) {
        this.value = value;
    }

    /**
     * Any unknown value, including negatives, maps to LOOP.
     */
    public static PlayMode fromValue(int value) {
        switch (value) {
            case 0:
            default:
                return LOOP;
            case 1:
                return SHUFFLE;
            case 2:
                return SINGLE;
        }
    }
}
