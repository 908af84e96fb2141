/*
 * Part of the backend stand-in (see Backend.java): the endpoints of real-time guard and maps (positions, tracks, life record, find a device).
 *
 * Tables (records as the app's beans read them):
 *   device         the devices bound to elders: deviceId, careObjectId, deviceType, deviceIterationNumber,
 *                  positionDesc; updatable true when newer firmware waits for it
 *   devicePosition the positions devices reported (GuardResBean's DeviceTrackListBean fields): deviceId,
 *                  careObjectId, deviceType, lat, lng, coordsys, positionDesc, gpsIsDetail, isIntact,
 *                  recordTime (seconds), ...
 *   trackOpen      real-time finds the family opened: trackId, careObjectId, accountId, handleName,
 *                  createTime (seconds); a find stays open for three minutes
 *   findOpen       device finds opened from the help centre: recordId, careObjectId, deviceType, createTime
 *   guardRecord    the elder's other guard records: careObjectId, messageType, recordType, createTime
 *                  and data (an object, sent as the JSON text the app parses)
 *   trackInteractive the family's interactions on a find: interactiveId, trackId, careObjectId,
 *                  recordType, recordContent, timeLength, createTime, recordContactId,
 *                  recordContactName, readBy (the accounts that have read it)
 * The elder's careObject record gives deviceType (none: no device bound), timeCycle (hours between
 * reports), bandTime, deviceEnergyStatus and address (none: empty).
 */
package backend;

import static backend.Backend.caller;
import static backend.Backend.find;
import static backend.Backend.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

final class MapEndpoints {
    private static final String API = "locationCare/api/v1.0/";
    /** How long a real-time find stays open, in seconds. */
    private static final long FIND_SECONDS = 180;

    private MapEndpoints() {
    }

    static void install(Backend backend) {
        backend.on("GET", API + "familyApp/realTimeGuardRecord", call -> guardRecord(backend, call));
        backend.on("POST", API + "familyApp/realTimeTrack", call -> openTrack(backend, call));
        backend.on("GET", API + "familyApp/allNotUpdateDevice", call -> notUpdated(backend, call));
        backend.on("PUT", API + "familyApp/updateTrackRecordRead/v2", call -> readAll(backend, call));
        backend.on("POST", API + "familyApp/interactiveMarkAsRead", call -> markRead(backend, call));
        backend.on("POST", API + "familyApp/contactInteractive", call -> interact(backend, call));
        backend.on("GET", API + "familyApp/track/list", call -> trackList(backend, call));
        backend.on("GET", API + "installtoolApp/individual/device/elder", call -> deviceList(backend, call));
        backend.on("POST", API + "installtoolApp/individual/device/openFind", call -> openFind(backend, call));
        backend.on("GET", API + "familyApp/newTrack", call -> findResult(backend, call));
    }

    // GET realTimeGuardRecord?careObjectId=&currentPage=&pageSize=: the elder's guard record, newest
    // first (GuardResBean): one track entry per find opened, holding the opening and the positions
    // reported since, and the stored records; none: 203.
    private static Object guardRecord(Backend backend, Backend.Call call) {
        JsonObject account = caller(backend, call);
        String careObjectId = call.params.get("careObjectId");
        List<JsonObject> entries = new ArrayList<>();
        for (JsonObject open : rows(backend.table("trackOpen"), "careObjectId", careObjectId)) {
            entries.add(trackEntry(backend, account, open));
        }
        for (JsonObject record : rows(backend.table("guardRecord"), "careObjectId", careObjectId)) {
            JsonObject entry = record.deepCopy();
            if (entry.has("data") && !entry.get("data").isJsonPrimitive()) entry.addProperty("data", entry.get("data").toString());
            entries.add(entry);
        }
        if (entries.isEmpty()) throw new Backend.Fail("203", "暂无记录");
        entries.sort((a, b) -> Long.compare(number(b, "createTime"), number(a, "createTime")));
        int page = Integer.parseInt(call.params.getOrDefault("currentPage", "1"));
        int size = Integer.parseInt(call.params.getOrDefault("pageSize", "20"));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(entries.size(), page * size); i++) list.add(entries.get(i));

