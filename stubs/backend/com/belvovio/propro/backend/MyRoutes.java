package com.belvovio.propro.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * The backend stand-in's endpoints for the residents' my tab (f_my): the profile and its counters, the daily
 * sign-in, my data, houses (my_houses, my_communities), household members (house_members, which the door screens add to), cars (my_cars), service
 * appointments (my_appointments), registered activities (my_activities), delivery addresses (my_addresses), the
 * password, faces (my_faces) and the about-us texts (aboutus). Every reply carries both `success` and `code`,
 * since some presenters read one and some the other (even for the same path). The upload, owner and app-version
 * endpoints are ServiceRoutes' and LoginRoutes'.
 */
final class MyRoutes {

    private MyRoutes() {
    }

    static void register(Backend b) {
        // the profile header, its counters and the sign-in streak, kept in the user record
        b.route("/api/my/base_info", r -> {
            JsonObject u = b.find("users", "id", r.param("userId"));
            if (u == null) return s(Backend.fail("400", "用户不存在"));
            JsonObject o = new JsonObject();
            o.addProperty("experienceValue", str(u, "experienceValue"));
            o.addProperty("topicCount", str(u, "topicCount"));
            o.addProperty("shareCount", str(u, "shareCount"));
            o.addProperty("activityCount", str(u, "activityCount"));
            o.addProperty("logo", str(u, "logo"));
            o.addProperty("nickName", str(u, "nick_name"));
            return s(Backend.ok(o));
        });
        b.route("/api/experience/sign/data", r -> {
            JsonObject u = b.find("users", "id", r.param("userId"));
            if (u == null) return s(Backend.fail("400", "用户不存在"));
            JsonObject o = new JsonObject();
            o.addProperty("signDays", str(u, "signDays"));
            o.addProperty("todaySign", u.has("todaySign") && u.get("todaySign").getAsBoolean());
            o.addProperty("yesterdaySign", u.has("yesterdaySign") && u.get("yesterdaySign").getAsBoolean());
            return s(Backend.ok(o));
        });
        b.route("/api/experience/sign", r -> {
            JsonObject u = b.find("users", "id", r.param("userId"));
            if (u == null) return s(Backend.fail("400", "用户不存在"));
            if (u.has("todaySign") && u.get("todaySign").getAsBoolean()) return s(Backend.fail("400", "今天已经签到过了"));
            u.addProperty("todaySign", true);
            u.addProperty("signDays", String.valueOf(Integer.parseInt(str(u, "signDays")) + 1));
            u.addProperty("experienceValue", String.valueOf(Integer.parseInt(str(u, "experienceValue")) + 5));
            return s(Backend.fail("200", "签到成功"));
        });

        // my data (user info, and the prefill of the house verification)
        b.route("/api/mydata/getlist", r -> {
            // the house verification's prefill sends no token; a token that is not (or no longer) known expires
            if (!r.header("token").isEmpty() && b.caller(r) == null) return s(Backend.expired());
            JsonObject u = b.find("users", "id", r.param("id"));
            if (u == null) return s(Backend.fail("400", "用户不存在"));
            JsonObject o = new JsonObject();
            for (String f : new String[]{"logo", "nick_name", "real_name", "sex", "identity_no", "education", "vocation", "email"}) {
                o.addProperty(f, str(u, f));
            }
            o.addProperty("name", str(u, "community_name"));
            return s(Backend.ok(o));
        });
        b.route("/api/mydata/update", r -> {
            JsonObject u = b.caller(r);
            if (u == null) return s(Backend.expired());
            String[][] fields = {{"nickName", "nick_name"}, {"realName", "real_name"}, {"sex", "sex"}, {"identityNo", "identity_no"},
                    {"education", "education"}, {"vocation", "vocation"}, {"logo", "logo"}, {"email", "email"}};
            for (String[] f : fields) u.addProperty(f[1], r.param(f[0]));
            return s(Backend.fail("200", "修改成功"));
        });

        // houses: list, delete, the communities to choose from, add ("1#2-301" = building 1, unit 2, room 301), verify
        b.route("/api/myhouse/list", r -> {
            if (b.caller(r) == null) return s(Backend.expired());
            JsonArray page = Backend.page(b.where("my_houses", "userId", r.param("userId")), r);
            return s(Backend.ok(page.size() == 0 ? "" : page));
        });
        b.route("/api/myhouse/delete", r -> s(b.remove("my_houses", r.param("id")) ? Backend.fail("200", "删除成功") : Backend.fail("400", "房屋不存在")));
        b.route("/api/myhouse/community/list", r -> {
            if (b.caller(r) == null) return s(Backend.expired());
            return s(Backend.ok(b.records("my_communities")));
        });
        b.route("/api/myhouse/add", r -> {
            if (b.caller(r) == null) return s(Backend.expired());
            JsonObject c = b.find("my_communities", "id", r.param("communityId"));
            if (c == null) return s(Backend.fail("400", "小区不存在"));
            String[] room = r.param("keywords").split("[#-]");
            JsonObject h = b.add("my_houses", r);
            h.addProperty("name", c.get("name").getAsString());
            h.addProperty("build", room[0]);
            h.addProperty("unit", room.length > 2 ? room[1] : "");
            h.addProperty("house", room[room.length - 1]);
            h.addProperty("identityType", "");
            h.addProperty("identity_type", "0");
            for (String f : new String[]{"province", "city", "district"}) h.addProperty(f, c.get(f).getAsString());
            h.addProperty("state", "0");
            JsonObject o = Backend.fail("200", "添加成功");
            o.addProperty("result", h.get("id").getAsString());
            return s(o);
        });
        b.route("/api/myhouse/auth", r -> {
            if (b.caller(r) == null) return s(Backend.expired());
            JsonObject h = b.find("my_houses", "id", r.param("houseId"));
            if (h == null) return s(Backend.fail("400", "房屋不存在"));
            String[] types = {"", "房主", "家人", "租客"};
            h.addProperty("state", "1");
            h.addProperty("identity_type", r.param("identityType"));
            h.addProperty("identityType", types[Integer.parseInt(r.param("identityType"))]);
            for (String f : new String[]{"realName", "identityNo", "identityPositive", "identityReverse", "pocImg1", "pocImg2", "ownerName"}) {
                h.addProperty(f, r.param(f));
            }
            return s(Backend.fail("200", "提交成功，请等待审核"));
        });

        // household members
        b.route("/api/user/house/api/list", r -> {
            if (b.caller(r) == null) return s(Backend.expired());
            List<JsonObject> all = b.where("house_members", "userId", r.param("userId"));
            return s(Backend.ok(all.isEmpty() ? "" : array(all)));
        });

        // cars
        b.route("/api/mycar/getlist", r -> {
            if (b.caller(r) == null) return s(Backend.expired());
            return s(Backend.ok(array(b.where("my_cars", "userId", r.param("userId")))));
        });
        b.route("/api/mycar/add", r -> {
            if (b.caller(r) == null) return s(Backend.expired());
            b.add("my_cars", r);
            return s(Backend.fail("200", "添加成功"));
        });
        b.route("/api/mycar/delete", r -> s(b.remove("my_cars", r.param("id")) ? Backend.fail("200", "删除成功") : Backend.fail("400", "车辆不存在")));

        // health-service appointments and registered activities
        b.route("/api/my/service/order/api/list", r -> s(Backend.ok(Backend.page(b.where("my_appointments", "userId", r.param("userId")), r))));
        b.route("/api/my/service/order/api/detail", r -> {
            JsonObject o = b.find("my_appointments", "id", r.param("orderId"));
            return s(o == null ? Backend.fail("400", "预约不存在") : Backend.ok(o.get("detail")));
        });
        b.route("/api/my/activity/api/list", r -> s(Backend.ok(Backend.page(b.where("my_activities", "userId", r.param("userId")), r))));
        b.route("/api/my/activity/api/detail", r -> {
            JsonObject o = b.find("my_activities", "id", r.param("activityId"));
            return s(o == null ? Backend.fail("400", "活动不存在") : Backend.ok(o.get("detail")));
        });

        // delivery addresses; one default per user
        b.route("/api/address/getlist", r -> {
            if (b.caller(r) == null) return s(Backend.expired());
            return s(Backend.ok(array(b.where("my_addresses", "userId", r.param("userId")))));
        });
        b.route("/api/address/detail", r -> {
            if (b.caller(r) == null) return s(Backend.expired());
            JsonObject o = b.find("my_addresses", "id", r.param("id"));
            return s(o == null ? Backend.fail("400", "地址不存在") : Backend.ok(o));
        });
        b.route("/api/address/add", r -> {
            if (b.caller(r) == null) return s(Backend.expired());
            address(b, b.add("my_addresses", r), r);
            return s(Backend.fail("200", "添加成功"));
        });
        b.route("/api/address/update", r -> {
            if (b.caller(r) == null) return s(Backend.expired());
            JsonObject o = b.find("my_addresses", "id", r.param("id"));
            if (o == null) return s(Backend.fail("400", "地址不存在"));
            for (String f : new String[]{"contacts", "telephone", "province", "city", "area", "address"}) o.addProperty(f, r.param(f));
            address(b, o, r);
            return s(Backend.fail("200", "修改成功"));
        });
        b.route("/api/address/is/default", r -> {
            JsonObject o = b.find("my_addresses", "id", r.param("id"));
            if (o == null) return s(Backend.fail("400", "地址不存在"));
            address(b, o, r);
            return s(Backend.fail("200", "设置成功"));
        });
        b.route("/api/address/delete", r -> s(b.remove("my_addresses", r.param("id")) ? Backend.fail("200", "删除成功") : Backend.fail("400", "地址不存在")));

        // the password
        b.route("/api/user/password/update", r -> {
            JsonObject u = b.caller(r);
            if (u == null) return s(Backend.expired());
            if (!u.get("pwd").getAsString().equals(r.param("oldPassWord"))) return s(Backend.fail("400", "原密码错误"));
            u.addProperty("pwd", r.param("newPassWord"));
            return s(Backend.fail("200", "修改密码成功"));
        });

        // faces for face recognition
        b.route("/saasiot/api/face/list", r -> s(Backend.ok(array(b.where("my_faces", "userId", r.param("userId"))))));
        b.route("/saasiot/api/face/add", r -> {
            if (r.param("base64").isEmpty()) return s(Backend.fail("400", "未检测到人脸"));
            JsonObject o = b.add("my_faces", r);
            o.remove("base64");
            o.addProperty("face_url", "http://api.example:8083/face/" + o.get("id").getAsString() + ".png");
            o.addProperty("uface_delete", "0");
            o.addProperty("img_path", "");
            o.addProperty("easyto_delete", "0");
            return s(Backend.fail("200", "添加成功"));
        });
        b.route("/saasiot/api/face/delete", r -> s(b.remove("my_faces", r.param("id")) ? Backend.fail("200", "删除成功") : Backend.fail("400", "人脸不存在")));

        // about us (type 1 the app, 2 the company)
        b.route("/api/aboutus/detail", r -> {
            JsonObject o = b.find("aboutus", "type", r.param("type"));
            return s(o == null ? Backend.fail("400", "暂无内容") : Backend.ok(o));
        });
    }

    /** The address's default flag (0/1) from the request; a new default clears the user's others. */
    private static void address(Backend b, JsonObject o, Backend.Request r) {
        int flag = "1".equals(r.param("isDefaultAddress")) ? 1 : 0;
        if (flag == 1) {
            for (JsonObject a : b.where("my_addresses", "userId", o.get("userId").getAsString())) a.addProperty("is_default_address", 0);
        }
        o.remove("isDefaultAddress");
        o.addProperty("is_default_address", flag);
    }

    /** Adds `success` to a `code` reply, so that both kinds of presenter read it. */
    private static JsonObject s(JsonObject reply) {
        reply.addProperty("success", reply.get("code").getAsString().equals("200"));
        return reply;
    }

    private static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? (field.endsWith("Count") || field.endsWith("Value") || field.equals("signDays") ? "0" : "") : e.getAsString();
    }

    private static JsonArray array(List<JsonObject> all) {
        JsonArray a = new JsonArray();
        for (JsonObject o : all) a.add(o);
        return a;
    }
}
