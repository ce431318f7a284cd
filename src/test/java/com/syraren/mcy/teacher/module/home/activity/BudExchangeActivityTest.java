/*
 * Tests the gift list of the bud exchange screen and the detail screen that one gift opens. The
 * test clones the server's first commodity 20 times under new ids, so the list reaches 22 items:
 * 20 on the first page and 2 more after scrolling to row 20. Tapping row 0 must pass code g1 to
 * CommodityExchangeActivity, whose fields are compared with that gift's values and with teacher
 * t1's current buds. The clones are removed in the finally block while holding the data lock.
 */
package com.syraren.mcy.teacher.module.home.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syraren.mcy.teacher.AppTest;
import com.syraren.mcy.teacher.R;
import com.syraren.server.Data;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class BudExchangeActivityTest extends AppTest {

    @Test
    public void goodsPageByPageAndAGoodsDetails() {
        login();
        Data data = server.data();
        JSONArray goods = data.list("commodities");
        List<JSONObject> more = new ArrayList<>();
        synchronized (data) {
            for (int i = 0; i < 20; i++) {
                // clone() gives each copy its own JSONObject, so setting id leaves the original
                // commodity unchanged; ids more0 to more19 keep the copies apart.
                JSONObject good = (JSONObject) goods.getJSONObject(0).clone();
                good.put("id", "more" + i);
                more.add(good);
            }
            goods.addAll(more);
        }
        try {
            BudExchangeActivity exchange = start(BudExchangeActivity.class, new Intent().putExtra("budCount", "120"));
            RecyclerView list = exchange.findViewById(R.id.recyclerView);
            BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
            waitFor(() -> adapter.getData().size() == 20);
            assertEquals("120", text(exchange, R.id.tvCount));
            assertEquals("春芽可兑换以下礼品，兑换后7个工作日内寄出", text(exchange, R.id.tvDescribe));
            row(list, 20);
            waitFor(() -> adapter.getData().size() == 22);

            // Row 0 is expected to be the server's own commodity with code g1.
            row(list, 0).performClick();
            Intent intent = next(exchange);
            assertEquals("g1", intent.getStringExtra("code"));
            CommodityExchangeActivity details = start(CommodityExchangeActivity.class, intent);
            // The detail screen fills its fields after it starts, so the test waits for a
            // non-empty name before reading any field.
            waitFor(() -> !text(details, R.id.tvMerchandiseName).isEmpty());
            assertEquals("儿童绘本", text(details, R.id.tvMerchandiseName));
            assertEquals("50", text(details, R.id.tvBudCount));
            assertEquals("精选儿童绘本一套（3册）", text(details, R.id.tvProductsParameter));
            // The current count is compared with the springBuds the server holds for t1, not with
            // the 120 passed to the list screen.
            assertEquals(data.find("teachers", "id", "t1").getString("springBuds"), text(details, R.id.tvCurrentCount));
        } finally {
            synchronized (data) {
                goods.removeAll(more);
            }
        }
    }
}
