// Part of the stand-in for the school server (stubs/server, see README): LeaveApi.
package com.syraren.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Leave requests of the teacher's classes. leFlag "0" = not reviewed, "1" = reviewed; isDel "1" marks
 * a leave the teacher entered (deletable). Dates are "yyyy-MM-dd" plus an optional " 上午"/" 下午".
 */
public class LeaveApi {

    private final Data data;

    LeaveApi(MockServer server) {
        this.data = server.data;
        server.route("/teacher/TeLeRecord", this::list);
        server.route("/teacher/TeLeProcess", this::process);
        server.route("/teacher/TeDelLeRecord", this::delete);
        server.route("/teacher/TeLeRecordDtl", this::detail);
        server.route("/teacher/LeRecordReport", this::report);
        server.route("/teacher/LeaveAdd", this::add);
        server.route("/teacher/ClassLeRecord", this::classLeRecord);
    }

    /** Leaves not yet reviewed in the teacher's classes. */
    static int pending(Data data, JSONObject teacher) {
        int count = 0;
        List<String> classIds = data.classIds(teacher);
        for (Object o : data.list("leaves")) {
            JSONObject leave = (JSONObject) o;
            if ("0".equals(leave.getString("leFlag")) && classIds.contains(classOf(data, leave))) {
                count++;
            }
        }
        return count;
    }

    private static String classOf(Data data, JSONObject leave) {
        return data.student(leave.getString("studentId")).getString("classId");
    }

    private JSONObject leave(Req req, String leaveId) {
        JSONObject leave = data.get("leaves", "leaveId", leaveId);
        if (!data.classIds(req.teacher).contains(classOf(data, leave))) {
            throw new MockServer.ApiError(1040, "无权查看该请假");
        }
        return leave;
    }

    /** TeLeRecordRsp {leRecords: [LeaveReview]} of one class, leFlag 0 or 1, newest first. */
    private Object list(Req req) {
        String classId = req.need("classId");
        String flag = req.p("leFlag").isEmpty() ? "0" : req.p("leFlag");
        List<JSONObject> all = new ArrayList<>();
        for (Object o : data.list("leaves")) {
            JSONObject leave = (JSONObject) o;
            if (classId.equals(classOf(data, leave)) && flag.equals(leave.getString("leFlag"))) {
                all.add(view(leave));
            }
        }
        all.sort(Comparator.comparing((JSONObject l) -> l.getString("registerTime")).reversed());
        JSONObject rsp = new JSONObject(true);
        rsp.put("leRecords", Data.page(all, req.i("pageNum", 1), req.i("pageSize", 20)));
        return rsp;
    }

    /** A leave with the student's name and the parent's phone filled in (LeaveDetails fields). */
    private JSONObject view(JSONObject leave) {
        JSONObject item = (JSONObject) leave.clone();
        JSONObject student = data.student(leave.getString("studentId"));
        item.put("studentName", student.getString("name"));
        JSONObject parent = data.find("parents", "childId", student.getString("studentId"));
        item.put("parentPhone", parent == null ? "" : parent.getString("phone"));
        return item;
    }

    /** Marks one leave (leaveId) or all pending leaves of a class (classId) reviewed. */
    private Object process(Req req) {
        List<JSONObject> targets = new ArrayList<>();
        if (!req.p("leaveId").isEmpty()) {
            targets.add(leave(req, req.p("leaveId")));
        } else {
            String classId = req.need("classId");
            for (Object o : data.list("leaves")) {
                if (classId.equals(classOf(data, (JSONObject) o))) {
                    targets.add((JSONObject) o);
                }
            }
        }
        for (JSONObject leave : targets) {
            if ("0".equals(leave.getString("leFlag"))) {
                leave.put("leFlag", "1");
                leave.put("leUpdateTime", Data.now());
                leave.put("leTeacherId", req.teacherId());
                leave.put("leTeacherName", req.teacher.getString("name"));
            }
        }
        return null;
    }

    private Object delete(Req req) {
        JSONObject leave = leave(req, req.need("leaveId"));
        if (!"1".equals(leave.getString("isDel"))) {
            throw new MockServer.ApiError(1041, "家长提交的请假不能删除");
        }
        data.list("leaves").remove(leave);
        return null;
    }

    /** LeaveDetailsRsp {leRecordDtl: LeaveDetails}. */
    private Object detail(Req req) {
        JSONObject rsp = new JSONObject(true);
        rsp.put("leRecordDtl", view(leave(req, req.need("leaveId"))));
        return rsp;
    }

