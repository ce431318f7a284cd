// Part of the stand-in for the school server (stubs/server, see README): NoticeApi.
package com.syraren.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** Campus notices: list (CampusNoticeRsp), delete, publish, and today's notices (TodayNoticeRsp). */
public class NoticeApi {

    private final Data data;

    NoticeApi(MockServer server) {
        this.data = server.data;
        server.route("/teacher/TeNotifications", this::list);
        server.route("/teacher/DelNotification", this::delete);
        server.route("/teacher/PublishNotification", this::publish);
        server.route("/teacher/TodayNotice", this::today);
    }

    /** Whether the teacher may read the notice: audience all or teachers, or their own. */
    static boolean visibleTo(JSONObject n, String teacherId) {
        String role = n.getString("sncbRoleTypeCode");
        return "0".equals(role) || "20".equals(role) || teacherId.equals(n.getString("sncUserId"));
    }

    /** Notices a teacher may read, newest first. */
    private List<JSONObject> visible(Req req) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : data.list("notices")) {
            JSONObject n = (JSONObject) o;
            if (visibleTo(n, req.teacherId())) {
                out.add(0, n); // later additions first, so ties in the time (same second) stay newest first
            }
        }
        out.sort(Comparator.comparing((JSONObject n) -> n.getString("sncUpdateTime")).reversed());
        return out;
    }

    private Object list(Req req) {
        List<JSONObject> all = visible(req);
        String sncSno = req.p("sncSno");
        if (!sncSno.isEmpty()) {
            all.removeIf(n -> !sncSno.equals(n.getString("sncSno")));
        }
        JSONArray notifications = new JSONArray();
        for (JSONObject n : Data.page(all, req.i("pageNum", 1), req.i("pageSize", 20))) {
            JSONObject item = (JSONObject) n.clone();
            item.put("del", req.teacherId().equals(n.getString("sncUserId")));
            notifications.add(item);
        }
        JSONObject rsp = new JSONObject(true);
        rsp.put("notifications", notifications);
        return rsp;
    }

    private Object delete(Req req) {
        JSONObject notice = data.get("notices", "sncSno", req.need("sncSno"));
        if (!req.teacherId().equals(notice.getString("sncUserId"))) {
            throw new MockServer.ApiError(1030, "只能删除自己发布的通知");
        }
        data.list("notices").remove(notice);
        return null;
    }

    private Object publish(Req req) {
        String title = req.need("sncTitle");
        String role = req.need("sncbRoleTypeCode");
        if (req.p("sncDesc").length() > 100) {
            throw new MockServer.ApiError(1031, "通知内容不能超过100字");
        }
        JSONArray picList = Data.photos(req.list("picList"));
        JSONObject notice = new JSONObject(true);
        notice.put("sncSno", data.nextId("n"));
        notice.put("sncTitle", title);
        notice.put("sncDesc", req.p("sncDesc"));
        notice.put("sncbRoleTypeCode", role);
        notice.put("sncUpdateTime", Data.now());
        notice.put("sncUserId", req.teacherId());
        notice.put("sncUserName", req.teacher.getString("name"));
        notice.put("picList", picList);
        data.list("notices").add(notice);
        return null;
    }

    /** TodayNoticeRsp {conciseNotice: [{sncSno, sncTitle}]}: the notices published today. */
    private Object today(Req req) {
        JSONArray concise = new JSONArray();
        for (JSONObject n : visible(req)) {
            if (n.getString("sncUpdateTime").startsWith(Data.today())) {
                JSONObject item = new JSONObject(true);
                item.put("sncSno", n.getString("sncSno"));
                item.put("sncTitle", n.getString("sncTitle"));
                concise.add(item);
            }
        }
        JSONObject rsp = new JSONObject(true);
        rsp.put("conciseNotice", concise);
        return rsp;
    }
}
