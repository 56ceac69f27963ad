package com.belvovio.propro.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

/**
 * The backend stand-in's endpoints for the leaders' app: meals, orders, ratings and health headlines (by type:
 * 1 养生, 2 资讯, 3 中心简介, 4 住用须知; the residents' other home version reads the same ones).
 */
final class LeaderRoutes {

    private static final String[] MEALS = {"breakfast", "lunch", "dinner"};

    private LeaderRoutes() {
    }

    /** A handler that needs the caller's login; without it the reply is the expired one. */
    private interface UserHandler {
        Object handle(Backend.Request r, JsonObject user) throws Exception;
    }

    private static Backend.Handler user(Backend b, UserHandler h) {
        return r -> {
            JsonObject u = b.caller(r);
            return u == null ? Backend.expired() : h.handle(r, u);
        };
    }

    static void register(Backend b) {
        b.route("/api/food/recommend", user(b, (r, u) -> {
            JsonObject result = new JsonObject();
            for (int i = 0; i < MEALS.length; i++) {
                JsonArray meal = new JsonArray();
                for (JsonObject f : b.where("foods", "mealType", String.valueOf(i + 1))) {
                    if (f.has("recommend")) meal.add(f);
                }
                result.add(MEALS[i], meal);
            }
            result.addProperty("mobile", "02088886666");
            return Backend.ok(result);
        }));
        b.route("/api/food/category", user(b, (r, u) -> Backend.ok(b.records("food_dates"))));
        b.route("/api/food/list", user(b, (r, u) -> {
            JsonArray out = new JsonArray();
            for (JsonObject f : b.where("foods", "dateStr", r.param("dateStr"))) {
                if (f.get("mealType").getAsString().equals(r.param("mealType"))) out.add(f);
            }
            return Backend.ok(out);
        }));
        b.route("/api/food/order/submit", user(b, (r, u) -> {
            JsonArray foods = JsonParser.parseString(r.param("foodList")).getAsJsonArray();
            if (foods.size() == 0) return Backend.fail("400", "请选择菜品");
            double total = 0;
            for (JsonElement e : foods) {
                JsonObject f = b.find("foods", "id", e.getAsJsonObject().get("foodId").getAsString());
                total += f.get("singlePrice").getAsDouble() * e.getAsJsonObject().get("num").getAsInt();
            }
            JsonObject date = b.find("food_dates", "dateStr", r.param("dateStr"));
            JsonObject o = b.add("food_orders", r);
            o.add("foodList", foods);
            o.addProperty("userId", u.get("id").getAsString());
            o.addProperty("useDate", r.param("dateStr"));
            o.addProperty("weekName", date == null ? "" : date.get("name").getAsString());
            o.addProperty("totalMoney", String.valueOf(total));
            o.addProperty("state", "1");
            o.addProperty("img", "");
            o.addProperty("address", "长者食堂");
            o.addProperty("createTime", r.param("dateStr"));
            o.addProperty("orderCode", "A" + (1000 + o.get("id").getAsInt()));
            o.addProperty("evaluate", 1);
            for (String k : new String[]{"evaluateOverall", "evaluateFlavor", "evaluatePack", "evaluateAttitude", "evaluateSpeed"}) o.addProperty(k, 0);
            o.addProperty("evaluateTime", "");
            return Backend.ok(o.get("id"));
        }));
        b.route("/api/food/order/list", user(b, (r, u) -> {
            List<JsonObject> mine = b.where("food_orders", "userId", u.get("id").getAsString());
            JsonArray list = new JsonArray();
            for (JsonElement e : Backend.page(mine, r)) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                o.add("foodList", foods(b, o.getAsJsonArray("foodList")));
                list.add(o);
            }
            JsonObject result = new JsonObject();
            result.add("list", list);
            return Backend.ok(result);
        }));
        b.route("/api/food/order/detail", user(b, (r, u) -> {
            JsonObject o = b.find("food_orders", "id", r.param("orderId"));
            if (o == null) return Backend.fail("400", "订单不存在");
            o = o.deepCopy();
            o.add("foodList", foods(b, o.getAsJsonArray("foodList")));
            return Backend.ok(o);
        }));
        b.route("/api/food/order/evaluate", user(b, (r, u) -> {
            JsonObject o = b.find("food_orders", "id", r.param("orderId"));
            if (o == null) return Backend.fail("400", "订单不存在");
            for (String k : new String[]{"evaluateOverall", "evaluateFlavor", "evaluatePack", "evaluateAttitude", "evaluateSpeed"}) {
                o.addProperty(k, Integer.parseInt(r.param(k)));
            }
            o.addProperty("evaluate", 2);
            return Backend.ok("评价成功");
        }));
        b.route("/api/food/personal", user(b, (r, u) -> {
            List<JsonObject> mine = b.where("food_orders", "userId", u.get("id").getAsString());
            int toTake = 0;
            int toRate = 0;
            for (JsonObject o : mine) {
                if (o.get("state").getAsString().equals("1")) toTake++;
                else if (o.get("evaluate").getAsInt() == 1) toRate++;
            }
            JsonObject result = new JsonObject();
            result.add("belongRegionName", u.get("community_name"));
            result.add("mobile", u.get("mobile"));
            result.add("icon", u.get("logo"));
            result.addProperty("takeOrderCount", String.valueOf(toTake));
            result.addProperty("tobeEvaluteOrderCount", String.valueOf(toRate));
            result.addProperty("innerInspectCount", String.valueOf(mine.size()));
            return Backend.ok(result);
        }));
        b.route("/api/partyhealth/list", user(b, (r, u) -> {
            JsonObject result = new JsonObject();
            result.add("list", Backend.page(b.where("headlines", "type", r.param("type")), r));
            return Backend.ok(result);
        }));
        b.route("/api/partyhealth/detail", user(b, (r, u) -> {
            JsonObject h = b.find("headlines", "id", r.param("id"));
            return h == null ? Backend.fail("400", "资讯不存在") : Backend.ok(h);
        }));
        b.route("/api/partyhealth/comment/list", user(b, (r, u) -> {
            JsonObject result = new JsonObject();
            result.add("list", Backend.page(b.where("headline_comments", "headlineId", r.param("id")), r));
            return Backend.ok(result);
        }));
        b.route("/api/partyhealth/comment/publish", user(b, (r, u) -> {
            JsonObject c = b.add("headline_comments", r);
            c.addProperty("headlineId", r.param("id"));
            c.addProperty("create_time", "2026-12-17 12:00");
            c.add("logo", u.get("logo"));
            c.add("staff_name", u.get("nick_name"));
            return Backend.fail("200", "评论成功");
        }));
    }

    /** An order's dishes, {foodId, num} made into the dish records the screens show. */
    private static JsonArray foods(Backend b, JsonArray items) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            JsonObject f = b.find("foods", "id", e.getAsJsonObject().get("foodId").getAsString()).deepCopy();
            f.add("num", e.getAsJsonObject().get("num"));
            out.add(f);
        }
        return out;
    }
}
