/*
 * Builds OkGo requests for accounts, wallet, team members, payments and notices, without sending
 * them. Most methods take a fresh parameter map from BaseLoader, which already holds userId when
 * someone is logged in, add their own fields, and return a request tagged with the caller's
 * context. Most POST methods send the map as a JSON body through org.json's JSONObject; GET
 * methods send it as query parameters. Every password passes through MD5Util.encode before it
 * enters a map. Several methods read the current id from UserManager, so the parameters reflect
 * the login state at the moment the request is built, not when it is sent.
 */
package com.zenmemex.task.control.httploader;

import android.content.Context;

import com.zenmemex.base_module.model.NetResultModel;
import com.zenmemex.base_module.utils.MD5Util;
import com.zenmemex.task.constant.ApiConstant;
import com.zenmemex.task.control.UserManager;
import com.zenmemex.task.model.MemberListModel;
import com.zenmemex.task.model.MessageListModel;
import com.zenmemex.task.model.NoticeTypeModel;
import com.zenmemex.task.model.OrderDetailModel;
import com.zenmemex.task.model.OrderListModel;
import com.zenmemex.task.model.UserMainModel;
import com.zenmemex.task.model.UserModel;
import com.zenmemex.task.model.UserParam;
import com.zenmemex.task.model.WalletModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Inherits getBasePostParams and getBaseGetParams, which seed most of the maps below with the
 * logged-in userId.
 */
public class AccountLoader extends BaseLoader {

    private static AccountLoader instance = null;

    private AccountLoader() {

    }

    /**
     * Lazily creates the one shared loader; the method is synchronized so that two threads calling
     * it first cannot each create one.
     */
    public synchronized static AccountLoader getInstance() {
        if (instance == null) {
            instance = new AccountLoader();
        }
        return instance;
    }

    /**
     * 用户登录
     *
     * @param context
     * @param phoneNumber 手机号
     * @param password    密码
     * @return PostRequest
     */
    public PostRequest<NetResultModel<UserModel>> login(Context context, String phoneNumber, String password) {
        // If nobody is logged in, this map starts empty, because BaseLoader adds userId only
        // during a login.
        Map<String, Object> paramsMap = getBasePostParams();
        paramsMap.put("mobile", phoneNumber);
        // The plain password never goes into the map; only the result of MD5Util.encode is sent.
        paramsMap.put("password", MD5Util.encode(password));

        // The request is only built here. The caller must execute it, and this method does not
        // update UserManager with the returned user.
        return OkGo.<NetResultModel<UserModel>>post(ApiConstant.signIn)
                .tag(context)
                .upJson(new JSONObject(paramsMap));
    }

    /**
     * 用户注册
     *
     * @param context
     * @param phoneNumber 手机号
     * @param password    密码
     * @param code        验证码
     * @param userName    用户姓名
     * @param occupation  职业
     * @return PostRequest
     */
    public PostRequest<NetResultModel<UserModel>> register(Context context, String phoneNumber, String password, String code, String userName, String occupation) {
        // The verification code and profile fields travel in the same JSON body as the mobile
        // number and the encoded password.
        Map<String, Object> paramsMap = getBasePostParams();
        paramsMap.put("mobile", phoneNumber);
        paramsMap.put("password", MD5Util.encode(password));
        paramsMap.put("code", code);
        paramsMap.put("name", userName);
        paramsMap.put("occupation", occupation);

        // The reply type matches login's: a NetResultModel wrapping a UserModel.
        return OkGo.<NetResultModel<UserModel>>post(ApiConstant.signUp)
                .tag(context)
                .upJson(new JSONObject(paramsMap));
    }

    /**
     * 校验验证码
     *
     * @param context
     * @param code        验证码
     * @param phoneNumber 手机号
     * @param type        验证码类型
     * @return GetRequest
     */
    public GetRequest<NetResultModel<Object>> checkCode(Context context, String code, String phoneNumber, String type) {
        // The map is Map<String, String> because GET parameters are strings; the type argument
        // says which kind of code is being checked and goes under the key codeType.
        Map<String, String> paramsMap = getBaseGetParams();
        paramsMap.put("code", code);
        paramsMap.put("mobile", phoneNumber);
        paramsMap.put("codeType", type);
        // params adds each entry as a query parameter rather than as a request body.
        return OkGo.<NetResultModel<Object>>get(ApiConstant.checkCode)
                .tag(context)
                .params(paramsMap);
    }

