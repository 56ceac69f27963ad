package com.belvovio.propro.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The backend stand-in's endpoints for one part of the app. */
final class OfficeRoutes {

    private OfficeRoutes() {
    }

    static void register(Backend b) {
        approveRoutes(b);
        cruiseRoutes(b);
        inspectRoutes(b);
        upkeepRoutes(b);
        workOrderRoutes(b);
        meetingRoutes(b);
        patrolRoutes(b);
        jobRecordRoutes(b);
        deviceRoutes(b);
        dailyLogRoutes(b);
        workReportRoutes(b);
    }

    // ---- approvals ----

    private static String staffIdOf(JsonObject me) {
        return me.has("staffId") ? me.get("staffId").getAsString() : me.get("id").getAsString();
    }

    private static String staffNameOf(JsonObject me) {
        return me.has("staffName") ? me.get("staffName").getAsString() : me.get("nick_name").getAsString();
    }

    private static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    /** The fields of o named, as a new object (a list row). */
    private static JsonObject pick(JsonObject o, String... fields) {
        JsonObject out = new JsonObject();
        for (String f : fields) {
            if (o.has(f)) out.add(f, o.get(f));
        }
        return out;
    }

    private static JsonObject listOf(List<JsonObject> rows, Backend.Request r) {
        JsonObject result = new JsonObject();
        result.add("list", Backend.page(rows, r));
        return result;
    }

    /** Date filters as "yyyy-MM-dd", compared with the record's day as they come. */
    private static boolean inDates(JsonObject o, String field, Backend.Request r) {
        String day = str(o, field);
        day = day.length() >= 10 ? day.substring(0, 10) : day;
        String start = r.param("startDate");
        String stop = r.param("stopDate");
        return (start.isEmpty() || day.compareTo(start) >= 0) && (stop.isEmpty() || day.compareTo(stop) <= 0);
    }

    private static boolean all(String filter) {
        return filter.isEmpty() || filter.equals("0") || filter.equals("-1");
    }

