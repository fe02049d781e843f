/*
 * Exercises publishing a task end to end under Robolectric: the form's checks, picture picking,
 * choosing members and rewards, confirmation and payment choice, then what members see, read back
 * through the app's TaskLoader and AccountLoader. team() builds a publisher with a filled-in
 * profile plus members. form(), chooseAll() and draft() walk the screens in the order the app
 * opens them. tasksOf() logs in as a given account to list its tasks. Selection and reward pass
 * between screens through the shared TaskAddParams.getTaskParams(), which several tests read
 * directly. Because tasksOf() changes the signed-in user, checks that use it come after the screen
 * steps.
 */
package com.zenmemex.task;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.zenmemex.base_module.http.JsonCallback;
import com.zenmemex.base_module.model.NetResultModel;
import com.zenmemex.base_module.utils.TimeUtil;
import com.zenmemex.task.control.UserManager;
import com.zenmemex.task.dialog.BondSelectDialogFragment;
import com.zenmemex.task.dialog.BondSureDialogFragment;
import com.zenmemex.task.control.httploader.AccountLoader;
import com.zenmemex.task.control.httploader.TaskLoader;
import com.zenmemex.task.model.TaskAddParams;
import com.zenmemex.task.model.TaskDetailModel;
import com.zenmemex.task.model.TaskListModel;
import com.zenmemex.task.model.TaskOrderModel;
import com.zenmemex.task.model.UserModel;
import com.zenmemex.task.model.UserParam;
import com.zenmemex.task.ui.people.MyMessageActivity;
import com.zenmemex.task.ui.people.PeopleMainActivity;
import com.zenmemex.task.ui.republic.RepublicSuccessActivity;
import com.zenmemex.task.ui.republic.SetMoneyActivity;
import com.zenmemex.task.ui.republic.SetPeopleMoneyActivity;
import com.zenmemex.task.ui.republic.SetTaskActivity;
import com.zenmemex.task.ui.task.TaskDesActivity;
import com.zenmemex.task.ui.task.TaskDetailActivity;
import com.zenmemex.task.ui.task.TaskExampleActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;


