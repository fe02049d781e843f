/*
 * Shows the activity_agreement layout and nothing more: initView and doWhat are empty, so all
 * content comes from the layout.
 */
package com.zenmemex.task.ui.my;

import android.os.Bundle;

import com.zenmemex.base_module.ui.BaseActivity;
import com.zenmemex.task.R;

/**
 * The user agreement, as static scrolling text.
 */
public class AgreementActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }

    @Override
    public void doWhat() {
    }
}
