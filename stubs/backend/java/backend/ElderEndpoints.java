/*
 * Part of the backend stand-in (see Backend.java): the endpoints of the main screen's startup sync and
 * the elder list (care objects, family, contacts).
 *
 * Tables (records as the app's beans read them):
 *   careObject, careRelation   the elders and who follows them (FollowEndpoints adds both); the list
 *                 answers, per careRelation row of the caller, the careObject record (all its fields:
 *                 OldManMessageReqData.DataBean reads name, gender, photo, phoneNum, identity,
 *                 deviceType, deviceIterationNumber, electricityMode, sipAccountList, unReadCount, ...)
 *                 with relationId, admin, relationDesc of the row and isMultiFamily ("1" when more than
 *                 one account follows the elder), and the elder's own devices that DeviceEndpoints keeps:
 *                 positioner (a "device" record with its careObjectId), mattress, bloodGlucoseMeter ("glucoseMeter")
 *   careContact, careEmergencyContact   an elder's contacts (FollowEndpoints keeps them)
 *   familyAddress one record per account: accountId and FamilyAddressReqBean's fields
 *   feedbackReply replies to the account's opinion feedback: accountId, read (true once read)
 *   publishRecord the notices the operator published: recordId, title, data, msgType, createTime
 *   csrPhone      the customer-service numbers: servicePhone
 *   initConfig    the app's base configuration: one record per config type, {type, ...its fields}
 * The caller is the "account" record (login's) whose token the request's token header carries; its
 * "sip" field (LoginReqData.BodyBean.SipBean) is its SIP account.
 */
package backend;

import static backend.Backend.caller;
import static backend.Backend.find;
import static backend.Backend.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

final class ElderEndpoints {
    private static final String API = "locationCare/api/v1.0/";

    private ElderEndpoints() {
    }

    static void install(Backend backend) {
        // the elder list (with and without the unread counts)
        backend.on("GET", API + "familyApp/account/contact/careObject", call -> elders(backend, call));
        backend.on("GET", API + "familyApp/account/contact/careObject/unread", call -> elders(backend, call));
        backend.on("GET", API + "familyApp/account/familyMessage", call -> family(backend, call));
        backend.on("GET", API + "familyApp/familyMessage", call -> installers(backend, call));
        backend.on("GET", API + "installtoolApp/individual/careObject/contactsAccount", call -> contacts(backend, call));
        backend.on("POST", API + "familyApp/deleteCareObject", call -> unfollow(backend, call));
        // the rest of the startup sync
        backend.on("GET", API + "familyApp/opinionFeedback/reply/unRead", call -> unreadReplies(backend, call));
        backend.on("GET", API + "infoPublish/publish", call -> lastPublished(backend));
        backend.on("GET", API + "installtoolApp/individual/getCsrPhone", call -> csrPhones(backend));
        backend.on("GET", API + "init/config", call -> initConfig(backend, call));
        backend.on("GET", API + "getSipAccountInfo", call -> sipAccount(backend, call));
    }

    // GET account/contact/careObject(/unread): the caller's elders (OldManMessageReqData); none: 203.
    private static Object elders(Backend backend, Backend.Call call) {
        JsonArray data = careObjects(backend, caller(backend, call));
        if (data.size() == 0) throw new Backend.Fail("203", "暂无长者");
        JsonObject body = new JsonObject();
        body.add("data", data);
        return body;
    }

    // GET account/familyMessage: the caller's elders and family address (FamilyMessageReqBean). A new family (no
    // address, no elder) answers 203 with the address not set yet: its position unknown (empty coordinates, as the app
    // reads a position not set), which the install wizard sends back with the first address it saves.
    private static Object family(Backend backend, Backend.Call call) {
        JsonObject account = caller(backend, call);
        JsonObject body = new JsonObject();
        JsonArray elders = careObjects(backend, account);
        body.add("careObjectList", elders);
        JsonObject address = find(backend.table("familyAddress"), "accountId", text(account, "accountId"));
        if (address != null) {
            JsonObject familyAddress = address.deepCopy();
            familyAddress.remove("accountId");
            body.add("familyAddress", familyAddress);
        } else if (elders.size() == 0) {
            JsonObject unset = new JsonObject();
            unset.addProperty("longitude", "");
            unset.addProperty("latitude", "");
            body.add("familyAddress", unset);
            JsonObject envelope = new JsonObject();
            envelope.addProperty("status", "203");
            envelope.addProperty("msg", "暂无家庭信息");
            envelope.add("body", body);
            return new Backend.Raw(envelope);
        }
        return body;
    }

