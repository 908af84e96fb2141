/*
 * Part of the backend stand-in (see Backend.java): the endpoints of calls, terminal, video and intercom
 * (devices of an elder, white list, interactive terminal messages, share info, SIP account).
 *
 * Tables (records as the app's beans read them):
 *   callDevice    the elders' calling devices: careObjectId and CallFragmentDevice's
 *                 WhiteDeviceInfoListBean fields (deviceId, msisdn, deviceType, deviceDesc,
 *                 positionDesc, agentType, orgType, isAdmin, iotDeviceId, ...)
 *   videoDevice   the elders' cameras: careObjectId and VideoDeviceListBean's fields (deviceName,
 *                 deviceStatus, isAllow, videoChannels {sd, hd}, ...)
 *   whiteList     who may call a device: msisdn, accountId, status (3 in effect on the device,
 *                 1 waiting for the operator's check), isCustomer (1: the service centre's entry,
 *                 with customerPhone)
 *   callCommand   the call notices the app sent (deviceId, deviceType, accountId)
 *   shareRecord   the messages sent to an elder's terminal: identity, shareId, sendTime (seconds),
 *                 infoDesc, status, isText, fileType, relativePhone, fileList [{fileUrl, duration}]
 * The caller is the "account" record whose token the request carries; careObject and careRelation
 * are ElderEndpoints' tables.
 */
package backend;

import static backend.Backend.caller;
import static backend.Backend.find;
import static backend.Backend.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

final class CallEndpoints {
    private static final String API = "locationCare/api/v1.0/";

    private CallEndpoints() {
    }

    static void install(Backend backend) {
        backend.on("GET", API + "familyApp/device/careObject", call -> devices(backend, call));
        backend.on("POST", API + "dataStatistics/sendCallCommand", call -> callCommand(backend, call));
        backend.on("GET", API + "familyApp/whitelist/check", call -> whiteCheck(backend, call));
        backend.on("GET", API + "familyApp/whitelist/device/list", call -> whiteList(backend, call));
        backend.on("GET", API + "familyApp/whitelist/range", call -> candidates(backend, call));
        backend.on("POST", API + "familyApp/whitelist/change/record", call -> changeWhiteList(backend, call));
        backend.on("GET", API + "familyApp/whitelist/device/binding/check", call -> bindingCheck(backend, call));
        backend.on("POST", API + "familyApp/shareInfo", call -> shareText(backend, call));
        backend.on("POST", API + "familyApp/shareFile", call -> shareFile(backend, call));
        backend.on("GET", API + "familyApp/shareRecord", call -> shareRecord(backend, call));
    }

    // GET device/careObject?careObjectId=: the elder's calling devices and cameras; none: 203.
    private static Object devices(Backend backend, Backend.Call call) {
        caller(backend, call);
        String careObjectId = call.params.get("careObjectId");
        JsonArray phones = rows(backend.table("callDevice"), "careObjectId", careObjectId);
        JsonArray videos = rows(backend.table("videoDevice"), "careObjectId", careObjectId);
        if (phones.size() == 0 && videos.size() == 0) throw new Backend.Fail("203", "暂无设备");
        JsonObject body = new JsonObject();
        body.add("whiteDeviceInfoList", phones);
        body.add("videoDeviceList", videos);
        return body;
    }

    // POST sendCallCommand (form deviceId, deviceType): the device is told that the caller rings it.
    private static Object callCommand(Backend backend, Backend.Call call) {
        JsonObject account = caller(backend, call);
        JsonObject command = new JsonObject();
        command.addProperty("deviceId", call.params.get("deviceId"));
        command.addProperty("deviceType", call.params.get("deviceType"));
        command.addProperty("accountId", text(account, "accountId"));
        backend.table("callCommand").add(command);
        return null;
    }