    /**
     * 修改用户资料
     *
     * @param context
     * @param param   新的个人信息
     * @return
     */
    public PostRequest<NetResultModel<UserModel>> updateUserInfo(Context context, UserParam param) {
        // Unlike the other POSTs, this sends param.toString() as the JSON body and skips
        // BaseLoader. The body is exactly UserParam's string form, and no userId is added here.
        return OkGo.<NetResultModel<UserModel>>post(ApiConstant.updateUserinfo)
                .tag(context)
                .upJson(param.toString());
    }

    /**
     * 忘记密码验证
     *
     * @param context
     * @param phoneNumber 手机号
     * @return PostRequest
     */
    public PostRequest<NetResultModel<Object>> forgetPasswordBefore(Context context, String phoneNumber) {
        // Only the mobile number is sent, plus userId when someone is logged in.
        Map<String, Object> paramsMap = getBasePostParams();
        paramsMap.put("mobile", phoneNumber);

        return OkGo.<NetResultModel<Object>>post(ApiConstant.forgetPasswordBefore)
                .tag(context)
                .upJson(new JSONObject(paramsMap));
    }

    /**
     * 修改密码
     *
     * @param context
     * @param phoneNumber 手机号
     * @param password    新密码
     * @param code        验证码
     * @return PostRequest
     */
    public PostRequest<NetResultModel<Object>> forgetPassword(Context context, String phoneNumber, String password, String code) {
        Map<String, Object> paramsMap = getBasePostParams();
        paramsMap.put("mobile", phoneNumber);
        // The new password is encoded the same way as at login, so a later login with the same
        // text produces the same value.
        paramsMap.put("password", MD5Util.encode(password));
        paramsMap.put("code", code);

        return OkGo.<NetResultModel<Object>>post(ApiConstant.forgetPassword)
                .tag(context)
                .upJson(new JSONObject(paramsMap));
    }

    /**
     * 查询钱包
     *
     * @param context
     * @return GetRequest
     */
    public GetRequest<NetResultModel<WalletModel>> getUserWallet(Context context) {
        // The map holds only the base userId, if there is one; when logged out, the query goes
        // with no parameters at all.
        Map<String, String> paramsMap = getBaseGetParams();

        return OkGo.<NetResultModel<WalletModel>>get(ApiConstant.getUserWallet)
                .tag(context)
                .params(paramsMap);
    }

    /**
     * 设置支付密码前的验证
     *
     * @param context
     * @return GetRequest
     */
    public GetRequest<NetResultModel<Object>> setPayPasswordBefore(Context context) {
        // Same shape as getUserWallet: no fields beyond the base userId.
        Map<String, String> paramsMap = getBaseGetParams();

        return OkGo.<NetResultModel<Object>>get(ApiConstant.setPayPasswordBefore)
                .tag(context)
                .params(paramsMap);
    }

    /**
     * 设置支付密码
     *
     * @param context
     * @param code
     * @param password
     * @return PostRequest
     */
    public PostRequest<NetResultModel<Object>> setPayPassword(Context context, String code, String password) {
        Map<String, Object> paramsMap = getBasePostParams();
        paramsMap.put("code", code);
        // getUserId returns the empty string when logged out, so id is then empty. When logged in,
        // it repeats the userId already in the map.
        paramsMap.put("id", UserManager.getInstance().getUserId());
        paramsMap.put("payPassword", MD5Util.encode(password));

        return OkGo.<NetResultModel<Object>>post(ApiConstant.setPayPassword)
                .tag(context)
                .upJson(new JSONObject(paramsMap));
    }

    /**
     * 查询手机是否已存在（修改手机前的验证）
     *
     * @param context
     * @return GetRequest
     */
    public GetRequest<NetResultModel<Boolean>> checkMobile(Context context, String mobile) {
        Map<String, String> paramsMap = getBaseGetParams();
        // Sends the current id together with the number being checked; the reply is a Boolean
        // inside NetResultModel.
        paramsMap.put("id", UserManager.getInstance().getUserId());
        paramsMap.put("mobile", mobile);

        return OkGo.<NetResultModel<Boolean>>get(ApiConstant.checkMobile)
                .tag(context)
                .params(paramsMap);
    }

