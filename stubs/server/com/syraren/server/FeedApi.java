// Part of the stand-in for the school server (stubs/server, see README): FeedApi.
package com.syraren.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The class feed (动态). A post {id, classId, publisherId, publisher, teacherPic, content, pubTime,
 * picURLs: [RemotePhoto {bigPic, minPic}], likes: [LikeItem {id, name}], comments: [Comment {id, sendId, sendName, comment, pubTime}]}.
 */
public class FeedApi {

    private final Data data;

    FeedApi(MockServer server) {
        this.data = server.data;
        server.route("/teacher/MsgActivityList", this::list);
        server.route("/teacher/MsgActivitySend", this::send);
        server.route("/teacher/MsgActivitySendOk", this::like);
        server.route("/teacher/MsgActivityCancelOk", this::unlike);
        server.route("/teacher/LeaveMessage", this::comment);
        server.route("/teacher/DeleteMsgActivity", this::delete);
        server.route("/teacher/GetUnReadActivityComment", this::unreadComments);
    }

    private JSONObject post(Req req, String id) {
        JSONObject post = data.get("activities", "id", id);
        if (!data.classIds(req.teacher).contains(post.getString("classId"))) {
            throw new MockServer.ApiError(1120, "动态不存在");
        }
        return post;
    }

    /** An ActivityDetail as the teacher sees it. */
    private JSONObject detail(Req req, JSONObject post) {
        JSONObject item = new JSONObject(true);
        for (String key : new String[]{"id", "classId", "publisherId", "publisher", "teacherPic", "content", "pubTime", "picURLs"}) {
            item.put(key, post.get(key));
        }
        item.put("className", data.className(post.getString("classId")));
        JSONArray likes = post.getJSONArray("likes");
        boolean liked = false;
        List<String> names = new ArrayList<>();
        for (Object o : likes) {
            liked |= req.teacherId().equals(((JSONObject) o).getString("id"));
            names.add(((JSONObject) o).getString("name"));
        }
        item.put("ok", liked);
        item.put("okNum", likes.size());
        item.put("sendOkString", String.join("、", names));
        item.put("peopleOfsendOk", likes);
        item.put("comment", true);
        item.put("commentNum", post.getJSONArray("comments").size());
        item.put("commentList", post.getJSONArray("comments"));
        return item;
    }

    /** MsgActivityItemRsp {activityList, userBigPic, userName}: posts of classIds (or all the teacher's classes), newest first. */
    private Object list(Req req) {
        List<String> own = data.classIds(req.teacher);
        List<String> classIds = req.list("classIds");
        if (classIds.isEmpty()) {
            classIds = own;
        }
        List<JSONObject> posts = new ArrayList<>();
        for (Object o : data.list("activities")) {
            JSONObject post = (JSONObject) o;
            if (classIds.contains(post.getString("classId")) && own.contains(post.getString("classId"))) {
                posts.add(post);
            }
        }
        posts.sort((a, b) -> b.getString("pubTime").compareTo(a.getString("pubTime")));
        JSONArray list = new JSONArray();
        for (JSONObject post : Data.page(posts, req.i("pageNum", 1), req.i("pageSize", 20))) {
            list.add(detail(req, post));
        }
        JSONObject rsp = new JSONObject(true);
        rsp.put("activityList", list);
        rsp.put("userBigPic", req.teacher.getString("picURL"));
        rsp.put("userName", req.teacher.getString("name"));
        return rsp;
    }