    // GET whitelist/check?msisdn=: whether the caller may call the device (WhiteCheckBean:
    // whiteListType 1 not listed, 2 listed but not yet in effect, 3 in effect; bindingName: who
    // installed the device, i.e. the admin of its elder).
    private static Object whiteCheck(Backend backend, Backend.Call call) {
        JsonObject account = caller(backend, call);
        String msisdn = call.params.get("msisdn");
        JsonObject entry = null;
        for (JsonObject row : list(backend.table("whiteList"), "msisdn", msisdn)) {
            if (text(row, "accountId").equals(text(account, "accountId"))) entry = row;
        }
        int type = entry == null ? 1 : "3".equals(text(entry, "status")) ? 3 : 2;
        JsonObject body = new JsonObject();
        body.addProperty("checkResult", type == 3);
        body.addProperty("whiteListType", type);
        JsonObject device = find(backend.table("callDevice"), "msisdn", msisdn);
        if (device != null) {
            for (JsonObject relation : list(backend.table("careRelation"), "careObjectId", text(device, "careObjectId"))) {
                JsonObject admin = find(backend.table("account"), "accountId", text(relation, "accountId"));
                if (admin != null && relation.has("admin") && relation.get("admin").getAsBoolean()) {
                    body.addProperty("bindingName", text(admin, "displayName"));
                }
            }
        }
        return body;
    }

    // GET whitelist/device/list?msisdn=: the device's white list (InWhiteBean), each entry with the
    // account's name and phone.
    private static Object whiteList(Backend backend, Backend.Call call) {
        caller(backend, call);
        JsonArray data = new JsonArray();
        for (JsonObject row : list(backend.table("whiteList"), "msisdn", call.params.get("msisdn"))) {
            JsonObject item = row.deepCopy();
            item.remove("msisdn");
            JsonObject account = find(backend.table("account"), "accountId", text(row, "accountId"));
            if (account != null) {
                item.addProperty("name", text(account, "displayName"));
                item.addProperty("phone", text(account, "phoneNum"));
            }
            data.add(item);
        }
        JsonObject body = new JsonObject();
        body.add("data", data);
        return body;
    }

