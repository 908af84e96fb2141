/*
 * Part of the backend stand-in (see Backend.java): the endpoints of account, payment and help (orders and payments, profile, feedback, account deletion, web pages).
 *
 * Tables (records as the app's beans read them):
 *   vipPrice     the price list: category (the type the app asks for: "1" the member packages, "5" the
 *                guard-centre service of an elder), type (the order type), price, discount, and for a
 *                price by the day dayPrice (the price is dayPrice times the days asked, in yuan)
 *   vipOrder     the orders the app created: orderId, orderNum, accountId (payer), careObjectId or
 *                userType/terminalSn, orderType, amount, day, payWay, orderStatus, createTime (s);
 *                orderStatus 1 is unpaid; an order is paid (2, with payTime, and expireTime in seconds: when
 *                what it bought ends) only by a payment, which Alipay and WeChat Pay (stand-ins) never
 *                make here
 *   payNotice    the requests to pay for another: accountId (who is asked), fromAccountId, name, amount,
 *                orderType, createTime
 *   wifi         the family Wi-Fi of an account: accountId, wifiMac, wifiName
 *   feedback     the opinions sent: feedbackId, accountId, name, opinion, file (comma separated paths; also
 *                as photoOne..photoFive), device fields, createTime (seconds)
 *   feedbackReply  the replies: feedbackId, accountId, name, content, createTime (seconds), read
 * The address of the caller's devices is install's familyAddress record (DeviceEndpoints saves it).
 * The caller is the "account" record (login's) whose token the request's token header carries. The
 * caller is a member while one of its paid member orders has not expired (memberUntil); without a
 * recorded payment, which only a test makes, every account is a plain user.
 */
package backend;

import static backend.Backend.caller;
import static backend.Backend.find;
import static backend.Backend.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.UUID;

final class MineEndpoints {
    private static final String API = "locationCare/api/v1.0/";
    private static final int UNPAID = 1;
    private static final int PAID = 2;
    /** The SMS code use of a phone change (SmsCodeConfig.TYPE_UODATE_PRO). */
    private static final String TYPE_UPDATE_PHONE = "2";

    private MineEndpoints() {
    }

    static void install(Backend backend) {
        // prices, orders and payments
        backend.on("GET", API + "familyApp/vip/price/v2", call -> price(backend, call));
        backend.on("POST", API + "familyApp/vip/careObject/order", call -> order(backend, call, true));
        backend.on("POST", API + "familyApp/vip/addOrder", call -> order(backend, call, false));
        backend.on("GET", API + "familyApp/vip/careObject/order", call -> paidOrders(backend, call, "careObjectId", call.params.get("careObjectId")));
        backend.on("GET", API + "familyApp/vip/getOrder", call -> paidOrders(backend, call, "accountId", text(caller(backend, call), "accountId")));
        backend.on("GET", API + "alipayOrder", call -> alipayOrder(backend, call));
        backend.on("GET", API + "wechatOrder", call -> wechatOrder(backend, call));
        backend.on("GET", API + "familyApp/vip/vipType", call -> vipType(backend, call));
        backend.on("POST", API + "familyApp/replace/account", call -> careAccounts(backend, call));
        backend.on("POST", API + "familyApp/replace/notice", call -> payNotice(backend, call));
        // profile
        backend.on("GET", API + "familyApp/userInfo/v2", call -> userInfo(backend, call));
        backend.on("PUT", API + "familyApp/account", call -> updateAccount(backend, call));
        backend.on("GET", API + "familyApp/authCode/verify", call -> verify(backend, call));
        backend.on("PUT", API + "familyApp/updatePhone", call -> updatePhone(backend, call));
        // help centre
        backend.on("GET", API + "familyApp/wifi", call -> ofCaller(backend, call, "wifi"));
        backend.on("PUT", API + "familyApp/wifi", call -> setWifi(backend, call));
        backend.on("GET", API + "installtoolApp/individual/address", call -> ofCaller(backend, call, "familyAddress"));
        backend.on("POST", API + "familyApp/third/unbind", call -> unbind(backend, call));
        backend.on("POST", API + "familyApp/opinionFeedback", call -> feedback(backend, call));
        backend.on("GET", API + "familyApp/opinionFeedback/list", call -> feedbackList(backend, call));
        backend.on("PUT", API + "familyApp/opinionFeedback/reply/read", call -> markRead(backend, call));
        // account deletion
        backend.on("POST", API + "familyApp/account/logout", call -> deleteAccount(backend, call));
    }

