/*
 * Robolectric tests of the message features: unread counts on the home tab and the messages
 * screen, the notice list for one type, the screen each notice or push intent opens, and the push
 * alias at sign-in and sign-out. Each test starts signed out through Backend.signedOut and
 * registers its own mobile numbers with Backend.signUp, so no test reuses another's accounts. The
 * helper assigned builds the common scene, in which the publisher adds the executor as a member
 * and gives them a task, and then leaves the executor signed in. Clicks and screen changes go
 * through Backend and WalletJobsTest helpers, which run the main looper until HTTP calls have
 * finished.
 */
package com.zenmemex.task;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenmemex.task.control.UserManager;
import com.zenmemex.task.control.httploader.AccountLoader;
import com.zenmemex.task.model.PushModel;
import com.zenmemex.task.model.UserModel;
import com.zenmemex.task.ui.launch.LoginActivity;
import com.zenmemex.task.ui.message.MessageActivity;
import com.zenmemex.task.ui.message.MessageListActivity;
import com.zenmemex.task.ui.my.OrderDetailActivity;
import com.zenmemex.task.ui.people.MyActivity;
import com.zenmemex.task.ui.people.PeopleMainActivity;
import com.zenmemex.task.ui.task.TaskDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.jpush.android.api.JPushInterface;

