/*
 * Only inflates activity_people_add; initView and doWhat are empty, so the screen has no behaviour
 * beyond its layout.
 */
package com.zenmemex.task.ui.people;

import android.os.Bundle;

import com.zenmemex.base_module.ui.BaseActivity;
import com.zenmemex.task.R;

public class PeopleAddActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_people_add;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void doWhat() {

    }
}
