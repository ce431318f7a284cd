package com.syraren.mcy.teacher.module.paradise.util;

/**
 * Holds no members; final so it cannot be subclassed.
 */
public final class ParadiseConstants {
}
