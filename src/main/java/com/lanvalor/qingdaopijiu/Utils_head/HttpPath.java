/*
 * Collects, as string constants, the full request addresses the app calls. Two are fixed literals.
 * Three base addresses join the stored "HTTPURL" preference (empty if unset) with a service
 * segment. Every other constant joins one of those three bases with an endpoint path. These static
 * finals are computed once, when the class is initialised, so the preference is read then and the
 * addresses stay fixed for the life of the process. Callers use the values as-is, and a few end in
 * a slash or a query key so the caller can append to them.
 */
package com.lanvalor.qingdaopijiu.Utils_head;

import com.lanvalor.qingdaopijiu.utils.MyPreferenceManager;

public class HttpPath {

    /**
     * These two are literal compile-time constants, not built from the preference. Java copies
     * such values into the classes that use them. So reading them does not trigger this class's
     * initialiser, and changing either one only reaches callers once those callers are recompiled.
     */
    public static final String AUTHORIZE_SECRET_FREE = "https://br.pingan.com/ttest";
    public static final String IMAGE_BASE = "http://image-host.example";

    /**
     * Given a stored HTTPURL value H, this becomes H followed by "/ntocc-basic-api". If the key
     * was never stored, the "" default leaves just "/ntocc-basic-api", with no scheme or host. The
     * read happens once, at class initialisation, so HTTPURL has to be stored before any code
     * first touches a non-literal field here. A later change to the preference does not alter this
     * value or anything derived from it.
     */
    public static final String BASICURL = MyPreferenceManager.getString("HTTPURL", "") + "/ntocc-basic-api";
    /**
     * Reads the preference again on its own, so the three bases agree only because they use the
     * same key and default. Most order, bank-card and withdrawal endpoints below hang off this
     * base.
     */
    public static final String TMSURL = MyPreferenceManager.getString("HTTPURL", "") + "/ntocc-tms-api";
    /**
     * Only the file, SMS, OCR, e-sign and related entries further down use this third base.
     */
    public static final String TPSURL = MyPreferenceManager.getString("HTTPURL", "") + "/ntocc-tps-api";