import static com.zenmemex.task.Backend.toast;
import static com.zenmemex.task.Backend.text;
import static com.zenmemex.task.Backend.click;
import static com.zenmemex.task.Backend.next;
import static com.zenmemex.task.Backend.settle;
import static com.zenmemex.task.Backend.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PublishJobsTest {

    @Before
    public void signedOut() throws Exception {
        Backend.signedOut();
    }

    /** Keeps the answer; the anonymous subclass names its type, which JsonCallback reads. */
    private abstract static class Got<T extends NetResultModel<?>> extends JsonCallback<T> {
        /**
         * Stays null when onSuccess is not called, for example on a failed request. call() then
         * returns null and the caller's getData() throws. Unlike PeopleJobsTest, no result code is
         * checked.
         */
        T body;

        @Override
        public void onSuccess(Response<T> response) {
            body = response.body();
        }
    }

    private static <T extends NetResultModel<?>> T call(Request<T, ?> request, Got<T> got) throws Exception {
        // Each call gets its own Got, since the answer is kept in that instance.
        request.execute(got);
        settle();
        return got.body;
    }

    /** Registers the members, then the publisher with a full profile who adds them as members. */
    private static List<UserModel> team(String... mobiles) throws Exception {
        List<UserModel> members = new ArrayList<>();
        // mobiles[0] is the publisher, so members start at index 1 and are named 成员1, 成员2 and so
        // on. A single number gives a team with no members.
        for (int i = 1; i < mobiles.length; i++) {
            members.add(Backend.signUp(mobiles[i], "成员" + i));
        }
        UserParam param = new UserParam();
        // The publisher signs up after the members, so the publisher is the signed-in account that
        // adds them.
        param.setId(Backend.signUp(mobiles[0], "安排人").getId());
        param.setIntroduction("负责安排任务");
        // The introduction fills in the profile. Storing the server's answer in UserManager lets
        // the screens see it, so the profile prompt shown in theProfilePrompt... test does not
        // appear.
        UserManager.getInstance().updateUserInfo(call(AccountLoader.getInstance().updateUserInfo(null, param),
                new Got<NetResultModel<UserModel>>() {}).getData());
        for (UserModel member : members) {
            call(AccountLoader.getInstance().addMember(null, member.getId()), new Got<NetResultModel<Object>>() {});
        }
        return members;
    }

    private static List<TaskListModel> tasksOf(String mobile) throws Exception {
        // Logs in with the fixed test password and replaces the signed-in user, so later requests
        // and screens act as this account. Only the first page of up to 20 tasks is read.
        UserManager.getInstance().login(call(AccountLoader.getInstance().login(null, mobile, "123456"),
                new Got<NetResultModel<UserModel>>() {}).getData());
        return call(TaskLoader.getInstance().getTaskList(null, 1, 20), new Got<NetResultModel<List<TaskListModel>>>() {}).getData();
    }

    /** Clicks a view of a row or a dialog, as Backend.click does for an activity's views. */
    private static RecyclerView rows(Activity activity, int id) {
        // Looks the list up from the window's decor view and lays it out. The caller then reaches
        // rows through getChildAt, which needs a prior layout.
        return rows(activity.getWindow().getDecorView(), id);
    }

    private static RecyclerView rows(View parent, int id) {
        RecyclerView list = parent.findViewById(id);
        // 1600 high so every row of these short lists is bound as a child; rows beyond the height
        // would not exist.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list;
    }

    /** A picture slot's image: the add slot's selector, or the picked picture (first its placeholder). */
    private static Drawable image(View slot) {
        return ((ImageView) slot.findViewById(R.id.iv_img)).getDrawable();
    }

    private static View dialog(FragmentActivity activity, String tag) throws Exception {
        // Showing a DialogFragment commits its transaction asynchronously. Without settling first,
        // findFragmentByTag returns null and getView() throws.
        settle();
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    /** Delivers the picker's answer: small JPEGs written to the cache directory. */
    private static void pick(Activity form, String... names) throws Exception {
        ArrayList<ImageItem> picked = new ArrayList<>();
        for (String name : names) {
            ImageItem item = new ImageItem();
            item.path = new File(form.getCacheDir(), name).getPath();
            try (FileOutputStream out = new FileOutputStream(item.path)) {
                // A 40×30 bitmap, compressed at quality 80, gives a real, small file for the form
                // to compress and upload.
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            picked.add(item);
        }
        // receiveResult answers the ImageGridActivity intent the form last started, with result
        // code 1004. A click on the add slot must come first so that intent exists.
        shadowOf(form).receiveResult(new Intent(form, ImageGridActivity.class), 1004,
                new Intent().putExtra("extra_result_items", picked));
    }

    private static void form(Activity form, String title) {
        // Times are typed straight into the time views, bypassing their pickers. The end lies in
        // the future so the end-time check passes.
        type(form, R.id.et_title, title);
        type(form, R.id.et_content, "整理本月的报表");
        type(form, R.id.tv_start_time, "2030-01-01 08:00");
        type(form, R.id.tv_end_time, "2030-01-05 18:00");
    }

    /** From the form, chooses every member; the reward screen. */
    private static SetPeopleMoneyActivity chooseAll(Activity form) throws Exception {
        // The people row opens the reward screen, which opens the selection screen in turn, hence
        // two next() calls. Confirming the selection returns to the reward screen.
        click(form, R.id.vgp_people);
        SetPeopleMoneyActivity money = (SetPeopleMoneyActivity) next(form);
        Activity select = next(money);
        RecyclerView people = rows(select, R.id.recycle_view);
        for (int i = 0; i < people.getChildCount(); i++) {
            click(people.getChildAt(i).findViewById(R.id.item));
        }
        click(select, R.id.btn_sure);
        return money;
    }

    /** A task to every member at the given preset reward, up to the confirm screen. */
    private static Activity draft(String title, int preset) throws Exception {
        Activity form = Robolectric.buildActivity(SetTaskActivity.class).setup().get();
        form(form, title);
        SetPeopleMoneyActivity money = chooseAll(form);
        // preset is the index of a ready-made reward in rv_set_money; index 0 gives 0.00 and index
        // 3 opens a custom amount dialog, as other tests show.
        click(rows(money, R.id.rv_set_money).getChildAt(preset).findViewById(R.id.item));
        click(money, R.id.btn_finish);
        click(form, R.id.btn_commit);
        return next(form);
    }

    @Test
    public void aTaskWithTwoPicturesGoesToTwoMembersAndIsPaidOffline() throws Exception {
        // Three numbers give the publisher and two members.
        List<UserModel> members = team("13600000001", "13600000002", "13600000003");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        click(main, R.id.vgp_republic);
        Activity intro = next(main);
        click(intro, R.id.btn_sure);
        SetTaskActivity form = (SetTaskActivity) next(intro);
        form(form, "月度报表");
        // With no pictures yet, slot 0 is the add slot; clicking it starts the picker that pick()
        // answers.
        click(rows(form, R.id.recycle_view).getChildAt(0));
        pick(form, "a.jpg", "b.jpg");

        SetPeopleMoneyActivity money = chooseAll(form);
        for (int i = 0; i < 2; i++) {
            click(rows(money, R.id.recycle_view).getChildAt(i).findViewById(R.id.tv_set));
            View edit = dialog(money, "MoneyEditDialogFragment");
            ((EditText) edit.findViewById(R.id.tv_content)).setText(i == 0 ? "30" : "20.5");
            click(edit.findViewById(R.id.tv_sure));
        }
        assertEquals("50.50元", text(money, R.id.tv_all_money));
        click(money, R.id.btn_finish);
        assertEquals("已选2人，共50.50元", text(form, R.id.tv_people_money));

        click(form, R.id.btn_commit);
        Activity sure = next(form);
        synchronized (Backend.server()) {
            // The server waits, so the upload that follows the compression is still under way.
            sure.findViewById(R.id.btn_sure).performClick();
            // Runs the main looper once while the server is held, so the progress dialog can be
            // checked before the publish completes. Leaving the block releases the server, and
            // settle() then lets the upload and the publish finish.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        }
        settle();
        assertTrue(form.isFinishing());
        TaskDetailActivity detail = (TaskDetailActivity) next(sure);
        // The offline option finishes the payment without a payment service, leading to the
        // success screen with the offline text.
        click(dialog(detail, "PaySelectDialogFragment").findViewById(R.id.vgp_down_line));
        Activity success = next(detail);
        assertEquals("若成员完成任务，奖励随当月绩效一并发放执行人", text(success, R.id.tv_des));

        for (int i = 0; i < 2; i++) {
            List<TaskListModel> tasks = tasksOf(members.get(i).getMobile());
            assertEquals(1, tasks.size());
            assertEquals("月度报表", tasks.get(0).getTitle());
            // Each member sees only their own reward, formatted to two decimals, while the detail
            // lists both members.
            assertEquals(i == 0 ? "30.00" : "20.50", tasks.get(0).getReward());
            assertEquals(1, tasks.get(0).getScheduleTypeId());
            TaskDetailModel model = call(TaskLoader.getInstance().getTaskDetail(null, tasks.get(0).getId()),
                    new Got<NetResultModel<TaskDetailModel>>() {}).getData();
            assertEquals("1", model.getTaskInfo().getPayType());
            assertEquals(2, model.getUserInfo().size());
            // The typed end time comes back as the same instant in milliseconds, and both uploaded
            // pictures come back as a comma-separated path list.
            assertEquals(TimeUtil.stringToLong("2030-01-05 18:00", "yyyy-MM-dd HH:mm"), model.getTaskInfo().getEndTime());
            assertEquals(2, model.getTaskInfo().getPicPath().split(",").length);
        }
    }

    @Test
    public void aTaskWithNoRewardGoesStraightToTheSuccessScreen() throws Exception {
        List<UserModel> members = team("13600000011", "13600000012");
        Activity sure = draft("无赏金任务", 0);
        // Preset 0 for the single member gives a total of 0.00.
        assertEquals("已选1人，共0.00元", text(sure, R.id.tv_people_reward));
        // With nothing to pay, confirming skips the task detail and its payment dialog.
        click(sure, R.id.btn_sure);
        Activity success = next(sure);
        assertTrue(success instanceof RepublicSuccessActivity);
        assertEquals("若未按时完成任务，奖励将退还至您的钱包", text(success, R.id.tv_des));
        assertEquals(1, tasksOf(members.get(0).getMobile()).get(0).getScheduleTypeId());
    }

    @Test
    public void payingByAlipayEndsInTheFailureMessageAndLeavesTheTaskUnpaid() throws Exception {
        team("13600000021", "13600000022");
        Activity sure = draft("支付宝任务", 2);
        click(sure, R.id.btn_sure);
        TaskDetailActivity detail = (TaskDetailActivity) next(sure);
        // Alipay's failure arrives as a toast after work that one settle() does not finish. The
        // loop below polls up to 200 times, 10 ms apart, about two seconds in all.
        click(dialog(detail, "PaySelectDialogFragment").findViewById(R.id.vgp_ali));
        for (int i = 0; i < 200 && toast() == null; i++) {
            Thread.sleep(10);
            settle();
        }
        assertEquals("支付失败：", toast());
        assertFalse(detail.isFinishing());
        // 13600000021 is the publisher, whose copy of the unpaid task carries schedule type 8,
        // against 1 in the paid and free cases above.
        assertEquals(8, tasksOf("13600000021").get(0).getScheduleTypeId());
    }

    @Test
    public void eachCheckOfTheFormShowsItsMessage() throws Exception {
        SetTaskActivity form = Robolectric.buildActivity(SetTaskActivity.class).setup().get();
        int[] tips = {R.string.tip_task_title, R.string.tip_task_content, R.string.tip_task_start_time, R.string.tip_task_end_time};
        int[] fields = {R.id.et_title, R.id.et_content, R.id.tv_start_time, R.id.tv_end_time};
        // Each pass commits, expects the tip for the first empty field, then fills that field.
        // Title and content get text; both times get the same value.
        for (int i = 0; i < tips.length; i++) {
            click(form, R.id.btn_commit);
            assertEquals(form.getString(tips[i]), toast());
            type(form, fields[i], i < 2 ? "任务" : "2030-01-01 08:00");
        }
        // Equal start and end times fail the order check.
        click(form, R.id.btn_commit);
        assertEquals(form.getString(R.string.tip_task_time_order), toast());
        // Ordered times that are both past fail the end-time check.
        type(form, R.id.tv_start_time, "2020-01-01 08:00");
        type(form, R.id.tv_end_time, "2020-01-02 08:00");
        click(form, R.id.btn_commit);
        assertEquals(form.getString(R.string.tip_task_end_time_now), toast());
        // With valid times, only the missing people are left to report.
        type(form, R.id.tv_end_time, "2030-01-02 08:00");
        click(form, R.id.btn_commit);
        assertEquals(form.getString(R.string.tip_task_people_null), toast());
        // No check lets the form start another screen.
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void theProfilePromptThenTheIntroOnceThenTheFormWithThePersonToSendTo() throws Exception {
        UserModel member = Backend.signUp("13600000041", "成员");
        // 新人 signs up last and so has no profile filled in, which is why sending a task prompts
        // first.
        Backend.signUp("13600000042", "新人");
        PeopleMainActivity person = Robolectric.buildActivity(PeopleMainActivity.class,
                new Intent().putExtra("queryUserId", member.getId())).setup().get();
        settle();
        click(person, R.id.iv_send);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("为了更好的与成员之间安排和执行任务，请完成个人资料填写", shadowOf(prompt).getMessage().toString());
        click(prompt.getButton(AlertDialog.BUTTON_POSITIVE));
        // The positive button goes to profile editing; sending again and choosing the negative
        // button carries on to the intro.
        assertTrue(next(person) instanceof MyMessageActivity);
        click(person, R.id.iv_send);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE));
        Activity intro = next(person);
        click(intro, R.id.btn_sure);
        Activity form = next(intro);
        // The person from the profile arrives preselected with no reward.
        assertEquals("已选1人，共0.00元", text(form, R.id.tv_people_money));
        click(form, R.id.tv_title_bar_right);
        assertTrue(next(form) instanceof TaskExampleActivity);
        // Entering the form again shows a dialog, whose negative button opens the form directly
        // rather than the intro a second time.
        SetTaskActivity.enter(form);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE));
        assertTrue(next(form) instanceof SetTaskActivity);
    }

    @Test
    public void picturesUpToTheLimitThroughThePickerAndItsPreview() throws Exception {
        SetTaskActivity form = Robolectric.buildActivity(SetTaskActivity.class).setup().get();
        click(rows(form, R.id.recycle_view).getChildAt(0));
        // The picker starts with a limit of 4 pictures.
        assertEquals(4, ImagePicker.getInstance().getSelectLimit());
        pick(form, "1.jpg");
        RecyclerView slots = rows(form, R.id.recycle_view);
        // The picked picture first shows a placeholder, and settle() lets the real image load into
        // slot 0.
        settle();
        assertFalse(image(slots.getChildAt(0)) instanceof StateListDrawable);
        assertTrue(image(slots.getChildAt(1)) instanceof StateListDrawable);
        click(rows(form, R.id.recycle_view).getChildAt(1));
        // With one picture taken, the limit drops to 4 − 1 = 3.
        assertEquals(3, ImagePicker.getInstance().getSelectLimit());
        pick(form, "2.jpg", "3.jpg", "4.jpg");
        // Four pictures fill the grid and the add slot goes away, so the count is 4, not 5.
        assertEquals(4, rows(form, R.id.recycle_view).getAdapter().getItemCount());
        click(rows(form, R.id.recycle_view).getChildAt(3));
        Intent preview = shadowOf(form).getNextStartedActivity();
        ArrayList<?> items = (ArrayList<?>) preview.getSerializableExtra("extra_image_items");
        // Clicking a picture opens the preview at that picture's index.
        assertEquals(3, preview.getIntExtra("selected_image_position", -1));
        items.remove(3);
        shadowOf(form).receiveResult(preview, 1005, new Intent().putExtra("extra_image_items", items));
        // The preview's result (code 1005) returns the list minus one picture. That leaves 3
        // pictures plus the add slot again, still 4 items.
        assertEquals(4, rows(form, R.id.recycle_view).getAdapter().getItemCount());
    }

    @Test
    public void membersWithLettersSearchAndAnInvitedNumberWhoGetsTheTaskOnRegistering() throws Exception {
        team("13600000031", "13600000032");
        SetTaskActivity form = Robolectric.buildActivity(SetTaskActivity.class).setup().get();
        click(form, R.id.vgp_people);
        Activity select = next(next(form));
        // 成员1's pinyin starts with C, so the first row shows the letter C.
        assertEquals("C", ((TextView) rows(select, R.id.recycle_view).getChildAt(0).findViewById(R.id.tv_letter)).getText());
        type(select, R.id.et_search, "xyz");
        assertEquals(View.VISIBLE, select.findViewById(R.id.vgp_empty).getVisibility());
        // Full pinyin finds the single member 成员1.
        type(select, R.id.et_search, "chengyuan");
        assertEquals(1, rows(select, R.id.rv_search).getAdapter().getItemCount());
        type(select, R.id.et_search, "");
        click(select, R.id.tv_title_bar_right);
        Activity search = next(select);
        type(search, R.id.et_phone, "13600000039");
        // 13600000039 has no account, so it is offered as an invitation.
        click(search, R.id.btn_search);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(search.isFinishing());
        assertEquals("已选（1）", text(select, R.id.tv_select_people_num));
        // The invited number joins the list next to the member, and it is the only one selected.
        assertEquals(2, rows(select, R.id.recycle_view).getAdapter().getItemCount());
        click(select, R.id.btn_sure);
        form(form, "邀请任务");
        click(form, R.id.btn_commit);
        Activity sure = next(form);
        click(sure, R.id.btn_sure);
        // With no reward set, confirming leads straight to the success screen.
        assertTrue(next(sure) instanceof RepublicSuccessActivity);
        Backend.signUp("13600000039", "受邀人");
        // Registering the invited number hands them the task published before they had an account.
        assertEquals("邀请任务", tasksOf("13600000039").get(0).getTitle());
    }

    @Test
    public void rewardsByPresetOrCustomAmountTheTipAndTheLeaveEditingPrompt() throws Exception {
        Activity amount = Robolectric.buildActivity(SetMoneyActivity.class).setup().get();
        click(rows(amount, R.id.recycle_view).getChildAt(3));
        // Picking preset 3 writes its amount into the input.
        assertEquals("3", text(amount, R.id.et_num));
        click(amount, R.id.btn_set);
        // Setting the amount stores it in the shared TaskAddParams and closes the screen.
        assertEquals("3", TaskAddParams.getTaskParams().getReward());
        assertTrue(amount.isFinishing());
        team("13600000061", "13600000062", "13600000063");
        SetTaskActivity form = Robolectric.buildActivity(SetTaskActivity.class).setup().get();
        SetPeopleMoneyActivity money = chooseAll(form);
        click(rows(money, R.id.rv_set_money).getChildAt(2).findViewById(R.id.item));
        // The preset at index 2 for two members totals 176.00, 88.00 each.
        assertEquals("176.00元", text(money, R.id.tv_all_money));
        click(rows(money, R.id.rv_set_money).getChildAt(3).findViewById(R.id.item));
        View edit = dialog(money, "MoneyEditDialogFragment");
        ((EditText) edit.findViewById(R.id.tv_content)).setText("5");
        click(edit.findViewById(R.id.tv_sure));
        // A custom 5 per member for two members totals 10.00.
        assertEquals("10.00元", text(money, R.id.tv_all_money));
        click(money, R.id.tv_title_bar_right);
        View tip = dialog(money, "TipDialogFragment");
        assertEquals("安排成员说明", ((TextView) tip.findViewById(R.id.tv_title)).getText());
        click(tip.findViewById(R.id.btn_sure));
        // The tip's button dismisses it and removes its fragment.
        assertNull(money.getSupportFragmentManager().findFragmentByTag("TipDialogFragment"));
        // The back key asks before leaving; the negative button keeps the screen open.
        money.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog leave = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定退出编辑吗？", shadowOf(leave).getTitle().toString());
        click(leave.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertFalse(money.isFinishing());
        click(money, R.id.tv_title_bar_left);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(money.isFinishing());
        // The stored reward is the 10.00 total shown on the screen, not the per-person 5.
        assertEquals("10.00", TaskAddParams.getTaskParams().getReward());
    }

    @Test
    public void theBondDialogsOpenAndAnswerTheirButtons() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(TaskDesActivity.class).setup().get();
        final AtomicReference<String> chosen = new AtomicReference<>();
        BondSelectDialogFragment select = BondSelectDialogFragment.newInstance("25");
        // The listener receives the chosen amount; the AtomicReference lets the lambda hand it
        // back to the test.
        select.setOnItemSelectListenter(chosen::set);
        select.show(host.getSupportFragmentManager(), "bond");
        RecyclerView options = rows(dialog(host, "bond"), R.id.recycle_view);
        assertEquals("10%", ((TextView) options.getChildAt(1).findViewById(R.id.tv_num)).getText());
        click(options.getChildAt(1).findViewById(R.id.item));
        // Picking the 10% row of the "25" dialog reports 25000, which the confirm dialog then
        // shows.
        assertEquals("25000", chosen.get());
        BondSureDialogFragment.newInstance(chosen.get()).show(host.getSupportFragmentManager(), "sure");
        View sure = dialog(host, "sure");
        assertEquals("25000", ((TextView) sure.findViewById(R.id.tv_num)).getText());
        click(sure.findViewById(R.id.btn_sure));
        assertNull(host.getSupportFragmentManager().findFragmentByTag("sure"));
    }

    @Test
    public void theSystemAccountPublishesToAllItsMembers() throws Exception {
        UserModel member = Backend.signUp("13600000051", "成员");
        // Logs in as 13600000000, an account this test does not sign up, which then adds the
        // member.
        tasksOf("13600000000");
        call(AccountLoader.getInstance().addMember(null, member.getId()), new Got<NetResultModel<Object>>() {});
        SetTaskActivity form = Robolectric.buildActivity(SetTaskActivity.class).setup().get();
        form(form, "全员任务");
        // For this account the form commits without choosing anyone, unlike the tip checked in
        // eachCheckOfTheForm....
        click(form, R.id.btn_commit);
        Activity sure = next(form);
        synchronized (Backend.server()) {
            // The server waits, so the upload that follows the compression is still under way.
            sure.findViewById(R.id.btn_sure).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        }
        settle();
        assertTrue(form.isFinishing());
        assertTrue(sure.isFinishing());
        // Publishing closes both the form and the confirm screen without starting a detail or
        // success screen; the member still receives the task.
        assertNull(shadowOf(sure).getNextStartedActivity());
        List<TaskListModel> tasks = tasksOf("13600000051");
        assertEquals("全员任务", tasks.get(0).getTitle());
        assertEquals(1, tasks.get(0).getScheduleTypeId());
    }

    @Test
    public void addTaskStaysAWorkingPublicCall() throws Exception {
        UserModel member = Backend.signUp("13600000052", "成员");
        Backend.signUp("13600000053", "安排人");
        TaskAddParams params = new TaskAddParams();
        params.setTitle("单人任务");
        params.setContent("内容");
        params.setStartTime("2030-01-01 08:00");
        params.setEndTime("2030-01-02 08:00");
        params.setDesignateUserId(member.getId());
        params.setReward("5");
        // Calls addTask directly as 安排人, the account signed up last, with one designated member
        // and a reward of 5.
        TaskOrderModel order = call(TaskLoader.getInstance().addTask(null, params), new Got<NetResultModel<TaskOrderModel>>() {}).getData();
        assertEquals(5, order.getTotalAmount(), 0);
        List<TaskListModel> tasks = tasksOf("13600000052");
        // The returned order and the member's task share an id, and the unpaid task carries
        // schedule type 8.
        assertEquals(order.getId(), tasks.get(0).getId());
        assertEquals("5.00", tasks.get(0).getReward());
        assertEquals(8, tasks.get(0).getScheduleTypeId());
    }
}
