/*
 * Lets the user give each chosen executor a reward and shows the running total. enter puts the
 * executor list and reward text into the intent, and doWhat parses them; an empty list sends the
 * user straight to SelectPeopleActivity. Amounts come from a preset grid or a dialog (both apply
 * one amount to everyone) or from a per-row dialog. Each path rewrites rewards in userModelList,
 * refreshes the total label and stores the total in the shared TaskAddParams. Finish copies the
 * list into TaskAddParams and posts TYPE_SET_MONEY; confirmed exit only recomputes the shared
 * reward from the shared selection.
 */
package com.zenmemex.task.ui.republic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.zenmemex.base_module.decoration.GridItemDecoration;
import com.zenmemex.base_module.model.BaseModel;
import com.zenmemex.base_module.ui.BaseActivity;
import com.zenmemex.base_module.utils.TextUtil;
import com.zenmemex.base_module.view.ItemSingleView;
import com.zenmemex.base_module.view.TitleBar;
import com.zenmemex.task.R;
import com.zenmemex.task.adapter.TaskMoneySetAdapter;
import com.zenmemex.task.adapter.TaskPeopleMoneySetAdapter;
import com.zenmemex.task.dialog.MoneyEditDialogFragment;
import com.zenmemex.task.dialog.TipDialogFragment;
import com.zenmemex.task.event.TaskRepublicEvent;
import com.zenmemex.task.model.TaskAddParams;
import com.zenmemex.task.model.UserModel;
import com.zenmemex.task.utils.DialogUtil;
import com.zenmemex.task.utils.PriceUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe 安排成员
 */