    /**
     * Java rejects a static initialiser that reads a static field by simple name before that field
     * is declared. So the three bases must stay above every constant built from them, or the class
     * stops compiling.
     */
    public static final String GET_DRIVER_PERMISSION = TMSURL + "/tsingtao/LoginAuthorization/getDriverPermission";
    /**
     * Worked value: with HTTPURL stored as H, this is H + "/ntocc-tms-api" +
     * "/tsingtao/LoginAuthorization/getAuthStatus", joined as plain strings with no separator
     * added.
     */
    public static final String GET_AUTH_STATUS = TMSURL + "/tsingtao/LoginAuthorization/getAuthStatus";
    public static final String IMAGE_UPLOAD = TMSURL + "/tsingtao/picture/imageUpload";
    public static final String COMMON_BANK = TMSURL + "/tsingtao/pubApppar/queryAllExtendApppar";
    public static final String ALL_PROVINCE = TMSURL + "/tsingtao/pubPayCity/queryAllNode";
    public static final String ALL_CITY = TMSURL + "/tsingtao/pubPayCity/queryCityByNodeAndBank";
    public static final String SEARCH_BANK = TMSURL + "/tsingtao/pubPayBanka/queryPayBank";
    public static final String SEARCH_ALL_BANK = TMSURL + "/tsingtao/pubApppar/queryAllApppar";
    public static final String TOTAL_ON_OFF = TMSURL + "/tsingtao/LoginAuthorization/totalOnOff";
    /**
     * These three bucket-code entries sit directly under the TMS base, without the order segment
     * that GET_BUCKET_CODE_INFO uses. Names that look related can point at different server
     * resources.
     */
    public static final String SAVE_BUCKET_CODE = TMSURL + "/bucketCodeInfo/saveOrUpdateBucket";
    public static final String CHECK_BUCKET_CODE = TMSURL + "/bucketCodeInfo/checkBucketCodeInfo";
    public static final String QUERY_LIST_BY_SHIPPER_ID = TMSURL + "/bucketCodeInfo/queryListByShipperId";
    public static final String GET_BUCKET_CODE_INFO = TMSURL + "/tsingtao/order/getBucketCodeInfoList";
    public static final String DELIVERY_CHEK = TMSURL + "/tsingtao/order/deliveryCheck";
    public static final String SHIPPER_LIST = TMSURL + "/tsingtao/order/shipperList";
    public static final String GET_SHIPPER_GROUP = TMSURL + "/tsingtao/order/getShipperGroup";
    public static final String APP_UNREAD_MESSAGE = TMSURL + "/tsingtao/order/appUnreadMessage";
    public static final String RECEIVING = TMSURL + "/tsingtao/order/receiving";
    public static final String ARRIVAL = TMSURL + "/tsingtao/order/arrival";
    public static final String REPORT_FOR_DUTY = TMSURL + "/tsingtao/order/reportForDuty";
    public static final String ARR_STATION = TMSURL + "/tsingtao/order/arrStation";
    public static final String LEA_STATION = TMSURL + "/tsingtao/order/leaStation";
    public static final String GET_SHIPPER_DETAIL = TMSURL + "/tsingtao/order/getShipperDetail";
    public static final String PICK_CONFIRM = TMSURL + "/tsingtao/order/pickConfirm";
    public static final String GET_SHIPPER_DETAIL_GROUP = TMSURL + "/tsingtao/order/getShipperDetailGroup";
    public static final String ARR_EXT = TMSURL + "/tsingtao/order/arrExt";
    public static final String GET_GROUP_LINE = TMSURL + "/tsingtao/order/getGroupLine";
    public static final String SIGN = TMSURL + "/tsingtao/order/sign";
    public static final String APP_MESSAGE = TMSURL + "/tsingtao/order/appMessage";
    public static final String APP_MESSAGE_CHANGE_STATUS = TMSURL + "/tsingtao/order/appMessageChangeStatus";
    public static final String GET_QR_CODE = TMSURL + "/tsingtao/order/getQrcode";
    public static final String EXCEPTION_REPORT = TMSURL + "/tsingtao/order/exceptionReport";
    /**
     * This group mirrors the order group above under a different segment, but not one-for-one.
     * REVERSE_RECEIVING, REVERSE_ARR_STATION, REVERSE_SIGN, REVERSE_REPORT_FOR_DUTY and
     * REVERSE_PICK_CONFIRM end in different action names from their counterparts.
     * REVERSE_LOADING_REJECT has no counterpart, and several first-group entries have no mirror
     * here. Read the actual path from each value rather than deriving it by swapping the segment.
     */
    public static final String REVERSE_GET_DRIVER_PERMISSION = TMSURL + "/tsingtao/Reverse/getDriverPermission";
    public static final String REVERSE_GET_BUCKET_CODE_INFO = TMSURL + "/tsingtao/Reverse/getBucketCodeInfoList";
    public static final String REVERSE_DELIVERY_CHEK = TMSURL + "/tsingtao/Reverse/deliveryCheck";
    public static final String REVERSE_SHIPPER_LIST = TMSURL + "/tsingtao/Reverse/shipperList";
    public static final String REVERSE_GET_SHIPPER_GROUP = TMSURL + "/tsingtao/Reverse/getShipperGroup";
    public static final String REVERSE_APP_UNREAD_MESSAGE = TMSURL + "/tsingtao/Reverse/appUnreadMessage";
    /**
     * Unlike RECEIVING, this targets driverReceiveOrder, not receiving.
     */
    public static final String REVERSE_RECEIVING = TMSURL + "/tsingtao/Reverse/driverReceiveOrder";
    public static final String REVERSE_ARR_STATION = TMSURL + "/tsingtao/Reverse/arrivalReceiveOrder";
    public static final String REVERSE_ARR_EXT = TMSURL + "/tsingtao/Reverse/arrExt";
    /**
     * Unlike SIGN, this targets ladingConfirm, not sign.
     */
    public static final String REVERSE_SIGN = TMSURL + "/tsingtao/Reverse/ladingConfirm";
    public static final String REVERSE_LOADING_REJECT = TMSURL + "/tsingtao/Reverse/ladingReject";
    public static final String REVERSE_REPORT_FOR_DUTY = TMSURL + "/tsingtao/Reverse/driverReport";
    public static final String REVERSE_PICK_CONFIRM = TMSURL + "/tsingtao/Reverse/driverDelivery";
    public static final String REVERSE_GET_SHIPPER_DETAIL = TMSURL + "/tsingtao/Reverse/getShipperDetail";
    public static final String REVERSE_ARRIVAL = TMSURL + "/tsingtao/Reverse/arrival";
    public static final String REVERSE_LEA_STATION = TMSURL + "/tsingtao/Reverse/leaStation";
    public static final String REVERSE_GET_SHIPPER_DETAIL_GROUP = TMSURL + "/tsingtao/Reverse/getShipperDetailGroup";
    public static final String REVERSE_GET_GROUP_LINE = TMSURL + "/tsingtao/Reverse/getGroupLine";
    public static final String REVERSE_APP_MESSAGE = TMSURL + "/tsingtao/Reverse/appMessage";
    public static final String REVERSE_APP_MESSAGE_CHANGE_STATUS = TMSURL + "/tsingtao/Reverse/appMessageChangeStatus";
    public static final String REVERSE_GET_QR_CODE = TMSURL + "/tsingtao/Reverse/getQrcode";
    public static final String REVERSE_EXCEPTION_REPORT = TMSURL + "/tsingtao/Reverse/exceptionReport";
    public static final String SaveOrderReportRecordList = TMSURL + "/orderReportRecord/saveList";