    private Object send(Req req) {
        String classId = req.need("classId");
        if (!data.classIds(req.teacher).contains(classId)) {
            throw new MockServer.ApiError(1121, "不是您的班级");
        }
        String content = req.p("content");
        List<String> pics = req.list("pics");
        if (content.isEmpty() && pics.isEmpty()) {
            throw new MockServer.ApiError(1122, "请输入内容或选择图片");
        }
        if (content.length() > 800) {
            throw new MockServer.ApiError(1123, "内容不能超过800字");
        }
        JSONObject post = new JSONObject(true);
        post.put("id", data.nextId("d"));
        post.put("classId", classId);
        post.put("publisherId", req.teacherId());
        post.put("publisher", req.teacher.getString("name"));
        post.put("teacherPic", req.teacher.getString("picURL"));
        post.put("content", content);
        post.put("pubTime", Data.now());
        post.put("picURLs", Data.photos(pics));
        post.put("likes", new JSONArray());
        post.put("comments", new JSONArray());
        data.list("activities").add(post);
        return null;
    }

    private JSONObject likeRsp(Req req, JSONObject post) {
        JSONObject like = new JSONObject(true);
        like.put("id", req.teacherId());
        like.put("name", req.teacher.getString("name"));
        JSONObject rsp = new JSONObject(true);
        rsp.put("activityId", post.getString("id"));
        rsp.put("peopleOfsendOk", like);
        return rsp;
    }

    /** DynamicLikeRsp {activityId, peopleOfsendOk: LikeItem}. */
    private Object like(Req req) {
        JSONObject post = post(req, req.need("activityId"));
        for (Object o : post.getJSONArray("likes")) {
            if (req.teacherId().equals(((JSONObject) o).getString("id"))) {
                throw new MockServer.ApiError(1124, "已经点过赞了");
            }
        }
        JSONObject rsp = likeRsp(req, post);
        post.getJSONArray("likes").add(rsp.getJSONObject("peopleOfsendOk"));
        return rsp;
    }

    private Object unlike(Req req) {
        JSONObject post = post(req, req.need("activityId"));
        if (!post.getJSONArray("likes").removeIf(o -> req.teacherId().equals(((JSONObject) o).getString("id")))) {
            throw new MockServer.ApiError(1125, "还没有点赞");
        }
        return likeRsp(req, post);
    }

    /** LeaveMessageRsp {activityId, comment: Comment}. */
    private Object comment(Req req) {
        JSONObject post = post(req, req.need("id"));
        String text = req.need("LeaveAMessage");
        JSONObject comment = new JSONObject(true);
        comment.put("id", data.nextId("cm"));
        comment.put("sendId", req.teacherId());
        comment.put("sendName", req.teacher.getString("name"));
        comment.put("comment", text);
        comment.put("pubTime", Data.now());
        post.getJSONArray("comments").add(comment);
        JSONObject rsp = new JSONObject(true);
        rsp.put("activityId", post.getString("id"));
        rsp.put("comment", comment);
        return rsp;
    }

    private Object delete(Req req) {
        JSONObject post = post(req, req.need("id"));
        if (!req.teacherId().equals(post.getString("publisherId")) || !post.getString("classId").equals(req.need("classId"))) {
            throw new MockServer.ApiError(1126, "只能删除自己发布的动态");
        }
        data.list("activities").remove(post);
        return null;
    }

    /** GetUnReadActivityCommentRsp {activityID, items: [Comment]}: the pushed comment commentID and later ones of its post. */
    private Object unreadComments(Req req) {
        String commentId = req.need("commentID");
        for (Object o : data.list("activities")) {
            JSONObject post = (JSONObject) o;
            JSONArray items = new JSONArray();
            boolean found = false;
            for (Object c : post.getJSONArray("comments")) {
                found |= commentId.equals(((JSONObject) c).getString("id"));
                if (found) {
                    items.add(c);
                }
            }
            if (found) {
                post(req, post.getString("id"));
                // the list loads with the main tabs, so only reading the pushed comments clears the tab's badge count
                req.teacher.put("unreadComments", 0);
                JSONObject rsp = new JSONObject(true);
                rsp.put("activityID", post.getString("id"));
                rsp.put("items", items);
                return rsp;
            }
        }
        throw new MockServer.ApiError(1004, "记录不存在");
    }
}
