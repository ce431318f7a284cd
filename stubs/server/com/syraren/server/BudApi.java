// Part of the stand-in for the school server (stubs/server, see README): BudApi.
package com.syraren.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * Bud points (春芽): the ledger ("scoreRecs", type 1 = earned, 2 = spent on an exchange), growth level,
 * tasks, the sign-in calendar, the goods and their exchange orders.
 */
public class BudApi {

    private final Data data;

    BudApi(MockServer server) {
        this.data = server.data;
        server.route("/teacher/UserCenter", this::center);
        server.route("/teacher/ScoreRec", this::scoreRec);
        server.route("/teacher/ScoreTask", this::scoreTask);
        server.route("/teacher/ScoreAdd", this::scoreAdd);
        server.route("/teacher/SigninCalendar", this::calendar);
        server.route("/teacher/CommodityList", this::commodityList);
        server.route("/teacher/CommodityDetail", this::commodityDetail);
        server.route("/teacher/CommodityExch", this::exchange);
        server.route("/teacher/CommodityExchRec", this::exchangeRecords);
        server.route("/teacher/CommodityExchRecDetail", this::exchangeRecordDetail);
    }

    /** Books buds (negative = spent) on the teacher's balance and ledger. */
    static void addBuds(Data data, JSONObject teacher, int buds, String operName, int type, String orderNo) {
        teacher.put("springBuds", teacher.getIntValue("springBuds") + buds);
        if (buds > 0) {
            teacher.put("curExp", teacher.getIntValue("curExp") + buds);
        }
        JSONObject rec = new JSONObject(true);
        rec.put("teacherId", teacher.getString("id"));
        rec.put("type", type);
        // unsigned: the ledger shows the sign by type (1 "+ n", 2 "- n")
        rec.put("springBuds", String.valueOf(Math.abs(buds)));
        rec.put("operName", operName);
        rec.put("operTime", Data.now());
        rec.put("orderNo", orderNo);
        data.list("scoreRecs").add(rec);
    }

    /** The teacher's sign-in record of today, or null. */
    static JSONObject todaySignin(Data data, String teacherId) {
        for (JSONObject s : data.where("signins", "teacherId", teacherId)) {
            if (Data.today().equals(s.getString("signinDate"))) {
                return s;
            }
        }
        return null;
    }

    private List<JSONObject> newestFirst(String name, Req req) {
        List<JSONObject> all = data.where(name, "teacherId", req.teacherId());
        all.sort((a, b) -> b.getString("operTime").compareTo(a.getString("operTime")));
        return all;
    }

    /** BudCenterRsp {binf: {level, curExp, totalExp, curSpringBuds}, nickName, commodityList}. */
    private Object center(Req req) {
        int exp = req.teacher.getIntValue("curExp");
        JSONObject binf = new JSONObject(true);
        binf.put("level", exp / 100 + 1);
        binf.put("curExp", exp % 100);
        binf.put("totalExp", 100);
        binf.put("curSpringBuds", String.valueOf(req.teacher.getIntValue("springBuds")));
        JSONObject rsp = new JSONObject(true);
        rsp.put("binf", binf);
        rsp.put("nickName", req.teacher.getString("name"));
        rsp.put("commodityList", commodities());
        return rsp;
    }

    private JSONArray commodities() {
        JSONArray list = new JSONArray();
        for (Object o : data.list("commodities")) {
            JSONObject c = (JSONObject) o;
            JSONObject item = new JSONObject(true);
            item.put("id", c.getString("id"));
            item.put("name", c.getString("name"));
            item.put("exSpringBuds", c.getIntValue("exSpringBuds"));
            item.put("picURL", c.getString("picURL"));
            item.put("preStringBuds", c.getString("preStringBuds"));
            item.put("exchNum", String.valueOf(c.getIntValue("exchNum")));
            list.add(item);
        }
        return list;
    }

    /** ScoreRecRsp {itemRecList: [BudDetail {type, springBuds, operName, operTime, orderNo}]}. */
    private Object scoreRec(Req req) {
        JSONObject rsp = new JSONObject(true);
        rsp.put("itemRecList", Data.page(newestFirst("scoreRecs", req), req.i("pageNum", 1), req.i("pageSize", 20)));
        return rsp;
    }

