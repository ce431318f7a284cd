// Part of the stand-in for the school server (stubs/server, see README): WorkApi.
package com.syraren.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Homework: subjects, publish to several classes, the list by date, delete one's own. */
public class WorkApi {

    private final Data data;

    WorkApi(MockServer server) {
        this.data = server.data;
        server.route("/teacher/ChooseSubject", this::subjects);
        server.route("/teacher/PublishWork", this::publish);
        server.route("/teacher/TeacherWorkList", this::list);
        server.route("/teacher/DelHomeWork", this::delete);
    }

    /** ChooseSubjectRsp {subjectList: [{subjectId, subjectName}]}. */
    private Object subjects(Req req) {
        JSONObject rsp = new JSONObject(true);
        rsp.put("subjectList", data.list("subjects"));
        return rsp;
    }

    /** One homework record per chosen class. */
    private Object publish(Req req) {
        data.get("subjects", "subjectId", req.need("subjectId"));
        List<String> classIds = req.list("classIds");
        if (classIds.isEmpty()) {
            throw new MockServer.ApiError(1080, "请选择班级");
        }
        String content = req.need("content");
        List<String> own = data.classIds(req.teacher);
        for (String classId : classIds) {
            if (!own.contains(classId)) {
                throw new MockServer.ApiError(1081, "不是您的班级");
            }
        }
        for (String classId : classIds) {
            // each record its own photo objects: shared ones would be written as fastjson "$ref"s
            JSONArray pics = Data.photos(req.list("picList"));
            JSONObject work = new JSONObject(true);
            work.put("homeWorkId", data.nextId("w"));
            work.put("classId", classId);
            work.put("className", data.className(classId));
            work.put("subjectId", req.p("subjectId"));
            work.put("subjectName", req.need("subjectName"));
            work.put("content", content);
            work.put("picList", pics);
            work.put("userId", req.teacherId());
            work.put("userName", req.teacher.getString("name"));
            work.put("time", Data.now());
            data.list("works").add(work);
        }
        return null;
    }

    /** TeacherWorkListRsp {workDates: [{date, homeWorkList: [Work]}]} of the teacher's classes, newest first; a page is pageSize dates. */
    private Object list(Req req) {
        List<JSONObject> works = new ArrayList<>();
        List<String> own = data.classIds(req.teacher);
        String classId = req.p("classId");
        for (Object o : data.list("works")) {
            JSONObject w = (JSONObject) o;
            if (own.contains(w.getString("classId"))
                    && (classId.isEmpty() || classId.equals(w.getString("classId")))) {
                works.add(w);
            }
        }
        works.sort((a, b) -> b.getString("time").compareTo(a.getString("time")));
        Map<String, JSONObject> dates = new LinkedHashMap<>();
        for (JSONObject w : works) {
            String date = w.getString("time").substring(0, 10);
            JSONObject day = dates.get(date);
            if (day == null) {
                day = new JSONObject(true);
                day.put("date", date);
                day.put("homeWorkList", new JSONArray());
                dates.put(date, day);
            }
            day.getJSONArray("homeWorkList").add(w);
        }
        JSONObject rsp = new JSONObject(true);
        rsp.put("workDates", Data.page(new ArrayList<>(dates.values()), req.i("pageNum", 1), req.i("pageSize", 20)));
        return rsp;
    }

    private Object delete(Req req) {
        JSONObject work = data.get("works", "homeWorkId", req.need("homeWorkId"));
        if (!work.getString("classId").equals(req.need("classId")) || !req.teacherId().equals(work.getString("userId"))) {
            throw new MockServer.ApiError(1082, "只能删除自己布置的作业");
        }
        data.list("works").remove(work);
        return null;
    }
}
