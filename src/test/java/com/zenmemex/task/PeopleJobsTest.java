/*
 * Drives the people screens under Robolectric: the people tab's member list, phone search and
 * invitation, picking people for a task draft, a profile's dial and send actions, and remark
 * names. Each test registers accounts with Backend.signUp and expects the account signed up last
 * to be the signed-in one, shown as the "我" row, so the order of sign-ups matters. Members and
 * remarks are set up through the app's own AccountLoader requests via call(). Screens are reached
 * by building activities and following the activities they start with next().
 */
package com.zenmemex.task;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.zenmemex.base_module.http.JsonCallback;
import com.zenmemex.base_module.model.NetResultModel;
import com.zenmemex.task.control.UserManager;
import com.zenmemex.task.control.httploader.AccountLoader;
import com.zenmemex.task.model.TaskAddParams;
import com.zenmemex.task.model.UserModel;
import com.zenmemex.task.ui.people.EditPeopleActivity;
import com.zenmemex.task.ui.people.PeopleMainActivity;
import com.zenmemex.task.ui.people.PeopleSearchActivity;
import com.zenmemex.task.ui.republic.SelectPeopleActivity;
import com.zenmemex.task.ui.republic.SetTaskActivity;
import com.zenmemex.task.ui.task.TaskDesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static com.zenmemex.task.Backend.toast;
import static com.zenmemex.task.Backend.click;
import static com.zenmemex.task.Backend.next;
import static com.zenmemex.task.Backend.settle;
import static com.zenmemex.task.Backend.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PeopleJobsTest {

    @Before
    public void signedOut() throws Exception {
        Backend.signedOut();
    }

    /** Runs a request of the app's loaders for the data a try needs. */
    private static void call(Request<NetResultModel<Object>, ?> request) throws Exception {
        // OkGo answers asynchronously. The callback fails the test unless the code is 10000, and
        // it uses the server's message as the assertion text so a rejected setup step shows why.
        request.execute(new JsonCallback<NetResultModel<Object>>() {
            @Override
            public void onSuccess(Response<NetResultModel<Object>> response) {
                assertEquals(response.body().getMsg(), 10000, response.body().getCode());
            }
        });
        // Waits for the answer before the caller relies on the added member or remark.
        settle();
    }

    /**
     * Lets the main screen's start-up requests finish before switching tabs; tab() then finds the
     * people fragment under the tag "tab1".
     */
    private static MainActivity peopleTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        click(main, R.id.vgp_people);
        return main;
    }

    /**
     * Throws a NullPointerException if no fragment tagged "tab1" is attached, so it is called only
     * after peopleTab().
     */
    private static View tab(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentByTag("tab1").getView();
    }

    /** The names and letter headers of the rows, laid out in a list this high. */
    private static List<String> rows(View view, int id, int height) {
        RecyclerView list = view.findViewById(id);
        // Robolectric does no layout of its own, so the list has no child rows until it is
        // measured and laid out. Only rows that fit in the height are bound. At 800 every row
        // shows; at 100 only the top few do.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, height);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView letter = list.getChildAt(i).findViewById(R.id.tv_letter);
            // The letter is prefixed only while its view is visible, giving entries like "A:amy".
            // Search rows carry no visible letter, so their entries are bare names such as "王芳".
            rows.add((letter != null && letter.getVisibility() == View.VISIBLE ? letter.getText() + ":" : "")
                    + ((TextView) list.getChildAt(i).findViewById(R.id.tv_people_name)).getText());
        }
        return rows;
    }

    @Test
    public void peopleTabSortsByPinyinJumpsToALetterSearchesAndRefreshes() throws Exception {
        UserModel amy = Backend.signUp("13500000001", "amy");
        UserModel wang = Backend.signUp("13500000002", "王芳");
        UserModel tom = Backend.signUp("13500000003", "tom");
        Backend.signUp("13500000000", "陈明");
        AccountLoader loader = AccountLoader.getInstance();
        // Only 王芳 and amy become members here; tom is added later so that the refresh below has
        // something new to show.
        call(loader.addMember(null, wang.getId()));
        call(loader.addMember(null, amy.getId()));
        MainActivity main = peopleTab();
        View tab = tab(main);
        // The own row comes first under 我. The others sort by pinyin initial: amy under A, 王芳
        // (wang) under W.
        assertEquals("[我:陈明, A:amy, W:王芳]", rows(tab, R.id.recycle_view, 800).toString());

        call(loader.addMember(null, tom.getId()));
        // With the remark 赵经理, tom sorts under Z (zhao) rather than T, which shows the remark, not
        // the registered name, drives sorting.
        call(loader.updateRemakeName(null, tom.getId(), "赵经理"));
        // The refresh listener is a private field of SwipeRefreshLayout. It is read by reflection
        // and called directly to get the reload a pull gesture would start.
        Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(tab.findViewById(R.id.smart_refresh_layout))).onRefresh();
        settle();
        assertEquals("[我:陈明, A:amy, W:王芳, Z:赵经理]", rows(tab, R.id.recycle_view, 800).toString());

        // A 100-high layout leaves rows off screen, so a jump by the side bar has room to scroll.
        rows(tab, R.id.recycle_view, 100);
        View sideBar = tab.findViewById(R.id.side_bar);
        sideBar.measure(View.MeasureSpec.makeMeasureSpec(24, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(270, View.MeasureSpec.EXACTLY));
        sideBar.layout(0, 0, 24, 270);
        long now = SystemClock.uptimeMillis();
        // A press at x 12, y 225 on the 24×270 side bar lands on W, which the tv_dialog overlay
        // echoes.
        sideBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 12, 225, 0));
        assertEquals("W", ((TextView) tab.findViewById(R.id.tv_dialog)).getText().toString());
        RecyclerView list = tab.findViewById(R.id.recycle_view);
        rows(tab, R.id.recycle_view, 100);
        // After the jump the rows are 我, A:amy, W:王芳, so W's row at index 2 is at the top.
        assertEquals(2, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());

        // The cases cover a name, part of a remark, part of a phone number (0000001 of
        // 13500000001), upper-case pinyin, and one letter hitting three rows in list order. Each
        // query is the assertion message, so a failure names its case.
        String[][] searches = {{"王", "[王芳]"}, {"赵经", "[赵经理]"}, {"0000001", "[amy]"}, {"WANG", "[王芳]"}, {"m", "[陈明, amy, 赵经理]"}};
        for (String[] search : searches) {
            type(main, R.id.et_search, search[0]);
            assertEquals(search[0], search[1], rows(tab, R.id.rv_search, 800).toString());
        }
        type(main, R.id.et_search, "无此人");
        assertEquals(View.VISIBLE, tab.findViewById(R.id.vgp_empty).getVisibility());
        type(main, R.id.et_search, "");
        assertEquals(View.VISIBLE, tab.findViewById(R.id.vgp_people).getVisibility());
    }

    private static TextView text(Activity activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void findingAPersonFromThePeopleTabOpensTheProfileToAddThemAndInvitesANewNumber() throws Exception {
        // 孙强 signs up last, so he is the one searching; 李娜 exists to be found.
        Backend.signUp("13500000011", "李娜");
        UserModel owner = Backend.signUp("13500000010", "孙强");
        MainActivity main = peopleTab();
        tab(main).findViewById(R.id.tv_title_bar_right).performClick();
        Activity search = next(main);
        // An empty number and a seven-digit one give different tips, and neither leaves the search
        // screen.
        click(search, R.id.btn_search);
        assertEquals(search.getString(R.string.tip_phone_null), toast());
        type(search, R.id.et_phone, "1350000");
        click(search, R.id.btn_search);
        assertEquals(search.getString(R.string.tip_phone_error), toast());

        // 13500000019 has no account yet, so searching it offers an invitation instead of a
        // profile.
        type(search, R.id.et_phone, "13500000019");
        click(search, R.id.btn_search);
        AlertDialog invite = ShadowAlertDialog.getLatestAlertDialog();
        invite.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("已发送邀请", toast());

        type(search, R.id.et_phone, "13500000011");
        click(search, R.id.btn_search);
        Activity profile = next(search);
        assertEquals("李娜", text(profile, R.id.tv_people_name).getText().toString());
        // The phone is masked to its first three and last four digits.
        assertEquals("135****0011", text(profile, R.id.tv_people_phone).getText().toString());
        click(profile, R.id.btn_commit);
        // Adding the member hides the add button, and the tab's list picks up 李娜 under L without a
        // manual refresh.
        assertEquals(View.GONE, profile.findViewById(R.id.btn_commit).getVisibility());
        assertEquals("[我:孙强, L:李娜]", rows(tab(main), R.id.recycle_view, 800).toString());

        Backend.signUp("13500000019", "周杰");
        // Signing up 周杰 switches the signed-in user, so the owner is logged back in. A fresh tab
        // then shows that registering an invited number made them a member.
        UserManager.getInstance().login(owner);
        assertEquals("[我:孙强, L:李娜, Z:周杰]", rows(tab(peopleTab()), R.id.recycle_view, 800).toString());
    }

    @Test
    public void searchingFromTheTaskDraftAddsTheFoundAndTheInvitedPerson() throws Exception {
        Backend.signUp("13500000021", "钱多");
        Backend.signUp("13500000020", "郑和");
        Activity select = Robolectric.buildActivity(SelectPeopleActivity.class).setup().get();
        settle();
        click(select, R.id.tv_title_bar_right);
        Activity search = next(select);
        type(search, R.id.et_phone, "13500000021");
        click(search, R.id.btn_search);
        // From the task draft, finding a registered number closes the search at once and adds the
        // person to the selection instead of opening a profile.
        assertTrue(search.isFinishing());
        assertEquals("已选（1）", text(select, R.id.tv_select_people_num).getText().toString());

        // Built directly with the type 1 extra, yet the invited number still lands in the
        // selection of the screen built above, raising its count to 2.
        search = Robolectric.buildActivity(PeopleSearchActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        type(search, R.id.et_phone, "13500000029");
        click(search, R.id.btn_search);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("已选（2）", text(select, R.id.tv_select_people_num).getText().toString());
        // The selection lives in the shared TaskAddParams. A found person keeps an id; an invited
        // number has only its mobile and a null id.
        List<UserModel> fix = TaskAddParams.getTaskParams().getSelectFix();
        assertEquals("钱多", fix.get(0).getName());
        assertEquals(null, fix.get(1).getId());
        assertEquals("13500000029", fix.get(1).getMobile());
    }

    @Test
    public void aProfileCallsThePersonAndSendsThemATask() throws Exception {
        UserModel person = Backend.signUp("13500000031", "冯丽");
        Backend.signUp("13500000030", "陈晨");
        Activity profile = Robolectric.buildActivity(PeopleMainActivity.class,
                new Intent().putExtra("queryUserId", person.getId())).setup().get();
        settle();
        click(profile, R.id.iv_phone);
        // The phone icon opens the dialer with the number filled in (ACTION_DIAL), not a direct
        // call.
        Intent dial = shadowOf(profile).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13500000031", dial.getDataString());

        click(profile, R.id.iv_send);
        // The negative button skips the profile prompt and goes on to the task intro, then the
        // form, with this person already selected.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle();
        Activity tip = next(profile);
        assertTrue(tip instanceof TaskDesActivity);
        click(tip, R.id.btn_sure);
        assertTrue(next(tip) instanceof SetTaskActivity);
        assertEquals(person.getId(), TaskAddParams.getTaskParams().getSelect().get(0).getId());
    }

    @Test
    public void aRemarkNameNeedsTextAndRenamesTheMemberWhoCanThenBeDeleted() throws Exception {
        UserModel person = Backend.signUp("13500000041", "褚云");
        Backend.signUp("13500000040", "卫青");
        // The person must be a member first; deleting from the edit screen is what the end of the
        // test checks.
        call(AccountLoader.getInstance().addMember(null, person.getId()));
        MainActivity main = peopleTab();
        Activity profile = Robolectric.buildActivity(PeopleMainActivity.class,
                new Intent().putExtra("queryUserId", person.getId())).setup().get();
        settle();
        click(profile, R.id.tv_title_bar_right);
        Activity edit = next(profile);
        assertTrue(edit instanceof EditPeopleActivity);
        // An empty remark is refused with a toast and the edit screen stays open.
        click(edit, R.id.tv_title_bar_right);
        assertEquals("请输入备注！", toast());
        type(edit, R.id.et_name, "老褚");
        click(edit, R.id.tv_title_bar_right);
        assertTrue(edit.isFinishing());
        assertEquals("老褚", text(profile, R.id.tv_people_name).getText().toString());

        click(profile, R.id.tv_title_bar_right);
        edit = next(profile);
        // The edit screen opens prefilled with the current remark.
        assertEquals("老褚", text(edit, R.id.et_name).getText().toString());
        // On the edit screen this button removes the member. The profile shows the add button and
        // the registered name again, and the tab built earlier lists only the signed-in user.
        click(edit, R.id.btn_commit);
        assertTrue(edit.isFinishing());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.btn_commit).getVisibility());
        assertEquals("褚云", text(profile, R.id.tv_people_name).getText().toString());
        assertEquals("[我:卫青]", rows(tab(main), R.id.recycle_view, 800).toString());
    }
}
