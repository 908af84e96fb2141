/*
 * Part of the backend stand-in (see Backend.java): the endpoints of following, adding and editing an elder.
 *
 * Tables (records as the app's beans read them):
 *   careObject    one record per elder: careObjectId, name, gender, phoneNum, photo, identity, birthday,
 *                 diseaseStatus (the JSON text of HealthStatueReqData.BodyBean the app sent), and
 *                 optionally orgId/orgName/orgType; created and updated here, listed by ElderEndpoints
 *   careRelation  who follows whom: relationId, accountId, careObjectId, relationDesc, admin
 *   careContact   an elder's contacts (KinsfolkContactsListBean): contactsId, careObjectId, name, phoneNum,
 *                 relationDesc, contactsType (3 security guard, 4 property, none for family)
 *   careEmergencyContact  an elder's emergency contacts (EmergencyContactsListBean): careObjectId,
 *                 contactsName, contactsPhone, contactsRelation
 *   disease       the diseases offered in the health status: diseaseId, diseaseName
 * The caller is the "account" record (login's) whose token the request's token header carries.
 */
package backend;

import static backend.Backend.caller;
import static backend.Backend.find;
import static backend.Backend.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.UUID;

final class FollowEndpoints {
    private static final String API = "locationCare/api/v1.0/";

    private FollowEndpoints() {
    }

    static void install(Backend backend) {
        FollowEndpoints e = new FollowEndpoints();
        // follow an elder found by QR code or ID number
        backend.on("GET", API + "familyApp/account/elder/message", call -> e.byIdentity(backend, call));
        backend.on("POST", API + "familyApp/account/elder/contact", call -> e.follow(backend, call));
        // add or edit an elder
        backend.on("GET", API + "familyApp/recentCareObject", call -> e.recent(backend, call));
        backend.on("GET", API + "familyApp/account/elder/check", call -> e.check(backend, call));
        backend.on("POST", API + "familyApp/account/elder/family", call -> e.save(backend, call, true));
        backend.on("PUT", API + "familyApp/account/elder/family", call -> e.save(backend, call, false));
        backend.on("GET", API + "familyApp/account/elder", call -> e.elder(backend, call));
        backend.on("POST", API + "installtoolApp/individual/uploadPhoto", call -> backend.keep(call.files.get("photo")));
        backend.on("GET", API + "installtoolApp/individual/searchDisease", call -> e.diseases(backend, call));
    }

    // GET account/elder/message?identity=: the elders entered with this ID number (IdentityElderMesBean).
    private Object byIdentity(Backend backend, Backend.Call call) {
        caller(backend, call);
        String identity = call.params.get("identity");
        JsonArray data = new JsonArray();
        for (JsonElement e : backend.table("careObject")) {
            JsonObject elder = e.getAsJsonObject();
            if (identity != null && identity.equalsIgnoreCase(text(elder, "identity"))) {
                JsonObject item = new JsonObject();
                for (String key : new String[]{"careObjectId", "name", "identity", "orgId", "orgName", "orgType"}) {
                    if (elder.has(key)) item.add(key, elder.get(key));
                }
                data.add(item);
            }
        }
        JsonObject body = new JsonObject();
        body.add("data", data);
        return body;
    }

    // POST account/elder/contact (binderObject {careObjectId, careObjectName, relationDesc, relationId}):
    // the caller follows the elder.
    private Object follow(Backend backend, Backend.Call call) {
        JsonObject account = caller(backend, call);
        JsonObject binder = JsonParser.parseString(call.params.get("binderObject")).getAsJsonObject();
        String careObjectId = text(binder, "careObjectId");
        if (find(backend.table("careObject"), "careObjectId", careObjectId) == null) {
            throw new Backend.Fail("400", "长者不存在");
        }
        if (relation(backend, account, careObjectId) != null) {
            throw new Backend.Fail("400", "您已关注该长者");
        }
        addRelation(backend, account, careObjectId, text(binder, "relationDesc"), false);
        return null;
    }

    // GET recentCareObject: the relation and contacts of the elder the caller followed last, to fill in
    // a new elder's form (RecentCareobjectMessageReqData).
    private Object recent(Backend backend, Backend.Call call) {
        JsonObject account = caller(backend, call);
        JsonObject last = null;
        for (JsonElement e : backend.table("careRelation")) {
            if (text(e.getAsJsonObject(), "accountId").equals(text(account, "accountId"))) last = e.getAsJsonObject();
        }
        JsonObject body = new JsonObject();
        if (last != null) {
            String careObjectId = text(last, "careObjectId");
            body.add("contactsList", rows(backend.table("careContact"), careObjectId));
            body.add("emergencyContactsList", rows(backend.table("careEmergencyContact"), careObjectId));
            body.addProperty("lastRelation", text(last, "relationDesc"));
        }
        return body;
    }

    // GET account/elder/check?name=&identity=&phone=: refuses an elder already entered, by ID number, or
    // by the same name with the same phone.
    private Object check(Backend backend, Backend.Call call) {
        caller(backend, call);
        String name = call.params.getOrDefault("name", "");
        String identity = call.params.getOrDefault("identity", "");
        String phone = call.params.getOrDefault("phone", "");
        for (JsonElement e : backend.table("careObject")) {
            JsonObject elder = e.getAsJsonObject();
            boolean sameId = !identity.isEmpty() && identity.equalsIgnoreCase(text(elder, "identity"));
            boolean sameNameAndPhone = !name.isEmpty() && !phone.isEmpty()
                    && name.equals(text(elder, "name")) && phone.equals(text(elder, "phoneNum"));
            if (sameId || sameNameAndPhone) {
                throw new Backend.Fail("203", "该长者已录入系统，请通过“添加其他长者”关注");
            }
        }
        return null;
    }

