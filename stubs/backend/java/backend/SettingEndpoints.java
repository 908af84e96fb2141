/*
 * Part of the backend stand-in (see Backend.java): the endpoints of device settings (mattress parameters, watch and locator settings, family-common devices, reminders).
 *
 * Tables (records as the app's beans read them):
 *   deviceSetting         one record per elder and setting: careObjectId, setting (the path below
 *                         familyApp/, e.g. "device/mattress/heart"), and the values the app last saved
 *                         under the names it sends them (lowestHeartRate, bloodMode, configMode, ...)
 *   deviceSettingDefault  a setting's factory values and limits, shared by all elders: setting, and e.g.
 *                         defaultLowestHeartRate, minHeartSetRate; a setting the elder never saved reads these
 *   deviceConfig          which settings an elder's devices offer (SettingOptionBean.BodyBean): careObjectId,
 *                         mattressType, heartTimeShow, mattressHeartRateConfigShow, ...
 *   elderDevice           an elder's bound devices (DeviceSetTimeReqData data): careObjectId, careObjectDeviceId,
 *                         deviceId, deviceType, deviceIterationNumber, heartTime
 *   dict                  the common dictionary (EnumBean data): type, key, value
 *   defineRemind          an elder's own reminders (DefineRemindListBean data): taskId, careObjectId, content,
 *                         hourNum, minuteNum, taskDate ("1,3,5": weekdays), isOpen
 *   medicineRemind        an elder's medication reminders (MediacateReqData data): taskId, careObjectId, hourNum, minuteNum
 *   fixedDeviceConfig     the settings a family's common devices offer (DeviceSettingBean): accountId, and
 *                         callLifeDetector / fallAlarmDetector, each {callAlarmConfig: {pageType, ...}}
 *   careConfigDefault     a care-config page's entries and limits (CallAlarmKeywordBean): pageType, careConfig
 *                         (CareConfigBean list: showType, showParam, paramRestrict), defaultCareConfig
 *   careConfig            what was saved for a page: owner (the device's objectId, else the account), pageType,
 *                         careConfig
 *   alarmModeSet          whether the guardian centre takes an elder's alarms (QueryPoliceSetReqData body):
 *                         careObjectId, alarmMode, timeType, isOpen, isShow ("1": the elder's devices raise it)
 * A GET of a setting answers the defaults overlaid with what the elder saved; a POST or PUT keeps what
 * the app sent. The breathing pause is saved as isOpen/isDefault and read (MattressBreathStopBean) as
 * textSwitch/textSwitchForm: its GET answers them under those names.
 */
package backend;

import static backend.Backend.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

final class SettingEndpoints {
    private static final String API = "locationCare/api/v1.0/";

    /** The settings read with GET and saved with POST (or PUT) on the same path below familyApp/. */
    private static final String[] SETTINGS = {
            "device/bloodMode", "device/temperature", "device/chime", "device/chime-time", "device/homeRecord",
            "device/sleepLight", "device/heart/range", "device/heart/sensitivity", "device/mattress/heart",
            "device/mattress/breath", "device/mattress/breath/pause", "device/mattress/obed/alarm",
            "device/mattress/body/frequent", "fall-alarm/sensitivity/config", "alarm/mode", "device/doorPassword"};

    private SettingEndpoints() {
    }

    static void install(Backend backend) {
        for (String setting : SETTINGS) {
            // the alarm mode is kept per alarm type
            backend.on("GET", API + "familyApp/" + setting, call -> read(backend, key(setting, call), call.params.get("careObjectId")));
            Backend.Handler save = call -> save(backend, key(setting, call), call.params);
            // the app saves the alarm mode and the fall sensitivity with PUT, the others with POST
            backend.on(setting.equals("alarm/mode") || setting.startsWith("fall-alarm/") ? "PUT" : "POST", API + "familyApp/" + setting, save);
        }
        // the work mode of a badge: sent as modeType, read as workMode
        backend.on("GET", API + "installtoolApp/individual/deviceMode", call -> read(backend, "deviceMode", call.params.get("careObjectId")));
        backend.on("PUT", API + "installtoolApp/individual/deviceMode", call -> {
            call.params.put("workMode", call.params.remove("modeType"));
            return save(backend, "deviceMode", call.params);
        });
        backend.on("GET", API + "familyApp/defineRemind", call -> ofElder(backend, "defineRemind", call));
        backend.on("POST", API + "familyApp/defineRemind", call -> keepTask(backend, "defineRemind", call.params));
        backend.on("POST", API + "familyApp/defineRemind/delete", call -> deleteTask(backend, "defineRemind", call));
        backend.on("GET", API + "installtoolApp/individual/remind", call -> ofElder(backend, "medicineRemind", call));
        backend.on("POST", API + "installtoolApp/individual/remind", call -> keepTask(backend, "medicineRemind", call.params));
        backend.on("PUT", API + "installtoolApp/individual/remind", call -> keepTask(backend, "medicineRemind", call.params));
        backend.on("POST", API + "installtoolApp/individual/remind/delete", call -> deleteTask(backend, "medicineRemind", call));
        backend.on("GET", API + "familyApp/device/config", call -> byElder(backend, "deviceConfig", call));
        backend.on("GET", API + "installtoolApp/individual/familyDevice/elder", call -> ofElder(backend, "elderDevice", call));
        backend.on("POST", API + "installtoolApp/individual/familyDevice/heartChange", call -> heartChange(backend, call));
        backend.on("GET", API + "commondict/type", call -> dict(backend, call));
        backend.on("GET", API + "familyApp/device/fixed/config", call -> {
            JsonObject config = find(backend.table("fixedDeviceConfig"), "accountId", text(Backend.caller(backend, call), "accountId"));
            JsonObject body = config == null ? new JsonObject() : config.deepCopy();
            body.remove("accountId");
            return body;
        });
        backend.on("GET", API + "care-config/get", call -> careConfig(backend, call));
        backend.on("POST", API + "care-config/save", call -> saveCareConfig(backend, call));
        backend.on("GET", API + "familyApp/alarmModeSet/v2", call -> ((JsonObject) ofElder(backend, "alarmModeSet", call)).get("data"));
        backend.on("POST", API + "familyApp/alarmModeSet/v2", call -> saveAlarmModes(backend, call));
    }

