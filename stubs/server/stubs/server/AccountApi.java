// Part of the stand-in for the app's server (not available): sign-in, password, the home screen's notice and news, scan to log in and to sign.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Base64;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

class AccountApi extends Area {

    @Override
    JsonObject dispatch(String path, Map<String, String> p) {
        switch (path) {
            case API + "login":
                return login(p.get("account"), p.get("password"));
            case API + "modifyPwd":
                return modifyPwd(p.get("userId"), p.get("oldPassword"), p.get("newPassword"));
            case API + "getNotice":
                return getNotice(p.get("userId"));
            case NOTICE + "grabNews":
                return reply(true, "", array("news"));
            case API + "ScanLogin":
                return scanLogin(p.get("userName"), p.get("code"), p.get("password"));
            case API + "ScanSign":
                return sign(p.get("userId"), p.get("code"), "signPoints", "code");
            case API + "netWorkUserSign":
                return sign(p.get("userId"), p.get("activityId"), "netActivities", "id");
            default:
                return null;
        }
    }

    private JsonObject login(String account, String password) {
        JsonObject user = find("accounts", "account", account);
        String plain = decrypt(password, "YOUR_AES_KEY_16B", "YOUR_AES_IV_16B_");
        if (user == null || !str(user, "password").equals(plain)) return reply(false, "用户名或密码错误", null);
        JsonObject info = new JsonObject();
        for (Map.Entry<String, JsonElement> e : user.entrySet()) {
            if (!e.getKey().equals("password")) info.add(e.getKey(), e.getValue());
        }
        return reply(true, "登录成功", info);
    }

    private JsonObject modifyPwd(String userId, String oldPassword, String newPassword) {
        JsonObject user = find("accounts", "pk", userId);
        if (user == null) return reply(false, "用户不存在", null);
        if (!str(user, "password").equals(decrypt(oldPassword, "YOUR_AES_KEY", "YOUR_AES_IV"))) return reply(false, "原密码错误", null);
        String plain = decrypt(newPassword, "YOUR_AES_KEY", "YOUR_AES_IV");
        if (plain == null || plain.isEmpty()) return reply(false, "新密码无效", null);
        user.addProperty("password", plain);
        return reply(true, "密码修改成功", null);
    }

    // 首页通知：未读数和最新一条的内容
    private JsonObject getNotice(String userId) {
        JsonObject latest = null;
        int unread = 0;
        for (JsonElement e : array("notices")) {
            JsonObject n = e.getAsJsonObject();
            if (!str(n, "userId").equals(userId)) continue;
            if (!n.get("read").getAsBoolean()) unread++;
            if (latest == null || str(n, "time").compareTo(str(latest, "time")) > 0) latest = n;
        }
        JsonArray data = new JsonArray();
        if (latest != null) {
            JsonObject notice = new JsonObject();
            notice.addProperty("count", unread);
            notice.addProperty("conten", str(latest, "content"));
            data.add(notice);
        }
        return reply(true, "", data);
    }

    // 扫码登录网页：确认等待中的登录码
    private JsonObject scanLogin(String userName, String decode, String password) {
        JsonObject user = find("accounts", "account", userName);
        if (user == null || !str(user, "password").equals(password)) return reply(false, "用户名或密码错误", null);
        String query = decode == null ? "" : decode.substring(decode.indexOf('?') + 1);
        Matcher m = Pattern.compile("(?:^|&)code=([^&]*)").matcher(query);
        JsonObject login = find("webLogins", "code", m.find() ? m.group(1) : query);
        if (login == null || !str(login, "confirmedBy").isEmpty()) return reply(false, "二维码已失效，请刷新网页后重新扫描", null);
        login.addProperty("confirmedBy", str(user, "pk"));
        return reply(true, "扫码登录成功", null);
    }

    // 签到：code 为课堂签到码（signPoints.code）或网络教研活动 id（netActivities.id）
    private JsonObject sign(String userId, String code, String points, String key) {
        if (find("accounts", "pk", userId) == null) return reply(false, "用户不存在", null);
        JsonObject point = find(points, key, code);
        if (point == null) return reply(false, "无效的签到二维码", null);
        for (JsonElement e : array("signs")) {
            JsonObject s = e.getAsJsonObject();
            if (str(s, "userId").equals(userId) && str(s, "code").equals(code)) return reply(false, "您已签到，请勿重复签到", null);
        }
        JsonObject record = new JsonObject();
        record.addProperty("userId", userId);
        record.addProperty("code", code);
        record.addProperty("time", now());
        array("signs").add(record);
        return reply(true, "签到成功：" + str(point, "name"), null);
    }

    // AES/CBC/PKCS5Padding + Base64，密钥与向量补0到16字节（与 AESUtil 对应）；解不开返回 null
    private static String decrypt(String base64, String key, String iv) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key.getBytes("UTF-8"), 16), "AES"),
                    new IvParameterSpec(Arrays.copyOf(iv.getBytes("UTF-8"), 16)));
            return new String(cipher.doFinal(Base64.getDecoder().decode(base64)), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }
}
