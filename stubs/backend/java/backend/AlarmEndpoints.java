/*
 * Part of the backend stand-in (see Backend.java): the endpoints of alarms, messages and reports
 * (alarm records, dispose/revoke, notification records, work orders).
 *
 * Tables (records as the app's beans read them):
 *   alarmRecord   the records of the alarm tab's list, one per record (AlarmDetailDataBean's fields:
 *                 recordId, careObjectId, recordType, recordTime in seconds, title, content (the JSON
 *                 text its row adapter reads), disposeContent, unReadCount, interactiveUnReadCount)
 *   alarm         the alarms the run raised (JpushAlarmBean's fields: alarmId, careObjectId,
 *                 careObjectName, alarmDesc, ...); the first dispose of one marks it "disposed" (the
 *                 handler's name) and "disposedBy" (the handler's accountId)
 *   alarmDispose  the alarm's dispose records, one per dispose the app sent (the handler's first one and
 *                 the follow-ups, e.g. the result, disposeType 6): alarmDisposeRecordId, alarmId,
 *                 accountId, alarmDispose (the app's JSON), file (the upload's path), revoked
 *   notificationRecord  the account's notification records: accountId, title, recordType, content,
 *                 createTime
 *   workOrder     the door work orders (WorkServiceBean.BodyBean's fields, keyed by workOrderId)
 *   healthParameter  the health archive's indices (indexType, indexName, unit)
 * A record's interactions (what the family wrote on it) stand in its disposeContent, the JSON list
 * of InteractiveListBean its row reads (id, recordType, recordContent, recordContactName,
 * recordContactId, timeLength, createTime, status 1 once revoked).
 * The caller is the "account" record whose token the request's token header carries.
 */
package backend;

