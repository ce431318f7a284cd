// Part of the stand-in for the school server (stubs/server, see README): AddressBookApi.
package com.syraren.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/** The class address book: students and their parents, invitations, a parent's privacy switches. */
public class AddressBookApi {

    private final Data data;

    AddressBookApi(MockServer server) {
        this.data = server.data;
        server.route("/teacher/AddrBook", this::addrBook);
        server.route("/teacher/AddrBookInvite", this::invite);
        server.route("/teacher/AddrBookSet", this::set);
        server.route("/teacher/AddrBookSetDetail", this::setDetail);
        server.route("/teacher/GetUserAndChildInfo", this::userAndChild);
    }

    /** A Patricarch row: one student with one parent. */
    static JSONObject row(Data data, JSONObject student, JSONObject parent) {
        JSONObject row = new JSONObject(true);
        row.put("name", student.getString("name"));
        row.put("studentId", student.getString("studentId"));
        row.put("childId", student.getString("studentId"));
        row.put("childSex", student.getString("sex"));
        row.put("childPicUrl", student.getString("pic"));
        row.put("childBigPicUrl", student.getString("pic"));
        row.put("parentId", parent.getString("id"));
        row.put("parentName", parent.getString("name"));
        row.put("parentPhone", parent.getString("phone"));
        row.put("parentSex", parent.getString("sex"));
        row.put("parentPicUrl", parent.getString("picUrl"));
        row.put("parentBigPicUrl", parent.getString("picUrl"));
        row.put("childRelationship", parent.getString("role"));
        row.put("address", parent.getString("address"));
        row.put("isAcitived", parent.getBooleanValue("activated") ? 1 : 0);
        row.put("isSend", parent.getBooleanValue("invited"));
        return row;
    }

    /**
     * AddrBookRsp {addrBookList: [Patricarch]} of a class, names containing searchKey; queryType 0 =
     * parents not activated yet, 1 = activated parents only, none = all.
     */
    private Object addrBook(Req req) {
        String classId = req.need("classId");
        if (!data.classIds(req.teacher).contains(classId)) {
            throw new MockServer.ApiError(1070, "不是您的班级");
        }
        String key = req.p("searchKey");
        String queryType = req.p("queryType");
        JSONArray list = new JSONArray();
        for (JSONObject student : data.where("students", "classId", classId)) {
            if (!student.getString("name").contains(key)) {
                continue;
            }
            for (JSONObject parent : data.where("parents", "childId", student.getString("studentId"))) {
                boolean active = parent.getBooleanValue("activated");
                if (queryType.isEmpty() || queryType.equals(active ? "1" : "0")) {
                    list.add(row(data, student, parent));
                }
            }
        }
        JSONObject rsp = new JSONObject(true);
        rsp.put("addrBookList", list);
        return rsp;
    }

    /** Invites the not-activated parents of the students; AddrBookInviteRsp {isSend}. */
    private Object invite(Req req) {
        boolean sent = false;
        for (String studentId : req.list("studentId")) {
            data.student(studentId);
            for (JSONObject parent : data.where("parents", "childId", studentId)) {
                if (!parent.getBooleanValue("activated")) {
                    parent.put("invited", true);
                    parent.put("invitedBy", req.teacherId());
                    parent.put("invitedAt", Data.now());
                    System.out.println("[SMS] " + parent.getString("phone") + " invitation to the app");
                    sent = true;
                }
            }
        }
        if (!sent) {
            throw new MockServer.ApiError(1071, "没有需要邀请的家长");
        }
        JSONObject rsp = new JSONObject(true);
        rsp.put("isSend", true);
        return rsp;
    }

    private JSONObject parent(Req req) {
        JSONObject parent = data.get("parents", "id", req.need("parentId"));
        if (!parent.getString("childId").equals(req.need("childId"))) {
            throw new MockServer.ApiError(1072, "家长与学生不匹配");
        }
        return parent;
    }

    private JSONObject bookTypes(JSONObject parent) {
        JSONObject types = new JSONObject(true);
        types.put("hideReply", parent.getBooleanValue("hideReply"));
        types.put("hideSms", parent.getBooleanValue("hideSms"));
        return types;
    }

    /** addrTypez 1 = hideReply, 2 = hideSms; isSetup 1 = on. Answers AddrBookSetRsp. */
    private Object set(Req req) {
        JSONObject parent = parent(req);
        parent.put(req.i("addrTypez", 1) == 1 ? "hideReply" : "hideSms", req.i("isSetup", 0) == 1);
        JSONObject rsp = new JSONObject(true);
        rsp.put("bookTypes", bookTypes(parent));
        return rsp;
    }

    /** AddrBookSetRsp {bookTypes: {hideReply, hideSms}}. */
    private Object setDetail(Req req) {
        JSONObject rsp = new JSONObject(true);
        rsp.put("bookTypes", bookTypes(parent(req)));
        return rsp;
    }

    /** GetUserInfoRsp {childInfo, parentInfos: [ParentInfo]}. */
    private Object userAndChild(Req req) {
        JSONObject student = data.student(req.need("studentId"));
        JSONObject child = new JSONObject(true);
        child.put("id", student.getString("studentId"));
        child.put("studentId", student.getString("studentId"));
        child.put("name", student.getString("name"));
        child.put("picUrl", student.getString("pic"));
        child.put("className", data.className(student.getString("classId")));
        child.put("ageInf", student.getString("age"));
        child.put("sex", student.getString("sex"));
        JSONArray parents = new JSONArray();
        for (JSONObject p : data.where("parents", "childId", student.getString("studentId"))) {
            JSONObject info = new JSONObject(true);
            info.put("id", p.getString("id"));
            info.put("name", p.getString("name"));
            info.put("role", p.getString("role"));
            info.put("phone", p.getString("phone"));
            info.put("picUrl", p.getString("picUrl"));
            info.put("address", p.getString("address"));
            info.put("isActivated", p.getBooleanValue("activated"));
            info.put("isSend", p.getBooleanValue("invited"));
            parents.add(info);
        }
        JSONObject rsp = new JSONObject(true);
        rsp.put("childInfo", child);
        rsp.put("parentInfos", parents);
        return rsp;
    }
}