    private static String key(String setting, Backend.Call call) {
        return call.params.containsKey("alarmType") ? setting + "/" + call.params.get("alarmType") : setting;
    }

    /** The defaults of a setting overlaid with what the elder saved. */
    private static JsonObject read(Backend backend, String setting, String careObjectId) {
        JsonObject body = new JsonObject();
        for (JsonElement e : backend.table("deviceSettingDefault")) {
            JsonObject d = e.getAsJsonObject();
            if (setting.equals(text(d, "setting"))) d.entrySet().forEach(en -> body.add(en.getKey(), en.getValue()));
        }
        JsonObject saved = stored(backend, setting, careObjectId);
        if (saved != null) saved.entrySet().forEach(en -> body.add(en.getKey(), en.getValue()));
        body.remove("setting");
        if (setting.equals("device/mattress/breath/pause")) {
            body.add("textSwitch", body.remove("isOpen"));
            body.add("textSwitchForm", body.remove("isDefault"));
        }
        return body;
    }

    private static Object save(Backend backend, String setting, Map<String, String> params) {
        String careObjectId = params.get("careObjectId");
        if (careObjectId == null || careObjectId.isEmpty()) throw new Backend.Fail("400", "缺少长者");
        JsonObject record = stored(backend, setting, careObjectId);
        if (record == null) {
            record = new JsonObject();
            record.addProperty("setting", setting);
            backend.table("deviceSetting").add(record);
        }
        for (Map.Entry<String, String> p : params.entrySet()) record.addProperty(p.getKey(), p.getValue());
        return null;
    }

    private static JsonObject stored(Backend backend, String setting, String careObjectId) {
        for (JsonElement e : backend.table("deviceSetting")) {
            JsonObject r = e.getAsJsonObject();
            if (setting.equals(text(r, "setting")) && text(r, "careObjectId").equals(careObjectId)) return r;
        }
        return null;
    }

    // GET familyApp/device/config?careObjectId=: the elder's record of the table, or an empty body.
    private static Object byElder(Backend backend, String table, Backend.Call call) {
        for (JsonElement e : backend.table(table)) {
            if (text(e.getAsJsonObject(), "careObjectId").equals(call.params.get("careObjectId"))) return e;
        }
        return new JsonObject();
    }

    // GET familyDevice/elder, defineRemind, individual/remind ?careObjectId=: {data: the elder's records
    // of the table}.
    private static Object ofElder(Backend backend, String table, Backend.Call call) {
        JsonArray data = new JsonArray();
        for (JsonElement e : backend.table(table)) {
            if (text(e.getAsJsonObject(), "careObjectId").equals(call.params.get("careObjectId"))) data.add(e);
        }
        JsonObject body = new JsonObject();
        body.add("data", data);
        return body;
    }

    // POST familyDevice/heartChange (multipart deviceList: the devices with their new heartTime).
    private static Object heartChange(Backend backend, Backend.Call call) {
        for (JsonElement sent : JsonParser.parseString(call.params.get("deviceList")).getAsJsonArray()) {
            JsonObject s = sent.getAsJsonObject();
            for (JsonElement e : backend.table("elderDevice")) {
                JsonObject d = e.getAsJsonObject();
                if (text(d, "deviceId").equals(text(s, "deviceId"))) d.add("heartTime", s.get("heartTime"));
            }
        }
        return null;
    }

