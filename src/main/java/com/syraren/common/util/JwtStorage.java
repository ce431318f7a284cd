/*
 * Reads the stored JWT from the "SWTRequest" preferences, giving an empty string when none is
 * saved; the context must be non-null.
 */
package com.syraren.common.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class JwtStorage {

    public static String getJwt(Context context) {

        SharedPreferences preferences = context.getSharedPreferences("SWTRequest", Context.MODE_PRIVATE);
        return preferences.getString("jwt_key", "");
    }

}
