/*
 * Registers every endpoint once, when Backend is constructed, as lambdas that read and change
 * Backend's in-memory records, so a change one request makes is seen by the next. Door and lift
 * calls are accepted only when the ticket or token has the form "ticket-<id>" or "ladder-<id>" and
 * names an existing user. Uni-Ubi paths embed guids, so routes for them are built from the
 * gate_persons and gate_faces records present at registration; a face created later through
 * createFace gets its route then, but a person added later gets none. Replies come in four shapes,
 * built by rst, s, ubi and Backend.ok/fail, to match each cloud's format.
 */
package com.belvovio.propro.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The backend stand-in's endpoints for the residents' intelligent tab:
 *  - the door cloud (…/api/eto/wyOwner/gateLockList and the https *.do hosts; replies {success, rstId, rstDesc,
 *    object}, rstId "101" for a ticket it did not hand out): the owner's locks (staff_door_locks, the records with
 *    an "owners" list; the remote opening itself and its websocket result are StaffRoutes' /wyOwner/openDoorRemote.do
 *    and StaffStandIns), rooms, household members, the visitor password (users.openDoorPass), open records
 *    (daysAgo, counted from now), the guide, the service desk and the door face photos;
 *  - the face/gate cloud behind /saasiot/api/uface and the Uni-Ubi cloud (gs-api.uface.uni-ubi.com, whose paths
 *    carry the person and face guids, so each known guid gets its own route), the gate guide, the cameras;
 *  - the lift cloud (https://lift.example|ladder.example/api/app/v1: login by mobile, units, floors, remote call,
 *    replies {code, message, result}) and the lift visitor password.
 * Records: door_rooms, door_members, door_open_records, door_help, door_services, door_faces, gate_persons,
 * gate_devices, gate_faces, gate_records, gate_help_docs, community_cameras, ladder_units, ladder_lifts.
 * The https hosts and the door websocket are served by StaffStandIns (Backend.start() starts it).
 */
final class IntelligentRoutes {

    static final String GATE_TOKEN = "gate-token";
    private static final String UBI = "/v1/YOUR_APP_ID/";
    private static final String LIFT = "/api/app/v1";

    private IntelligentRoutes() {
    }

    static void register(Backend b) {
        door(b);
        gate(b);
        lift(b);
        b.route("/saasiot/api/camera/list", r -> s(true, "", list(Backend.page(b.where("community_cameras", "id", null), r))));
        b.route("/saasiot/api/camera/stream/url", r -> {
            JsonObject c = b.find("community_cameras", "id", r.param("id"));
            return c == null ? s(false, "监控不存在", null) : s(true, "", obj("capture_img", str(c, "capture_img"), "FLV", str(c, "FLV")));
        });
    }

