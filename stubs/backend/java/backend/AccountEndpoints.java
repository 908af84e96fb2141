/*
 * Part of the backend stand-in (see Backend.java): the endpoints of login, registration, SMS codes,
 * third-party login and passwords (the account jobs), and the push service's REST host (JPush,
 * under "jpush/"), which the app asks at login which devices its alias has.
 *
 * Tables (records as the app's beans read them):
 *   account          accountId, phoneNum, displayName, headImage, password (the MD5 hex the app
 *                    sends), token (a new one at each login, register or bind; the other parts find
 *                    the caller by it), optionally managerAddress (list) and sip (LoginReqData's sip)
 *   authCode         the SMS codes "sent": phoneNum, type (1 register, 3 find password, 52 SMS login
 *                    and phone binding), authCode, expireTime (ms); a code is used once
 *   thirdBind        an account's third-party login: accountId, thirdType (1 WeChat), openId
 *   thirdTicket      a third-party sign-in waiting for a phone: ticket, thirdType, openId
 *   defaultPassword  system default passwords (password: MD5 hex), which a user must change
 *   jpushDevice      the push service's devices: registrationId, alias, tags (list)
 * The login answer (LoginReqData.body) lists the elders the account follows (FollowEndpoints'
 * careRelation) as userInfo.familyList and as its push tags.
 */
package backend;

import static backend.Backend.find;
import static backend.Backend.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.util.UUID;

final class AccountEndpoints {
    private static final String API = "locationCare/api/v1.0/";
    /** How long an SMS code stays valid. */
    private static final long CODE_LIFE = 5 * 60 * 1000L;
    private static final String TYPE_REGISTER = "1";
    private static final String TYPE_FIND_PASSWORD = "3";
    private static final String TYPE_LOGIN = "52";
    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountEndpoints() {
    }

    static void install(Backend backend) {
        backend.on("GET", API + "authCode", call -> authCode(backend, call));
        backend.on("POST", API + "familyApp/login", call -> login(backend, call));
        backend.on("POST", API + "familyApp/captcha/login", call -> captchaLogin(backend, call));
        backend.on("POST", API + "familyApp/register", call -> register(backend, call));
        backend.on("POST", API + "familyApp/third/login", call -> thirdLogin(backend, call));
        backend.on("POST", API + "familyApp/third/bind", call -> thirdBind(backend, call));
        backend.on("POST", API + "familyApp/password/check", call -> checkPassword(backend, call));
        backend.on("PUT", API + "familyApp/password/find", call -> findPassword(backend, call));
        backend.on("GET", "jpush/v3/aliases/*", call -> aliasDevices(backend, call));
        backend.on("POST", "jpush/v3/aliases/*", call -> removeFrom(backend, call, "alias"));
        backend.on("POST", "jpush/v3/tags/*", call -> removeFrom(backend, call, "tags"));
    }

    // GET authCode?phoneNum=&type=: "sends" a new code for the phone and use, replacing the last.
    private static Object authCode(Backend backend, Backend.Call call) {
        String phone = call.params.getOrDefault("phoneNum", "");
        String type = call.params.getOrDefault("type", "");
        if (!phone.matches("1\\d{10}")) throw new Backend.Fail("400", "手机号码不合法");
        JsonObject account = find(backend.table("account"), "phoneNum", phone);
        if (TYPE_REGISTER.equals(type) && account != null) throw new Backend.Fail("400", "该手机号已注册");
        if (TYPE_FIND_PASSWORD.equals(type) && account == null) throw new Backend.Fail("400", "该手机号未注册");
        JsonArray codes = backend.table("authCode");
        JsonObject old = code(codes, phone, type);
        if (old != null) codes.remove(old);
        JsonObject code = new JsonObject();
        code.addProperty("phoneNum", phone);
        code.addProperty("type", type);
        code.addProperty("authCode", String.format("%06d", RANDOM.nextInt(1000000)));
        code.addProperty("expireTime", System.currentTimeMillis() + CODE_LIFE);
        codes.add(code);
        return null;
    }

    // POST familyApp/login (form username, password, passwordLegal, device fields): a password login.
    // The app sends passwordLegal "2" when the password breaks its rules, which must be changed (404).
    private static Object login(Backend backend, Backend.Call call) {
        JsonObject account = find(backend.table("account"), "phoneNum", call.params.get("username"));
        if (account == null) throw new Backend.Fail("400", "账号不存在");
        String password = call.params.getOrDefault("password", "");
        if (password.isEmpty() || !password.equals(text(account, "password"))) throw new Backend.Fail("400", "密码错误");
        if (find(backend.table("defaultPassword"), "password", password) != null) {
            throw new Backend.Fail("405", "您的登录密码为系统默认密码，请立即修改");
        }
        if ("2".equals(call.params.get("passwordLegal"))) throw new Backend.Fail("404", "您的登录密码不符合网络安全规定，请立即修改");
        return loggedIn(backend, account);
    }

