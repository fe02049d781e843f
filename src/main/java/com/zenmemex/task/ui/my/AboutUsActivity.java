/*
 * In doWhat, reads the installed package's versionName and writes it, after a fixed label, into
 * tv_version; initView does nothing.
 */
package com.zenmemex.task.ui.my;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.zenmemex.base_module.ui.BaseActivity;
import com.zenmemex.task.R;

/**
 * Shows the app's name and its installed version.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }

    @Override
    public void doWhat() {
        try {
            // Flag 0 requests only the basic package info, and versionName is the only value used.
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.tv_version)).setText("版本 " + version);
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, the stack trace is printed and tv_version keeps the text the
            // layout gave it.
            e.printStackTrace();
        }
    }
}
