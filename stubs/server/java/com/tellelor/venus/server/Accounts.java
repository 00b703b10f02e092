/* Stand-in for the app's backend: accounts. Logins by password, SMS code, one-click token
 * ("umverify:<phone>") and QQ/WeChat identity; SMS codes (printed); profile, password, phone,
 * third-party bindings, organisations and the real-person checks. */
package com.tellelor.venus.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import static com.tellelor.venus.server.BackendServer.fail;
import static com.tellelor.venus.server.Store.i;
import static com.tellelor.venus.server.Store.id;
import static com.tellelor.venus.server.Store.s;

public final class Accounts {
    private static final Random RANDOM = new Random();
    /** The last SMS code sent to each mobile, for the tests (they cannot read the SMS). */
    private static final Map<String, String> SENT = new ConcurrentHashMap<>();

    public static String lastSmsCode(String mobile) {
        return SENT.get(mobile);
    }

    static void register(BackendServer srv) {
        srv.on("/app/getMobileKey", r -> sign(mobile(r, "mobile"), r.str("mobileType")));
        srv.on("/app/sendMobileMessage", r -> {
            String mobile = mobile(r, "mobile"), type = r.str("sendType");
            if (!sign(mobile, r.str("mobileType")).equals(r.str("sgin"))) throw fail("验证签名错误");
            if (("retrieve".equals(type) || "unwrap".equals(type)) && r.s.userByMobile(mobile) == null) throw fail("该手机号未注册");
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            r.s.codes.put(mobile, code);
            SENT.put(mobile, code);
            // No SMS is sent here. The code is only printed and kept in SENT, where the real
            // backend delivers it to the phone by SMS.
            System.out.println("[backend] SMS code for " + mobile + " (" + type + "): " + code);
            return r.msg = "验证码已发送";
        });
        srv.on("/app/login", r -> {
            String account = r.need("account", "请输入用户名"), pwd = r.need("userPassword", "请输入密码");
            JsonObject u = r.s.userByMobile(account);
            if (u == null) u = Store.find(r.s.users, "email", account);
            if (u == null || !pwd.equals(s(u, "_password"))) throw fail("账号或密码错误");
            return login(r, u);
        });
        srv.on("/app/registerorlogin", r -> {
            String mobile = mobile(r, "mobile");
            r.s.useCode(mobile, r.str("code"));
            JsonObject u = r.s.userByMobile(mobile);
            return login(r, u != null ? u : r.s.createUser(mobile, r.num("college_id"), null, null));
        });
        srv.on("/app/uVerifylogin", r -> {
            String token = r.need("token", "一键登录失败");
            // This stub reads the phone number straight from the token text. It does not have the
            // one-click login provider resolve the token into a number.
            String mobile = token.startsWith("umverify:") ? token.substring(9) : "";
            if (!mobile.matches("1\\d{10}")) throw fail("一键登录认证失败");
            JsonObject u = r.s.userByMobile(mobile);
            return login(r, u != null ? u : r.s.createUser(mobile, r.num("college_id"), null, null));
        });
        srv.on("/app/appLoginReturn", r -> {
            JsonObject b = binding(r.s, r.str("appType"), r.need("unionid", "授权信息错误"));
            if (b == null) throw fail("该快速登录类型未绑定用户信息");
            return login(r, r.s.user(i(b, "_user")));
        });
        srv.on("/app/loginBinding3", r -> {
            String mobile = mobile(r, "mobile"), type = r.need("appType", "授权信息错误"), union = r.need("unionid", "授权信息错误");
            r.s.useCode(mobile, r.str("mobileCode"));
            JsonObject u = r.s.userByMobile(mobile), b = binding(r.s, type, union);
            if (b != null && (u == null || i(b, "_user") != id(u))) throw fail("该账号已绑定其他用户");
            if (b == null && u != null && userBinding(r.s, u, type) != null) throw fail("该手机号已绑定其他账号");
            if (u == null) u = r.s.createUser(mobile, 0, r.str("cusName"), r.str("photo"));
            if (b == null) bind(r, u, type, union);
            return login(r, u);
        });

        srv.on("/app/user/info", r -> r.s.userWithExpand(r.user("userId")));
        srv.on("/app/user/update/info", r -> {
            JsonObject u = r.user("user.id");
            String nickname = r.need("nickname", "昵称不能为空");
            u.addProperty("nickname", nickname);
            u.addProperty("showname", nickname);
            for (String k : new String[]{"realname", "idNumber", "birthday", "userInfo"}) {
                if (r.q.containsKey(k)) u.addProperty(k, r.str(k));
            }
            if (r.opt("gender") != null) u.addProperty("gender", r.num("gender"));
            return r.msg = "修改成功";
        });
        srv.on("/app/user/avatar", r -> {
            JsonObject u = r.user("userId");
            u.addProperty("avatar", r.need("avatar", "请上传头像"));
            return s(u, "avatar");
        });
        srv.on("/app/user/update/pwd", r -> {
            JsonObject u = r.user("userId");
            if (!r.need("oldpwd", "请输入原密码").equals(s(u, "_password"))) throw fail("原密码错误");
            return newPassword(r, u, r.str("newpwd"));
        });
        srv.on("/app/retrievePwd", r -> {
            if (!"mobile".equals(r.str("retrieveType"))) throw fail("暂不支持该找回方式");
            String mobile = mobile(r, "mobileOrEmail");
            JsonObject u = r.s.userByMobile(mobile);
            if (u == null) throw fail("该手机号未注册");
            if (!String.valueOf(r.str("newPwd")).equals(r.str("confirmPwd"))) throw fail("两次密码不一致");
            r.s.useCode(mobile, r.str("code"));
            return newPassword(r, u, r.str("newPwd"));
        });
        srv.on("/app/uc/updateMobile", r -> {
            JsonObject u = r.user("userId");
            String mobile = mobile(r, "mobile");
            JsonObject other = r.s.userByMobile(mobile);
            if (other != null && other != u) throw fail("该手机号已被其他账号绑定");
            r.s.useCode(mobile, r.str("code"));
            u.addProperty("mobile", mobile);
            r.msg = "绑定成功";
            return r.s.userWithExpand(u);
        });
        srv.on("/app/uc/delMobile", r -> {
            String mobile = mobile(r, "mobile");
            JsonObject u = r.s.userByMobile(mobile);
            if (u == null) throw fail("该手机号未绑定");
            r.s.useCode(mobile, r.str("code"));
            u.remove("mobile");
            return r.msg = "解绑成功";
        });

        srv.on("/app/queryUserBundling", r -> {
            JsonObject u = r.user("userId");
            JsonArray list = new JsonArray();
            for (JsonObject b : r.s.bindings) if (i(b, "_user") == id(u)) list.add(Store.pub(b));
            return list;
        });
        srv.on("/app/addBundling", r -> {
            JsonObject u = r.user("userId");
            String type = r.need("appType", "授权信息错误"), union = r.need("unionid", "授权信息错误");
            JsonObject b = binding(r.s, type, union);
            if (b != null) throw fail(i(b, "_user") == id(u) ? "该账号已绑定" : "该账号已被其他用户绑定");
            if (userBinding(r.s, u, type) != null) throw fail("已绑定其他账号，请先解绑");
            bind(r, u, type, union);
            return r.msg = "绑定成功";
        });
        srv.on("/app/unBundling", r -> {
            JsonObject u = r.user("userId"), b = Store.find(r.s.bindings, "id", r.num("id"));
            if (b == null || i(b, "_user") != id(u)) throw fail("绑定信息不存在");
            if (s(u, "_password") == null) throw fail("请先设置登录密码");
            if (!s(u, "_password").equals(r.str("userPassword"))) throw fail("密码错误");
            r.s.bindings.remove(b);
            return r.msg = "解绑成功";
        });

        srv.on("/app/collegeInfo", r -> {
            JsonObject c = r.s.college(r.num("collegeId"));
            if (c == null || i(c, "college_id") == 0) throw fail("机构不存在");
            return Store.pub(c);
        });
        srv.on("/app/user/updateUserBindCollegeId", r -> {
            JsonObject u = r.user("userId");
            int college = r.num("collegeId");
            if (college != 0 && r.s.college(college) == null) throw fail("机构不存在");
            u.addProperty("bind_college_id", college);
            return r.msg = college == 0 ? "解绑成功" : "绑定成功";
        });

        // Real-person checks: the token goes to the verification SDK, whose provider reports the
        // outcome to /notify/verify (the stand-in never does, a test may); until then the result is false.
        srv.on("/app/user/getRealnameToken", r -> check(r, "realname"));
        srv.on("/app/user/getFaceToken", r -> check(r, r.str("auth_type")));
        srv.on("/app/user/getRealnameResult", Accounts::result);
        srv.on("/app/user/getFaceResult", Accounts::result);
        srv.on("/notify/verify", r -> {
            String token = r.need("token", "认证记录不存在");
            JsonObject c = r.s.checks.get(token.substring(token.indexOf(':') + 1));
            if (c == null) throw fail("认证记录不存在");
            c.addProperty("passed", Boolean.parseBoolean(r.str("passed")));
            return Store.b(c, "passed");
        });
    }

