// Part of the stand-in for the school server (stubs/server, see README): AccountApi.
package com.syraren.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Collections;

/** Login, SMS codes, registration, password reset. Answers UserLoginTeacherRsp {teacher: User}. */
public class AccountApi {

    private final Data data;

    AccountApi(MockServer server) {
        this.data = server.data;
        server.openRoute("/teacher/UserLoginTeacher", this::login);
        server.openRoute("/teacher/UserSendSmsCode", this::sendSmsCode);
        server.openRoute("/teacher/UserSmsVerify", this::smsVerify);
        server.openRoute("/teacher/UserRegist", this::register);
        server.openRoute("/teacher/UserForgotPass", this::forgotPass);
    }

    private Object login(Req req) {
        JSONObject teacher = data.find("teachers", "phone", req.need("phoneNumber"));
        if (teacher == null || !teacher.getString("pass").equalsIgnoreCase(req.need("pass"))) {
            throw new MockServer.ApiError(1011, "手机号或密码错误");
        }
        return session(req, teacher);
    }

    /** type 2 = register (phone must be new), 1 = reset and 0 = exchange (phone must be known). */
    private Object sendSmsCode(Req req) {
        String phone = req.need("phoneNumber");
        if (!phone.matches("1\\d{10}")) {
            throw new MockServer.ApiError(1012, "手机号格式不正确");
        }
        boolean known = data.find("teachers", "phone", phone) != null;
        boolean register = req.i("type", 2) == 2;
        if (register && known) {
            throw new MockServer.ApiError(1013, "该手机号已注册");
        }
        if (!register && !known) {
            throw new MockServer.ApiError(1014, "该手机号未注册");
        }
        data.sendSms(phone);
        return null;
    }

    private Object smsVerify(Req req) {
        data.checkSms(req.need("phoneNumber"), req.need("smscode"));
        return null;
    }

    private Object register(Req req) {
        String phone = req.need("phoneNumber");
        data.checkSms(phone, req.need("smscode"));
        if (data.find("teachers", "phone", phone) != null) {
            throw new MockServer.ApiError(1013, "该手机号已注册");
        }
        JSONObject teacher = new JSONObject(true);
        teacher.put("id", data.nextId("t"));
        teacher.put("name", "老师" + phone.substring(7));
        teacher.put("phone", phone);
        teacher.put("pass", req.need("pass").toLowerCase());
        teacher.put("picURL", "");
        teacher.put("smallPicUrl", "");
        teacher.put("sex", 2);
        teacher.put("birthDay", "0001-01-01");
        teacher.put("signMsg", "");
        teacher.put("teacherTypes", "1");
        teacher.put("springBuds", 0);
        teacher.put("curExp", 0);
        JSONObject first = new JSONObject(true);
        first.put("classId", data.list("classes").getJSONObject(0).getString("id"));
        first.put("teacherTypeName", "配班老师");
        teacher.put("classes", new JSONArray(Collections.singletonList(first)));
        data.list("teachers").add(teacher);
        data.smsCodes.remove(phone);
        return session(req, teacher);
    }

    private Object forgotPass(Req req) {
        String phone = req.need("phoneNumber");
        data.checkSms(phone, req.need("smscode"));
        JSONObject teacher = data.get("teachers", "phone", phone);
        teacher.put("pass", req.need("pass").toLowerCase());
        data.smsCodes.remove(phone);
        data.dropTokens(teacher.getString("id"));
        return session(req, teacher);
    }

    private Object session(Req req, JSONObject teacher) {
        req.issuedToken = data.issueToken(teacher.getString("id"));
        return loginRsp(data, teacher);
    }

    /** UserLoginTeacherRsp: {teacher: User}. */
    static JSONObject loginRsp(Data data, JSONObject teacher) {
        JSONObject rsp = new JSONObject(true);
        rsp.put("teacher", user(data, teacher));
        return rsp;
    }

    /** The User bean the app stores: profile, schoolModel {type, teacherTypes, clazzList}, addressModel. */
    static JSONObject user(Data data, JSONObject teacher) {
        JSONObject user = new JSONObject(true);
        for (String key : new String[]{"id", "name", "phone", "picURL", "smallPicUrl", "sex", "birthDay", "signMsg"}) {
            user.put(key, teacher.get(key));
        }
        JSONObject school = data.db.getJSONObject("school");
        JSONObject schoolModel = new JSONObject(true);
        schoolModel.put("id", school.getString("id"));
        schoolModel.put("name", school.getString("name"));
        schoolModel.put("type", school.getIntValue("type"));
        schoolModel.put("teacherTypes", teacher.getString("teacherTypes"));
        schoolModel.put("clazzList", MineApi.clazzList(data, teacher));
        user.put("schoolModel", schoolModel);
        user.put("school", schoolModel.toJSONString());
        JSONObject home = null;
        for (JSONObject address : data.where("addresses", "teacherId", teacher.getString("id"))) {
            if ("1".equals(address.getString("isHomeAddr"))) {
                home = address;
            }
        }
        // every teacher has an address model (the exchange popup reads it); an empty one when none is set
        JSONObject address = home != null ? home.getJSONObject("address") : new JSONObject();
        JSONObject addressModel = new JSONObject(true);
        addressModel.put("name", address.getString("name"));
        user.put("addressModel", addressModel);
        user.put("address", address.toJSONString());
        return user;
    }
}
