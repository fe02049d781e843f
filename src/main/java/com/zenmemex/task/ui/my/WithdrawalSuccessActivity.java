/*
 * Shows a fixed withdrawal-success screen from the activity_withdrawal_success layout: initView
 * and doWhat do nothing, and the commit button only closes it with finish().
 */
package com.zenmemex.task.ui.my;

import android.os.Bundle;

import butterknife.OnClick;

import com.zenmemex.base_module.ui.BaseActivity;
import com.zenmemex.task.R;

public class WithdrawalSuccessActivity extends BaseActivity {
    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void doWhat() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdrawal_success;
    }


    @OnClick(R.id.btn_commit)
    public void onViewClicked() {
        finish();
    }
}
