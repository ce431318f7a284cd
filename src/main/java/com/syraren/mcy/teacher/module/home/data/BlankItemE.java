package com.syraren.mcy.teacher.module.home.data;

/**
 * Holds no data; only its type tells it apart.
 */
public final class BlankItemE {

}