    /**
     * From here on the constants switch between the basic and TMS bases. The base is decided by
     * each line's prefix, not by its position in the list.
     */
    public static final String hasShippingOrder = TMSURL + "/orderDetail/hasShippingOrder";
    public static final String getAppSDK = BASICURL + "/partyGroupConfig/getAppSDK";
    public static final String new_bus_edit = BASICURL + "/vehicle/updateByDriver";
    public static final String LICENSE_NUMBER = BASICURL + "/vehicle/licenseNumber";
    public static final String AppInfoNew = BASICURL + "/appInfo/new/tmsDriver";
    public static final String PartyGroupGetDefault = BASICURL + "/partyGroup/getDefault";
    public static final String AreaProvince = BASICURL + "/areaProvince/queryList";
    /**
     * often and add_often hold identical strings. Comparing a URL against them cannot tell which
     * name was meant, and an equality check on one matches the other as well.
     */
    public static final String often = BASICURL + "/commonRouteInfo";
    public static final String add_often = BASICURL + "/commonRouteInfo";
    public static final String bus_bang = BASICURL + "/driver/bindVehicle";
    public static final String bindVehicleIndependent = BASICURL + "/driver/bindVehicleIndependent";
    public static final String bus_dong = BASICURL + "/driver/freeze";
    public static final String bus_del = BASICURL + "/driver/del";
    public static final String delPersonDriver = BASICURL + "/driver/delPersonDriver";
    /**
     * Built from the TMS base even though its neighbours use the basic base. Moving the line
     * changes nothing, but swapping its prefix would send the request to a different service.
     */
    public static final String IN_PROCESS_STATUS = TMSURL + "/pinganBankCard/inProcessStatus";
    public static final String bus_add = BASICURL + "/driver/addOrUpdate";
    public static final String bus_jie = BASICURL + "/driver/unbindVehicle";
    public static final String driver_jie = BASICURL + "/driver/unfreeze";
    /**
     * Like user_detail, bus_vehicle, hy_detail, yundan, TransferApply and several others, this
     * stops at a resource name with no action segment. Which operation the server performs then
     * depends on how the caller sends the request.
     */
    public static final String driver_edit = BASICURL + "/driver";
    public static final String defult = BASICURL + "/vehicle/defult";
    public static final String mine_siji2 = BASICURL + "/vehicle/vehicleList";
    public static final String apply = BASICURL + "/driver/applyTeamList";
    public static final String yijiaru = BASICURL + "/driver/joinedTeamList";
    public static final String bus_join = BASICURL + "/driver/inviteDriverList";
    public static final String info = BASICURL + "/driver/info";
    public static final String info_submit = BASICURL + "/driver/updateInfo";
    public static final String personalAddOrUpdate = BASICURL + "/driver/personalAddOrUpdate";

