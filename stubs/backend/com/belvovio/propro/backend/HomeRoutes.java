/*
 * Registers one handler per path on the given backend. Each handler reads the request's
 * parameters, looks records up with find or where, and pages lists with Backend.page. Sign-ups,
 * orders, shields and votes are stored with add, so they last only in memory. Many replies carry a
 * success flag besides the code, and per-user counts refuse a second activity sign-up or vote.
 */
package com.belvovio.propro.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The backend stand-in's endpoints for the residents' home tab: banners, health articles, the health calendar,
 * the health report (the outside IoT SaaS on uat.saas.example, port 80), community activities, service booking,
 * polls. Records: home_banners, home_health_categories, home_health_articles, home_health_calendars,
 * home_health_reports, home_activities, home_service_types, home_service_items, home_votes, home_vote_answers;
 * kept in memory: home_health_shields, home_activity_signups, home_service_orders. Notices and the owner check are
 * the service tab's (ServiceRoutes); the centre articles of the other home version are LeaderRoutes' headlines.
 */
final class HomeRoutes {

    private HomeRoutes() {
    }

    static void register(Backend b) {
        b.route("/api/banner/list", r -> Backend.ok(b.records("home_banners")));
        b.route("/api/user/isStaff", r -> {
            JsonObject u = b.caller(r);
            return u == null ? Backend.expired() : Backend.ok(u.get("isStaff"));
        });

        // health articles: one path answers both the "success" and the "code" readers
        b.route("/api/health/care/category/all", r -> success(Backend.ok(b.records("home_health_categories")), true));
        b.route("/api/health/care/category/first/querySecond", r -> {
            JsonObject first = b.find("home_health_categories", "id", r.param("firstId"));
            return first == null ? Backend.fail("400", "分类不存在") : Backend.ok(first.get("healthSecondCategoryList"));
        });
        b.route("/api/health/care/category/second/list", r -> {
            List<JsonObject> shown = new ArrayList<>();
            for (JsonObject a : b.where("home_health_articles", "secondId", r.param("secondId").equals("0") ? null : r.param("secondId"))) {
                if (!shielded(b, r.param("userId"), a.get("id").getAsString())) shown.add(a);
            }
            return Backend.ok(Backend.page(shown, r));
        });
        b.route("/api/health/care/detail", r -> {
            JsonObject a = b.find("home_health_articles", "id", r.param("id"));
            if (a == null) return Backend.fail("400", "文章不存在");
            JsonObject d = new JsonObject();
            d.add("title", a.get("title"));
            d.add("releaseTime", a.get("release_time"));
            d.add("source", a.get("source"));
            d.add("readNum", a.get("read_num"));
            d.add("content", a.get("content"));
            return Backend.ok(d);
        });
        b.route("/api/health/care/shield", r -> {
            r.params.put("articleId", r.param("id"));
            return success(Backend.ok(b.add("home_health_shields", r)), true);
        });

        // health calendar
        b.route("/api/health/calendar/list", r -> success(Backend.ok(Backend.page(b.where("home_health_calendars", "id", null), r)), true));
        b.route("/api/health/calendar/detail", r -> {
            JsonObject c = b.find("home_health_calendars", "id", r.param("id"));
            return c == null ? success(Backend.fail("400", "内容不存在"), false) : success(Backend.ok(c), true);
        });

        // health report detail, asked of the outside SaaS (http://uat.saas.example/saasiot/...)
        b.route("/saasiot/api/ubody/report/detail", r -> {
            JsonObject f = b.find("home_health_reports", "field", r.param("field"));
            if (f == null || !f.getAsJsonObject("detailList").has(r.param("type"))) return success(Backend.fail("400", "暂无数据"), false);
            JsonObject d = new JsonObject();
            d.add("symptom", f.get("symptom"));
            d.add("reason", f.get("reason"));
            d.add("suggestion", f.get("suggestion"));
            d.add("detailList", f.getAsJsonObject("detailList").get(r.param("type")));
            return success(Backend.ok(d), true);
        });

        // community activities: list by status, detail, may I sign up, sign up
        b.route("/api/activity/api/list", r -> success(Backend.ok(Backend.page(b.where("home_activities", "status", r.param("status")), r)), true));
        b.route("/api/activity/api/detail", r -> {
            JsonObject a = b.find("home_activities", "id", r.param("id"));
            if (a == null) return success(Backend.fail("400", "活动不存在"), false);
            JsonObject d = a.deepCopy();
            d.add("cover_uri", a.get("covers"));
            return success(Backend.ok(d), true);
        });
        // one may sign up, once, for an activity that is still gathering (status 1)
        b.route("/api/activity/api/is/add", r -> {
            JsonObject a = b.find("home_activities", "id", r.param("activityId"));
            return success(Backend.ok(a != null && a.get("status").getAsString().equals("1")
                    && count(b, "home_activity_signups", "activityId", r.param("activityId"), r.param("userId")) == 0), true);
        });
        b.route("/api/activity/api/add", r -> {
            if (count(b, "home_activity_signups", "activityId", r.param("activityId"), r.param("userId")) > 0) {
                return success(Backend.fail("400", "您已报名"), false);
            }
            b.add("home_activity_signups", r);
            return message(success(Backend.ok(null), true), "报名成功");
        });

        // health and life services: types, items of a type, item detail, may I book, book
        b.route("/api/service/api/type/list", r -> success(Backend.ok(b.records("home_service_types")), true));
        b.route("/api/service/api/item/list", r -> success(Backend.ok(Backend.page(b.where("home_service_items", "typeId", r.param("id")), r)), true));
        b.route("/api/service/api/item/detail", r -> {
            JsonObject s = b.find("home_service_items", "id", r.param("id"));
            if (s == null) return success(Backend.fail("400", "服务不存在"), false);
            JsonObject d = s.deepCopy();
            d.add("cover_uri", s.get("covers"));
            d.addProperty("orderCount", String.valueOf(b.where("home_service_orders", "itemId", r.param("id")).size()));
            return success(Backend.ok(d), true);
        });
        b.route("/api/service/api/is/order/add", r -> success(Backend.ok(
                count(b, "home_service_orders", "itemId", r.param("itemId"), r.param("userId")) == 0), true));
        b.route("/api/service/api/order/add", r -> {
            b.add("home_service_orders", r);
            return message(success(Backend.ok(null), true), "预约成功");
        });

        // polls: list, detail with my answer and the counts, vote
        b.route("/api/customers/voting/list/listPage", r -> {
            if (b.caller(r) == null) return Backend.expired();
            JsonObject page = new JsonObject();
            page.add("records", Backend.page(b.where("home_votes", "id", null), r));
            return Backend.ok(page);
        });
        b.route("/api/customers/voting/getVotingById", r -> {
            JsonObject u = b.caller(r);
            if (u == null) return Backend.expired();
            JsonObject v = b.find("home_votes", "id", r.param("id"));
            if (v == null) return Backend.fail("400", "投票不存在");
            JsonObject voting = v.deepCopy();
            String mine = "";
            List<JsonObject> answers = b.where("home_vote_answers", "votingId", r.param("id"));
            for (JsonElement o : voting.getAsJsonArray("options")) {
                int num = 0;
                for (JsonObject a : answers) {
                    if ((a.get("questionAnswer").getAsString()).contains(o.getAsJsonObject().get("item").getAsString() + ",")) num++;
                }
                o.getAsJsonObject().addProperty("num", String.valueOf(num));
            }
            for (JsonObject a : answers) {
                if (a.get("userId").getAsString().equals(u.get("id").getAsString())) mine = a.get("questionAnswer").getAsString();
            }
            voting.addProperty("questionAnswer", mine);
            JsonObject d = new JsonObject();
            d.add("selectVoting", voting);
            d.addProperty("votingState", mine.isEmpty() ? "0" : "1");
            d.addProperty("sum", answers.size());
            return Backend.ok(d);
        });
        b.route("/api/customers/voting/add", r -> {
            JsonObject u = b.caller(r);
            if (u == null) return Backend.expired();
            r.params.put("userId", u.get("id").getAsString());
            if (count(b, "home_vote_answers", "votingId", r.param("votingId"), r.param("userId")) > 0) return Backend.fail("400", "您已投过票");
            b.add("home_vote_answers", r);
            return Backend.ok(null);
        });
    }

    private static boolean shielded(Backend b, String userId, String id) {
        return count(b, "home_health_shields", "articleId", id, userId) > 0;
    }

    /** The records of a kind whose field is value and whose userId is the given user. */
    private static int count(Backend b, String kind, String field, String value, String userId) {
        int n = 0;
        for (JsonObject o : b.where(kind, field, value)) {
            if (o.has("userId") && o.get("userId").getAsString().equals(userId)) n++;
        }
        return n;
    }

    private static JsonObject success(JsonObject reply, boolean success) {
        reply.addProperty("success", success);
        return reply;
    }

    private static JsonObject message(JsonObject reply, String message) {
        reply.addProperty("message", message);
        return reply;
    }
}
