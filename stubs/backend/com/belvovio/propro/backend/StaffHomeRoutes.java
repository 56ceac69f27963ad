/*
 * Answers the staff home tab's requests from in-memory JSON tables that the `Backend` holds:
 * `register` installs one handler per path, and handlers read rows through `b.where`, `b.find` and
 * `b.records` and edit those rows in place, so a later request sees the change. Nearly every
 * handler first resolves the caller with `b.caller(r)` and replies with `Backend.expired()` when
 * there is none. A work order's numeric `order_state` drives the order lists, the to-do counter,
 * device repair history and the dashboard boxes, and taking, assigning and finishing an order move
 * it from states 1 and 2 to 3, then to 4. Attendance punches written by the sign handler feed the
 * record list, the daily statistics and the sign query.
 */
package com.belvovio.propro.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;

/** The backend stand-in's endpoints for the staff home tab (propro/w_home_page). */
final class StaffHomeRoutes {

    private StaffHomeRoutes() {
    }

    static void register(Backend b) {
        homeRoutes(b);
        workOrderRoutes(b);
        attendanceRoutes(b);
        studyRoutes(b);
        machineRoomRoutes(b);
        moreRoutes(b);
        oldDashboardRoutes(b);
    }

    private static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    private static JsonObject pick(JsonObject o, String... fields) {
        JsonObject out = new JsonObject();
        for (String f : fields) {
            out.add(f, o.has(f) ? o.get(f) : new com.google.gson.JsonPrimitive(""));
        }
        return out;
    }

    private static String staffId(JsonObject me) {
        return me.has("staffId") ? str(me, "staffId") : str(me, "id");
    }