    public static final String yundan_pai = BASICURL + "/driver/teamDriverList";
    public static final String personalDriverList = BASICURL + "/driver/personalDriverList";
    public static final String driver_jiedong = BASICURL + "/vehicle/unfreeze";
    public static final String mine_siji = BASICURL + "/vehicle/bindList";
    public static final String bus_dongjie = BASICURL + "/vehicle/freeze";
    public static final String bus_dlt = BASICURL + "/vehicle/del";
    public static final String new_bus_dlt = BASICURL + "/vehicle/delByDriver";
    public static final String bus_edit = BASICURL + "/vehicle/addOrUpdate";
    public static final String bus_vehicle = BASICURL + "/vehicle";
    public static final String bus_adds = BASICURL + "/vehicle/saveByDriver";
    public static final String apply_sure = BASICURL + "/inviteApplyRecord/batchInvite";
    public static final String apply_suress = BASICURL + "/inviteApplyRecord/batchApply";
    public static final String invite = BASICURL + "/inviteApplyRecord/inviteList";
    public static final String invite_agree = BASICURL + "/inviteApplyRecord/agreeOrRefuse";
    public static final String bus_join_detail = BASICURL + "/inviteApplyRecord/applyList";
    /**
     * VehicleRepairApply is the root of VehicleRepairApply_Report. The second is the first plus
     * "/report", so a change to the root path has to be matched in both.
     */
    public static final String VehicleRepairApply = BASICURL + "/vehicleRepairApply";
    public static final String VehicleRepairApply_Report = BASICURL + "/vehicleRepairApply/report";
    public static final String ReviewRecordlist = BASICURL + "/reviewRecord/list";
    public static final String ShipmentPaidRecord = BASICURL + "/shipmentPaidRecord";
    public static final String TransferApply = BASICURL + "/transferApply";
    public static final String transportAbnormal = BASICURL + "/transportAbnormal";
    public static final String yundan_tousu = BASICURL + "/orderDetailAbnormal";
    public static final String OrderDetailAbnormal_list = BASICURL + "/orderDetailAbnormal/list";
    public static final String SatisfyConfirm = BASICURL + "/orderDetailAbnormal/satisfyConfirm";

    /**
     * The four comment-related entries share one resource root and differ only in their final
     * segment, apart from yundan_ping, which is the bare root.
     */
    public static final String yundan_ping = BASICURL + "/orderComment";
    public static final String yundan_lookping = BASICURL + "/orderComment/orderCommentByDetailCode";
    public static final String mine_pingjia = BASICURL + "/orderComment/myComment";
    public static final String mine_lookping = BASICURL + "/orderComment/orderCommentByCode";
    public static final String OrderDetailContract = BASICURL + "/orderDetailContract";

    public static final String OpenInsure = BASICURL + "/openInsure";

    public static final String yundan_cui = BASICURL + "/urgeRemit/prompt";
    public static final String setPassword = BASICURL + "/party/forgetPass";
    public static final String resigt = BASICURL + "/party/register";
    public static final String xiaoyan = BASICURL + "/party/validPhone";
    public static final String mod_tel = BASICURL + "/party/updatePhone";
    public static final String mod_pwd = BASICURL + "/party/updatePass";
    public static final String partyupdateMe = BASICURL + "/party/updateMe";
    public static final String fankui = BASICURL + "/feedback";
    public static final String search_card = BASICURL + "/bankCard";
    public static final String mod_mo = BASICURL + "/bankCard/setDefaultCard";

    public static final String IDCARD = BASICURL + "/dict/listDict";
    public static final String mine_guanyu = BASICURL + "/partyGroup/aboutUs";
    public static final String search_banner = BASICURL + "/banner";
    public static final String NoticeRecordAppMessage = BASICURL + "/noticeRecord/appMessage";
    public static final String PartyBye = BASICURL + "/party/bye";
    public static final String PartyConfirmBye = BASICURL + "/party/confirmBye";

    public static final String BindVehicleByQrCode = BASICURL + "/driver/bindVehicleByQrCode";

    /**
     * This authorize path is built from the preference-derived base. It is separate from the fixed
     * AUTHORIZE_SECRET_FREE literal at the top, which ignores HTTPURL.
     */
    public static final String login_token = BASICURL + "/authorize";
    public static final String me_center = BASICURL + "/party/userCenter";
    public static final String user_detail = BASICURL + "/party";
    public static final String county = BASICURL + "/areaCounty";
    public static final String item_provin = BASICURL + "/areaProvince";
    public static final String item_city = BASICURL + "/areaCity";
    public static final String search_goods = BASICURL + "/goodsType";
    public static final String GasStationPaymentlist = BASICURL + "/gasStationPayment/list";

