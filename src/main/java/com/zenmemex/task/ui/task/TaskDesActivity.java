/*
 * Shows a task description screen with one confirm button. Pressing it saves the task tip flag as
 * true through TaskManager, opens SetTaskActivity with the user passed in (which may be null), and
 * closes this screen.
 */
package com.zenmemex.task.ui.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.zenmemex.base_module.model.BaseModel;
import com.zenmemex.base_module.ui.BaseActivity;
import com.zenmemex.task.R;
import com.zenmemex.task.control.TaskManager;
import com.zenmemex.task.model.UserModel;
import com.zenmemex.task.ui.republic.SetTaskActivity;

public class TaskDesActivity extends BaseActivity {

    /**
     * Stays null when the activity was started without a user, and it is passed on to
     * SetTaskActivity as it is.
     */
    private UserModel userModel = null;

    public static void enter(Context context, UserModel userModel){
        Intent intent = new Intent(context, TaskDesActivity.class);
        // A null user adds no extra, and initView detects that with hasExtra rather than parsing a
        // missing string.
        if(userModel != null) {
            intent.putExtra("data", userModel.toString());
        }
        context.startActivity(intent);
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        if(getIntent().hasExtra("data")) {
            String data = getIntent().getStringExtra("data");
            userModel = BaseModel.getGson().fromJson(data, UserModel.class);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_des;
    }

    @Override
    public void doWhat() {

    }

    @OnClick(R.id.btn_sure)
    public void onViewClicked() {
        // The flag is saved before navigating, so it is already stored when SetTaskActivity
        // starts.
        TaskManager.getInstance().saveTaskTip(true);
        SetTaskActivity.skipActivity(this, userModel);
        // Closing this screen leaves SetTaskActivity in its place, so going back does not return
        // to the description.
        finish();
    }
}