    private static String mobile(BackendServer.Req r, String k) {
        String m = r.need(k, "请输入手机号");
        if (!m.matches("1\\d{10}")) throw fail("手机号格式不正确");
        return m;
    }

    /** The sign getMobileKey hands out and sendMobileMessage checks. */
    private static String sign(String mobile, String type) {
        return Integer.toHexString((mobile + "|" + type + "|venus").hashCode());
    }

    private static JsonObject login(BackendServer.Req r, JsonObject u) {
        r.msg = "登录成功";
        return r.s.login(u);
    }

    private static String newPassword(BackendServer.Req r, JsonObject u, String pwd) {
        if (pwd == null || pwd.length() < 6) throw fail("新密码不能少于6位");
        u.addProperty("_password", pwd);
        u.addProperty("customerkey", UUID.randomUUID().toString().replace("-", ""));
        r.msg = "密码修改成功";
        return s(u, "customerkey");
    }

    private static JsonObject binding(Store st, String type, String union) {
        for (JsonObject b : st.bindings) if (union.equals(s(b, "_unionid")) && s(b, "profiletype").equals(type)) return b;
        return null;
    }

    private static JsonObject userBinding(Store st, JsonObject u, String type) {
        for (JsonObject b : st.bindings) if (i(b, "_user") == id(u) && s(b, "profiletype").equals(type)) return b;
        return null;
    }

