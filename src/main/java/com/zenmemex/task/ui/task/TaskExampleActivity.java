/*
 * Shows a sample task screen whose only content is a grid of three bundled example images, filled
 * in when the view is built.
 */
package com.zenmemex.task.ui.task;

import android.os.Bundle;

import butterknife.BindView;

import com.zenmemex.base_module.ui.BaseActivity;
import com.zenmemex.task.R;
import com.zenmemex.task.widget.GridImageLayout;

import java.util.Arrays;

public class TaskExampleActivity extends BaseActivity {


    @BindView(R.id.grid_image)
    GridImageLayout gridImage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_example;
    }

    @Override
    public void doWhat() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // setUrls is given drawable resource ids here, not addresses, so the grid shows local
        // images.
        Integer[] list = {R.drawable.ic_task_eg_3,R.drawable.ic_task_eg_2,R.drawable.ic_task_eg_1};
        gridImage.setUrls(Arrays.asList(list));
    }
}