    // GET whitelist/range?currentPage=&pageSize=&careObjectId=: who may be put on the white list
    // (the elder's followers), one page of them (WhiteAddDeviceBean) and their total count.
    private static Object candidates(Backend backend, Backend.Call call) {
        caller(backend, call);
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject relation : list(backend.table("careRelation"), "careObjectId", call.params.get("careObjectId"))) {
            JsonObject account = find(backend.table("account"), "accountId", text(relation, "accountId"));
            if (account == null) continue;
            JsonObject item = new JsonObject();
            item.addProperty("accountId", text(account, "accountId"));
            item.addProperty("name", text(account, "displayName"));
            item.addProperty("phone", text(account, "phoneNum"));
            item.addProperty("phoneNum", text(account, "phoneNum"));
            item.addProperty("relationDesc", text(relation, "relationDesc"));
            item.addProperty("isAdmin", relation.has("admin") && relation.get("admin").getAsBoolean() ? 1 : 0);
            all.add(item);
        }
        int page = Integer.parseInt(call.params.getOrDefault("currentPage", "1"));
        int size = Integer.parseInt(call.params.getOrDefault("pageSize", "10"));
        JsonArray pageList = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) pageList.add(all.get(i));
        JsonObject body = new JsonObject();
        body.addProperty("cp", page);
        body.addProperty("ps", size);
        body.addProperty("totalCount", all.size());
        body.addProperty("totalPage", (all.size() + size - 1) / size);
        body.add("list", pageList);
        return body;
    }

    // POST whitelist/change/record (form accountIdList: JSON array, msisdn): the device's white list
    // becomes these accounts; entries kept keep their state, new ones wait for the operator (1).
    private static Object changeWhiteList(Backend backend, Backend.Call call) {
        caller(backend, call);
        String msisdn = call.params.get("msisdn");
        JsonArray ids = JsonParser.parseString(call.params.get("accountIdList")).getAsJsonArray();
        JsonArray table = backend.table("whiteList");
        List<JsonObject> old = list(table, "msisdn", msisdn);
        for (JsonObject row : old) table.remove(row);
        for (JsonElement id : ids) {
            JsonObject kept = null;
            for (JsonObject row : old) if (text(row, "accountId").equals(id.getAsString())) kept = row;
            if (kept == null) {
                kept = new JsonObject();
                kept.addProperty("msisdn", msisdn);
                kept.addProperty("accountId", id.getAsString());
                kept.addProperty("status", 1);
                kept.addProperty("isCustomer", 0);
            }
            table.add(kept);
        }
        return null;
    }

    // GET whitelist/device/binding/check?msisdn=&careObjectId=&deviceType=: whether that device is
    // bound to the elder.
    private static Object bindingCheck(Backend backend, Backend.Call call) {
        caller(backend, call);
        boolean bound = false;
        for (JsonObject device : list(backend.table("callDevice"), "msisdn", call.params.get("msisdn"))) {
            bound |= text(device, "careObjectId").equals(call.params.get("careObjectId"))
                    && text(device, "deviceType").equals(call.params.get("deviceType"));
        }
        JsonObject body = new JsonObject();
        body.addProperty("isBinding", bound);
        return body;
    }

    // POST shareInfo (form shareInfo: {identity, infoDesc}): a text message to the elder's terminal.
    private static Object shareText(Backend backend, Backend.Call call) {
        JsonObject info = JsonParser.parseString(call.params.get("shareInfo")).getAsJsonObject();
        JsonObject message = message(backend, call, text(info, "identity"));
        message.addProperty("infoDesc", text(info, "infoDesc"));
        message.addProperty("isText", "1");
        backend.table("shareRecord").add(message);
        return null;
    }

    // POST shareFile (multipart fileType, identity, groupName, duration, file): a photo (1) or a
    // voice message (2) to the elder's terminal; the file is served back at its fileUrl.
    private static Object shareFile(Backend backend, Backend.Call call) {
        JsonObject message = message(backend, call, call.params.get("identity"));
        String path = backend.keep(call.files.get("file"));
        message.addProperty("isText", "0");
        message.addProperty("fileType", call.params.get("fileType"));
        JsonObject file = new JsonObject();
        file.addProperty("fileUrl", path);
        file.addProperty("duration", call.params.get("duration"));
        JsonArray files = new JsonArray();
        files.add(file);
        message.add("fileList", files);
        backend.table("shareRecord").add(message);
        return null;
    }

    // GET shareRecord?identity=&day=: the messages to the elder of the last `day` days, oldest
    // first (HistoryMessageReqData); none in that time: 203.
    private static Object shareRecord(Backend backend, Backend.Call call) {
        caller(backend, call);
        long since = System.currentTimeMillis() / 1000 - Long.parseLong(call.params.get("day")) * 86400;
        List<JsonObject> messages = new ArrayList<>();
        for (JsonObject row : list(backend.table("shareRecord"), "identity", call.params.get("identity"))) {
            if (row.get("sendTime").getAsLong() >= since) messages.add(row);
        }
        if (messages.isEmpty()) throw new Backend.Fail("203", "暂无消息");
        messages.sort((a, b) -> Long.compare(a.get("sendTime").getAsLong(), b.get("sendTime").getAsLong()));
        JsonArray data = new JsonArray();
        for (JsonObject row : messages) data.add(row.deepCopy());
        JsonObject body = new JsonObject();
        body.add("data", data);
        return body;
    }

    /** A new message from the caller to the elder with this identity, sent now. */
    private static JsonObject message(Backend backend, Backend.Call call, String identity) {
        JsonObject account = caller(backend, call);
        JsonObject message = new JsonObject();
        message.addProperty("identity", identity);
        message.addProperty("shareId", "share" + (backend.table("shareRecord").size() + 1));
        message.addProperty("sendTime", String.valueOf(System.currentTimeMillis() / 1000));
        message.addProperty("status", "1");
        message.addProperty("relativePhone", text(account, "phoneNum"));
        return message;
    }

    private static List<JsonObject> list(JsonArray table, String key, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : table) {
            if (text(e.getAsJsonObject(), key).equals(value)) rows.add(e.getAsJsonObject());
        }
        return rows;
    }

    private static JsonArray rows(JsonArray table, String key, String value) {
        JsonArray rows = new JsonArray();
        for (JsonObject row : list(table, key, value)) {
            JsonObject copy = row.deepCopy();
            copy.remove(key);
            rows.add(copy);
        }
        return rows;
    }

}