    // POST familyApp/captcha/login (form username, authCode): a login with an SMS code.
    private static Object captchaLogin(Backend backend, Backend.Call call) {
        String phone = call.params.getOrDefault("username", "");
        JsonObject account = find(backend.table("account"), "phoneNum", phone);
        if (account == null) throw new Backend.Fail("400", "该手机号未注册");
        useCode(backend, phone, TYPE_LOGIN, call.params.get("authCode"));
        return loggedIn(backend, account);
    }

    // POST familyApp/register (form username, authCode, password, device fields): a new account.
    private static Object register(Backend backend, Backend.Call call) {
        String phone = call.params.getOrDefault("username", "");
        if (find(backend.table("account"), "phoneNum", phone) != null) throw new Backend.Fail("400", "该手机号已注册");
        useCode(backend, phone, TYPE_REGISTER, call.params.get("authCode"));
        JsonObject account = newAccount(backend, phone);
        account.addProperty("password", call.params.getOrDefault("password", ""));
        return loggedIn(backend, account);
    }

    // POST familyApp/third/login (JSON code, thirdType): the account bound to the third-party user,
    // else 406 with a ticket (in msg) for binding a phone.
    private static Object thirdLogin(Backend backend, Backend.Call call) {
        JsonObject sent = call.json();
        String openId = text(sent, "code");
        String thirdType = text(sent, "thirdType");
        if (openId.isEmpty()) throw new Backend.Fail("400", "授权失败");
        for (JsonElement e : backend.table("thirdBind")) {
            JsonObject bind = e.getAsJsonObject();
            if (openId.equals(text(bind, "openId")) && thirdType.equals(text(bind, "thirdType"))) {
                JsonObject account = find(backend.table("account"), "accountId", text(bind, "accountId"));
                if (account != null) return loggedIn(backend, account);
            }
        }
        JsonObject ticket = new JsonObject();
        ticket.addProperty("ticket", UUID.randomUUID().toString());
        ticket.addProperty("thirdType", thirdType);
        ticket.addProperty("openId", openId);
        backend.table("thirdTicket").add(ticket);
        throw new Backend.Fail("406", text(ticket, "ticket"));
    }

    // POST familyApp/third/bind (JSON phoneNum, authCode, ticket, thirdType): binds the ticket's
    // third-party user to the phone's account (a new one when the phone has none) and logs in.
    private static Object thirdBind(Backend backend, Backend.Call call) {
        JsonObject sent = call.json();
        String phone = text(sent, "phoneNum");
        JsonObject ticket = find(backend.table("thirdTicket"), "ticket", text(sent, "ticket"));
        if (ticket == null) throw new Backend.Fail("400", "授权已失效，请重新授权");
        useCode(backend, phone, TYPE_LOGIN, text(sent, "authCode"));
        backend.table("thirdTicket").remove(ticket);
        JsonObject account = find(backend.table("account"), "phoneNum", phone);
        if (account == null) account = newAccount(backend, phone);
        JsonArray binds = backend.table("thirdBind");
        for (int i = binds.size() - 1; i >= 0; i--) {
            JsonObject bind = binds.get(i).getAsJsonObject();
            if (text(bind, "thirdType").equals(text(ticket, "thirdType"))
                    && (text(bind, "accountId").equals(text(account, "accountId")) || text(bind, "openId").equals(text(ticket, "openId")))) {
                binds.remove(i);
            }
        }
        JsonObject bind = new JsonObject();
        bind.addProperty("accountId", text(account, "accountId"));
        bind.addProperty("thirdType", text(ticket, "thirdType"));
        bind.addProperty("openId", text(ticket, "openId"));
        binds.add(bind);
        return loggedIn(backend, account);
    }

    // POST familyApp/password/check (form passWord, MD5 hex): refuses a system default password.
    private static Object checkPassword(Backend backend, Backend.Call call) {
        if (find(backend.table("defaultPassword"), "password", call.params.get("passWord")) != null) {
            throw new Backend.Fail("400", "该密码为系统默认密码，请重新设置");
        }
        return null;
    }

    // PUT familyApp/password/find?username=&password=&authCode=: sets a new password with an SMS code.
    private static Object findPassword(Backend backend, Backend.Call call) {
        String phone = call.params.getOrDefault("username", "");
        JsonObject account = find(backend.table("account"), "phoneNum", phone);
        if (account == null) throw new Backend.Fail("400", "该手机号未注册");
        useCode(backend, phone, TYPE_FIND_PASSWORD, call.params.get("authCode"));
        account.addProperty("password", call.params.getOrDefault("password", ""));
        return null;
    }

