package com.belvovio.propro.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * The backend stand-in's endpoints for the staff app's IM, contacts, "my" and IoT tabs: the document library
 * (laws, suppliers, talents, shares), points, password and avatar, the IM server (sessions, messages, groups;
 * callers known by their imToken), the company directory, the IoT entries, the door cloud, the cameras and the
 * face photos. Records: staff_workmates (colleagues, with their IM ids and tokens), staff_depts, staff_im_*,
 * staff_laws, staff_law_classes, staff_suppliers, staff_talents, staff_shares, staff_integral_*, staff_iot,
 * staff_door_locks, staff_cameras, staff_faces.
 */
final class StaffRoutes {

    private StaffRoutes() {
    }

    private static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    private static String staffId(JsonObject me) {
        return me.has("staffId") ? str(me, "staffId") : str(me, "id");
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Boolean) o.addProperty((String) kv[i], (Boolean) v);
            else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else o.addProperty((String) kv[i], String.valueOf(v));
        }
        return o;
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(o);
        return a;
    }

    /** The IM server's reply: {"code":"200","message":…,"data":…}. */
    private static JsonObject data(JsonElement data) {
        JsonObject o = obj("code", "200", "message", "操作成功");
        o.add("data", data);
        return o;
    }

    private static List<String> ids(String list) {
        List<String> out = new ArrayList<>();
        for (String s : list.split(",")) if (!s.trim().isEmpty()) out.add(s.trim());
        return out;
    }

    static void register(Backend b) {
        doclib(b);
        points(b);
        account(b);
        im(b);
        directory(b);
        iot(b);
    }

    private static void doclib(Backend b) {
        b.route("/app-wgb/doclib/law/class", r -> b.caller(r) == null ? Backend.expired() : Backend.ok(b.records("staff_law_classes")));
        b.route("/app-wgb/doclib/law/list", r -> {
            if (b.caller(r) == null) return Backend.expired();
            JsonArray out = new JsonArray();
            for (JsonElement e : Backend.page(b.where("staff_laws", "classId", r.param("classId")), r)) {
                out.add(obj("id", str(e.getAsJsonObject(), "id"), "title", str(e.getAsJsonObject(), "title")));
            }
            return Backend.ok(out);
        });
        b.route("/app-wgb/doclib/law/detail", r -> b.caller(r) == null ? Backend.expired() : Backend.ok(b.find("staff_laws", "id", r.param("id"))));
        b.route("/app-wgb/doclib/supplier/access", r -> {
            JsonObject me = b.caller(r);
            if (me == null) return Backend.expired();
            return Backend.ok(obj("supplierAccess", !me.has("supplierAccess") || me.get("supplierAccess").getAsBoolean()));
        });
        b.route("/app-wgb/doclib/supplier/project", r -> {
            if (b.caller(r) == null) return Backend.expired();
            JsonArray out = new JsonArray();
            List<String> seen = new ArrayList<>();
            for (JsonObject s : b.where("staff_suppliers", "projectId", null)) {
                if (seen.contains(str(s, "projectId"))) continue;
                seen.add(str(s, "projectId"));
                out.add(obj("project_id", str(s, "projectId"), "project_name", str(s, "project_name")));
            }
            return Backend.ok(out);
        });
        b.route("/app-wgb/doclib/supplier/list", r -> b.caller(r) == null ? Backend.expired()
                : Backend.ok(obj("list", Backend.page(b.where("staff_suppliers", "projectId", r.param("projectId")), r))));
        b.route("/app-wgb/doclib/supplier/detail", r -> b.caller(r) == null ? Backend.expired() : Backend.ok(b.find("staff_suppliers", "id", r.param("id"))));
        b.route("/app-wgb/doclib/talent/list", r -> b.caller(r) == null ? Backend.expired()
                : Backend.ok(obj("list", Backend.page(b.where("staff_talents", "id", null), r))));
        b.route("/app-wgb/doclib/talent/detail", r -> b.caller(r) == null ? Backend.expired() : Backend.ok(b.find("staff_talents", "id", r.param("id"))));
        // shares: state 1 under review, 2 refused, 3 published; only published ones are listed to everyone
        b.route("/app-wgb/doclib/share/list", r -> {
            if (b.caller(r) == null) return Backend.expired();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject s : b.where("staff_shares", "shareClass", r.param("shareClass"))) if (str(s, "state").equals("3")) list.add(s);
            return Backend.ok(obj("list", Backend.page(list, r)));
        });
        b.route("/app-wgb/doclib/share/mine", r -> {
            JsonObject me = b.caller(r);
            if (me == null) return Backend.expired();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject s : b.where("staff_shares", "shareClass", r.param("shareClass"))) if (str(s, "staffId").equals(staffId(me))) list.add(s);
            return Backend.ok(obj("list", Backend.page(list, r)));
        });
        b.route("/app-wgb/doclib/share/detail", r -> {
            if (b.caller(r) == null) return Backend.expired();
            JsonObject s = b.find("staff_shares", "id", r.param("id"));
            if (s == null) return Backend.fail("500", "该分享不存在");
            s.addProperty("view_num", String.valueOf(Integer.parseInt(str(s, "view_num")) + 1));
            JsonObject out = s.deepCopy();
            JsonArray recommend = new JsonArray();
            for (JsonObject o : b.where("staff_shares", "shareClass", str(s, "shareClass"))) {
                if (o != s && str(o, "state").equals("3")) recommend.add(o);
            }
            out.add("recommend", recommend);
            return Backend.ok(out);
        });
        b.route("/app-wgb/doclib/share/publish", r -> {
            JsonObject me = b.caller(r);
            if (me == null) return Backend.expired();
            if (r.param("title").isEmpty()) return Backend.fail("500", "标题不能为空");
            JsonObject s = b.add("staff_shares", r);
            s.addProperty("staffId", staffId(me));
            s.addProperty("staff_name", str(me, "staffName"));
            s.addProperty("logo", str(me, "logo"));
            s.addProperty("create_time", now());
            s.addProperty("view_num", "0");
            s.addProperty("state", "1");
            s.addProperty("video_url", r.param("videoUrl"));
            if (!s.has("content")) s.addProperty("content", "");
            return Backend.ok("发布成功，等待审核");
        });
    }

    private static void points(Backend b) {
        b.route("/app-wgb/integral/shop/shopList", r -> {
            JsonObject me = b.caller(r);
            if (me == null) return Backend.expired();
            JsonObject o = obj("logo", str(me, "logo"), "staffName", str(me, "staffName"), "deptName", "工程部",
                    "integralBalance", str(me, "integralBalance"), "rank", rank(b, staffId(me), "integral_balance"));
            o.add("shopList", b.records("staff_integral_shop"));
            return Backend.ok(o);
        });
        b.route("/app-wgb/customers/StaffIntegralConvert/convertShop", r -> {
            JsonObject me = b.caller(r);
            if (me == null) return Backend.expired();
            JsonObject shop = b.find("staff_integral_shop", "id", r.param("shopId"));
            if (shop == null) return Backend.fail("500", "该商品不存在");
            int balance = Integer.parseInt(str(me, "integralBalance"));
            int price = Integer.parseInt(str(shop, "integration"));
            if (balance < price) return Backend.fail("500", "积分不足");
            me.addProperty("integralBalance", String.valueOf(balance - price));
            JsonObject row = b.find("staff_integral_rank", "id", staffId(me));
            if (row != null) row.addProperty("integral_balance", balance - price);
            b.records("staff_integral_exchanges").add(obj("staffId", staffId(me), "collectionTime", now(), "status", "0",
                    "shopPicture", str(shop, "shopPicture"), "shopName", str(shop, "shopName"),
                    "code", "X" + (1000 + b.records("staff_integral_exchanges").size() + 1), "integral", str(shop, "integration")));
            Date today = new Date();
            b.records("staff_integral_records").add(obj("staffId", staffId(me), "title", "兑换" + str(shop, "shopName"),
                    "obtainTime", new SimpleDateFormat("yyyy-MM-dd").format(today), "integration", String.valueOf(-price),
                    "yearly", new SimpleDateFormat("yyyy").format(today), "monthly", new SimpleDateFormat("M").format(today)));
            return Backend.ok("兑换成功");
        });
        b.route("/app-wgb/customers/StaffIntegralConvert/listPage", r -> {
            JsonObject me = b.caller(r);
            if (me == null) return Backend.expired();
            return Backend.ok(obj("records", Backend.page(b.where("staff_integral_exchanges", "staffId", staffId(me)), r)));
        });
        b.route("/app-wgb/integral/shop/recordList", r -> {
            JsonObject me = b.caller(r);
            if (me == null) return Backend.expired();
            JsonArray list = new JsonArray();
            int got = 0;
            int used = 0;
            for (JsonObject o : b.where("staff_integral_records", "staffId", staffId(me))) {
                if (!str(o, "yearly").equals(r.param("yearly")) || Integer.parseInt(str(o, "monthly")) != r.intParam("monthly", 0)) continue;
                list.add(o);
                int n = Integer.parseInt(str(o, "integration"));
                if (n > 0) got += n;
                else used -= n;
            }
            JsonObject out = obj("integration", str(me, "integralBalance"), "obtainIntegral", String.valueOf(got), "useIntegral", String.valueOf(used));
            out.add("shopList", list);
            return Backend.ok(out);
        });
        for (final String monthly : new String[]{"", "month"}) {
            final String field = monthly.isEmpty() ? "integral_balance" : "month_balance";
            b.route("/app-wgb/integral/rank/" + monthly + "list", r -> {
                if (b.caller(r) == null) return Backend.expired();
                List<JsonObject> rows = new ArrayList<>(b.where("staff_integral_rank", "id", null));
                rows.sort(Comparator.comparingInt((JsonObject o) -> -o.get(field).getAsInt()));
                JsonArray out = new JsonArray();
                for (JsonObject o : rows) {
                    out.add(obj("id", str(o, "id"), "name", str(o, "name"), "logo", str(o, "logo"),
                            "integral_balance", o.get(field).getAsInt(), "deptName", str(o, "deptName")));
                }
                return Backend.ok(out);
            });
            b.route("/app-wgb/integral/rank/" + monthly + "mine", r -> {
                JsonObject me = b.caller(r);
                if (me == null) return Backend.expired();
                JsonObject row = b.find("staff_integral_rank", "id", staffId(me));
                return Backend.ok(obj("rank_index", rank(b, staffId(me), field), "integral_balance", row == null ? "0" : str(row, field)));
            });
        }
    }

    /** My place (from 1) in the ranking by field. */
    private static String rank(Backend b, String id, String field) {
        JsonObject mine = b.find("staff_integral_rank", "id", id);
        if (mine == null) return "0";
        int place = 1;
        for (JsonObject o : b.where("staff_integral_rank", "id", null)) {
            if (o.get(field).getAsInt() > mine.get(field).getAsInt()) place++;
        }
        return String.valueOf(place);
    }

    private static void account(Backend b) {
        b.route("/app-wgb/user/password/update", r -> {
            JsonObject me = b.caller(r);
            if (me == null) return Backend.expired();
            if (!str(me, "pwd").equals(r.param("oldPassWord"))) return Backend.fail("500", "原密码错误");
            me.addProperty("pwd", r.param("newPassWord"));
            return Backend.ok("修改密码成功");
        });
        b.route("/app-wgb/user/logo/update", r -> {
            JsonObject me = b.caller(r);
            if (me == null) return Backend.expired();
            me.addProperty("logo", r.param("logo"));
            return obj("success", true, "message", "修改头像成功");
        });
        b.route("/app-wgb/workOrder/transfer", r -> {
            JsonObject me = b.caller(r);
            if (me == null) return Backend.expired();
            JsonObject staff = b.find("staff_workmates", "id", r.param("staffId"));
            if (staff == null) return Backend.fail("500", "转让人不存在");
            JsonObject order = b.find("staff_workorders", "id", r.param("id"));
            if (order != null) {
                order.addProperty("taker_id", str(staff, "id"));
                order.addProperty("taker_name", str(staff, "name"));
            }
            JsonObject o = Backend.ok("");
            o.addProperty("message", "转让成功");
            return o;
        });
        b.route("/saasiot/api/facewy/list", r -> {
            JsonObject o = obj("success", true);
            o.add("result", array(b.where("staff_faces", "userId", r.param("userId"))));
            return o;
        });
        b.route("/saasiot/api/facewy/add", r -> {
            if (r.param("userId").isEmpty() || r.param("base64").isEmpty()) return obj("success", false, "message", "照片不能为空");
            JsonObject f = b.add("staff_faces", r);
            f.remove("base64");
            f.addProperty("face_url", "http://files.example/face/" + str(f, "id") + ".jpg");
            f.addProperty("uface_delete", "0");
            f.addProperty("img_path", "");
            f.addProperty("easyto_delete", "0");
            return obj("success", true, "message", "添加成功");
        });
        b.route("/saasiot/api/facewy/delete", r -> b.remove("staff_faces", r.param("id"))
                ? obj("success", true, "message", "删除成功") : obj("success", false, "message", "删除失败"));
    }

    /** The IM user whose imToken header the request carries, or null. */
    private static JsonObject imCaller(Backend b, Backend.Request r) {
        String token = r.header("imToken");
        return token.isEmpty() ? null : b.find("staff_workmates", "imToken", token);
    }

    /** An IM object (a colleague u… or a group g…) as {objectName, portraitUri}. */
    private static JsonObject imObject(Backend b, String id) {
        JsonObject u = b.find("staff_workmates", "imObjectId", id);
        if (u != null) return obj("objectId", id, "objectName", str(u, "name"), "portraitUri", str(u, "logo"));
        JsonObject g = b.find("staff_im_groups", "objectId", id);
        return obj("objectId", id, "objectName", g == null ? "" : str(g, "objectName"), "portraitUri", g == null ? "" : str(g, "portraitUri"));
    }

    private static List<String> members(Backend b, JsonObject session) {
        List<String> out = new ArrayList<>();
        if (str(session, "chatType").equals("2")) {
            JsonObject g = b.find("staff_im_groups", "objectId", str(session, "targetId"));
            if (g != null) for (JsonElement e : g.getAsJsonArray("members")) out.add(e.getAsString());
        } else {
            out.add(str(session, "fromId"));
            out.add(str(session, "targetId"));
        }
        return out;
    }

    private static JsonObject message(Backend b, JsonObject m) {
        JsonObject o = m.deepCopy();
        o.add("fromObject", imObject(b, str(m, "fromId")));
        o.add("targetObject", imObject(b, str(m, "targetId")));
        return o;
    }

    private static JsonObject privateSession(Backend b, String a, String c) {
        for (JsonObject s : b.where("staff_im_sessions", "chatType", "1")) {
            if ((str(s, "fromId").equals(a) && str(s, "targetId").equals(c)) || (str(s, "fromId").equals(c) && str(s, "targetId").equals(a))) return s;
        }
        JsonObject s = obj("sessionId", "s" + (b.records("staff_im_sessions").size() + 1), "chatType", "1", "fromId", a, "targetId", c,
                "lastMsg", "", "lastMsgTime", now(), "noRead", new JsonObject());
        b.records("staff_im_sessions").add(s);
        return s;
    }

    private static void im(Backend b) {
        b.route("/api/im/chat/session/list", r -> {
            JsonObject me = imCaller(b, r);
            if (me == null) return Backend.expired();
            String id = str(me, "imObjectId");
            JsonArray out = new JsonArray();
            for (JsonObject s : b.where("staff_im_sessions", "sessionId", null)) {
                if (!members(b, s).contains(id)) continue;
                // each caller sees its sessions from its own side: it is "from", the colleague or group is "target"
                String target = str(s, "chatType").equals("1") && str(s, "targetId").equals(id) ? str(s, "fromId") : str(s, "targetId");
                JsonObject o = obj("sessionId", str(s, "sessionId"), "chatType", str(s, "chatType"), "fromId", id,
                        "targetId", target, "lastMsg", str(s, "lastMsg"), "lastMsgTime", str(s, "lastMsgTime"),
                        "noReadNum", s.getAsJsonObject("noRead").has(id) ? str(s.getAsJsonObject("noRead"), id) : "0");
                o.add("fromObject", imObject(b, id));
                o.add("targetObject", imObject(b, target));
                out.add(o);
            }
            return data(out);
        });
        b.route("/api/im/chat/session/info2", r -> {
            JsonObject me = imCaller(b, r);
            if (me == null) return Backend.expired();
            JsonObject s = b.find("staff_im_groups", "objectId", r.param("targetId")) != null
                    ? b.find("staff_im_sessions", "targetId", r.param("targetId")) : privateSession(b, r.param("fromId"), r.param("targetId"));
            if (s == null) return Backend.fail("500", "该会话不存在");
            s.getAsJsonObject("noRead").addProperty(str(me, "imObjectId"), "0");
            return data(obj("sessionId", str(s, "sessionId")));
        });
        b.route("/api/im/chat/private/create", r -> {
            JsonObject me = imCaller(b, r);
            if (me == null) return Backend.expired();
            return data(obj("sessionId", str(privateSession(b, str(me, "imObjectId"), r.param("targetId")), "sessionId")));
        });
        // page 1 holds the newest pageSize messages, page 2 the ones before them, each oldest first
        b.route("/api/im/chat/message/list", r -> {
            if (imCaller(b, r) == null) return Backend.expired();
            List<JsonObject> all = b.where("staff_im_messages", "sessionId", r.param("sessionId"));
            int size = r.intParam("pageSize", 15);
            int end = all.size() - (r.intParam("pageNumber", 1) - 1) * size;
            JsonArray out = new JsonArray();
            for (int i = Math.max(0, end - size); i < end; i++) out.add(message(b, all.get(i)));
            return data(out);
        });
        b.route("/api/im/chat/message/publish", r -> {
            JsonObject me = imCaller(b, r);
            if (me == null) return Backend.expired();
            JsonObject s = b.find("staff_im_sessions", "sessionId", r.param("sessionId"));
            if (s == null) return Backend.fail("500", "该会话不存在");
            String id = str(me, "imObjectId");
            if (!members(b, s).contains(id)) return Backend.fail("500", "你已不在该群聊中");
            String target = str(s, "chatType").equals("2") ? str(s, "targetId") : (str(s, "fromId").equals(id) ? str(s, "targetId") : str(s, "fromId"));
            JsonObject m = obj("messageId", String.valueOf(b.records("staff_im_messages").size() + 1), "sessionId", str(s, "sessionId"),
                    "messageType", r.param("messageType"), "fromId", id, "targetId", target, "text", r.param("text"),
                    "mediaUrl", r.param("mediaUrl"), "mediaDuration", "", "createTime", now());
            b.records("staff_im_messages").add(m);
            String[] kinds = {"", r.param("text"), "[语音]", "[图片]", "[视频]"};
            int type = r.intParam("messageType", 1);
            s.addProperty("lastMsg", type >= 1 && type <= 4 ? kinds[type] : "");
            s.addProperty("lastMsgTime", str(m, "createTime"));
            JsonObject push = m.deepCopy();
            push.addProperty("chatType", str(s, "chatType"));
            for (String member : members(b, s)) {
                if (member.equals(id)) continue;
                JsonObject noRead = s.getAsJsonObject("noRead");
                noRead.addProperty(member, String.valueOf((noRead.has(member) ? noRead.get(member).getAsInt() : 0) + 1));
                JsonObject u = b.find("staff_workmates", "imObjectId", member);
                if (u != null) StaffStandIns.pushChat(str(u, "imToken"), push.toString());
            }
            return data(m);
        });
        b.route("/api/im/chat/message/recall", r -> {
            JsonObject me = imCaller(b, r);
            if (me == null) return Backend.expired();
            JsonObject m = b.find("staff_im_messages", "messageId", r.param("messageId"));
            if (m == null || !str(m, "fromId").equals(str(me, "imObjectId"))) return Backend.fail("500", "只能撤回自己的消息");
            m.addProperty("messageType", "5");
            return data(m);
        });
        b.route("/api/im/chat/group/create", r -> {
            JsonObject me = imCaller(b, r);
            if (me == null) return Backend.expired();
            JsonArray members = new JsonArray();
            members.add(str(me, "imObjectId"));
            for (String id : ids(r.param("objectIds"))) if (!id.equals(str(me, "imObjectId"))) members.add(id);
            if (members.size() < 2) return Backend.fail("500", "群聊人员不足");
            String gid = "g" + (b.records("staff_im_groups").size() + 1);
            JsonObject g = obj("objectId", gid, "objectName", r.param("objectName"), "portraitUri", r.param("portraitUri"),
                    "ownerId", str(me, "imObjectId"), "members", members);
            b.records("staff_im_groups").add(g);
            JsonObject s = obj("sessionId", "s" + (b.records("staff_im_sessions").size() + 1), "chatType", "2", "fromId", str(me, "imObjectId"),
                    "targetId", gid, "lastMsg", "", "lastMsgTime", now(), "noRead", new JsonObject());
            b.records("staff_im_sessions").add(s);
            return data(obj("sessionId", str(s, "sessionId"), "targetId", gid));
        });
        b.route("/api/im/chat/group/addUser", r -> {
            if (imCaller(b, r) == null) return Backend.expired();
            JsonObject g = b.find("staff_im_groups", "objectId", r.param("groupId"));
            if (g == null) return Backend.fail("500", "该群聊不存在");
            for (String id : ids(r.param("objectIds"))) {
                if (!g.getAsJsonArray("members").contains(new com.google.gson.JsonPrimitive(id))) g.getAsJsonArray("members").add(id);
            }
            JsonObject o = data(new JsonObject());
            o.addProperty("message", "添加成功");
            return o;
        });
        b.route("/api/im/chat/group/removeUser", r -> {
            JsonObject me = imCaller(b, r);
            if (me == null) return Backend.expired();
            JsonObject g = b.find("staff_im_groups", "objectId", r.param("groupId"));
            if (g == null || !str(g, "ownerId").equals(str(me, "imObjectId"))) return Backend.fail("500", "只有群主可以移除群成员");
            for (String id : ids(r.param("objectIds"))) g.getAsJsonArray("members").remove(new com.google.gson.JsonPrimitive(id));
            return data(new JsonObject());
        });
        b.route("/api/im/chat/group/userList", r -> {
            if (imCaller(b, r) == null) return Backend.expired();
            JsonObject g = b.find("staff_im_groups", "objectId", r.param("objectId"));
            JsonArray out = new JsonArray();
            if (g != null) {
                for (JsonElement e : g.getAsJsonArray("members")) {
                    JsonObject user = imObject(b, e.getAsString());
                    user.addProperty("inGroup", true);
                    JsonObject row = obj("groupId", str(g, "objectId"));
                    row.add("groupUser", user);
                    out.add(row);
                }
            }
            return data(out);
        });
        b.route("/api/im/chat/group/findSession", r -> {
            if (imCaller(b, r) == null) return Backend.expired();
            JsonObject s = r.param("objectId").isEmpty() ? null : b.find("staff_im_sessions", "targetId", r.param("objectId"));
            JsonObject o = obj("code", "200", "message", "操作成功", "data", "");
            if (s != null) o.add("data", obj("sessionId", str(s, "sessionId"), "targetId", str(s, "targetId")));
            return o;
        });
        b.route("/api/im/chat/group/info", r -> {
            if (imCaller(b, r) == null) return Backend.expired();
            JsonObject g = b.find("staff_im_groups", "objectId", r.param("objectId"));
            return g == null ? Backend.fail("500", "该群聊不存在") : data(obj("objectId", str(g, "objectId"), "ownerId", str(g, "ownerId")));
        });
        b.route("/api/im/chat/group/dissolve", r -> {
            JsonObject me = imCaller(b, r);
            if (me == null) return Backend.expired();
            JsonObject g = b.find("staff_im_groups", "objectId", r.param("groupId"));
            if (g == null || !str(g, "ownerId").equals(str(me, "imObjectId"))) return Backend.fail("500", "只有群主可以解散群聊");
            b.records("staff_im_groups").remove(g);
            b.records("staff_im_sessions").remove(b.find("staff_im_sessions", "targetId", str(g, "objectId")));
            return data(new JsonObject());
        });
        b.route("/api/im/chat/group/quit", r -> {
            JsonObject me = imCaller(b, r);
            if (me == null) return Backend.expired();
            JsonObject g = b.find("staff_im_groups", "objectId", r.param("groupId"));
            if (g == null) return Backend.fail("500", "该群聊不存在");
            g.getAsJsonArray("members").remove(new com.google.gson.JsonPrimitive(str(me, "imObjectId")));
            return data(new JsonObject());
        });
        b.route("/api/im/chat/recent/user", r -> {
            JsonObject me = imCaller(b, r);
            if (me == null) return Backend.expired();
            String id = str(me, "imObjectId");
            JsonArray out = new JsonArray();
            for (JsonObject s : b.where("staff_im_sessions", "chatType", "1")) {
                if (!members(b, s).contains(id)) continue;
                JsonObject other = b.find("staff_workmates", "imObjectId", str(s, "fromId").equals(id) ? str(s, "targetId") : str(s, "fromId"));
                if (other == null) continue;
                JsonObject row = obj("sessionId", str(s, "sessionId"), "lastMsgTime", str(s, "lastMsgTime"));
                row.add("targetUser", obj("objectId", str(other, "imObjectId"), "originId", str(other, "id"), "objectName", str(other, "name"),
                        "portraitUri", str(other, "logo"), "mobile", str(other, "mobile"), "organize", str(other, "dept_name")));
                out.add(row);
            }
            return data(out);
        });
    }

    private static JsonObject staffRow(JsonObject w) {
        return obj("id", str(w, "id"), "name", str(w, "name"), "dept_name", str(w, "dept_name"), "project_name", str(w, "project_name"),
                "logo", str(w, "logo"), "imObjectId", str(w, "imObjectId"), "mobile", str(w, "mobile"));
    }

    private static void directory(Backend b) {
        b.route("/app-wgb/workmate/organize", r -> b.caller(r) == null ? Backend.expired() : Backend.ok(b.records("staff_depts")));
        b.route("/app-wgb/workmate/list4", r -> {
            if (b.caller(r) == null) return Backend.expired();
            JsonArray depts = new JsonArray();
            for (JsonObject d : b.where("staff_depts", "pid", r.param("pid"))) depts.add(obj("id", str(d, "id"), "name", str(d, "dept_name")));
            JsonArray staff = new JsonArray();
            for (JsonObject w : b.where("staff_workmates", "dept_id", r.param("pid"))) staff.add(staffRow(w));
            JsonObject out = new JsonObject();
            out.add("deptList", depts);
            out.add("staffList", staff);
            return Backend.ok(out);
        });
        b.route("/app-wgb/workmate/list", r -> {
            if (b.caller(r) == null) return Backend.expired();
            JsonArray out = new JsonArray();
            for (JsonObject d : b.where("staff_depts", "id", null)) {
                JsonArray staff = new JsonArray();
                for (JsonObject w : b.where("staff_workmates", "dept_id", str(d, "id"))) staff.add(obj("id", str(w, "id"), "name", str(w, "name")));
                JsonObject g = obj("deptId", str(d, "id"), "deptName", str(d, "dept_name"));
                g.add("staffList", staff);
                out.add(g);
            }
            JsonObject o = Backend.ok(out);
            o.addProperty("success", true);
            return o;
        });
        b.route("/app-wgb/workmate/detail", r -> b.caller(r) == null ? Backend.expired() : Backend.ok(b.find("staff_workmates", "id", r.param("id"))));
        b.route("/app-wgb/workmate/jurisdiction", r -> {
            if (b.caller(r) == null) return Backend.expired();
            JsonObject w = b.find("staff_workmates", "id", r.param("id"));
            return w == null ? obj("code", "500", "result", "该同事不存在") : Backend.ok(str(w, "mobile"));
        });
    }

    private static void iot(Backend b) {
        b.route("/app-wgb/wgbiot/hasiot", r -> b.caller(r) == null ? Backend.expired() : Backend.ok(b.records("staff_iot")));
        // the door cloud (klplusapp.easyto.cc, app.door-portal.example) knows the tickets that wyTicket hands out
        b.route("/buildingArea/treeview.do", r -> {
            if (!r.param("ticket").startsWith("ticket-")) return obj("rstId", "101", "rstDesc", "登录已失效");
            JsonObject lock = b.records("staff_door_locks").get(0).getAsJsonObject();
            JsonObject o = obj("rstId", "1");
            JsonArray nodes = new JsonArray();
            nodes.add(obj("nodeId", str(lock, "areaId"), "nodeName", str(lock, "areaName")));
            o.add("object", nodes);
            return o;
        });
        b.route("/wyUser/gateLockList.do", r -> {
            if (!r.param("ticket").startsWith("ticket-")) return obj("rstId", "101", "rstDesc", "登录已失效");
            JsonObject o = obj("rstId", "1");
            o.add("object", obj("data", array(b.where("staff_door_locks", "areaId", r.param("areaId")))));
            return o;
        });
        b.route("/wyOwner/openDoorRemote.do", r -> {
            JsonObject lock = b.find("staff_door_locks", "devCode", r.param("devCode"));
            String user = IntelligentRoutes.ticketUser(b, r);
            if (user == null) return obj("rstId", "101", "rstDesc", "登录已失效");
            // an owner opens the locks it owns (IntelligentRoutes.locks), a staff member the property's (no "owners")
            boolean may = lock != null && (lock.has("owners") ? IntelligentRoutes.locks(b, user).contains(lock) : str(b.find("users", "id", user), "isStaff").equals("true"));
            if (!may) return obj("rstId", "0", "rstDesc", "门禁不存在");
            // the app sends one of the lock's uIds less its last two characters
            boolean known = false;
            for (JsonElement u : lock.getAsJsonArray("uId")) known |= u.getAsString().length() == r.param("uId").length() + 2 && u.getAsString().startsWith(r.param("uId"));
            int status = !known ? -2 : r.param("uMac").isEmpty() ? -3 : lock.get("status").getAsInt();
            if (status == 1) b.records("door_open_records").add(obj("owner", user, "lockName", str(lock, "lockName"), "openType", r.param("openType"), "daysAgo", 0));
            StaffStandIns.pushDoor(r.param("ticket"), obj("content", obj("object", obj("status", status))).toString());
            return obj("rstId", "1", "rstDesc", "指令已发送");
        });
        b.route("/saasiot/app-xwg/camera/area", r -> {
            if (b.caller(r) == null) return Backend.expired();
            List<String> names = new ArrayList<>();
            JsonArray out = new JsonArray();
            for (JsonObject c : b.where("staff_cameras", "id", null)) {
                if (names.contains(str(c, "area_name"))) continue;
                names.add(str(c, "area_name"));
                out.add(obj("area_name", str(c, "area_name"), "num", String.valueOf(b.where("staff_cameras", "area_name", str(c, "area_name")).size())));
            }
            return Backend.ok(out);
        });
        b.route("/saasiot/app-xwg/camera/list", r -> {
            if (b.caller(r) == null) return Backend.expired();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : b.where("staff_cameras", "area_name", r.param("areaName"))) {
                if (str(c, "channel_name").contains(r.param("channelName"))) list.add(c);
            }
            return Backend.ok(obj("list", Backend.page(list, r)));
        });
        b.route("/saasiot/app-xwg/camera/stream/url", r -> {
            if (b.caller(r) == null) return Backend.expired();
            JsonObject c = b.find("staff_cameras", "id", r.param("id"));
            if (c == null || str(c, "FLV").isEmpty()) return Backend.fail("500", "该摄像头离线");
            return Backend.ok(obj("capture_img", str(c, "capture_img"), "FLV", str(c, "FLV")));
        });
    }
}