    private static String staffName(JsonObject me) {
        return me.has("staffName") ? str(me, "staffName") : str(me, "nick_name");
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    private static JsonObject named(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static JsonObject records(List<JsonObject> rows, Backend.Request r) {
        return named("records", Backend.page(rows, r));
    }

    private static JsonObject list(List<JsonObject> rows, Backend.Request r) {
        return named("list", Backend.page(rows, r));
    }

    // ---- banner, notices, the to-do counters ----

    private static void homeRoutes(Backend b) {
        b.route("/app-wgb/banner/list", r -> Backend.ok(b.records("staff_banners")));
        b.route("/app-wgb/notice/list", r -> {
            if (b.caller(r) == null) return Backend.expired();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject n : b.where("staff_notices", "id", null)) {
                rows.add(pick(n, "id", "title", "create_time", "category_name", "outer_text"));
            }
            return Backend.ok(list(rows, r));
        });
        b.route("/app-wgb/notice/detail", r -> {
            if (b.caller(r) == null) return Backend.expired();
            JsonObject n = b.find("staff_notices", "id", r.param("id"));
            if (n == null) return Backend.fail("500", "公告不存在");
            n.addProperty("read_num", String.valueOf(Integer.parseInt(str(n, "read_num")) + 1));
            return Backend.ok(pick(n, "title", "create_time", "read_num", "content"));
        });
        b.route("/app-wgb/index/work/num", r -> {
            JsonObject me = b.caller(r);
            if (me == null) return Backend.expired();
            JsonObject num = b.find("staff_work_num", "staffId", staffId(me));
            JsonObject result = num == null ? new JsonObject() : num.deepCopy();
            int waiting = waiting(b).size();
            int expiring = b.where("staff_contracts", "longDays", "即将到期").size();
            result.remove("staffId");
            result.addProperty("remainGongdanNum", String.valueOf(waiting));
            result.addProperty("gondanNum", waiting);
            result.addProperty("managementNum", String.valueOf(expiring));
            return Backend.ok(result);
        });
    }

    // ---- work orders ----

    private static List<JsonObject> waiting(Backend b) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : b.where("staff_workorders", "id", null)) {
            if (str(o, "order_state").equals("1") || str(o, "order_state").equals("2")) rows.add(o);
        }
        return rows;
    }

    private static JsonObject orderRow(JsonObject o) {
        return pick(o, "id", "apply_type", "apply_type_text", "content", "contact_mobile", "operator_name", "create_time",
                "project_name", "dept_name", "order_state", "taker_logo", "taker_name");
    }

    private static JsonObject orderList(List<JsonObject> orders, Backend.Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : orders) rows.add(orderRow(o));
        return list(rows, r);
    }

    private static void step(JsonObject order, JsonObject me, String type, String remark, String imgs, String handleTime) {
        JsonObject s = new JsonObject();
        s.addProperty("operator_name", staffName(me));
        s.addProperty("create_time", now("yyyy-MM-dd HH:mm:ss"));
        s.addProperty("handle_time", handleTime);
        s.addProperty("remark", remark);
        s.addProperty("detail_type_text", type);
        s.addProperty("img_list", imgs);
        order.getAsJsonArray("steps").add(s);
    }

    private static void workOrderRoutes(Backend b) {
        // type 0 all, 1 waiting to be taken, 3 finished, 4 still to follow up (not finished yet)
        b.route("/app-wgb/workOrder/list", r -> {
            if (b.caller(r) == null) return Backend.expired();
            String type = r.param("type");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : b.where("staff_workorders", "id", null)) {
                int state = Integer.parseInt(str(o, "order_state"));
                if (type.equals("0") || (type.equals("1") && state <= 2) || (type.equals("3") && state >= 4)
                        || (type.equals("4") && state <= 3)) rows.add(o);
            }
            return Backend.ok(orderList(rows, r));
        });
        // type 2: the orders I have taken and not finished
        b.route("/app/workOrder/list", r -> {
            JsonObject me = b.caller(r);
            if (me == null) return Backend.expired();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : b.where("staff_workorders", "taker_id", staffId(me))) {
                if (str(o, "order_state").equals("3")) rows.add(o);
            }
            return Backend.ok(orderList(rows, r));
        });
        b.route("/app-wgb/workOrder/dept/orderList", r -> {
            if (b.caller(r) == null) return Backend.expired();
            String project = r.param("projectId").equals("0") ? "" : r.param("projectId");
            return Backend.ok(orderList(b.where("staff_workorders", "projectId", project), r));
        });
        b.route("/app-wgb/workOrder/take", r -> {
            JsonObject me = b.caller(r);
            if (me == null) return Backend.expired();
            JsonObject o = b.find("staff_workorders", "id", r.param("id"));
            if (o == null || Integer.parseInt(str(o, "order_state")) > 2) return Backend.fail("500", "该工单已被接单");
            o.addProperty("order_state", "3");
            o.addProperty("taker_id", staffId(me));
            o.addProperty("taker_name", staffName(me));
            step(o, me, "接单", "已接单", "", "");
            return Backend.ok("接单成功");
        });
        b.route("/app-wgb/workOrder/assign/staffList", r -> {
            if (b.caller(r) == null) return Backend.expired();
            JsonArray result = new JsonArray();
            for (JsonObject s : b.where("staff_colleagues", "id", null)) result.add(pick(s, "id", "name"));
            return Backend.ok(result);
        });
        b.route("/app-wgb/workOrder/assign", r -> {
            JsonObject me = b.caller(r);
            if (me == null) return Backend.expired();
            JsonObject staff = b.find("staff_colleagues", "id", r.param("staffId"));
            if (staff == null) return Backend.fail("500", "指派失败");
            for (String id : r.param("ids").split(",")) {
                JsonObject o = b.find("staff_workorders", "id", id);
                if (o == null) continue;
                o.addProperty("order_state", "3");
                o.addProperty("taker_id", str(staff, "id"));
                o.addProperty("taker_name", str(staff, "name"));
                step(o, me, "派单", "派单给" + str(staff, "name"), "", "");
            }
            return Backend.ok("派单成功");
        });
        b.route("/app-wgb/workOrder/detail", r -> {
            if (b.caller(r) == null) return Backend.expired();
            JsonObject o = b.find("staff_workorders", "id", r.param("id"));
            if (o == null) return Backend.fail("500", "工单不存在");
            String[] states = {"", "待接单", "预约等待", "已接单", "已完工", "已完成", "已取消"};
            JsonArray kv = new JsonArray();
            String[][] rows = {{"工单类型", str(o, "apply_type_text")}, {"所属项目", str(o, "project_name")},
                    {"报修位置", str(o, "location")}, {"报修内容", str(o, "content")}, {"联系电话", str(o, "contact_mobile")},
                    {"工单状态", states[Integer.parseInt(str(o, "order_state"))]}};
            for (String[] row : rows) {
                JsonObject k = new JsonObject();
                k.addProperty("field", row[0]);
                k.addProperty("text", row[1]);
                kv.add(k);
            }
            JsonObject result = pick(o, "audio", "taker_id", "order_state", "img_list");
            result.add("kvList", kv);
            result.add("detailList", o.getAsJsonArray("steps"));
            return Backend.ok(result);
        });
        b.route("/app/upload/form/multiple", r -> {
            if (b.caller(r) == null) return Backend.expired();
            JsonArray urls = new JsonArray();
            String body = new String(r.body, java.nio.charset.StandardCharsets.ISO_8859_1);
            for (int i = body.indexOf("filename=\""); i >= 0; i = body.indexOf("filename=\"", i + 1)) {
                urls.add("http://files.example/upload/order_" + Backend.uploadName(body, i));
            }
            return Backend.ok(urls);
        });
        b.route("/app/workOrder/finish", r -> {
            JsonObject me = b.caller(r);
            if (me == null) return Backend.expired();
            JsonObject o = b.find("staff_workorders", "id", r.param("id"));
            if (o == null || !str(o, "order_state").equals("3")) return Backend.fail("500", "该工单不能完工");
            o.addProperty("order_state", "4");
            o.addProperty("work_time", r.param("workTime"));
            o.add("work_img", JsonParser.parseString(r.param("workImg").isEmpty() ? "[]" : r.param("workImg")));
            step(o, me, "完工", r.param("workResult"), r.param("workImg"), r.param("workTime"));
            return Backend.ok("完工成功");
        });
    }

    // ---- clock in and out, who clocked in on a day ----

    /** Normal within about 500 m of my project, CrossProject near another project, Outside elsewhere. */
    private static String locationResult(Backend b, String myProject, String lng, String lat) {
        double x, y;
        try {
            x = Double.parseDouble(lng);
            y = Double.parseDouble(lat);
        } catch (NumberFormatException e) {
            return "Outside";
        }
        String near = null;
        for (JsonObject s : b.where("staff_attendance_sites", "projectId", null)) {
            double dx = (x - Double.parseDouble(str(s, "longitude"))) * 94000;
            double dy = (y - Double.parseDouble(str(s, "latitude"))) * 111000;
            if (Math.sqrt(dx * dx + dy * dy) <= 500) {
                if (str(s, "projectId").equals(myProject)) return "Normal";
                near = str(s, "projectId");
            }
        }
        return near != null ? "CrossProject" : "Outside";
    }

    private static String resultText(String locationResult) {
        return locationResult.equals("Normal") ? "正常" : locationResult.equals("Outside") ? "外勤" : "跨项目";
    }

    private static List<JsonObject> myDay(Backend b, JsonObject me, String day) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : b.where("staff_attendance", "staffId", staffId(me))) {
            if (str(a, "workDate").equals(day)) rows.add(a);
        }
        return rows;
    }

    private static void attendanceRoutes(Backend b) {
        b.route("/app-wgb/attendance/record/list", r -> {
            JsonObject me = b.caller(r);
            if (me == null) return Backend.expired();
            JsonArray result = new JsonArray();
            for (JsonObject a : myDay(b, me, r.param("workDate"))) {
                result.add(pick(a, "id", "userCheckTime", "checkProjectName", "userAddress", "locationResult"));
            }
            return Backend.ok(result);
        });
        b.route("/app-wgb/attendance/info", r -> {
            JsonObject me = b.caller(r);
            if (me == null) return Backend.expired();
            JsonObject staff = b.find("staff_colleagues", "id", staffId(me));
            JsonObject result = new JsonObject();
            result.addProperty("department", staff == null ? "" : str(staff, "deptName"));
            result.addProperty("position", staff == null ? "" : str(staff, "positionName"));
            result.addProperty("logo", str(me, "logo"));
            result.addProperty("userName", staffName(me));
            result.addProperty("editTime", now("yyyy-MM-dd HH:mm:ss"));
            result.addProperty("locationResult", locationResult(b, staff == null ? "" : str(staff, "projectId"), r.param("longitude"), r.param("latitude")));
            return Backend.ok(result);
        });
        Backend.Handler sign = r -> {
            JsonObject me = b.caller(r);
            if (me == null) return Backend.expired();
            JsonObject staff = b.find("staff_colleagues", "id", staffId(me));
            String project = staff == null ? "" : str(staff, "projectId");
            String result = locationResult(b, project, r.param("longitude"), r.param("latitude"));
            if (result.equals("Outside") && r.param("remark").isEmpty()) return Backend.fail("500", "外勤打卡请填写外勤事由");
            String day = now("yyyy-MM-dd");
            List<JsonObject> today = myDay(b, me, day);
            JsonObject a;
            if (r.path.endsWith("/update")) {
                a = b.find("staff_attendance", "id", r.param("id"));
                if (a == null || !staffId(me).equals(str(a, "staffId"))) return Backend.fail("500", "更新打卡失败");
            } else {
                a = new JsonObject();
                a.addProperty("id", String.valueOf(b.records("staff_attendance").size() + 1));
                a.addProperty("staffId", staffId(me));
                a.addProperty("workDate", day);
                a.addProperty("checkType", today.isEmpty() ? "OnDuty" : "OffDuty");
                a.addProperty("sourceType", "App");
                b.records("staff_attendance").add(a);
            }
            JsonObject site = b.find("staff_attendance_sites", "projectId", project);
            a.addProperty("userCheckTime", now("yyyy-MM-dd HH:mm:ss"));
            a.addProperty("checkProjectName", site == null ? "" : str(site, "name"));
            a.addProperty("projectId", project);
            a.addProperty("userAddress", r.param("address"));
            a.addProperty("locationResult", result);
            a.addProperty("locationResultText", resultText(result));
            a.addProperty("remark", r.param("remark"));
            a.addProperty("img", r.param("img"));
            JsonObject reply = new JsonObject();
            reply.addProperty("checkName", str(a, "checkType").equals("OnDuty") ? "上班" : "下班");
            reply.addProperty("tillTime", "打卡时间 " + str(a, "userCheckTime").substring(11));
            return Backend.ok(reply);
        };
        b.route("/app-wgb/attendance/sign", sign);
        b.route("/app-wgb/attendance/sign/update", sign);
        b.route("/app-wgb/attendance/tongji", r -> {
            if (b.caller(r) == null) return Backend.expired();
            String project = r.param("projectId").equals("0") ? "" : r.param("projectId");
            JsonArray result = new JsonArray();
            for (JsonObject a : b.where("staff_attendance", "projectId", project)) {
                if (!str(a, "workDate").equals(r.param("workDate")) || !str(a, "checkType").equals(r.param("checkType"))) continue;
                JsonObject staff = b.find("staff_colleagues", "id", str(a, "staffId"));
                JsonObject site = b.find("staff_attendance_sites", "projectId", str(a, "projectId"));
                JsonObject row = pick(a, "id", "checkType", "sourceType", "locationResult", "userCheckTime", "locationResultText");
                row.addProperty("staff_name", staff == null ? "" : str(staff, "name"));
                row.addProperty("logo", staff == null ? "" : str(staff, "logo"));
                row.addProperty("dept_name", staff == null ? "" : str(staff, "deptName"));
                row.addProperty("position_name", staff == null ? "" : str(staff, "positionName"));
                row.addProperty("project_name", site == null ? "" : str(site, "name"));
                result.add(row);
            }
            return Backend.ok(result);
        });
    }

    // ---- study articles ----

    private static boolean studied(JsonObject study, String staffId) {
        for (JsonElement e : study.getAsJsonArray("studiedStaff")) {
            if (str(e.getAsJsonObject(), "staff_id").equals(staffId)) return true;
        }
        return false;
    }

    private static void studyRoutes(Backend b) {
        b.route("/app-wgb/partystudy/list", r -> {
            JsonObject me = b.caller(r);
            if (me == null) return Backend.expired();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject s : b.where("staff_study", "id", null)) {
                JsonObject row = pick(s, "id", "title", "outer_text", "create_time", "imgs");
                row.addProperty("is_study", studied(s, staffId(me)) ? "1" : "0");
                rows.add(row);
            }
            return Backend.ok(list(rows, r));
        });
        b.route("/app-wgb/partystudy/detail", r -> {
            JsonObject me = b.caller(r);
            if (me == null) return Backend.expired();
            JsonObject s = b.find("staff_study", "id", r.param("id"));
            if (s == null) return Backend.fail("500", "文章不存在");
            if (!studied(s, staffId(me))) {
                JsonObject who = new JsonObject();
                who.addProperty("staff_id", staffId(me));
                who.addProperty("logo", str(me, "logo"));
                who.addProperty("staff_name", staffName(me));
                s.getAsJsonArray("studiedStaff").add(who);
            }
            JsonObject result = pick(s, "title", "create_time", "outer_text", "content");
            result.add("studiedStaff", s.getAsJsonArray("studiedStaff"));
            return Backend.ok(result);
        });
        b.route("/app-wgb/partystudy/comment/list", r -> {
            if (b.caller(r) == null) return Backend.expired();
            List<JsonObject> rows = b.where("staff_study_comments", "studyId", r.param("id"));
            java.util.Collections.reverse(rows);
            return Backend.ok(list(rows, r));
        });
        b.route("/app-wgb/partystudy/comment/publish", r -> {
            JsonObject me = b.caller(r);
            if (me == null) return Backend.expired();
            JsonObject c = new JsonObject();
            c.addProperty("id", String.valueOf(b.records("staff_study_comments").size() + 1));
            c.addProperty("studyId", r.param("id"));
            c.addProperty("content", r.param("content"));
            c.addProperty("create_time", now("yyyy-MM-dd HH:mm:ss"));
            c.addProperty("logo", str(me, "logo"));
            c.addProperty("staff_name", staffName(me));
            b.records("staff_study_comments").add(c);
            return Backend.ok("评论成功");
        });
    }

    // ---- machine rooms, devices, patrols, QR codes, repair history ----

    private static boolean contains(JsonObject o, String field, String part) {
        return part.isEmpty() || str(o, field).contains(part);
    }

    private static JsonObject repairRow(JsonObject o) {
        JsonObject row = pick(o, "taker_name", "work_time", "device_key");
        row.add("work_img", o.has("work_img") ? o.get("work_img") : new JsonArray());
        return row;
    }

    private static void machineRoomRoutes(Backend b) {
        // status 1: the machine rooms (a plain array); status 2: the devices (records)
        b.route("/app-wgb/engineer/DeviceRoom/listPage", r -> {
            if (b.caller(r) == null) return Backend.expired();
            List<JsonObject> rows = new ArrayList<>();
            if (r.param("status").equals("1")) {
                for (JsonObject o : b.where("staff_rooms", "id", null)) {
                    if (contains(o, "name", r.param("roomName"))) rows.add(pick(o, "id", "name", "place", "check", "roomKey"));
                }
                return Backend.ok(Backend.page(rows, r));
            }
            for (JsonObject o : b.where("staff_devices", "id", null)) {
                if (contains(o, "name", r.param("infoName"))) rows.add(pick(o, "id", "name", "place", "state", "deviceKey"));
            }
            return Backend.ok(records(rows, r));
        });
        b.route("/app-wgb/qrcode/pc/scanlogin", r -> {
            if (b.caller(r) == null) return Backend.expired();
            String code = r.param("qrcode");
            JsonObject room = b.find("staff_rooms", "roomKey", code);
            if (room != null) {
                JsonObject result = pick(room, "id", "deptName", "projectName", "name", "place", "phone");
                JsonArray devices = new JsonArray();
                for (JsonObject d : b.where("staff_devices", "roomKey", code)) devices.add(pick(d, "code", "name", "id", "state"));
                result.add("deviceInfoList", devices);
                return Backend.ok(result);
            }
            if (code.startsWith("pc_login")) {
                JsonObject o = Backend.ok("");
                o.addProperty("message", "电脑端登录成功");
                return o;
            }
            return Backend.fail("500", "二维码已失效，请刷新后重新扫描");
        });
        b.route("/app-wgb/engineer/DeviceRoomPatrol/listPage", r -> {
            if (b.caller(r) == null) return Backend.expired();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : b.where("staff_patrols", "roomKey", r.param("roomKey"))) {
                if (r.param("state").equals("1") || str(p, "state").equals("2")) rows.add(0, pick(p, "id", "createTime", "state", "userName", "orderState"));
            }
            return Backend.ok(records(rows, r));
        });
        b.route("/app-wgb/engineer/DeviceRoomPatrol/getPatrolInfo", r -> {
            if (b.caller(r) == null) return Backend.expired();
            JsonObject p = b.find("staff_patrols", "id", r.param("id"));
            if (p == null) return Backend.fail("500", "记录不存在");
            JsonObject room = b.find("staff_rooms", "roomKey", str(p, "roomKey"));
            JsonObject result = pick(p, "imageList", "userName", "mobile", "createTime", "orderState", "state", "deviceName", "audio", "content");
            for (String f : new String[]{"deptName", "projectName", "name", "place", "phone"}) result.addProperty(f, str(room, f));
            return Backend.ok(result);
        });
        b.route("/app-wgb/engineer/DeviceRoomPatrol/add", r -> {
            JsonObject me = b.caller(r);
            if (me == null) return Backend.expired();
            JsonObject room = b.find("staff_rooms", "id", r.param("roomId"));
            if (room == null) return Backend.fail("500", "机房不存在");
            JsonObject device = b.find("staff_devices", "id", r.param("deviceId"));
            JsonObject p = new JsonObject();
            p.addProperty("id", String.valueOf(b.records("staff_patrols").size() + 1));
            p.addProperty("roomKey", str(room, "roomKey"));
            p.addProperty("createTime", now("yyyy-MM-dd HH:mm:ss"));
            p.addProperty("state", r.param("state"));
            p.addProperty("userName", staffName(me));
            p.addProperty("mobile", str(me, "mobile"));
            p.addProperty("orderState", r.param("state").equals("2") ? "1" : "");
            p.addProperty("deviceName", device == null ? "" : str(device, "name"));
            p.addProperty("audio", r.param("audio"));
            p.addProperty("content", r.param("content"));
            p.addProperty("imageList", r.param("imageList").isEmpty() ? "[]" : r.param("imageList"));
            b.records("staff_patrols").add(p);
            return Backend.ok("添加成功");
        });
        b.route("/app-wgb/engineer/DeviceRoomPatrol/getInfo", r -> {
            if (b.caller(r) == null) return Backend.expired();
            JsonObject d = b.find("staff_devices", "id", r.param("id"));
            if (d == null) return Backend.fail("500", "设备不存在");
            JsonObject room = b.find("staff_rooms", "roomKey", str(d, "roomKey"));
            JsonObject result = pick(d, "name", "model", "projectName", "manufaComp", "mintedTime", "useTime", "maintenStartTime", "maintenEndTime");
            result.addProperty("number", str(d, "code"));
            result.addProperty("roomName", str(room, "name"));
            JsonArray orders = new JsonArray();
            for (JsonObject o : b.where("staff_workorders", "device_key", str(d, "deviceKey"))) {
                orders.add(pick(o, "id", "location", "taker_name", "apply_type", "content", "order_state", "create_time", "project_name"));
            }
            result.add("list", orders);
            return Backend.ok(result);
        });
        b.route("/app-wgb/engineer/device/baseInfo", r -> {
            if (b.caller(r) == null) return Backend.expired();
            JsonObject d = b.find("staff_devices", "deviceKey", r.param("deviceKey"));
            if (d == null) return Backend.ok(new JsonObject());
            JsonObject result = pick(d, "install_address", "code", "use_years");
            result.addProperty("use_time", str(d, "useTime"));
            return Backend.ok(result);
        });
        b.route("/app-wgb/engineer/device/check/repairOrder", r -> {
            if (b.caller(r) == null) return Backend.expired();
            JsonObject result = new JsonObject();
            result.addProperty("exist", false);
            for (JsonObject o : b.where("staff_workorders", "device_key", r.param("deviceKey"))) {
                if (str(o, "order_state").equals("3")) {
                    result.addProperty("exist", true);
                    result.addProperty("id", str(o, "id"));
                }
            }
            return Backend.ok(result);
        });
        b.route("/app-wgb/engineer/device/repairList", r -> {
            if (b.caller(r) == null) return Backend.expired();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : b.where("staff_workorders", "device_key", r.param("deviceKey"))) {
                if (Integer.parseInt(str(o, "order_state")) >= 4) rows.add(repairRow(o));
            }
            return Backend.ok(list(rows, r));
        });
        b.route("/app-wgb/engineer/device/repair/dynamic", r -> {
            if (b.caller(r) == null) return Backend.expired();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : b.where("staff_workorders", "id", null)) {
                JsonObject d = b.find("staff_devices", "deviceKey", str(o, "device_key"));
                if (d != null && Integer.parseInt(str(o, "order_state")) >= 4 && contains(d, "name", r.param("deviceName"))) rows.add(repairRow(o));
            }
            return Backend.ok(list(rows, r));
        });
    }

    // ---- contracts, rental assets, health reports, property-fee payments ----

    private static boolean assetsOfType(JsonObject a, String type) {
        boolean lease = a.get("is_lease").getAsBoolean();
        boolean rent = a.get("is_rent").getAsBoolean();
        return type.equals("1") ? lease && !rent : type.equals("2") ? lease && rent : !lease;
    }

    private static JsonArray titled(String... pairs) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < pairs.length; i += 2) {
            JsonObject o = new JsonObject();
            o.addProperty("title", pairs[i]);
            o.addProperty("value", pairs[i + 1]);
            out.add(o);
        }
        return out;
    }

    private static String qrBase64(String text) throws WriterException, IOException {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < m.getWidth(); x++) {
            for (int y = 0; y < m.getHeight(); y++) img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    private static void moreRoutes(Backend b) {
        b.route("/app-wgb/customers/contract/listApp/listPage", r -> {
            if (b.caller(r) == null) return Backend.expired();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : b.where("staff_contracts", "id", null)) {
                if (!r.param("status").equals("1") || str(c, "longDays").equals("即将到期")) {
                    rows.add(pick(c, "id", "title", "contractNo", "contractStatus", "endTime", "longDays"));
                }
            }
            return Backend.ok(records(rows, r));
        });
        b.route("/app-wgb/customers/contract/getById", r -> {
            if (b.caller(r) == null) return Backend.expired();
            JsonObject c = b.find("staff_contracts", "id", r.param("id"));
            return c == null ? Backend.fail("500", "合同不存在") : Backend.ok(pick(c, "information", "signUp"));
        });
        b.route("/app-wgb/assets/list", r -> {
            if (b.caller(r) == null) return Backend.expired();
            List<JsonObject> rows = new ArrayList<>();
            int[] num = new int[4];
            for (JsonObject a : b.where("staff_assets", "id", null)) {
                if (!contains(a, "assets_location", r.param("name"))) continue;
                for (int t = 1; t <= 3; t++) if (assetsOfType(a, String.valueOf(t))) num[t]++;
                if (assetsOfType(a, r.param("type"))) {
                    rows.add(pick(a, "id", "assets_location", "lessee_time", "assets_type", "purpose", "assets_source"));
                }
            }
            JsonObject count = new JsonObject();
            count.addProperty("noRentNum", String.valueOf(num[1]));
            count.addProperty("hasRentNum", String.valueOf(num[2]));
            count.addProperty("noLeaseNum", String.valueOf(num[3]));
            JsonObject result = list(rows, r);
            result.add("countNum", count);
            return Backend.ok(result);
        });
        b.route("/app-wgb/assets/detail", r -> {
            if (b.caller(r) == null) return Backend.expired();
            JsonObject a = b.find("staff_assets", "id", r.param("id"));
            if (a == null) return Backend.fail("500", "资产不存在");
            JsonObject result = new JsonObject();
            result.add("assetsInfo", pick(a, "id", "staff_name", "is_lease", "is_rent"));
            result.add("baseInfoList", titled("座落", str(a, "assets_location"), "资产类型", str(a, "assets_type"),
                    "用途", str(a, "purpose"), "资产来源", str(a, "assets_source")));
            result.add("rentInfoList", titled("入住时间", str(a, "lessee_time")));
            result.add("rentList", a.getAsJsonArray("rentList"));
            return Backend.ok(result);
        });
        b.route("/app-wgb/assets/checkin", r -> {
            if (b.caller(r) == null) return Backend.expired();
            JsonObject a = b.find("staff_assets", "id", r.param("id"));
            if (a == null || a.get("is_lease").getAsBoolean()) return Backend.fail("500", "该资产已登记入住");
            a.addProperty("is_lease", true);
            a.addProperty("lessee_time", now("yyyy-MM-dd"));
            return Backend.ok("登记成功");
        });
        b.route("/app-wgb/assets/rent", r -> {
            JsonObject me = b.caller(r);
            if (me == null) return Backend.expired();
            JsonObject a = b.find("staff_assets", "id", r.param("id"));
            if (a == null || !a.get("is_lease").getAsBoolean()) return Backend.fail("500", "未出租的资产不能收租");
            JsonObject rent = new JsonObject();
            rent.addProperty("start_date", r.param("startDate"));
            rent.addProperty("stop_date", r.param("stopDate"));
            rent.addProperty("staff_name", staffName(me));
            rent.addProperty("create_time", now("yyyy-MM-dd HH:mm:ss"));
            rent.addProperty("rent_amount", r.param("rentAmount"));
            a.getAsJsonArray("rentList").add(rent);
            a.addProperty("is_rent", true);
            return Backend.ok("收租成功");
        });
        b.route("/app-wgb/user/info", r -> {
            JsonObject me = b.caller(r);
            if (me == null) return Backend.expired();
            JsonObject staff = b.find("staff_colleagues", "id", staffId(me));
            JsonObject site = b.find("staff_attendance_sites", "projectId", staff == null ? "" : str(staff, "projectId"));
            JsonObject result = new JsonObject();
            result.addProperty("staffName", staffName(me));
            result.addProperty("realName", staffName(me));
            result.addProperty("logo", str(me, "logo"));
            result.addProperty("mobile", str(me, "mobile"));
            result.addProperty("compName", str(me, "compName"));
            result.addProperty("staffDeptName", staff == null ? "" : str(staff, "deptName"));
            result.addProperty("staffDeptId", staff == null ? "" : str(staff, "deptId"));
            result.addProperty("positionName", staff == null ? "" : str(staff, "positionName"));
            result.addProperty("projectId", staff == null ? "" : str(staff, "projectId"));
            result.addProperty("projectName", site == null ? str(me, "projectName") : str(site, "name"));
            // the staff "my" tab reads the same reply (MainMyPresenter)
            result.addProperty("staffCode", staffId(me));
            result.addProperty("afr", me.has("afr") ? str(me, "afr") : "0");
            result.addProperty("integralBalance", me.has("integralBalance") ? str(me, "integralBalance") : "0");
            result.addProperty("imObjectId", str(me, "imObjectId"));
            result.addProperty("staffDeptHeader", me.has("staffDeptHeader") ? str(me, "staffDeptHeader") : "0");
            result.addProperty("hasPower", me.has("hasPower") && me.get("hasPower").getAsBoolean());
            return Backend.ok(result);
        });
        b.route("/backend/HealthReport/selectRisk", r -> {
            if (b.caller(r) == null) return Backend.expired();
            JsonObject result = new JsonObject();
            result.addProperty("highRiskCity", "高风险地区：无\n中风险地区：无");
            return Backend.ok(result);
        });
        b.route("/backend/HealthReport/add", r -> {
            JsonObject me = b.caller(r);
            if (me == null) return Backend.expired();
            JsonObject staff = b.find("staff_colleagues", "id", staffId(me));
            String day = now("yyyy-MM-dd");
            for (JsonObject h : b.where("staff_health_reports", "staffId", staffId(me))) {
                if (str(h, "reportTime").equals(day)) return Backend.fail("500", "今日已提交健康打卡");
            }
            JsonObject h = b.add("staff_health_reports", r);
            h.addProperty("staffId", staffId(me));
            h.addProperty("projectId", staff == null ? "" : str(staff, "projectId"));
            h.addProperty("reportTime", day);
            h.addProperty("minuteTime", now("HH:mm"));
            h.addProperty("heSituation", r.param("healthySituation").equals("1") ? "健康" : "异常");
            h.addProperty("infoName", str(me, "projectName"));
            return Backend.ok("健康打卡提交成功");
        });
        b.route("/backend/HealthReport/getListNumber", r -> {
            if (b.caller(r) == null) return Backend.expired();
            int[] n = healthCounts(b, r.param("projectId"), r.param("reportTime"));
            JsonObject result = new JsonObject();
            result.addProperty("normalNumber", String.valueOf(n[1]));
            result.addProperty("abnormalNumber", String.valueOf(n[2]));
            result.addProperty("notSubmittedNumber", String.valueOf(n[3]));
            return Backend.ok(result);
        });
        b.route("/backend/HealthReport/listPage", r -> {
            if (b.caller(r) == null) return Backend.expired();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject staff : b.where("staff_colleagues", "projectId", r.param("projectId"))) {
                JsonObject h = report(b, str(staff, "id"), r.param("reportTime"));
                String situation = h == null ? "3" : str(h, "healthySituation");
                if (!situation.equals(r.param("healthySituation"))) continue;
                JsonObject row = h == null ? new JsonObject() : pick(h, "id", "temperatureToday", "healthySituation", "heSituation", "infoName", "minuteTime");
                if (h == null) {
                    for (String f : new String[]{"id", "temperatureToday", "heSituation", "infoName", "minuteTime"}) row.addProperty(f, "");
                    row.addProperty("healthySituation", "3");
                }
                row.addProperty("staffName", str(staff, "name"));
                row.addProperty("deptName", str(staff, "deptName"));
                row.addProperty("logo", str(staff, "logo"));
                rows.add(row);
            }
            return Backend.ok(records(rows, r));
        });
        b.route("/backend/HealthReport/detail", r -> {
            if (b.caller(r) == null) return Backend.expired();
            JsonObject h = b.find("staff_health_reports", "id", r.param("id"));
            return h == null ? Backend.fail("500", "记录不存在") : Backend.ok(h);
        });
        b.route("/app-wgb/cruise/base/community/authorityList", r -> {
            if (b.caller(r) == null) return Backend.expired();
            return Backend.ok(b.records("cruise_communities"));
        });
        b.route("/app-wgb/PropertyPayment/getPayPage", r -> {
            if (b.caller(r) == null) return Backend.expired();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : b.where("staff_payments", "projectId", r.param("projectId"))) {
                if ((r.param("status").isEmpty() || str(p, "status").equals(r.param("status")))
                        && (contains(p, "houseName", r.param("title")) || contains(p, "ownerName", r.param("title")))) {
                    rows.add(pick(p, "id", "ownerName", "occupancyTime", "houseName", "status"));
                }
            }
            return Backend.ok(records(rows, r));
        });
        b.route("/app-wgb/PropertyPayment/getPayInfo", r -> {
            if (b.caller(r) == null) return Backend.expired();
            JsonObject p = b.find("staff_payments", "id", r.param("id"));
            if (p == null) return Backend.fail("500", "账单不存在");
            double total = 0;
            for (JsonElement e : p.getAsJsonArray("list")) total += e.getAsJsonObject().get("money").getAsDouble();
            JsonObject result = pick(p, "list", "paymentUnit", "ownerName", "houseName", "remark", "status");
            result.addProperty("total", total);
            return Backend.ok(result);
        });
        // payment is billing: the QR code names the bill, the bill stays unpaid
        b.route("/app-wgb/PropertyPayment/toPay", r -> {
            if (b.caller(r) == null) return Backend.expired();
            if (b.find("staff_payments", "id", r.param("id")) == null) return Backend.fail("500", "账单不存在");
            JsonObject result = new JsonObject();
            result.addProperty("imgCode", qrBase64("pay://bill/" + r.param("id") + "?payWay=" + r.param("payWay")));
            return Backend.ok(result);
        });
    }

    private static JsonObject report(Backend b, String staffId, String day) {
        for (JsonObject h : b.where("staff_health_reports", "staffId", staffId)) {
            if (str(h, "reportTime").equals(day)) return h;
        }
        return null;
    }

    /** [_, normal, abnormal, not submitted] among the project's staff on the day. */
    private static int[] healthCounts(Backend b, String projectId, String day) {
        int[] n = new int[4];
        for (JsonObject staff : b.where("staff_colleagues", "projectId", projectId)) {
            JsonObject h = report(b, str(staff, "id"), day);
            n[h == null ? 3 : str(h, "healthySituation").equals("1") ? 1 : 2]++;
        }
        return n;
    }

    // ---- the old work-order statistics dashboard ----

    private static JsonObject box(String left, String right, String unit, int num) {
        JsonObject o = new JsonObject();
        o.addProperty("left", left);
        o.addProperty("right", right);
        o.addProperty("unit", unit);
        o.addProperty("num", String.valueOf(num));
        return o;
    }

    private static void oldDashboardRoutes(Backend b) {
        b.route("/app-wgb/index/data/box", r -> {
            if (b.caller(r) == null) return Backend.expired();
            int[] n = new int[7];
            for (JsonObject o : b.where("staff_workorders", "id", null)) n[Integer.parseInt(str(o, "order_state"))]++;
            JsonArray result = new JsonArray();
            result.add(box("工单", "全部", "单", b.records("staff_workorders").size()));
            result.add(box("工单", "待接单", "单", n[1] + n[2]));
            result.add(box("工单", "处理中", "单", n[3]));
            result.add(box("工单", "已完成", "单", n[4] + n[5]));
            result.add(box("机房", "巡查", "次", b.records("staff_patrols").size()));
            result.add(box("合同", "即将到期", "份", b.where("staff_contracts", "longDays", "即将到期").size()));
            return Backend.ok(result);
        });
        // counts by source and state, and the six months up to the newest order
        b.route("/app-wgb/index/data/survey", r -> {
            if (b.caller(r) == null) return Backend.expired();
            List<JsonObject> orders = b.where("staff_workorders", "id", null);
            int[] source = new int[3];
            int open = 0;
            String newest = "";
            for (JsonObject o : orders) {
                source[str(o, "apply_type").equals("2") ? 2 : 1]++;
                if (Integer.parseInt(str(o, "order_state")) <= 3) open++;
                if (str(o, "create_time").compareTo(newest) > 0) newest = str(o, "create_time");
            }
            JsonArray months = new JsonArray(), done = new JsonArray(), notDone = new JsonArray(), rate = new JsonArray();
            java.time.YearMonth last = java.time.YearMonth.parse(newest.isEmpty() ? now("yyyy-MM") : newest.substring(0, 7));
            for (int i = 5; i >= 0; i--) {
                String month = last.minusMonths(i).toString();
                int d = 0, u = 0;
                for (JsonObject o : orders) {
                    if (!str(o, "create_time").startsWith(month)) continue;
                    if (Integer.parseInt(str(o, "order_state")) >= 4) d++; else u++;
                }
                months.add(month.substring(5) + "月");
                done.add(String.valueOf(d));
                notDone.add(String.valueOf(u));
                rate.add(d + u == 0 ? "0" : String.valueOf(d * 100 / (d + u)));
            }
            JsonObject src = new JsonObject();
            src.addProperty("_1", String.valueOf(source[1]));
            src.addProperty("_2", String.valueOf(source[2]));
            JsonObject charts = new JsonObject();
            charts.add("alreadyHandleCounts", done);
            charts.add("noHandleCounts", notDone);
            charts.add("completePros", rate);
            charts.add("last6Months", months);
            JsonObject result = new JsonObject();
            result.add("workOrderSourceEcharts", src);
            result.addProperty("noHandleOrderCount", String.valueOf(open));
            result.addProperty("alreadyHandleOrderCount", String.valueOf(orders.size() - open));
            result.add("workOrderEcharts", charts);
            return Backend.ok(result);
        });
        // the sign state follows the day's punches: none "{}", clocked in state 1, clocked out state 2
        b.route("/app-wgb/cruise/sign/query", r -> {
            JsonObject me = b.caller(r);
            if (me == null) return Backend.expired();
            List<JsonObject> today = myDay(b, me, now("yyyy-MM-dd"));
            if (today.isEmpty()) return Backend.ok(new JsonObject());
            JsonObject last = today.get(today.size() - 1);
            JsonObject location = new JsonObject();
            location.addProperty("id", str(last, "projectId"));
            JsonObject project = b.find("cruise_communities", "id", str(last, "projectId"));
            location.addProperty("district", project == null ? "" : str(project, "district"));
            location.addProperty("name", str(last, "checkProjectName"));
            JsonObject result = new JsonObject();
            result.addProperty("state", str(last, "checkType").equals("OffDuty") ? "2" : "1");
            result.add("location", location);
            return Backend.ok(result);
        });
    }
}