    /** Adds a leave for a student of the teacher's classes: {studentId, leType, leStartTime, leEndTime, leDesc}. */
    private Object add(Req req) {
        JSONObject student = data.student(req.need("studentId"));
        if (!data.classIds(req.teacher).contains(student.getString("classId"))) {
            throw new MockServer.ApiError(1040, "不是本班学生");
        }
        String start = req.need("leStartTime");
        String end = req.need("leEndTime");
        if (end.compareTo(start) < 0) {
            throw new MockServer.ApiError(1042, "结束时间不能早于开始时间");
        }
        JSONObject leave = new JSONObject(true);
        leave.put("leaveId", data.nextId("l"));
        leave.put("studentId", student.getString("studentId"));
        leave.put("leType", req.p("leType").isEmpty() ? "事假" : req.p("leType"));
        leave.put("leStartTime", start);
        leave.put("leEndTime", end);
        leave.put("leTimeSize", days(start, end));
        leave.put("leTimeDes", start + " 至 " + end);
        leave.put("leDesc", req.p("leDesc"));
        leave.put("leFlag", "1");
        leave.put("isDel", "1");
        leave.put("registerTime", Data.now());
        leave.put("leUpdateTime", Data.now());
        leave.put("leTeacherId", req.teacherId());
        leave.put("leTeacherName", req.teacher.getString("name"));
        leave.put("picList", new JSONArray());
        data.list("leaves").add(leave);
        return null;
    }

    /** Days covered; a half-day end ("上午"/"下午") counts as 0.5. */
    static float days(String start, String end) {
        LocalDate from = LocalDate.parse(start.substring(0, 10));
        LocalDate to = LocalDate.parse(end.substring(0, 10));
        float days = to.toEpochDay() - from.toEpochDay() + 1;
        if (start.endsWith("下午")) {
            days -= 0.5f;
        }
        if (end.endsWith("上午")) {
            days -= 0.5f;
        }
        return days;
    }

    /** Whether a leave covers a day between from and to (inclusive). */
    private static boolean overlaps(JSONObject leave, LocalDate from, LocalDate to) {
        LocalDate start = LocalDate.parse(leave.getString("leStartTime").substring(0, 10));
        LocalDate end = LocalDate.parse(leave.getString("leEndTime").substring(0, 10));
        return !end.isBefore(from) && !start.isAfter(to);
    }

    /**
     * LeaveStatisticalRsp {classReport: [{classId, className, studentCnt, attendance, leRecordCnt,
     * lePersonTime}]}, the whole school first; queryType 1 (or none) = today, 2 = this week, 3 = this month.
     */
    private Object report(Req req) {
        LocalDate today = LocalDate.now();
        LocalDate from = today;
        int type = req.i("queryType", 1);
        if (type == 2) {
            from = today.minusDays(today.getDayOfWeek().getValue() - 1);
        } else if (type == 3) {
            from = today.withDayOfMonth(1);
        }
        JSONArray report = new JSONArray();
        int schoolStudents = 0;
        int schoolAbsent = 0;
        int schoolRecords = 0;
        int schoolPersons = 0;
        for (String classId : data.classIds(req.teacher)) {
            int students = data.where("students", "classId", classId).size();
            int records = 0;
            Set<String> absentToday = new HashSet<>();
            Set<String> persons = new HashSet<>();
            for (Object o : data.list("leaves")) {
                JSONObject leave = (JSONObject) o;
                if (!classId.equals(classOf(data, leave))) {
                    continue;
                }
                if (overlaps(leave, from, today)) {
                    records++;
                    persons.add(leave.getString("studentId"));
                }
                if (overlaps(leave, today, today)) {
                    absentToday.add(leave.getString("studentId"));
                }
            }
            report.add(reportRow(classId, data.className(classId), students, absentToday.size(), records, persons.size()));
            schoolStudents += students;
            schoolAbsent += absentToday.size();
            schoolRecords += records;
            schoolPersons += persons.size();
        }
        // The first row (classId "") sums the classes up: the app shows it as 全校.
        report.add(0, reportRow("", "全校", schoolStudents, schoolAbsent, schoolRecords, schoolPersons));
        JSONObject rsp = new JSONObject(true);
        rsp.put("classReport", report);
        return rsp;
    }

    private static JSONObject reportRow(String classId, String className, int students, int absent, int records, int persons) {
        JSONObject row = new JSONObject(true);
        row.put("classId", classId);
        row.put("className", className);
        row.put("studentCnt", String.valueOf(students));
        row.put("attendance", students == 0 ? "0%" : (100 * (students - absent) / students) + "%");
        row.put("leRecordCnt", String.valueOf(persons));
        row.put("lePersonTime", String.valueOf(records));
        return row;
    }

    /** ClassLeRecordRsp {leRecordViews: [{classId, className, leCount, isFlag}]}: today's students on leave per class; isFlag "0" = some not reviewed. */
    private Object classLeRecord(Req req) {
        LocalDate today = LocalDate.now();
        JSONArray views = new JSONArray();
        for (String classId : data.classIds(req.teacher)) {
            Set<String> students = new HashSet<>();
            boolean unreviewed = false;
            for (Object o : data.list("leaves")) {
                JSONObject leave = (JSONObject) o;
                if (classId.equals(classOf(data, leave)) && overlaps(leave, today, today)) {
                    students.add(leave.getString("studentId"));
                    unreviewed |= "0".equals(leave.getString("leFlag"));
                }
            }
            JSONObject item = new JSONObject(true);
            item.put("classId", classId);
            item.put("className", data.className(classId));
            item.put("leCount", String.valueOf(students.size()));
            item.put("isFlag", unreviewed ? "0" : "1");
            views.add(item);
        }
        JSONObject rsp = new JSONObject(true);
        rsp.put("leRecordViews", views);
        return rsp;
    }
}