import static backend.Backend.caller;
import static backend.Backend.find;
import static backend.Backend.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class AlarmEndpoints {
    private static final String API = "locationCare/api/v1.0/";

    private AlarmEndpoints() {
    }

    static void install(Backend backend) {
        backend.on("GET", API + "familyApp/recordDate/v2", call -> recordDays(backend, call));
        backend.on("GET", API + "familyApp/cacheUpdate/v2", call -> records(backend, call));
        backend.on("PUT", API + "familyApp/updateRecordRead/v2", call -> readAll(backend, call));
        backend.on("POST", API + "familyApp/alarmDispose", call -> dispose(backend, call));
        backend.on("POST", API + "familyApp/revocation", call -> revoke(backend, call));
        backend.on("GET", API + "familyApp/notificationRecord", call -> notifications(backend, call));
        backend.on("GET", API + "familyApp/getWorkOrderById", call -> workOrder(backend, call));
        backend.on("POST", API + "familyApp/flowRecordInteractive", call -> interact(backend, call));
        backend.on("PUT", API + "familyApp/flowRecordInteractiveRevocation", call -> revokeInteraction(backend, call));
        // the health-archive host (ims/) is this server too
        backend.on("GET", "ims/api/v2.0/service/health/archive/parameter/detail", call -> healthParameters(backend));
    }

    // GET recordDate/v2?careObjectId=&updateTime=: the days with records up to updateTime, newest
    // first, each as the time (seconds, text) of its newest record.
    private static Object recordDays(Backend backend, Backend.Call call) {
        caller(backend, call);
        long until = Long.parseLong(call.params.get("updateTime"));
        Set<LocalDate> days = new LinkedHashSet<>();
        JsonArray body = new JsonArray();
        for (JsonObject record : recordsOf(backend, call.params.get("careObjectId"), 0, until)) {
            long time = record.get("recordTime").getAsLong();
            if (days.add(Instant.ofEpochSecond(time).atZone(ZoneId.systemDefault()).toLocalDate())) body.add(String.valueOf(time));
        }
        return body;
    }

    // GET cacheUpdate/v2?careObjectId=&startTime=&endTime=: the elder's records in the window, newest
    // first, and the number of unread ones among all the elder's records.
    private static Object records(Backend backend, Backend.Call call) {
        caller(backend, call);
        String careObjectId = call.params.get("careObjectId");
        JsonArray list = new JsonArray();
        recordsOf(backend, careObjectId, Long.parseLong(call.params.get("startTime")), Long.parseLong(call.params.get("endTime")))
                .forEach(r -> list.add(r.deepCopy()));
        int unread = 0;
        for (JsonObject record : recordsOf(backend, careObjectId, 0, Long.MAX_VALUE)) unread += number(record, "unReadCount");
        JsonObject body = new JsonObject();
        body.addProperty("unReadCount", unread);
        body.add("recordList", list);
        return body;
    }

    // PUT updateRecordRead/v2?careObjectId=: every record of the elder read.
    private static Object readAll(Backend backend, Backend.Call call) {
        caller(backend, call);
        for (JsonObject record : recordsOf(backend, call.params.get("careObjectId"), 0, Long.MAX_VALUE)) {
            record.addProperty("unReadCount", 0);
            record.addProperty("interactiveUnReadCount", 0);
        }
        return null;
    }

    // POST alarmDispose (multipart alarmId, alarmDispose, file): kept as a dispose record of the alarm.
    // The first one disposes of the alarm: the elder's list gets a record of it (type 57), and the
    // elder's family is told (push 57). The handler's follow-ups (its result, ...) are kept too; an
    // alarm another member disposed of answers 205.
    private static Object dispose(Backend backend, Backend.Call call) {
        JsonObject account = caller(backend, call);
        JsonObject alarm = find(backend.table("alarm"), "alarmId", call.params.get("alarmId"));
        if (alarm == null) throw new Backend.Fail("400", "告警不存在");
        boolean followUp = alarm.has("disposed");
        if (followUp && !text(alarm, "disposedBy").equals(text(account, "accountId"))) {
            throw new Backend.Fail("205", "该告警已由" + text(alarm, "disposed") + "处理");
        }
        alarm.addProperty("disposed", text(account, "displayName"));
        alarm.add("disposedBy", account.get("accountId"));
        JsonObject dispose = new JsonObject();
        String id = "dispose" + (backend.table("alarmDispose").size() + 1);
        dispose.addProperty("alarmDisposeRecordId", id);
        dispose.addProperty("alarmId", text(alarm, "alarmId"));
        dispose.add("accountId", account.get("accountId"));
        dispose.add("alarmDispose", JsonParser.parseString(call.params.get("alarmDispose")));
        if (call.files.containsKey("file")) dispose.addProperty("file", backend.keep(call.files.get("file")));
        backend.table("alarmDispose").add(dispose);
        JsonObject body = new JsonObject();
        body.addProperty("alarmDisposeRecordId", id);
        if (followUp) return body;

        String careObjectId = text(alarm, "careObjectId");
        long now = System.currentTimeMillis() / 1000;
        JsonObject deal = new JsonObject();
        deal.addProperty("recordId", id);
        deal.addProperty("msgType", "57");
        deal.addProperty("accountType", 1);
        deal.addProperty("title", text(alarm, "careObjectName") + " " + text(alarm, "alarmDesc"));
        deal.addProperty("content", text(account, "displayName") + " 已处理");
        deal.add("accountId", account.get("accountId"));
        JsonObject record = new JsonObject();
        record.addProperty("recordId", id);
        record.addProperty("careObjectId", careObjectId);
        record.addProperty("recordType", 57);
        record.addProperty("recordTime", now);
        record.addProperty("content", deal.toString());
        record.addProperty("unReadCount", 1);
        backend.table("alarmRecord").add(record);
        PushSocket socket = PushSocket.running();
        if (socket != null) {
            JsonObject message = new JsonObject();
            message.addProperty("msgType", "57");
            message.addProperty("recordId", id);
            message.addProperty("careObjectId", careObjectId);
            message.addProperty("data", deal.toString());
            for (JsonElement e : backend.table("careRelation")) {
                if (text(e.getAsJsonObject(), "careObjectId").equals(careObjectId)) {
                    socket.pushToAccount(text(e.getAsJsonObject(), "accountId"), message);
                }
            }
        }
        return body;
    }

    // POST revocation (alarmDisposeRecordId): the caller's own dispose record revoked.
    private static Object revoke(Backend backend, Backend.Call call) {
        JsonObject account = caller(backend, call);
        JsonObject dispose = find(backend.table("alarmDispose"), "alarmDisposeRecordId", call.params.get("alarmDisposeRecordId"));
        if (dispose == null || !text(dispose, "accountId").equals(text(account, "accountId"))) {
            throw new Backend.Fail("400", "无法撤回");
        }
        dispose.addProperty("revoked", true);
        return null;
    }

    // GET notificationRecord?currentPage=&pageSize=: a page (from 1) of the caller's records, newest first.
    private static Object notifications(Backend backend, Backend.Call call) {
        String accountId = text(caller(backend, call), "accountId");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : backend.table("notificationRecord")) {
            if (text(e.getAsJsonObject(), "accountId").equals(accountId)) mine.add(e.getAsJsonObject());
        }
        mine.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
        int size = Integer.parseInt(call.params.get("pageSize"));
        int from = (Integer.parseInt(call.params.get("currentPage")) - 1) * size;
        JsonArray list = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(from + size, mine.size()); i++) list.add(mine.get(i).deepCopy());
        JsonObject body = new JsonObject();
        body.addProperty("totalCount", mine.size());
        body.add("list", list);
        return body;
    }

    // GET getWorkOrderById?workOrderId=: the work order.
    private static Object workOrder(Backend backend, Backend.Call call) {
        caller(backend, call);
        JsonObject order = find(backend.table("workOrder"), "workOrderId", call.params.get("workOrderId"));
        if (order == null) throw new Backend.Fail("400", "工单不存在");
        return order;
    }

    // POST flowRecordInteractive (multipart careObjectId, isAdmin, interactive: the app's JSON with
    // trackId = the record's id, and an optional file): added to the record's interactions.
    private static Object interact(Backend backend, Backend.Call call) {
        caller(backend, call);
        JsonObject sent = JsonParser.parseString(call.params.get("interactive")).getAsJsonObject();
        JsonObject record = find(backend.table("alarmRecord"), "recordId", text(sent, "trackId"));
        if (record == null) throw new Backend.Fail("400", "记录不存在");
        JsonArray list = text(record, "disposeContent").isEmpty() ? new JsonArray() : JsonParser.parseString(text(record, "disposeContent")).getAsJsonArray();
        JsonObject interaction = new JsonObject();
        String id = text(record, "recordId") + "-" + (list.size() + 1);
        interaction.addProperty("id", id);
        for (String key : new String[]{"recordType", "recordContent", "recordContactName", "recordContactId", "timeLength"}) {
            interaction.add(key, sent.get(key));
        }
        if (call.files.containsKey("file")) interaction.addProperty("recordContent", backend.keep(call.files.get("file")));
        interaction.addProperty("createTime", System.currentTimeMillis() / 1000);
        list.add(interaction);
        record.addProperty("disposeContent", list.toString());
        JsonObject body = new JsonObject();
        body.addProperty("interactiveId", id);
        return body;
    }

    // PUT flowRecordInteractiveRevocation?id=&careObjectId=: the caller's own interaction revoked.
    private static Object revokeInteraction(Backend backend, Backend.Call call) {
        String accountId = text(caller(backend, call), "accountId");
        for (JsonObject record : recordsOf(backend, call.params.get("careObjectId"), 0, Long.MAX_VALUE)) {
            if (text(record, "disposeContent").isEmpty()) continue;
            JsonArray list = JsonParser.parseString(text(record, "disposeContent")).getAsJsonArray();
            for (JsonElement e : list) {
                JsonObject interaction = e.getAsJsonObject();
                if (text(interaction, "id").equals(call.params.get("id")) && text(interaction, "recordContactId").equals(accountId)) {
                    interaction.addProperty("status", 1);
                    record.addProperty("disposeContent", list.toString());
                    return null;
                }
            }
        }
        throw new Backend.Fail("400", "无法撤回");
    }

    // GET ims/.../health/archive/parameter/detail: the names and units of the health indices.
    private static Object healthParameters(Backend backend) {
        JsonObject body = new JsonObject();
        body.add("data", backend.table("healthParameter").deepCopy());
        return body;
    }

    /** The elder's records with from <= recordTime <= to, newest first. */
    private static List<JsonObject> recordsOf(Backend backend, String careObjectId, long from, long to) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : backend.table("alarmRecord")) {
            JsonObject record = e.getAsJsonObject();
            long time = record.get("recordTime").getAsLong();
            if (text(record, "careObjectId").equals(careObjectId) && time >= from && time <= to) list.add(record);
        }
        list.sort((a, b) -> Long.compare(b.get("recordTime").getAsLong(), a.get("recordTime").getAsLong()));
        return list;
    }

    private static int number(JsonObject record, String key) {
        JsonElement value = record.get(key);
        return value == null || value.isJsonNull() ? 0 : value.getAsInt();
    }
}
