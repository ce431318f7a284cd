// Part of the stand-in for the school server (stubs/server, see README): ParadiseApi.
package com.syraren.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Paradise (乐园): banner ads, the icon grid, category titles, articles and audio lists (PubDeInfo). */
public class ParadiseApi {

    private final Data data;

    ParadiseApi(MockServer server) {
        this.data = server.data;
        server.route("/common/Advertisement", this::advertisements);
        server.route("/teacher/Paradise", this::icons);
        server.route("/teacher/GetParadiseTitles", this::titles);
        server.route("/teacher/CyclopediaList", req -> items(req, "cyclopedias", false));
        server.route("/teacher/ParadisListenList", req -> items(req, "listens", true));
    }

    /** AdvertisementRsp {advertisements: [{adImage, adUrl}]} of one banner place. */
    private Object advertisements(Req req) {
        JSONObject rsp = new JSONObject(true);
        rsp.put("advertisements", data.where("advertisements", "adNavigationId", req.need("adNavigationId")));
        return rsp;
    }

    /** ParadiseRsp {icons: [{code, name, htmlurl, iconUrl}]}. */
    private Object icons(Req req) {
        JSONObject rsp = new JSONObject(true);
        rsp.put("icons", data.list("paradiseIcons"));
        return rsp;
    }

    /** GetParadiseTitlesRsp {titles: [{titleCode, titleName}]}: the tabs under one icon code. */
    private Object titles(Req req) {
        JSONObject rsp = new JSONObject(true);
        rsp.put("titles", data.where("paradiseTitles", "parentCode", req.need("titleCode")));
        return rsp;
    }

    /** The PubDeInfo items of a title (a title that has tabs lists the items of all its tabs). */
    private Object items(Req req, String key, boolean voice) {
        String code = req.need("titleCode");
        List<String> codes = new ArrayList<>();
        codes.add(code);
        for (JSONObject title : data.where("paradiseTitles", "parentCode", code)) {
            codes.add(title.getString("titleCode"));
        }
        List<JSONObject> all = new ArrayList<>();
        for (Object o : data.list("articles")) {
            JSONObject a = (JSONObject) o;
            boolean isVoice = "1".equals(a.getJSONObject("pubDeInfo").getString("isVoice"));
            if (codes.contains(a.getString("titleCode")) && isVoice == voice) {
                all.add(a);
            }
        }
        JSONObject rsp = new JSONObject(true);
        rsp.put(key, new JSONArray(new ArrayList<>(Data.page(all, req.i("pageNum", 1), req.i("pageSize", 20)))));
        return rsp;
    }
}
