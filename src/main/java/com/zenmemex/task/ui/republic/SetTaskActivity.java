/*
 * Gathers a new task's title, content, start and end times, up to four images and its executors,
 * then hands them to RepublicSureActivity through the shared TaskAddParams. Entry goes through
 * enter, which checks the user's profile and may show a prompt first. skipActivity then opens this
 * page or TaskDesActivity, depending on TaskManager's task-tip flag. initView clears the shared
 * params so each visit starts a fresh draft, optionally seeded with one executor.
 * TaskRepublicEvent messages refresh the executor summary or close the page after publishing.
 */
package com.zenmemex.task.ui.republic;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenmemex.base_module.model.BaseModel;
import com.zenmemex.base_module.ui.BaseActivity;
import com.zenmemex.base_module.utils.DateTimePickDialogUtil;
import com.zenmemex.base_module.utils.TextUtil;
import com.zenmemex.base_module.utils.TimeUtil;
import com.zenmemex.base_module.utils.ToastUtil;
import com.zenmemex.base_module.view.TitleBar;
import com.zenmemex.task.R;
import com.zenmemex.task.adapter.ImagePickerAdapter;
import com.zenmemex.task.control.TaskManager;
import com.zenmemex.task.control.UserManager;
import com.zenmemex.task.event.TaskRepublicEvent;
import com.zenmemex.task.model.TaskAddParams;
import com.zenmemex.task.model.UserModel;
import com.zenmemex.task.ui.people.MyMessageActivity;
import com.zenmemex.task.ui.task.TaskDesActivity;
import com.zenmemex.task.ui.task.TaskExampleActivity;
import com.zenmemex.task.utils.DialogUtil;
import com.zenmemex.task.utils.ImagePreviewUtil;
import com.zenmemex.task.utils.PriceUtil;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe 发布任务页面
 */

public class SetTaskActivity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener {
    /**
     * Images shown in the grid; picker results are appended and preview results replace the list.
     */
    private ArrayList<ImageItem> selImageList = new ArrayList<>(); //当前选择的所有图片
    /**
     * One cap shared by the picker setup, the adapter and the remaining-slot limit in onItemClick.
     */
    private int maxImgCount = 4;               //允许选择图片最大数

    /**
     * Request codes that onActivityResult checks to tell picker results from preview results.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_people_money)
    TextView tvPeopleMoney;
    private ImagePickerAdapter imagePickerAdapter;

    public static void enter(Context context) {
        enter(context, null);
    }

    /**
     * Name, occupation and introduction must all be non-empty to skip the profile prompt; if any
     * one is empty, the prompt comes first.
     */
    public static void enter(Context context, UserModel userModel) {
        UserModel myUserModel = UserManager.getInstance().getUserModel();
        if (TextUtil.isNull(myUserModel.getName())
                || TextUtil.isNull(myUserModel.getOccupation())
                || TextUtil.isNull(myUserModel.getIntroductionOrign())) {//个人信息未完善
            openTipDialog(context, userModel);
        } else {
            skipActivity(context, userModel);
        }
    }

    /**
     * When getTaskTip is false the user gets TaskDesActivity instead, with the same optional
     * executor. The executor travels as its toString text, which initView parses with Gson as a
     * UserModel.
     */
    public static void skipActivity(Context context, UserModel userModel) {
        if (TaskManager.getInstance().getTaskTip()) {
            Intent intent = new Intent(context, SetTaskActivity.class);
            if (userModel != null)
                intent.putExtra("data", userModel.toString());
            context.startActivity(intent);
        } else {
            TaskDesActivity.enter(context, userModel);
        }
    }

    private static void openTipDialog(final Context context, UserModel userModel) {
        DialogUtil.showConfirmDialog(context, "提示", "为了更好的与成员之间安排和执行任务，请完成个人资料填写", "去填写", "暂不填写", new DialogUtil.ConfirmDialogInterface() {
            @Override
            public void onConfirmClickListener() {
                Intent intent = new Intent(context, MyMessageActivity.class);
                context.startActivity(intent);
            }

            @Override
            public void onCancelClickListener() {
                skipActivity(context, userModel);
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_set_task;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        openEventBus();
        // Clearing first drops any earlier draft, so a pre-chosen executor below starts as the
        // only selection.
        TaskAddParams.clearData();
        if (getIntent().hasExtra("data")) {//预先指定的执行人
            String extra = getIntent().getStringExtra("data");
            UserModel userModel = BaseModel.getGson().fromJson(extra, UserModel.class);
            List<UserModel> userModelList = new ArrayList<>();
            userModelList.add(userModel);
            TaskAddParams.getTaskParams().setSelect(userModelList);
            // Fills the executor summary and sets the shared reward from that one person's reward.
            initPeopleData();
        }
        titleBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goActivity(TaskExampleActivity.class);
            }
        });

        //图片选择
        ImagePreviewUtil.initImagePicker(maxImgCount);
        recycleView.setLayoutManager(new GridLayoutManager(this, 4));
        imagePickerAdapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        recycleView.setAdapter(imagePickerAdapter);
        recycleView.setHasFixedSize(true);
        imagePickerAdapter.setOnItemClickListener(this);

    }

    @Override
    public void doWhat() {

    }

