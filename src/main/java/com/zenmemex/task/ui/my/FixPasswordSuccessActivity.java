/*
 * Shows the screen that confirms a changed password; its commit button only finishes it, and
 * because the form has already finished itself, the user lands on the screen below both in the
 * back stack.
 */
package com.zenmemex.task.ui.my;

import android.os.Bundle;

import butterknife.OnClick;

import com.zenmemex.base_module.ui.BaseActivity;
import com.zenmemex.task.R;

public class FixPasswordSuccessActivity extends BaseActivity {


    @Override
    public void initView(Bundle bundle) {

    }

    @Override
    public void doWhat() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fix_password_success;
    }

    @OnClick(R.id.btn_commit)
    public void onViewClicked() {
        finish();
    }
}