    /**
     * 修改手机发送验证码
     *
     * @param context
     * @return GetRequest
     */
    public GetRequest<NetResultModel<Object>> beforeUpdateMobile(Context context, String phoneNum) {
        Map<String, String> paramsMap = getBaseGetParams();
        // The only field added is the number to send a code to; no user id is added beyond the
        // base one.
        paramsMap.put("mobile", phoneNum);

        return OkGo.<NetResultModel<Object>>get(ApiConstant.beforeUpdateMobile)
                .tag(context)
                .params(paramsMap);
    }

    public void getCodeChangePhone() {

    }

    /**
     * 修改手机号
     *
     * @param context
     * @return GetRequest
     */
    public GetRequest<NetResultModel<Object>> updateMobile(Context context, String code, String mobile, String newMobile) {
        // Takes the old number, the new number and the code, and sends them as GET query
        // parameters, not as a JSON body.
        Map<String, String> paramsMap = getBaseGetParams();
        paramsMap.put("code", code);
        paramsMap.put("mobile", mobile);
        paramsMap.put("newMobile", newMobile);

        return OkGo.<NetResultModel<Object>>get(ApiConstant.updateMobile)
                .tag(context)
                .params(paramsMap);
    }

    /**
     * 修改登录密码
     *
     * @param context
     * @return PostRequest
     */
    public PostRequest<NetResultModel<Object>> updatePassword(Context context, String password, String newPassword) {
        Map<String, Object> paramsMap = getBasePostParams();
        // Both the old and new passwords are encoded before sending. The id here equals the base
        // userId, or is empty when logged out.
        paramsMap.put("id", UserManager.getInstance().getUserId());
        paramsMap.put("password", MD5Util.encode(password));
        paramsMap.put("newPassword", MD5Util.encode(newPassword));

        return OkGo.<NetResultModel<Object>>post(ApiConstant.updatePassword)
                .tag(context)
                .upJson(new JSONObject(paramsMap));
    }

    /**
     * 查询要养护班组
     *
     * @param context
     * @return GetRequest
     */
    public GetRequest<NetResultModel<MemberListModel>> queryMemberList(Context context) {
        // The only parameter is the base userId, so a call made while logged out sends none.
        Map<String, String> paramsMap = getBaseGetParams();

        return OkGo.<NetResultModel<MemberListModel>>get(ApiConstant.queryMemberList)
                .tag(context)
                .params(paramsMap);
    }

    /**
     * 添加养护员时第一步查找养护员
     *
     * @param context
     * @param phoneNum
     * @return GetRequest
     */
    public GetRequest<NetResultModel<String>> searchMember(Context context, String phoneNum) {
        Map<String, String> paramsMap = getBaseGetParams();
        // The number being looked up is the one field added to the base map.
        paramsMap.put("mobile", phoneNum);

        return OkGo.<NetResultModel<String>>get(ApiConstant.searchMember)
                .tag(context)
                .params(paramsMap);
    }

    /**
     * 查找用户信息
     *
     * @param context
     * @return GetRequest
     */
    public GetRequest<NetResultModel<UserMainModel>> getUser(Context context, String selfId) {
        Map<String, String> paramsMap = getBaseGetParams();
        // Here selfId comes from the caller, unlike getDetailsUserInfo, which reads it from
        // UserManager.
        paramsMap.put("selfId", selfId);

        return OkGo.<NetResultModel<UserMainModel>>get(ApiConstant.getUser)
                .tag(context)
                .params(paramsMap);
    }

    /**
     * 根据id查询详情
     *
     * @param context
     * @param id
     * @return
     */
    public GetRequest<NetResultModel<UserModel>> getDetailsUserInfo(Context context, String id) {
        Map<String, String> paramsMap = getBaseGetParams();
        // This put overwrites the base userId. For example, if logged-in user 7 looks at user 9,
        // the query ends as userId=9&selfId=7, so the current user travels only as selfId.
        paramsMap.put("userId", id);
        paramsMap.put("selfId", UserManager.getInstance().getUserId());
        return OkGo.<NetResultModel<UserModel>>get(ApiConstant.getDetailsUserInfo)
                .tag(context)
                .params(paramsMap);
    }

