// Part of the stand-in for the school server (stubs/server, see README): MessageApi.
package com.syraren.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Teacher-parent chat about one child. A message {msgId, teacherId, parentId, childId, fromTeacher,
 * content, time, read} is answered as the app's Message {msgId, senderName, picUrl, type, content,
 * my, state, date}.
 */
public class MessageApi {

    private final Data data;

    MessageApi(MockServer server) {
        this.data = server.data;
        server.route("/teacher/MsgCountList", this::classes);
        server.route("/teacher/MsgMessageView", this::conversations);
        server.route("/teacher/MsgMessageList", this::messages);
        server.route("/teacher/MsgMessageSend", this::send);
        server.route("/teacher/MsgMoreSendList", this::sendMany);
        server.route("/teacher/ParentsGroup", this::parentsGroup);
        server.route("/teacher/GetUnReadMsgList", this::unread);
    }

    /** Parent messages the teacher has not read. */
    static int unread(Data data, JSONObject teacher) {
        int count = 0;
        for (JSONObject m : data.where("messages", "teacherId", teacher.getString("id"))) {
            count += isUnread(m) ? 1 : 0;
        }
        return count;
    }

    /** A parent's message the teacher has not read. */
    private static boolean isUnread(JSONObject m) {
        return !m.getBooleanValue("fromTeacher") && !m.getBooleanValue("read");
    }

