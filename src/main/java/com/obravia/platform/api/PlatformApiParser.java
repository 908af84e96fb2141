/*
 * Turns one callback from the platform layer into a typed result object for the caller. The caller
 * passes an event token, a result code, the raw JSON text, a request flag and, optionally, a
 * BaseResponse it has already parsed. Connection events go straight into a NetConnectResult.
 * Message events are parsed with Gson when needed and take the response's own ResultCode when the
 * caller's code is 0. They are then routed on MessageType to a dedicated result class, or to a
 * plain PlatResult tagged with a PlatCmd. Push alarms are sent out as a broadcast Intent rather
 * than returned, and nothing is kept between calls.
 */
package com.obravia.platform.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.obravia.platform.api.contact.PushType;
import com.obravia.platform.api.response.BaseResponse;
import com.obravia.platform.api.result.AddDeviceGroupResult;
import com.obravia.platform.api.result.AddSceneTaskResult;
import com.obravia.platform.api.result.AddSubDeviceResult;
import com.obravia.platform.api.result.AddUserPetResult;
import com.obravia.platform.api.result.AiPubMsg;
import com.obravia.platform.api.result.AppGetBsAddressResult;
import com.obravia.platform.api.result.AppGetSubDeviceListResult;
import com.obravia.platform.api.result.AppHeartResult;
import com.obravia.platform.api.result.BindSmartDeviceResult;
import com.obravia.platform.api.result.CheckAppVersionResult;
import com.obravia.platform.api.result.CheckDevcieBindStatusResult;
import com.obravia.platform.api.result.CheckDeviceRegisterResult;
import com.obravia.platform.api.result.CheckNewerVerResult;
import com.obravia.platform.api.result.DeleteFaceResult;
import com.obravia.platform.api.result.DeleteSubDeviceResult;
import com.obravia.platform.api.result.GetAccessTokenResult;
import com.obravia.platform.api.result.GetAllAreaInfoResult;
import com.obravia.platform.api.result.GetAppUpgradeResult;
import com.obravia.platform.api.result.GetBindTokenResult;
import com.obravia.platform.api.result.GetDPParamResult;
import com.obravia.platform.api.result.GetDevPushStatusResult;
import com.obravia.platform.api.result.GetDevSensorListResult;
import com.obravia.platform.api.result.GetDeviceGroupResult;
import com.obravia.platform.api.result.GetDeviceListExResult;
import com.obravia.platform.api.result.GetDeviceListResult;
import com.obravia.platform.api.result.GetEveryBodyResult;
import com.obravia.platform.api.result.GetMsgDayNumResult;
import com.obravia.platform.api.result.GetMsgListResult;
import com.obravia.platform.api.result.GetMsgResult;
import com.obravia.platform.api.result.GetPetListResult;
import com.obravia.platform.api.result.GetPinPortStatusResult;
import com.obravia.platform.api.result.GetRelationListResult;
import com.obravia.platform.api.result.GetSceneIfExeListResult;
import com.obravia.platform.api.result.GetSceneTaskListResult;
import com.obravia.platform.api.result.GetShareUserListResult;
import com.obravia.platform.api.result.GetSubDevListRecordResult;
import com.obravia.platform.api.result.GetUserForceDevResult;
import com.obravia.platform.api.result.GetVoiceInfoListResult;
import com.obravia.platform.api.result.LoginResult;
import com.obravia.platform.api.result.ModifyDeviceAttrResult;
import com.obravia.platform.api.result.ModifyPWDNotifyResult;
import com.obravia.platform.api.result.ModifySubDeviceNameResult;
import com.obravia.platform.api.result.NetConnectResult;
import com.obravia.platform.api.result.NightWarmReadResult;
import com.obravia.platform.api.result.NotifyDeviceParamResult;
import com.obravia.platform.api.result.NotifyDeviceStatusResult;
import com.obravia.platform.api.result.PlatResult;
import com.obravia.platform.api.result.PushMsgResult;
import com.obravia.platform.api.result.QueryChildrenInfoResult;
import com.obravia.platform.api.result.QueryDeviceNetOnlineResult;
import com.obravia.platform.api.result.QueryDeviceOnlineStatusResult;
import com.obravia.platform.api.result.QueryMsgInfoResult;
import com.obravia.platform.api.result.QueryNewerVersionResult;
import com.obravia.platform.api.result.QueryNewsInfoResult;
import com.obravia.platform.api.result.QuerySubDevReportResult;
import com.obravia.platform.api.result.QueryUserBindResult;
import com.obravia.platform.api.result.QueryVerifyCodeResult;
import com.obravia.platform.api.result.SetFaceBackResult;
import com.obravia.platform.api.result.ShareSmartDeviceResult;
import com.obravia.platform.api.result.StoreFaceImageResult;
import com.obravia.platform.api.result.UnbindSharedSmartDeviceResult;
import com.obravia.platform.api.result.UnbindSmartDeviceResult;
import com.obravia.platform.api.result.WakeUpDeviceResult;
import com.obravia.platform.device.domain.DevAlarmInfo;
import com.obravia.platform.device.util.LogUtil;

