// Part of the stand-in for the school server (stubs/server, see README): PushApi.
package com.syraren.server;

import com.alibaba.fastjson.JSONObject;

/**
 * The push registration: the app reports its device's push token when the main tabs open for the
 * logged-in teacher (the path is open). A known session ties the token to its teacher.
 */
public class PushApi {

    private final Data data;

    PushApi(MockServer server) {
        this.data = server.data;
        server.openRoute("/teacher/PushRegist", this::register);
    }

    /** Stores {pushToken, teacherId} (teacherId null without a session); no data in the answer. */
    private Object register(Req req) {
        String pushToken = req.need("pushToken");
        JSONObject teacher = data.teacherOfToken(req.token);
        JSONObject record = data.find("pushTokens", "pushToken", pushToken);
        if (record == null) {
            record = new JSONObject(true);
            record.put("pushToken", pushToken);
            data.list("pushTokens").add(record);
        }
        record.put("teacherId", teacher == null ? null : teacher.getString("id"));
        return null;
    }
}
