// Part of the stand-in for the school server (stubs/server, see README): CheckApi.
package com.syraren.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Morning health checks: find a student, the school's symptom list, record a check, list and show records. */
public class CheckApi {

    private final Data data;

    CheckApi(MockServer server) {
        this.data = server.data;
        server.route("/teacher/McStudentQry", this::students);
        server.route("/teacher/McSchoolSymptomQry", this::symptoms);
        server.route("/teacher/McRecordIn", this::recordIn);
        server.route("/teacher/McStuRecordList", this::records);
        server.route("/teacher/McStuRecordDetail", this::recordDetail);
        server.route("/teacher/ChildFlagList", this::childFlagList);
    }

    /** StudentRsp {studentList: [Student]} by name part or by the scanned studentBh. */
    private Object students(Req req) {
        String name = req.p("name");
        String bh = req.p("studentBh");
        List<String> own = data.classIds(req.teacher);
        JSONArray list = new JSONArray();
        for (Object o : data.list("students")) {
            JSONObject s = (JSONObject) o;
            boolean match = !bh.isEmpty() ? bh.equals(s.getString("studentBh")) : s.getString("name").contains(name);
            if (match && own.contains(s.getString("classId"))) {
                JSONObject item = new JSONObject(true);
                item.put("studentId", s.getString("studentId"));
                item.put("name", s.getString("name"));
                item.put("age", s.getString("age"));
                item.put("sex", s.getString("sex"));
                item.put("pic", s.getString("pic"));
                item.put("className", data.className(s.getString("classId")));
                item.put("mcCurDate", Data.today());
                list.add(item);
            }
        }
        JSONObject rsp = new JSONObject(true);
        rsp.put("studentList", list);
        return rsp;
    }

    private JSONObject todayRecord(String studentId) {
        for (JSONObject r : data.where("checks", "studentId", studentId)) {
            if (r.getString("mcDateTime").startsWith(Data.today())) {
                return r;
            }
        }
        return null;
    }

    /** SymptomListRsp {symptomList: [Symptom], stuRecordToday}: today's choices are flagged. */
    private Object symptoms(Req req) {
        JSONObject student = data.student(req.need("studentId"));
        JSONObject today = todayRecord(student.getString("studentId"));
        List<String> chosen = today == null ? new ArrayList<>() : Arrays.asList(today.getString("syIds").split(","));
        JSONArray list = new JSONArray();
        for (Object o : data.list("symptoms")) {
            JSONObject symptom = (JSONObject) ((JSONObject) o).clone();
            symptom.put("flag", chosen.contains(symptom.getString("syId")));
            list.add(symptom);
        }
        JSONObject rsp = new JSONObject(true);
        rsp.put("symptomList", list);
        // the app reads an empty mcId as "no record today"
        rsp.put("stuRecordToday", today == null ? new JSONObject() : record(today));
        return rsp;
    }

    /** Records today's check (a second one the same day replaces it). */
    private Object recordIn(Req req) {
        JSONObject student = data.student(req.need("studentId"));
        List<String> ids = req.list("syId");
        if (ids.isEmpty()) {
            throw new MockServer.ApiError(1060, "请选择症状");
        }
        for (String id : ids) {
            data.get("symptoms", "syId", id);
        }
        JSONObject old = todayRecord(student.getString("studentId"));
        if (old != null) {
            data.list("checks").remove(old);
        }
        JSONObject record = new JSONObject(true);
        record.put("mcId", old == null ? Integer.parseInt(data.nextId("")) : old.getIntValue("mcId"));
        record.put("studentId", student.getString("studentId"));
        record.put("mcDateTime", Data.now());
        record.put("mcTemperature", req.p("mcTemperature"));
        record.put("syIds", String.join(",", ids));
        record.put("mcVisitFlag", req.p("mcVisitFlag").isEmpty() ? "0" : req.p("mcVisitFlag"));
        record.put("mcVisitDesc", req.p("mcVisitDesc"));
        record.put("mcDirection", req.p("mcDirection").isEmpty() ? "1" : req.p("mcDirection"));
        record.put("teacherId", req.teacherId());
        data.list("checks").add(record);
        return null;
    }

