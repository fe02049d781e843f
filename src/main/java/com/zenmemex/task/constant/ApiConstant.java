/*
 * Holds the server addresses the app requests, each a string built once, when the class is first
 * loaded, by appending a path to BASE_URL. They fall into groups for sign-up and sign-in, profile
 * and wallet, task sheets and their progress, members, notices, app version and payment. Because
 * every value is fixed at that moment, the api.base.url system property must be set before any
 * code first touches this class, and changing it later leaves all the addresses unchanged.
 */
package com.zenmemex.task.constant;

/**
 * Paths are joined to BASE_URL with no separator, so a replacement base must end in a slash: a
 * base ending in "/" plus "signIn" gives ".../signIn", while a base without the slash fuses the
 * two. Field names do not always repeat their paths: signUpBefore points at getCode,
 * addTaskInfoAll at taskInfo/addTaskInfoToAll, and updateRemakeName at member/updateRemarkName.
 * web_share alone is not final and ends in the query key cardUserId= with no value.
 */
public class ApiConstant {

    /**
     * The server's address; the system property api.base.url points it elsewhere, such as the
     * stand-in server on this machine.
     */
    public static final String BASE_URL = System.getProperty("api.base.url", "http://api.example/");

    /**
     * Prefix for stored files that follows any api.base.url override. ImageUtil appends each
     * avatar path to it directly, so "/a.png" becomes BASE_URL + "file/a.png", while a path
     * without a leading slash runs into "file".
     */
    public static final String BASE_FILE = BASE_URL + "file";

    /**
     * 注册
     */
    public static final String signUp = BASE_URL + "signUp";
    /**
     * 登录
     */
    public static final String signIn = BASE_URL + "signIn";

    /**
     * 检测手机号
     */
    public static final String checkMobile = BASE_URL + "userinfo/checkMobile";
    /**
     * 获取验证码
     */
    public static final String signUpBefore = BASE_URL + "getCode";
    /**
     * 检查验证码
     */
    public static final String checkCode = BASE_URL + "checkCode";
    /**
     * 忘记密码前
     */
    public static final String forgetPasswordBefore = BASE_URL + "forgetPasswordBefore";
    /**
     * 忘记密码
     */
    public static final String forgetPassword = BASE_URL + "forgetPassword";


    //=====================================获取用户信息===================================

    /**
     * 获取用户钱包
     */
    public static final String getUserWallet = BASE_URL + "userinfo/getUserWallet";
    /**
     * 获取用户信息
     */
    public static final String getUser = BASE_URL + "userinfo/getUser";
    /**
     * 供销商获取用户信息
     */
    public static final String getDetailsUserInfo = BASE_URL + "userinfo/getDetailsUserInfo";

    /**
     * 查询资产明细详情
     */
    public static final String getAssetsDetailedRecordDetailed = BASE_URL + "withdrawal/getAssetsDetailedRecordDetailed";
    /**
     * 资产明细记录查询
     */
    public static final String queryAssetsDetailedRecord = BASE_URL + "withdrawal/queryAssetsDetailedRecord";
    /**
     * 申请提现
     */
    public static final String applyCashWithdrawal = BASE_URL + "withdrawal/applyCashWithdrawal";


    /**
     * 更新用户所有信息
     */
    public static final String updateUserinfo = BASE_URL + "userinfo/updateUserinfo";
    /**
     * 修改支付密码前置
     */
    public static final String setPayPasswordBefore = BASE_URL + "userinfo/setPayPasswordBefore";
    /**
     * 设置支付密码
     */
    public static final String setPayPassword = BASE_URL + "userinfo/setPayPassword";
    /**
     * 修改登录密码
     */
    public static final String updatePassword = BASE_URL + "userinfo/updatePassword";
    /**
     * 更换手机号前置
     */
    public static final String beforeUpdateMobile = BASE_URL + "userinfo/beforeUpdateMobile";
    /**
     * 更换手机号
     */
    public static final String updateMobile = BASE_URL + "userinfo/updateMobile";