    // GET familyMessage?careObjectId=: the elder's installers (FamilyMessageReqData: name, phone).
    private static Object installers(Backend backend, Backend.Call call) {
        caller(backend, call);
        JsonArray data = new JsonArray();
        for (JsonObject relation : relationsOf(backend, call.params.get("careObjectId"))) {
            JsonObject account = find(backend.table("account"), "accountId", text(relation, "accountId"));
            if (account == null || !relation.has("admin") || !relation.get("admin").getAsBoolean()) continue;
            JsonObject item = new JsonObject();
            item.addProperty("name", text(account, "displayName"));
            item.addProperty("phone", text(account, "phoneNum"));
            data.add(item);
        }
        JsonObject body = new JsonObject();
        body.add("data", data);
        return body;
    }

    // GET careObject/contactsAccount?careObjectId=: who follows the elder, its contacts and emergency
    // contacts, and the customer-service number (ContactAccountReqData).
    private static Object contacts(Backend backend, Backend.Call call) {
        caller(backend, call);
        String careObjectId = call.params.get("careObjectId");
        JsonArray accounts = new JsonArray();
        for (JsonObject relation : relationsOf(backend, careObjectId)) {
            JsonObject account = find(backend.table("account"), "accountId", text(relation, "accountId"));
            if (account == null) continue;
            JsonObject item = new JsonObject();
            item.addProperty("accountId", text(account, "accountId"));
            item.addProperty("phoneNum", text(account, "phoneNum"));
            item.addProperty("displayName", text(account, "displayName"));
            item.addProperty("headImage", text(account, "headImage"));
            item.addProperty("relationId", text(relation, "relationId"));
            item.addProperty("relationDesc", text(relation, "relationDesc"));
            item.addProperty("isAdmin", relation.has("admin") && relation.get("admin").getAsBoolean() ? 1 : 0);
            accounts.add(item);
        }
        JsonObject body = new JsonObject();
        body.add("accountList", accounts);
        body.add("contactsList", rows(backend.table("careContact"), careObjectId));
        body.add("emergencyContactsList", rows(backend.table("careEmergencyContact"), careObjectId));
        JsonArray phones = backend.table("csrPhone");
        if (phones.size() > 0) body.add("servicePhone", phones.get(0).getAsJsonObject().get("servicePhone"));
        return body;
    }

    // POST deleteCareObject (form relationId): the caller no longer follows that elder.
    private static Object unfollow(Backend backend, Backend.Call call) {
        JsonObject account = caller(backend, call);
        JsonArray relations = backend.table("careRelation");
        for (int i = 0; i < relations.size(); i++) {
            JsonObject relation = relations.get(i).getAsJsonObject();
            if (text(relation, "relationId").equals(call.params.get("relationId"))
                    && text(relation, "accountId").equals(text(account, "accountId"))) {
                relations.remove(i);
                return null;
            }
        }
        throw new Backend.Fail("400", "未关注该长者");
    }

    // GET opinionFeedback/reply/unRead: how many replies to the caller's feedback are unread.
    private static Object unreadReplies(Backend backend, Backend.Call call) {
        String accountId = text(caller(backend, call), "accountId");
        int unread = 0;
        for (JsonElement e : backend.table("feedbackReply")) {
            JsonObject reply = e.getAsJsonObject();
            if (text(reply, "accountId").equals(accountId) && !(reply.has("read") && reply.get("read").getAsBoolean())) {
                unread++;
            }
        }
        return unread;
    }