    /** A record as StuRecordToday / MCRecord fields. */
    private JSONObject record(JSONObject r) {
        JSONObject student = data.student(r.getString("studentId"));
        List<String> names = new ArrayList<>();
        for (String id : r.getString("syIds").split(",")) {
            names.add(data.get("symptoms", "syId", id).getString("syName"));
        }
        JSONObject item = (JSONObject) r.clone();
        item.put("mcStuName", student.getString("name"));
        item.put("mcClassName", data.className(student.getString("classId")));
        item.put("sex", student.getString("sex"));
        item.put("mcSymptom", String.join("、", names));
        return item;
    }

    /** Direction codes 1/2/3 by name: the records list shows mcDirection as it comes. */
    private static final List<String> PLACES = Arrays.asList("学校", "家", "医院");

    /** MCRecordRsp {total, stuRecordList: [MCRecord]} of the chosen classes, newest first; mcDirection as a place name. */
    private Object records(Req req) {
        List<String> classIds = req.list("classIds");
        if (classIds.isEmpty()) {
            classIds = data.classIds(req.teacher);
        }
        String key = req.p("studentName");
        List<JSONObject> all = new ArrayList<>();
        for (Object o : data.list("checks")) {
            JSONObject r = (JSONObject) o;
            JSONObject student = data.student(r.getString("studentId"));
            if (classIds.contains(student.getString("classId")) && student.getString("name").contains(key)) {
                JSONObject item = record(r);
                item.put("mcDirection", PLACES.get(r.getIntValue("mcDirection") - 1));
                all.add(item);
            }
        }
        all.sort((a, b) -> b.getString("mcDateTime").compareTo(a.getString("mcDateTime")));
        JSONObject rsp = new JSONObject(true);
        rsp.put("total", all.size());
        rsp.put("stuRecordList", Data.page(all, req.i("pageNum", 1), req.i("pageSize", 20)));
        return rsp;
    }

    /**
     * MCDetailRsp {symptomList: [Symptom]}: the record's symptoms (syValue "0" for the normal one,
     * "1" otherwise), then "text" rows: temperature, visit flag (1/0), visit description, direction (1/2/3).
     */
    private Object recordDetail(Req req) {
        JSONObject r = data.get("checks", "mcId", req.need("mcId"));
        JSONArray list = new JSONArray();
        for (String id : r.getString("syIds").split(",")) {
            JSONObject symptom = (JSONObject) data.get("symptoms", "syId", id).clone();
            symptom.put("flag", true);
            symptom.put("mcId", r.getString("mcId"));
            symptom.put("syValue", "1".equals(symptom.getString("syType")) ? "0" : "1");
            list.add(symptom);
        }
        if (!r.getString("mcTemperature").isEmpty()) {
            list.add(textRow("体温", r.getString("mcTemperature")));
        }
        list.add(textRow("是否就诊", r.getString("mcVisitFlag")));
        if (!r.getString("mcVisitDesc").isEmpty()) {
            list.add(textRow("就诊情况", r.getString("mcVisitDesc")));
        }
        list.add(textRow("去向", r.getString("mcDirection")));
        JSONObject rsp = new JSONObject(true);
        rsp.put("symptomList", list);
        return rsp;
    }

    private static JSONObject textRow(String name, String value) {
        JSONObject row = new JSONObject(true);
        row.put("syName", name);
        row.put("syType", "text");
        row.put("syValue", value);
        return row;
    }

    /** ChildFlagRsp {childList: [{id, parentId, name, curFlagList}]}: today's symptoms of a class. */
    private Object childFlagList(Req req) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject s : data.where("students", "classId", req.need("classId"))) {
            JSONObject today = todayRecord(s.getString("studentId"));
            JSONObject parent = data.find("parents", "childId", s.getString("studentId"));
            JSONObject row = new JSONObject(true);
            row.put("id", s.getString("studentId"));
            row.put("parentId", parent == null ? "" : parent.getString("id"));
            row.put("name", s.getString("name"));
            row.put("curFlagList", today == null ? new JSONArray() : Arrays.asList(record(today).getString("mcSymptom").split("、")));
            rows.add(row);
        }
        JSONObject rsp = new JSONObject(true);
        rsp.put("childList", Data.page(rows, req.i("pageNum", 1), req.i("pageSize", 20)));
        return rsp;
    }
}