    private static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date());
    }

    private static void approveRoutes(Backend b) {
        b.route("/app-wgb/customers/rovalProcess/getRed", r -> {
            JsonObject me = b.caller(r);
            if (me == null) return Backend.expired();
            String id = staffIdOf(me);
            boolean news = false;
            boolean check = false;
            for (JsonElement e : b.records("approve_processes")) {
                JsonObject p = e.getAsJsonObject();
                news |= str(p, "staffId").equals(id) && p.get("news").getAsBoolean();
                check |= str(p, "approverId").equals(id) && str(p, "state").equals("审批中");
            }
            JsonObject result = new JsonObject();
            result.addProperty("me", news);
            result.addProperty("check", check);
            return Backend.ok(result);
        });
        b.route("/app-wgb/customers/rovalProcess/getList", r -> {
            if (b.caller(r) == null) return Backend.expired();
            Map<String, JsonArray> groups = new LinkedHashMap<>();
            for (JsonElement e : b.records("approve_forms")) {
                JsonObject f = e.getAsJsonObject();
                groups.computeIfAbsent(str(f, "typeName"), k -> new JsonArray()).add(pick(f, "formName", "id", "icon"));
            }
            JsonArray result = new JsonArray();
            for (Map.Entry<String, JsonArray> g : groups.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("typeName", g.getKey());
                o.add("list", g.getValue());
                result.add(o);
            }
            return Backend.ok(result);
        });
        b.route("/app-wgb/customers/rovalForm/getFormById", r -> {
            JsonObject me = b.caller(r);
            if (me == null) return Backend.expired();
            JsonObject f = b.find("approve_forms", "id", r.param("id"));
            if (f == null) return Backend.fail("500", "表单不存在");
            JsonObject result = pick(f, "tableSchema", "list", "typeName", "title");
            result.addProperty("img", str(me, "logo"));
            result.addProperty("staffName", staffNameOf(me));
            return Backend.ok(result);
        });
        b.route("/app-wgb/customers/rovalProcess/add", r -> {
            JsonObject me = b.caller(r);
            if (me == null) return Backend.expired();
            JsonObject f = b.find("approve_forms", "id", r.param("fromId"));
            if (f == null) return Backend.fail("500", "表单不存在");
            JsonObject approver = f.getAsJsonArray("list").get(0).getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject();
            JsonObject p = b.add("approve_processes", r);
            p.addProperty("formId", str(f, "id"));
            p.addProperty("formName", str(f, "formName"));
            p.addProperty("staffId", staffIdOf(me));
            p.addProperty("staffName", staffNameOf(me));
            p.addProperty("img", str(me, "logo"));
            p.addProperty("title", str(f, "title"));
            p.addProperty("state", "审批中");
            p.addProperty("news", false);
            p.addProperty("approverId", str(approver, "id"));
            p.addProperty("approverName", str(approver, "name"));
            p.addProperty("stepId", str(p, "id") + "1");
            JsonArray copy = new JsonArray();
            for (JsonElement step : f.getAsJsonArray("list")) {
                if (str(step.getAsJsonObject(), "stepName").equals("抄送人")) {
                    for (JsonElement c : step.getAsJsonObject().getAsJsonArray("list")) copy.add(str(c.getAsJsonObject(), "id"));
                }
            }
            for (String s : r.param("staffIds").split(",")) {
                if (!s.isEmpty()) copy.add(s);
            }
            p.add("copyIds", copy);
            p.addProperty("opinion", "");
            p.addProperty("autograph", "");
            p.addProperty("time", "");
            return Backend.ok(p.get("id"));
        });
        b.route("/app-wgb/customers/rovalProcess/getUsetSelfCount", r -> {
            JsonObject me = b.caller(r);
            if (me == null) return Backend.expired();
            JsonObject result = new JsonObject();
            result.addProperty("stayCount", mine(b, me, "0").size());
            result.addProperty("endCount", mine(b, me, "1").size());
            result.addProperty("makeCount", mine(b, me, "2").size());
            return Backend.ok(result);
        });
        b.route("/app-wgb/customers/rovalProcess/getUsetSelfPage", r -> {
            JsonObject me = b.caller(r);
            if (me == null) return Backend.expired();
            List<JsonObject> rows = mine(b, me, r.param("status"));
            JsonObject result = new JsonObject();
            if (r.param("status").equals("0")) {
                JsonArray news = new JsonArray();
                JsonArray others = new JsonArray();
                for (JsonObject p : rows) (p.get("news").getAsBoolean() ? news : others).add(approvalRow(p));
                result.add("readList", news);
                result.add("unreadList", others);
            } else {
                result.add("records", approvalRows(Backend.page(rows, r)));
            }
            return Backend.ok(result);
        });
        b.route("/app-wgb/customers/rovalProcess/getApproveCount", r -> {
            JsonObject me = b.caller(r);
            if (me == null) return Backend.expired();
            JsonObject result = new JsonObject();
            result.addProperty("stayCount", toApprove(b, me, true).size());
            result.addProperty("endCount", toApprove(b, me, false).size());
            return Backend.ok(result);
        });
        b.route("/app-wgb/customers/rovalProcess/getApproveList", r -> {
            JsonObject me = b.caller(r);
            if (me == null) return Backend.expired();
            JsonArray result = new JsonArray();
            for (JsonObject p : toApprove(b, me, true)) {
                JsonObject row = approvalRow(p);
                row.addProperty("checkType", "1");
                row.addProperty("stepId", str(p, "stepId"));
                result.add(row);
            }
            return Backend.ok(result);
        });
        b.route("/app-wgb/customers/rovalProcess/getApprovePage", r -> {
            JsonObject me = b.caller(r);
            if (me == null) return Backend.expired();
            JsonObject result = new JsonObject();
            result.add("records", approvalRows(Backend.page(toApprove(b, me, false), r)));
            return Backend.ok(result);
        });
        b.route("/app-wgb/customers/rovalProcess/getApproveInfo", r -> {
            JsonObject me = b.caller(r);
            if (me == null) return Backend.expired();
            JsonObject p = b.find("approve_processes", "id", r.param("processId"));
            if (p == null) return Backend.fail("500", "审批不存在");
            if (str(p, "staffId").equals(staffIdOf(me))) p.addProperty("news", false);
            JsonArray flow = new JsonArray();
            JsonObject start = new JsonObject();
            start.addProperty("autograph", "");
            start.addProperty("img", str(p, "img"));
            start.addProperty("name", str(p, "staffName"));
            start.addProperty("opinion", "");
            start.addProperty("state", "发起申请");
            start.addProperty("time", "");
            start.addProperty("title", "发起人");
            start.add("list", new JsonArray());
            flow.add(start);
            JsonObject step = new JsonObject();
            step.addProperty("autograph", str(p, "autograph"));
            step.addProperty("img", "");
            step.addProperty("name", str(p, "approverName"));
            step.addProperty("opinion", str(p, "opinion"));
            String state = str(p, "state");
            step.addProperty("state", state.equals("审批通过") ? "已同意" : state.equals("已驳回") ? "已拒绝" : state);
            step.addProperty("time", str(p, "time"));
            step.addProperty("title", "审批人");
            step.add("list", new JsonArray());
            flow.add(step);
            JsonObject copy = new JsonObject();
            JsonArray people = new JsonArray();
            for (JsonElement id : p.getAsJsonArray("copyIds")) {
                JsonObject person = new JsonObject();
                person.addProperty("name", staffName(b, id.getAsString()));
                person.addProperty("img", "");
                people.add(person);
            }
            for (String f : new String[]{"autograph", "img", "opinion", "state", "time"}) copy.addProperty(f, "");
            copy.addProperty("name", "抄送人");
            copy.addProperty("title", "抄送人");
            copy.add("list", people);
            flow.add(copy);
            JsonObject result = pick(p, "tableSchema", "stepId", "title", "img", "staffName", "state");
            result.add("list", flow);
            return Backend.ok(result);
        });
        b.route("/app-wgb/customers/rovalProcess/submit", r -> {
            JsonObject me = b.caller(r);
            if (me == null) return Backend.expired();
            JsonObject p = b.find("approve_processes", "id", r.param("processId"));
            if (p == null || !str(p, "stepId").equals(r.param("stepId"))) return Backend.fail("500", "审批步骤不存在");
            p.addProperty("state", r.param("status").equals("1") ? "审批通过" : "已驳回");
            p.addProperty("opinion", r.param("opinion"));
            p.addProperty("autograph", r.param("autograph"));
            p.addProperty("time", now());
            p.addProperty("news", true);
            return Backend.ok(null);
        });
        b.route("/app-wgb/upload/file", r -> {
            if (b.caller(r) == null) return Backend.expired();
            String body = new String(r.body, java.nio.charset.StandardCharsets.ISO_8859_1);
            return Backend.ok("http://files.example/upload/" + Backend.uploadName(body, Math.max(0, body.indexOf("filename=\""))));
        });
        b.route("/app-wgb/upload/form/multiple", r -> {
            if (b.caller(r) == null) return Backend.expired();
            JsonArray urls = new JsonArray();
            String body = new String(r.body, java.nio.charset.StandardCharsets.ISO_8859_1);
            for (int i = body.indexOf("filename=\""); i >= 0; i = body.indexOf("filename=\"", i + 1)) {
                urls.add("http://files.example/upload/" + Backend.uploadName(body, i));
            }
            return Backend.ok(urls);
        });
    }

    private static String staffName(Backend b, String id) {
        for (JsonElement d : b.records("cruise_staff")) {
            for (JsonElement e : d.getAsJsonObject().getAsJsonArray("staffList")) {
                if (str(e.getAsJsonObject(), "id").equals(id)) return str(e.getAsJsonObject(), "name");
            }
        }
        return id;
    }

    /** My requests: in progress ("0"), ended ("1") or copied to me ("2"). */
    private static List<JsonObject> mine(Backend b, JsonObject me, String status) {
        String id = staffIdOf(me);
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : b.records("approve_processes")) {
            JsonObject p = e.getAsJsonObject();
            boolean own = str(p, "staffId").equals(id);
            boolean going = str(p, "state").equals("审批中");
            if (status.equals("0") ? own && going : status.equals("1") ? own && !going : p.getAsJsonArray("copyIds").contains(new JsonPrimitive(id))) {
                out.add(p);
            }
        }
        return out;
    }

    /** Requests waiting for my approval (pending) or already approved by me. */
    private static List<JsonObject> toApprove(Backend b, JsonObject me, boolean pending) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : b.where("approve_processes", "approverId", staffIdOf(me))) {
            if (str(p, "state").equals("审批中") == pending) out.add(p);
        }
        return out;
    }

    private static JsonObject approvalRow(JsonObject p) {
        return pick(p, "id", "formName", "state");
    }

    private static JsonArray approvalRows(JsonArray page) {
        JsonArray out = new JsonArray();
        for (JsonElement e : page) out.add(approvalRow(e.getAsJsonObject()));
        return out;
    }

    // ---- cruise patrols ----

    private static void cruiseRoutes(Backend b) {
        b.route("/app-wgb/cruise/base/community/list", r -> {
            if (b.caller(r) == null) return Backend.expired();
            return Backend.ok(b.records("cruise_communities"));
        });
        b.route("/app-wgb/cruise/base/property/tree", r -> {
            if (b.caller(r) == null) return Backend.expired();
            JsonArray result = new JsonArray();
            for (JsonObject n : b.where("cruise_property", "communityId", r.param("communityId"))) {
                if (str(n, "communityId").equals(r.param("communityId"))
                        && str(n, "type").equals(r.param("type")) && (r.param("type").equals("1") || str(n, "value").equals(r.param("value")))) {
                    result.add(pick(n, "code", "name"));
                }
            }
            return Backend.ok(result);
        });
        b.route("/app-wgb/cruise/matter/function", r -> {
            if (b.caller(r) == null) return Backend.expired();
            return Backend.ok(b.records("cruise_functions"));
        });
        b.route("/app-wgb/cruise/matter/detail", r -> {
            if (b.caller(r) == null) return Backend.expired();
            JsonObject m = matter(b, r.param("id"));
            if (m == null) return Backend.fail("500", "事项不存在");
            JsonObject result = m.deepCopy();
            result.addProperty("code", str(m, "matter_code"));
            return Backend.ok(result);
        });
        b.route("/app-wgb/cruise/matter/standard/list1", r -> {
            if (b.caller(r) == null) return Backend.expired();
            JsonArray result = new JsonArray();
            for (JsonElement e : b.records("cruise_functions")) result.add(pick(e.getAsJsonObject(), "id", "pname", "name"));
            return Backend.ok(result);
        });
        b.route("/app-wgb/cruise/matter/standard/list2", r -> {
            if (b.caller(r) == null) return Backend.expired();
            JsonArray result = new JsonArray();
            JsonObject g = b.find("cruise_functions", "id", r.param("id"));
            if (g != null) {
                for (JsonElement e : g.getAsJsonArray("functionList")) result.add(pick(e.getAsJsonObject(), "id", "matter_name"));
            }
            return Backend.ok(result);
        });
        b.route("/app-wgb/cruise/matter/deptStaff", r -> {
            if (b.caller(r) == null) return Backend.expired();
            return Backend.ok(b.records("cruise_staff"));
        });
        b.route("/app-wgb/cruise/matter/staffList", r -> {
            if (b.caller(r) == null) return Backend.expired();
            JsonArray result = new JsonArray();
            for (JsonElement e : b.records("cruise_staff")) {
                for (JsonElement s : e.getAsJsonObject().getAsJsonArray("staffList")) {
                    JsonObject row = s.getAsJsonObject().deepCopy();
                    row.addProperty("dept_name", str(e.getAsJsonObject(), "dept_name"));
                    result.add(row);
                }
            }
            return Backend.ok(result);
        });
        b.route("/app-wgb/middle/qiniu/uptoken", r -> {
            JsonObject o = new JsonObject();
            if (b.caller(r) == null) {
                o.addProperty("success", false);
                o.addProperty("message", "登录已过期，请重新登录");
                return o;
            }
            JsonObject result = new JsonObject();
            String policy = "{\"scope\":\"propro\",\"deadline\":4102444800}";
            result.addProperty("upToken", "ak:sign:" + java.util.Base64.getUrlEncoder().encodeToString(policy.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
            result.addProperty("bucketDomain", "http://files.example");
            o.addProperty("success", true);
            o.addProperty("message", "操作成功");
            o.add("result", result);
            return o;
        });
        b.route("/app-wgb/cruise/task/build", r -> {
            JsonObject me = b.caller(r);
            if (me == null) return Backend.expired();
            JsonObject m = matter(b, r.param("matterId"));
            JsonObject c = b.find("cruise_communities", "id", r.param("projectId"));
            if (m == null || c == null) return Backend.fail("500", "项目或事项不存在");
            JsonObject t = b.add("cruise_tasks", r);
            String id = str(t, "id");
            t.addProperty("detail_id", id);
            t.addProperty("staff_id", r.param("staffId"));
            t.addProperty("create_by", staffIdOf(me));
            t.addProperty("function_id", "");
            t.add("community", pick(c, "id", "name", "province", "city", "district"));
            t.addProperty("location_name", r.param("locationName"));
            t.addProperty("matter_id", str(m, "id"));
            t.addProperty("matter_name", str(m, "matter_name"));
            t.addProperty("matter_code", str(m, "matter_code"));
            t.addProperty("matter_type", str(m, "matter_type"));
            t.addProperty("matter_type_text", str(m, "matter_type").equals("2") ? "设备巡查" : "日常巡查");
            t.addProperty("task_category", "2");
            t.addProperty("task_category_text", "指派任务");
            t.addProperty("task_title", str(m, "matter_name"));
            t.addProperty("task_start", now());
            t.addProperty("task_stop", now());
            t.addProperty("create_time", now());
            boolean normal = r.param("normalState").equals("1");
            t.addProperty("normal_state", r.param("normalState"));
            t.addProperty("normal_state_text", normal ? "正常" : "问题");
            t.addProperty("task_state", normal ? "3" : "4");
            t.addProperty("object_code", "");
            t.addProperty("code", "XH" + id);
            t.addProperty("handled", normal);
            JsonArray detail = new JsonArray();
            detail.add(record(id, "1", "发起", normal ? "3" : "4", r.param("remark"), staffNameOf(me), JsonParser.parseString(r.param("imgList")).getAsJsonArray()));
            t.add("detaiList", detail);
            for (JsonElement s : JsonParser.parseString(r.param("readStaffIds")).getAsJsonArray()) {
                JsonObject read = pick(t, "create_time", "normal_state", "normal_state_text", "task_state", "location_name", "task_title");
                read.addProperty("id", String.valueOf(b.records("cruise_reads").size() + 1));
                read.addProperty("staff_id", s.getAsString());
                read.addProperty("task_id", id);
                read.addProperty("is_read", "0");
                read.addProperty("community_name", str(c, "name"));
                b.records("cruise_reads").add(read);
            }
            return Backend.ok(null);
        });
        b.route("/app-wgb/cruise/task/pool/systemList", r -> {
            if (b.caller(r) == null) return Backend.expired();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : b.where("cruise_pool", "handle_state", r.param("handleState"))) {
                if ((all(r.param("matterType")) || str(t, "matter_type").equals(r.param("matterType")))
                        && str(t, "task_title").contains(r.param("keywords").trim()) && inDates(t, "create_time", r)) {
                    rows.add(t);
                }
            }
            rows.sort((x, y) -> str(x, "create_time").compareTo(str(y, "create_time")) * (r.param("timeSort").equals("2") ? -1 : 1));
            return Backend.ok(listOf(rows, r));
        });
        b.route("/app-wgb/cruise/task/pool/systemFetch", r -> {
            JsonObject me = b.caller(r);
            if (me == null) return Backend.expired();
            for (String id : r.param("ids").split(",")) {
                JsonObject p = b.find("cruise_pool", "id", id);
                if (p == null || !str(p, "handle_state").equals("1")) return Backend.fail("500", "任务已被领取");
            }
            for (String id : r.param("ids").split(",")) {
                JsonObject p = b.find("cruise_pool", "id", id);
                p.addProperty("handle_state", "2");
                JsonObject m = matter(b, str(p, "matter_id"));
                JsonObject t = new JsonObject();
                String tid = String.valueOf(100 + b.records("cruise_tasks").size());
                t.addProperty("id", tid);
                t.addProperty("detail_id", tid);
                t.addProperty("staff_id", staffIdOf(me));
                t.addProperty("create_by", "");
                t.add("community", new JsonObject());
                for (String f : new String[]{"location_name", "matter_id", "matter_name", "task_title", "create_time", "matter_type"}) t.add(f, p.get(f));
                t.addProperty("matter_code", m == null ? "" : str(m, "matter_code"));
                t.addProperty("matter_type_text", str(p, "matter_type").equals("2") ? "设备巡查" : "日常巡查");
                t.addProperty("task_category", "1");
                t.addProperty("task_category_text", "系统任务");
                t.addProperty("task_start", str(p, "create_time"));
                t.addProperty("task_stop", str(p, "stop_time"));
                t.addProperty("normal_state", "1");
                t.addProperty("normal_state_text", "正常");
                t.addProperty("task_state", "1");
                t.addProperty("object_code", "");
                t.addProperty("code", "RW" + id);
                t.addProperty("handled", false);
                t.add("detaiList", new JsonArray());
                b.records("cruise_tasks").add(t);
            }
            return Backend.ok(null);
        });
        b.route("/app-wgb/cruise/task/pool/systemAssign", r -> {
            if (b.caller(r) == null) return Backend.expired();
            for (String id : r.param("ids").split(",")) {
                JsonObject p = b.find("cruise_pool", "id", id);
                if (p == null || !str(p, "handle_state").equals("1")) return Backend.fail("500", "任务已被领取");
            }
            for (String id : r.param("ids").split(",")) {
                JsonObject p = b.find("cruise_pool", "id", id);
                p.addProperty("handle_state", "2");
                p.addProperty("assign_staff_id", r.param("staffId"));
            }
            return Backend.ok(null);
        });
        b.route("/app-wgb/cruise/task/xunhang/list", r -> {
            JsonObject me = b.caller(r);
            if (me == null) return Backend.expired();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : b.where("cruise_tasks", "staff_id", staffIdOf(me))) {
                if (!t.get("handled").getAsBoolean() && (all(r.param("taskCategory")) || str(t, "task_category").equals(r.param("taskCategory")))
                        && (all(r.param("matterType")) || str(t, "matter_type").equals(r.param("matterType")))
                        && str(t, "task_title").contains(r.param("keywords").trim()) && inDates(t, "create_time", r)) {
                    rows.add(taskRow(t));
                }
            }
            return Backend.ok(listOf(rows, r));
        });
        b.route("/app-wgb/cruise/task/xunhang/detail", r -> {
            if (b.caller(r) == null) return Backend.expired();
            JsonObject t = b.find("cruise_tasks", "detail_id", r.param("detailId"));
            return t == null ? Backend.fail("500", "任务不存在") : Backend.ok(taskDetail(t));
        });
        b.route("/app-wgb/cruise/task/xunhang/submit", r -> {
            JsonObject me = b.caller(r);
            if (me == null) return Backend.expired();
            JsonObject t = b.find("cruise_tasks", "detail_id", r.param("detailId"));
            if (t == null) return Backend.fail("500", "任务不存在");
            boolean assign = r.param("handleResult").equals("5");
            t.addProperty("handled", !assign);
            if (assign) t.addProperty("staff_id", r.param("assignStaffId"));
            t.addProperty("task_state", assign ? "1" : "3");
            t.addProperty("item_list", r.param("itemList"));
            t.getAsJsonArray("detaiList").add(record(str(t, "id") + "-" + t.getAsJsonArray("detaiList").size(), "2", assign ? "指派" : "处理",
                    str(t, "task_state"), r.param("remark"), staffNameOf(me), JsonParser.parseString(r.param("imgList")).getAsJsonArray()));
            return Backend.ok(null);
        });
        b.route("/app-wgb/cruise/device/xuncha/itemList", r -> {
            if (b.caller(r) == null) return Backend.expired();
            JsonArray devices = new JsonArray();
            for (JsonObject d : b.where("cruise_devices", "object_code", r.param("objectCode"))) devices.add(pick(d, "device_name", "device_code", "itemList"));
            JsonObject result = new JsonObject();
            result.add("deviceList", devices);
            return Backend.ok(result);
        });
        b.route("/app-wgb/cruise/device/baoyang/itemList", r -> {
            if (b.caller(r) == null) return Backend.expired();
            JsonObject d = b.find("cruise_devices", "object_code", r.param("objectCode"));
            return d == null ? Backend.fail("500", "设备不存在") : Backend.ok(pick(d, "id", "device_name", "device_code", "itemList"));
        });
        b.route("/app-wgb/cruise/task/read/list", r -> {
            JsonObject me = b.caller(r);
            if (me == null) return Backend.expired();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : b.where("cruise_reads", "staff_id", staffIdOf(me))) {
                if (r.param("isRead").equals("-1") || r.param("isRead").isEmpty() || str(o, "is_read").equals(r.param("isRead"))) rows.add(o);
            }
            return Backend.ok(listOf(rows, r));
        });
        b.route("/app-wgb/cruise/task/read/submit", r -> {
            if (b.caller(r) == null) return Backend.expired();
            JsonObject o = b.find("cruise_reads", "id", r.param("id"));
            if (o == null) return Backend.fail("500", "记录不存在");
            o.addProperty("is_read", "1");
            return Backend.ok(null);
        });
        b.route("/app-wgb/cruise/task/xunhang/myList", r -> {
            JsonObject me = b.caller(r);
            if (me == null) return Backend.expired();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : b.records("cruise_tasks")) {
                JsonObject t = e.getAsJsonObject();
                boolean mineToo = str(t, "create_by").equals(staffIdOf(me)) || str(t, "staff_id").equals(staffIdOf(me)) && t.get("handled").getAsBoolean();
                if (mineToo && (all(r.param("projectId")) || str(t, "projectId").equals(r.param("projectId")))
                        && (all(r.param("functionTypeId")) || str(t, "matter_id").equals(r.param("functionTypeId")))
                        && (all(r.param("taskState")) || str(t, "task_state").equals(r.param("taskState")))
                        && (all(r.param("matterType")) || str(t, "matter_type").equals(r.param("matterType")))
                        && str(t, "task_title").contains(r.param("keyword").trim()) && inDates(t, "create_time", r)) {
                    rows.add(taskRow(t));
                }
            }
            return Backend.ok(listOf(rows, r));
        });
        b.route("/app-wgb/cruise/task/supervise/list", r -> {
            JsonObject me = b.caller(r);
            if (me == null) return Backend.expired();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : b.records("cruise_tasks")) {
                JsonObject t = e.getAsJsonObject();
                boolean follow = str(t, "create_by").equals(staffIdOf(me)) || str(t, "staff_id").equals(staffIdOf(me)) && t.get("handled").getAsBoolean();
                if (follow && !t.has("recalled") && (all(r.param("taskCategory")) || str(t, "task_category").equals(r.param("taskCategory")))
                        && (all(r.param("matterType")) || str(t, "matter_type").equals(r.param("matterType"))) && inDates(t, "create_time", r)) {
                    rows.add(taskRow(t));
                }
            }
            return Backend.ok(listOf(rows, r));
        });
        b.route("/app-wgb/cruise/task/supervise/detail", r -> {
            if (b.caller(r) == null) return Backend.expired();
            JsonObject t = b.find("cruise_tasks", "id", r.param("taskId"));
            return t == null ? Backend.fail("500", "任务不存在") : Backend.ok(taskDetail(t));
        });
        b.route("/app-wgb/cruise/task/supervise/recall", r -> {
            JsonObject me = b.caller(r);
            if (me == null) return Backend.expired();
            JsonObject t = b.find("cruise_tasks", "id", r.param("taskId"));
            if (t == null || !str(t, "create_by").equals(staffIdOf(me))) return Backend.fail("500", "只能撤回自己发起的任务");
            t.addProperty("recalled", true);
            return Backend.ok(null);
        });
        b.route("/app-wgb/cruise/dynamic/new/list", r -> dynamicList(b, r, "new"));
        b.route("/app-wgb/cruise/dynamic/follow/list", r -> dynamicList(b, r, "follow"));
        b.route("/app-wgb/cruise/dynamic/record/list", r -> dynamicList(b, r, "record"));
        b.route("/app-wgb/cruise/dynamic/follow", r -> {
            JsonObject me = b.caller(r);
            if (me == null) return Backend.expired();
            JsonObject o = new JsonObject();
            JsonObject f = followOf(b, staffIdOf(me), r.param("staffId"));
            boolean followed = f == null;
            if (f != null) {
                b.records("cruise_follows").remove(f);
            } else {
                f = new JsonObject();
                f.addProperty("id", String.valueOf(b.records("cruise_follows").size() + 1));
                f.addProperty("staff_id", staffIdOf(me));
                f.addProperty("follow_id", r.param("staffId"));
                b.records("cruise_follows").add(f);
            }
            o.addProperty("success", true);
            o.addProperty("message", followed ? "关注成功" : "已取消关注");
            return o;
        });
        b.route("/app-wgb/cruise/dynamic/check/query", r -> {
            if (b.caller(r) == null) return Backend.expired();
            JsonObject d = b.find("cruise_dynamic", "task_id", r.param("taskId"));
            if (d == null) return Backend.fail("500", "任务不存在");
            return Backend.ok(pick(d, "levelList"));
        });
        b.route("/app-wgb/cruise/dynamic/check", r -> {
            JsonObject me = b.caller(r);
            if (me == null) return Backend.expired();
            JsonObject d = b.find("cruise_dynamic", "task_id", r.param("taskId"));
            JsonObject level = null;
            if (d != null) {
                for (JsonElement e : d.getAsJsonArray("levelList")) {
                    if (str(e.getAsJsonObject(), "level_id").equals(r.param("level"))) level = e.getAsJsonObject();
                }
            }
            JsonObject o = new JsonObject();
            if (level == null || !str(level, "check_state").equals("0")) {
                o.addProperty("success", false);
                o.addProperty("code", "500");
                o.addProperty("message", "该级别不能检查");
                return o;
            }
            level.addProperty("check_state", r.param("result"));
            level.addProperty("check_staff", staffNameOf(me));
            level.addProperty("check_remark", r.param("remark"));
            level.addProperty("check_time", now());
            o.addProperty("success", true);
            o.addProperty("code", "200");
            o.addProperty("message", "检查成功");
            return o;
        });
        b.route("/app-wgb/cruise/device/log/list", r -> {
            if (b.caller(r) == null) return Backend.expired();
            JsonObject d = b.find("cruise_dynamic", "task_id", r.param("taskId"));
            return Backend.ok(d == null ? new JsonArray() : d.getAsJsonArray("deviceLog"));
        });
    }

    private static JsonObject matter(Backend b, String id) {
        for (JsonElement g : b.records("cruise_functions")) {
            for (JsonElement m : g.getAsJsonObject().getAsJsonArray("functionList")) {
                if (str(m.getAsJsonObject(), "id").equals(id)) return m.getAsJsonObject();
            }
        }
        return null;
    }

    /** One handling record of a task (detaiList). */
    private static JsonObject record(String id, String type, String typeText, String state, String remark, String staffName, JsonArray imgs) {
        JsonObject d = new JsonObject();
        d.addProperty("id", id);
        d.addProperty("detail_type", type);
        d.addProperty("detail_type_text", typeText);
        d.addProperty("is_handle", "1");
        d.addProperty("is_handle_text", "已处理");
        d.addProperty("task_state", state);
        d.addProperty("task_state_text", state.equals("3") ? "已整改" : state.equals("4") ? "未整改" : "待处理");
        d.addProperty("check_result", "");
        d.addProperty("check_result_text", "");
        d.addProperty("remark", remark);
        d.addProperty("create_time", now());
        d.addProperty("staff_name", staffName);
        d.add("img_list", imgs);
        return d;
    }

    /** A task as the lists show it (task_id is its id). */
    private static JsonObject taskRow(JsonObject t) {
        JsonObject row = t.deepCopy();
        row.addProperty("task_id", str(t, "id"));
        return row;
    }

    private static JsonObject taskDetail(JsonObject t) {
        JsonObject result = pick(t, "location_name", "task_title", "matter_name", "matter_code", "matter_type_text", "matter_type", "object_code", "detaiList");
        result.addProperty("task_id", str(t, "id"));
        return result;
    }

    private static JsonObject followOf(Backend b, String staffId, String followId) {
        for (JsonObject f : b.where("cruise_follows", "staff_id", staffId)) {
            if (str(f, "follow_id").equals(followId)) return f;
        }
        return null;
    }

    /** The patrol feed: everything ("new"), the people I follow ("follow") or my department's records ("record"). */
    private static Object dynamicList(Backend b, Backend.Request r, String kind) {
        JsonObject me = b.caller(r);
        if (me == null) return Backend.expired();
        String id = staffIdOf(me);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : b.records("cruise_dynamic")) {
            JsonObject d = e.getAsJsonObject();
            boolean followed = followOf(b, id, str(d, "create_by")) != null;
            if ((all(r.param("projectId")) || str(d, "projectId").equals(r.param("projectId")))
                    && (all(r.param("functionId")) || str(d, "function_id").equals(r.param("functionId")))
                    && inDates(d, "create_time", r) && (!kind.equals("follow") || followed)) {
                JsonObject row = d.deepCopy();
                row.remove("levelList");
                row.remove("deviceLog");
                row.addProperty("is_followed", followed ? "1" : "0");
                rows.add(row);
            }
        }
        return Backend.ok(listOf(rows, r));
    }

    // ---- device archives and upkeep ----

    private static void inspectRoutes(Backend b) {
        b.route("/app-wgb/archives/device/param/system/list", r -> {
            if (b.caller(r) == null) return Backend.expired();
            JsonArray result = new JsonArray();
            for (JsonElement e : b.records("device_systems")) result.add(pick(e.getAsJsonObject(), "id", "name"));
            return Backend.ok(result);
        });
        b.route("/app-wgb/archives/device/param/device/list", r -> {
            if (b.caller(r) == null) return Backend.expired();
            JsonObject s = b.find("device_systems", "id", r.param("systemId"));
            return Backend.ok(s == null ? new JsonArray() : s.getAsJsonArray("devices"));
        });
        b.route("/app-wgb/archives/device/list", r -> {
            if (b.caller(r) == null) return Backend.expired();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : b.records("device_archives")) {
                JsonObject d = e.getAsJsonObject();
                if ((all(r.param("projectId")) || str(d, "projectId").equals(r.param("projectId")))
                        && (all(r.param("systemId")) || str(d, "systemId").equals(r.param("systemId")))
                        && (all(r.param("deviceId")) || str(d, "deviceId").equals(r.param("deviceId")))
                        && str(d, "code").contains(r.param("deviceCode"))) {
                    rows.add(d);
                }
            }
            return Backend.ok(Backend.page(rows, r));
        });
    }

    private static void upkeepRoutes(Backend b) {
        b.route("/app-wgb/maintain/task/cycleList", r -> {
            if (b.caller(r) == null) return Backend.expired();
            return Backend.ok(b.records("upkeep_cycles"));
        });
        b.route("/app-wgb/maintain/task/poolList", r -> upkeepList(b, r, "pool"));
        b.route("/app-wgb/maintain/task/myList", r -> upkeepList(b, r, "my"));
        b.route("/app-wgb/maintain/task/historyList", r -> upkeepList(b, r, "history"));
        b.route("/app-wgb/maintain/task/poolTake", r -> {
            JsonObject me = b.caller(r);
            if (me == null) return Backend.expired();
            for (String id : r.param("ids").split(",")) {
                JsonObject t = b.find("upkeep_tasks", "id", id);
                if (t == null || !str(t, "task_state").equals("0")) return Backend.fail("500", "任务已被领取");
            }
            for (String id : r.param("ids").split(",")) {
                JsonObject t = b.find("upkeep_tasks", "id", id);
                t.addProperty("staff_id", staffIdOf(me));
                t.addProperty("task_state", "1");
                t.addProperty("task_state_text", "保养中");
            }
            return Backend.ok(null);
        });
        b.route("/app-wgb/maintain/task/detail", r -> {
            if (b.caller(r) == null) return Backend.expired();
            JsonObject t = b.find("upkeep_tasks", "id", r.param("id"));
            if (t == null) return Backend.fail("500", "任务不存在");
            return Backend.ok(pick(t, "id", "task_name", "device_code", "device_serial", "itemList"));
        });
        b.route("/app-wgb/maintain/task/submit", r -> {
            JsonObject me = b.caller(r);
            if (me == null) return Backend.expired();
            JsonObject t = b.find("upkeep_tasks", "id", r.param("id"));
            if (t == null || !str(t, "staff_id").equals(staffIdOf(me))) return Backend.fail("500", "任务不存在");
            JsonArray values = new JsonArray();
            for (JsonElement e : JsonParser.parseString(r.param("valueArray")).getAsJsonArray()) {
                JsonObject v = e.getAsJsonObject();
                for (JsonElement i : t.getAsJsonArray("itemList")) {
                    if (str(i.getAsJsonObject(), "id").equals(str(v, "id"))) v.addProperty("matter_name", str(i.getAsJsonObject(), "matter_name"));
                }
                values.add(v);
            }
            JsonObject detail = new JsonObject();
            detail.addProperty("help_man", r.param("helpMan"));
            detail.addProperty("create_name", staffNameOf(me));
            detail.addProperty("create_time", now());
            detail.addProperty("remark", r.param("remark"));
            detail.addProperty("staff_name", staffNameOf(me));
            detail.addProperty("task_state_text", "已完成");
            JsonArray details = new JsonArray();
            details.add(detail);
            t.add("valueArray", values);
            t.add("detailList", details);
            t.addProperty("before_img", r.param("beforeImg"));
            t.addProperty("after_img", r.param("afterImg"));
            t.addProperty("task_state", "2");
            t.addProperty("task_state_text", "已完成");
            return Backend.ok(null);
        });
        b.route("/app-wgb/maintain/task/historyDetail", r -> {
            if (b.caller(r) == null) return Backend.expired();
            JsonObject t = b.find("upkeep_tasks", "id", r.param("id"));
            if (t == null || !t.has("valueArray")) return Backend.fail("500", "记录不存在");
            return Backend.ok(pick(t, "valueArray", "detailList", "before_img", "after_img"));
        });
    }

    /** Upkeep tasks: the pool (unclaimed), mine (claimed, not done) or the records (taskState 0 = all). */
    private static Object upkeepList(Backend b, Backend.Request r, String kind) {
        JsonObject me = b.caller(r);
        if (me == null) return Backend.expired();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : b.records("upkeep_tasks")) {
            JsonObject t = e.getAsJsonObject();
            String state = str(t, "task_state");
            boolean in = kind.equals("pool") ? state.equals("0")
                    : kind.equals("my") ? state.equals("1") && str(t, "staff_id").equals(staffIdOf(me))
                    : !state.equals("0") && (all(r.param("projectId")) || str(t, "projectId").equals(r.param("projectId")))
                    && (all(r.param("taskState")) || state.equals(r.param("taskState")));
            if (in && (kind.equals("history") || all(r.param("cycleId")) || str(t, "cycle_id").equals(r.param("cycleId")))
                    && inDates(t, "start_date", r) && (str(t, "task_name") + str(t, "device_name")).contains(r.param("keyword").trim())) {
                JsonObject row = t.deepCopy();
                row.remove("itemList");
                rows.add(row);
            }
        }
        return Backend.ok(listOf(rows, r));
    }

    // ---- work orders, service records ----

    /** The old API's reply: {"success":true,"message":…,"result":…}. */
    private static JsonObject okOld(Object result) {
        JsonObject o = Backend.ok(result);
        o.remove("code");
        o.addProperty("success", true);
        return o;
    }

    private static JsonObject failOld(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("message", message);
        return o;
    }

    private static List<JsonObject> options(Backend b, String kind, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : b.where("work_order_options", "kind", kind)) {
            if (field == null || str(o, field).equals(value)) out.add(o);
        }
        return out;
    }

    private static JsonArray array(List<JsonObject> rows, String... fields) {
        JsonArray out = new JsonArray();
        for (JsonObject o : rows) out.add(fields.length == 0 ? o : pick(o, fields));
        return out;
    }

    private static void step(JsonObject order, String operator, String type, String remark, String imgs) {
        JsonObject d = new JsonObject();
        d.addProperty("operator_name", operator);
        d.addProperty("create_time", now());
        d.addProperty("handle_time", now());
        d.addProperty("remark", remark);
        d.addProperty("detail_type_text", type);
        d.addProperty("img_list", imgs);
        if (!order.has("detailList")) order.add("detailList", new JsonArray());
        order.getAsJsonArray("detailList").add(d);
    }

    private static final String[] ORDER_STATES = {"", "待处理", "预约等待", "处理中", "待评价", "已完成", "已取消"};

    private static void state(JsonObject order, int state) {
        order.addProperty("order_state", String.valueOf(state));
        order.addProperty("order_state_text", ORDER_STATES[state]);
    }

    private static void workOrderRoutes(Backend b) {
        b.route("/app-wgb/workOrder/dept/list", r -> {
            if (b.caller(r) == null) return Backend.expired();
            return Backend.ok(array(options(b, "dept", "projectId", r.param("projectId")), "id", "name"));
        });
        b.route("/app-wgb/workOrder/channel", r -> {
            if (b.caller(r) == null) return Backend.expired();
            return Backend.ok(array(options(b, "channel", null, null), "id", "channel_name"));
        });
        b.route("/app-wgb/workOrder/category", r -> {
            if (b.caller(r) == null) return Backend.expired();
            return Backend.ok(array(options(b, "category", "parent", r.param("code")), "id", "code", "category_name"));
        });
        // internal repair (ReparisInternal, token, reads code) and the inspection's repair order (no token, reads success)
        b.route("/app-wgb/workOrder/add", r -> {
            JsonObject me = b.caller(r);
            if (me == null && !r.header("token").isEmpty()) return Backend.expired();
            JsonObject o = b.add("work_orders", r);
            String name = me == null ? "" : staffNameOf(me);
            JsonObject community = b.find("cruise_communities", "id", r.param("projectId"));
            JsonObject dept = b.find("work_order_options", "id", r.param("departId"));
            JsonObject channel = null;
            for (JsonObject c : options(b, "channel", "id", r.param("sourceChannel"))) channel = c;
            o.addProperty("order_code", "WO" + System.currentTimeMillis());
            o.addProperty("project_name", community == null ? "" : str(community, "name"));
            o.addProperty("dept_name", dept == null ? "" : str(dept, "name"));
            o.addProperty("apply_type", r.param("type"));
            o.addProperty("apply_type_text", "内部报修");
            o.addProperty("contact_name", name);
            o.addProperty("contact_mobile", r.param("mobile"));
            o.addProperty("operator_name", name);
            o.addProperty("channel_name", channel == null ? "" : str(channel, "channel_name"));
            o.addProperty("category_text", "");
            o.addProperty("priority", "2");
            o.addProperty("taker_id", "");
            o.addProperty("taker_name", "");
            o.addProperty("create_time", r.param("orderTime").isEmpty() ? now() : r.param("orderTime"));
            o.addProperty("finish_time", "");
            o.addProperty("img_list", r.param("imageList"));
            state(o, 1);
            step(o, name, "创建", "发起工单", "");
            JsonObject reply = Backend.ok(o.get("id"));
            reply.addProperty("success", true);
            return reply;
        });
        // follow-up list of the department head: orders not finished yet, of the work orders that
        // /app-wgb/workOrder/detail and assign read (StaffHomeRoutes)
        b.route("/app-wgb/workOrder/superviseList", r -> {
            if (b.caller(r) == null) return Backend.expired();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : b.where("staff_workorders", "id", null)) {
                JsonObject row = o.deepCopy();
                row.addProperty("house_location", str(o, "location"));
                if (Integer.parseInt(str(o, "order_state")) <= 3) rows.add(row);
            }
            return Backend.ok(listOf(rows, r));
        });
        b.route("/app-wgb/gongdan/list", r -> {
            if (b.caller(r) == null) return Backend.expired();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : b.where("work_orders", "id", null)) {
                // the picked place comes as "区/社区[/楼[/单元[/层[/室]]]]", each level matched against the order's address under
                // its project's district and name; a floor and a room show in the address only as the room's number (1栋1单元101)
                JsonObject c = b.find("cruise_communities", "id", str(o, "projectId"));
                String where = c == null ? str(o, "location") : str(c, "district") + "/" + str(c, "name") + "/" + str(o, "location");
                if ((all(r.param("projectId")) || str(o, "projectId").equals(r.param("projectId")))
                        && (all(r.param("orderState")) || str(o, "order_state").equals(r.param("orderState")))
                        && java.util.Arrays.stream(r.param("location").split("/")).allMatch(l -> where.contains(l.replaceAll("[层室]$", ""))) && str(o, "order_code").contains(r.param("orderCode"))
                        && str(o, "contact_name").contains(r.param("contactName")) && str(o, "contact_mobile").contains(r.param("contactMobile"))
                        && str(o, "content").contains(r.param("content"))
                        && (all(r.param("sourceChannel")) || str(o, "sourceChannel").equals(r.param("sourceChannel"))) && inDates(o, "create_time", r)) {
                    rows.add(o);
                }
            }
            return Backend.ok(listOf(rows, r));
        });
        b.route("/app-wgb/gongdan/view", r -> {
            if (b.caller(r) == null) return Backend.expired();
            JsonObject o = b.find("work_orders", "id", r.param("id"));
            return o == null ? Backend.fail("500", "工单不存在") : Backend.ok(o);
        });
        b.route("/app-wgb/gongdan/reminder", r -> orderAction(b, r, 0, "催单", "催单"));
        b.route("/app-wgb/gongdan/cancel", r -> orderAction(b, r, 6, "关闭", r.param("remark")));
        b.route("/app-wgb/gongdan/evaluate", r -> orderAction(b, r, 5, "评价", r.param("score") + "分 " + r.param("content")));
        b.route("/app-wgb/gongdan/finish", r -> orderAction(b, r, 4, "完成", r.param("remark")));
        b.route("/app-wgb/gongdan/distribute", r -> {
            JsonObject taker = b.find("staff_colleagues", "id", r.param("staffId"));
            JsonObject o = b.find("work_orders", "id", r.param("id"));
            if (o != null && taker != null) {
                o.addProperty("taker_id", str(taker, "id"));
                o.addProperty("taker_name", str(taker, "name"));
            }
            return orderAction(b, r, 3, "派单", r.param("remark"));
        });

        // my service records (old API): stateType 1 waiting, 2 in process, 3 finished
        b.route("/workOrder/api/workOrderList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : b.where("service_records", "userId", r.param("userId"))) {
                if (str(o, "stateType").equals(r.param("stateType"))) rows.add(o);
            }
            return okOld(Backend.page(rows, r));
        });
        b.route("/workOrder/api/workOrderEvaluate", r -> {
            JsonObject o = b.find("service_records", "id", r.param("id"));
            if (o == null) return failOld("工单不存在");
            o.addProperty("evaluate_status", "1");
            o.addProperty("evaluate_time", now());
            o.addProperty("evaluate_content", r.param("content"));
            o.addProperty("evaluate_score", r.param("score"));
            return okOld(null);
        });
        b.route("/workOrder/api/viewEvaluate", r -> {
            JsonObject o = b.find("service_records", "id", r.param("id"));
            if (o == null) return failOld("工单不存在");
            return okOld(pick(o, "evaluate_time", "evaluate_content", "evaluate_score"));
        });
    }

    /** A dispatch action on a work order: a new state (0 keeps it) and a step in its history. */
    private static Object orderAction(Backend b, Backend.Request r, int newState, String type, String remark) {
        JsonObject me = b.caller(r);
        if (me == null) return Backend.expired();
        JsonObject o = b.find("work_orders", "id", r.param("id"));
        if (o == null) return Backend.fail("500", "工单不存在");
        if (newState > 0) state(o, newState);
        if (newState == 4) o.addProperty("finish_time", now());
        step(o, staffNameOf(me), type, remark, r.param("imgList"));
        return Backend.ok(null);
    }

    // ---- meeting rooms ----

    private static String day(int offset) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.DATE, offset);
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** The bookings; a seed record's "day" (days from today) becomes its reserveTime. */
    private static List<JsonObject> applies(Backend b) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : b.records("meeting_applies")) {
            JsonObject a = e.getAsJsonObject();
            if (!a.has("reserveTime")) a.addProperty("reserveTime", day(a.get("day").getAsInt()));
            out.add(a);
        }
        return out;
    }

    /** 0 to come, 1 starting within the hour, 2 going on, 3 over. */
    private static String meetingStatus(JsonObject a) {
        String time = str(a, "meetingTime");
        String start = str(a, "reserveTime") + " " + time.substring(0, 5);
        String end = str(a, "reserveTime") + " " + time.substring(6, 11);
        String now = now();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.HOUR, 1);
        String soon = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(c.getTime());
        return end.compareTo(now) < 0 ? "3" : start.compareTo(now) <= 0 ? "2" : start.compareTo(soon) <= 0 ? "1" : "0";
    }

    private static JsonObject meetingRow(Backend b, JsonObject a) {
        JsonObject room = b.find("meeting_rooms", "id", str(a, "meetingId"));
        JsonObject row = pick(a, "meetingTheme", "reserveTime", "meetingTime", "scheduledStatus", "prepareStatus");
        row.addProperty("applyId", str(a, "id"));
        row.addProperty("meetingName", room == null ? "" : str(room, "meetingName"));
        row.addProperty("meetingStatus", meetingStatus(a));
        return row;
    }

    private static JsonObject meetingRows(Backend b, List<JsonObject> applies, Backend.Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : applies) {
            JsonObject row = meetingRow(b, a);
            if (str(row, "meetingName").contains(r.param("meetingName"))) rows.add(row);
        }
        JsonObject result = new JsonObject();
        result.add("records", Backend.page(rows, r));
        return result;
    }

    /** The attendees of a booking: staffName/uname and sid for each of its memberIds. */
    private static JsonArray members(Backend b, JsonObject a) {
        JsonArray out = new JsonArray();
        for (String id : str(a, "memberIds").split(",")) {
            if (id.isEmpty()) continue;
            JsonObject s = b.find("staff_colleagues", "id", id);
            JsonObject m = new JsonObject();
            m.addProperty("sid", id);
            m.addProperty("staffName", s == null ? id : str(s, "name"));
            m.addProperty("uname", s == null ? id : str(s, "name"));
            out.add(m);
        }
        return out;
    }

    /** The room's bookings on a day (refused ones left out), as the time grid reads them. */
    private static JsonArray bookings(Backend b, String roomId, String date) {
        JsonArray out = new JsonArray();
        for (JsonObject a : applies(b)) {
            if (str(a, "meetingId").equals(roomId) && str(a, "reserveTime").equals(date) && !str(a, "scheduledStatus").equals("2")) {
                JsonObject o = pick(a, "meetingTime", "staffId", "meetingTheme");
                o.addProperty("applyId", str(a, "id"));
                o.add("list", members(b, a));
                out.add(o);
            }
        }
        return out;
    }

    private static JsonObject meetingDetail(Backend b, JsonObject a) {
        JsonObject room = b.find("meeting_rooms", "id", str(a, "meetingId"));
        JsonObject d = pick(room, "meetingImg", "meetingName", "capacity", "longitude", "latitude", "location");
        for (String f : new String[]{"meetingTime", "staffId", "meetingTheme", "reserveTime", "meetingDescribe", "remarks", "mobile", "meetingPeople", "meetingId"}) {
            d.addProperty(f, str(a, f));
        }
        d.addProperty("userName", str(a, "contactName"));
        d.addProperty("staffName", str(a, "contactName"));
        d.add("list", members(b, a));
        d.add("lists", bookings(b, str(a, "meetingId"), str(a, "reserveTime")));
        return d;
    }

    private static Object withApply(Backend b, Backend.Request r, java.util.function.Function<JsonObject, Object> f) {
        if (b.caller(r) == null) return Backend.expired();
        for (JsonObject a : applies(b)) {
            if (str(a, "id").equals(r.param("id"))) return f.apply(a);
        }
        return Backend.fail("500", "会议预定不存在");
    }

    private static void meetingRoutes(Backend b) {
        String m = "/app-wgb/customers/meetingApply/";
        b.route(m + "getTime", r -> {
            if (b.caller(r) == null) return Backend.expired();
            String[] weeks = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
            JsonArray days = new JsonArray();
            for (int i = 0; i < 7; i++) {
                java.util.Calendar c = java.util.Calendar.getInstance();
                c.add(java.util.Calendar.DATE, i);
                JsonObject d = new JsonObject();
                d.addProperty("date", day(i));
                d.addProperty("week", weeks[c.get(java.util.Calendar.DAY_OF_WEEK) - 1]);
                days.add(d);
            }
            return Backend.ok(days);
        });
        b.route(m + "list/listPage", r -> {
            if (b.caller(r) == null) return Backend.expired();
            List<JsonObject> rooms = new ArrayList<>();
            for (JsonObject room : b.where("meeting_rooms", "id", null)) {
                if (str(room, "meetingName").contains(r.param("meetingName"))) {
                    JsonObject o = pick(room, "id", "meetingName", "capacity");
                    o.add("list", bookings(b, str(room, "id"), r.param("reserveTime")));
                    rooms.add(o);
                }
            }
            JsonObject result = new JsonObject();
            result.add("records", Backend.page(rooms, r));
            return Backend.ok(result);
        });
        b.route(m + "detail", r -> {
            if (b.caller(r) == null) return Backend.expired();
            JsonObject room = b.find("meeting_rooms", "id", r.param("id"));
            if (room == null) return Backend.fail("500", "会议室不存在");
            JsonObject d = room.deepCopy();
            d.addProperty("reserveTime", r.param("reserveTime"));
            d.add("list", bookings(b, str(room, "id"), r.param("reserveTime")));
            return Backend.ok(d);
        });
        b.route(m + "add", r -> {
            JsonObject me = b.caller(r);
            if (me == null) return Backend.expired();
            JsonObject a = b.add("meeting_applies", r);
            if (str(a, "staffId").isEmpty()) a.addProperty("staffId", staffIdOf(me));
            a.addProperty("scheduledStatus", "0");
            a.addProperty("prepareStatus", "0");
            return Backend.ok(a.get("id"));
        });
        b.route(m + "update", r -> withApply(b, r, a -> {
            for (Map.Entry<String, String> p : r.params.entrySet()) {
                if (!p.getKey().equals("id")) a.addProperty(p.getKey(), p.getValue());
            }
            return Backend.ok(null);
        }));
        b.route(m + "delete", r -> withApply(b, r, a -> {
            b.remove("meeting_applies", str(a, "id"));
            return Backend.ok(null);
        }));
        b.route(m + "getCurrentPeople", r -> {
            JsonObject me = b.caller(r);
            if (me == null) return Backend.expired();
            int approve = 0;
            int prepare = 0;
            for (JsonObject a : applies(b)) {
                if (str(a, "scheduledStatus").equals("0")) approve++;
                if (str(a, "scheduledStatus").equals("1") && str(a, "prepareStatus").equals("0")) prepare++;
            }
            JsonObject result = new JsonObject();
            result.addProperty("result", me.has("staffId"));
            result.addProperty("notApprovedCount", String.valueOf(approve));
            result.addProperty("notPreparedCount", String.valueOf(prepare));
            return Backend.ok(result);
        });
        b.route(m + "getRed", r -> {
            if (b.caller(r) == null) return Backend.expired();
            boolean approval = false;
            for (JsonObject a : applies(b)) approval |= str(a, "scheduledStatus").equals("0");
            JsonObject result = new JsonObject();
            result.addProperty("approval", approval);
            result.addProperty("me", false);
            return Backend.ok(result);
        });
        b.route(m + "participateByUser", r -> {
            if (b.caller(r) == null) return Backend.expired();
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject a : applies(b)) {
                if (("," + str(a, "memberIds") + ",").contains("," + r.param("staffCode") + ",")) mine.add(a);
            }
            return Backend.ok(meetingRows(b, mine, r));
        });
        b.route(m + "listPageByUser", r -> {
            if (b.caller(r) == null) return Backend.expired();
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject a : applies(b)) {
                if (str(a, "staffId").equals(r.param("staffId"))) mine.add(a);
            }
            return Backend.ok(meetingRows(b, mine, r));
        });
        for (String one : new String[]{"participateByOne", "selectOneByUser", "approvalListByOne", "prepareListByOne"}) {
            b.route(m + one, r -> withApply(b, r, a -> Backend.ok(meetingDetail(b, a))));
        }
        // the approval list's statuses come as "ids" ("0" pending, "1,2" handled)
        b.route(m + "approvalList", r -> {
            if (b.caller(r) == null) return Backend.expired();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : applies(b)) {
                if (("," + r.param("ids") + ",").contains("," + str(a, "scheduledStatus") + ",")) rows.add(a);
            }
            return Backend.ok(meetingRows(b, rows, r));
        });
        b.route(m + "updateScheduledStatus", r -> withApply(b, r, a -> {
            a.addProperty("scheduledStatus", r.param("scheduledStatus"));
            return Backend.ok(null);
        }));
        b.route(m + "prepareList", r -> {
            if (b.caller(r) == null) return Backend.expired();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : applies(b)) {
                if (str(a, "scheduledStatus").equals("1") && str(a, "prepareStatus").equals(r.param("prepareStatus"))) rows.add(a);
            }
            return Backend.ok(meetingRows(b, rows, r));
        });
        b.route(m + "updatePrepareStatus", r -> withApply(b, r, a -> {
            a.addProperty("prepareStatus", "1");
            return Backend.ok(null);
        }));
    }

    // ---- GPS patrol rounds (old /task API) ----

    private static List<JsonObject> patrolTasks(Backend b, String userId, String status) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : b.where("patrol_tasks", "userId", userId)) {
            if (str(t, "status").equals(status)) out.add(t);
        }
        return out;
    }

    private static void patrolRoutes(Backend b) {
        b.route("/task/findTask", r -> {
            List<JsonObject> open = patrolTasks(b, r.param("userId"), "1");
            return okOld(open.isEmpty() ? null : open.get(0));
        });
        b.route("/task/startTask", r -> {
            if (!patrolTasks(b, r.param("userId"), "1").isEmpty()) return failOld("您有未结束的巡逻任务");
            JsonObject staff = b.find("staff_colleagues", "id", r.param("userId"));
            JsonObject t = b.add("patrol_tasks", r);
            t.addProperty("nick_name", staff == null ? r.param("userId") : str(staff, "name"));
            t.addProperty("create_time", now());
            t.addProperty("final_time", "");
            t.addProperty("status", "1");
            t.add("taskPlaceInfoList", new JsonArray());
            return okOld(t.get("id"));
        });
        b.route("/task/addTaskPlaceInfo", r -> {
            JsonObject t = b.find("patrol_tasks", "id", r.param("taskId"));
            if (t == null || !str(t, "status").equals("1")) return failOld("巡逻任务不存在");
            JsonObject place = new JsonObject();
            place.addProperty("latitude", Double.parseDouble(r.param("latitude")));
            place.addProperty("longitude", Double.parseDouble(r.param("longitude")));
            place.addProperty("placeStatus", r.param("placeStatus"));
            place.addProperty("remark", r.param("remark"));
            place.addProperty("create_time", now());
            t.getAsJsonArray("taskPlaceInfoList").add(place);
            return okOld(null);
        });
        b.route("/task/endTask", r -> {
            JsonObject t = b.find("patrol_tasks", "id", r.param("taskId"));
            if (t == null || !str(t, "status").equals("1")) return failOld("巡逻任务不存在");
            t.addProperty("status", "2");
            t.addProperty("final_time", now());
            return okOld(null);
        });
        b.route("/task/findCloseTask", r -> okOld(array(patrolTasks(b, r.param("userId"), "2"))));
    }

    // ---- work logs (old /workreport API) ----

    private static String colleagueName(Backend b, String id) {
        JsonObject s = b.find("staff_colleagues", "id", id);
        return s == null ? id : str(s, "name");
    }

    private static String cycle(String type) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd");
        if (type.equals("3")) return new java.text.SimpleDateFormat("yyyy-MM").format(c.getTime());
        if (!type.equals("2")) return f.format(c.getTime());
        c.setFirstDayOfWeek(java.util.Calendar.MONDAY);
        c.set(java.util.Calendar.DAY_OF_WEEK, java.util.Calendar.MONDAY);
        String monday = f.format(c.getTime());
        c.add(java.util.Calendar.DATE, 6);
        return monday + "~" + f.format(c.getTime());
    }

    private static boolean copiedTo(JsonObject log, String userId) {
        for (JsonElement e : log.getAsJsonArray("ccStaffList")) {
            if (str(e.getAsJsonObject(), "cc_staff_id").equals(userId)) return true;
        }
        return false;
    }

    private static void jobRecordRoutes(Backend b) {
        b.route("/workreport/init/info", r -> {
            JsonObject staff = b.find("staff_colleagues", "id", r.param("userId"));
            if (staff == null) return failOld("用户不存在");
            JsonObject result = new JsonObject();
            result.addProperty("staffName", str(staff, "name"));
            result.addProperty("deptName", str(staff, "deptName"));
            result.addProperty("cycle_time", cycle(r.param("type")));
            return okOld(result);
        });
        b.route("/workreport/submit", r -> {
            String me = r.param("userId");
            JsonObject staff = b.find("staff_colleagues", "id", me);
            JsonObject log = b.add("job_records", r);
            log.addProperty("cycle_time", cycle(r.param("type")));
            log.addProperty("is_readover", "0");
            log.addProperty("apply_time", now());
            log.addProperty("applier_id", me);
            log.addProperty("applier_name", colleagueName(b, me));
            log.addProperty("dept_name", staff == null ? "" : str(staff, "deptName"));
            log.addProperty("readover_staff_id", r.param("readoverStaffId"));
            log.addProperty("readover_staff_name", colleagueName(b, r.param("readoverStaffId")));
            log.addProperty("remark", "");
            JsonArray cc = new JsonArray();
            if (!r.param("ccStaffJSON").isEmpty()) {
                for (JsonElement e : JsonParser.parseString(r.param("ccStaffJSON")).getAsJsonArray()) {
                    String id = e.isJsonObject() ? str(e.getAsJsonObject(), e.getAsJsonObject().has("id") ? "id" : "staffId") : e.getAsString();
                    JsonObject c = new JsonObject();
                    c.addProperty("cc_staff_id", id);
                    c.addProperty("is_read", "0");
                    c.addProperty("read_time", "");
                    c.addProperty("cc_staff_name", colleagueName(b, id));
                    cc.add(c);
                }
            }
            log.add("ccStaffList", cc);
            JsonObject reply = okOld(log.get("id"));
            reply.addProperty("message", "提交成功");
            return reply;
        });
        // 1 to review, 2 copied to me, 3 mine, 4 reviewed by me
        b.route("/workreport/list", r -> {
            String me = r.param("userId");
            String type = r.param("type");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject log : b.where("job_records", "id", null)) {
                boolean reviewer = str(log, "readover_staff_id").equals(me);
                boolean done = str(log, "is_readover").equals("1");
                if (type.equals("1") ? reviewer && !done : type.equals("2") ? copiedTo(log, me)
                        : type.equals("3") ? str(log, "applier_id").equals(me) : reviewer && done) {
                    rows.add(log);
                }
            }
            JsonArray out = new JsonArray();
            for (JsonElement e : Backend.page(rows, r)) {
                out.add(pick(e.getAsJsonObject(), "id", "type", "cycle_time", "is_readover", "apply_time", "applier_id", "applier_name", "dept_name"));
            }
            return okOld(out);
        });
        b.route("/workreport/detail", r -> {
            JsonObject log = b.find("job_records", "id", r.param("id"));
            if (log == null) return failOld("日志不存在");
            for (JsonElement e : log.getAsJsonArray("ccStaffList")) {
                JsonObject c = e.getAsJsonObject();
                if (str(c, "cc_staff_id").equals(r.param("userId")) && str(c, "is_read").equals("0")) {
                    c.addProperty("is_read", "1");
                    c.addProperty("read_time", now());
                }
            }
            return okOld(log);
        });
        b.route("/workreport/readover", r -> {
            JsonObject log = b.find("job_records", "id", r.param("id"));
            if (log == null) return failOld("日志不存在");
            log.addProperty("is_readover", "1");
            log.addProperty("remark", r.param("remark"));
            return okOld(null);
        });
    }

    // ---- device inspection and maintenance tasks (old /device API) ----

    private static List<JsonObject> deviceTasks(Backend b, String kind, Backend.Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : b.where(kind, "userId", r.param("id"))) {
            if (str(t, "status").equals(r.param("status"))) rows.add(t);
        }
        return rows;
    }

    private static void deviceRoutes(Backend b) {
        b.route("/file/upload/base64/1", r -> {
            if (r.param("base64").isEmpty()) return failOld("上传失败");
            JsonObject result = new JsonObject();
            result.addProperty("nickName", "device_" + System.nanoTime() + ".png");
            JsonObject reply = okOld(result);
            reply.addProperty("message", "上传成功");
            return reply;
        });
        b.route("/device/findPatorTaskQueryInfo", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : Backend.page(deviceTasks(b, "device_inspections", r), r)) {
                out.add(pick(e.getAsJsonObject(), "id", "time_place", "time_placed", "device_code", "device_name", "spatial_location", "createTime"));
            }
            return okOld(out);
        });
        b.route("/device/findOperStandList", r -> {
            JsonObject t = b.find("device_inspections", "id", r.param("id"));
            if (t == null) return failOld("巡检任务不存在");
            JsonObject result = pick(t, "entryName", "result", "patrolStandard", "inspectionExplain");
            result.addProperty("spatialLocation", str(t, "spatial_location"));
            result.addProperty("deviceName", str(t, "device_name"));
            result.addProperty("deviceCode", str(t, "device_code"));
            return okOld(result);
        });
        b.route("/device/updatePatorTaskInfoStatusById", r -> {
            JsonObject t = b.find("device_inspections", "id", r.param("id"));
            if (t == null) return failOld("巡检任务不存在");
            t.addProperty("status", "1");
            t.addProperty("result", r.param("result"));
            t.addProperty("inspectionExplain", r.param("inspectionExplain"));
            t.addProperty("images", r.param("images"));
            t.addProperty("submitOne", r.param("submitOne"));
            JsonObject reply = okOld(null);
            reply.addProperty("message", "巡检完成");
            return reply;
        });
        b.route("/device/getTaskListInfo", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : Backend.page(deviceTasks(b, "device_maintenances", r), r)) {
                out.add(pick(e.getAsJsonObject(), "id", "yearMonth", "spatial_location", "device_name"));
            }
            return okOld(out);
        });
        b.route("/device/findOperStandList1", r -> {
            JsonObject t = b.find("device_maintenances", "id", r.param("id"));
            if (t == null) return failOld("维保任务不存在");
            JsonObject result = pick(t, "entryName", "deviceCode", "yearMonth", "maintenanceStandard", "maintenanceMethod", "maintenanceExplain");
            result.addProperty("spatialLocation", str(t, "spatial_location"));
            result.addProperty("deviceName", str(t, "device_name"));
            return okOld(result);
        });
        b.route("/device/updateMaintenanceTaskById", r -> {
            JsonObject t = b.find("device_maintenances", "id", r.param("id"));
            if (t == null) return failOld("维保任务不存在");
            t.addProperty("status", "1");
            t.addProperty("maintenanceExplain", r.param("maintenanceExplain"));
            t.addProperty("images", r.param("images"));
            t.addProperty("submitOne", r.param("submitOne"));
            JsonObject reply = okOld(null);
            reply.addProperty("message", "维保完成");
            return reply;
        });
    }

    // ---- daily logs and work reports, their comments and statistics ----

    /** Records of a kind whose seed "day"/"time" (days from today) become their createTime. */
    private static List<JsonObject> dated(Backend b, String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : b.records(kind)) {
            JsonObject o = e.getAsJsonObject();
            if (!o.has("createTime")) o.addProperty("createTime", day(o.get("day").getAsInt()) + " " + str(o, "time"));
            out.add(o);
        }
        return out;
    }

    private static JsonObject person(Backend b, String id) {
        JsonObject s = b.find("staff_colleagues", "id", id);
        JsonObject p = new JsonObject();
        p.addProperty("id", id);
        p.addProperty("name", s == null ? id : str(s, "name"));
        p.addProperty("logo", s == null ? "" : str(s, "logo"));
        return p;
    }

    /** People of a comma-joined id list; with readBy, each carries ustatus "1" (read) or "0". */
    private static JsonArray people(Backend b, String ids, String readBy) {
        JsonArray out = new JsonArray();
        for (String id : ids.split(",")) {
            if (id.isEmpty()) continue;
            JsonObject p = person(b, id);
            if (readBy != null) p.addProperty("ustatus", listed(readBy, id) ? "1" : "0");
            out.add(p);
        }
        return out;
    }

    private static boolean listed(String ids, String id) {
        return ("," + ids + ",").contains("," + id + ",");
    }

    /** The author's fields of a log or report row. */
    private static JsonObject authored(Backend b, JsonObject o, String... fields) {
        JsonObject row = pick(o, fields);
        JsonObject s = b.find("staff_colleagues", "id", str(o, "createBy"));
        row.addProperty("staffName", s == null ? "" : str(s, "name"));
        row.addProperty("logo", s == null ? "" : str(s, "logo"));
        row.addProperty("deptName", s == null ? "" : str(s, "deptName"));
        row.addProperty("projectName", "阳光社区");
        return row;
    }

    private static JsonArray comments(Backend b, String typeId, String reportId) {
        JsonArray out = new JsonArray();
        for (JsonObject c : dated(b, "report_comments")) {
            if (str(c, "typeId").equals(typeId) && str(c, "reportId").equals(reportId)) {
                JsonObject row = pick(c, "id", "createTime", "comment", "createBy", "replyEntities");
                row.addProperty("commentName", str(person(b, str(c, "createBy")), "name"));
                row.addProperty("commentLogo", str(person(b, str(c, "createBy")), "logo"));
                out.add(row);
            }
        }
        return out;
    }

    private static JsonObject draft(Backend b, String staffId, String type) {
        for (JsonObject d : b.where("report_drafts", "staffId", staffId)) {
            if (str(d, "type").equals(type)) return d;
        }
        return null;
    }

    private static Object saveDraft(Backend b, Backend.Request r, String type) {
        JsonObject me = b.caller(r);
        if (me == null) return Backend.expired();
        JsonObject d = draft(b, staffIdOf(me), type);
        if (d != null) b.records("report_drafts").remove(d);
        d = b.add("report_drafts", r);
        d.addProperty("staffId", staffIdOf(me));
        d.addProperty("type", type);
        return Backend.ok(null);
    }

    private static JsonObject draftReply(Backend b, JsonObject d, String... fields) {
        if (d == null) return Backend.ok("");
        JsonObject result = pick(d, fields);
        result.add("memberList", people(b, str(d, "memberIds"), null));
        return Backend.ok(result);
    }

    /** [Monday, Sunday] of this week, yyyy-MM-dd. */
    private static String[] thisWeek() {
        String[] week = cycle("2").split("~");
        return week;
    }

    /** Whether a createTime falls in [begin, last] (days) or, for a month "yyyy-M", in that month. */
    private static boolean inPeriod(String createTime, String begin, String last) {
        String date = createTime.substring(0, 10);
        if (begin.length() < 8) {
            String[] ym = begin.split("-");
            return date.startsWith(ym[0] + "-" + (ym[1].length() == 1 ? "0" + ym[1] : ym[1]));
        }
        return date.compareTo(begin.trim()) >= 0 && date.compareTo(last.trim()) <= 0;
    }

    /** On-time, late and missing entries of the staff for one period; late seeds carry "late". */
    private static JsonObject statistics(Backend b, List<JsonObject> done, String... fields) {
        JsonArray onTime = new JsonArray();
        JsonArray late = new JsonArray();
        JsonArray missing = new JsonArray();
        for (JsonObject s : b.where("office_staff", "id", null)) {
            JsonObject mine = null;
            for (JsonObject o : done) if (str(o, "createBy").equals(str(s, "id"))) mine = o;
            if (mine == null) {
                JsonObject none = new JsonObject();
                none.addProperty("createBy", str(s, "id"));
                JsonObject row = authored(b, none);
                for (String f : fields) row.addProperty(f, "");
                missing.add(row);
            } else {
                (mine.has("late") ? late : onTime).add(authored(b, mine, fields));
            }
        }
        JsonObject result = new JsonObject();
        result.add("anShiTiJiaoList", onTime);
        result.add("chiJiaoList", late);
        result.add("WeiTiJiaoList", missing);
        result.addProperty("anShiTiJiao", String.valueOf(onTime.size()));
        result.addProperty("chiJiao", String.valueOf(late.size()));
        return result;
    }

    private static void dailyLogRoutes(Backend b) {
        String t = "/app-wgb/customers/logtable/";
        b.route(t + "getStaffDeptHeader", r -> {
            JsonObject me = b.caller(r);
            if (me == null) return Backend.expired();
            JsonObject s = b.find("office_staff", "id", staffIdOf(me));
            return Backend.ok(String.valueOf(s != null && s.get("header").getAsBoolean()));
        });
        b.route(t + "getLogStaff", r -> {
            JsonObject me = b.caller(r);
            if (me == null) return Backend.expired();
            JsonObject s = b.find("office_staff", "id", staffIdOf(me));
            JsonObject post = s == null ? null : b.find("log_posts", "id", str(s, "importId"));
            if (post == null) return Backend.ok("");
            JsonObject result = new JsonObject();
            result.add("personList", people(b, str(s, "leaderIds"), null));
            result.add("logContents", pick(post, "id", "logContent"));
            result.addProperty("timeInterval", str(post, "timeInterval"));
            return Backend.ok(result);
        });
        b.route(t + "getSave", r -> {
            JsonObject me = b.caller(r);
            if (me == null) return Backend.expired();
            return draftReply(b, draft(b, staffIdOf(me), "LOG"), "importId", "completionStatus", "information");
        });
        b.route(t + "temporarySave", r -> saveDraft(b, r, "LOG"));
        b.route(t + "add/log", r -> {
            JsonObject me = b.caller(r);
            if (me == null) return Backend.expired();
            JsonObject log = b.add("daily_logs", r);
            log.addProperty("createBy", staffIdOf(me));
            log.addProperty("createTime", now() + ":00");
            log.addProperty("readBy", "");
            JsonObject reply = Backend.ok(log.get("id"));
            reply.addProperty("message", "提交成功");
            return reply;
        });
        b.route(t + "selectMyLogGot", r -> myLogs(b, r, true));
        b.route(t + "selectMyLogPost", r -> myLogs(b, r, false));
        b.route(t + "getLogById", r -> {
            JsonObject me = b.caller(r);
            if (me == null) return Backend.expired();
            JsonObject log = null;
            for (JsonObject o : dated(b, "daily_logs")) if (str(o, "id").equals(r.param("id"))) log = o;
            if (log == null) return Backend.fail("500", "日志不存在");
            if (listed(str(log, "memberIds"), staffIdOf(me)) && !listed(str(log, "readBy"), staffIdOf(me))) {
                log.addProperty("readBy", str(log, "readBy") + "," + staffIdOf(me));
            }
            JsonObject post = b.find("log_posts", "id", str(log, "importId"));
            JsonObject selectById = authored(b, log, "id", "createBy", "createTime", "completionStatus", "information");
            selectById.addProperty("logContent", post == null ? "" : str(post, "logContent"));
            selectById.add("memberLogList", people(b, str(log, "memberIds"), str(log, "readBy")));
            JsonObject result = new JsonObject();
            result.add("selectById", selectById);
            result.add("CommentReply", comments(b, "2", str(log, "id")));
            result.addProperty("timeInterval", post == null ? "" : str(post, "timeInterval"));
            return Backend.ok(result);
        });
        b.route(t + "selectCountLog", r -> {
            if (b.caller(r) == null) return Backend.expired();
            List<JsonObject> done = new ArrayList<>();
            for (JsonObject o : dated(b, "daily_logs")) {
                if (inPeriod(str(o, "createTime"), r.param("beginTime"), r.param("lastTime"))) done.add(o);
            }
            JsonObject result = statistics(b, done, "id", "completionStatus", "information", "createTime");
            result.addProperty("weiTijiao", String.valueOf(result.getAsJsonArray("WeiTiJiaoList").size()));
            result.addProperty("timeInterval", r.param("beginTime"));
            return Backend.ok(result);
        });
        b.route("/app-wgb/customers/workreportComment/addComment", r -> {
            JsonObject me = b.caller(r);
            if (me == null) return Backend.expired();
            JsonObject c = b.add("report_comments", r);
            c.addProperty("reportId", r.param("eportId"));
            c.addProperty("createBy", staffIdOf(me));
            c.addProperty("createTime", now() + ":00");
            c.add("replyEntities", new JsonArray());
            return Backend.ok(null);
        });
        b.route("/app-wgb/customers/workreportComment/addReply", r -> {
            JsonObject me = b.caller(r);
            if (me == null) return Backend.expired();
            JsonObject c = b.find("report_comments", "id", r.param("commentId"));
            if (c == null) return Backend.fail("500", "评论不存在");
            JsonObject reply = new JsonObject();
            reply.addProperty("replyName", staffNameOf(me));
            reply.addProperty("reply", r.param("reply"));
            reply.addProperty("createBy", staffIdOf(me));
            reply.addProperty("createTime", now() + ":00");
            c.getAsJsonArray("replyEntities").add(reply);
            return Backend.ok(null);
        });
    }

    /** Daily logs sent to me (got) or by me; completionStatus "0" all, else that status. */
    private static Object myLogs(Backend b, Backend.Request r, boolean got) {
        JsonObject me = b.caller(r);
        if (me == null) return Backend.expired();
        String id = staffIdOf(me);
        JsonArray out = new JsonArray();
        for (JsonObject o : dated(b, "daily_logs")) {
            if ((got ? listed(str(o, "memberIds"), id) : str(o, "createBy").equals(id))
                    && (r.param("completionStatus").equals("0") || str(o, "completionStatus").equals(r.param("completionStatus")))) {
                JsonObject row = authored(b, o, "id", "createTime", "information", "completionStatus");
                row.addProperty("readCounts", String.valueOf(people(b, str(o, "readBy"), null).size()));
                if (got) row.addProperty("reportStatus", listed(str(o, "readBy"), id) ? "1" : "0");
                out.add(row);
            }
        }
        return Backend.ok(out);
    }

    private static final String[] REPORT_FIELDS = {"workCompletion", "workNocompletion", "unfinishedReason", "weekSummary", "nextWeeksPlan", "workDifficulties"};

    private static String[] period(String type) {
        return type.equals("WEEKLY") ? thisWeek() : type.equals("MONTHLY")
                ? new String[]{cycle("3").replace("-0", "-"), cycle("3").replace("-0", "-")} : new String[]{day(0), day(0)};
    }

    private static List<JsonObject> reports(Backend b, String type, String begin, String last) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : dated(b, "work_reports")) {
            if (str(o, "type").equals(type) && inPeriod(str(o, "createTime"), begin, last)) out.add(o);
        }
        return out;
    }

    private static void workReportRoutes(Backend b) {
        String w = "/app-wgb/customers/workreport/";
        String[][] kinds = {{"Daily", "DAILY", "daily"}, {"Weekly", "WEEKLY", "weekly"}, {"Monthly", "MONTHLY", "monthly"}};
        for (String[] k : kinds) {
            b.route(w + "log" + k[0], r -> {
                JsonObject me = b.caller(r);
                if (me == null) return Backend.expired();
                String[] p = period(k[1]);
                boolean done = false;
                for (JsonObject o : reports(b, k[1], p[0], p[1])) done |= str(o, "createBy").equals(staffIdOf(me));
                JsonObject result = new JsonObject();
                result.addProperty("timeInterval", p[0].equals(p[1]) ? p[0] : p[0] + "至" + p[1]);
                result.addProperty("remarks", done ? "1" : "2");
                return Backend.ok(result);
            });
            b.route(w + "add/" + k[2], r -> {
                JsonObject me = b.caller(r);
                if (me == null) return Backend.expired();
                JsonObject o = b.add("work_reports", r);
                o.addProperty("type", k[1]);
                o.addProperty("createBy", staffIdOf(me));
                o.addProperty("createTime", now() + ":00");
                o.addProperty("readBy", "");
                JsonObject reply = Backend.ok(o.get("id"));
                reply.addProperty("message", "提交成功");
                return reply;
            });
        }
        b.route(w + "getCurrentStaff", r -> {
            JsonObject me = b.caller(r);
            if (me == null) return Backend.expired();
            JsonObject s = b.find("office_staff", "id", staffIdOf(me));
            return Backend.ok(people(b, s == null ? "" : str(s, "leaderIds"), null));
        });
        b.route(w + "getSave", r -> {
            JsonObject me = b.caller(r);
            if (me == null) return Backend.expired();
            return draftReply(b, draft(b, staffIdOf(me), r.param("type")), REPORT_FIELDS);
        });
        b.route(w + "temporarySave", r -> saveDraft(b, r, r.param("type")));
        b.route(w + "selectMyGot", r -> myReports(b, r, true));
        b.route(w + "selectMyPost", r -> myReports(b, r, false));
        b.route(w + "getReportById", r -> {
            JsonObject me = b.caller(r);
            if (me == null) return Backend.expired();
            JsonObject o = null;
            for (JsonObject x : dated(b, "work_reports")) if (str(x, "id").equals(r.param("id"))) o = x;
            if (o == null) return Backend.fail("500", "报告不存在");
            if (listed(str(o, "memberIds"), staffIdOf(me)) && !listed(str(o, "readBy"), staffIdOf(me))) {
                o.addProperty("readBy", str(o, "readBy") + "," + staffIdOf(me));
            }
            JsonObject selectById = authored(b, o, REPORT_FIELDS);
            selectById.addProperty("createBy", str(o, "createBy"));
            selectById.addProperty("imgs", str(o, "imgs"));
            selectById.add("memberList", people(b, str(o, "memberIds"), str(o, "readBy")));
            JsonObject result = new JsonObject();
            result.add("selectById", selectById);
            result.add("CommentReply", comments(b, "1", str(o, "id")));
            return Backend.ok(result);
        });
        for (String[] k : new String[][]{{"Weekly", "WEEKLY"}, {"Monthly", "MONTHLY"}}) {
            b.route(w + "selectCount" + k[0], r -> {
                if (b.caller(r) == null) return Backend.expired();
                String[] p = period(k[1]);
                JsonObject s = statistics(b, reports(b, k[1], p[0], p[1]));
                JsonObject result = new JsonObject();
                result.addProperty("timeInterval", p[0].equals(p[1]) ? p[0] : p[0] + "至" + p[1]);
                result.addProperty("anShiTiJiao", str(s, "anShiTiJiao"));
                result.addProperty("chiJiao", str(s, "chiJiao"));
                result.addProperty("weiTiJiao", String.valueOf(s.getAsJsonArray("WeiTiJiaoList").size()));
                return Backend.ok(result);
            });
            b.route(w + "select" + k[0], r -> {
                if (b.caller(r) == null) return Backend.expired();
                JsonObject s = statistics(b, reports(b, k[1], r.param("beginTime"), r.param("lastTime")), "id", "type");
                for (JsonElement e : s.getAsJsonArray("WeiTiJiaoList")) e.getAsJsonObject().addProperty("type", k[1]);
                return Backend.ok(s);
            });
        }
    }

    /** Reports of a type sent to me (got; reportStatus "0" only the read ones) or by me. */
    private static Object myReports(Backend b, Backend.Request r, boolean got) {
        JsonObject me = b.caller(r);
        if (me == null) return Backend.expired();
        String id = staffIdOf(me);
        JsonArray out = new JsonArray();
        for (JsonObject o : dated(b, "work_reports")) {
            boolean read = listed(str(o, "readBy"), id);
            if (str(o, "type").equals(r.param("type")) && (got ? listed(str(o, "memberIds"), id) : str(o, "createBy").equals(id))
                    && (!got || !r.param("reportStatus").equals("0") || read)) {
                JsonObject row = authored(b, o, "id", "createTime", "type", "weekSummary", "workCompletion", "workNocompletion", "unfinishedReason");
                row.addProperty("readCounts", String.valueOf(people(b, str(o, "readBy"), null).size()));
                if (got) row.addProperty("reportStatus", read ? "1" : "0");
                out.add(row);
            }
        }
        return Backend.ok(out);
    }
}