    // GET jpush/v3/aliases/{alias}: the push devices registered under the alias (plain JSON).
    private static Object aliasDevices(Backend backend, Backend.Call call) {
        String alias = last(call.path);
        JsonArray ids = new JsonArray();
        for (JsonElement e : backend.table("jpushDevice")) {
            if (alias.equals(text(e.getAsJsonObject(), "alias"))) ids.add(text(e.getAsJsonObject(), "registrationId"));
        }
        JsonObject answer = new JsonObject();
        answer.add("registration_ids", ids);
        return new Backend.Raw(answer);
    }

    // POST jpush/v3/aliases/{alias} or jpush/v3/tags/{tag} ({"registration_ids":{"remove":[...]}}):
    // takes the alias or the tag off those devices.
    private static Object removeFrom(Backend backend, Backend.Call call, String field) {
        String value = last(call.path);
        JsonArray remove = call.json().getAsJsonObject("registration_ids").getAsJsonArray("remove");
        for (JsonElement e : backend.table("jpushDevice")) {
            JsonObject device = e.getAsJsonObject();
            if (!remove.contains(device.get("registrationId"))) continue;
            if (field.equals("alias") && value.equals(text(device, "alias"))) device.remove("alias");
            if (field.equals("tags") && device.has("tags")) device.getAsJsonArray("tags").remove(new JsonPrimitive(value));
        }
        return new Backend.Raw(new JsonObject());
    }

    /** Checks the SMS code sent to the phone for this use, and uses it up. */
    private static void useCode(Backend backend, String phone, String type, String sent) {
        JsonArray codes = backend.table("authCode");
        JsonObject code = code(codes, phone, type);
        if (code == null || sent == null || !sent.equals(text(code, "authCode"))) throw new Backend.Fail("400", "验证码错误");
        if (System.currentTimeMillis() > code.get("expireTime").getAsLong()) throw new Backend.Fail("400", "验证码已过期");
        codes.remove(code);
    }

    private static JsonObject code(JsonArray codes, String phone, String type) {
        for (JsonElement e : codes) {
            JsonObject code = e.getAsJsonObject();
            if (phone.equals(text(code, "phoneNum")) && type.equals(text(code, "type"))) return code;
        }
        return null;
    }

    private static JsonObject newAccount(Backend backend, String phone) {
        JsonObject account = new JsonObject();
        account.addProperty("accountId", UUID.randomUUID().toString());
        account.addProperty("phoneNum", phone);
        account.addProperty("displayName", "");
        account.addProperty("headImage", "");
        backend.table("account").add(account);
        return account;
    }

    /** Gives the account a new token and answers LoginReqData.body for it. */
    private static JsonObject loggedIn(Backend backend, JsonObject account) {
        String token = UUID.randomUUID().toString();
        account.addProperty("token", token);
        String accountId = text(account, "accountId");
        JsonArray family = new JsonArray();
        JsonArray tags = new JsonArray();
        for (JsonElement e : backend.table("careRelation")) {
            JsonObject relation = e.getAsJsonObject();
            if (!accountId.equals(text(relation, "accountId"))) continue;
            JsonObject elder = new JsonObject();
            elder.addProperty("careObjectId", text(relation, "careObjectId"));
            family.add(elder);
            tags.add(text(relation, "careObjectId"));
        }
        JsonObject user = new JsonObject();
        user.addProperty("accountId", accountId);
        user.addProperty("phoneNum", text(account, "phoneNum"));
        user.addProperty("displayName", text(account, "displayName"));
        user.addProperty("headImage", text(account, "headImage"));
        user.add("managerAddress", account.has("managerAddress") ? account.get("managerAddress") : new JsonArray());
        user.add("familyList", family);
        JsonArray third = new JsonArray();
        for (JsonElement e : backend.table("thirdBind")) {
            JsonObject bind = e.getAsJsonObject();
            if (!accountId.equals(text(bind, "accountId"))) continue;
            JsonObject item = new JsonObject();
            item.addProperty("thirdType", bind.get("thirdType").getAsInt());
            item.addProperty("isBind", 1);
            third.add(item);
        }
        JsonObject body = new JsonObject();
        body.addProperty("token", token);
        body.add("userInfo", user);
        if (account.has("sip")) body.add("sip", account.get("sip"));
        body.add("third", third);
        body.add("tags", tags);
        return body;
    }

    private static String last(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