        JsonObject elder = find(backend.table("careObject"), "careObjectId", careObjectId);
        JsonObject open = lastOpen(backend, careObjectId);
        JsonObject body = new JsonObject();
        body.add("list", list);
        body.addProperty("careObjectId", careObjectId);
        body.addProperty("totalCount", entries.size());
        body.addProperty("totalPage", (entries.size() + size - 1) / size);
        body.addProperty("trackUnReadCount", unread(backend, account, careObjectId, null));
        boolean bound = elder != null && elder.has("deviceType") && !elder.get("deviceType").isJsonNull();
        body.addProperty("realTimeTrackStatus", !bound ? 3 : isOpen(open) ? 1 : 0);
        if (open != null) body.addProperty("accountId", text(open, "accountId"));
        if (elder != null) {
            for (String key : new String[] {"timeCycle", "bandTime", "deviceEnergyStatus"}) {
                if (elder.has(key)) body.add(key, elder.get(key));
            }
        }
        body.addProperty("address", elder == null ? "" : text(elder, "address"));
        return body;
    }

    /** A find as the guard record shows it: the opening, then each position reported since. */
    private static JsonObject trackEntry(Backend backend, JsonObject account, JsonObject open) {
        String trackId = text(open, "trackId");
        JsonArray points = new JsonArray();
        JsonObject opening = new JsonObject();
        opening.addProperty("recordType", 2);
        opening.addProperty("trackId", trackId);
        opening.add("createTime", open.get("createTime"));
        opening.add("handleName", open.get("handleName"));
        points.add(opening);
        for (JsonObject position : rows(backend.table("devicePosition"), "careObjectId", text(open, "careObjectId"))) {
            if (number(position, "recordTime") < number(open, "createTime")) continue;
            JsonObject point = position.deepCopy();
            point.addProperty("recordType", 1);
            point.addProperty("trackId", trackId);
            points.add(point);
        }
        JsonArray interactions = new JsonArray();
        for (JsonObject interaction : rows(backend.table("trackInteractive"), "trackId", trackId)) {
            JsonObject item = interaction.deepCopy();
            item.remove("readBy");
            item.addProperty("id", text(interaction, "interactiveId"));
            interactions.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("trackId", trackId);
        data.addProperty("interactiveUnReadCount", unread(backend, account, text(open, "careObjectId"), trackId));
        data.add("interactiveList", interactions);
        data.add("deviceTrackList", points);
        JsonObject entry = new JsonObject();
        entry.addProperty("messageType", 1);
        entry.addProperty("recordType", 1);
        entry.add("createTime", open.get("createTime"));
        entry.addProperty("data", data.toString());
        return entry;
    }

    // POST realTimeTrack (form careObjectId, actionType): opens a real-time find; 201 while one is open.
    private static Object openTrack(Backend backend, Backend.Call call) {
        JsonObject account = caller(backend, call);
        String careObjectId = call.params.get("careObjectId");
        JsonObject last = lastOpen(backend, careObjectId);
        if (isOpen(last)) throw new Backend.Fail("201", "已开启实时查找，请稍后查看");
        JsonObject open = new JsonObject();
        open.addProperty("trackId", UUID.randomUUID().toString());
        open.addProperty("careObjectId", careObjectId);
        open.addProperty("accountId", text(account, "accountId"));
        open.addProperty("handleName", text(account, "displayName"));
        open.addProperty("createTime", System.currentTimeMillis() / 1000);
        backend.table("trackOpen").add(open);
        return null;
    }

    // GET allNotUpdateDevice?careObjectId=: the elder's devices that wait for newer firmware (OldDeviceReqdata).
    private static Object notUpdated(Backend backend, Backend.Call call) {
        caller(backend, call);
        JsonArray list = new JsonArray();
        for (JsonObject device : rows(backend.table("device"), "careObjectId", call.params.get("careObjectId"))) {
            if (device.has("updatable") && device.get("updatable").getAsBoolean()) list.add(device.deepCopy());
        }
        return list;
    }

    // PUT updateTrackRecordRead/v2?careObjectId=: the caller has read every interaction on the elder's finds.
    private static Object readAll(Backend backend, Backend.Call call) {
        JsonObject account = caller(backend, call);
        for (JsonObject interaction : rows(backend.table("trackInteractive"), "careObjectId", call.params.get("careObjectId"))) {
            readBy(interaction, account);
        }
        return null;
    }

    // POST interactiveMarkAsRead (form recordId = the find's trackId, recordType): the caller has read its interactions.
    private static Object markRead(Backend backend, Backend.Call call) {
        JsonObject account = caller(backend, call);
        List<JsonObject> interactions = rows(backend.table("trackInteractive"), "trackId", call.params.get("recordId"));
        if (interactions.isEmpty()) throw new Backend.Fail("400", "记录不存在");
        for (JsonObject interaction : interactions) readBy(interaction, account);
        return null;
    }

    // POST contactInteractive (multipart trackId, recordType, recordContent, timeLength, careObjectId,
    // isAdmin[, file]): the caller's interaction on a find; answers its interactiveId.
    private static Object interact(Backend backend, Backend.Call call) {
        JsonObject account = caller(backend, call);
        JsonObject interaction = new JsonObject();
        String id = UUID.randomUUID().toString();
        interaction.addProperty("interactiveId", id);
        for (String key : new String[] {"trackId", "careObjectId", "recordContent"}) {
            interaction.addProperty(key, call.params.getOrDefault(key, ""));
        }
        interaction.addProperty("recordType", Integer.parseInt(call.params.getOrDefault("recordType", "0")));
        interaction.addProperty("timeLength", Integer.parseInt(call.params.getOrDefault("timeLength", "0")));
        interaction.addProperty("createTime", System.currentTimeMillis() / 1000);
        interaction.addProperty("recordContactId", text(account, "accountId"));
        interaction.addProperty("recordContactName", text(account, "displayName"));
        JsonArray readers = new JsonArray();
        readers.add(text(account, "accountId"));
        interaction.add("readBy", readers);
        backend.table("trackInteractive").add(interaction);
        JsonObject body = new JsonObject();
        body.addProperty("interactiveId", id);
        return body;
    }

    // GET track/list?careObjectId=&startTime=&endTime=: the positions reported in that time (MapElderTrackInfo), oldest first.
    private static Object trackList(Backend backend, Backend.Call call) {
        caller(backend, call);
        long start = Long.parseLong(call.params.get("startTime"));
        long end = Long.parseLong(call.params.get("endTime"));
        List<JsonObject> points = new ArrayList<>();
        for (JsonObject position : rows(backend.table("devicePosition"), "careObjectId", call.params.get("careObjectId"))) {
            long time = number(position, "recordTime");
            if (time >= start && time <= end) points.add(position.deepCopy());
        }
        points.sort((a, b) -> Long.compare(number(a, "recordTime"), number(b, "recordTime")));
        JsonArray data = new JsonArray();
        points.forEach(data::add);
        JsonObject inner = new JsonObject();
        inner.add("data", data);
        JsonObject envelope = new JsonObject();
        envelope.addProperty("status", Backend.OK);
        envelope.addProperty("msg", "success");
        envelope.add("data", inner);
        return new Backend.Raw(envelope);
    }

    // GET device/elder: the devices of the caller's elders (FindDeviceListReqBean); none: 203.
    private static Object deviceList(Backend backend, Backend.Call call) {
        JsonObject account = caller(backend, call);
        JsonArray data = new JsonArray();
        for (JsonObject relation : rows(backend.table("careRelation"), "accountId", text(account, "accountId"))) {
            String careObjectId = text(relation, "careObjectId");
            JsonObject elder = find(backend.table("careObject"), "careObjectId", careObjectId);
            for (JsonObject device : rows(backend.table("device"), "careObjectId", careObjectId)) {
                JsonObject item = device.deepCopy();
                if (elder != null) item.add("careObjectName", elder.get("name"));
                data.add(item);
            }
        }
        if (data.size() == 0) throw new Backend.Fail("203", "暂无设备");
        JsonObject body = new JsonObject();
        body.add("data", data);
        return body;
    }

    // POST device/openFind (form careObjectId, deviceType): opens the device's find mode; answers
    // its last reported position and the record to follow (FindDeviceReqData); no position: 201.
    private static Object openFind(Backend backend, Backend.Call call) {
        caller(backend, call);
        String careObjectId = call.params.get("careObjectId");
        String deviceType = call.params.get("deviceType");
        JsonObject last = lastPosition(backend, careObjectId, deviceType, 0);
        if (last == null) throw new Backend.Fail("201", "设备暂无位置，无法查找");
        JsonObject open = new JsonObject();
        open.addProperty("recordId", UUID.randomUUID().toString());
        open.addProperty("careObjectId", careObjectId);
        open.addProperty("deviceType", deviceType);
        open.addProperty("createTime", System.currentTimeMillis() / 1000);
        backend.table("findOpen").add(open);
        JsonObject body = new JsonObject();
        body.add("lat", last.get("lat"));
        body.add("lng", last.get("lng"));
        body.add("coordsys", last.get("coordsys"));
        body.add("recordId", open.get("recordId"));
        return body;
    }

    // GET newTrack?recordId=: the newest position the found device reported since its find opened
    // (JpushFindDeviceBean.DeviceTrackBean); none yet: 203.
    private static Object findResult(Backend backend, Backend.Call call) {
        caller(backend, call);
        JsonObject open = find(backend.table("findOpen"), "recordId", call.params.get("recordId"));
        if (open == null) throw new Backend.Fail("400", "记录不存在");
        JsonObject last = lastPosition(backend, text(open, "careObjectId"), text(open, "deviceType"), number(open, "createTime"));
        if (last == null) throw new Backend.Fail("203", "设备暂无新位置");
        return last.deepCopy();
    }

    private static JsonObject lastPosition(Backend backend, String careObjectId, String deviceType, long since) {
        JsonObject last = null;
        for (JsonObject position : rows(backend.table("devicePosition"), "careObjectId", careObjectId)) {
            if (!text(position, "deviceType").equals(deviceType) || number(position, "recordTime") < since) continue;
            if (last == null || number(position, "recordTime") >= number(last, "recordTime")) last = position;
        }
        return last;
    }

    private static JsonObject lastOpen(Backend backend, String careObjectId) {
        JsonObject last = null;
        for (JsonObject open : rows(backend.table("trackOpen"), "careObjectId", careObjectId)) {
            if (last == null || number(open, "createTime") >= number(last, "createTime")) last = open;
        }
        return last;
    }

    private static boolean isOpen(JsonObject open) {
        return open != null && System.currentTimeMillis() / 1000 - number(open, "createTime") < FIND_SECONDS;
    }

    /** Interactions of others the caller has not read, on one find (trackId) or all the elder's. */
    private static int unread(Backend backend, JsonObject account, String careObjectId, String trackId) {
        int count = 0;
        JsonPrimitive me = new JsonPrimitive(text(account, "accountId"));
        for (JsonObject interaction : rows(backend.table("trackInteractive"), "careObjectId", careObjectId)) {
            if (trackId != null && !trackId.equals(text(interaction, "trackId"))) continue;
            if (!interaction.has("readBy") || !interaction.getAsJsonArray("readBy").contains(me)) count++;
        }
        return count;
    }

    private static void readBy(JsonObject interaction, JsonObject account) {
        if (!interaction.has("readBy")) interaction.add("readBy", new JsonArray());
        JsonPrimitive me = new JsonPrimitive(text(account, "accountId"));
        if (!interaction.getAsJsonArray("readBy").contains(me)) interaction.getAsJsonArray("readBy").add(me);
    }

    private static List<JsonObject> rows(JsonArray table, String key, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : table) {
            if (text(e.getAsJsonObject(), key).equals(value)) rows.add(e.getAsJsonObject());
        }
        return rows;
    }

    private static long number(JsonObject record, String key) {
        JsonElement value = record.get(key);
        return value == null || value.isJsonNull() ? 0 : value.getAsLong();
    }

}