/**
 * Declares no fields of its own, and its one method is static, so each call works only from its
 * arguments and needs no instance or setup order.
 */
public class PlatformApiParser extends BaseParser {

    /**
     * Event types 0, 1 and 2 are connection events; 3 carries a platform message
     * that is mapped to a result by its MessageType. Other types yield null.
     */
    public static PlatResult parser(Context ct, int messageToken, int resultCode, String responseData, int requestFlag, BaseResponse response) {
        // Stays null, and is returned as null, in several cases: when messageToken is outside 0 to
        // 3, when MessageType matches no case, and for PushMsgRequest, which delivers its data by
        // broadcast instead of through the return value.
        PlatResult platResult = null;
        // The outer switch picks the kind of event, and only token 3 ever reads or parses
        // responseData as JSON.
        switch (messageToken) {
            case 0:
            case 1:
            case 2: {
                // The token itself tells the three connection events apart, and the code and raw
                // text pass through untouched; for example, token 2 with code -1 yields
                // NetConnectResult(2, -1, responseData) with no parsing.
                platResult = new NetConnectResult(messageToken, resultCode, responseData);
            }
            break;
            case 3: {
                // A caller that already holds the parsed BaseResponse can pass it in to avoid a
                // second Gson parse of the same text; only a null response triggers parsing here.
                if (response == null) {
                    try {
                        // Gson fills BaseResponse from the JSON fields, and below only its
                        // ResultCode and MessageType are read; the full text is still handed to
                        // each result class to parse for its own fields.
                        response = new Gson().fromJson(responseData, BaseResponse.class);
                        if (response == null) return null;
                    } catch (Exception e) {
                        // Malformed JSON makes Gson throw, and the log keeps the raw data so the
                        // bad payload can be seen later.
                        LogUtil.d("DEV_JNI", "PLAT PARSER_Exception:" + e.getMessage() + ",DATA=" + responseData);
                        // Returning null here gives the caller the same outcome as an unknown
                        // message type, so callers cannot tell a parse failure from an unhandled
                        // one by the return value alone.
                        return null;
                    }
                }
                // some results are built with the code as passed in, not the one from the response
                final int originalCode = resultCode;
                // A nonzero code from the caller always wins, and the response's ResultCode is
                // used only when the caller reports 0. For example, caller 0 with response
                // ResultCode -10 gives resultCode -10 and originalCode 0, while caller 5 with
                // response ResultCode 0 leaves both at 5.
                if (resultCode == 0) {
                    resultCode = response.ResultCode;
                }
                // Most cases below list both the Request and the Response spelling of a message,
                // so either form reaches the same result class; a new message should normally be
                // added under both names.
                String type = response.MessageType;
                // A string switch matches with equals, so the names are case-sensitive and must
                // match exactly; any other value falls through every case and leaves platResult
                // null.
                switch (type == null ? "" : type) {
                    case "LoginRequest":
                    case "LoginResponse":
                        // Login and logout messages carry no dedicated result class; they become a
                        // plain PlatResult whose PlatCmd (registPush here, unRegistPush below)
                        // tells the caller which request finished.
                        platResult = new PlatResult(PlatResult.PlatCmd.registPush, messageToken, resultCode, responseData);
                        break;
                    case "LogoutRequest":
                    case "LogoutResponse":
                        platResult = new PlatResult(PlatResult.PlatCmd.unRegistPush, messageToken, resultCode, responseData);
                        break;
                    case "UserRegisterRequest":
                        // UserRegisterRequest and UserRegisterResponse sit in separate cases
                        // further apart but build the same regist result, so a change to one
                        // should be made to the other as well.
                        platResult = new PlatResult(PlatResult.PlatCmd.regist, messageToken, resultCode, responseData);
                        break;
                    case "GetUserDeviceListRequest":
                    case "GetUserDeviceListResponse":
                        platResult = new GetDeviceListResult(messageToken, resultCode, responseData);
                        break;
                    case "PushMsgRequest":
                        // Logs the whole push payload before it is parsed, which helps trace
                        // pushes that never reach the receiver.
                        LogUtil.d("DEV_JNI", "------send cast:DATA=" + responseData);
                        PushMsgResult pushMsgResult = new PushMsgResult(messageToken, resultCode, responseData);
                        // The alarm details parsed by PushMsgResult are what the broadcast
                        // carries; the PushMsgResult itself is not returned.
                        DevAlarmInfo alarmInfo = pushMsgResult.getAlarmInfo();
                        // Tags the alarm with PushType.MPS before it is sent, so the receiving
                        // side gets the push type inside the same object.
                        alarmInfo.pushType = PushType.MPS;
                        // Builds an Intent with both an action and an explicit component; the
                        // component sets the target receiver class inside this app's package,
                        // taken from ct.getPackageName(), so the broadcast is addressed to that
                        // one class.
                        Intent intent = new Intent();
                        intent.setAction("com.goscam.pushmsg.action");
                        // putExtra only accepts this object because DevAlarmInfo is Serializable
                        // or Parcelable, so that must stay true if the class changes.
                        intent.putExtra("EXTRA_PUSH_MSG", alarmInfo);
                        intent.setComponent(new ComponentName(ct.getPackageName(), "com.goscam.ulifeplus.receiver.UlifePushMsgBroadReceiver"));
                        // sendBroadcast returns right away and the receiver runs later on the main
                        // thread; since platResult stays null for this case, callers must not
                        // expect a return value for pushes.
                        ct.sendBroadcast(intent);
                        break;
                    case "ModifyPWDNotify":
                        // ModifyPWDNotify has only one name, with no Request or Response pair,
                        // since it arrives from the platform on its own and is not a reply.
                        platResult = new ModifyPWDNotifyResult(messageToken, resultCode, responseData);
                        break;
                    case "GetVerifyCodeRequest":
                    case "GetVerifyCodeResponse":
                        platResult = new PlatResult(PlatResult.PlatCmd.getVerifyCode, messageToken, resultCode, responseData);
                        break;
                    case "ModifyPasswordByVerifyRequest":
                        // ModifyPasswordByVerifyRequest and ModifyPasswordByVerifyResponse are
                        // split across two cases but map to the same modifyPasswordByVerify
                        // command.
                        platResult = new PlatResult(PlatResult.PlatCmd.modifyPasswordByVerify, messageToken, resultCode, responseData);
                        break;
                    case "ForceUnbindDeviceRequest":
                    case "ForceUnbindDeviceResponse":
                        platResult = new PlatResult(PlatResult.PlatCmd.forceUnbindDevice, messageToken, resultCode, responseData);
                        break;
                    case "QueryUserBindResultRequest":
                    case "QueryUserBindResultResponse":
                        platResult = new QueryUserBindResult(messageToken, resultCode, responseData);
                        break;
                    case "GetAccessTokenResponse":
                    case "GetAccessTokenRequest":
                        platResult = new GetAccessTokenResult(messageToken, resultCode, responseData);
                        break;
                    case "UnbindSmartDeviceResponse":
                    case "UnbindSmartDeviceRequest":
                        // The message type is the same for owners and for shared users, so only
                        // requestFlag picks the class: 1 gives UnbindSharedSmartDeviceResult, and
                        // 0 or any other value gives UnbindSmartDeviceResult.
                        platResult = (requestFlag == 1) ? new UnbindSharedSmartDeviceResult(messageToken, resultCode, responseData) : new UnbindSmartDeviceResult(messageToken, resultCode, responseData);
                        break;
                    case "ModifyPasswordByVerifyResponse":
                        platResult = new PlatResult(PlatResult.PlatCmd.modifyPasswordByVerify, messageToken, resultCode, responseData);
                        break;
                    case "UserRegisterResponse":
                        platResult = new PlatResult(PlatResult.PlatCmd.regist, messageToken, resultCode, responseData);
                        break;
                    case "AddSubDeviceResponse":
                    case "AddSubDeviceRequest":
                        platResult = new AddSubDeviceResult(messageToken, resultCode, responseData);
                        break;
                    case "DeleteSubDeviceResponse":
                    case "DeleteSubDeviceRequest":
                        platResult = new DeleteSubDeviceResult(messageToken, resultCode, responseData);
                        break;
                    case "QuerySubDevReportRequest":
                    case "QuerySubDevReportResponse":
                        platResult = new QuerySubDevReportResult(messageToken, resultCode, responseData);
                        break;
                    case "AppHeartRequest":
                        // AppHeartRequest here and AppHeartResponse further down are separate
                        // cases that build the same AppHeartResult.
                        platResult = new AppHeartResult(messageToken, resultCode, responseData);
                        break;
                    case "DelPushMsgRequest":
                    case "DelPushMsgResponse":
                        platResult = new PlatResult(PlatResult.PlatCmd.deletePushMsg, messageToken, resultCode, responseData);
                        break;
                    case "ModifyChanNameRequest":
                    case "ModifyChanNameResponse":
                        platResult = new ModifySubDeviceNameResult(messageToken, resultCode, responseData);
                        break;
                    case "AppGetBSAddressRequest":
                    case "AppGetBSAddressResponse":
                    case "AppGetBSAddressExRequest":
                    case "AppGetBSAddressExResponse":
                        // The plain and the Ex forms of the address request, in both directions,
                        // all share one result class, so that class must parse whichever payload
                        // arrives.
                        platResult = new AppGetBsAddressResult(messageToken, resultCode, responseData);
                        break;
                    case "AppHeartResponse":
                        platResult = new AppHeartResult(messageToken, resultCode, responseData);
                        break;
                    case "GetRelationListRequest":
                    case "GetRelationListResponse":
                        platResult = new GetRelationListResult(messageToken, resultCode, responseData);
                        break;
                    case "GetShareUserListRequest":
                    case "GetShareUserListResponse":
                        platResult = new GetShareUserListResult(messageToken, resultCode, responseData);
                        break;
                    case "ModifyUserPasswordRequest":
                    case "ModifyUserPasswordResponse":
                        platResult = new PlatResult(PlatResult.PlatCmd.modifyUserPassword, messageToken, resultCode, responseData);
                        break;
                    case "BindSmartDeviceRequest":
                    case "BindSmartDeviceResponse":
                        // As with unbinding, requestFlag 1 turns a bind message into
                        // ShareSmartDeviceResult, and every other value gives
                        // BindSmartDeviceResult.
                        platResult = (requestFlag == 1) ? new ShareSmartDeviceResult(messageToken, resultCode, responseData) : new BindSmartDeviceResult(messageToken, resultCode, responseData);
                        break;
                    case "GetVoiceInfoListRequest":
                    case "GetVoiceInfoListResponse":
                        platResult = new GetVoiceInfoListResult(messageToken, resultCode, responseData);
                        break;
                    case "QueryDeviceBindRequest":
                    case "QueryDeviceBindResponse":
                        platResult = new CheckDevcieBindStatusResult(messageToken, resultCode, responseData);
                        break;
                    case "QueryDeviceOnlineStatusRequest":
                    case "QueryDeviceOnlineStatusResponse":
                        platResult = new QueryDeviceOnlineStatusResult(messageToken, resultCode, responseData);
                        break;
                    case "QueryDeviceNetOnlineRequest":
                    case "QueryDeviceNetOnlineResponse":
                        platResult = new QueryDeviceNetOnlineResult(messageToken, resultCode, responseData);
                        break;
                    case "GetPinPortStatusResponse":
                    case "GetPinPortStatusRequest":
                        platResult = new GetPinPortStatusResult(messageToken, resultCode, responseData);
                        break;
                    case "CheckDeviceRegisterRequest":
                    case "CheckDeviceRegisterResponse":
                        platResult = new CheckDeviceRegisterResult(messageToken, resultCode, responseData);
                        break;
                    case "QueryMsgInfoRequest":
                    case "QueryMsgInfoResponse":
                        platResult = new QueryMsgInfoResult(messageToken, resultCode, responseData);
                        break;
                    case "GetSubDevListRecordRequest":
                    case "GetSubDevListRecordResponse":
                        platResult = new GetSubDevListRecordResult(messageToken, resultCode, responseData);
                        break;
                    case "QueryNewerVersionUPSRequest":
                    case "QueryNewerVersionUPSResponse":
                        platResult = new QueryNewerVersionResult(messageToken, resultCode, responseData);
                        break;
                    case "ModifyDeviceAttrRequest":
                    case "ModifyDeviceAttrResponse":
                        platResult = new ModifyDeviceAttrResult(messageToken, resultCode, responseData);
                        break;
                    case "CheckVerifyCodeResponse":
                    case "CheckVerifyCodeRequest":
                        // Uses originalCode, the caller's code before it is replaced by the
                        // response's ResultCode. With caller 0 and response ResultCode -3, this
                        // result gets 0, while the cases using resultCode would get -3. The same
                        // holds for QueryNewsInfo, GetDPParam, AddDeviceGroup, GetDeviceGroup,
                        // QueryChildrenInfo and GetAppUpgrade.
                        platResult = new QueryVerifyCodeResult(messageToken, originalCode, responseData);
                        break;
                    case "DeleteSceneTaskRequest":
                    case "DeleteSceneTaskResponse":
                        // Delete and modify of scene tasks give only a PlatCmd-tagged PlatResult,
                        // while list and add use their own result classes.
                        platResult = new PlatResult(PlatResult.PlatCmd.deleteSceneTask, messageToken, resultCode, responseData);
                        break;
                    case "GetSceneTaskListRequest":
                    case "GetSceneTaskListResponse":
                        platResult = new GetSceneTaskListResult(messageToken, resultCode, responseData);
                        break;
                    case "AddSceneTaskRequest":
                    case "AddSceneTaskResponse":
                        platResult = new AddSceneTaskResult(messageToken, resultCode, responseData);
                        break;
                    case "ModifySceneTaskRequest":
                    case "ModifySceneTaskResponse":
                        platResult = new PlatResult(PlatResult.PlatCmd.modifySceneTask, messageToken, resultCode, responseData);
                        break;
                    case "QueryNewsInfoRequest":
                    case "QueryNewsInfoResponse":
                        platResult = new QueryNewsInfoResult(messageToken, originalCode, responseData);
                        break;
                    case "GetBindTokenRequest":
                    case "GetBindTokenResponse":
                        platResult = new GetBindTokenResult(messageToken, resultCode, responseData);
                        break;
                    case "GetDPParamRequest":
                    case "GetDPParamResponse":
                        platResult = new GetDPParamResult(messageToken, originalCode, responseData);
                        break;
                    case "AddDeviceGroupRequest":
                    case "AddDeviceGroupResponse":
                        // AddDeviceGroup and GetDeviceGroup take originalCode, whereas
                        // ModifyDeviceGroup and DeleteDeviceGroup take resultCode, so group
                        // results can report different codes for the same reply.
                        platResult = new AddDeviceGroupResult(messageToken, originalCode, responseData);
                        break;
                    case "SetDPParamRequest":
                    case "SetDPParamResponse":
                        platResult = new PlatResult(PlatResult.PlatCmd.setDPParam, messageToken, resultCode, responseData);
                        break;
                    case "ModifyDeviceGroupRequest":
                    case "ModifyDeviceGroupResponse":
                        platResult = new PlatResult(PlatResult.PlatCmd.deviceEditGroup, messageToken, resultCode, responseData);
                        break;
                    case "DeleteDeviceSensorRequest":
                    case "DeleteDeviceSensorResponse":
                        platResult = new PlatResult(PlatResult.PlatCmd.deleteDeviceSensor, messageToken, resultCode, responseData);
                        break;
                    case "AddDeviceSensorRequest":
                    case "AddDeviceSensorResponse":
                        platResult = new PlatResult(PlatResult.PlatCmd.addDeviceSensor, messageToken, resultCode, responseData);
                        break;
                    case "DeleteDeviceGroupRequest":
                    case "DeleteDeviceGroupResponse":
                        platResult = new PlatResult(PlatResult.PlatCmd.deviceDeleteGroup, messageToken, resultCode, responseData);
                        break;
                    case "DeleteAccountByVerifyRequest":
                    case "DeleteAccountByVerifyResponse":
                        platResult = new PlatResult(PlatResult.PlatCmd.deleteAccount, messageToken, resultCode, responseData);
                        break;
                    case "WakeUpDeviceResponse":
                    case "WakeUpDeviceRequest":
                        platResult = new WakeUpDeviceResult(messageToken, resultCode, responseData);
                        break;
                    case "GetSceneIfExeListRequest":
                    case "GetSceneIfExeListResponse":
                        platResult = new GetSceneIfExeListResult(messageToken, resultCode, responseData);
                        break;
                    case "GetDevicePushStateRequest":
                    case "GetDevicePushStateResponse":
                        platResult = new GetDevPushStatusResult(messageToken, resultCode, responseData);
                        break;
                    case "ModifyDevSensorInfoRequest":
                    case "ModifyDevSensorInfoResponse":
                        platResult = new PlatResult(PlatResult.PlatCmd.modifyDevSensorInfo, messageToken, resultCode, responseData);
                        break;
                    case "GetUserForceDevRequest":
                    case "GetUserForceDevResponse":
                        platResult = new GetUserForceDevResult(messageToken, resultCode, responseData);
                        break;
                    case "DeleteUserPetRequest":
                    case "DeleteUserPetResponse":
                        platResult = new PlatResult(PlatResult.PlatCmd.deleteUserPet, messageToken, resultCode, responseData);
                        break;
                    case "BindPetFeederRequest":
                    case "BindPetFeederResponse":
                        platResult = new PlatResult(PlatResult.PlatCmd.bindPetFeeder, messageToken, resultCode, responseData);
                        break;
                    case "ModifyPetInfoRequest":
                    case "ModifyPetInfoResponse":
                        platResult = new PlatResult(PlatResult.PlatCmd.modifyPetInfo, messageToken, resultCode, responseData);
                        break;
                    case "GetEveryBodyRequest":
                    case "GetEveryBodyResponse":
                        platResult = new GetEveryBodyResult(messageToken, resultCode, responseData);
                        break;
                    case "GetPetListRequest":
                    case "GetPetListResponse":
                        platResult = new GetPetListResult(messageToken, resultCode, responseData);
                        break;
                    case "AddUserPetRequest":
                    case "AddUserPetResponse":
                        platResult = new AddUserPetResult(messageToken, resultCode, responseData);
                        break;
                    case "SetDevicePushStateRequest":
                    case "SetDevicePushStateResponse":
                        platResult = new PlatResult(PlatResult.PlatCmd.setDevPushStatus, messageToken, resultCode, responseData);
                        break;
                    case "LoginCGSARequest":
                    case "LoginCGSAResponse":
                        // LoginCGSA messages build a LoginResult, unlike LoginRequest and
                        // LoginResponse above, which only become a registPush PlatResult.
                        platResult = new LoginResult(messageToken, resultCode, responseData);
                        break;
                    case "AppGetSubDeviceListRequest":
                    case "AppGetSubDeviceListResponse":
                        platResult = new AppGetSubDeviceListResult(messageToken, resultCode, responseData);
                        break;
                    case "QueryUnreadMsgCountRequest":
                    case "QueryUnreadMsgCountResponse":
                        // The only case that passes no messageToken, and it trims leading and
                        // trailing whitespace from the data before handing it to the result.
                        platResult = new NightWarmReadResult(resultCode, responseData.trim());
                        break;
                    case "GetDeviceGroupRequest":
                    case "GetDeviceGroupResponse":
                        platResult = new GetDeviceGroupResult(messageToken, originalCode, responseData);
                        break;
                    case "AddChildrenInfoRequest":
                    case "AddChildrenInfoResponse":
                        platResult = new PlatResult(PlatResult.PlatCmd.addChildInfo, messageToken, resultCode, responseData);
                        break;
                    case "ModifyChildrenInfoResponse":
                    case "ModifyChildrenInfoRequest":
                        platResult = new PlatResult(PlatResult.PlatCmd.modifyChildInfo, messageToken, resultCode, responseData);
                        break;
                    case "DeleteChildrenInfoRequest":
                    case "DeleteChildrenInfoResponse":
                        platResult = new PlatResult(PlatResult.PlatCmd.deleteChildInfo, messageToken, resultCode, responseData);
                        break;
                    case "QueryChildrenInfoResponse":
                    case "QueryChildrenInfoRequest":
                        platResult = new QueryChildrenInfoResult(messageToken, originalCode, responseData);
                        break;
                    case "GetAllAreaInfoRequest":
                    case "GetAllAreaInfoResponse":
                        platResult = new GetAllAreaInfoResult(messageToken, resultCode, responseData);
                        break;
                    case "SetReadedRequest":
                    case "SetReadedResponse":
                        platResult = new PlatResult(PlatResult.PlatCmd.setMsgReaded, messageToken, resultCode, responseData);
                        break;
                    case "DeleteFaceResponse":
                    case "DeleteFaceRequest":
                        platResult = new DeleteFaceResult(messageToken, resultCode, responseData);
                        break;
                    case "SetFaceBackResponse":
                    case "SetFaceBackRequest":
                        platResult = new SetFaceBackResult(messageToken, resultCode, responseData);
                        break;
                    case "StoreFaceImageResponse":
                    case "StoreFaceImageRequest":
                        platResult = new StoreFaceImageResult(messageToken, resultCode, responseData);
                        break;
                    case "GetAppUpgradeResponse":
                    case "GetAppUpgradeRequest":
                        platResult = new GetAppUpgradeResult(messageToken, originalCode, responseData);
                        break;
                    case "GetAppNewestFromUPSRequest":
                    case "GetAppNewestFromUPSResponse":
                        // The result class name does not follow the message name here, so when
                        // tracing a reply, search by MessageType rather than by class name.
                        platResult = new CheckAppVersionResult(messageToken, resultCode, responseData);
                        break;
                    case "GetUserDeviceListExRequest":
                    case "GetUserDeviceListExResponse":
                        platResult = new GetDeviceListExResult(messageToken, resultCode, responseData);
                        break;
                    case "GetMsgRequest":
                    case "GetMsgResponse":
                        platResult = new GetMsgResult(messageToken, resultCode, responseData);
                        break;
                    case "GetMsgDayNumRequest":
                    case "GetMsgDayNumResponse":
                        platResult = new GetMsgDayNumResult(messageToken, resultCode, responseData);
                        break;
                    case "GetMsgListRequest":
                    case "GetMsgListResponse":
                        platResult = new GetMsgListResult(messageToken, resultCode, responseData);
                        break;
                    case "GetDevSensorListRequest":
                    case "GetDevSensorListResponse":
                        platResult = new GetDevSensorListResult(messageToken, resultCode, responseData);
                        break;
                    case "NotifyDeviceParam":
                        // NotifyDeviceParam and NotifyDeviceStatus, like ModifyPWDNotify, have a
                        // single name each, as they arrive from the platform unprompted.
                        platResult = new NotifyDeviceParamResult(messageToken, resultCode, responseData);
                        break;
                    case "NotifyDeviceStatus":
                        platResult = new NotifyDeviceStatusResult(messageToken, resultCode, responseData);
                        break;
                    case "CheckNewerVerRequest":
                    case "CheckNewerVerResponse":
                        // Unlike the other cases, requestFlag is passed on into the result itself
                        // rather than used here to pick a class.
                        platResult = new CheckNewerVerResult(messageToken, resultCode, responseData, requestFlag);
                        break;
                    case "PubMsgReq":
                        // AiPubMsg is assigned straight to platResult, so it must remain a subtype
                        // of PlatResult; its message name, PubMsgReq, has no Response counterpart.
                        AiPubMsg aiPubMsg = new AiPubMsg(messageToken, resultCode, responseData);
                        platResult = aiPubMsg;
                        break;
                }
            }
            // Ends case 3 whether or not a message type matched, so an unmatched type returns null
            // rather than falling through.
            break;
        }
        // Returns the typed result for the caller to check with instanceof or by its command; null
        // means no result was built, for any of the reasons above.
        return platResult;
    }

}
