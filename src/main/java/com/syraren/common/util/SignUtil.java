/*
 * Delegates to EncryptUtils.encrypt, so signatures and password digests share one MD5 hex
 * encoding.
 */
package com.syraren.common.util;

/**
 * Request signature digest: lowercase hex MD5 of the sign string.
 */
public class SignUtil {

    public static String encode(String text) {
        return EncryptUtils.encrypt(text);
    }
}
