/*
 * Hosts the home and people tabs on BaseTabActivity and keeps them behind login. With no logged-in
 * user it switches to the home tab and opens LoginActivity. With a user, it reads push extras from
 * the launch or new intent and opens the task, member or bill screen the push names. It posts a
 * home-refresh SystemEvent on every resume and on home-tab clicks, finishes on a TYPE_FINISH_APP
 * event, and closes only after two back presses within two seconds.
 */
package com.zenmemex.task;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.OnClick;

import com.zenmemex.base_module.model.BaseModel;
import com.zenmemex.base_module.ui.BaseTabActivity;
import com.zenmemex.base_module.utils.ToastUtil;
import com.zenmemex.task.control.UserManager;
import com.zenmemex.task.model.PushModel;
import com.zenmemex.task.model.SystemEvent;
import com.zenmemex.task.ui.launch.LoginActivity;
import com.zenmemex.task.ui.my.OrderDetailActivity;
import com.zenmemex.task.ui.people.PeopleFragment;
import com.zenmemex.task.ui.people.PeopleMainActivity;
import com.zenmemex.task.ui.republic.SetTaskActivity;
import com.zenmemex.task.ui.task.HomeFragment;
import com.zenmemex.task.ui.task.TaskDetailActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseTabActivity {

    /**
     * Tab ids and fragments pair by index, so index 0 is the home tab that goLogin and onTabClick
     * rely on; both arrays must keep the same length and order.
     */
    private int[] tabIds = {R.id.vgp_home, R.id.vgp_people};
    private Fragment[] fragments = {new HomeFragment(), new PeopleFragment()};

    @Override
    public int[] getTabIds() {
        return tabIds;
    }

    @Override
    public Fragment[] getFragments() {
        return fragments;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public int getContainerId() {
        return R.id.fl_fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        openEventBus();
        super.initView(savedInstanceState);
        // Push extras on the starting intent are acted on only for a logged-in user; otherwise
        // they are not read here.
        if (UserManager.getInstance().isLogin())
            parseIntent(getIntent());//判断客户端推送过来的
    }

    @Override
    public void doWhat() {
        if (!UserManager.getInstance().isLogin())
            goLogin();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent reaching the running activity goes through the same login check before its
        // push extras are read.
        if (!UserManager.getInstance().isLogin()) {
            goLogin();//判断是否登录中
        } else {
            parseIntent(intent);
        }
    }

    /**
     * Only a "type" of "message" is handled. The JSON string under the push extra key is parsed
     * with the shared Gson into a PushModel, whose notice type picks the screen; for example,
     * taskNotice opens the task with getTaskId(). Notice types other than taskNotice, memberMsg
     * and accountNotice open nothing.
     */
    private void parseIntent(Intent intent) {
        //判断存在类型
        if (intent.hasExtra("type")) {
            String type = intent.getStringExtra("type");
            if (type.equals("message")) {
                String extra = intent.getStringExtra("cn.jpush.android.EXTRA");
                PushModel pushModel = BaseModel.getGson().fromJson(extra, PushModel.class);
                if (pushModel.getNoticeType().equals("system")) {
                    //系统消息

                } else if (pushModel.getNoticeType().equals("taskNotice")) {
                    //任务推送通知
                    TaskDetailActivity.enter(this, pushModel.getTaskId());
                } else if (pushModel.getNoticeType().equals("memberMsg")) {
                    //人员申请通知
                    PeopleMainActivity.enter(this, pushModel.getRedirectUserId());
                } else if (pushModel.getNoticeType().equals("accountNotice")) {
                    //账单详情
                    OrderDetailActivity.enter(this, pushModel.getRedirectAssetsDetailedId());
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posts TYPE_REFRESH_HOME on every return to the foreground. This activity's own onEvent
        // reacts only to TYPE_FINISH_APP.
        EventBus.getDefault().post(new SystemEvent(SystemEvent.TYPE_REFRESH_HOME));
    }

    @Override
    public void onTabClick(int position) {
        super.onTabClick(position);
        // Re-selecting or switching to the home tab posts the same TYPE_REFRESH_HOME event as
        // onResume.
        if (position == 0) {
            EventBus.getDefault().post(new SystemEvent(SystemEvent.TYPE_REFRESH_HOME));
        }
    }

    /**
     * Time of the last back press that showed the hint; starting at 0 makes the first press always
     * show it. Example: a press at t shows the toast, a press at t+1500 ms finishes, while one at
     * t+2500 ms shows it again and restarts the window.
     */
    private long firstExitTime = 0;

    @Override
    public void onBackPressed() {
        if ((System.currentTimeMillis() - firstExitTime) > 2000) {
            ToastUtil.showShortToastMsg("再按一次退出" + getResources().getString(R.string.app_name));
            firstExitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    /**
     * Brings the home tab back to the front, if another tab was shown, before opening
     * LoginActivity on top of this activity.
     */
    private void goLogin() {
        if (getPosition() != 0)
            setSelectFragment(0);
        startActivity(new Intent(MainActivity.this, LoginActivity.class));
    }

    /**
     * vgp_republic is not among tabIds; MainActivity_ViewBinding routes its click here, and the
     * click starts SetTaskActivity.
     */
    @OnClick(R.id.vgp_republic)
    public void onViewClicked() {
        SetTaskActivity.enter(this);
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so finish() runs there whichever
     * thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SystemEvent event) {
        // TYPE_FINISH_APP closes this screen; BaseDialogActivity posts it on the double-back exit.
        if (event.getType() == SystemEvent.TYPE_FINISH_APP) {
            //账号在别处登陆，此设备token失效
            finish();
        }
    }
}
