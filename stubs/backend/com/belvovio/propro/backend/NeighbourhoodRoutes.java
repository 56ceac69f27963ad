package com.belvovio.propro.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The backend stand-in's endpoints for the residents' neighbourhood tab: posts of the five kinds (postType 1 talk,
 * 2 carpool, 3 idle-item exchange, 4 activity, 5 tribe news), likes, comments, reports, activity sign-up, the
 * neighbour rankings and the search. Records: around_posts (praise and comment counts are counted, not stored),
 * around_comments, around_praises, around_report_types, around_neighbours (names, logos and the ranking values of
 * the neighbours; users.json names the others); kept in memory: around_hidden, around_reports, around_enrolls.
 * These endpoints answer {"success":…} (the publish ones, which carry the token, {"code":…}); photo uploads go to
 * the service tab's /api/upload/file/multiple.
 */
final class NeighbourhoodRoutes {

    private NeighbourhoodRoutes() {
    }

    private static final String[] PATHS = {"", "talk", "carpool", "exchange", "activity", "tribe"};

    static void register(Backend b) {
        for (int t = 1; t <= 5; t++) {
            final String postType = String.valueOf(t);
            String path = PATHS[t];
            if (t != 5) {
                b.route("/api/around/" + path + "/list", r -> success(list(b, r, postType, null), true));
            }
            b.route("/api/around/" + path + "/find", r -> {
                JsonObject p = b.find("around_posts", "id", r.param("postId"));
                if (p == null || !p.get("postType").getAsString().equals(postType)) return fail("帖子不存在");
                p.addProperty("readCount", p.get("readCount").getAsInt() + 1);
                JsonObject o = post(b, p, r.param("userId"));
                JsonArray comments = new JsonArray();
                for (JsonObject c : comments(b, p)) comments.add(comment(b, c));
                o.add("commentList", comments);
                return success(Backend.ok(o), true);
            });
            b.route("/api/around/" + path + "/add", r -> {
                if (b.caller(r) == null) return Backend.expired();
                JsonObject o = b.add("around_posts", r);
                o.remove("userId");
                o.addProperty("postType", postType);
                o.addProperty("createBy", r.param("userId"));
                o.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                o.addProperty("readCount", 0);
                o.addProperty("shareCount", 0);
                if (!o.has("title")) o.addProperty("title", "");
                if (!o.has("fileType")) o.addProperty("fileType", o.get("file").getAsString().isEmpty() ? "0" : "1");
                if (postType.equals("4")) {
                    o.addProperty("enrollCount", "0");
                    o.addProperty("state", "1");
                }
                return Backend.ok(o);
            });
            // one's own post is deleted; another's is only hidden from this user ("不想看这条")
            b.route("/api/around/" + path + "/delete", r -> {
                JsonObject p = b.find("around_posts", "id", r.param("id"));
                if (p == null) return fail("帖子不存在");
                if (p.get("createBy").getAsString().equals(r.param("userId"))) {
                    b.remove("around_posts", r.param("id"));
                } else {
                    r.params.put("postId", r.param("id"));
                    b.add("around_hidden", r);
                }
                return success(Backend.ok(""), true);
            });
        }
        b.route("/api/around/tribe/type/list", r -> {
            JsonArray counts = new JsonArray();
            for (int type = 1; type <= 11; type++) {
                JsonObject c = new JsonObject();
                c.addProperty("type", String.valueOf(type));
                c.addProperty("count", String.valueOf(b.where("around_posts", "type", String.valueOf(type)).size()));
                counts.add(c);
            }
            return success(Backend.ok(counts), true);
        });
        b.route("/api/around/tribe/article/list", r -> success(list(b, r, "5", null), true));
        // talk posts whose title or content holds the keyword
        b.route("/api/around/search", r -> success(list(b, r, "1", r.param("keyword")), true));

        // likes and comments
        b.route("/api/around/praise", r -> {
            if (praise(b, r) == null) b.add("around_praises", r);
            return success(Backend.ok(""), true, "点赞成功");
        });
        b.route("/api/around/praise/cancel", r -> {
            JsonObject p = praise(b, r);
            if (p != null) b.remove("around_praises", p.get("id").getAsString());
            return success(Backend.ok(""), true, "已取消点赞");
        });
        b.route("/api/around/comment/add", r -> {
            r.params.put("commentTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            b.add("around_comments", r);
            return success(Backend.ok(""), true, "评论成功");
        });
        b.route("/api/around/comment/list", r -> {
            JsonObject p = b.find("around_posts", "id", r.param("postId"));
            List<JsonObject> all = new ArrayList<>();
            if (p != null) for (JsonObject c : comments(b, p)) all.add(comment(b, c));
            JsonObject o = new JsonObject();
            o.addProperty("count", String.valueOf(all.size()));
            o.add("list", Backend.page(all, r));
            return success(Backend.ok(o), true);
        });

        // reports
        b.route("/api/around/report/typeList", r -> success(Backend.ok(b.records("around_report_types")), true));
        b.route("/api/around/report", r -> {
            b.add("around_reports", r);
            return success(Backend.ok(""), true, "投诉成功");
        });

        // activity sign-up
        b.route("/api/around/activity/enroll/is_overstep", r -> {
            JsonObject a = b.find("around_posts", "id", r.param("activityId"));
            int limit = a == null ? 0 : a.get("peopleLimit").getAsInt();
            boolean over = a != null && limit != 0 && a.get("enrollCount").getAsInt() + r.intParam("peopleNumber", 0) > limit;
            return success(Backend.ok(over), true);
        });
        b.route("/api/around/activity/enroll", r -> {
            JsonObject a = b.find("around_posts", "id", r.param("activityId"));
            if (a == null) return fail("活动不存在");
            b.add("around_enrolls", r);
            a.addProperty("enrollCount", String.valueOf(a.get("enrollCount").getAsInt() + r.intParam("peopleNumber", 0)));
            return success(Backend.ok(""), true, "报名成功");
        });

        // my numbers and the rankings
        b.route("/api/experience/select/value", r -> {
            JsonObject n = b.find("around_neighbours", "userId", r.param("userId"));
            return success(Backend.ok(n == null ? "0" : n.get("experienceValue").getAsString()), true);
        });
        b.route("/api/around/base_info", r -> {
            String userId = r.param("userId");
            String[] who = person(b, userId);
            JsonObject user = new JsonObject();
            user.addProperty("logo", who[1]);
            user.addProperty("nickName", who[0]);
            int shares = 0;
            List<JsonObject> mine = b.where("around_posts", "createBy", userId);
            for (JsonObject p : mine) shares += p.get("shareCount").getAsInt();
            JsonObject o = new JsonObject();
            o.add("user", user);
            o.addProperty("releaseCount", String.valueOf(mine.size()));
            o.addProperty("shareCount", String.valueOf(shares));
            o.addProperty("commentCount", String.valueOf(b.where("around_comments", "commentBy", userId).size()));
            o.addProperty("praiseCount", String.valueOf(b.where("around_praises", "praiseUser", userId).size()));
            return success(Backend.ok(o), true);
        });
        b.route("/api/rank/index/list", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject n : ranked(b, "experienceValue")) out.add(n);
            return success(Backend.ok(out), true);
        });
        rank(b, "/api/rank/list/by_experience", "experienceValue");
        rank(b, "/api/rank/list/by_share", "shareCount");
        rank(b, "/api/rank/list/by_activity", "activityCount");
    }

    /** result{userVO ("" when the user is not ranked), list[]}, highest value first. */
    private static void rank(Backend b, String path, String field) {
        b.route(path, r -> {
            List<JsonObject> ranked = ranked(b, field);
            JsonObject o = new JsonObject();
            o.addProperty("userVO", "");
            for (int i = 0; i < ranked.size(); i++) {
                if (ranked.get(i).get("userId").getAsString().equals(r.param("userId"))) {
                    JsonObject me = ranked.get(i).deepCopy();
                    me.addProperty("number", String.valueOf(i + 1));
                    o.add("userVO", me);
                }
            }
            JsonArray list = new JsonArray();
            for (JsonObject n : ranked) list.add(n);
            o.add("list", list);
            return success(Backend.ok(o), true);
        });
    }

    private static List<JsonObject> ranked(Backend b, String field) {
        List<JsonObject> all = new ArrayList<>(b.where("around_neighbours", "userId", null));
        all.sort((x, y) -> Integer.compare(y.get(field).getAsInt(), x.get(field).getAsInt()));
        return all;
    }

    /** One page of a kind's posts, newest first, without those this user hid; tribe news by "type". */
    private static JsonObject list(Backend b, Backend.Request r, String postType, String keyword) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject p : b.where("around_posts", "postType", postType)) {
            if (postType.equals("5") && !p.get("type").getAsString().equals(r.param("type"))) continue;
            if (keyword != null && !(p.get("title").getAsString() + p.get("content").getAsString()).contains(keyword)) continue;
            boolean hidden = false;
            for (JsonObject h : b.where("around_hidden", "postId", p.get("id").getAsString())) {
                hidden |= h.get("userId").getAsString().equals(r.param("userId"));
            }
            if (!hidden) all.add(post(b, p, r.param("userId")));
        }
        all.sort((x, y) -> Integer.compare(y.get("id").getAsInt(), x.get("id").getAsInt()));
        return Backend.ok(Backend.page(all, r));
    }

    /** A post as the app reads it: the record with its author, counts and whether userId liked it. */
    private static JsonObject post(Backend b, JsonObject p, String userId) {
        JsonObject o = p.deepCopy();
        String[] who = person(b, p.get("createBy").getAsString());
        o.addProperty("createName", who[0]);
        o.addProperty("createLogo", who[1]);
        String id = p.get("id").getAsString();
        List<JsonObject> praises = b.where("around_praises", "postId", id);
        boolean mine = false;
        for (JsonObject x : praises) mine |= x.get("praiseUser").getAsString().equals(userId);
        o.addProperty("praiseCount", String.valueOf(praises.size()));
        o.addProperty("commentCount", String.valueOf(comments(b, p).size()));
        if (p.get("postType").getAsString().equals("1")) {
            o.addProperty("praise", mine);
        } else {
            o.addProperty("isPraise", mine ? "1" : "0");
        }
        return o;
    }

    /** This user's like of this post, or null. */
    private static JsonObject praise(Backend b, Backend.Request r) {
        for (JsonObject x : b.where("around_praises", "postId", r.param("postId"))) {
            if (x.get("praiseUser").getAsString().equals(r.param("praiseUser"))) return x;
        }
        return null;
    }

    private static List<JsonObject> comments(Backend b, JsonObject p) {
        return b.where("around_comments", "postId", p.get("id").getAsString());
    }

    private static JsonObject comment(Backend b, JsonObject c) {
        JsonObject o = c.deepCopy();
        String[] who = person(b, c.get("commentBy").getAsString());
        o.addProperty("commentName", who[0]);
        o.addProperty("commentLogo", who[1]);
        return o;
    }

    /** {name, logo} of a neighbour, or of a user of users.json. */
    private static String[] person(Backend b, String userId) {
        // an account's own profile first, so that an edited nickname shows here too
        JsonObject u = b.find("users", "id", userId);
        if (u != null) return new String[]{u.get("nick_name").getAsString(), u.get("logo").getAsString()};
        JsonObject n = b.find("around_neighbours", "userId", userId);
        return n == null ? new String[]{"", ""} : new String[]{n.get("nickName").getAsString(), n.get("logo").getAsString()};
    }

    private static JsonObject success(JsonObject reply, boolean ok) {
        reply.addProperty("success", ok);
        return reply;
    }

    private static JsonObject success(JsonObject reply, boolean ok, String message) {
        reply.addProperty("message", message);
        return success(reply, ok);
    }

    private static JsonObject fail(String message) {
        JsonObject o = Backend.fail("400", message);
        o.addProperty("success", false);
        return o;
    }
}
