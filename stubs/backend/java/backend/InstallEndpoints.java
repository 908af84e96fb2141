/*
 * Part of the backend stand-in (see Backend.java): the endpoints of installing the family's washroom fall radar
 * (where it hangs in the room and what it must leave out).
 *
 * Tables (records as the app's beans read them):
 *   toilet   one washroom of a family (ToiletBean / RoomDeviceInfoPostBean): toiletId, accountId, deviceType,
 *            deviceIterationNumber, and once set up: hight, installType, toiletLength, toiletWidth, deviceWallDistance,
 *            deviceVerticalDistance, deviceWallType, toiletMapContent, shieldAreaList
 * The caller is the "account" record whose token the request's token header carries.
 */
package backend;

import static backend.Backend.caller;
import static backend.Backend.find;
import static backend.Backend.text;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class InstallEndpoints {
    private static final String API = "locationCare/api/v1.0/";

    /** The set-up values the app sends, as the washroom record keeps them. */
    private static final String[] SETUP = {"hight", "toiletLength", "toiletWidth", "deviceWallDistance",
            "deviceVerticalDistance", "deviceWallType", "installType", "toiletMapContent", "deviceType", "deviceIterationNumber"};

    private InstallEndpoints() {
    }

    static void install(Backend backend) {
        backend.on("GET", API + "familyApp/device/toilet/message", call -> toilet(backend, call));
        backend.on("POST", API + "familyApp/device/toilet/message", call -> saveToilet(backend, call));
    }

    // GET device/toilet/message?toiletId=: the caller's washroom with its set-up as last saved.
    private static Object toilet(Backend backend, Backend.Call call) {
        return ownToilet(backend, call).deepCopy();
    }

    // POST device/toilet/message (multipart): the radar's height, mode, the room and what stands in it.
    private static Object saveToilet(Backend backend, Backend.Call call) {
        JsonObject toilet = ownToilet(backend, call);
        for (String key : SETUP) {
            String value = call.params.get(key);
            if (value != null) toilet.addProperty(key, value);
        }
        String shielded = call.params.get("shieldedAreaList");
        if (shielded != null) toilet.add("shieldAreaList", JsonParser.parseString(shielded));
        return null;
    }

    private static JsonObject ownToilet(Backend backend, Backend.Call call) {
        String accountId = text(caller(backend, call), "accountId");
        JsonObject toilet = find(backend.table("toilet"), "toiletId", call.params.get("toiletId"));
        if (toilet == null || !accountId.equals(text(toilet, "accountId"))) throw new Backend.Fail("400", "卫生间不存在");
        return toilet;
    }
}
