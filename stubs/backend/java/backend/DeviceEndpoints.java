/*
 * Part of the backend stand-in (see Backend.java): the endpoints of device binding and installation (binding per device type, terminals, binding status, unbind, region and address, toilet config and photos).
 *
 * Tables (records as the app's beans read them):
 *   device        one bound device (DeviceBean): accountId (the family that bound it), deviceType, mac, imei,
 *                 energy, hardwareVersion, deviceIterationNumber, startupTime, positionDesc, platformType,
 *                 iotCardNum, toiletId; getAllHomeDevice sorts them into FamilyDeviceReqBean's lists by deviceType
 *                 as the installed-devices screen (ListOfInstalledDeviceAssist) reads them, each with
 *                 isLatestVersion from UpdateEndpoints' deviceVersion records (versionCode vs hardwareVersion)
 *   terminal      a bound interactive terminal: accountId, terminalSn
 *   iotDevice     devices registered on the IoT platform (nbModule/device): imei, deviceType, deviceIterationNumber,
 *                 platformType, iotDeviceId
 *                 (an SOS locator an elder wears also holds its careObjectId)
 *   mattress      a bed pad bound to an elder: careObjectId, accountId, and as FamilyMessageReqBean.MattressBean
 *                 reads it: mattressId (made at binding), deviceName and mac (the pad's name and Bluetooth MAC that
 *                 the app sent), deviceType (by the model its name begins with); how it lies: thickness, material
 *   glucoseMeter  an elder's blood-glucose meter: careObjectId, mac, accountId
 *   region        administrative regions: regionId, regionName, parentId ("0" for provinces), status
 *   familyAddress the caller's family address (read by ElderEndpoints' familyMessage): accountId, regionId,
 *                 regionDesc, orgAddress, longitude, latitude
 * Read only: toilet (InstallEndpoints' washrooms; getAllHomeDevice lists the caller's as toiletList, each with the
 * device bound under its toiletId) and deviceVersion (UpdateEndpoints').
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

import java.util.Iterator;
import java.util.UUID;

final class DeviceEndpoints {
    private static final String API = "locationCare/api/v1.0/";

    /** FamilyDeviceReqBean's lists and the deviceTypes the installed-devices screen shows in each. */
    private static final String[][] LISTS = {
            {"alarmButtonList", "40", "41", "44", "55", "56", "57", "5", "62"},
            {"beaconList", "2", "23", "61", "63", "4", "8"},
            {"smogDetectorList", "90"},
            {"gasDetectorList", "91"},
            {"gateMagnetList", "7"},
            {"humitureSensorList", "68", "9"},
    };

    /** The firmware versionType of each deviceType, as the installed-devices screen asks for its upgrade. */
    private static final String[][] VERSION_TYPES = {
            {"1", "4", "8", "23", "63"}, {"2", "40", "41", "44", "62"}, {"3", "61"}, {"7", "7"}, {"18", "5"},
            {"54", "55", "56", "57"}, {"91", "91"},
    };

    /** The bed pads' models, as their names begin (BlueToothUtils' patterns), and the deviceType of each. */
    private static final String[] PAD_MODELS = {"BM8722", "M901L", "ZTW3"};
    private static final int[] PAD_TYPES = {101, 104, 103};

    private DeviceEndpoints() {
    }

    static void install(Backend backend) {
        backend.on("POST", API + "familyApp/device/binding/position", call -> bind(backend, call));
        backend.on("GET", API + "familyApp/device/getAllHomeDevice", call -> homeDevices(backend, call));
        backend.on("POST", API + "familyApp/device/deviceUnbound", call -> unbind(backend, call));
        backend.on("GET", API + "familyApp/device/deviceBindingStatus", call -> bindingStatus(backend, call));
        backend.on("GET", API + "installtoolApp/individual/saveTerminal", call -> saveTerminal(backend, call));
        backend.on("POST", "nbServerIot/api/v2.0/nbModule/device", call -> register(backend, call));
        backend.on("POST", API + "familyApp/device/mattress/binding", call -> bindMattress(backend, call));
        backend.on("POST", API + "familyApp/device/positioner/binding", call -> bindPositioner(backend, call));
        backend.on("POST", API + "familyApp/device/bloodGlucoseMeter/binding", call -> bindGlucoseMeter(backend, call));
        backend.on("GET", API + "familyApp/device/mattress/config", call -> bedSetting(backend, call));
        backend.on("POST", API + "familyApp/mattress/binding/config", call -> setBed(backend, call));
        backend.on("GET", API + "familyApp/account/guardianServiceVip", call -> guardVip(backend, call));
        backend.on("GET", API + "region", call -> regions(backend, call));
        backend.on("POST", API + "installtoolApp/individual/address", call -> saveAddress(backend, call));
    }

    // POST device/binding/position: binds the device to the caller's family. A device bound already
    // answers 302 (by the caller) or 303 (by another family) unless the user confirmed (affirmBind 1),
    // which moves it over; a replaced device (oldMac/oldImei) is unbound first.
    private static Object bind(Backend backend, Backend.Call call) {
        JsonObject account = caller(backend, call);
        String accountId = text(account, "accountId");
        String mac = call.params.get("mac");
        String imei = call.params.get("imei");
        JsonObject bound = bySign(backend, mac, imei);
        if (bound != null && !"1".equals(call.params.get("affirmBind"))) {
            throw new Backend.Fail(accountId.equals(text(bound, "accountId")) ? "302" : "303", "设备已被绑定");
        }
        if (bound != null) backend.table("device").remove(bound);
        JsonObject old = bySign(backend, call.params.get("oldMac"), call.params.get("oldImei"));
        if (old != null) backend.table("device").remove(old);
        JsonObject device = new JsonObject();
        device.addProperty("accountId", accountId);
        for (String key : new String[]{"deviceType", "mac", "imei", "energy", "hardwareVersion", "deviceIterationNumber",
                "startupTime", "positionDesc", "platformType", "iotCardNum", "toiletId"}) {
            String value = call.params.get(key);
            if (value != null && !value.isEmpty()) device.addProperty(key, value);
        }
        backend.table("device").add(device);
        JsonObject body = new JsonObject();
        body.addProperty("positionDesc", call.params.get("positionDesc"));
        body.addProperty("displayName", text(account, "displayName"));
        return body;
    }

    // GET device/getAllHomeDevice: the caller's family devices, by list, its washrooms and its terminal.
    private static Object homeDevices(Backend backend, Backend.Call call) {
        String accountId = text(caller(backend, call), "accountId");
        JsonObject body = new JsonObject();
        for (String[] list : LISTS) {
            JsonArray items = new JsonArray();
            for (JsonElement e : backend.table("device")) {
                JsonObject device = e.getAsJsonObject();
                if (!accountId.equals(text(device, "accountId"))) continue;
                for (int i = 1; i < list.length; i++) {
                    if (list[i].equals(text(device, "deviceType"))) items.add(withVersion(backend, device));
                }
            }
            body.add(list[0], items);
        }
        // the caller's washrooms (InstallEndpoints' "toilet" records), each with the fall radar bound in it
        JsonArray toilets = new JsonArray();
        for (JsonElement e : backend.table("toilet")) {
            JsonObject toilet = e.getAsJsonObject();
            if (!accountId.equals(text(toilet, "accountId"))) continue;
            JsonObject copy = toilet.deepCopy();
            JsonObject radar = find(backend.table("device"), "toiletId", text(toilet, "toiletId"));
            if (radar != null) copy.add("device", radar.deepCopy());
            toilets.add(copy);
        }
        body.add("toiletList", toilets);
        JsonObject terminal = find(backend.table("terminal"), "accountId", accountId);
        if (terminal != null) body.add("terminal", terminal.deepCopy());
        return body;
    }

    // "1" when the device runs the latest firmware of its type and generation, "0" when not, none when unknown.
    private static JsonObject withVersion(Backend backend, JsonObject device) {
        JsonObject copy = device.deepCopy();
        for (String[] types : VERSION_TYPES) {
            for (int i = 1; i < types.length; i++) {
                if (!types[i].equals(text(device, "deviceType"))) continue;
                for (JsonElement e : backend.table("deviceVersion")) {
                    JsonObject version = e.getAsJsonObject();
                    if (types[0].equals(text(version, "versionType"))
                            && text(device, "deviceIterationNumber").equals(text(version, "deviceIterationNumber"))) {
                        copy.addProperty("isLatestVersion", text(version, "versionCode").equals(text(device, "hardwareVersion")) ? "1" : "0");
                    }
                }
            }
        }
        return copy;
    }

    // POST device/deviceUnbound (type, deviceSign: mac or imei, careObjectId): unbinds the caller's device.
    private static Object unbind(Backend backend, Backend.Call call) {
        String accountId = text(caller(backend, call), "accountId");
        String sign = call.params.get("deviceSign");
        for (String table : new String[]{"device", "terminal", "mattress"}) {
            for (Iterator<JsonElement> it = backend.table(table).iterator(); it.hasNext(); ) {
                JsonObject record = it.next().getAsJsonObject();
                if (sign != null && accountId.equals(text(record, "accountId"))
                        && (sign.equals(text(record, "mac")) || sign.equals(text(record, "imei")) || sign.equals(text(record, "terminalSn")))) {
                    it.remove();
                    return null;
                }
            }
        }
        throw new Backend.Fail("400", "设备未绑定");
    }

    // GET device/deviceBindingStatus (type, deviceSign): 1 when the device is bound, with the binder's name.
    private static Object bindingStatus(Backend backend, Backend.Call call) {
        caller(backend, call);
        String sign = call.params.get("deviceSign");
        JsonObject bound = bySign(backend, sign, sign);
        JsonObject body = new JsonObject();
        body.addProperty("deviceBinding", bound == null ? 0 : 1);
        if (bound != null) {
            JsonObject binder = find(backend.table("account"), "accountId", text(bound, "accountId"));
            if (binder != null) body.addProperty("name", text(binder, "displayName"));
        }
        return body;
    }

    // GET individual/saveTerminal?terminalSn=: binds the interactive terminal to the caller's family.
    private static Object saveTerminal(Backend backend, Backend.Call call) {
        String accountId = text(caller(backend, call), "accountId");
        String sn = call.params.get("terminalSn");
        if (sn == null || sn.isEmpty()) throw new Backend.Fail("400", "终端编号为空");
        JsonObject other = find(backend.table("terminal"), "terminalSn", sn);
        if (other != null && !accountId.equals(text(other, "accountId"))) throw new Backend.Fail("303", "终端已被绑定");
        if (other == null) {
            JsonObject terminal = new JsonObject();
            terminal.addProperty("accountId", accountId);
            terminal.addProperty("terminalSn", sn);
            backend.table("terminal").add(terminal);
        }
        return null;
    }

    // POST nbServerIot/api/v2.0/nbModule/device: registers the device's IMEI on the IoT platform (once; later calls see it).
    private static Object register(Backend backend, Backend.Call call) {
        String imei = call.params.get("imei");
        if (imei == null || imei.isEmpty()) throw new Backend.Fail("400", "imei为空");
        JsonObject device = find(backend.table("iotDevice"), "imei", imei);
        if (device == null) {
            device = new JsonObject();
            for (String key : new String[]{"imei", "deviceType", "deviceIterationNumber", "platformType"}) {
                device.addProperty(key, call.params.get(key));
            }
            device.addProperty("iotDeviceId", "iot-" + imei);
            backend.table("iotDevice").add(device);
        }
        return device.deepCopy();
    }

    // POST device/mattress/binding (careObjectId, mattress: the DeviceBean as JSON, with the pad's name and MAC):
    // binds the pad to the elder, in place of a pad the elder had. One bound to another elder answers 303.
    private static Object bindMattress(Backend backend, Backend.Call call) {
        String accountId = text(caller(backend, call), "accountId");
        JsonObject sent = JsonParser.parseString(call.params.get("mattress")).getAsJsonObject();
        String careObjectId = call.params.get("careObjectId");
        JsonObject bound = find(backend.table("mattress"), "mac", text(sent, "mac"));
        if (bound != null && !text(bound, "careObjectId").equals(careObjectId)) {
            throw new Backend.Fail("303", "床垫已被绑定");
        }
        if (bound != null) return null;
        int type = 0;
        for (int i = 0; i < PAD_MODELS.length; i++) {
            if (text(sent, "deviceName").startsWith(PAD_MODELS[i])) type = PAD_TYPES[i];
        }
        if (type == 0) throw new Backend.Fail("400", "不支持的设备");
        JsonObject old = find(backend.table("mattress"), "careObjectId", careObjectId);
        if (old != null) backend.table("mattress").remove(old);
        JsonObject pad = new JsonObject();
        pad.addProperty("accountId", accountId);
        pad.addProperty("careObjectId", careObjectId);
        pad.addProperty("mattressId", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        pad.addProperty("deviceType", type);
        pad.addProperty("deviceName", text(sent, "deviceName"));
        pad.addProperty("mac", text(sent, "mac"));
        backend.table("mattress").add(pad);
        return null;
    }

    // POST device/positioner/binding (careObjectId, positioner: the DeviceBean as JSON, platformType): binds the SOS
    // locator the elder wears, with its card number (iotCardNum). One worn by another elder answers 205 unless the user
    // confirmed (affirmBind 1).
    private static Object bindPositioner(Backend backend, Backend.Call call) {
        String accountId = text(caller(backend, call), "accountId");
        JsonObject sent = JsonParser.parseString(call.params.get("positioner")).getAsJsonObject();
        String careObjectId = call.params.get("careObjectId");
        JsonObject bound = bySign(backend, text(sent, "mac"), text(sent, "imei"));
        if (bound != null && !careObjectId.equals(text(bound, "careObjectId")) && !"1".equals(text(sent, "affirmBind"))) {
            throw new Backend.Fail("205", "设备已被其他长者绑定");
        }
        if (bound != null) backend.table("device").remove(bound);
        JsonObject device = new JsonObject();
        device.addProperty("accountId", accountId);
        device.addProperty("careObjectId", careObjectId);
        for (String key : new String[]{"deviceType", "mac", "imei", "energy", "deviceIterationNumber", "iotCardNum"}) {
            if (!text(sent, key).isEmpty()) device.addProperty(key, text(sent, key));
        }
        device.addProperty("platformType", call.params.get("platformType"));
        backend.table("device").add(device);
        JsonObject body = new JsonObject();
        body.addProperty("displayName", text(caller(backend, call), "displayName"));
        return body;
    }

    // POST device/bloodGlucoseMeter/binding (careObjectId, bloodGlucoseMeter: the DeviceBean as JSON): the elder's
    // glucose meter (one an elder has replaces the one before).
    private static Object bindGlucoseMeter(Backend backend, Backend.Call call) {
        String accountId = text(caller(backend, call), "accountId");
        JsonObject sent = JsonParser.parseString(call.params.get("bloodGlucoseMeter")).getAsJsonObject();
        String careObjectId = call.params.get("careObjectId");
        JsonObject meter = find(backend.table("glucoseMeter"), "careObjectId", careObjectId);
        if (meter != null) backend.table("glucoseMeter").remove(meter);
        meter = new JsonObject();
        meter.addProperty("accountId", accountId);
        meter.addProperty("careObjectId", careObjectId);
        meter.addProperty("mac", text(sent, "mac"));
        backend.table("glucoseMeter").add(meter);
        return null;
    }

    // GET device/mattress/config?careObjectId=: how the elder's pad lies (MattressSettingBean's body), none when not set.
    private static Object bedSetting(Backend backend, Backend.Call call) {
        caller(backend, call);
        JsonObject pad = find(backend.table("mattress"), "careObjectId", call.params.get("careObjectId"));
        if (pad == null || !pad.has("thickness")) return null;
        JsonObject body = new JsonObject();
        body.addProperty("mattressDisposeId", text(pad, "mattressId"));
        body.add("thickness", pad.get("thickness"));
        body.add("material", pad.get("material"));
        return body;
    }

    // POST mattress/binding/config (deviceId: the pad's mattressId, thickness, material): how the pad lies.
    private static Object setBed(Backend backend, Backend.Call call) {
        caller(backend, call);
        JsonObject pad = find(backend.table("mattress"), "mattressId", call.params.get("deviceId"));
        if (pad == null) throw new Backend.Fail("400", "床垫未绑定");
        pad.addProperty("thickness", Integer.parseInt(call.params.get("thickness")));
        pad.addProperty("material", Integer.parseInt(call.params.get("material")));
        return null;
    }

    // GET account/guardianServiceVip?deviceSign=&careObjectId=: whether binding gives the elder (the one
    // named, else the caller's first) guard service: isQualification 1 while the caller is a member
    // (MineEndpoints' paid member orders), with the elder's name and the guard service's expiry after
    // the gift (seconds): the later of the membership's and of the caller's paid guard-centre orders
    // for the elder.
    private static Object guardVip(Backend backend, Backend.Call call) {
        String accountId = text(caller(backend, call), "accountId");
        String careObjectId = call.params.get("careObjectId");
        if (careObjectId == null || careObjectId.isEmpty()) {
            JsonObject relation = find(backend.table("careRelation"), "accountId", accountId);
            careObjectId = relation == null ? "" : text(relation, "careObjectId");
        }
        long member = MineEndpoints.memberUntil(backend, accountId);
        JsonObject body = new JsonObject();
        body.addProperty("isQualification", member > 0 ? 1 : 0);
        if (member > 0) {
            JsonObject elder = find(backend.table("careObject"), "careObjectId", careObjectId);
            body.addProperty("careObjectName", elder == null ? "" : text(elder, "name"));
            body.addProperty("expireTime", Math.max(member, MineEndpoints.paidUntil(backend, accountId, careObjectId)));
        }
        return body;
    }

    // GET region?regionId=&type=: the regions under regionId (RegionBean.regionList).
    private static Object regions(Backend backend, Backend.Call call) {
        String parent = call.params.get("regionId");
        JsonArray list = new JsonArray();
        for (JsonElement e : backend.table("region")) {
            if (text(e.getAsJsonObject(), "parentId").equals(parent)) list.add(e.deepCopy());
        }
        JsonObject body = new JsonObject();
        body.add("regionList", list);
        return body;
    }

    // POST individual/address: the caller's family address (what familyMessage answers after).
    private static Object saveAddress(Backend backend, Backend.Call call) {
        String accountId = text(caller(backend, call), "accountId");
        JsonObject address = find(backend.table("familyAddress"), "accountId", accountId);
        if (address == null) {
            address = new JsonObject();
            address.addProperty("accountId", accountId);
            backend.table("familyAddress").add(address);
        }
        for (String key : new String[]{"regionId", "orgAddress", "regionDesc", "longitude", "latitude"}) {
            if (call.params.containsKey(key)) address.addProperty(key, call.params.get(key));
        }
        return null;
    }

    private static JsonObject bySign(Backend backend, String mac, String imei) {
        JsonObject device = mac == null || mac.isEmpty() ? null : find(backend.table("device"), "mac", mac);
        return device != null || imei == null || imei.isEmpty() ? device : find(backend.table("device"), "imei", imei);
    }

}
