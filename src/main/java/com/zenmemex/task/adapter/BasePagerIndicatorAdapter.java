/*
 * Feeds a tab indicator pager from a fragment list and a title array matched by position: tab i
 * shows titles[i] and page i shows fragments.get(i).
 */
package com.zenmemex.task.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenmemex.task.R;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.List;

public class BasePagerIndicatorAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    private Context context;
    private List<Fragment> fragments;
    private String[] titles;

    public BasePagerIndicatorAdapter(FragmentManager manager, Context context, List<Fragment> fragments,
                                     String[] titles) {
        super(manager);
        this.context = context;
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // The count comes from the fragment list alone, so titles needs at least as many entries,
        // or getViewForTab throws for the extra positions.
        return fragments.size();
    }

    @Override
    public View getViewForTab(int position, View view, ViewGroup viewGroup) {
        // The passed-in view is never reused; a new one is inflated on every call, and the
        // layout's root must be a TextView for the cast below.
        view = LayoutInflater.from(context).inflate(R.layout.tab_indicator_text, viewGroup, false);
        ((TextView)view).setText(titles[position]);
        return view;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return fragments.get(position);
    }
}
