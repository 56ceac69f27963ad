package com.belvovio.propro.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The backend stand-in's endpoints for the residents' service tab: notices, repair and complaint orders (gongdan),
 * convenience phones, renovation applications and the property payments. Records: owner_houses, notices, gongdan,
 * phone_types, phones, phone_applies, decorations, wuye_houses, wuye_bills, wuye_fees, wuye_payments,
 * property_bills. Payment orders answer the pay data the apps would hand to Alipay or WeChat; nothing is paid.
 */
final class ServiceRoutes {

    private ServiceRoutes() {
    }

    static void register(Backend b) {
        // owner: a user with houses (code for the service tab and home, success for the my and intelligent tabs); a guest
        // (userId "0", no token) is simply no owner
        b.route("/api/user/house/api/is/owner", r -> success(Backend.ok(array(b.where("owner_houses", "userId", id(r.param("userId"))))), true));
        b.route("/api/myhouse/authList", r -> {
            if (b.caller(r) == null) return Backend.expired();
            return success(Backend.ok(array(b.where("owner_houses", "userId", id(r.param("userId"))))), true);
        });

        // notices
        b.route("/api/notice/list", r -> {
            if (b.caller(r) == null) return Backend.expired();
            return Backend.ok(list(Backend.page(b.where("notices", "id", null), r)));
        });
        b.route("/api/notice/detail", r -> {
            if (b.caller(r) == null) return Backend.expired();
            JsonObject n = b.find("notices", "id", r.param("id"));
            return n == null ? Backend.fail("400", "公告不存在") : Backend.ok(n);
        });

        // the property office's phone numbers
        b.route("/api/call/phone/list", r -> success(Backend.ok(b.records("property_phones")), true));

        // repair requests (type 2) and complaints (type 1): upload photos, add, list by status, detail
        b.route("/api/upload/file/multiple", r -> {
            if (b.caller(r) == null) return Backend.expired();
            JsonArray keys = new JsonArray();
            String body = new String(r.body, java.nio.charset.StandardCharsets.ISO_8859_1);
            for (int i = body.indexOf("name=\"file\""); i >= 0; i = body.indexOf("name=\"file\"", i + 1)) {
                keys.add("upload/" + Backend.uploadName(body, i));
            }
            return Backend.ok(keys);
        });
        b.route("/api/gongdan/add", r -> {
            if (b.caller(r) == null) return Backend.expired();
            JsonObject o = b.add("gongdan", r);
            String now = now();
            o.addProperty("status", "1");
            o.addProperty("apply_code", "GD" + o.get("id").getAsString());
            o.addProperty("order_code", "GD" + o.get("id").getAsString());
            o.addProperty("create_time", now);
            o.addProperty("estate_phone", "");
            o.addProperty("img_list", r.param("imageList").isEmpty() ? "[]" : r.param("imageList"));
            JsonObject flow = new JsonObject();
            flow.addProperty("detail_type_text", "已提交");
            flow.addProperty("operator_name", "");
            flow.addProperty("create_time", now);
            JsonArray flows = new JsonArray();
            flows.add(flow);
            o.add("flowList", flows);
            return Backend.ok(o);
        });
        b.route("/api/gongdan/list", r -> {
            if (b.caller(r) == null) return Backend.expired();
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject o : b.where("gongdan", "userId", r.param("userId"))) {
                if (o.get("type").getAsString().equals(r.param("type")) && o.get("status").getAsString().equals(r.param("status"))) all.add(o);
            }
            return Backend.ok(list(Backend.page(all, r)));
        });
        b.route("/api/gongdan/detail", r -> {
            if (b.caller(r) == null) return Backend.expired();
            JsonObject o = b.find("gongdan", "id", r.param("id"));
            return o == null ? Backend.fail("400", "工单不存在") : Backend.ok(o);
        });

        // convenience phones: categories, numbers of a category, and listings the residents submit (at most 3)
        b.route("/api/ambitus/phone/api/type/list", r -> {
            if (b.caller(r) == null) return Backend.expired();
            return Backend.ok(b.records("phone_types"));
        });
        b.route("/api/ambitus/phone/api/type/detail", r -> {
            if (b.caller(r) == null) return Backend.expired();
            return Backend.ok(array(b.where("phones", "type", r.param("id"))));
        });
        b.route("/api/ambitus/phone/api/is/add", r -> {
            if (b.caller(r) == null) return Backend.expired();
            int n = 0;
            for (JsonObject o : b.where("phone_applies", "userId", r.param("userId"))) {
                if (o.get("type").getAsString().equals(r.param("type"))) n++;
            }
            JsonObject reply = Backend.ok(new JsonObject());
            reply.addProperty("result", n < 3);
            return reply;
        });
        b.route("/api/ambitus/phone/api/add", r -> {
            b.add("phone_applies", r);
            JsonObject reply = new JsonObject();
            reply.addProperty("success", true);
            reply.addProperty("message", "添加成功");
            return reply;
        });

