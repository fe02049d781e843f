/*
 * Drives task lifecycles end to end in Robolectric. Helpers publish tasks through the app's
 * TaskLoader, open TaskDetailActivity as a chosen user, and press buttons, confirm dialogs and
 * read views through Backend's helpers. The signed-in user is one shared UserManager session, so
 * each test alternates logins: every screen opened and every request sent acts as whoever logged
 * in last. Each network step ends with settle() before its result is read or asserted. Detail
 * screens opened by a test are kept in a static list and destroyed after that test.
 */
package com.zenmemex.task;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.okgo.model.Response;
import com.previewlibrary.GPreviewActivity;
import com.zenmemex.base_module.http.JsonCallback;
import com.zenmemex.base_module.model.NetResultModel;
import com.zenmemex.base_module.utils.TimeUtil;
import com.zenmemex.task.control.UserManager;
import com.zenmemex.task.control.httploader.AccountLoader;
import com.zenmemex.task.control.httploader.TaskLoader;
import com.zenmemex.task.model.TaskAddParams;
import com.zenmemex.task.model.TaskOrderModel;
import com.zenmemex.task.model.UserModel;
import com.zenmemex.task.model.WalletModel;
import com.zenmemex.task.ui.task.TaskAuditActivity;
import com.zenmemex.task.ui.task.TaskDetailActivity;
import com.zenmemex.task.ui.task.TaskListActivity;
import com.zenmemex.task.ui.task.TaskProgressAddActivity;
import com.zenmemex.task.utils.PriceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static com.zenmemex.task.Backend.toast;
import static com.zenmemex.task.Backend.text;
import static com.zenmemex.task.Backend.click;
import static com.zenmemex.task.Backend.next;
import static com.zenmemex.task.Backend.settle;
import static com.zenmemex.task.Backend.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TaskJobsTest {

    /**
     * One hour in milliseconds. Publish times are offsets from the current clock: now + 48 * HOUR
     * gives a task still open, and now - HOUR gives one already past its end.
     */
    private static final long HOUR = 3600000L;
    /** Details opened by a test: closed after it, lest they reload on another test's events. */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void signedOut() throws Exception {
        Backend.signedOut();
    }

    @After
    public void closeDetails() {
        for (ActivityController<?> controller : opened) {
            controller.destroy();
        }
        // The list is static and outlives each test instance, so it must be emptied here or the
        // next test would destroy these controllers a second time.
        opened.clear();
    }

    private static String time(long millis) {
        // Formats to minute precision, which is the string form the start and end params are given
        // in.
        return TimeUtil.longToString(millis, "yyyy-MM-dd HH:mm");
    }

    /** Publishes through the app's loader as the signed-in user; answers the order (its id is the task's). */
    private static TaskOrderModel publish(String title, long end, double reward, UserModel... executors) throws Exception {
        TaskAddParams params = new TaskAddParams();
        params.setTitle(title);
        params.setContent(title + "的内容");
        // The start is two hours in the past, so whether a test's task is open or expired depends
        // only on the end passed in.
        params.setStartTime(time(System.currentTimeMillis() - 2 * HOUR));
        params.setEndTime(time(end));
        // Sets the reward on the caller's own model objects, so every executor in one call gets
        // the same reward.
        for (UserModel executor : executors) {
            executor.setReward(reward);
        }
        params.setSelect(Arrays.asList(executors));
        // Filled by the callback. It stays null if onSuccess never runs, and publish then returns
        // null.
        final AtomicReference<TaskOrderModel> order = new AtomicReference<>();
        TaskLoader.getInstance().addTaskInfoBatch(null, params).execute(new JsonCallback<NetResultModel<TaskOrderModel>>() {
            @Override
            public void onSuccess(Response<NetResultModel<TaskOrderModel>> response) {
                order.set(response.body().getData());
            }
        });
        // Settled before get() so that the callback has already stored the order.
        settle();
        return order.get();
    }

    private static Activity detail(UserModel as, String taskId) throws Exception {
        // Logs in before building the screen so that the screen and its requests act as this user.
        // Later calls act as whoever logs in after this.
        UserManager.getInstance().login(as);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskDetailActivity.class).putExtra("taskId", taskId);
        ActivityController<TaskDetailActivity> controller = Robolectric.buildActivity(TaskDetailActivity.class, intent).setup();
        // Recorded so that closeDetails destroys this screen after the test.
        opened.add(controller);
        settle();
        return controller.get();
    }

    /** The bottom bar (its id repeats in the timeline's rows, which come first). */
    private static int bar(Activity activity) {
        // Reads the visibility of the container holding vgp_des; callers compare it with VISIBLE
        // or GONE.
        return ((View) activity.findViewById(R.id.vgp_des).getParent()).getVisibility();
    }

    private static void confirm() throws Exception {
        // Presses the positive button of the most recent AlertDialog. The step just before the
        // call must have opened a dialog, or the press lands on an older one.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    private static void layout(View view) {
        // A RecyclerView adds its row views only after measure and layout. The fixed 480x800 size
        // lets getChildAt(i) return the rows from the top.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    @Test
    public void taskGoesThroughAcceptProgressSubmitFailAndPass() throws Exception {
        UserModel executor = Backend.signUp("13700000002", "执行人");
        UserModel publisher = Backend.signUp("13700000001", "发布人");
        // Reward 8 for the single executor; the final wallet check expects exactly this 8 as the
        // offline amount.
        TaskOrderModel order = publish("整理仓库", System.currentTimeMillis() + 48 * HOUR, 8, executor);
        String taskId = order.getId();
        // This is the same order call that WalletJobsTest.publish makes for a reward paid offline,
        // fed from the returned order's fields; the answer is ignored.
        AccountLoader.getInstance().generateAliPayPaymentOrderInfo(null, 1, order.getBody(), order.getSubject(),
                order.getOutTradeNo(), PriceUtil.format2Digits(order.getTotalAmount())).execute(new JsonCallback<NetResultModel<String>>() {
            @Override
            public void onSuccess(Response<NetResultModel<String>> response) {
            }
        });
        settle();

        Activity received = detail(executor, taskId);
        assertEquals("任务详情（接收）", text(received, R.id.tv_title_bar_center));
        assertEquals("待执行", text(received, R.id.tv_task_state));
        assertEquals("执行任务", text(received, R.id.btn_right));
        assertEquals(View.VISIBLE, received.findViewById(R.id.tv_downline_tip).getVisibility());
        // Accepting updates the state in the open screen; the screen is not reopened.
        click(received, R.id.btn_right);
        assertEquals("成功", toast());
        assertEquals("执行中", text(received, R.id.tv_task_state));

        assertEquals("汇报进度", text(received, R.id.btn_left));
        click(received, R.id.btn_left);
        Activity progress = next(received);
        assertTrue(progress instanceof TaskProgressAddActivity);
        // Commit with empty content is rejected before a picture is needed.
        click(progress, R.id.btn_commit);
        assertEquals("请输入内容！", toast());
        // The first cell of the picture grid starts the picker; that intent is captured so that a
        // result can be sent back to it.
        RecyclerView pictures = progress.findViewById(R.id.recycle_view);
        layout(pictures);
        pictures.getChildAt(0).performClick();
        Intent pick = shadowOf(progress).getNextStartedActivity();
        // A three-byte temp file is the picked image; only its path goes into the ImageItem.
        File picture = File.createTempFile("shelf", ".jpg");
        picture.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{1, 2, 3});
        }
        ImageItem item = new ImageItem();
        item.path = picture.getPath();
        ArrayList<ImageItem> items = new ArrayList<>(Collections.singletonList(item));
        // Answers the captured picker intent with request code 1004 and a one-item list under
        // "extra_result_items".
        shadowOf(progress).receiveResult(pick, 1004, new Intent().putExtra("extra_result_items", items));
        type(progress, R.id.et_content, "货架已清空");
        click(progress, R.id.btn_commit);
        // With both content and a picture, commit closes the progress screen.
        assertTrue(progress.isFinishing());
        RecyclerView timeline = received.findViewById(R.id.rv_progress);
        // The executor's open timeline now has two rows, and the new entry is expected at index 1.
        assertEquals(2, timeline.getAdapter().getItemCount());
        layout(timeline);
        View entry = timeline.getChildAt(1);
        assertEquals("货架已清空", ((TextView) entry.findViewById(R.id.tv_content)).getText().toString());
        ((ViewGroup) entry.findViewById(R.id.grid_image)).getChildAt(0).performClick();
        assertTrue(next(received) instanceof GPreviewActivity);

        // The right button now submits for review and needs a confirm. Afterwards the state moves
        // to review and the bottom bar is hidden.
        click(received, R.id.btn_right);
        confirm();
        assertEquals("成功", toast());
        assertEquals("待审核", text(received, R.id.tv_task_state));
        assertEquals(View.GONE, bar(received));

        Activity sent = detail(publisher, taskId);
        assertEquals("审核", text(sent, R.id.btn_left));
        click(sent, R.id.btn_left);
        Activity audit = next(sent);
        assertTrue(audit instanceof TaskAuditActivity);
        // Validation order: no type chosen gives the type prompt first; a fail type without an
        // opinion then gives the opinion prompt.
        click(audit, R.id.btn_commit);
        assertEquals("请选择类型！", toast());
        click(audit, R.id.vgp_fail);
        click(audit, R.id.btn_commit);
        assertEquals("请输入审核意见！", toast());
        type(audit, R.id.et_content, "还差一排");
        click(audit, R.id.btn_commit);
        assertEquals("成功", toast());
        assertTrue(audit.isFinishing());
        // The publisher's screen that is still open shows the failed state once the audit screen
        // finishes.
        assertEquals("未通过", text(sent, R.id.tv_task_state));
        assertEquals("补充说明", text(sent, R.id.btn_left));

        // Reopened as the executor so that the screen is built under the executor's login after
        // the failed audit.
        received = detail(executor, taskId);
        assertEquals("未通过", text(received, R.id.tv_task_state));
        // Resubmitting after a failed audit returns the task to review.
        click(received, R.id.btn_right);
        confirm();
        assertEquals("待审核", text(received, R.id.tv_task_state));

        sent = detail(publisher, taskId);
        click(sent, R.id.btn_left);
        audit = next(sent);
        // Unlike a fail, a pass is committed without typing an opinion.
        click(audit, R.id.vgp_finish);
        click(audit, R.id.btn_commit);
        assertEquals("成功", toast());
        assertEquals("已通过", text(sent, R.id.tv_task_state));
        assertEquals(View.GONE, bar(sent));
        assertEquals("已结束", text(sent, R.id.tv_count_down));
        // The wallet request must run as the executor, but the publisher was the last user logged
        // in.
        UserManager.getInstance().login(executor);
        final AtomicReference<WalletModel> wallet = new AtomicReference<>();
        AccountLoader.getInstance().getUserWallet(null).execute(new JsonCallback<NetResultModel<WalletModel>>() {
            @Override
            public void onSuccess(Response<NetResultModel<WalletModel>> response) {
                wallet.set(response.body().getData());
            }
        });
        settle();
        // The offline amount equals the reward of 8 set in publish; 0.001 is the tolerance for
        // comparing doubles.
        assertEquals(8, wallet.get().getOffline(), 0.001);
    }

    @Test
    public void publisherCallsTheExecutorAndCancelsTheTask() throws Exception {
        UserModel executor = Backend.signUp("13700000012", "小周");
        UserModel publisher = Backend.signUp("13700000011", "老吴");
        // Reward 0, so this test has no payment step.
        String taskId = publish("送文件", System.currentTimeMillis() + 48 * HOUR, 0, executor).getId();
        // The executor's screen is opened before the cancel and kept open, stale, for use below.
        Activity received = detail(executor, taskId);
        Activity sent = detail(publisher, taskId);
        assertEquals("小周", text(sent, R.id.tv_people_name));
        click(sent, R.id.iv_phone);
        // The phone icon starts a dial intent whose tel: URI holds the executor's mobile.
        Intent dial = shadowOf(sent).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700000012", dial.getDataString());
        assertEquals("取消任务", text(sent, R.id.btn_right));
        click(sent, R.id.btn_right);
        confirm();
        assertEquals("已撤销", text(sent, R.id.tv_task_state));
        assertEquals(View.GONE, bar(sent));
        assertEquals("已结束", text(sent, R.id.tv_count_down));
        // The last detail() logged in the publisher, so the executor logs in again before pressing
        // the stale screen's button; the request is refused with a state toast.
        UserManager.getInstance().login(executor);
        click(received, R.id.btn_right);
        assertEquals("当前状态不能执行此操作", toast());
        // A freshly opened screen shows the cancelled state.
        assertEquals("已撤销", text(detail(executor, taskId), R.id.tv_task_state));
    }

    @Test
    public void endTimeChangedAfterExpiryLetsTheExecutorStart() throws Exception {
        UserModel executor = Backend.signUp("13700000022", "小郑");
        UserModel publisher = Backend.signUp("13700000021", "老王");
        // The end is an hour in the past, so the task has already expired when it is published.
        String taskId = publish("盘点", System.currentTimeMillis() - HOUR, 0, executor).getId();
        Activity received = detail(executor, taskId);
        assertEquals("任务已过期，联系安排人更改时间或放弃任务。", text(received, R.id.tv_bottom_des));
        // While the task is expired, the executor gets no start button.
        assertEquals(View.GONE, received.findViewById(R.id.btn_right).getVisibility());

        Activity sent = detail(publisher, taskId);
        assertEquals("修改任务结束日期可沟通任务进度！", text(sent, R.id.tv_bottom_des));
        assertEquals("修改周期", text(sent, R.id.btn_left));
        // The first attempt confirms the picker's initial date, which is rejected with the
        // end-before-now toast.
        click(sent, R.id.btn_left);
        confirm();
        assertEquals("结束时间不能小于当前时间", toast());
        click(sent, R.id.btn_left);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        DatePicker date = (DatePicker) ((ViewGroup) shadowOf(picker).getView()).getChildAt(0);
        // The same month of the next year, day 1, is always later than now, so this date is
        // accepted.
        date.updateDate(date.getYear() + 1, date.getMonth(), 1);
        confirm();
        // Once the end is in the future, the count-down icon shows again and the change-period
        // button hides.
        assertEquals(View.VISIBLE, sent.findViewById(R.id.iv_count_down).getVisibility());
        assertEquals(View.GONE, sent.findViewById(R.id.btn_left).getVisibility());

        // Reopened as the executor; starting is now allowed.
        received = detail(executor, taskId);
        click(received, R.id.btn_right);
        assertEquals("执行中", text(received, R.id.tv_task_state));
    }

    @Test
    public void oneToManyShowsAllExecutorsAndEachOnesState() throws Exception {
        UserModel first = Backend.signUp("13700000042", "甲");
        UserModel second = Backend.signUp("13700000043", "乙");
        UserModel publisher = Backend.signUp("13700000041", "丙");
        // This invited user has only a mobile and no sign-up, yet counts as a third executor,
        // which gives the "（3）" in the title.
        UserModel invited = new UserModel();
        invited.setMobile("13700000049");
        String taskId = publish("布展", System.currentTimeMillis() + 48 * HOUR, 0, first, second, invited).getId();
        TaskDetailActivity sent = (TaskDetailActivity) detail(publisher, taskId);
        assertEquals("执行人（3）", text(sent, R.id.tv_people_title));
        assertEquals("成员开始执行后可进行任务进度互动。", text(sent, R.id.tv_bottom_des));
        // Opens the people list, which is found afterwards as a dialog fragment by its tag.
        click(sent, R.id.vgp_user_more);
        View people = sent.getSupportFragmentManager().findFragmentByTag("TaskPeopleListDialogFragment").getView();
        assertEquals("执行人（3）", ((TextView) people.findViewById(R.id.tv_title)).getText().toString());

        Activity received = detail(first, taskId);
        // Only the first executor accepts; that adds the middle button, which opens the per-member
        // state list.
        click(received, R.id.btn_right);
        assertEquals("任务状态", text(received, R.id.btn_mid));
        click(received, R.id.btn_mid);
        Activity query = next(received);
        RecyclerView states = query.findViewById(R.id.recycle_view);
        layout(states);
        // Rows follow the order of the publish call: the first executor is executing and the
        // second still waiting.
        assertEquals("执行中", ((TextView) states.getChildAt(0).findViewById(R.id.tv_state)).getText().toString());
        assertEquals("待执行", ((TextView) states.getChildAt(1).findViewById(R.id.tv_state)).getText().toString());
        // The third row, the invited user without an account, opens no screen.
        click(states.getChildAt(2));
        assertNull(next(query));
        click(received, R.id.btn_right);
        confirm();
        // After the first member submits, the bottom text says to wait for the others; the
        // expected string keeps its trailing space.
        assertEquals("您已提交审核，请等待其他成员提交审核。 ", text(received, R.id.tv_bottom_des));
    }

    @Test
    public void listsPageByTwentyAndFilterByIdentityAndState() throws Exception {
        UserModel publisher = Backend.signUp("13700000031", "老李");
        UserModel executor = Backend.signUp("13700000032", "小李");
        // The publisher is logged in, so the 21 tasks below are published by the publisher to the
        // executor.
        UserManager.getInstance().login(publisher);
        List<String> ids = new ArrayList<>();
        // 21 tasks, one more than the page size of 20, so that the next page is needed.
        for (int i = 1; i <= 21; i++) {
            ids.add(publish("任务" + i, System.currentTimeMillis() + 48 * HOUR, 0, executor).getId());
        }
        // These cancel and accept requests are not settled here; the settle() in the publish call
        // below comes after them.
        TaskLoader.getInstance().cancelTask(null, ids.get(0)).execute(new JsonCallback<NetResultModel<Object>>() {
            @Override
            public void onSuccess(Response<NetResultModel<Object>> response) {
            }
        });
        UserManager.getInstance().login(executor);
        TaskLoader.getInstance().acceptTask(null, ids.get(1)).execute(new JsonCallback<NetResultModel<Object>>() {
            @Override
            public void onSuccess(Response<NetResultModel<Object>> response) {
            }
        });
        // Published as the executor, to the publisher, with a reward of 5 and no payment; this is
        // the only task the executor published.
        publish("回访", System.currentTimeMillis() + 48 * HOUR, 5, publisher);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        RecyclerView home = main.findViewById(R.id.recycle_view);
        // The home list shows the first page of 20.
        assertEquals(20, home.getAdapter().getItemCount());
        layout(home);
        // The first row is expected to be the unpaid task published last, labelled with its
        // executor. The second row is a received task, labelled with its publisher.
        assertEquals("待支付", ((TextView) home.getChildAt(0).findViewById(R.id.tv_state)).getText().toString());
        assertEquals("执行人: ", ((TextView) home.getChildAt(0).findViewById(R.id.tv_people_style)).getText().toString());
        assertEquals("安排人: ", ((TextView) home.getChildAt(1).findViewById(R.id.tv_people_style)).getText().toString());

        TaskListActivity lists = Robolectric.buildActivity(TaskListActivity.class).setup().get();
        settle();
        // First pages: tab 0 holds 20 of 22 (21 received plus 1 published), tab 1 holds the single
        // published task, and tab 2 holds 20 of 21 received.
        assertEquals(20, rows(lists, 0).getAdapter().getItemCount());
        assertEquals(1, rows(lists, 1).getAdapter().getItemCount());
        // Laid out first so that the scroll has rows to move past; scrolling to the end loads the
        // second page of tabs 0 and 2.
        for (int identity : new int[]{0, 2}) {
            layout(rows(lists, identity));
            rows(lists, identity).scrollBy(0, 100000);
            settle();
        }
        assertEquals(22, rows(lists, 0).getAdapter().getItemCount());
        assertEquals(21, rows(lists, 2).getAdapter().getItemCount());

        // Each row gives the popup child to click, then the expected counts for tabs 0, 1 and 2.
        // For example {8, 1, 1, 0} leaves one row in tabs 0 and 1 and none in tab 2, matching the
        // single published task. The last row, {0, 20, 1, 20}, is back to first pages.
        int[][] expected = {{2, 1, 0, 1}, {7, 1, 0, 1}, {8, 1, 1, 0}, {0, 20, 1, 20}};
        for (int[] filter : expected) {
            click(lists, R.id.vgp_select);
            ViewGroup popup = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            popup.getChildAt(filter[0]).performClick();
            settle();
            for (int identity = 0; identity < 3; identity++) {
                assertEquals(filter[identity + 1], rows(lists, identity).getAdapter().getItemCount());
            }
        }
        // After popup child 0, the label reads "筛选" again.
        assertEquals("筛选", text(lists, R.id.tv_type));
        layout(rows(lists, 2));
        rows(lists, 2).scrollBy(0, 100000);
        settle();
        // Paging still works once the filter is cleared: tab 2 again reaches 21.
        assertEquals(21, rows(lists, 2).getAdapter().getItemCount());

        // A filter chosen while the server still holds a next page: only the new filter's rows.
        layout(rows(lists, 0));
        // Holds the server object's monitor while the scroll asks for tab 0's next page and child
        // 2's filter is chosen. The assert then expects only that filter's single row, with no
        // late page rows added.
        synchronized (Backend.server()) {
            rows(lists, 0).scrollBy(0, 100000);
            lists.findViewById(R.id.vgp_select).performClick();
            // Runs the pending main-looper work so that the popup exists before it is read.
            shadowOf(Looper.getMainLooper()).idle();
            ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView())
                    .getChildAt(2).performClick();
        }
        settle();
        assertEquals(1, rows(lists, 0).getAdapter().getItemCount());
    }

    /** The list of the tab with this publishIdentity. */
    private static RecyclerView rows(TaskListActivity activity, int identity) {
        // Each tab fragment carries its publishIdentity in its arguments; the first fragment that
        // matches wins.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments().getInt("publishIdentity") == identity) {
                return fragment.getView().findViewById(R.id.recycle_view);
            }
        }
        throw new AssertionError("no tab " + identity);
    }
}
