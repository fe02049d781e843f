package standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import standin.StandInServer.ApiException;
import standin.Store.Executor;
import standin.Store.Record;
import standin.Store.Task;
import standin.Store.User;

/**
 * Part of the stand-in server: the wallet, computed from its records (rewards earned online or
 * offline, withdrawals), withdrawals checked against the pay password and the balance, and task
 * payment orders: paid offline at once, or by Alipay when Alipay reports the order paid.
 */
class Records {

    static final int TYPE_REWARD = 1;
    static final int TYPE_WITHDRAWAL = 2;
    static final int TYPE_PAYMENT = 4;
    /**
     * available() subtracts withdrawals from type 1 rewards only, while the wallet's earned adds
     * types 1 and 15. So offline rewards show as earned but never become withdrawable.
     */
    static final int TYPE_OFFLINE = 15;

    static void install(StandInServer server, final Store store) {
        server.route("userinfo/getUserWallet", call -> {
            User me = store.me(call);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("available", available(store, me.id));
            data.put("earned", store.earned(me.id, TYPE_REWARD) + store.earned(me.id, TYPE_OFFLINE));
            data.put("withdrawal", store.earned(me.id, TYPE_WITHDRAWAL));
            data.put("offline", store.earned(me.id, TYPE_OFFLINE));
            return data;
        });
        server.route("withdrawal/applyCashWithdrawal", call -> {
            User me = store.me(call);
            if (me.payPassword == null) {
                throw new ApiException(10010, "请先设置支付密码");
            }
            if (!me.payPassword.equals(call.param("payPassword"))) {
                throw new ApiException(10011, "支付密码错误");
            }
            double amount = Double.parseDouble(call.require("amount"));
            if (amount < 10) {
                throw new ApiException(10012, "提现金额至少10元");
            }
            if (amount > available(store, me.id)) {
                throw new ApiException(10013, "可提现余额不足");
            }
            // The withdrawal is recorded at once with status 1 and lowers the available balance
            // immediately. Nothing here pays out to the account.
            Record record = record(store, me.id, TYPE_WITHDRAWAL, "提现", "spend", amount, null);
            record.status = 1;
            record.terminal = call.require("cashWithdrawalTerminal");
            record.account = call.require("cashWithdrawalAccount");
            record.holder = call.require("holder");
            record.orderNumber = "W" + record.id + record.createTime;
            store.notify(me.id, "accountNotice", "账户通知", "您申请提现" + money(amount) + "元，正在处理", null, null, record);
            return null;
        });
        server.route("withdrawal/queryAssetsDetailedRecord", call -> {
            User me = store.me(call);
            int page = Integer.parseInt(call.require("currentPage"));
            int size = Integer.parseInt(call.require("pageSize"));
            List<Object> rows = new ArrayList<>();
            List<Record> records = new ArrayList<>(store.records);
            Collections.reverse(records);
            for (Record record : records) {
                if (record.userId.equals(me.id)) {
                    rows.add(json(record));
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("content", rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size)));
            return data;
        });
        server.route("withdrawal/getAssetsDetailedRecordDetailed", call -> {
            User me = store.me(call);
            for (Record record : store.records) {
                if (record.id.equals(call.param("assetsDetailedId")) && record.userId.equals(me.id)) {
                    return json(record);
                }
            }
            throw new ApiException(10009, "记录不存在");
        });
        server.route("payment/generateAliPayPaymentOrderInfo", call -> {
            Task task = unpaid(store, call.param("outTradeNo"));
            if (!task.publisherId.equals(store.me(call).id)) {
                throw new ApiException(10009, "订单不存在或已支付");
            }
            // Type 1 marks the task paid offline at once and returns null. Other types get an
            // order string for Alipay, and the task stays unpaid until payment/aliPayNotify.
            if ("1".equals(call.param("type"))) {
                paid(store, task, "1");
                return null;
            }
            return "app_id=standin&biz_content={\"out_trade_no\":\"" + task.outTradeNo + "\",\"total_amount\":\""
                    + money(task.reward) + "\",\"subject\":\"" + call.param("subject") + "\"}";
        });
        // What Alipay calls on the backend once an order is paid.
        server.route("payment/aliPayNotify", call -> {
            Task task = unpaid(store, call.param("out_trade_no"));
            paid(store, task, "2");
            // Only Alipay payments leave a payment record (type 4), and available() does not
            // subtract it.
            record(store, task.publisherId, TYPE_PAYMENT, "任务支付", "spend", task.reward, task);
            return null;
        });
    }

    private static Task unpaid(Store store, String outTradeNo) throws ApiException {
        for (Task task : store.tasks) {
            if (task.outTradeNo.equals(outTradeNo) && task.unpaid) {
                return task;
            }
        }
        throw new ApiException(10009, "订单不存在或已支付");
    }

    /** Paid offline ("1") or by Alipay ("2"): the task goes to its executors. */
    private static void paid(Store store, Task task, String payType) throws ApiException {
        task.payType = payType;
        task.unpaid = false;
        Tasks.assigned(store, task);
    }

    /** A passed audit pays the executor: to the wallet, or offline when the task was paid offline. */
    static void credit(Store store, Task task, Executor executor) {
        if (executor.userId == null || executor.reward <= 0) {
            return;
        }
        // Offline-paid tasks credit type 15, which does not raise the available balance.
        boolean offline = "1".equals(task.payType);
        Record record = record(store, executor.userId, offline ? TYPE_OFFLINE : TYPE_REWARD,
                offline ? "线下奖励" : "任务奖励", "get", executor.reward, task);
        store.notify(executor.userId, "accountNotice", "账户通知", "任务奖励" + money(executor.reward) + "元已到账", null, null, record);
    }

    private static Record record(Store store, String userId, int typeId, String type, String business, double amount, Task task) {
        Record record = new Record();
        record.id = store.newId();
        record.userId = userId;
        record.typeId = typeId;
        record.type = type;
        record.business = business;
        record.amount = amount;
        if (task != null) {
            record.taskId = task.id;
            record.taskTitle = task.title;
        }
        store.records.add(record);
        return record;
    }

    private static double available(Store store, String userId) {
        return store.earned(userId, TYPE_REWARD) - store.earned(userId, TYPE_WITHDRAWAL);
    }

    private static String money(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }

    private static Map<String, Object> json(Record record) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("assetsDetailedId", record.id);
        json.put("typeId", record.typeId);
        json.put("type", record.type);
        json.put("business", record.business);
        json.put("amountStr", ("get".equals(record.business) ? "+" : "-") + money(record.amount));
        json.put("createTime", record.createTime);
        json.put("serialNumber", "S" + record.id);
        json.put("taskId", record.taskId);
        json.put("taskTitle", record.taskTitle);
        json.put("applyCashWithdrawalStatus", record.status);
        json.put("applyCashWithdrawalTime", record.createTime);
        json.put("cashWithdrawalTerminalStr", "AliPay".equals(record.terminal) ? "支付宝" : record.terminal);
        json.put("cashWithdrawalAccount", record.account);
        json.put("holder", record.holder);
        json.put("applyWithdrawalOrderNumber", record.orderNumber);
        return json;
    }
}
