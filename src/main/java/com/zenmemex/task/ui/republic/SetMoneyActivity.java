/*
 * Runs the screen for setting a task reward: a three-column grid of presets above a number field.
 * Tapping a preset writes its position into the field as text, and any other edit clears the
 * preset highlight. Confirming stores the field's text as the reward in the shared TaskAddParams,
 * posts TYPE_SET_MONEY and closes the screen. Any TaskRepublicEvent received on the main thread
 * also closes it.
 */
package com.zenmemex.task.ui.republic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenmemex.base_module.decoration.GridItemDecoration;
import com.zenmemex.base_module.ui.BaseActivity;
import com.zenmemex.base_module.utils.TextUtil;
import com.zenmemex.task.R;
import com.zenmemex.task.adapter.SetMoneyAdapter;
import com.zenmemex.task.event.TaskRepublicEvent;
import com.zenmemex.task.model.TaskAddParams;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置金额
 */

public class SetMoneyActivity extends BaseActivity {
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.et_num)
    EditText etNum;

    private SetMoneyAdapter setMoneyAdapter;
    /**
     * The text last written by a preset tap, used to tell a tap apart from typing.
     */
    private String selectNum;

    public static void enter(Context context) {
        Intent intent = new Intent(context, SetMoneyActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_money;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        openEventBus();
        setMoneyAdapter = new SetMoneyAdapter(this);
        recycleView.setLayoutManager(new GridLayoutManager(this, 3));
        recycleView.addItemDecoration(new GridItemDecoration.Builder(this)
                .setHorizontalSpanDp(10)
                .setVerticalSpanDp(10)
                .build());
        recycleView.setAdapter(setMoneyAdapter);

        setMoneyAdapter.setOnItemClickListener(new SetMoneyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The preset's value is its position itself, e.g. tapping position 5 writes "5".
                selectNum = String.valueOf(position);
                etNum.setText(selectNum);
                // Moves the cursor to the end so typing continues after the written number.
                etNum.setSelection(selectNum.length());
            }
        });

        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // setText from a tap fires this with text equal to selectNum, so the highlight
                // stays. Typing "0" after a tap of 5 gives "50", which differs, so the highlight
                // is cleared with -1.
                if(!s.toString().equals(selectNum)) {
                    setMoneyAdapter.setSelectPosition(-1);
                }

            }
        });

        setMoney();

    }

    private void setMoney() {
        TaskAddParams.getTaskParams();
        String amount = etNum.getText().toString();
        try {
            Integer.parseInt(amount);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void doWhat() {
    }

    @OnClick(R.id.btn_set)
    public void onViewClicked() {
        setTask();
    }

    /**
     * An empty field is stored as "0". Any other text is stored as typed, and TYPE_SET_MONEY
     * reports the change.
     */
    private void setTask() {
        String reward = etNum.getText().toString();
        TaskAddParams params = TaskAddParams.getTaskParams();
        if (TextUtil.isNull(reward)) {
            params.setReward("0");
        } else {
            params.setReward(reward);
        }
        EventBus.getDefault().post(new TaskRepublicEvent(TaskRepublicEvent.TYPE_SET_MONEY));
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TaskRepublicEvent event) {
        // Closes on every TaskRepublicEvent, whatever its type.
        finish();
    }

}
