// Part of the stand-in for the school server (stubs/server, see README): MineApi.
package com.syraren.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/** The teacher's own profile, shipping addresses, password, logout, version check and feedback. */
public class MineApi {

    private final Data data;
    private final MockServer server;

    MineApi(MockServer server) {
        this.data = server.data;
        this.server = server;
        // the newest build's package file (a stand-in), served under /files/apk/
        data.uploads.put("apk", new Req.Part("mcy_teacher.apk", "application/vnd.android.package-archive",
                "stand-in package of the newest build".getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        server.route("/teacher/UserInfoViewTeacher", this::view);
        server.route("/teacher/UserInfoAlterTeacher", this::alter);
        server.route("/teacher/AddressList", this::addressList);
        server.route("/teacher/AddressOp", this::addressOp);
        server.route("/teacher/SetDefaultAddress", this::setDefault);
        server.route("/teacher/UserChangePass", this::changePass);
        server.route("/teacher/UserLoginOut", this::logout);
        server.openRoute("/teacher/UserSoftCheck", this::softCheck);
        server.route("/teacher/Advise", this::advise);
    }

    /** A Clazz bean {id, name, teacherTypeName}. */
    static JSONObject clazz(Data data, String classId, String teacherTypeName) {
        JSONObject clazz = new JSONObject(true);
        clazz.put("id", classId);
        clazz.put("name", data.className(classId));
        clazz.put("teacherTypeName", teacherTypeName);
        return clazz;
    }

    /** The Clazz beans of the classes the teacher works in. */
    static JSONArray clazzList(Data data, JSONObject teacher) {
        JSONArray list = new JSONArray();
        for (Object o : teacher.getJSONArray("classes")) {
            JSONObject c = (JSONObject) o;
            list.add(clazz(data, c.getString("classId"), c.getString("teacherTypeName")));
        }
        return list;
    }

    private Object view(Req req) {
        return AccountApi.loginRsp(data, req.teacher);
    }

    /** Changes one of name, signMsg, myPicUrl, birthDay, sex; answers the new UserLoginTeacherRsp. */
    private Object alter(Req req) {
        JSONObject t = req.teacher;
        if (req.params.containsKey("name")) {
            String name = req.need("name");
            if (name.length() > 10) {
                throw new MockServer.ApiError(1090, "姓名不能超过10个字");
            }
            t.put("name", name);
        } else if (req.params.containsKey("signMsg")) {
            t.put("signMsg", req.p("signMsg"));
        } else if (req.params.containsKey("myPicUrl")) {
            t.put("picURL", req.need("myPicUrl"));
            t.put("smallPicUrl", req.need("myPicUrl"));
        } else if (req.params.containsKey("birthDay")) {
            String day = req.need("birthDay");
            if (!day.matches("\\d{4}-\\d{2}-\\d{2}")) {
                throw new MockServer.ApiError(1091, "日期格式不正确");
            }
            t.put("birthDay", day);
        } else if (req.params.containsKey("sex")) {
            // the app sends the picked text: 男 (1) or 女 (2)
            String sex = req.need("sex");
            if (!sex.equals("男") && !sex.equals("女")) {
                throw new MockServer.ApiError(1092, "性别不正确");
            }
            t.put("sex", sex.equals("男") ? 1 : 2);
        } else {
            throw new MockServer.ApiError(1001, "没有要修改的内容");
        }
        return AccountApi.loginRsp(data, t);
    }

    /** AddressRsp {addressList: [Address {id, linkman, phoneNumber, isHomeAddr, address: Geo}]}. */
    private Object addressList(Req req) {
        JSONObject rsp = new JSONObject(true);
        rsp.put("addressList", data.where("addresses", "teacherId", req.teacherId()));
        return rsp;
    }

    private JSONObject own(Req req, String id) {
        JSONObject address = data.get("addresses", "id", id);
        if (!req.teacherId().equals(address.getString("teacherId"))) {
            throw new MockServer.ApiError(1093, "地址不存在");
        }
        return address;
    }

    private void setHome(Req req, JSONObject address, boolean home) {
        if (home) {
            for (JSONObject other : data.where("addresses", "teacherId", req.teacherId())) {
                other.put("isHomeAddr", "0");
            }
        }
        address.put("isHomeAddr", home ? "1" : "0");
    }

    /** opType 1 = new, 2 = edit, 3 = delete; answers AddressOpRsp {addresInfo}. */
    private Object addressOp(Req req) {
        int op = req.i("opType", 0);
        JSONObject rsp = new JSONObject(true);
        if (op == 3) {
            data.list("addresses").remove(own(req, req.need("addrId")));
            return rsp;
        }
        if (op != 1 && op != 2) {
            throw new MockServer.ApiError(1002, "参数错误 opType");
        }
        String phone = req.need("phoneNumber");
        if (!phone.matches("1\\d{10}")) {
            throw new MockServer.ApiError(1012, "手机号格式不正确");
        }
        JSONObject geo = JSON.parseObject(req.need("address"));
        JSONObject place = new JSONObject(true);
        place.put("parentId", geo.getLongValue("parentId"));
        place.put("name", geo.getString("name"));
        JSONObject address = op == 1 ? new JSONObject(true) : own(req, req.need("addrId"));
        if (op == 1) {
            address.put("id", data.nextId("a"));
            address.put("teacherId", req.teacherId());
            data.list("addresses").add(address);
        }
        address.put("linkman", req.need("linkman"));
        address.put("phoneNumber", phone);
        address.put("address", place);
        setHome(req, address, "1".equals(req.p("isHomeAddr")));
        rsp.put("addresInfo", address);
        return rsp;
    }

    /** Sets (isHomeAddr 1) or clears the default; SetDefaultAddressRsp {name, phone, address}. */
    private Object setDefault(Req req) {
        JSONObject address = own(req, req.need("addrId"));
        setHome(req, address, "1".equals(req.p("isHomeAddr")));
        JSONObject rsp = new JSONObject(true);
        rsp.put("name", address.getString("linkman"));
        rsp.put("phone", address.getString("phoneNumber"));
        rsp.put("address", address.getJSONObject("address").getString("name"));
        rsp.put("isHomeAddr", address.getString("isHomeAddr"));
        return rsp;
    }

    private Object changePass(Req req) {
        if (!req.teacher.getString("pass").equalsIgnoreCase(req.need("oldPass"))) {
            throw new MockServer.ApiError(1094, "原密码错误");
        }
        req.teacher.put("pass", req.need("newPass").toLowerCase());
        return null;
    }

    /** Ends the session of this token. */
    private Object logout(Req req) {
        data.tokens.remove(req.token);
        return null;
    }

    /** AppVersion {versionCode, versionName, action FORCE|OPTIONAL, url, desc} of the newest app build. */
    private Object softCheck(Req req) {
        JSONObject version = (JSONObject) data.db.getJSONObject("appVersion").clone();
        version.put("url", server.url() + FileApi.FILES + "apk/" + version.remove("file"));
        return version;
    }

    /** Feedback {content}: kept in "advises". */
    private Object advise(Req req) {
        JSONObject advise = new JSONObject(true);
        advise.put("id", data.nextId("ad"));
        advise.put("teacherId", req.teacherId());
        advise.put("content", req.need("content"));
        advise.put("time", Data.now());
        data.list("advises").add(advise);
        return null;
    }
}
