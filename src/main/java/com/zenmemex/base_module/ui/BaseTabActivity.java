/*
 * Builds a tab bar from the subclass's view ids and fragment array, and selects the first tab as
 * soon as the views exist. A click on tab i calls onTabClick, which subclasses may override. By
 * default it calls setSelectFragment, which swaps the visible fragment and marks the tab selected.
 * position holds the current index and is -1 until the first selection.
 */
package com.zenmemex.base_module.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

/**
 * Tab screen: the view at getTabIds()[i] shows getFragments()[i] in getContainerId(). Fragments
 * are added once and then shown or hidden.
 */
public abstract class BaseTabActivity extends BaseActivity {

    private int position = -1;
    private View[] tabs;

    public abstract int[] getTabIds();

    public abstract Fragment[] getFragments();

    public abstract int getContainerId();

    @Override
    public void initView(Bundle savedInstanceState) {
        int[] tabIds = getTabIds();
        // tabs must be filled before setSelectFragment(0), which reads tabs[i] for each fragment
        // index, so the two arrays need the same length.
        tabs = new View[tabIds.length];
        for (int i = 0; i < tabIds.length; i++) {
            final int index = i;
            tabs[i] = findViewById(tabIds[i]);
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(index);
                }
            });
        }
        setSelectFragment(0);
    }

    public void onTabClick(int position) {
        setSelectFragment(position);
    }

    public int getPosition() {
        return position;
    }

    public void setSelectFragment(int position) {
        Fragment[] fragments = getFragments();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == position) {
                if (!fragments[i].isAdded()) {
                    // The tag is "tab" plus the index, e.g. "tab2", and it names the fragment in
                    // the manager.
                    transaction.add(getContainerId(), fragments[i], "tab" + i);
                }
                transaction.show(fragments[i]);
            } else if (fragments[i].isAdded()) {
                transaction.hide(fragments[i]);
            }
            tabs[i].setSelected(i == position);
        }
        transaction.commitAllowingStateLoss();
        this.position = position;
    }
}