    // POST/PUT (defineRemind, individual/remind): a reminder without taskId is added with a new one,
    // else the one with that taskId takes what was sent.
    private static Object keepTask(Backend backend, String table, Map<String, String> params) {
        String taskId = params.getOrDefault("taskId", "");
        JsonObject task = taskId.isEmpty() ? null : find(backend.table(table), "taskId", taskId);
        if (task == null) {
            if (!taskId.isEmpty()) throw new Backend.Fail("400", "提醒不存在");
            task = new JsonObject();
            int next = 1;
            for (JsonElement e : backend.table(table)) {
                String id = text(e.getAsJsonObject(), "taskId");
                if (id.startsWith("t")) next = Math.max(next, Integer.parseInt(id.substring(1)) + 1);
            }
            task.addProperty("taskId", "t" + next);
            backend.table(table).add(task);
        }
        for (Map.Entry<String, String> p : params.entrySet()) {
            if (!p.getKey().equals("taskId")) task.addProperty(p.getKey(), p.getValue());
        }
        return null;
    }

    private static Object deleteTask(Backend backend, String table, Backend.Call call) {
        JsonObject task = find(backend.table(table), "taskId", call.params.get("taskId"));
        if (task == null) throw new Backend.Fail("400", "提醒不存在");
        backend.table(table).remove(task);
        return null;
    }

    private static JsonObject find(JsonArray table, String key, String value) {
        for (JsonElement e : table) {
            if (text(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    // GET care-config/get?pageType=[&objectId=]: the page's entries as saved for the device (or the
    // account), else as the page's defaults give them, and the defaults.
    private static Object careConfig(Backend backend, Backend.Call call) {
        return careConfig(backend, call.params.get("pageType"), owner(backend, call));
    }

    /** The page's entries as saved for [owner], else the page's defaults, and the defaults. */
    static JsonObject careConfig(Backend backend, String pageType, String owner) {
        JsonObject defaults = find(backend.table("careConfigDefault"), "pageType", pageType);
        if (defaults == null) throw new Backend.Fail("400", "无此配置");
        JsonObject saved = savedCareConfig(backend, owner, pageType);
        JsonObject body = new JsonObject();
        body.add("careConfig", (saved != null ? saved : defaults).get("careConfig").deepCopy());
        body.add("defaultCareConfig", defaults.get("defaultCareConfig").deepCopy());
        return body;
    }

    // POST care-config/save (pageType, careConfig: the entries as JSON): each sent entry's showParam
    // replaces the one of the same showType; the entries' limits stay as the page keeps them.
    private static Object saveCareConfig(Backend backend, Backend.Call call) {
        String pageType = call.params.get("pageType");
        careConfig(backend, call); // an unknown page fails as its reading does
        JsonObject saved = savedCareConfig(backend, owner(backend, call), pageType);
        if (saved == null) {
            saved = new JsonObject();
            saved.addProperty("owner", owner(backend, call));
            saved.addProperty("pageType", pageType);
            saved.add("careConfig", find(backend.table("careConfigDefault"), "pageType", pageType).get("careConfig").deepCopy());
            backend.table("careConfig").add(saved);
        }
        JsonArray entries = saved.getAsJsonArray("careConfig");
        for (JsonElement e : JsonParser.parseString(call.params.get("careConfig")).getAsJsonArray()) {
            JsonObject sent = e.getAsJsonObject();
            JsonObject entry = find(entries, "showType", text(sent, "showType"));
            if (entry == null) {
                entry = new JsonObject();
                entry.addProperty("showType", text(sent, "showType"));
                entries.add(entry);
            }
            entry.add("showParam", sent.get("showParam"));
        }
        return null;
    }

    private static String owner(Backend backend, Backend.Call call) {
        String objectId = call.params.get("objectId");
        return objectId != null && !objectId.isEmpty() ? objectId : text(Backend.caller(backend, call), "accountId");
    }

    private static JsonObject savedCareConfig(Backend backend, String owner, String pageType) {
        for (JsonElement e : backend.table("careConfig")) {
            JsonObject r = e.getAsJsonObject();
            if (text(r, "owner").equals(owner) && text(r, "pageType").equals(pageType)) return r;
        }
        return null;
    }

    // POST alarmModeSet/v2 (careObjectId, alarmSetList: JSON list of alarmMode, timeType, isOpen): each
    // alarm mode the elder has takes the sent time type and switch.
    private static Object saveAlarmModes(Backend backend, Backend.Call call) {
        for (JsonElement e : JsonParser.parseString(call.params.get("alarmSetList")).getAsJsonArray()) {
            JsonObject sent = e.getAsJsonObject();
            for (JsonElement r : backend.table("alarmModeSet")) {
                JsonObject mode = r.getAsJsonObject();
                if (text(mode, "careObjectId").equals(call.params.get("careObjectId")) && text(mode, "alarmMode").equals(text(sent, "alarmMode"))) {
                    mode.add("timeType", sent.get("timeType"));
                    mode.add("isOpen", sent.get("isOpen"));
                }
            }
        }
        return null;
    }

    // GET commondict/type?type=: the dictionary entries of the type.
    private static Object dict(Backend backend, Backend.Call call) {
        JsonArray data = new JsonArray();
        for (JsonElement e : backend.table("dict")) {
            if (text(e.getAsJsonObject(), "type").equals(call.params.get("type"))) data.add(e);
        }
        JsonObject body = new JsonObject();
        body.add("data", data);
        return body;
    }

}