    /**
     * 添加养护员
     *
     * @param context
     * @param userId
     * @return GetRequest
     */
    public GetRequest<NetResultModel<Object>> addMember(Context context, String userId) {
        Map<String, String> paramsMap = getBaseGetParams();
        // As in getDetailsUserInfo, userId now names the member to add and replaces the base
        // value; selfId carries the current user, or is empty when logged out.
        paramsMap.put("userId", userId);
        paramsMap.put("selfId", UserManager.getInstance().getUserId());
        return OkGo.<NetResultModel<Object>>get(ApiConstant.addMember)
                .tag(context)
                .params(paramsMap);
    }

    /**
     * 删除养护员
     *
     * @param context
     * @param userId
     * @return GetRequest
     */
    public GetRequest<NetResultModel<Object>> delMember(Context context, String userId) {
        Map<String, String> paramsMap = getBaseGetParams();
        // Same layout as addMember: userId is the member to delete and selfId is the current user.
        paramsMap.put("userId", userId);
        paramsMap.put("selfId", UserManager.getInstance().getUserId());
        return OkGo.<NetResultModel<Object>>get(ApiConstant.delMember)
                .tag(context)
                .params(paramsMap);
    }

    /**
     * 修改养护员名字
     *
     * @param context
     * @param userId
     * @param remakeName
     * @return
     */
    public GetRequest<NetResultModel<Object>> updateRemakeName(Context context, String userId, String remakeName) {
        Map<String, String> paramsMap = getBaseGetParams();
        paramsMap.put("userId", userId);
        // The new name goes under the key remarkName, and userId is again overwritten with the
        // member's id.
        paramsMap.put("remarkName", remakeName);
        paramsMap.put("selfId", UserManager.getInstance().getUserId());
        return OkGo.<NetResultModel<Object>>get(ApiConstant.updateRemakeName)
                .tag(context)
                .params(paramsMap);
    }

    /**
     * 邀请注册
     *
     * @param context
     * @param phoneNum
     * @return
     */
    public GetRequest<NetResultModel<Object>> invitationRegister(Context context, String phoneNum) {
        Map<String, String> paramsMap = getBaseGetParams();
        // The invited number goes under mobile. No selfId is added, so the inviter appears only as
        // the base userId.
        paramsMap.put("mobile", phoneNum);
        return OkGo.<NetResultModel<Object>>get(ApiConstant.invitationRegister)
                .tag(context)
                .params(paramsMap);
    }

    /**
     * 提现申请
     *
     * @param context
     * @return
     */
    public PostRequest<NetResultModel<Object>> applyCashWithdrawal(Context context, String amount, String cashWithdrawalTerminal
            , String cashWithdrawalAccount, String holder, String remark, String payPassword) {
        // Every argument is put into the map as given, as a string; only the pay password is
        // encoded.
        Map<String, Object> paramsMap = getBasePostParams();
        paramsMap.put("amount", amount);
        paramsMap.put("cashWithdrawalTerminal", cashWithdrawalTerminal);
        paramsMap.put("cashWithdrawalAccount", cashWithdrawalAccount);
        paramsMap.put("holder", holder);
        paramsMap.put("remark", remark);
        // The pay password uses the same MD5Util.encode as setPayPassword, so both produce
        // matching values for the same input.
        paramsMap.put("payPassword", MD5Util.encode(payPassword));
        return OkGo.<NetResultModel<Object>>post(ApiConstant.applyCashWithdrawal)
                .tag(context)
                .upJson(new JSONObject(paramsMap));
    }

    /**
     * 提现明细查询
     *
     * @param context
     * @param currentPage
     * @param pageSize
     * @return
     */
    public GetRequest<NetResultModel<OrderListModel>> queryAssetsDetailedRecord(Context context, int currentPage, int pageSize) {
        Map<String, String> paramsMap = getBaseGetParams();
        // Page numbers are sent as strings; for example, currentPage 2 and pageSize 20 become "2"
        // and "20".
        paramsMap.put("currentPage", String.valueOf(currentPage));
        paramsMap.put("pageSize", String.valueOf(pageSize));
        return OkGo.<NetResultModel<OrderListModel>>get(ApiConstant.queryAssetsDetailedRecord)
                .tag(context)
                .params(paramsMap);
    }

