/*
 * Replacement back end (stand-in for the app's server): accounts: SMS codes (a stand-in: the code
 * is made here and returned in result), register, log in, recover the password, profile and its
 * changes, log out, feedback, and daily sign-in with points (ApiDatas qd, hqjf, cxjf).
 */
package server;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Map;
import java.util.Random;

import static server.Store.intOf;
import static server.Store.stringOf;

final class UserRoutes {
    static final String PHONE = "1[3-9]\\d{9}";
    static final String PASSWORD = "[A-Za-z0-9]{6,16}";
    static final int SIGN_IN_POINTS = 10;
    private static final Random RANDOM = new Random();

    private UserRoutes() {
    }

    static String code() {
        return String.format("%06d", RANDOM.nextInt(1000000));
    }

    static JsonObject byMobile(Store st, String mobile) {
        for (JsonObject u : st.all("users")) {
            if (stringOf(u, "mobile").equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    /** The SMS stand-in: a fresh code for the number, kept and returned in result. */
    static JsonObject sms(Store st, String mobile, String msg) {
        String c = code();
        if (!st.root.has("smsCodes")) {
            st.root.add("smsCodes", new JsonObject());
        }
        st.root.getAsJsonObject("smsCodes").addProperty(mobile, c);
        return Json.ok(msg, c);
    }

    static JsonObject profile(JsonObject u) {
        return Json.object("id", intOf(u, "id"), "mobile", stringOf(u, "mobile"), "nickname", stringOf(u, "nickname"), "sex", stringOf(u, "sex"),
                "head_url", stringOf(u, "head_url"), "auth_token", "token-" + intOf(u, "id"), "points", intOf(u, "points"));
    }

    static void register(Map<String, Server.Handler> m, Store st) {
        m.put("/sendSMS", r -> {
            String mobile = r.param("mobile");
            if (!mobile.matches(PHONE)) {
                return Json.err("1", "手机号码格式不正确");
            }
            return byMobile(st, mobile) != null ? Json.err("2", "此号码已经注册") : sms(st, mobile, "验证码已发送");
        });
        m.put("/register", r -> {
            String mobile = r.param("mobile"), pwd = r.param("password");
            if (!mobile.matches(PHONE)) {
                return Json.err("1", "手机号码格式不正确");
            } else if (!pwd.matches(PASSWORD)) {
                return Json.err("3", "密码须为6-16位字母或数字");
            } else if (byMobile(st, mobile) != null) {
                return Json.err("2", "此号码已经注册");
            }
            JsonObject u = Json.object("id", st.next("users", 200), "mobile", mobile, "password", pwd,
                    "nickname", "用户" + mobile.substring(7), "sex", "", "head_url", "", "points", 0);
            st.arr("users").add(u);
            return Json.ok("注册成功", profile(u));
        });
        m.put("/login", r -> {
            JsonObject u = byMobile(st, r.param("mobile"));
            if (u == null) {
                return Json.err("1", "该号码未注册");
            } else if (!stringOf(u, "password").equals(r.param("pwd"))) {
                return Json.err("2", "密码错误");
            }
            return Json.ok("登录成功", profile(u));
        });
        m.put("/customer/sendSMSforForget", r -> {
            String mobile = r.param("mobile");
            if (!mobile.matches(PHONE)) {
                return Json.err("1", "手机号码格式不正确");
            }
            return byMobile(st, mobile) == null ? Json.err("2", "该号码未注册") : sms(st, mobile, "验证码已发送");
        });
        m.put("/customer/forgetPwdForApp", r -> {
            JsonObject u = byMobile(st, r.param("mobile"));
            String pwd = r.param("password");
            if (u == null) {
                return Json.err("2", "该号码未注册");
            } else if (!pwd.matches(PASSWORD)) {
                return Json.err("3", "密码须为6-16位字母或数字");
            } else if (stringOf(u, "password").equals(pwd)) {
                return Json.err("4", "输入的新旧密码一致");
            }
            u.addProperty("password", pwd);
            return Json.ok("密码修改成功", "");
        });
        m.put("/customer/mobile_user", r -> {
            JsonObject u = r.user(st, "id");
            return u == null ? Json.err("1", "用户不存在") : Json.ok(profile(u));
        });
        m.put("/customer/updateUser", r -> {
            JsonObject u = r.user(st, "id");
            if (u == null) {
                return Json.err("1", "用户不存在");
            }
            if (r.params.containsKey("nickname")) {
                if (r.param("nickname").isEmpty() || r.param("nickname").length() > 16) {
                    return Json.err("2", "昵称须为1-16个字");
                }
                u.addProperty("nickname", r.param("nickname"));
            }
            if (r.params.containsKey("sex")) {
                if (!r.param("sex").matches("男|女")) {
                    return Json.err("3", "性别只能是男或女");
                }
                u.addProperty("sex", r.param("sex"));
            }
            return Json.ok("修改成功", profile(u));
        });
        m.put("/logoutforApp", r -> Json.ok("退出成功", ""));
        m.put("/commodity_3/addSuggest", r -> {
            if (r.param("content").isEmpty()) {
                return Json.err("1", "请填写意见内容");
            }
            st.arr("feedback").add(Json.object("phone", r.param("phone"), "content", r.param("content"), "time", System.currentTimeMillis()));
            return Json.ok("提交成功", "");
        });

        // Daily sign-in: qd tells whether the user signed in today, hqjf signs in and adds points, cxjf gives the points.
        m.put("/app/qd", r -> {
            JsonObject u = r.user(st, "user_id");
            if (u == null) {
                return Json.object("status", "1", "msg", "用户不存在", "result", 0);
            }
            return signedToday(u) ? Json.ok("已签到", intOf(u, "points")) : Json.ok("未签到", intOf(u, "points"));
        });
        m.put("/app/hqjf", r -> {
            JsonObject u = r.user(st, "user_id");
            if (u == null) {
                return Json.object("status", "1", "msg", "用户不存在", "result", 0);
            } else if (signedToday(u)) {
                return Json.object("status", "2", "msg", "已签到", "result", intOf(u, "points"));
            }
            u.addProperty("signed", LocalDate.now().toString());
            u.addProperty("points", intOf(u, "points") + SIGN_IN_POINTS);
            return Json.ok("签到成功", intOf(u, "points"));
        });
        m.put("/app/cxjf", r -> {
            JsonObject u = r.user(st, "user_id");
            return u == null ? Json.object("status", "1", "msg", "用户不存在", "result", 0) : Json.ok(intOf(u, "points"));
        });
    }

    static boolean signedToday(JsonObject u) {
        return stringOf(u, "signed").equals(LocalDate.now().toString());
    }
}