public class SetPeopleMoneyActivity extends BaseActivity {


    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.item_all_people)
    ItemSingleView itemAllPeople;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.rv_set_money)
    RecyclerView rvSetMoney;
    @BindView(R.id.tv_all_money)
    TextView tvAllMoney;
    /**
     * Rows, one per executor; each row's money button reports its position back to this page.
     */
    private TaskPeopleMoneySetAdapter peopleSetAdapter;
    /**
     * Starts as a Gson-parsed copy taken from the intent. It becomes the shared TaskAddParams
     * selection after updateData or recycleData, so which objects an edit changes depends on which
     * of these ran last.
     */
    private List<UserModel> userModelList;
    /**
     * Written only by updateData and recycleData; the quick-set and save paths keep their own
     * local total.
     */
    private double allMoney;
    private TaskMoneySetAdapter taskMoneySetAdapter;

    /**
     * The list goes in as its toString text, which initSelectPeople reads back with Gson as a list
     * of UserModel. A null list leaves the extra out, so the page starts with an empty list and
     * opens the people picker.
     */
    public static void enter(Context context, List<UserModel> userModels, String reward) {
        Intent intent = new Intent(context, SetPeopleMoneyActivity.class);
        if (userModels != null)
            intent.putExtra("select", userModels.toString());
        intent.putExtra("reward", reward);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_set_people_money;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        openEventBus();
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        peopleSetAdapter = new TaskPeopleMoneySetAdapter(this);
        recycleView.setAdapter(peopleSetAdapter);
        // A row's money button opens the single-person dialog for that row's position.
        peopleSetAdapter.setOnItemMoneyListener(new TaskPeopleMoneySetAdapter.onItemMoneyListener() {

            @Override
            public void onMoneySetClick(int position) {
                openMoneyEditDialog(position);

            }
        });

        // Four-column grid of preset amounts with 10dp gaps. A preset applies to every executor;
        // the edit entry opens the dialog that applies to everyone.
        rvSetMoney.setLayoutManager(new GridLayoutManager(this, 4));
        rvSetMoney.addItemDecoration(new GridItemDecoration.Builder(this)
                .setHorizontalSpanDp(10)
                .setVerticalSpanDp(10)
                .build());
        taskMoneySetAdapter = new TaskMoneySetAdapter(this);
        rvSetMoney.setAdapter(taskMoneySetAdapter);
        taskMoneySetAdapter.setOnItemClickListener(new TaskMoneySetAdapter.OnItemClickListener() {
            @Override
            public void onSelectMoney(int money) {
                //金额
                quickSetAllMoney(money);
            }

            @Override
            public void onEditMoney() {
                openMoneyEditDialog();
            }
        });

        titleBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TipDialogFragment.newInstance(1).show(getSupportFragmentManager(), "TipDialogFragment");

            }
        });

        // The left title button goes through the same exit confirmation as the back key.
        titleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openExitDialog();
            }
        });

    }

    @Override
    public void doWhat() {
        // Depends on initView having already created peopleSetAdapter. An empty list, whether from
        // no extra or from an empty array, opens the people picker at once.
        initSelectPeople();
        if (userModelList.isEmpty()) {//没有选择执行人，跳人选择页面
            SelectPeopleActivity.enter(this, userModelList);
        }
    }

    private void initSelectPeople() {
        if (getIntent().hasExtra("select")) {
            String selectJson = getIntent().getStringExtra("select");
            userModelList = BaseModel.getGson().fromJson(selectJson, new TypeToken<List<UserModel>>() {
            }.getType());
        } else {
            userModelList = new ArrayList<>();
        }
        itemAllPeople.setTitleText("执行人(" + userModelList.size() + ")");
        // Shows the reward text passed to enter instead of summing per-person rewards, so the
        // label follows the caller's value until an amount is set here.
        tvAllMoney.setText(getIntent().getStringExtra("reward") + "元");
        peopleSetAdapter.setData(userModelList);
        peopleSetAdapter.notifyDataSetChanged();
    }

    private void updateData() {
        // Handles TYPE_SELECT_PEOPLE events. It replaces the local list with the shared selection,
        // so later edits change the shared objects directly.
        userModelList = TaskAddParams.getTaskParams().getSelect();
        // Sum of all rewards; for example, rewards of 10 and 25.5 give 35.5, shown through
        // format2Digits.
        allMoney = 0;
        for (UserModel userModel : userModelList) {
            allMoney = allMoney + userModel.getReward();
        }
        itemAllPeople.setTitleText("执行人(" + userModelList.size() + ")");
        tvAllMoney.setText(PriceUtil.format2Digits(allMoney) + "元");
        peopleSetAdapter.setData(userModelList);
        peopleSetAdapter.notifyDataSetChanged();
    }

    /**
     * Runs when the user confirms exit. This page's list may be a separate Gson copy, so the
     * shared reward is recomputed from the shared selection. That replaces any total the quick-set
     * methods stored while the copy was being edited.
     */
    private void recycleData() {
        TaskAddParams params = TaskAddParams.getTaskParams();
        userModelList = params.getSelect();
        allMoney = 0;
        for (UserModel userModel : userModelList) {
            allMoney = allMoney + userModel.getReward();
        }
        params.setReward(PriceUtil.format2Digits(allMoney));
    }

    /**
     * 快速设置所有人金额
     */
    private void quickSetAllMoney(double money) {
        // Total is the amount times the number of executors: three executors and 20 give each a
        // reward of 20 and a total of 60. An empty list gives 0.
        double total = 0;
        for (UserModel userModel : userModelList) {
            total = total + money;
            userModel.setReward(money);
        }
        tvAllMoney.setText(PriceUtil.format2Digits(total) + "元");
        // The total reaches the shared params at once, before the user presses finish.
        TaskAddParams.getTaskParams().setReward(PriceUtil.format2Digits(total));
        peopleSetAdapter.setData(userModelList);
        peopleSetAdapter.notifyDataSetChanged();
    }

    /**
     * 快速设置某个人金额
     */
    private void quickSetSingleMoney(int userPosition, double money) {
        // userPosition must be a valid index into userModelList. Example: rewards of 20, 20 and
        // 20, with position 1 set to 15, give a total of 55.
        userModelList.get(userPosition).setReward(money);
        double total = 0;
        for (UserModel userModel : userModelList) {
            total = total + userModel.getReward();
        }
        tvAllMoney.setText(PriceUtil.format2Digits(total) + "元");
        TaskAddParams.getTaskParams().setReward(PriceUtil.format2Digits(total));
        peopleSetAdapter.setData(userModelList);
        peopleSetAdapter.notifyDataSetChanged();
    }


    @OnClick({R.id.item_all_people, R.id.btn_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item_all_people:
                // Opens the people picker with the current list; a later TYPE_SELECT_PEOPLE event
                // reloads this page through updateData.
                SelectPeopleActivity.enter(this, userModelList);
                break;
            case R.id.btn_finish:
                saveData();
                break;
        }
    }

    /**
     * 保存执行人信息
     */
    private void saveData() {
        TaskAddParams params = TaskAddParams.getTaskParams();
        // Stores this page's list object itself, so from here on the shared selection and this
        // page hold the same UserModel instances.
        params.setSelect(userModelList);
        double total = 0;
        for (UserModel userModel : userModelList) {
            total = total + userModel.getReward();
        }
        params.setReward(PriceUtil.format2Digits(total));
        // TYPE_SET_MONEY makes the task page re-read the shared selection. This page's own
        // subscriber ignores it.
        EventBus.getDefault().post(new TaskRepublicEvent(TaskRepublicEvent.TYPE_SET_MONEY));
        finish();
    }

    /**
     * 钱赋予给个人
     */
    private void openMoneyEditDialog(final int userPosition) {
        // The listener is attached after show. Input that TextUtil.isNull treats as empty leaves
        // every reward unchanged.
        MoneyEditDialogFragment dialogFragment = new MoneyEditDialogFragment();
        dialogFragment.show(getSupportFragmentManager(), "MoneyEditDialogFragment");
        dialogFragment.setOnDailgClickListener(new MoneyEditDialogFragment.OnDailgClickListener() {
            @Override
            public void onSureClick(String money) {
                if (!TextUtil.isNull(money)) {
                    quickSetSingleMoney(userPosition, Double.parseDouble(money));
                }
            }
        });


    }

    /**
     * 钱赋予给所有人
     */
    private void openMoneyEditDialog() {
        // Same dialog as the per-person one, but a confirmed amount goes to every executor through
        // quickSetAllMoney.
        MoneyEditDialogFragment dialogFragment = new MoneyEditDialogFragment();
        dialogFragment.show(getSupportFragmentManager(), "MoneyEditDialogFragment");
        dialogFragment.setOnDailgClickListener(new MoneyEditDialogFragment.OnDailgClickListener() {
            @Override
            public void onSureClick(String money) {
                if (!TextUtil.isNull(money)) {
                    quickSetAllMoney(Double.parseDouble(money));
                }
            }
        });


    }

    private void openExitDialog() {
        DialogUtil.showConfirmDialog(this, "确定退出编辑吗？", null, "退出", "取消", new DialogUtil.ConfirmDialogInterface() {
            @Override
            public void onConfirmClickListener() {
                // Confirming keeps the shared selection, recomputes its total and closes the page;
                // cancel just dismisses the dialog.
                recycleData();
                finish();
            }

            @Override
            public void onCancelClickListener() {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and sent to the exit confirmation instead of closing the page
        // directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            openExitDialog();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TaskRepublicEvent event) {
        // Only TYPE_SELECT_PEOPLE is handled; the TYPE_SET_MONEY this page posts itself falls to
        // default.
        switch (event.getType()) {
            case TaskRepublicEvent.TYPE_SELECT_PEOPLE://更新数据
                updateData();
                break;
            default:
                break;
        }
    }
}