    /**
     * 查询资产明细详情（我的钱包中的订单详情）
     *
     * @param context
     * @param id
     * @return
     */
    public GetRequest<NetResultModel<OrderDetailModel>> getAssetsDetailedRecordDetailed(Context context, String id) {
        Map<String, String> paramsMap = getBaseGetParams();
        // The record id goes under assetsDetailedId, alongside the base userId.
        paramsMap.put("assetsDetailedId", id);
        return OkGo.<NetResultModel<OrderDetailModel>>get(ApiConstant.getAssetsDetailedRecordDetailed)
                .tag(context)
                .params(paramsMap);
    }

    /**
     * 支付宝生成订单
     *
     * @param context
     * @param type
     * @param body
     * @param subject
     * @param outTradeNo
     * @param totalAmount
     * @return
     */
    public PostRequest<NetResultModel<String>> generateAliPayPaymentOrderInfo(Context context, int type, String body, String subject, String outTradeNo, String totalAmount) {
        Map<String, Object> paramsMap = getBasePostParams();
        // type is converted with String.valueOf, so the JSON carries "1" rather than the number 1.
        paramsMap.put("type", String.valueOf(type));
        paramsMap.put("body", body);
        paramsMap.put("subject", subject);
        paramsMap.put("outTradeNo", outTradeNo);
        // totalAmount arrives already as a string and is sent unchanged.
        paramsMap.put("totalAmount", totalAmount);
        return OkGo.<NetResultModel<String>>post(ApiConstant.generateAliPayPaymentOrderInfo)
                .tag(context)
                .upJson(new JSONObject(paramsMap));
    }

    /**
     * 查看消息列表
     *
     * @param context
     * @param pageCount
     * @param pageSize
     * @param noticeType
     * @return
     */
    public PostRequest<NetResultModel<MessageListModel>> queryNoticeList(Context context, int pageCount, int pageSize, String noticeType) {
        Map<String, Object> paramsMap = getBasePostParams();
        // This endpoint names the page pageCount, not currentPage as in queryAssetsDetailedRecord;
        // both values are sent as strings.
        paramsMap.put("pageCount", String.valueOf(pageCount));
        paramsMap.put("pageSize", String.valueOf(pageSize));
        // A raw HashMap holds the filter, and JSONObject turns it into a nested object. For
        // example, the body becomes
        // {"pageCount":"1","pageSize":"10","searchParams":{"noticeType":"2"}}, plus userId when
        // logged in.
        Map searchParams = new HashMap();
        searchParams.put("noticeType", noticeType);
        paramsMap.put("searchParams", searchParams);
        return OkGo.<NetResultModel<MessageListModel>>post(ApiConstant.queryNoticeList)
                .tag(context)
                .upJson(new JSONObject(paramsMap));
    }

    /**
     * 查询消息类型
     *
     * @param context
     * @return
     */
    public GetRequest<NetResultModel<List<NoticeTypeModel>>> queryNoticeType(Context context) {
        // No fields beyond the base userId; the reply is a list of NoticeTypeModel.
        Map<String, String> paramsMap = getBaseGetParams();
        return OkGo.<NetResultModel<List<NoticeTypeModel>>>get(ApiConstant.queryNoticeType)
                .tag(context)
                .params(paramsMap);
    }

    /**
     * 单个消息类型已阅读
     *
     * @param context
     * @param noticeType
     * @return
     */
    public GetRequest<NetResultModel<Object>> signRead(Context context, String noticeType) {
        Map<String, String> paramsMap = getBaseGetParams();
        // Marks one notice type as read; the type is the only added parameter.
        paramsMap.put("noticeType", noticeType);
        return OkGo.<NetResultModel<Object>>get(ApiConstant.signRead)
                .tag(context)
                .params(paramsMap);
    }

    /**
     * 未读消息计数
     */
    public GetRequest<NetResultModel<Integer>> getUnreadNoticeCount(Context context) {
        // Sends only the base userId; the reply is an Integer count inside NetResultModel.
        Map<String, String> paramsMap = getBaseGetParams();
        return OkGo.<NetResultModel<Integer>>get(ApiConstant.getUnreadNoticeCount)
                .tag(context)
                .params(paramsMap);
    }
}
