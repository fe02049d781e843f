/*
 * Exercises the wallet: rewards reaching it, setting a pay password with an SMS code, withdrawals
 * with their field, password and balance checks, and record rows. Setup goes straight through the
 * loaders with call(), which runs one request, settles and demands code 10000. publish, audit and
 * auditedTask chain such calls under alternating logins and leave the executor signed in for the
 * screens opened next. Screens are opened with open() and driven with Backend's helpers.
 */
package com.zenmemex.task;

import android.app.Activity;
import android.content.Intent;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lzj.pass.dialog.PayPassDialog;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.zenmemex.base_module.http.JsonCallback;
import com.zenmemex.base_module.model.BaseModel;
import com.zenmemex.base_module.model.NetResultModel;
import com.zenmemex.task.adapter.OrderListAdapter;
import com.zenmemex.task.control.UserManager;
import com.zenmemex.task.control.httploader.AccountLoader;
import com.zenmemex.task.control.httploader.TaskLoader;
import com.zenmemex.task.model.OrderModel;
import com.zenmemex.task.model.TaskAddParams;
import com.zenmemex.task.model.UserModel;
import com.zenmemex.task.ui.my.OrderDetailActivity;
import com.zenmemex.task.ui.my.OrderListActivity;
import com.zenmemex.task.ui.my.ResetPayPasswordActivity;
import com.zenmemex.task.ui.my.WithdrawalActivity;
import com.zenmemex.task.ui.my.WithdrawalSuccessActivity;
import com.zenmemex.task.ui.people.MyWalletActivity;
import com.zenmemex.task.ui.task.TaskDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import static com.zenmemex.task.Backend.toast;
import static com.zenmemex.task.Backend.text;
import static com.zenmemex.task.Backend.click;
import static com.zenmemex.task.Backend.next;
import static com.zenmemex.task.Backend.settle;
import static com.zenmemex.task.Backend.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    @Before
    public void signedOut() throws Exception {
        Backend.signedOut();
    }

    /** Runs a loader's request; answers the envelope's data, failing on any other code. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static Object call(Request request) throws Exception {
        // Read only after settle(). If the callback never ran, the get() calls below throw on
        // null.
        final AtomicReference<NetResultModel<Object>> result = new AtomicReference<>();
        request.execute(new JsonCallback<NetResultModel<Object>>() {
            @Override
            public void onSuccess(Response<NetResultModel<Object>> response) {
                result.set(response.body());
            }
        });
        settle();
        // Fails with the server's message as the assertion text unless the code is 10000.
        assertEquals(result.get().getMsg(), 10000, result.get().getCode());
        // The callback's data type is Object, so callers cast it; publish reads the order as a
        // Map.
        return result.get().getData();
    }

    /** Publishes a task to the executor as the publisher; a reward is paid offline unless told not to. */
    static String publish(UserModel publisher, UserModel executor, double reward, boolean offline) throws Exception {
        UserManager.getInstance().login(publisher);
        TaskAddParams params = TaskAddParams.getTaskParams();
        params.setTitle("整理仓库");
        params.setContent("周五前整理完");
        // Fixed dates far in the future keep these tasks from expiring.
        params.setStartTime("2030-01-01 08:00");
        params.setEndTime("2030-01-02 08:00");
        // A fresh model holding only the id and reward, so the caller's executor object is left
        // unchanged.
        UserModel person = new UserModel();
        person.setId(executor.getId());
        person.setReward(reward);
        params.setSelect(Collections.singletonList(person));
        Map<?, ?> order = (Map<?, ?>) call(TaskLoader.getInstance().addTaskInfoBatch(null, params));
        // The offline payment order is made only for a positive reward with offline set; otherwise
        // the caller pays another way, as payByAlipay does.
        if (reward > 0 && offline) {
            // totalAmount goes through String.valueOf because the map value is not cast to String
            // like the other fields.
            call(AccountLoader.getInstance().generateAliPayPaymentOrderInfo(null, 1, (String) order.get("body"),
                    (String) order.get("subject"), (String) order.get("outTradeNo"), String.valueOf(order.get("totalAmount"))));
        }
        return (String) order.get("id");
    }

    /** A task with a reward, paid offline, accepted, submitted and passed; signed in as the executor. */
    static String auditedTask(UserModel publisher, UserModel executor, double reward) throws Exception {
        String taskId = publish(publisher, executor, reward, true);
        audit(publisher, executor, taskId);
        return taskId;
    }

    /** The executor accepts and submits, the publisher passes; signed in as the executor. */
    static void audit(UserModel publisher, UserModel executor, String taskId) throws Exception {
        // Each call runs under the right login: the executor accepts and submits, then the
        // publisher audits. The executor is logged in again at the end.
        UserManager.getInstance().login(executor);
        call(TaskLoader.getInstance().acceptTask(null, taskId));
        call(TaskLoader.getInstance().commitToBeAuditTask(null, taskId));
        UserManager.getInstance().login(publisher);
        call(TaskLoader.getInstance().auditTask(null, taskId, 4, ""));
        UserManager.getInstance().login(executor);
    }

    static <T extends Activity> T open(Class<T> type) throws Exception {
        // Settled after setup so that the screen's first requests have been answered before the
        // test reads it.
        T activity = Robolectric.buildActivity(type).setup().get();
        settle();
        return activity;
    }

    /** Types digits on the keypad of the pay password dialog. */
    private static void payPassword(String digits) throws Exception {
        // The latest dialog must be the PayPassDialog, or the cast throws.
        ViewGroup keypad = ((PayPassDialog) ShadowDialog.getLatestDialog()).getPayViewPass();
        for (char digit : digits.toCharArray()) {
            // A digit with no matching key is skipped without failing, because press's result is
            // not checked.
            press(keypad, String.valueOf(digit));
        }
        settle();
    }

    /**
     * Depth-first search through the children: the first Button whose text equals key is clicked,
     * and true stops the search.
     */
    private static boolean press(ViewGroup group, String key) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Button && key.contentEquals(((Button) child).getText())) {
                return child.performClick();
            }
            if (child instanceof ViewGroup && press((ViewGroup) child, key)) {
                return true;
            }
        }
        return false;
    }

    static RecyclerView laidOut(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recycle_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    @Test
    public void aRewardEarnedThroughAnAuditedTaskShowsInTheWallet() throws Exception {
        UserModel executor = Backend.signUp("13300000001", "钱一");
        // A reward of 20 paid offline shows as 20 offline and 20 earned, while the balance and the
        // withdrawn amount stay 0.
        auditedTask(Backend.signUp("13300000002", "钱二"), executor, 20);
        AppCompatActivity wallet = open(MyWalletActivity.class);
        assertEquals("20.00", text(wallet, R.id.tv_num_offline));
        assertEquals("20.00", text(wallet, R.id.tv_num_get));
        assertEquals("0.00", text(wallet, R.id.tv_num));
        assertEquals("0.00", text(wallet, R.id.tv_num_withdraw));
        click(wallet, R.id.iv_dialog_tip);
        DialogFragment tip = (DialogFragment) wallet.getSupportFragmentManager().findFragmentByTag("TipDialogFragment");
        assertEquals("钱包说明", ((TextView) tip.getView().findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void aPayPasswordIsSetWithAnSmsCodeBeforeTheFirstWithdrawal() throws Exception {
        // A new user has no pay password, so the withdraw button shows a prompt and opens the
        // reset screen.
        Backend.signUp("13300000003", "钱三");
        Activity wallet = open(MyWalletActivity.class);
        click(wallet, R.id.btn_withdrawal);
        assertEquals("请先设置密码", toast());
        Activity reset = next(wallet);
        assertTrue(reset instanceof ResetPayPasswordActivity);
        // The phone number is shown with its middle four digits masked.
        assertEquals("133****0003", text(reset, R.id.tv_phone));
        click(reset, R.id.tv_get_code);
        // Get-code is pressed first so that a code exists for lastCode to return.
        type(reset, R.id.et_code, Backend.lastCode("13300000003"));
        type(reset, R.id.et_password, "123456");
        // Passwords that differ are rejected with the app's own string.
        type(reset, R.id.et_password_again, "123455");
        click(reset, R.id.btn_commit);
        assertEquals(reset.getString(R.string.tip_password_no_same), toast());
        type(reset, R.id.et_password_again, "123456");
        click(reset, R.id.btn_commit);
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("设置成功", shadowMessage(done));
        // OK on the success dialog closes the reset screen.
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(reset.isFinishing());
        // With a password set, the same button now opens the withdrawal screen.
        click(wallet, R.id.btn_withdrawal);
        assertTrue(next(wallet) instanceof WithdrawalActivity);
        click(wallet, R.id.tv_password);
        assertEquals("重置", text(next(wallet), R.id.btn_commit));
    }

    private static String shadowMessage(AlertDialog dialog) {
        return org.robolectric.Shadows.shadowOf(dialog).getMessage().toString();
    }

    /** The publisher pays an unpaid task by Alipay in its detail screen. */
    private static void payByAlipay(UserModel publisher, String taskId) throws Exception {
        UserManager.getInstance().login(publisher);
        // Opened with needPayDialog true; the pay selection fragment is then looked up by its tag.
        TaskDetailActivity detail = Robolectric.buildActivity(TaskDetailActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), TaskDetailActivity.class)
                .putExtra("taskId", taskId).putExtra("needPayDialog", true)).setup().get();
        settle();
        DialogFragment pay = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("PaySelectDialogFragment");
        pay.getView().findViewById(R.id.vgp_ali).performClick();
        // Waits up to about two seconds, 200 rounds of 10 ms each followed by settle(), for the
        // success toast; the screen must be finishing afterwards.
        for (int i = 0; i < 200 && !"支付成功".equals(toast()); i++) {
            Thread.sleep(10);
            settle();
        }
        assertTrue(detail.isFinishing());
    }

    @Test
    @Config(shadows = PaidAlipay.class, instrumentedPackages = "com.alipay.sdk.app")
    public void aWithdrawalChecksItsFieldsThePayPasswordAndTheBalance() throws Exception {
        UserModel executor = Backend.signUp("13300000004", "钱四");
        UserModel publisher = Backend.signUp("13300000005", "钱五");
        // Offline is false, so no offline order is made; the task is paid through Alipay under the
        // PaidAlipay shadow set in Config.
        String taskId = publish(publisher, executor, 30, false);
        payByAlipay(publisher, taskId);
        audit(publisher, executor, taskId);
        // The password is set through the loaders: setPayPasswordBefore runs first, then its
        // latest code is used with the new password.
        call(AccountLoader.getInstance().setPayPasswordBefore(null));
        call(AccountLoader.getInstance().setPayPassword(null, Backend.lastCode("13300000004"), "654321"));
        Activity withdrawal = open(WithdrawalActivity.class);
        // The passed task's 30 is available to withdraw.
        assertEquals("30.00", text(withdrawal, R.id.tv_num_enable));
        click(withdrawal, R.id.btn_commit);
        assertEquals("请输入提现金额！", toast());
        // Checks run in this order: empty amount, below 10 (9.99), empty account, empty name, then
        // name format. 31 passes the local checks even though it is above 30.
        type(withdrawal, R.id.et_num, "9.99");
        click(withdrawal, R.id.btn_commit);
        assertEquals("提现金额至少10元", toast());
        type(withdrawal, R.id.et_num, "31");
        click(withdrawal, R.id.btn_commit);
        assertEquals("请输入支付宝账号！", toast());
        type(withdrawal, R.id.et_ali_no, "qian@example.com");
        click(withdrawal, R.id.btn_commit);
        assertEquals("请输入真实姓名！", toast());
        type(withdrawal, R.id.et_name, "Qian");
        click(withdrawal, R.id.btn_commit);
        assertEquals("请输入正确真实姓名！", toast());
        type(withdrawal, R.id.et_name, "钱四");
        click(withdrawal, R.id.btn_commit);
        payPassword("111111");
        // A wrong password shows a dialog; pressing commit again opens the keypad anew.
        assertEquals("密码错误，请重新输入", shadowMessage(ShadowAlertDialog.getLatestAlertDialog()));
        click(withdrawal, R.id.btn_commit);
        payPassword("654321");
        // With the right password, 31 against 30 available is refused only at this point.
        assertEquals("可提现余额不足", toast());
        // 10 succeeds, leaving 30 − 10 = 20 as the balance and 10 as withdrawn.
        type(withdrawal, R.id.et_num, "10");
        click(withdrawal, R.id.btn_commit);
        payPassword("654321");
        assertTrue(next(withdrawal) instanceof WithdrawalSuccessActivity);
        Activity wallet = open(MyWalletActivity.class);
        assertEquals("20.00", text(wallet, R.id.tv_num));
        assertEquals("10.00", text(wallet, R.id.tv_num_withdraw));
        wallet.findViewById(R.id.tv_title_bar_right).performClick();
        Activity records = next(wallet);
        View row = laidOut(records).getChildAt(0);
        // The new withdrawal is the first record row and is still processing.
        assertEquals("处理中", ((TextView) row.findViewById(R.id.tv_state)).getText().toString());
        row.performClick();
        Activity detail = next(records);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.vgp_withdraw).getVisibility());
        // The record detail shows the withdrawal section with the account typed earlier.
        assertEquals("qian@example.com", text(detail, R.id.tv_withdraw_way_no));
    }

    @Test
    public void theRecordsListTheRewardAndItsDetailOpensTheTask() throws Exception {
        UserModel executor = Backend.signUp("13300000006", "钱六");
        // A reward of 25 paid offline; the first record row is expected to show "+25.00".
        auditedTask(Backend.signUp("13300000007", "钱七"), executor, 25);
        Activity wallet = open(MyWalletActivity.class);
        wallet.findViewById(R.id.tv_title_bar_right).performClick();
        Activity records = next(wallet);
        View row = laidOut(records).getChildAt(0);
        assertEquals("线下奖励", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("+25.00", ((TextView) row.findViewById(R.id.tv_num)).getText().toString());
        row.performClick();
        Activity detail = next(records);
        assertTrue(detail instanceof OrderDetailActivity);
        assertEquals("线下", text(detail, R.id.tv_task_money_way));
        assertEquals("整理仓库", text(detail, R.id.tv_task_title));
        // The order detail links back to the task's detail screen.
        click(detail, R.id.vgp_task_detail);
        assertTrue(next(detail) instanceof TaskDetailActivity);
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void aRecordRowShowsEachWithdrawalState() throws Exception {
        // Expected text per status index: status 0 shows empty text, and statuses 1 to 3 show
        // their own labels.
        String[] states = {"", "处理中", "提现成功", "被驳回"};
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < states.length; i++) {
            // For i = 2 this appends {"business":"spend","applyCashWithdrawalStatus":2}.
            json.append(i == 0 ? "" : ",").append("{\"business\":\"spend\",\"applyCashWithdrawalStatus\":").append(i).append('}');
        }
        // Parsed with the app's own Gson so that the fields map as they do for real answers.
        List<OrderModel> rows = BaseModel.getGson().fromJson(json + "]", new TypeToken<List<OrderModel>>() {}.getType());
        Activity activity = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        // A separate adapter lets each row be created and bound directly, without laying out a
        // list.
        OrderListAdapter adapter = new OrderListAdapter(activity);
        adapter.setData(rows);
        RecyclerView.Adapter raw = adapter;
        for (int i = 0; i < states.length; i++) {
            // Each row gets a plain FrameLayout as parent and view type 0, then is bound at its
            // index.
            RecyclerView.ViewHolder holder = raw.onCreateViewHolder(new FrameLayout(activity), 0);
            raw.onBindViewHolder(holder, i);
            assertEquals(states[i], ((TextView) holder.itemView.findViewById(R.id.tv_state)).getText().toString());
        }
    }
}