    private List<JSONObject> conversation(Req req, String parentId, String childId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : data.where("messages", "teacherId", req.teacherId())) {
            if (parentId.equals(m.getString("parentId")) && childId.equals(m.getString("childId"))) {
                out.add(m);
            }
        }
        out.sort((a, b) -> a.getIntValue("msgId") - b.getIntValue("msgId"));
        return out;
    }

    private JSONObject message(Req req, JSONObject m) {
        boolean mine = m.getBooleanValue("fromTeacher");
        JSONObject parent = data.get("parents", "id", m.getString("parentId"));
        JSONObject out = new JSONObject(true);
        out.put("msgId", m.getIntValue("msgId"));
        out.put("senderName", mine ? req.teacher.getString("name") : parent.getString("name"));
        out.put("picUrl", mine ? req.teacher.getString("picURL") : parent.getString("picUrl"));
        out.put("type", "MSG_TEXT");
        out.put("content", m.getString("content"));
        out.put("my", mine);
        out.put("state", "SUCCESS");
        out.put("date", m.getString("time"));
        return out;
    }

    /** ClassMsgListRsp {classMsgViews: [{classId, className, classPic, isRead}]}; isRead 0 = unread messages. */
    private Object classes(Req req) {
        JSONArray views = new JSONArray();
        for (String classId : data.classIds(req.teacher)) {
            int unread = 0;
            for (JSONObject m : data.where("messages", "teacherId", req.teacherId())) {
                if (isUnread(m) && classId.equals(data.student(m.getString("childId")).getString("classId"))) {
                    unread++;
                }
            }
            JSONObject view = new JSONObject(true);
            view.put("classId", classId);
            view.put("className", data.className(classId));
            view.put("classPic", "");
            view.put("isRead", unread > 0 ? 0 : 1);
            views.add(view);
        }
        JSONObject rsp = new JSONObject(true);
        rsp.put("classMsgViews", views);
        return rsp;
    }

    /** MsgMessageViewRsp {itemList: [MessageItem]}: one row per parent of the class with a conversation. */
    private Object conversations(Req req) {
        String classId = req.need("classId");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject student : data.where("students", "classId", classId)) {
            for (JSONObject parent : data.where("parents", "childId", student.getString("studentId"))) {
                List<JSONObject> talk = conversation(req, parent.getString("id"), student.getString("studentId"));
                if (talk.isEmpty()) {
                    continue;
                }
                JSONObject last = talk.get(talk.size() - 1);
                int unread = 0;
                for (JSONObject m : talk) {
                    unread += isUnread(m) ? 1 : 0;
                }
                JSONObject row = new JSONObject(true);
                row.put("childId", student.getString("studentId"));
                row.put("childName", student.getString("name"));
                row.put("parentId", parent.getString("id"));
                row.put("role", parent.getString("role"));
                row.put("parentSex", parent.getString("sex"));
                row.put("picBigUrl", parent.getString("picUrl"));
                row.put("unMsgCount", unread);
                row.put("lastMsg", last.getString("content"));
                row.put("lastMsgTime", last.getString("time"));
                rows.add(row);
            }
        }
        rows.sort((a, b) -> b.getString("lastMsgTime").compareTo(a.getString("lastMsgTime")));
        JSONObject rsp = new JSONObject(true);
        rsp.put("itemList", Data.page(rows, req.i("pageNum", 1), req.i("pageSize", 20)));
        return rsp;
    }

    /** MsgMessageRsp {msgList}: the newest 20, or the 20 before msgId, oldest first; marks them read. */
    private Object messages(Req req) {
        List<JSONObject> talk = conversation(req, req.need("parentId"), req.need("childId"));
        int before = req.i("msgId", Integer.MAX_VALUE);
        List<JSONObject> older = new ArrayList<>();
        for (JSONObject m : talk) {
            if (m.getIntValue("msgId") < before) {
                older.add(m);
            }
        }
        JSONArray list = new JSONArray();
        for (JSONObject m : older.subList(Math.max(0, older.size() - 20), older.size())) {
            m.put("read", true);
            list.add(message(req, m));
        }
        JSONObject rsp = new JSONObject(true);
        rsp.put("msgList", list);
        return rsp;
    }

    private JSONObject store(Req req, String parentId, String childId, String text) {
        JSONObject parent = data.get("parents", "id", parentId);
        if (!parent.getString("childId").equals(childId)
                || !data.classIds(req.teacher).contains(data.student(childId).getString("classId"))) {
            throw new MockServer.ApiError(1110, "不能给该家长发消息");
        }
        JSONObject m = new JSONObject(true);
        m.put("msgId", Integer.parseInt(data.nextId("")));
        m.put("teacherId", req.teacherId());
        m.put("parentId", parentId);
        m.put("childId", childId);
        m.put("fromTeacher", true);
        m.put("content", text);
        m.put("time", Data.now());
        m.put("read", true);
        data.list("messages").add(m);
        return m;
    }

    /** MsgMessageSendRsp {item: Message}. */
    private Object send(Req req) {
        JSONObject rsp = new JSONObject(true);
        rsp.put("item", message(req, store(req, req.need("parentId"), req.need("childId"), req.need("msg"))));
        return rsp;
    }

    /** The same text to several parents (parentIds and childIds: JSON lists of the same length). */
    private Object sendMany(Req req) {
        List<String> parentIds = req.list("parentIds");
        List<String> childIds = req.list("childIds");
        if (parentIds.isEmpty() || parentIds.size() != childIds.size()) {
            throw new MockServer.ApiError(1111, "请选择收信人");
        }
        String text = req.need("msg");
        JSONObject last = null;
        for (int i = 0; i < parentIds.size(); i++) {
            last = store(req, parentIds.get(i), childIds.get(i), text);
        }
        JSONObject rsp = new JSONObject(true);
        rsp.put("item", message(req, last));
        return rsp;
    }

    /** ParentsGroupRsp {ParentInfos: [{studentId, childName, childSex, childPic, childRelationship}]}. */
    private Object parentsGroup(Req req) {
        List<String> parentIds = req.list("parentIds");
        List<String> childIds = req.list("childIds");
        JSONArray infos = new JSONArray();
        for (int i = 0; i < parentIds.size() && i < childIds.size(); i++) {
            JSONObject parent = data.get("parents", "id", parentIds.get(i));
            JSONObject student = data.student(childIds.get(i));
            JSONObject info = new JSONObject(true);
            info.put("studentId", student.getString("studentId"));
            info.put("childName", student.getString("name"));
            info.put("childSex", student.getString("sex"));
            info.put("childPic", student.getString("pic"));
            info.put("childRelationship", parent.getString("role"));
            infos.add(info);
        }
        JSONObject rsp = new JSONObject(true);
        rsp.put("ParentInfos", infos);
        return rsp;
    }

    /** GetUnReadMsgListRsp {msgItems}: the pushed message msgID and the unread ones of its conversation. */
    private Object unread(Req req) {
        JSONObject pushed = data.get("messages", "msgId", req.need("msgID"));
        JSONArray items = new JSONArray();
        for (JSONObject m : conversation(req, pushed.getString("parentId"), pushed.getString("childId"))) {
            if (isUnread(m)) {
                m.put("read", true);
                items.add(message(req, m));
            }
        }
        JSONObject rsp = new JSONObject(true);
        rsp.put("msgItems", items);
        return rsp;
    }
}
