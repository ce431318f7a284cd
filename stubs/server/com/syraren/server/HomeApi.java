// Part of the stand-in for the school server (stubs/server, see README): HomeApi.
package com.syraren.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Random;
import javax.imageio.ImageIO;

/**
 * The home tab: class choice (ChooseClassRsp), unread counts (UnReadInfCountRsp), the grid's red
 * dots (HomeOptionRsp) and the daily sign-in with its cards (AutomaticSigninRsp).
 */
public class HomeApi {

    private final Data data;
    private final MockServer server;
    private final Random random = new Random();

    HomeApi(MockServer server) {
        this.data = server.data;
        this.server = server;
        // a plain placeholder icon for each grid entry (one solid disc, its own colour), served under /files/icon-TYPE/
        float hue = 0;
        for (Object o : data.list("homeOptions")) {
            BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = image.createGraphics();
            g.setColor(Color.getHSBColor(hue += 0.125f, 0.6f, 0.85f));
            g.fillOval(0, 0, 96, 96);
            g.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", png);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            data.uploads.put("icon-" + ((JSONObject) o).getString("optionType"), new Req.Part("icon.png", "image/png", png.toByteArray()));
        }
        server.route("/teacher/ChooseClass", this::chooseClass);
        server.route("/teacher/UnReadInfCount", this::unReadInfCount);
        server.route("/teacher/HomeOption", this::homeOption);
        server.route("/teacher/AutomaticSignin", this::automaticSignin);
    }

    /** {classInfoList: [Clazz]}: the classes the teacher works in. */
    private Object chooseClass(Req req) {
        JSONObject rsp = new JSONObject(true);
        rsp.put("classInfoList", MineApi.clazzList(data, req.teacher));
        return rsp;
    }

    /** notifyType 1 = new comments on the feed, 2 = unread parent messages. */
    private Object unReadInfCount(Req req) {
        int comments = req.teacher.getIntValue("unreadComments");
        int messages = MessageApi.unread(data, req.teacher);
        JSONArray types = new JSONArray();
        types.add(msgType(1, comments));
        types.add(msgType(2, messages));
        JSONObject rsp = new JSONObject(true);
        rsp.put("allCount", String.valueOf(comments + messages));
        rsp.put("notifyType", types);
        return rsp;
    }

    private static JSONObject msgType(int type, int count) {
        JSONObject item = new JSONObject(true);
        item.put("notifyType", type);
        item.put("unReadcount", count);
        return item;
    }

    /** HomeOptionRsp {options: [{optionType, name, icon, dotCount}]}: the grid with live red-dot counts. */
    private Object homeOption(Req req) {
        JSONArray options = new JSONArray();
        for (Object o : data.list("homeOptions")) {
            JSONObject option = (JSONObject) ((JSONObject) o).clone();
            int dots = 0;
            switch (option.getString("optionType")) {
                case "LEAVE":
                    dots = LeaveApi.pending(data, req.teacher);
                    break;
                case "MEDICATION":
                    dots = MedicationApi.pending(data, req.teacher);
                    break;
                case "MESSAGE":
                    dots = MessageApi.unread(data, req.teacher);
                    break;
                default:
                    break;
            }
            if (option.getString("icon").isEmpty()) {
                option.put("icon", server.url() + FileApi.FILES + "icon-" + option.getString("optionType") + "/icon.png");
            }
            option.put("dotCount", dots);
            options.add(option);
        }
        JSONObject rsp = new JSONObject(true);
        rsp.put("options", options);
        return rsp;
    }

    /**
     * Signs the teacher in for today once: adds 5 buds and deals three cards (one may be claimed
     * through /teacher/ScoreAdd). A second call the same day answers signin=false.
     */
    private Object automaticSignin(Req req) {
        JSONObject rsp = new JSONObject(true);
        if (BudApi.todaySignin(data, req.teacherId()) != null) {
            rsp.put("signin", false);
            rsp.put("hasCard", false);
            rsp.put("addedBuds", 0);
            rsp.put("tip", "今天已签到");
            rsp.put("cardInfList", new JSONArray());
            return rsp;
        }
        int added = 5;
        JSONArray cards = new JSONArray();
        JSONArray values = new JSONArray();
        for (int i = 0; i < 3; i++) {
            int buds = 1 + random.nextInt(10);
            JSONObject card = new JSONObject(true);
            card.put("springBuds", buds);
            card.put("cardPicUrlFr", "");
            card.put("cardPicUrlBk", "");
            cards.add(card);
            values.add(buds);
        }
        JSONObject signin = new JSONObject(true);
        signin.put("teacherId", req.teacherId());
        signin.put("signinDate", Data.today());
        signin.put("winBuds", added);
        signin.put("cards", values);
        signin.put("cardClaimed", false);
        data.list("signins").add(signin);
        BudApi.addBuds(data, req.teacher, added, "每日签到", 1, "");
        rsp.put("signin", true);
        rsp.put("hasCard", true);
        rsp.put("addedBuds", added);
        rsp.put("tip", "签到成功，翻一张卡片领取额外春芽");
        rsp.put("cardInfList", cards);
        return rsp;
    }
}