    /**
     * The block back under the TMS base covers order handling, bidding and receiving. du, du_item,
     * du_drive and item_drive are four separate actions that span two resource roots.
     */
    public static final String yundan_quxiao = TMSURL + "/orderDetail/driverCancelOrder";
    public static final String search_busyuan = TMSURL + "/vehicleSource";
    public static final String order = TMSURL + "/order/orderHallList";
    public static final String hy_detail = TMSURL + "/order";
    public static final String du = TMSURL + "/orderDetail/receive";
    public static final String du_item = TMSURL + "/orderDetail/newMultiReceive";
    public static final String du_drive = TMSURL + "/orderBid/bid";
    public static final String item_drive = TMSURL + "/orderBid/newMultiBid";
    public static final String yundan = TMSURL + "/orderDetail";
    public static final String yundan_zhaung = TMSURL + "/orderDetail/fill";
    public static final String EtcOrderDetailEtcStart = TMSURL + "/etc/orderDetailEtcStart";
    public static final String yundan_xie = TMSURL + "/orderDetail/uploadTicketImage";

    public static final String yundan_paidriver = TMSURL + "/orderDetail/selectDriverReceive";
    public static final String yundan_diaodriver = TMSURL + "/orderDetail/dispatchOrderDetail";
    public static final String search_money = TMSURL + "/orderExtraFee";
    public static final String refuse = TMSURL + "/acceptVehicle/exitTeam";
    public static final String OrderFreightIndexList = TMSURL + "/order/orderFreightIndexList";
    public static final String MybankWithdrawCreateWithdraw = TMSURL + "/mybankWithdraw/createWithdraw";
    /**
     * MybankWithdraw points at a different resource segment from the three MybankWithdraw-prefixed
     * constants below it, which share the mybankWithdraw segment. The name prefix does not show
     * which resource a constant reaches.
     */
    public static final String WITH_DRAWAL_NO_VERIFICATION = TMSURL + "/pinganBankCard/withdrawalNoVerification";
    public static final String WITH_DRAWAL_VERIFICATION = TMSURL + "/pinganBankCard/withdrawalVerification";
    public static final String MybankWithdraw = TMSURL + "/pinganWithdraw";
    public static final String MybankWithdrawWithdrawApply = TMSURL + "/mybankWithdraw/withdrawApply";
    public static final String MybankWithdrawWithdrawConfirm = TMSURL + "/mybankWithdraw/withdrawConfirm";
    public static final String MybankWithdrawWithdrawQuery = TMSURL + "/mybankWithdraw/withdrawQuery";

    public static final String driververifyIdentityOnOff = BASICURL + "/driver/verifyIdentityOnOff";
    public static final String driververifyIdentity = BASICURL + "/driver/verifyIdentity";
    public static final String updateAuthentication = BASICURL + "/driver/updateAuthentication";

    public static final String ZhaoYouH5 = TPSURL + "/zhaoYou/h5";
    /**
     * Ends in an open query parameter, so the caller appends the key. For a key k the address is
     * the TPS base + "/fileUpload/view?key=" + k. The key is joined as given, with no encoding
     * applied here.
     */
    public static final String fileUpload_view = TPSURL + "/fileUpload/view?key=";
    public static final String getMobileResetSms = TPSURL + "/sms/sendVerificationCode";
    /**
     * fileUpload_view above begins with this value followed by "/view?key=". Editing this path
     * without editing that one would leave the two pointing at different roots.
     */
    public static final String fileUpload = TPSURL + "/fileUpload";
    public static final String OCR = TPSURL + "/ocr/card";
    public static final String GetVerificationCodeImage = TPSURL + "/sms/getVerificationCodeImage";
    /**
     * The three sign entries share one root. EecSign is the bare root, and the other two add
     * sendSms and eSign.
     */
    public static final String EecSignSendSms = TPSURL + "/elecSign/sendSms";
    public static final String EecSignESign = TPSURL + "/elecSign/eSign";
    public static final String EecSign = TPSURL + "/elecSign";

