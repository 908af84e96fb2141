/*
 * Part of the backend stand-in (see Backend.java): the endpoints of the washroom fall radar's area set-up
 * (business/tcSetUp), on the device API host (BaseApi.DEVICE_URL_API, the backend's root).
 *
 * Tables (records as the app's beans read them):
 *   toiletConfig     one device's set-up (TemplateInfo): configId, deviceId, positionType, installType, deviceType,
 *                    deviceIterationNumber, hight, the four borders, the alarm values, offBedTimeQuantum, photo,
 *                    shieldedAreaList (BarrierInfo records); accountId of the account that saved it
 *   toiletTemplate   set-up templates offered for an area (TemplateInfo): areaId and the values above
 *   careConfigDefault, careConfig  (SettingEndpoints') a care-config page's entries and what care-config/save
 *                    kept of them; read only, for the device host's copy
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

final class DeviceSetupEndpoints {
    private static final String API = "api/v2.0/device/toilet/";

    private DeviceSetupEndpoints() {
    }

    static void install(Backend backend) {
        backend.on("GET", API + "area/config/list", call -> templates(backend, call));
        backend.on("POST", API + "devie/config", call -> saveConfig(backend, call));
        backend.on("GET", API + "config", call -> ownConfig(backend, call, "203").deepCopy());
        backend.on("GET", API + "area/config", call -> list(ownConfig(backend, call, "203").get("shieldedAreaList")));
        backend.on("POST", API + "area/config", call -> saveAreas(backend, call));
        backend.on("POST", API + "config/photo", call -> savePhoto(backend, call));
        backend.on("GET", "api/v1.0/care-config/get", call -> careConfig(backend, call));
    }

    // GET area/config/list?areaId=: the templates offered for the area, as {data: [...]}.
    private static Object templates(Backend backend, Backend.Call call) {
        caller(backend, call);
        JsonArray data = new JsonArray();
        for (JsonElement e : backend.table("toiletTemplate")) {
            if (text(e.getAsJsonObject(), "areaId").equals(call.params.get("areaId"))) data.add(e.deepCopy());
        }
        return list(data);
    }

    // POST devie/config (JSON TemplateInfo): a new set-up without configId gets one; a known one is replaced.
    private static Object saveConfig(Backend backend, Backend.Call call) {
        String accountId = text(caller(backend, call), "accountId");
        JsonObject sent = call.json();
        String configId = text(sent, "configId");
        if (configId.isEmpty()) {
            configId = "cfg" + (backend.table("toiletConfig").size() + 1) + "-" + accountId;
        } else {
            backend.table("toiletConfig").remove(ownConfig(backend, configId, accountId, "400"));
        }
        sent.addProperty("configId", configId);
        sent.addProperty("accountId", accountId);
        backend.table("toiletConfig").add(sent);
        JsonObject body = new JsonObject();
        body.addProperty("configId", configId);
        return body;
    }

    // POST area/config (multipart shieldedAreaList: the BarrierInfo records as JSON, each naming its configId).
    private static Object saveAreas(Backend backend, Backend.Call call) {
        String accountId = text(caller(backend, call), "accountId");
        JsonArray areas = JsonParser.parseString(call.params.get("shieldedAreaList")).getAsJsonArray();
        if (areas.isEmpty()) throw new Backend.Fail("400", "区域为空");
        ownConfig(backend, text(areas.get(0).getAsJsonObject(), "configId"), accountId, "400").add("shieldedAreaList", areas);
        return null;
    }

    // POST config/photo (multipart configId, photo: the photos' ids as a JSON array).
    private static Object savePhoto(Backend backend, Backend.Call call) {
        ownConfig(backend, call, "400").addProperty("photo", call.params.get("photo"));
        return null;
    }

    // GET care-config/get?objectId=&pageType=: the caller's page as care-config/save kept it (else its
    // defaults), and the defaults, as the settings part answers them; the objectId the set-up sends is
    // the app's own name ("valrovex"), no device, so the page is the caller's.
    private static Object careConfig(Backend backend, Backend.Call call) {
        return SettingEndpoints.careConfig(backend, call.params.get("pageType"), text(caller(backend, call), "accountId"));
    }

    private static JsonObject list(JsonElement data) {
        JsonObject body = new JsonObject();
        body.add("data", data == null || data.isJsonNull() ? new JsonArray() : data.deepCopy());
        return body;
    }

    private static JsonObject ownConfig(Backend backend, Backend.Call call, String missing) {
        return ownConfig(backend, call.params.get("configId"), text(caller(backend, call), "accountId"), missing);
    }

    // The caller's set-up of that id; [missing] is the status when there is none (203: no data yet).
    private static JsonObject ownConfig(Backend backend, String configId, String accountId, String missing) {
        JsonObject config = find(backend.table("toiletConfig"), "configId", configId);
        if (config == null || !accountId.equals(text(config, "accountId"))) throw new Backend.Fail(missing, "暂无设置");
        return config;
    }
}