    // GET vip/price/v2?type=&careObjectId=&day=: the prices of the category; a price by the day for the days
    // asked (none without whole days); rechargeStatus 3/4 (no alarm device) is the elder record's, else 1.
    private static Object price(Backend backend, Backend.Call call) {
        caller(backend, call);
        JsonArray data = new JsonArray();
        for (JsonObject price : prices(backend, call.params.get("type"))) {
            String amount = amount(price, call.params.get("day"));
            if (amount == null) continue;
            JsonObject item = new JsonObject();
            item.add("type", price.get("type"));
            item.addProperty("price", amount);
            if (price.has("discount")) item.add("discount", price.get("discount"));
            data.add(item);
        }
        JsonObject body = new JsonObject();
        JsonObject elder = find(backend.table("careObject"), "careObjectId", call.params.get("careObjectId"));
        body.addProperty("rechargeStatus", elder != null && elder.has("rechargeStatus") ? elder.get("rechargeStatus").getAsInt() : 1);
        body.add("data", data);
        return body;
    }

    private static java.util.List<JsonObject> prices(Backend backend, String category) {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonElement e : backend.table("vipPrice")) {
            if (text(e.getAsJsonObject(), "category").equals(category)) list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** The price of a price record: its price, or dayPrice times the days (null when no whole days > 0 are given). */
    private static String amount(JsonObject price, String day) {
        if (!price.has("dayPrice")) return text(price, "price");
        if (day == null || !day.matches("\\d{1,3}") || Integer.parseInt(day) == 0) return null;
        return new BigDecimal(text(price, "dayPrice")).multiply(new BigDecimal(day))
                .setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    // POST vip/careObject/order (order {amount, orderType, day, payWay}, accountId, careObjectId) or
    // vip/addOrder (order, userType, terminalSn, accountId, payJpushRecordId): an unpaid order. An amount
    // that is no longer the price of the order's type (and days) answers 202: the payment details expired.
    private static Object order(Backend backend, Backend.Call call, boolean forElder) {
        caller(backend, call);
        JsonObject sent = JsonParser.parseString(call.params.getOrDefault("order", "{}")).getAsJsonObject();
        String orderType = text(sent, "orderType"), day = text(sent, "day");
        String category = forElder ? "5" : "1";
        String price = null;
        for (JsonObject p : prices(backend, category)) {
            if (forElder || text(p, "type").equals(orderType)) price = amount(p, day);
        }
        if (price == null || !sameAmount(price, text(sent, "amount"))) {
            throw new Backend.Fail("202", "当前支付信息已过期，请重新发起支付");
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderId", newId());
        order.addProperty("orderNum", newId());
        order.addProperty("accountId", call.params.get("accountId"));
        if (forElder) order.addProperty("careObjectId", call.params.get("careObjectId"));
        else {
            order.addProperty("userType", call.params.get("userType"));
            order.addProperty("terminalSn", call.params.get("terminalSn"));
            order.addProperty("payJpushRecordId", call.params.get("payJpushRecordId"));
        }
        order.addProperty("orderType", orderType);
        order.addProperty("amount", price);
        order.addProperty("day", day);
        order.addProperty("payWay", text(sent, "payWay"));
        order.addProperty("orderStatus", UNPAID);
        order.addProperty("createTime", System.currentTimeMillis() / 1000);
        backend.table("vipOrder").add(order);
        // what the app hands to Alipay's or WeChat's SDK for this order
        JsonObject alipay = new JsonObject();
        alipay.addProperty("orderNum", text(order, "orderNum"));
        alipay.addProperty("sign", "out_trade_no=" + text(order, "orderNum") + "&total_amount=" + price);
        JsonObject wechat = new JsonObject();
        wechat.addProperty("orderId", text(order, "orderId"));
        wechat.addProperty("prepayid", text(order, "orderNum"));
        wechat.addProperty("packageX", "Sign=WXPay");
        wechat.addProperty("timestamp", text(order, "createTime"));
        JsonObject body = new JsonObject();
        body.add("alipayOrder", alipay);
        body.add("weChatOrder", wechat);
        return body;
    }

    private static boolean sameAmount(String a, String b) {
        try {
            return new BigDecimal(a).compareTo(new BigDecimal(b)) == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    // GET vip/careObject/order?careObjectId= or vip/getOrder: the paid orders, newest first, a page at a time.
    private static Object paidOrders(Backend backend, Backend.Call call, String key, String value) {
        caller(backend, call);
        java.util.List<JsonObject> paid = new java.util.ArrayList<>();
        for (JsonElement e : backend.table("vipOrder")) {
            JsonObject order = e.getAsJsonObject();
            if (order.get("orderStatus").getAsInt() == PAID && text(order, key).equals(value)) paid.add(0, order);
        }
        int page = Math.max(1, Integer.parseInt(call.params.getOrDefault("currentPage", "1")));
        int size = Integer.parseInt(call.params.getOrDefault("pageSize", "20"));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(paid.size(), page * size); i++) list.add(paid.get(i));
        JsonObject body = new JsonObject();
        body.addProperty("totalCount", paid.size());
        body.add("order", list);
        return body;
    }

    // GET alipayOrder?orderNum=: the order's state (1 unpaid, 2 paid, 3 failed).
    private static Object alipayOrder(Backend backend, Backend.Call call) {
        caller(backend, call);
        JsonObject order = find(backend.table("vipOrder"), "orderNum", call.params.get("orderNum"));
        if (order == null) throw new Backend.Fail("400", "订单不存在");
        return order;
    }

    // GET wechatOrder?orderId=: the order's state in a list.
    private static Object wechatOrder(Backend backend, Backend.Call call) {
        caller(backend, call);
        JsonObject order = find(backend.table("vipOrder"), "orderId", call.params.get("orderId"));
        if (order == null) throw new Backend.Fail("400", "订单不存在");
        JsonArray data = new JsonArray();
        data.add(order);
        JsonObject body = new JsonObject();
        body.add("data", data);
        return body;
    }

    // GET vip/vipType: the caller's member state: vipType "1" a member until expireTime (in ms, as the
    // member centre reads it), "2" a plain user; and whether members are offered (vipMenu "1").
    private static Object vipType(Backend backend, Backend.Call call) {
        long until = memberUntil(backend, text(caller(backend, call), "accountId"));
        JsonObject body = new JsonObject();
        if (until > 0) body.addProperty("expireTime", String.valueOf(until * 1000));
        body.addProperty("vipType", until > 0 ? "1" : "2");
        // the member menu is offered while the price list holds member packages
        body.addProperty("vipMenu", prices(backend, "1").isEmpty() ? "0" : "1");
        return body;
    }

    /** The latest expiry (seconds) of the account's paid member orders not yet expired; 0 when none. */
    static long memberUntil(Backend backend, String accountId) {
        return paidUntil(backend, accountId, null);
    }

    /**
     * The latest expiry (seconds) of the account's paid orders not yet expired: its member orders, or
     * (careObjectId given) its guard-centre orders for that elder; 0 when none.
     */
    static long paidUntil(Backend backend, String accountId, String careObjectId) {
        long now = System.currentTimeMillis() / 1000, until = 0;
        for (JsonElement e : backend.table("vipOrder")) {
            JsonObject order = e.getAsJsonObject();
            if (order.get("orderStatus").getAsInt() != PAID || !text(order, "accountId").equals(accountId)
                    || !text(order, "careObjectId").equals(careObjectId == null ? "" : careObjectId)) continue;
            long expiry = order.has("expireTime") ? order.get("expireTime").getAsLong() : 0;
            if (expiry > now) until = Math.max(until, expiry);
        }
        return until;
    }

    // POST replace/account (careObjectIdList, [{careObjectId}]): the other accounts that follow those elders.
    private static Object careAccounts(Backend backend, Backend.Call call) {
        JsonObject me = caller(backend, call);
        java.util.Set<String> elders = new java.util.HashSet<>();
        for (JsonElement e : JsonParser.parseString(call.params.getOrDefault("careObjectIdList", "[]")).getAsJsonArray()) {
            elders.add(text(e.getAsJsonObject(), "careObjectId"));
        }
        java.util.Set<String> seen = new java.util.LinkedHashSet<>();
        JsonArray list = new JsonArray();
        for (JsonElement e : backend.table("careRelation")) {
            JsonObject relation = e.getAsJsonObject();
            String id = text(relation, "accountId");
            if (!elders.contains(text(relation, "careObjectId")) || id.equals(text(me, "accountId")) || !seen.add(id)) continue;
            JsonObject account = find(backend.table("account"), "accountId", id);
            if (account == null) continue;
            JsonObject item = new JsonObject();
            item.addProperty("accountId", id);
            item.add("displayName", account.get("displayName"));
            item.add("headImage", account.get("headImage"));
            list.add(item);
        }
        JsonObject body = new JsonObject();
        body.add("accountList", list);
        return body;
    }

    // POST replace/notice (accountId, name, amount, orderType): asks another account to pay.
    private static Object payNotice(Backend backend, Backend.Call call) {
        JsonObject me = caller(backend, call);
        if (find(backend.table("account"), "accountId", call.params.get("accountId")) == null) {
            throw new Backend.Fail("400", "账号不存在");
        }
        JsonObject notice = new JsonObject();
        notice.addProperty("payJpushRecordId", newId());
        notice.addProperty("accountId", call.params.get("accountId"));
        notice.add("fromAccountId", me.get("accountId"));
        notice.addProperty("name", call.params.get("name"));
        notice.addProperty("amount", call.params.get("amount"));
        notice.addProperty("orderType", call.params.get("orderType"));
        notice.addProperty("createTime", System.currentTimeMillis() / 1000);
        backend.table("payNotice").add(notice);
        return null;
    }

    // GET userInfo/v2: the caller's name, head image and phone (QueryPresonMessReqData's userInfo).
    private static Object userInfo(Backend backend, Backend.Call call) {
        JsonObject account = caller(backend, call);
        JsonObject user = new JsonObject();
        for (String key : new String[]{"displayName", "headImage", "phoneNum"}) user.add(key, account.get(key));
        JsonObject body = new JsonObject();
        body.add("userInfo", user);
        return body;
    }

    // PUT familyApp/account (multipart displayName, phoneNum, codeType; or file): the caller's name, or avatar.
    private static Object updateAccount(Backend backend, Backend.Call call) {
        JsonObject account = caller(backend, call);
        Backend.Upload file = call.files.get("file");
        if (file != null) {
            String path = backend.keep(file);
            account.addProperty("headImage", path);
            return path;
        }
        String name = call.params.getOrDefault("displayName", "").trim();
        if (name.isEmpty()) throw new Backend.Fail("400", "姓名不能为空");
        account.addProperty("displayName", name);
        if (call.params.containsKey("phoneNum")) account.addProperty("phoneNum", call.params.get("phoneNum"));
        return null;
    }

    // GET authCode/verify?authCode=&phoneNum=&codeType=: checks (and uses) an SMS code sent for the phone.
    private static Object verify(Backend backend, Backend.Call call) {
        String phone = call.params.getOrDefault("phoneNum", "");
        JsonArray codes = backend.table("authCode");
        JsonObject code = null;
        for (JsonElement e : codes) {
            JsonObject c = e.getAsJsonObject();
            if (phone.equals(text(c, "phoneNum")) && text(c, "type").equals(call.params.get("codeType"))) code = c;
        }
        if (code == null || !text(code, "authCode").equals(call.params.get("authCode"))) throw new Backend.Fail("400", "验证码错误");
        if (System.currentTimeMillis() > code.get("expireTime").getAsLong()) throw new Backend.Fail("400", "验证码已过期");
        codes.remove(code);
        JsonObject checked = new JsonObject();
        checked.addProperty("phoneNum", phone);
        checked.addProperty("type", text(code, "type"));
        backend.table("verifiedPhone").add(checked);
        return null;
    }

    // PUT updatePhone?phoneNum=: the caller's new phone, once its SMS code was verified; the login ends.
    private static Object updatePhone(Backend backend, Backend.Call call) {
        JsonObject account = caller(backend, call);
        String phone = call.params.getOrDefault("phoneNum", "");
        JsonObject checked = null;
        for (JsonElement e : backend.table("verifiedPhone")) {
            JsonObject c = e.getAsJsonObject();
            if (phone.equals(text(c, "phoneNum")) && TYPE_UPDATE_PHONE.equals(text(c, "type"))) checked = c;
        }
        if (checked == null) throw new Backend.Fail("400", "请先验证手机号");
        if (find(backend.table("account"), "phoneNum", phone) != null) throw new Backend.Fail("400", "该手机号已注册");
        backend.table("verifiedPhone").remove(checked);
        account.addProperty("phoneNum", phone);
        account.remove("token");
        return null;
    }

    // GET familyApp/wifi, installtoolApp/individual/address: the caller's record of the table (none: an empty body).
    private static Object ofCaller(Backend backend, Backend.Call call, String table) {
        JsonObject record = find(backend.table(table), "accountId", text(caller(backend, call), "accountId"));
        return record == null ? new JsonObject() : record;
    }

    // PUT familyApp/wifi?wifiMac=&wifiName=: the caller's family Wi-Fi.
    private static Object setWifi(Backend backend, Backend.Call call) {
        JsonObject account = caller(backend, call);
        JsonArray table = backend.table("wifi");
        JsonObject wifi = find(table, "accountId", text(account, "accountId"));
        if (wifi == null) {
            wifi = new JsonObject();
            wifi.add("accountId", account.get("accountId"));
            table.add(wifi);
        }
        wifi.addProperty("wifiMac", call.params.get("wifiMac"));
        wifi.addProperty("wifiName", call.params.get("wifiName"));
        return null;
    }

    // POST third/unbind (thirdType): ends the caller's third-party login (login's thirdBind table).
    private static Object unbind(Backend backend, Backend.Call call) {
        JsonObject account = caller(backend, call);
        JsonArray binds = backend.table("thirdBind");
        for (JsonElement e : binds) {
            JsonObject bind = e.getAsJsonObject();
            if (text(bind, "accountId").equals(text(account, "accountId"))
                    && text(bind, "thirdType").equals(call.params.getOrDefault("thirdType", "1"))) {
                binds.remove(bind);
                return null;
            }
        }
        throw new Backend.Fail("400", "未绑定微信");
    }

    // POST opinionFeedback (opinion, device fields, telephoneNum, appVersion, name, file): a new opinion.
    private static Object feedback(Backend backend, Backend.Call call) {
        JsonObject account = caller(backend, call);
        String opinion = call.params.getOrDefault("opinion", "").trim();
        if (opinion.isEmpty()) throw new Backend.Fail("400", "反馈内容不能为空");
        JsonObject item = new JsonObject();
        item.addProperty("feedbackId", newId());
        item.add("accountId", account.get("accountId"));
        for (String key : new String[]{"opinion", "deviceType", "deviceModel", "deviceVersion", "telephoneNum", "appVersion", "name", "file"}) {
            if (call.params.get(key) != null) item.addProperty(key, call.params.get(key));
        }
        // the uploaded pictures (comma separated paths) as the list shows them
        String[] photos = call.params.getOrDefault("file", "").split(",");
        String[] keys = {"photoOne", "photoTwo", "photoThree", "photoFour", "photoFive"};
        for (int i = 0; i < Math.min(photos.length, keys.length); i++) {
            if (!photos[i].isBlank()) item.addProperty(keys[i], photos[i]);
        }
        item.addProperty("createTime", System.currentTimeMillis() / 1000);
        backend.table("feedback").add(item);
        return null;
    }

    // GET opinionFeedback/list?currentPage=&pageSize=: the caller's opinions, newest first, with their replies.
    private static Object feedbackList(Backend backend, Backend.Call call) {
        String me = text(caller(backend, call), "accountId");
        java.util.List<JsonObject> mine = new java.util.ArrayList<>();
        for (JsonElement e : backend.table("feedback")) {
            if (text(e.getAsJsonObject(), "accountId").equals(me)) mine.add(0, e.getAsJsonObject());
        }
        int page = Math.max(1, Integer.parseInt(call.params.getOrDefault("currentPage", "1")));
        int size = Integer.parseInt(call.params.getOrDefault("pageSize", "20"));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
            JsonObject item = mine.get(i).deepCopy();
            JsonArray replies = new JsonArray();
            int unread = 0;
            for (JsonElement e : backend.table("feedbackReply")) {
                JsonObject reply = e.getAsJsonObject();
                if (!text(reply, "feedbackId").equals(text(item, "feedbackId"))) continue;
                replies.add(reply);
                if (reply.has("read") && !reply.get("read").getAsBoolean()) unread++;
            }
            item.add("feedbackReplyList", replies);
            item.addProperty("unReadNum", unread);
            list.add(item);
        }
        JsonObject body = new JsonObject();
        body.addProperty("totalCount", mine.size());
        body.add("list", list);
        return body;
    }

    // PUT opinionFeedback/reply/read?feedbackId=: the replies to the opinion read.
    private static Object markRead(Backend backend, Backend.Call call) {
        caller(backend, call);
        for (JsonElement e : backend.table("feedbackReply")) {
            JsonObject reply = e.getAsJsonObject();
            if (text(reply, "feedbackId").equals(call.params.get("feedbackId"))) reply.addProperty("read", true);
        }
        return null;
    }

    // POST account/logout: deletes the caller's account and what follows from it (its follows).
    private static Object deleteAccount(Backend backend, Backend.Call call) {
        JsonObject account = caller(backend, call);
        String id = text(account, "accountId");
        backend.table("account").remove(account);
        JsonArray relations = backend.table("careRelation");
        for (int i = relations.size() - 1; i >= 0; i--) {
            if (text(relations.get(i).getAsJsonObject(), "accountId").equals(id)) relations.remove(i);
        }
        return null;
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 16);
    }
}