        // renovation applications
        b.route("/api/decoration/myList", r -> {
            if (b.caller(r) == null) return Backend.expired();
            return success(Backend.ok(list(Backend.page(b.where("decorations", "userId", r.param("userId")), r))), true);
        });
        b.route("/api/decoration/add", r -> {
            JsonObject u = b.caller(r);
            if (u == null) return Backend.expired();
            JsonObject house = b.find("owner_houses", "id", r.param("houseId"));
            if (house == null) return success(Backend.fail("400", "房屋不存在"), false);
            JsonObject o = b.add("decorations", r);
            o.addProperty("userId", u.get("id").getAsString());
            o.addProperty("community_name", house.get("name").getAsString());
            o.addProperty("door_number", house.get("house").getAsString());
            o.addProperty("state", "1");
            o.addProperty("time_range", r.param("timeRange"));
            o.addProperty("area_desc", r.param("areaDesc"));
            o.addProperty("create_time", now());
            return success(Backend.fail("200", "申请成功"), true);
        });

        // property payments: the house overview, monthly bills, fees to pay or prepay, and the payment records
        b.route("/api/wuyePayment/getInfo", r -> {
            JsonObject u = b.caller(r);
            if (u == null) return Backend.expired();
            JsonObject h = b.find("wuye_houses", "userId", u.get("id").getAsString());
            return h == null ? Backend.fail("400", "未查询到房屋信息") : Backend.ok(h);
        });
        b.route("/api/wuyePayment/getBillByMonth", r -> {
            if (b.caller(r) == null) return Backend.expired();
            for (JsonObject o : b.where("wuye_bills", "houseId", r.param("houseId"))) {
                if (o.get("year").getAsString().equals(r.param("year")) && o.get("month").getAsInt() == r.intParam("month", 0)) return Backend.ok(o);
            }
            return Backend.ok("该月未查询到账单");
        });
        b.route("/api/wuyePayment/payInfo", r -> {
            if (b.caller(r) == null) return Backend.expired();
            for (JsonObject o : b.where("wuye_fees", "houseId", r.param("houseId"))) {
                if (o.get("type").getAsString().equals(r.param("type"))) return Backend.ok(o);
            }
            return Backend.fail("400", "未查询到缴费信息");
        });
        for (String path : new String[]{"/api/wuyePayment/pay", "/api/wuyePayment/housePrepaid", "/api/wuyePayment/hydropowerRecharge"}) {
            b.route(path, r -> {
                if (b.caller(r) == null) return Backend.expired();
                return Backend.ok(payOrder(r.param("payWay"), "2"));
            });
        }
        b.route("/api/wuyePayment/getPayPage", r -> {
            if (b.caller(r) == null) return Backend.expired();
            return Backend.ok(Backend.page(b.where("wuye_payments", "houseId", r.param("houseId")), r));
        });
        b.route("/api/wuyePayment/getPayPageInfo", r -> {
            if (b.caller(r) == null) return Backend.expired();
            JsonObject o = b.find("wuye_payments", "id", r.param("id"));
            return o == null ? Backend.fail("400", "缴费记录不存在") : Backend.ok(o);
        });

        // the new-version property fee screen
        b.route("/api/PropertyPayment/getPayInfo", r -> {
            JsonObject u = b.caller(r);
            if (u == null) return Backend.expired();
            JsonObject o = b.find("property_bills", "userId", u.get("id").getAsString());
            return o == null ? Backend.fail("400", "未查询到账单") : Backend.ok(o);
        });
        b.route("/api/PropertyPayment/appPay", r -> {
            if (b.caller(r) == null) return Backend.expired();
            return Backend.ok(payOrder(r.param("payWay"), "2"));
        });
    }

    /** What the app hands to the payment SDK: an Alipay order string, or WeChat's prepay fields. */
    private static JsonObject payOrder(String payWay, String state) {
        JsonObject o = new JsonObject();
        if (payWay.equals("2")) {
            o.addProperty("nonce_str", "nonce-1");
            o.addProperty("appid", "wx-app-1");
            o.addProperty("sign", "sign-1");
            o.addProperty("trade_type", "APP");
            o.addProperty("return_msg", "OK");
            o.addProperty("result_code", "SUCCESS");
            o.addProperty("mch_id", "mch-1");
            o.addProperty("return_code", "SUCCESS");
            o.addProperty("prepay_id", "prepay-1");
            o.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        } else {
            o.addProperty("state", state);
            o.addProperty("body", "app_id=stand-in&biz_content=%7B%22out_trade_no%22%3A%22order-1%22%7D&sign=stand-in");
        }
        return o;
    }

    /** A user id sent as a parameter: "0" (nobody logged in) matches no record. */
    private static String id(String userId) {
        return userId.isEmpty() ? "0" : userId;
    }

    private static JsonObject list(JsonArray page) {
        JsonObject o = new JsonObject();
        o.add("list", page);
        return o;
    }

    private static JsonArray array(List<JsonObject> all) {
        JsonArray a = new JsonArray();
        for (JsonElement e : all) a.add(e);
        return a;
    }

    private static JsonObject success(JsonObject reply, boolean success) {
        reply.addProperty("success", success);
        return reply;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