    // GET infoPublish/publish: the newest published notice (PublishRecordReqData.Body); none: 203.
    private static Object lastPublished(Backend backend) {
        JsonObject newest = null;
        for (JsonElement e : backend.table("publishRecord")) {
            JsonObject record = e.getAsJsonObject();
            if (newest == null || record.get("createTime").getAsLong() > newest.get("createTime").getAsLong()) {
                newest = record;
            }
        }
        if (newest == null) throw new Backend.Fail("203", "暂无发布记录");
        return newest;
    }

    // GET individual/getCsrPhone: the customer-service numbers (CusorPhoneReqData).
    private static Object csrPhones(Backend backend) {
        JsonObject body = new JsonObject();
        body.add("data", backend.table("csrPhone").deepCopy());
        return body;
    }

    // GET init/config?type=a,b: the fields of the asked config types, in the envelope's "data"
    // (BaseReqDataT.data, which MainActivityViewModel reads).
    private static Object initConfig(Backend backend, Backend.Call call) {
        List<String> types = Arrays.asList(String.valueOf(call.params.get("type")).split(","));
        JsonObject data = new JsonObject();
        for (JsonElement e : backend.table("initConfig")) {
            JsonObject config = e.getAsJsonObject();
            if (!types.contains(text(config, "type"))) continue;
            for (String key : config.keySet()) {
                if (!key.equals("type")) data.add(key, config.get(key));
            }
        }
        JsonObject envelope = new JsonObject();
        envelope.addProperty("status", Backend.OK);
        envelope.addProperty("msg", "success");
        envelope.add("data", data);
        return new Backend.Raw(envelope);
    }

    // GET getSipAccountInfo: the caller's SIP account (SipRequestBean); none: 203.
    private static Object sipAccount(Backend backend, Backend.Call call) {
        JsonObject account = caller(backend, call);
        if (!account.has("sip")) throw new Backend.Fail("203", "暂无通话账号");
        return account.get("sip");
    }

    /** The caller's elders: each of its careRelation rows joined with the careObject record. */
    private static JsonArray careObjects(Backend backend, JsonObject account) {
        JsonArray list = new JsonArray();
        for (JsonElement e : backend.table("careRelation")) {
            JsonObject relation = e.getAsJsonObject();
            if (!text(relation, "accountId").equals(text(account, "accountId"))) continue;
            String careObjectId = text(relation, "careObjectId");
            JsonObject elder = find(backend.table("careObject"), "careObjectId", careObjectId);
            if (elder == null) continue;
            JsonObject item = elder.deepCopy();
            item.addProperty("relationId", text(relation, "relationId"));
            item.addProperty("relationDesc", text(relation, "relationDesc"));
            item.addProperty("admin", relation.has("admin") && relation.get("admin").getAsBoolean());
            item.addProperty("isMultiFamily", relationsOf(backend, careObjectId).size() > 1 ? "1" : "0");
            // the devices bound to the elder (DeviceEndpoints' records): the worn SOS locator, the bed pad, the glucose meter
            String[][] own = {{"positioner", "device"}, {"mattress", "mattress"}, {"bloodGlucoseMeter", "glucoseMeter"}};
            for (String[] kind : own) {
                JsonObject device = find(backend.table(kind[1]), "careObjectId", careObjectId);
                if (device == null) continue;
                JsonObject copy = device.deepCopy();
                if (kind[0].equals("mattress")) copy.addProperty("isBindingConfig", device.has("thickness") ? 1 : 0); // how it lies is set
                item.add(kind[0], copy);
            }
            list.add(item);
        }
        return list;
    }

    private static List<JsonObject> relationsOf(Backend backend, String careObjectId) {
        List<JsonObject> relations = new java.util.ArrayList<>();
        for (JsonElement e : backend.table("careRelation")) {
            if (text(e.getAsJsonObject(), "careObjectId").equals(careObjectId)) relations.add(e.getAsJsonObject());
        }
        return relations;
    }

    private static JsonArray rows(JsonArray table, String careObjectId) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : table) {
            if (text(e.getAsJsonObject(), "careObjectId").equals(careObjectId)) rows.add(e.deepCopy());
        }
        return rows;
    }

}