    /**
     * web版本分享
     */
    public static String web_share = BASE_URL + "invite.html?cardUserId=";


    //===================任务、进度、审核===========================================

    /**
     * 任务单列表
     */
    public static final String getTaskInfoIndex = BASE_URL + "taskInfo/getTaskInfoIndex";
    /**
     * 任务单详情
     */
    public static final String getTaskInfoDetailed = BASE_URL + "taskInfo/getTaskInfoDetailed";

    /**
     * 完成任务单
     */
    public static final String completeTaskInfoTobeAudited = BASE_URL + "taskInfo/completeTaskInfoTobeAudited";
    /**
     * 审核任务单
     */
    public static final String auditTaskInfo = BASE_URL + "taskInfo/auditTaskInfo";

    /**
     * 撤销任务单
     */
    public static final String revokeTaskInfo = BASE_URL + "taskInfo/revokeTaskInfo";
    /**
     * 接受任务单
     */
    public static final String acceptTaskInfo = BASE_URL + "taskInfo/acceptTaskInfo";
    /**
     * 添加任务单
     */
    public static final String addTaskInfo = BASE_URL + "taskInfo/addTaskInfo";
    /**
     * 添加任务单图片
     */
    public static final String addTaskPic = BASE_URL + "taskInfo/addTaskPic";
    /**
     * 修改任务单图片
     */
    public static final String updateTaskPic = BASE_URL + "taskInfo/updateTaskPic";
    /**
     * 修改任务单信息
     */
    public static final String updateTaskInfo = BASE_URL + "taskInfo/updateTaskInfo";

    /**
     * 给全部下级增加任务单
     */
    public static final String addTaskInfoAll = BASE_URL + "taskInfo/addTaskInfoToAll";
    /**
     * 任务单任务完成进度
     */
    public static final String getTaskRateOfProgress = BASE_URL + "taskInfo/getTaskRateOfProgress";
    /**
     * 批量添加任务单
     */
    public static final String addTaskInfoBatch = BASE_URL + "taskInfo/addTaskInfoBatch";
    /**
     * 添加任务进度
     */
    public static final String addTaskSchedule = BASE_URL + "taskSchedule/addTaskSchedule";
    /**
     * 添加任务进度图片
     */
    public static final String addSchedulePic = BASE_URL + "taskSchedule/addSchedulePic";

    /**
     * 会员列表
     */
    public static final String queryMemberList = BASE_URL + "member/queryMemberList";
    /**
     * 搜索经分销
     */
    public static final String searchMember = BASE_URL + "member/searchMember";
    /**
     * 增加经销商/分销商
     */
    public static final String addMember = BASE_URL + "member/addMember";
    /**
     * 修改经销商/分销商
     */
    public static final String updateRemakeName = BASE_URL + "member/updateRemarkName";
    /**
     * 删除经销商/分销商
     */
    public static final String delMember = BASE_URL + "member/delMember";

    /**
     * 验证邀请码结果
     */
    public static final String invitationRegister = BASE_URL + "member/invitationRegister";


    //============================通知=========================
    /**
     * 通知列表
     */
    public static final String queryNoticeList = BASE_URL + "notice/queryNoticeList";
    /**
     * 未读通知数目
     */
    public static final String getUnreadNoticeCount = BASE_URL + "notice/getUnreadNoticeCount";
    /**
     * 通知类型
     */
    public static final String queryNoticeType = BASE_URL + "notice/queryNoticeType";

    /**
     * 营业汇总
     */
    public static final String queryUserAssetsDetailed = BASE_URL + "userinfo/queryUserAssetsDetailed";

    /**
     * 升级新版本
     */
    public static final String getAppVersion = BASE_URL + "getAppVersion";

    //===============支付===============
    /**
     * 生成支付宝支付订单信息
     */
    public static final String generateAliPayPaymentOrderInfo = BASE_URL + "payment/generateAliPayPaymentOrderInfo";

    /**
     * 通知已读未读标志
     */
    public static final String signRead = BASE_URL + "notice/signRead";


}
