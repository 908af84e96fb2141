/*
 * Part of the backend stand-in (see Backend.java): the endpoints of firmware update and log upload (versions, images, update results, uploaded logs).
 *
 * Tables (records as the app's beans read them):
 *   deviceVersion     firmware versions (AllLeastVisionResData.DataBean): versionType (the device's query
 *                     value), deviceIterationNumber, versionCode, versionName, downloadUrl (a path under
 *                     BASE_API_IMAGE, e.g. one the stand-in keeps), mdKey (MD5 of that file),
 *                     isSupportUpgrade, optionally orgId
 *   deviceCustom      devices whose software is a project's custom build: versionName, isCustom, orgName
 *   deviceUpdated     update results the app reported: type, mac, deviceIterationNumber, orgId
 *   upgradeDefeated   failed updates the app reported (the UpdateDefeatedLog JSON it sent)
 *   deviceLog         device logs the app uploaded (the DeviceLogRequest JSON it sent: mac, logUrl, ...)
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class UpdateEndpoints {
    private static final String API = "locationCare/api/v1.0/";

    private UpdateEndpoints() {
    }

    static void install(Backend backend) {
        backend.on("GET", API + "device/getAllVersion", call -> allVersion(backend, call));
        backend.on("GET", API + "device/checkVersion", call -> customStatus(backend, call));
        backend.on("PUT", API + "device/updateVersionByMacAndType", call -> keepParams(backend, call, "deviceUpdated",
                "type", "mac", "deviceIterationNumber", "orgId"));
        backend.on("POST", API + "device/upgradeDefeated", call -> keepJson(backend, "upgradeDefeated", call.params.get("upgradeDefeatedLog")));
        backend.on("POST", API + "device/errorLog", call -> keepJson(backend, "deviceLog", call.params.get("upgradeDefeatedLog")));
    }

    // GET device/getAllVersion?versionType=&orgId=: the versions of that device type (an orgId the
    // record names must match the one asked for).
    private static Object allVersion(Backend backend, Backend.Call call) {
        String type = call.params.get("versionType");
        String orgId = call.params.get("orgId");
        JsonArray data = new JsonArray();
        for (JsonElement e : backend.table("deviceVersion")) {
            JsonObject v = e.getAsJsonObject();
            if (!v.has("versionType") || !v.get("versionType").getAsString().equals(type)) continue;
            if (v.has("orgId") && !v.get("orgId").getAsString().equals(orgId == null ? "" : orgId)) continue;
            data.add(v);
        }
        JsonObject body = new JsonObject();
        body.add("data", data);
        return body;
    }

    // GET device/checkVersion?versionName=: whether that software is a custom build; 203 when the
    // stand-in knows nothing of it.
    private static Object customStatus(Backend backend, Backend.Call call) {
        String name = call.params.get("versionName");
        for (JsonElement e : backend.table("deviceCustom")) {
            JsonObject c = e.getAsJsonObject();
            if (c.has("versionName") && c.get("versionName").getAsString().equals(name)) return c;
        }
        throw new Backend.Fail("203", "未查询到该版本");
    }

    private static Object keepParams(Backend backend, Backend.Call call, String table, String... keys) {
        JsonObject record = new JsonObject();
        for (String key : keys) {
            if (call.params.containsKey(key)) record.addProperty(key, call.params.get(key));
        }
        backend.table(table).add(record);
        return null;
    }

    private static Object keepJson(Backend backend, String table, String json) {
        if (json == null) throw new Backend.Fail("400", "no data");
        backend.table(table).add(JsonParser.parseString(json));
        return null;
    }
}