    // POST/PUT account/elder/family (careObject, emergencyContactsList, kinsfolkContactsList): adds an
    // elder that the caller then follows as its admin, or updates one the caller follows.
    private Object save(Backend backend, Backend.Call call, boolean add) {
        JsonObject account = caller(backend, call);
        JsonObject sent = JsonParser.parseString(call.params.get("careObject")).getAsJsonObject();
        String relationDesc = text(sent, "relationDesc");
        sent.remove("relationDesc");
        JsonObject elder;
        if (add) {
            elder = new JsonObject();
            elder.addProperty("careObjectId", newId());
            backend.table("careObject").add(elder);
            addRelation(backend, account, text(elder, "careObjectId"), relationDesc, true);
        } else {
            elder = find(backend.table("careObject"), "careObjectId", text(sent, "careObjectId"));
            JsonObject relation = elder == null ? null : relation(backend, account, text(elder, "careObjectId"));
            if (relation == null) throw new Backend.Fail("400", "您未关注该长者");
            relation.addProperty("relationDesc", relationDesc);
        }
        for (String key : sent.keySet()) {
            if (!key.equals("careObjectId") && !sent.get(key).isJsonNull()) elder.add(key, sent.get(key));
        }
        String careObjectId = text(elder, "careObjectId");
        replaceRows(backend.table("careContact"), careObjectId, call.params.get("kinsfolkContactsList"), true);
        replaceRows(backend.table("careEmergencyContact"), careObjectId, call.params.get("emergencyContactsList"), false);
        JsonObject body = new JsonObject();
        body.addProperty("careObjectId", careObjectId);
        return body;
    }

    // GET account/elder?careObjectId=: an elder the caller follows, with its contacts (OldManMessageByCareObjectId).
    private Object elder(Backend backend, Backend.Call call) {
        JsonObject account = caller(backend, call);
        String careObjectId = call.params.get("careObjectId");
        JsonObject elder = find(backend.table("careObject"), "careObjectId", careObjectId);
        JsonObject relation = elder == null ? null : relation(backend, account, careObjectId);
        if (relation == null) throw new Backend.Fail("400", "您未关注该长者");
        JsonObject careObject = elder.deepCopy();
        careObject.addProperty("relationDesc", text(relation, "relationDesc"));
        JsonObject body = new JsonObject();
        body.add("careObject", careObject);
        body.add("kinsfolkContactsList", rows(backend.table("careContact"), careObjectId));
        body.add("emergencyContactsList", rows(backend.table("careEmergencyContact"), careObjectId));
        return body;
    }

    // GET searchDisease?careObjectId=: every disease, ticked (diseaStatus 1) where the elder's health
    // status names it, and the elder's other conditions (HealthStatueReqData).
    private Object diseases(Backend backend, Backend.Call call) {
        caller(backend, call);
        JsonObject elder = find(backend.table("careObject"), "careObjectId", call.params.get("careObjectId"));
        JsonObject status = null;
        if (elder != null && !text(elder, "diseaseStatus").isEmpty()) {
            status = JsonParser.parseString(text(elder, "diseaseStatus")).getAsJsonObject();
        }
        JsonArray all = new JsonArray();
        for (JsonElement e : backend.table("disease")) {
            JsonObject disease = e.getAsJsonObject().deepCopy();
            boolean ticked = status != null && status.has("allDisease")
                    && find(status.getAsJsonArray("allDisease"), "diseaseId", text(disease, "diseaseId")) != null;
            disease.addProperty("diseaStatus", ticked ? 1 : 0);
            all.add(disease);
        }
        JsonObject body = new JsonObject();
        body.add("allDisease", all);
        if (status != null && status.has("otherDisease")) body.add("otherDisease", status.get("otherDisease"));
        return body;
    }

    private static JsonObject relation(Backend backend, JsonObject account, String careObjectId) {
        for (JsonElement e : backend.table("careRelation")) {
            JsonObject relation = e.getAsJsonObject();
            if (text(relation, "accountId").equals(text(account, "accountId"))
                    && text(relation, "careObjectId").equals(careObjectId)) {
                return relation;
            }
        }
        return null;
    }

    private static void addRelation(Backend backend, JsonObject account, String careObjectId, String relationDesc, boolean admin) {
        JsonObject relation = new JsonObject();
        relation.addProperty("relationId", newId());
        relation.addProperty("accountId", text(account, "accountId"));
        relation.addProperty("careObjectId", careObjectId);
        relation.addProperty("relationDesc", relationDesc);
        relation.addProperty("admin", admin);
        backend.table("careRelation").add(relation);
    }

    /** Replaces the elder's rows of a contact table with the JSON list the app sent. */
    private static void replaceRows(JsonArray table, String careObjectId, String sent, boolean withId) {
        for (int i = table.size() - 1; i >= 0; i--) {
            if (text(table.get(i).getAsJsonObject(), "careObjectId").equals(careObjectId)) table.remove(i);
        }
        if (sent == null || sent.isEmpty()) return;
        for (JsonElement e : JsonParser.parseString(sent).getAsJsonArray()) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            row.addProperty("careObjectId", careObjectId);
            if (withId && text(row, "contactsId").isEmpty()) row.addProperty("contactsId", newId());
            table.add(row);
        }
    }

    private static JsonArray rows(JsonArray table, String careObjectId) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : table) {
            if (text(e.getAsJsonObject(), "careObjectId").equals(careObjectId)) rows.add(e.deepCopy());
        }
        return rows;
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 16);
    }
}
