// Part of the stand-in for the school server (stubs/server, see README): MedicationApi.
package com.syraren.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Medication requests parents sent for the teacher's classes. A request runs from duStartTime to
 * duEndTime (dates); each confirmed dose is kept in "given". duFlag "1" = today's dose given.
 */
public class MedicationApi {

    private final Data data;

    MedicationApi(MockServer server) {
        this.data = server.data;
        server.route("/teacher/PharmacyApplyCurrentDayRecords", this::today);
        server.route("/teacher/PharmacyApplyHistoryRecords", this::history);
        server.route("/teacher/PharmacyApplyDetails", this::detail);
        server.route("/teacher/PharmacyApplyFinish", this::finish);
    }

    /** Requests running today in the teacher's classes whose dose is not given yet. */
    static int pending(Data data, JSONObject teacher) {
        int count = 0;
        List<String> classIds = data.classIds(teacher);
        for (Object o : data.list("medications")) {
            JSONObject m = (JSONObject) o;
            if (runsToday(m) && !givenToday(m) && classIds.contains(classOf(data, m))) {
                count++;
            }
        }
        return count;
    }

    private static String classOf(Data data, JSONObject m) {
        return data.student(m.getString("studentId")).getString("classId");
    }

    private static boolean runsToday(JSONObject m) {
        String today = Data.today();
        return m.getString("duStartTime").compareTo(today) <= 0 && m.getString("duEndTime").compareTo(today) >= 0;
    }

    private static boolean givenToday(JSONObject m) {
        for (Object g : m.getJSONArray("given")) {
            if (((JSONObject) g).getString("time").startsWith(Data.today())) {
                return true;
            }
        }
        return false;
    }

    /** Requests of one class, or of all the teacher's classes when classId is empty (全部班级). */
    private List<JSONObject> ofClass(Req req, String classId) {
        List<String> classIds = classId.isEmpty() ? data.classIds(req.teacher) : Collections.singletonList(classId);
        List<JSONObject> out = new ArrayList<>();
        for (Object o : data.list("medications")) {
            if (classIds.contains(classOf(data, (JSONObject) o))) {
                out.add((JSONObject) o);
            }
        }
        out.sort((a, b) -> b.getString("duApplyTime").compareTo(a.getString("duApplyTime")));
        return out;
    }

    /** A MedicationApply row. */
    private JSONObject row(JSONObject m) {
        JSONObject student = data.student(m.getString("studentId"));
        JSONObject parent = data.find("parents", "childId", student.getString("studentId"));
        JSONObject row = new JSONObject(true);
        row.put("duSno", m.getString("duSno"));
        row.put("duStuName", student.getString("name"));
        row.put("duStartTime", m.getString("duStartTime"));
        row.put("duEndTime", m.getString("duEndTime"));
        row.put("duFlag", givenToday(m) ? "1" : "0");
        row.put("duUserPhone", parent == null ? "" : parent.getString("phone"));
        row.put("duApplyTime", m.getString("duApplyTime"));
        row.put("duDesc", m.getString("duDesc"));
        row.put("picList", m.getJSONArray("picList"));
        return row;
    }

    private void checkClass(Req req, String classId) {
        if (!classId.isEmpty() && !data.classIds(req.teacher).contains(classId)) {
            throw new MockServer.ApiError(1050, "不是您的班级");
        }
    }

    /** MedicationApplyDayRsp {allRecord: [MedicationApply]}: requests running today. */
    private Object today(Req req) {
        String classId = req.p("duClassId");
        checkClass(req, classId);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject m : ofClass(req, classId)) {
            if (runsToday(m)) {
                rows.add(row(m));
            }
        }
        JSONObject rsp = new JSONObject(true);
        rsp.put("allRecord", Data.page(rows, req.i("pageNum", 1), req.i("pageSize", 20)));
        return rsp;
    }

    /** MedicationApplyRsp {allRecord: [{duStartTime, duEndTime, drugUseRecord}]}: ended requests by period. */
    private Object history(Req req) {
        String classId = req.p("duClassId");
        checkClass(req, classId);
        Map<String, JSONObject> groups = new LinkedHashMap<>();
        for (JSONObject m : ofClass(req, classId)) {
            if (m.getString("duEndTime").compareTo(Data.today()) >= 0) {
                continue;
            }
            String key = m.getString("duStartTime") + m.getString("duEndTime");
            JSONObject group = groups.get(key);
            if (group == null) {
                group = new JSONObject(true);
                group.put("duStartTime", m.getString("duStartTime"));
                group.put("duEndTime", m.getString("duEndTime"));
                group.put("drugUseRecord", new JSONArray());
                groups.put(key, group);
            }
            group.getJSONArray("drugUseRecord").add(row(m));
        }
        JSONObject rsp = new JSONObject(true);
        rsp.put("allRecord", Data.page(new ArrayList<>(groups.values()), req.i("pageNum", 1), req.i("pageSize", 20)));
        return rsp;
    }

    private JSONObject medication(Req req) {
        JSONObject m = data.get("medications", "duSno", req.need("duSno"));
        checkClass(req, classOf(data, m));
        return m;
    }

    /** PharmacyApplyDetailsRsp {drugApplyDetail: {id, stuName, phone, startTime, endTime, drugUseDesc, applyTime, files, teacherDomain}}. */
    private Object detail(Req req) {
        JSONObject m = medication(req);
        JSONObject row = row(m);
        JSONObject detail = new JSONObject(true);
        detail.put("id", m.getString("duSno"));
        detail.put("stuName", row.getString("duStuName"));
        detail.put("phone", row.getString("duUserPhone"));
        detail.put("startTime", m.getString("duStartTime"));
        detail.put("endTime", m.getString("duEndTime"));
        detail.put("drugUseDesc", m.getString("duDesc"));
        detail.put("applyTime", m.getString("duApplyTime"));
        detail.put("files", m.getJSONArray("picList"));
        detail.put("teacherDomain", m.getJSONArray("given"));
        JSONObject rsp = new JSONObject(true);
        rsp.put("drugApplyDetail", detail);
        return rsp;
    }

    /** Confirms today's dose was given. */
    private Object finish(Req req) {
        JSONObject m = medication(req);
        if (!runsToday(m)) {
            throw new MockServer.ApiError(1051, "该用药申请不在今天");
        }
        if (givenToday(m)) {
            throw new MockServer.ApiError(1052, "今天已确认喂药");
        }
        JSONObject given = new JSONObject(true);
        given.put("name", req.teacher.getString("name"));
        given.put("time", Data.now());
        m.getJSONArray("given").add(given);
        return null;
    }
}
