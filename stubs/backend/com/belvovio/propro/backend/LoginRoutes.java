package com.belvovio.propro.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Random;

/** The backend stand-in's endpoints for login: SMS codes and the two ways to log in. */
final class LoginRoutes {

    private LoginRoutes() {
    }

    static void register(Backend b) {
        b.route("/api/common/sms", r -> {
            JsonObject o = new JsonObject();
            if (!r.param("mobile").matches("1\\d{10}")) {
                o.addProperty("success", false);
                o.addProperty("message", "手机号格式错误");
                return o;
            }
            sendCode(b, r.param("mobile"));
            o.addProperty("success", true);
            o.addProperty("message", "验证码已发送");
            return o;
        });
        b.route("/api/user/login/password", r -> {
            JsonObject u = b.find("users", "mobile", r.param("mobile"));
            if (u == null || !u.get("pwd").getAsString().equals(r.param("pwd"))) return refused("账号或密码错误");
            return login(u, r);
        });
        b.route("/api/user/login/verifyCode", r -> {
            JsonObject u = b.find("users", "mobile", r.param("mobile"));
            if (u == null) return refused("该手机号未注册");
            if (!checkCode(b, r.param("mobile"), r.param("verifyCode"))) return refused("验证码错误");
            return login(u, r);
        });
        b.route("/api/user/login/safeVerify", r -> {
            JsonObject u = b.find("users", "mobile", r.param("mobile"));
            if (u == null || !checkCode(b, r.param("mobile"), r.param("verifyCode"))) return Backend.fail("400", "验证码错误");
            u.getAsJsonArray("devices").add(r.param("device"));
            return Backend.ok(new JsonObject());
        });
        b.route("/api/user/forcedPwdChange", r -> {
            JsonObject u = b.find("users", "mobile", r.param("mobile"));
            if (u == null || !checkCode(b, r.param("mobile"), r.param("verifyCode"))) return Backend.fail("400", "验证码错误");
            u.addProperty("pwd", r.param("pwd"));
            u.addProperty("forcePwd", false);
            return Backend.ok("修改成功");
        });
        b.route("/api/user/register/sms", r -> {
            if (b.find("users", "mobile", r.param("mobile")) != null) return Backend.fail("201", "该手机号已注册，请直接登录");
            sendCode(b, r.param("mobile"));
            return Backend.fail("200", "验证码已发送");
        });
        b.route("/api/common/sms/verify", r -> checkCode(b, r.param("mobile"), r.param("verifyCode"))
                ? Backend.fail("200", "验证成功") : Backend.fail("400", "验证码错误"));
        b.route("/api/user/register", r -> {
            if (b.find("users", "mobile", r.param("mobile")) != null) return Backend.fail("400", "该手机号已注册");
            JsonObject u = b.add("users", r);
            u.addProperty("token", "tok-" + u.get("id").getAsString());
            u.addProperty("logo", "");
            u.addProperty("food_authority", "0");
            u.addProperty("community_name", "");
            u.addProperty("isUser", true);
            u.addProperty("isStaff", false);
            u.add("devices", new com.google.gson.JsonArray());
            return Backend.fail("200", "注册成功");
        });
        b.route("/api/user/resetPwd", r -> {
            JsonObject u = b.find("users", "mobile", r.param("mobile"));
            if (u == null) return Backend.fail("400", "该手机号未注册");
            u.addProperty("pwd", r.param("pwd"));
            return Backend.fail("200", "密码重置成功");
        });
        // the residents' main screen: door ticket, then the IM token for the door calls, and the version check
        b.route("/app-wgb/wgbiot/eto/wyTicket", r -> {
            JsonObject u = b.caller(r);
            if (u == null) return Backend.expired();
            JsonObject result = new JsonObject();
            result.addProperty("ticket", "ticket-" + u.get("id").getAsString());
            result.addProperty("nameId", "company-1");
            result.addProperty("cpId", "service-1");
            JsonObject account = new JsonObject();
            account.addProperty("uMac", r.param("umac"));
            result.add("userAccount", account);
            return Backend.ok(result);
        });
        b.route("/app-wgb/wgbiot/eto/imToken", r -> {
            JsonObject o = new JsonObject();
            if (!r.param("ticket").startsWith("ticket-")) {
                o.addProperty("rstId", "101");
                o.addProperty("rstDesc", "ticket已失效");
                return o;
            }
            o.addProperty("rstId", "1");
            JsonObject object = new JsonObject();
            object.addProperty("token", "rong-" + r.param("ticket"));
            o.add("object", object);
            return o;
        });
        b.route("/api/appversion/release", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("success", true);
            o.add("result", b.records("appversion").size() > 0 ? b.records("appversion").get(0) : new JsonObject());
            return o;
        });
    }

    /** A new six-digit code for a number, kept in the "sms" records (the tests read it there). */
    static String sendCode(Backend b, String mobile) {
        String code = String.format("%06d", new Random().nextInt(1000000));
        JsonObject o = b.find("sms", "mobile", mobile);
        if (o == null) {
            o = new JsonObject();
            o.addProperty("mobile", mobile);
            b.records("sms").add(o);
        }
        o.addProperty("code", code);
        return code;
    }

    static boolean checkCode(Backend b, String mobile, String code) {
        JsonObject o = b.find("sms", "mobile", mobile);
        return o != null && !code.isEmpty() && o.get("code").getAsString().equals(code);
    }

    /** A refused login: LoginPresenter reads the code, LoginAgainPresenter reads success. */
    static JsonObject refused(String message) {
        JsonObject o = Backend.fail("400", message);
        o.addProperty("success", false);
        return o;
    }

    /**
     * 201 when the password must be changed; 202 when the account checks devices and this one has not passed the
     * check yet; else 200.
     */
    static JsonObject login(JsonObject u, Backend.Request r) {
        if (u.has("forcePwd") && u.get("forcePwd").getAsBoolean()) {
            JsonObject o = refused("请修改初始密码");
            o.addProperty("code", "201");
            return o;
        }
        JsonObject result = new JsonObject();
        result.addProperty("isUser", u.get("isUser").getAsBoolean());
        result.addProperty("isStaff", u.get("isStaff").getAsBoolean());
        result.addProperty("pushId", "push-" + u.get("id").getAsString());
        JsonObject user = new JsonObject();
        for (String k : new String[]{"id", "nick_name", "logo", "token", "food_authority"}) user.add(k, u.get(k));
        JsonObject house = new JsonObject();
        house.add("community_name", u.get("community_name"));
        user.add("userHouse", house);
        result.add("user", user);
        if (u.get("isStaff").getAsBoolean()) {
            JsonObject staff = new JsonObject();
            for (String k : new String[]{"staffId", "staffName", "logo", "compId", "compName", "imToken", "projectName"}) staff.add(k, u.get(k));
            staff.add("token", u.get("staffToken"));
            result.add("staff", staff);
        }
        JsonObject reply = Backend.ok(result);
        reply.addProperty("success", true);
        String device = r.param("device");
        boolean known = false;
        for (JsonElement d : u.getAsJsonArray("devices")) known |= d.getAsString().equals(device);
        if (u.has("verifyDevice") && u.get("verifyDevice").getAsBoolean() && !known) {
            reply.addProperty("code", "202");
            reply.addProperty("message", "新设备登录，请进行安全验证");
        }
        return reply;
    }
}