    private static void door(Backend b) {
        b.route("/api/eto/wyOwner/gateLockList", r -> {
            String user = ticketUser(b, r);
            if (user == null) return rst("101", "登录信息已失效，请重新登录", null);
            return rst("1", "", obj("data", locks(b, user)));
        });
        b.route("/wyOwner/ownerRoomNoAndLock.do", r -> {
            String user = ticketUser(b, r);
            if (user == null) return rst("101", "登录信息已失效，请重新登录", null);
            JsonArray rooms = new JsonArray();
            for (JsonObject room : b.where("door_rooms", "owner", user)) {
                JsonArray lockList = new JsonArray();
                for (JsonElement id : room.getAsJsonArray("locks")) lockList.add(b.find("staff_door_locks", "lockId", id.getAsString()));
                JsonObject o = obj("roomId", str(room, "roomId"), "roomNo", str(room, "roomNo"));
                o.add("gatelockDtoList", lockList);
                rooms.add(o);
            }
            return rst("1", "", rooms);
        });
        b.route("/wyOwner/newMemberList.do", r -> {
            String user = ticketUser(b, r);
            if (user == null) return rst("101", "登录信息已失效，请重新登录", null);
            return rst("1", "", obj("rows", Backend.page(b.where("door_members", "owner", user), r)));
        });
        b.route("/wyOwner/operate.do", r -> {
            String user = ticketUser(b, r);
            if (user == null) return rst("101", "登录信息已失效，请重新登录", null);
            if (r.param("oper").equals("del")) {
                JsonObject m = b.find("door_members", "oId", r.param("oId"));
                if (m == null) return rst("0", "成员不存在", null);
                b.records("door_members").remove(m);
                return rst("1", "删除成功", null);
            }
            if (b.find("door_members", "phone", r.param("phone")) != null) return rst("0", "该手机号已是成员", null);
            JsonObject room = b.where("door_rooms", "owner", user).get(0);
            JsonObject m = obj("oId", "M" + System.nanoTime(), "owner", user, "gender", r.param("gender"), "name", r.param("name"),
                    "userType", r.param("userType"), "detailRoomNo", str(room, "roomNo"), "parentId", str(room, "roomId"),
                    "phone", r.param("phone"), "disableTag", r.param("disableTag"), "gateLockIdStr", r.param("lockAuths"));
            b.records("door_members").add(m);
            return rst("1", "添加成功", null);
        });
        // the house register of the residents' server: add and delete a household member by mobile
        b.route("/api/user/house/api/add", r -> {
            JsonObject m = b.add("house_members", r);
            m.addProperty("real_name", r.param("name"));
            m.addProperty("mobile", r.param("phone"));
            m.addProperty("house_number", r.param("roomNo"));
            m.addProperty("identity_type", r.param("identityType"));
            m.addProperty("sex", r.param("sex").equals("2") ? "女" : "男");
            return s(true, "添加成功", null);
        });
        b.route("/api/user/house/api/delete", r -> {
            JsonObject m = b.find("house_members", "mobile", r.param("mobile"));
            if (m != null) b.records("house_members").remove(m);
            return s(true, "删除成功", null);
        });
        b.route("/userAccount/getOpenDoorPass.do", r -> {
            String user = ticketUser(b, r);
            if (user == null) return rst("101", "登录信息已失效，请重新登录", null);
            JsonObject u = b.find("users", "id", user);
            return rst("1", "", obj("openDoorPass", u.has("openDoorPass") ? str(u, "openDoorPass") : ""));
        });
        b.route("/userAccount/updateOpenDoorPass.do", r -> {
            String user = ticketUser(b, r);
            if (user == null) return rst("101", "登录信息已失效，请重新登录", null);
            b.find("users", "id", user).addProperty("openDoorPass", r.param("doorPass"));
            return rst("1", "访客密码设置成功", null);
        });
        b.route("/gateLock/openRecords.do", r -> {
            String user = ticketUser(b, r);
            if (user == null) return rst("101", "登录信息已失效，请重新登录", null);
            long now = System.currentTimeMillis();
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : b.where("door_open_records", "owner", user)) {
                int ago = o.get("daysAgo").getAsInt();
                long time = now - ago * 86400000L;
                boolean in = r.param("dayType").equals("2") ? day.format(new Date(time)).equals(r.param("day")) : ago <= r.intParam("day", 0);
                if (in) rows.add(obj("lockName", str(o, "lockName"), "openType", str(o, "openType"), "openTime", String.valueOf(time)));
            }
            return rst("1", "", obj("rows", Backend.page(rows, r)));
        });
        b.route("/gateLockHelp/list.do", r -> ticketUser(b, r) == null ? rst("101", "登录信息已失效，请重新登录", null)
                : rst("1", "", obj("rows", Backend.page(b.where("door_help", "id", null), r))));
        b.route("/gateLock/wyList.do", r -> {
            if (ticketUser(b, r) == null) return rst("101", "登录信息已失效，请重新登录", null);
            JsonArray out = new JsonArray();
            for (JsonObject c : b.where("door_services", "cId", null)) out.add(obj("cId", str(c, "cId"), "cName", str(c, "cName")));
            return rst("1", "", out);
        });
        b.route("/wyCallService/csList.do", r -> {
            JsonObject c = b.find("door_services", "cId", r.param("cId"));
            if (ticketUser(b, r) == null || c == null) return rst("0", "服务中心不存在", null);
            List<JsonObject> contacts = new ArrayList<>();
            for (JsonElement e : c.getAsJsonArray("contacts")) contacts.add(e.getAsJsonObject());
            JsonObject row = obj("csTitle", str(c, "csTitle"));
            row.add("data", Backend.page(contacts, r));
            JsonArray rows = new JsonArray();
            rows.add(row);
            return rst("1", "", obj("rows", rows));
        });
        b.route("/face/queryFaces.do", r -> {
            String user = ticketUser(b, r);
            if (user == null) return rst("101", "登录信息已失效，请重新登录", null);
            List<JsonObject> faces = b.where("door_faces", "owner", user);
            return faces.isEmpty() ? rst("0", "暂无人脸照片", null) : rst("1", "", array(faces));
        });
        b.route("/face/extractFileFaceFeature.do", r -> {
            String ticket = part(r.body, "ticket");
            String user = ticket != null && ticket.startsWith("ticket-") && b.find("users", "id", ticket.substring(7)) != null ? ticket.substring(7) : null;
            if (user == null) return rst("101", "登录信息已失效，请重新登录", null);
            String file = part(r.body, "file");
            if (file == null || file.isEmpty()) return rst("0", "未检测到人脸", null);
            String url = "http://img.example/face/" + System.nanoTime() + ".jpg";
            JsonObject old = part(r.body, "fafId") == null ? null : b.find("door_faces", "fafId", part(r.body, "fafId"));
            if (old != null) {
                old.addProperty("imgPath", url);
            } else {
                b.records("door_faces").add(obj("fafId", "F" + System.nanoTime(), "owner", user, "imgPath", url));
            }
            return rst("1", "上传成功", null);
        });
        b.route("/face/removeFases.do", r -> {
            JsonObject f = b.find("door_faces", "fafId", r.param("fafIds[]"));
            if (ticketUser(b, r) == null || f == null) return rst("0", "删除失败", null);
            b.records("door_faces").remove(f);
            return rst("1", "删除成功", null);
        });
    }

    private static void gate(Backend b) {
        b.route("/saasiot/api/uface/token", r -> s(true, "", obj("token", GATE_TOKEN)));
        b.route("/saasiot/api/uface/userGuid", r -> {
            JsonObject p = b.find("gate_persons", "userId", r.param("userId"));
            return p == null ? s(false, "未登记闸机人员", null) : s(true, "", obj("guid", str(p, "guid")));
        });
        b.route("/saasiot/api/uface/person/faces", r -> s(true, "", array(b.where("gate_faces", "personGuid", r.param("guid")))));
        b.route("/saasiot/api/uface/person/createFace", r -> {
            if (b.find("gate_persons", "guid", r.param("guid")) == null) return s(false, "", "人员不存在");
            if (r.param("base64").isEmpty()) return s(false, "", "未检测到人脸");
            JsonObject f = obj("guid", "GF" + System.nanoTime(), "personGuid", r.param("guid"), "userGuid", r.param("guid"),
                    "faceUrl", "http://img.example/gate/" + System.nanoTime() + ".jpg", "type", "1",
                    "createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            b.records("gate_faces").add(f);
            faceRoute(b, f);
            return s(true, "", "添加成功");
        });
        b.route("/saasiot/api/uface/record/list", r -> s(true, "", list(Backend.page(b.where("gate_records", "userId", r.param("userId")), r))));
        b.route("/api/helpdoc/ufaceList", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject d : b.where("gate_help_docs", "id", null)) out.add(obj("id", str(d, "id"), "title", str(d, "title")));
            return s(true, "", out);
        });
        b.route("/api/helpdoc/detail", r -> {
            JsonObject d = b.find("gate_help_docs", "id", r.param("id"));
            return d == null ? s(false, "文档不存在", null) : s(true, "", d);
        });
        // the Uni-Ubi cloud
        b.route(UBI + "/people/search", r -> {
            if (!r.param("token").equals(GATE_TOKEN)) return ubi("0", null);
            return ubi("1", obj("content", pageOf(b.where("gate_persons", "userId", r.param("type")), r.intParam("index", 1), r.intParam("length", 10))));
        });
        for (JsonObject p : b.where("gate_persons", "guid", null)) {
            final String guid = str(p, "guid");
            b.route(UBI + "/person/" + guid + "/devices", r -> {
                if (!r.param("token").equals(GATE_TOKEN)) return ubi("0", null);
                JsonArray out = new JsonArray();
                for (JsonObject d : b.where("gate_devices", "id", null)) {
                    JsonObject o = d.deepCopy();
                    o.addProperty("userGuid", guid);
                    out.add(o);
                }
                return ubi("1", out);
            });
            b.route(UBI + "/person/" + guid, r -> {
                JsonObject person = b.find("gate_persons", "guid", guid);
                if (!r.param("token").equals(GATE_TOKEN) || person == null) return ubi("0", null);
                b.records("gate_persons").remove(person);
                return ubi("1", null);
            });
        }
        for (JsonObject f : b.where("gate_faces", "guid", null)) faceRoute(b, f);
    }

    private static void faceRoute(final Backend b, final JsonObject face) {
        b.route(UBI + "/person/" + str(face, "personGuid") + "/face/" + str(face, "guid"), r -> {
            JsonObject o = new JsonObject();
            if (!r.param("token").equals(GATE_TOKEN) || !b.records("gate_faces").remove(face)) {
                o.addProperty("code", "GS_EXP404");
                return o;
            }
            o.addProperty("code", "GS_SUS601");
            return o;
        });
    }

    private static void lift(Backend b) {
        b.route(LIFT + "/login", r -> {
            JsonObject u = b.find("users", "mobile", r.param("mobile"));
            return u == null ? Backend.fail("400", "该手机号未开通梯控") : Backend.ok(obj("token", "ladder-" + str(u, "id")));
        });
        b.route(LIFT + "/privilege/user_control_list", r -> {
            String user = liftUser(b, r.header("token"));
            return user == null ? Backend.fail("401", "梯控登录已失效") : Backend.ok(array(b.where("ladder_units", "userId", user)));
        });
        b.route(LIFT + "/privilege/user_ladder_control", r -> {
            String user = liftUser(b, r.header("token"));
            return user == null ? Backend.fail("401", "梯控登录已失效") : Backend.ok(array(b.where("ladder_lifts", "userId", user)));
        });
        b.route(LIFT + "/privilege/open_lift", r -> {
            String auth = r.header("Authorization");
            String user = liftUser(b, auth.startsWith("Bearer ") ? auth.substring(7) : "");
            JsonObject body = JsonParser.parseString(new String(r.body, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("obj");
            boolean ok = user != null && body.getAsJsonArray("lifts").size() > 0;
            JsonObject o = new JsonObject();
            o.addProperty("code", ok ? "0" : "401");
            o.addProperty("msg", ok ? "ok" : "unauthorized");
            return o;
        });
        b.route("/api/fkjiot/getZshPwd", r -> {
            JsonObject unit = b.find("ladder_units", "unit_id", r.param("unitId"));
            return unit == null ? s(false, "单元不存在", null) : s(true, "", obj("door_number", str(unit, "door_number"), "zsh_pwd", str(unit, "zsh_pwd")));
        });
        b.route("/api/fkjiot/setZshPwd", r -> {
            JsonObject unit = b.find("ladder_units", "unit_id", r.param("unitId"));
            if (unit == null) return s(false, "单元不存在", null);
            unit.addProperty("zsh_pwd", r.param("pwd"));
            return s(true, "访客密码设置成功", null);
        });
    }

    /** The id of the user a door ticket ("ticket-<id>", as wyTicket hands them out) belongs to, or null. */
    static String ticketUser(Backend b, Backend.Request r) {
        String t = r.param("ticket");
        return t.startsWith("ticket-") && b.find("users", "id", t.substring(7)) != null ? t.substring(7) : null;
    }

    private static String liftUser(Backend b, String token) {
        return token.startsWith("ladder-") && b.find("users", "id", token.substring(7)) != null ? token.substring(7) : null;
    }

    /** The door locks whose "owners" hold this user. */
    static JsonArray locks(Backend b, String user) {
        JsonArray out = new JsonArray();
        for (JsonElement e : b.records("staff_door_locks")) {
            JsonObject l = e.getAsJsonObject();
            if (l.has("owners") && l.getAsJsonArray("owners").contains(new com.google.gson.JsonPrimitive(user))) out.add(l);
        }
        return out;
    }

    /** The text of one part of a multipart body, or null if it has none. */
    private static String part(byte[] body, String name) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int i = text.indexOf("name=\"" + name + "\"");
        if (i < 0) return null;
        int start = text.indexOf("\r\n\r\n", i) + 4;
        int end = text.indexOf("\r\n--", start);
        return new String(text.substring(start, end).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }

    private static JsonArray pageOf(List<JsonObject> all, int index, int size) {
        JsonArray out = new JsonArray();
        for (int i = (index - 1) * size; i >= 0 && i < all.size() && i < index * size; i++) out.add(all.get(i));
        return out;
    }

    private static JsonObject rst(String rstId, String desc, JsonElement object) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("rstId", rstId);
        o.addProperty("rstDesc", desc);
        if (object != null) o.add("object", object);
        return o;
    }

    private static JsonObject s(boolean success, String message, Object result) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("message", message);
        if (result instanceof JsonElement) o.add("result", (JsonElement) result);
        else if (result != null) o.addProperty("result", result.toString());
        return o;
    }

    private static JsonObject ubi(String result, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("result", result);
        if (data != null) o.add("data", data);
        return o;
    }

    private static JsonObject list(JsonArray page) {
        JsonObject o = new JsonObject();
        o.add("list", page);
        return o;
    }

    private static JsonArray array(List<JsonObject> all) {
        JsonArray a = new JsonArray();
        for (JsonObject o : all) a.add(o);
        return a;
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] instanceof JsonElement) o.add((String) kv[i], (JsonElement) kv[i + 1]);
            else o.addProperty((String) kv[i], (String) kv[i + 1]);
        }
        return o;
    }

    private static String str(JsonObject o, String k) {
        return o.get(k).getAsString();
    }
}