import static com.zenmemex.task.Backend.click;
import static com.zenmemex.task.Backend.next;
import static com.zenmemex.task.Backend.settle;
import static com.zenmemex.task.Backend.type;
import static com.zenmemex.task.WalletJobsTest.call;
import static com.zenmemex.task.WalletJobsTest.laidOut;
import static com.zenmemex.task.WalletJobsTest.open;
import static com.zenmemex.task.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    /**
     * Runs before every test, so no signed-in user, task draft or EventBus subscriber from an
     * earlier screen carries over.
     */
    @Before
    public void signedOut() throws Exception {
        Backend.signedOut();
    }

    /** The publisher adds the executor as a member and assigns them a task; signed in as the executor. */
    private static String assigned(UserModel executor, UserModel publisher) throws Exception {
        // The publisher is logged in first so that addMember and publish act as the publisher; the
        // login at the end switches the session, so later screens show what the executor sees.
        UserManager.getInstance().login(publisher);
        call(AccountLoader.getInstance().addMember(null, executor.getId()));
        String taskId = WalletJobsTest.publish(publisher, executor, 0, true);
        UserManager.getInstance().login(executor);
        return taskId;
    }

    /**
     * Reads a TextView inside one list row, not the whole activity, because every row of the
     * RecyclerView reuses the same ids.
     */
    private static String rowText(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void theHomeTabAndTheMessagesScreenShowTheUnreadCounts() throws Exception {
        // The first signUp is the executor and the second the publisher. After assigned the
        // executor has a task notice and a member notice, so the home badge reads 2.
        assigned(Backend.signUp("13300000101", "孙一"), Backend.signUp("13300000102", "孙二"));
        MainActivity main = open(MainActivity.class);
        assertEquals("2", text(main, R.id.tv_unread_num));
        click(main, R.id.vgp_message);
        Activity messages = next(main);
        // Rows are read by position: row 0 shows no count and placeholder text, rows 1 and 2 show
        // one unread item each, and row 3 shows no count.
        RecyclerView types = laidOut(messages);
        assertEquals(View.GONE, types.getChildAt(0).findViewById(R.id.tv_num).getVisibility());
        assertEquals("暂无系统消息", rowText(types.getChildAt(0), R.id.tv_content));
        assertEquals("1", rowText(types.getChildAt(1), R.id.tv_num));
        assertEquals("您有一个新任务：整理仓库", rowText(types.getChildAt(1), R.id.tv_content));
        assertEquals("1", rowText(types.getChildAt(2), R.id.tv_num));
        assertEquals("孙二已将您添加为成员", rowText(types.getChildAt(2), R.id.tv_content));
        assertEquals(View.GONE, types.getChildAt(3).findViewById(R.id.tv_num).getVisibility());
        // With notifications off on the shadow NotificationManager, tv_start opens the app's
        // notification settings and the vgp_notify_set bar stays visible until iv_close hides it.
        shadowOf((NotificationManager) messages.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        click(messages, R.id.tv_start);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(messages).getNextStartedActivity().getAction());
        assertEquals(View.VISIBLE, messages.findViewById(R.id.vgp_notify_set).getVisibility());
        click(messages, R.id.iv_close);
        assertEquals(View.GONE, messages.findViewById(R.id.vgp_notify_set).getVisibility());
    }

    @Test
    public void aTypesListOpensAndIsMarkedRead() throws Exception {
        assigned(Backend.signUp("13300000103", "孙三"), Backend.signUp("13300000104", "孙四"));
        Activity messages = open(MessageActivity.class);
        // Tapping row 1 opens the task notice list. That row's count is then hidden, row 2 still
        // shows 1, and the home badge drops from 2 to 1.
        laidOut(messages).getChildAt(1).performClick();
        Activity list = next(messages);
        assertEquals("任务通知", text(list, R.id.tv_title_bar_center));
        View notice = laidOut(list).getChildAt(0);
        assertEquals("您有一个新任务：整理仓库", rowText(notice, R.id.tv_content));
        // The notice keeps its own red dot even though the count for its type has been cleared.
        assertEquals(View.VISIBLE, notice.findViewById(R.id.tv_red).getVisibility());
        assertEquals(View.GONE, laidOut(messages).getChildAt(1).findViewById(R.id.tv_num).getVisibility());
        assertEquals("1", rowText(laidOut(messages).getChildAt(2), R.id.tv_num));
        MainActivity main = open(MainActivity.class);
        assertEquals("1", text(main, R.id.tv_unread_num));
    }

    @Test
    public void eachKindOfNoticeTapOpensItsScreen() throws Exception {
        UserModel executor = Backend.signUp("13300000105", "孙五");
        UserModel publisher = Backend.signUp("13300000106", "孙六");
        assigned(executor, publisher);
        // auditedTask with 15 gives the accountNotice list a first row, and the task id it returns
        // is the one the first task notice must open.
        String taskId = WalletJobsTest.auditedTask(publisher, executor, 15);
        String[] kinds = {"taskNotice", "memberMsg", "accountNotice"};
        // A bare Activity acts as host, so next can read the intent that MessageListActivity.enter
        // starts. Each kind's first row should open a task detail for taskId, the publisher's
        // people page, and a screen that shows the task's money way and title.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Activity[] screens = new Activity[kinds.length];
        for (int i = 0; i < kinds.length; i++) {
            MessageListActivity.enter(host, kinds[i], "");
            Activity list = next(host);
            laidOut(list).getChildAt(0).performClick();
            screens[i] = next(list);
        }
        assertEquals(taskId, ((TaskDetailActivity) screens[0]).getIntent().getStringExtra("taskId"));
        assertEquals(publisher.getId(), ((PeopleMainActivity) screens[1]).getIntent().getStringExtra("queryUserId"));
        assertEquals("线下", text(screens[2], R.id.tv_task_money_way));
        assertEquals("整理仓库", text(screens[2], R.id.tv_task_title));
    }

    @Test
    public void eachKindOfPushIntentOpensItsScreenWhenSignedIn() throws Exception {
        // Each push kind is delivered twice, to a new MainActivity built with the intent and to a
        // running one through newIntent. Both must start the same screen with the same extra, and
        // the system kind must start nothing.
        UserModel me = Backend.signUp("13300000107", "孙七");
        String[] kinds = {"taskNotice", "memberMsg", "accountNotice", "system"};
        String[] extras = {"taskId", "queryUserId", "orderId", null};
        Class<?>[] screens = {TaskDetailActivity.class, PeopleMainActivity.class, OrderDetailActivity.class, null};
        ActivityController<MainActivity> running = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        for (int i = 0; i < kinds.length; i++) {
            PushModel push = new PushModel();
            push.setNoticeType(kinds[i]);
            // Every push carries all three ids, and the kind decides which one is passed on: 21 as
            // taskId for taskNotice, the user id for memberMsg, and 31 as orderId for
            // accountNotice.
            push.setTaskId("21");
            push.setRedirectUserId(me.getId());
            push.setRedirectAssetsDetailedId("31");
            // The push travels as PushModel.toString in the JPush extra key, together with type
            // set to message.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                    .putExtra("type", "message").putExtra("cn.jpush.android.EXTRA", push.toString());
            MainActivity fresh = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
            running.newIntent(intent);
            for (Intent started : new Intent[]{shadowOf(fresh).getNextStartedActivity(),
                    shadowOf(running.get()).getNextStartedActivity()}) {
                if (screens[i] == null) {
                    assertNull(started);
                } else {
                    assertEquals(screens[i].getName(), started.getComponent().getClassName());
                    assertEquals(i == 0 ? "21" : i == 1 ? me.getId() : "31", started.getStringExtra(extras[i]));
                }
            }
        }
        // After logout, a message intent makes the running MainActivity start LoginActivity
        // instead of any notice screen.
        UserManager.getInstance().logout();
        running.newIntent(new Intent().putExtra("type", "message"));
        assertEquals(LoginActivity.class.getName(), shadowOf(running.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pushTakesTheAliasAtSignInAndDropsItAtSignOut() throws Exception {
        // signUp logs in through UserManager, which must set the push alias to the user id.
        // Logging out through MyActivity's confirm dialog clears the alias, and logging back in
        // through LoginActivity sets it again.
        UserModel me = Backend.signUp("13300000108", "孙八");
        assertEquals(me.getId(), JPushInterface.getAlias());
        Activity my = open(MyActivity.class);
        click(my, R.id.btn_logout);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertNull(JPushInterface.getAlias());
        // The logout starts one screen, and that screen starts LoginActivity, so next is called
        // twice.
        Activity login = next(next(my));
        type(login, R.id.et_phone, "13300000108");
        type(login, R.id.et_password, "123456");
        click(login, R.id.btn_login);
        assertEquals(me.getId(), JPushInterface.getAlias());
    }
}