    @OnClick({R.id.vgp_start_time, R.id.vgp_end_time, R.id.vgp_people, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.vgp_start_time:
                openDateDialog(tvStartTime);
                break;
            case R.id.vgp_end_time:
                openDateDialog(tvEndTime);
                break;
            case R.id.btn_commit:
                saveTask();
                break;
            case R.id.vgp_people:
                // Hands over the current shared selection and reward. SetPeopleMoneyActivity posts
                // TYPE_SET_MONEY on finish, and that re-runs initPeopleData here.
                SetPeopleMoneyActivity.enter(getContext(), TaskAddParams.getTaskParams().getSelect(), TaskAddParams.getTaskParams().getReward());
                break;
        }
    }

    /**
     * 打开时间的弹框
     */
    private void openDateDialog(TextView textView) {
        // The dialog starts at the time already in the field, parsed with the same pattern
        // saveTask uses, or at the current time when the field is empty.
        String time = textView.getText().toString();
        long millis = Calendar.getInstance().getTimeInMillis();
        if (!TextUtil.isNull(time)) {
            millis = TimeUtil.stringToLong(time, "yyyy-MM-dd HH:mm");
        }
        //初始值
        DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(this, millis);
        dateTimePicKDialog.dateTimePickDialog(textView, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });

    }

    /**
     * Holds the list from the last picker or preview result.
     */
    ArrayList<ImageItem> images = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch also requires its matching request code and a non-null intent. Picker
        // results are added to the existing images, while preview results replace the whole list,
        // so removals made in preview carry back.
        if (resultCode == 1004) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    selImageList.addAll(images);
                    imagePickerAdapter.setImages(selImageList);
                }
            }
        } else if (resultCode == 1005) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null) {
                    selImageList.clear();
                    selImageList.addAll(images);
                    imagePickerAdapter.setImages(selImageList);
                }
            }
        }
    }


    @Override
    public void onItemClick(View view, int position) {
        // Position -1 opens the picker; any other position opens a preview of all images, starting
        // at that index. The picker limit is the slots left: with one image chosen it is 4 - 1 =
        // 3.
        if (position != -1) { //打开预览
            Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
            intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) imagePickerAdapter.getImages());
            intentPreview.putExtra("selected_image_position", position);
            intentPreview.putExtra("extra_from_items", true);
            startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
        } else {
            //打开选择
            ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
            Intent intent = new Intent(this, ImageGridActivity.class);
            startActivityForResult(intent, REQUEST_CODE_SELECT);
        }
    }

    /**
     * 保存数据
     */
    private void saveTask() {
        String title = etTitle.getText().toString();
        String content = etContent.getText().toString();
        String startTime = tvStartTime.getText().toString();
        String endTime = tvEndTime.getText().toString();
        // Checks run in order, and only the first failure shows a toast.
        if (TextUtil.isNull(title)) {
            ToastUtil.showShortToastMsg(R.string.tip_task_title);
        } else if (TextUtil.isNull(content)) {
            ToastUtil.showShortToastMsg(R.string.tip_task_content);
        } else if (TextUtil.isNull(startTime)) {
            ToastUtil.showShortToastMsg(R.string.tip_task_start_time);
        } else if (TextUtil.isNull(endTime)) {
            ToastUtil.showShortToastMsg(R.string.tip_task_end_time);
        } else {
            long startTimeLong = TimeUtil.stringToLong(startTime, "yyyy-MM-dd HH:mm");
            long endTimeLong = TimeUtil.stringToLong(endTime, "yyyy-MM-dd HH:mm");
            // End must be strictly after start, so equal times fail. It must also be later than
            // the current time.
            if (endTimeLong <= startTimeLong) {//结束时间在开始时间之前
                ToastUtil.showShortToastMsg(R.string.tip_task_time_order);
            } else if (endTimeLong <= Calendar.getInstance().getTimeInMillis()) {//结束时间在当前时间之前
                ToastUtil.showShortToastMsg(R.string.tip_task_end_time_now);
            } else {
                TaskAddParams params = TaskAddParams.getTaskParams();
                // Only the user whose id is "1" may go on with no executors; anyone else gets a
                // toast and stays on the page.
                if (!UserManager.getInstance().getUserId().equals("1") && params.getSelect().isEmpty()) {
                    ToastUtil.showShortToastMsg(R.string.tip_task_people_null);
                    return;
                }

                params.setTitle(title);
                params.setContent(content);
                params.setStartTime(startTime);
                params.setEndTime(endTime);
                // The image list goes to the shared params by reference. This page stays open
                // until a TYPE_REPUBLIC_SURE event finishes it.
                params.setImages(selImageList);
                goActivity(RepublicSureActivity.class);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TaskRepublicEvent event) {
        switch (event.getType()) {
            case TaskRepublicEvent.TYPE_SELECT_PEOPLE://更新数据
                initPeopleData();
                break;
            // Publishing closes this page; choosing people or amounts refreshes the executor
            // summary.
            case TaskRepublicEvent.TYPE_REPUBLIC_SURE:
                finish();
                break;
            case TaskRepublicEvent.TYPE_SET_MONEY:
                initPeopleData();
                break;
        }
    }

    /**
     * 选择执行人的回调
     */
    private void initPeopleData() {
        // Sums each executor's reward and writes the formatted sum back as the shared reward,
        // keeping TaskAddParams in step with the rows. Example: rewards of 30 and 20 give
        // "已选2人，共", then the formatted 50, then "元".
        List<UserModel> userModelList = TaskAddParams.getTaskParams().getSelect();
        double allMoney = 0;
        for (UserModel userModel : userModelList) {
            allMoney = allMoney + userModel.getReward();
        }
        String amount = PriceUtil.format2Digits(allMoney);
        TaskAddParams.getTaskParams().setReward(amount);
        tvPeopleMoney.setText("已选" + userModelList.size() + "人，共" + amount + "元");
    }
}