    /** How much of a task the teacher did today. */
    private int done(Req req, int type) {
        String today = Data.today();
        int count = 0;
        switch (type) {
            case 10:
                JSONObject t = req.teacher;
                return !t.getString("picURL").isEmpty() && !t.getString("signMsg").isEmpty() ? 1 : 0;
            case 12:
                for (JSONObject a : data.where("activities", "publisherId", req.teacherId())) {
                    count += a.getString("pubTime").startsWith(today) ? 1 : 0;
                }
                return count;
            case 13:
                for (JSONObject m : data.where("messages", "teacherId", req.teacherId())) {
                    count += m.getBooleanValue("fromTeacher") && m.getString("time").startsWith(today) ? 1 : 0;
                }
                return count;
            case 15:
                for (JSONObject p : data.where("parents", "invitedBy", req.teacherId())) {
                    count += p.getString("invitedAt").startsWith(today) ? 1 : 0;
                }
                return count;
            case 16:
                for (JSONObject w : data.where("works", "userId", req.teacherId())) {
                    count += w.getString("time").startsWith(today) ? 1 : 0;
                }
                return count;
            default:
                return 0;
        }
    }

    /** ScoreTaskRsp {curSpringBuds, rankTaskList: [{rankType, name, taskList: [Tasks]}]} with live progress. */
    private Object scoreTask(Req req) {
        JSONArray ranks = new JSONArray();
        for (Object o : data.list("tasks")) {
            JSONObject rank = (JSONObject) ((JSONObject) o).clone();
            JSONArray tasks = new JSONArray();
            for (Object to : rank.getJSONArray("taskList")) {
                JSONObject task = (JSONObject) ((JSONObject) to).clone();
                int total = task.getIntValue("total");
                int done = Math.min(total, done(req, task.getIntValue("type")));
                task.put("done", done);
                task.put("finished", done >= total ? 1 : 0);
                tasks.add(task);
            }
            rank.put("taskList", tasks);
            ranks.add(rank);
        }
        JSONObject rsp = new JSONObject(true);
        rsp.put("curSpringBuds", String.valueOf(req.teacher.getIntValue("springBuds")));
        rsp.put("rankTaskList", ranks);
        return rsp;
    }

    /** srcType 1: claims one of today's sign-in cards (addSpringBuds must be one of them, once). */
    private Object scoreAdd(Req req) {
        int buds = req.i("addSpringBuds", 0);
        if (req.i("srcType", 0) != 1) {
            throw new MockServer.ApiError(1100, "不支持的来源");
        }
        JSONObject s = todaySignin(data, req.teacherId());
        if (s == null) {
            throw new MockServer.ApiError(1102, "今天还没有签到");
        }
        if (s.getBooleanValue("cardClaimed")) {
            throw new MockServer.ApiError(1101, "卡片已领取");
        }
        if (!s.getJSONArray("cards").contains(buds)) {
            throw new MockServer.ApiError(1104, "卡片不存在");
        }
        s.put("cardClaimed", true);
        s.put("winBuds", s.getIntValue("winBuds") + buds);
        addBuds(data, req.teacher, buds, "签到翻卡", 1, "");
        return null;
    }

    /**
     * SigninCalendarRsp {continuous, totalSignDays, maxDays (longest streak), signInStr, curSpringBuds, itemRecList:
     * [CalenderRecord]} of the month of queryYearMonth (yyyy-MM-dd; empty = this month).
     */
    private Object calendar(Req req) {
        String query = req.p("queryYearMonth");
        LocalDate month = (query.isEmpty() ? LocalDate.now() : LocalDate.parse(query.substring(0, 10))).withDayOfMonth(1);
        List<String> days = new ArrayList<>();
        JSONArray records = new JSONArray();
        for (JSONObject s : data.where("signins", "teacherId", req.teacherId())) {
            String date = s.getString("signinDate");
            days.add(date);
            if (date.startsWith(month.toString().substring(0, 7))) {
                JSONObject rec = new JSONObject(true);
                rec.put("signinDate", date);
                rec.put("winBuds", s.getIntValue("winBuds"));
                rec.put("times", 1);
                rec.put("isChecked", true);
                records.add(rec);
            }
        }
        int continuous = 0;
        for (LocalDate d = LocalDate.now(); days.contains(d.toString()); d = d.minusDays(1)) {
            continuous++;
        }
        // a streak that does not reach today is still open when yesterday was signed
        if (continuous == 0) {
            for (LocalDate d = LocalDate.now().minusDays(1); days.contains(d.toString()); d = d.minusDays(1)) {
                continuous++;
            }
        }
        int maxDays = 0;
        for (String day : days) {
            int run = 0;
            for (LocalDate d = LocalDate.parse(day); days.contains(d.toString()); d = d.plusDays(1)) {
                run++;
            }
            maxDays = Math.max(maxDays, run);
        }
        JSONObject rsp = new JSONObject(true);
        rsp.put("continuous", continuous);
        rsp.put("totalSignDays", days.size());
        rsp.put("maxDays", maxDays);
        rsp.put("signInStr", "已连续签到" + continuous + "天");
        rsp.put("curSpringBuds", req.teacher.getIntValue("springBuds"));
        rsp.put("itemRecList", records);
        return rsp;
    }