    private static void bind(BackendServer.Req r, JsonObject u, String type, String union) {
        JsonObject b = new JsonObject();
        b.addProperty("profiletype", type);
        b.addProperty("cusName", r.str("cusName"));
        b.addProperty("photo", r.str("photo"));
        b.addProperty("_unionid", union);
        b.addProperty("_appId", r.str("appId"));
        b.addProperty("_user", id(u));
        r.s.add(r.s.bindings, b, r.s.now());
    }

    private static JsonObject check(BackendServer.Req r, String kind) {
        JsonObject u = r.user("userId");
        String no = "RP" + r.s.next();
        JsonObject c = new JsonObject();
        c.addProperty("kind", kind);
        c.addProperty("passed", false);
        c.addProperty("_user", id(u));
        r.s.checks.put(no, c);
        JsonObject auth = new JsonObject();
        auth.addProperty("requestNo", no);
        // This token is built from the request number here, not issued by the real-person
        // verification provider.
        auth.addProperty("token", "rpverify:" + no);
        return auth;
    }

    private static Object result(BackendServer.Req r) {
        JsonObject u = r.user("userId"), c = r.s.checks.get(r.str("requestNo"));
        if (c == null || i(c, "_user") != id(u)) throw fail("认证记录不存在");
        return Store.b(c, "passed");
    }
}
