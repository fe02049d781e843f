/*
 * Base for activities shown as a dialog. initView sizes the window to 80% of the screen width and
 * the content's height, centres it, and keeps it open when the user touches outside it. onKeyDown
 * turns the back key into a two-press exit that finishes the activity and posts an app-finish
 * SystemEvent on the default EventBus.
 */
package com.zenmemex.task.base;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.zenmemex.base_module.ui.BaseActivity;
import com.zenmemex.base_module.utils.ToastUtil;
import com.zenmemex.task.R;
import com.zenmemex.task.model.SystemEvent;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseDialogActivity extends BaseActivity {

    private long firstExitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // A press more than 2000 ms after the recorded one only shows the hint and resets the
            // time. For example, presses at 5000 and 6500 ms differ by 1500, so the second one
            // exits. Because firstExitTime starts at 0, the first press always shows the hint.
            if ((System.currentTimeMillis() - firstExitTime) > 2000) {
                ToastUtil.showShortToastMsg("再按一次退出" + this.getResources().getString(R.string.app_name));
                firstExitTime = System.currentTimeMillis();
            } else {
                finish();//退出系统
                EventBus.getDefault().post(new SystemEvent(SystemEvent.TYPE_FINISH_APP));
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        //获取Dialog的Window
        Window win = getWindow();
        //获取屏幕宽、高用
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        //设置Window的宽高
        win.setLayout((int) (dm.widthPixels * 0.8), WindowManager.LayoutParams.WRAP_CONTENT);
        win.setGravity(Gravity.CENTER);
        setFinishOnTouchOutside(false);
    }
}