    /**
     * The entries here mix both main bases again. Check each prefix when adding a neighbour rather
     * than copying the line above.
     */
    public static final String AcceptVehicleAccept = TMSURL + "/acceptVehicle/accept";
    public static final String AcceptVehicleCollectionLog = TMSURL + "/acceptVehicleCollectionLog";
    public static final String MerchPreapply = TMSURL + "/mybankMerchantprodMerch/merchPreapply";
    public static final String FieldRequiredSettingFindByFieldFrom = BASICURL + "/fieldRequiredSetting/findByFieldFrom";
    public static final String TakeOrderAndLoad = TMSURL + "/orderDetail/takeOrderAndLoad";
    public static final String GetOrderDetailCode = TMSURL + "/orderDetail/getOrderDetailCode";
    public static final String TakeOrderAndLoadVerify = TMSURL + "/orderDetail/takeOrderAndLoadVerify";
    /**
     * Both oil-card entries sit under the same gas-station payment root as GasStationPaymentlist,
     * which is declared further up.
     */
    public static final String GetDriverAllOilCard = BASICURL + "/gasStationPayment/getDriverAllOilCard";
    public static final String GetDriverOilQrCode = BASICURL + "/gasStationPayment/getDriverOilQrCode";
    /**
     * These four card-binding entries, together with the three following the blank line, all share
     * one bank-card resource root under the TMS base.
     */
    public static final String PAY_WITH_CHECK_CORP = TMSURL + "/pinganBankCard/bindUnionPayWithCheckCorp";
    public static final String CHECK_MSG_CODE_WITH_CORP = TMSURL + "/pinganBankCard/checkMsgCodeWithCorp";
    public static final String BIND_SMALL_AMOUNT_WITH_CHECK_CORP = TMSURL + "/pinganBankCard/bindSmallAmountWithCheckCorp";
    public static final String CHECK_AMOUNT_WITH_CORP = TMSURL + "/pinganBankCard/checkAmountWithCorp";

    public static final String SEARCH_CURRENT_BANK = TMSURL + "/pinganAccount/currentUserInfo";
    public static final String UN_BIND_CARD = TMSURL + "/pinganBankCard/unbindRelateAcct";
    public static final String SAVE_FACE_FAILED = TMSURL + "/faceRecFailed";
    public static final String INIT_PASSWORD = TMSURL + "/pinganBankCard/initPassword";
    public static final String MEMBER_WITH_DRAWAL = TMSURL + "/pinganBankCard/memberWithdrawal";

    /**
     * The four share one prefix and differ only in their final one-letter segment, which matches
     * each constant's name.
     */
    public static final String V = TMSURL + "/pinganCallback/payResult/V";
    public static final String C = TMSURL + "/pinganCallback/payResult/C";
    public static final String S = TMSURL + "/pinganCallback/payResult/S";
    public static final String R = TMSURL + "/pinganCallback/payResult/R";


    /**
     * The apply and confirm entries share one resource root and differ only in their action
     * segment.
     */
    public static final String APPLY_AUTHORIZE = TMSURL + "/pinganBindCustTran/authorizeApply";
    public static final String APPLY_AUTHORIZE_CONFIRM = TMSURL + "/pinganBindCustTran/authorizeConfirm";

    public static final String START_lOCATION_LOG = TMSURL + "/log/create";
    public static final String defaultVehicle = BASICURL + "/driver/defaultVehicle";
    /**
     * Shares the dict resource with IDCARD but calls listDictBy rather than listDict, so the two
     * reach different actions.
     */
    public static final String DRIVER_TYPE = BASICURL + "/dict/listDictBy";
    public static final String UN_READ_COUNT = TMSURL + "/safetyEducation/unReadCount";
    /**
     * SAFE_EDUCATION has no trailing slash and the next constant does. Appending an id x to
     * SAFE_EDUCATION_DETAIL yields ".../safetyEducation/x", while appending x to SAFE_EDUCATION
     * would yield ".../safetyEducationx".
     */
    public static final String SAFE_EDUCATION = TMSURL + "/safetyEducation";
    public static final String SAFE_EDUCATION_DETAIL = TMSURL + "/safetyEducation/";
    /**
     * Like UN_READ_COUNT, this adds a fixed action to the same root, so it must not be formed by
     * appending to SAFE_EDUCATION_DETAIL, which would give a double slash.
     */
    public static final String SAFE_EDUCATION_IS_READ = TMSURL + "/safetyEducation/isRead";
}
