// Part of the stand-in for the school server (stubs/server, see README): LatestMsgApi.
package com.syraren.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * The home tab's latest messages (LatestMsgRsp {notices: [Notices]}): the newest campus notice
 * with today's count (type 1), the newest parent message with the unread count (type 2) and
 * today's meals (type 3, no count).
 */
public class LatestMsgApi {

    private final Data data;

    LatestMsgApi(MockServer server) {
        this.data = server.data;
        server.route("/teacher/LatestMsg", this::latest);
    }

    private Object latest(Req req) {
        JSONArray notices = new JSONArray();

        JSONObject newestNotice = null;
        int todayNotices = 0;
        for (Object o : data.list("notices")) {
            JSONObject n = (JSONObject) o;
            if (!NoticeApi.visibleTo(n, req.teacherId())) {
                continue;
            }
            if (newestNotice == null || n.getString("sncUpdateTime").compareTo(newestNotice.getString("sncUpdateTime")) > 0) {
                newestNotice = n;
            }
            todayNotices += n.getString("sncUpdateTime").startsWith(Data.today()) ? 1 : 0;
        }
        if (newestNotice != null) {
            notices.add(item("1", "校园通知", newestNotice.getString("sncTitle"), String.valueOf(todayNotices)));
        }

        JSONObject newestMsg = null;
        for (JSONObject m : data.where("messages", "teacherId", req.teacherId())) {
            if (!m.getBooleanValue("fromTeacher") && (newestMsg == null || m.getString("time").compareTo(newestMsg.getString("time")) > 0)) {
                newestMsg = m;
            }
        }
        if (newestMsg != null) {
            notices.add(item("2", "家长留言", newestMsg.getString("content"), String.valueOf(MessageApi.unread(data, req.teacher))));
        }

        String meals = todayMeals();
        if (meals != null) {
            notices.add(item("3", "今日食谱", meals, ""));
        }

        JSONObject rsp = new JSONObject(true);
        rsp.put("notices", notices);
        return rsp;
    }

    /** "早餐: 牛奶 鸡蛋; 午餐: ..." of the first recipe that has today's date, or null. */
    private String todayMeals() {
        for (Object o : data.list("recipes")) {
            for (Object d : ((JSONObject) o).getJSONArray("reciepDates")) {
                JSONObject day = (JSONObject) d;
                if (!Data.today().equals(day.getString("date"))) {
                    continue;
                }
                StringBuilder sb = new StringBuilder();
                for (Object m : day.getJSONArray("meal")) {
                    JSONObject meal = (JSONObject) m;
                    List<String> dishes = meal.getJSONArray("dishNames").toJavaList(String.class);
                    sb.append(sb.length() == 0 ? "" : "; ").append(meal.getString("mealName")).append(": ").append(String.join(" ", dishes));
                }
                return sb.toString();
            }
        }
        return null;
    }

    private static JSONObject item(String type, String name, String stDes, String count) {
        JSONObject item = new JSONObject(true);
        item.put("type", type);
        item.put("name", name);
        item.put("stDes", stDes);
        item.put("count", count);
        return item;
    }
}
