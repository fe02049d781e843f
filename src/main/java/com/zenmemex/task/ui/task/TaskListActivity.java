/*
 * Hosts three task-list pages behind a scrolling tab indicator, plus a filter drop-down that
 * applies one task type to all of them. initView builds one list fragment per tab title, passing
 * the tab's index as the publish identity. It hands the fragments and titles to a pager adapter
 * before the indicator is set up. Tapping the filter area opens a popup seeded with the last
 * chosen position. A choice updates the label and pushes the chosen type id to every attached
 * page.
 */
package com.zenmemex.task.ui.task;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenmemex.base_module.ui.BaseActivity;
import com.zenmemex.task.R;
import com.zenmemex.task.adapter.BasePagerIndicatorAdapter;
import com.zenmemex.task.dialog.TaskStatePopupWindow;
import com.zenmemex.task.model.TaskType;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;

public class TaskListActivity extends BaseActivity {
    @BindView(R.id.indicator_view)
    ScrollIndicatorView indicatorView;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_type)
    TextView tvType;

    /**
     * Each label sits at the same index as the fragment created with that number in initView.
     */
    private String[] titles = {"全部","我发布的","我收到的"};
    private List<Fragment> fragments = new ArrayList<>();
    private BasePagerIndicatorAdapter pagerIndicatorAdapter;

    /**
     * The last filter position chosen, starting at 0; it is handed to each new popup.
     */
    private int selectPosition;

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_list;
    }

    @Override
    public void doWhat() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        fragments.add(TaskListFragment.newInstance(0));
        fragments.add(TaskListFragment.newInstance(1));
        fragments.add(TaskListFragment.newInstance(2));
        pagerIndicatorAdapter = new BasePagerIndicatorAdapter(getSupportFragmentManager(),this,fragments,titles);
        initIndicator();
    }

    private void initIndicator(){
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(indicatorView,viewPager);
        indicatorViewPager.setAdapter(pagerIndicatorAdapter);
        indicatorView.setOnTransitionListener(new OnTransitionTextListener().
                setColor(getResources().getColor(R.color.color_theme),getResources().getColor(R.color.font_9)));
        indicatorViewPager.setIndicatorScrollBar(new ColorBar(this,getResources().getColor(R.color.color_theme),
                4));
        // The offscreen limit equals the page count, so the pager keeps all three pages alive
        // instead of destroying the far ones.
        indicatorViewPager.setPageOffscreenLimit(fragments.size());
    }

    @OnClick({R.id.vgp_select})
    public void onClick(View view) {
        if (view.getId() == R.id.vgp_select) {
            openTaskStatePopup(view);
        }
    }

    private void openTaskStatePopup(View view){
        TaskStatePopupWindow taskStatePopupWindow = new TaskStatePopupWindow(this,selectPosition);
        taskStatePopupWindow.showAsDropDown(view);
        taskStatePopupWindow.setOnItemClickListener(new TaskStatePopupWindow.OnItemClickListener() {
            @Override
            public void onItemSelectClick(PopupWindow popupWindow, int position, TaskType taskType) {
                popupWindow.dismiss();
                // Position 0 resets the label to the default filter text; any other position shows
                // the chosen type's name.
                if(position == 0){
                    tvType.setText("筛选");
                }else{
                    tvType.setText(taskType.getName());
                }
                selectPosition = position;
                // Only pages that implement the listener and are attached are told. Each one
                // resets to page 1 and reloads with the new type id.
                for(Fragment fragment:fragments){
                    if(fragment instanceof IChangeTaskTypeListenter && fragment.isAdded()){
                        ((IChangeTaskTypeListenter)fragment).changeTaskType(taskType.getTypeId());
                    }
                }
            }
        });
    }
}