    /** CommodityRsp {commodityList: [Commodity], memo}. */
    private Object commodityList(Req req) {
        JSONObject rsp = new JSONObject(true);
        rsp.put("commodityList", Data.page(commodities(), req.i("pageNum", 1), req.i("pageSize", 20)));
        rsp.put("memo", "春芽可兑换以下礼品，兑换后7个工作日内寄出");
        return rsp;
    }

    /** CommodityDetailRsp {commodityDetail: {id, name, picURL, exSprintBuds, descrip, curSpringBuds, picArr}}. */
    private Object commodityDetail(Req req) {
        JSONObject c = data.get("commodities", "id", req.need("commodityCode"));
        JSONObject detail = new JSONObject(true);
        detail.put("id", c.getString("id"));
        detail.put("name", c.getString("name"));
        detail.put("picURL", c.getString("picURL"));
        detail.put("exSprintBuds", String.valueOf(c.getIntValue("exSpringBuds")));
        detail.put("descrip", c.getString("descrip"));
        detail.put("curSpringBuds", String.valueOf(req.teacher.getIntValue("springBuds")));
        detail.put("picArr", c.getJSONArray("picArr"));
        JSONObject rsp = new JSONObject(true);
        rsp.put("commodityDetail", detail);
        return rsp;
    }

    /** Exchanges num pieces for buds after the SMS check; CommodityExchRsp {curSpringBud}. */
    private Object exchange(Req req) {
        JSONObject c = data.get("commodities", "id", req.need("commodityCode"));
        data.checkSms(req.teacher.getString("phone"), req.need("smscode"));
        int num = req.i("num", 1);
        int cost = num * c.getIntValue("exSpringBuds");
        if (num < 1) {
            throw new MockServer.ApiError(1002, "参数错误 num");
        }
        if (cost > req.teacher.getIntValue("springBuds")) {
            throw new MockServer.ApiError(1103, "春芽不足");
        }
        String addr = req.need("addr");
        data.smsCodes.remove(req.teacher.getString("phone"));
        String orderNo = data.nextId("NO" + Data.today().replace("-", ""));
        JSONObject order = new JSONObject(true);
        order.put("orderNo", orderNo);
        order.put("teacherId", req.teacherId());
        order.put("orderStatus", "待发货");
        order.put("orderTime", Data.now());
        order.put("operTime", Data.now());
        order.put("commodityName", c.getString("name"));
        order.put("commodityPicUrl", c.getString("picURL"));
        order.put("exSpringBuds", String.valueOf(cost));
        order.put("springBuds", String.valueOf(cost));
        order.put("userName", req.need("userName"));
        order.put("userPhoneNum", req.need("userPhoneNum"));
        order.put("addr", addr);
        order.put("num", num);
        data.list("orders").add(order);
        c.put("exchNum", c.getIntValue("exchNum") + num);
        addBuds(data, req.teacher, -cost, "兑换" + c.getString("name"), 2, orderNo);
        JSONObject rsp = new JSONObject(true);
        rsp.put("curSpringBud", req.teacher.getIntValue("springBuds"));
        return rsp;
    }

    /** CommodityExchRecRsp {itemRecList: [ItemRec {commodityName, operTime, springBuds, orderNo}]}. */
    private Object exchangeRecords(Req req) {
        JSONObject rsp = new JSONObject(true);
        rsp.put("itemRecList", Data.page(newestFirst("orders", req), req.i("pageNum", 1), req.i("pageSize", 20)));
        return rsp;
    }

    /** CommodityExchRecDetailRsp {exDetail}. */
    private Object exchangeRecordDetail(Req req) {
        JSONObject order = data.get("orders", "orderNo", req.need("orderNo"));
        if (!req.teacherId().equals(order.getString("teacherId"))) {
            throw new MockServer.ApiError(1004, "记录不存在");
        }
        JSONObject rsp = new JSONObject(true);
        rsp.put("exDetail", order);
        return rsp;
    }
}
