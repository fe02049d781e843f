/*
 * Collects a text entry and up to four pictures for one task and submits them. onItemClick() opens
 * the picker from the add slot or the preview for an existing picture. onActivityResult() merges
 * or replaces selImageList depending on which screen returned. On commit, empty text is rejected.
 * Pictures, if any, are uploaded first, and the returned path is then sent with the entry. A
 * successful entry posts a TaskOperateEvent and closes the screen; any failure keeps the screen
 * open with its input.
 */
package com.zenmemex.task.ui.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenmemex.base_module.http.JsonCallback;
import com.zenmemex.base_module.model.NetResultModel;
import com.zenmemex.base_module.ui.BaseActivity;
import com.zenmemex.base_module.ui.ProgressDialogFactory;
import com.zenmemex.base_module.utils.TextUtil;
import com.zenmemex.base_module.utils.ToastUtil;
import com.zenmemex.base_module.view.TitleBar;
import com.zenmemex.task.R;
import com.zenmemex.task.adapter.ImagePickerAdapter;
import com.zenmemex.task.control.httploader.TaskLoader;
import com.zenmemex.task.event.TaskOperateEvent;
import com.zenmemex.task.utils.ImagePreviewUtil;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Adds a progress entry (text and up to four pictures) to a task. The title tells report from
 * supplementary note.
 */
public class TaskProgressAddActivity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener {

    /**
     * The request codes tell in onActivityResult() whether the picker or the preview screen is
     * returning.
     */
    private static final int REQUEST_CODE_SELECT = 100;
    private static final int REQUEST_CODE_PREVIEW = 101;

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;

    /**
     * The list that the adapter shows and that commit uploads; picker results append to it, and
     * preview results replace it.
     */
    private ArrayList<ImageItem> selImageList = new ArrayList<>();
    /**
     * One limit is used for the picker setup, the adapter's slot count and the remaining selection
     * quota.
     */
    private int maxImgCount = 4;
    private ImagePickerAdapter imagePickerAdapter;
    private String taskId;

    public static void enter(Context context, String title, String taskId) {
        Intent intent = new Intent(context, TaskProgressAddActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("taskId", taskId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_progress_add;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        titleBar.setTitleText(getIntent().getStringExtra("title"));
        taskId = getIntent().getStringExtra("taskId");
        // The picker is configured before the grid is built, so its limit matches the adapter's
        // maximum.
        ImagePreviewUtil.initImagePicker(maxImgCount);
        recycleView.setLayoutManager(new GridLayoutManager(this, 4));
        imagePickerAdapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        recycleView.setAdapter(imagePickerAdapter);
        imagePickerAdapter.setOnItemClickListener(this);
    }

    @Override
    public void doWhat() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A screen closed without a result returns no data, and the current selection then stays
        // unchanged.
        if (data == null) return;
        // Picked items are appended only when both the result code and the request code match the
        // picker.
        if (resultCode == 1004 && requestCode == REQUEST_CODE_SELECT) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (images != null) {
                selImageList.addAll(images);
                imagePickerAdapter.setImages(selImageList);
            }
        } else if (resultCode == 1005 && requestCode == REQUEST_CODE_PREVIEW) {
            // The preview returns the remaining pictures, which replace the list.
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
            if (images != null) {
                selImageList.clear();
                selImageList.addAll(images);
                imagePickerAdapter.setImages(selImageList);
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // -1 is the add slot; any other position previews the pictures from there.
        if (position != -1) {
            Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
            intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) imagePickerAdapter.getImages());
            intentPreview.putExtra("selected_image_position", position);
            intentPreview.putExtra("extra_from_items", true);
            startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
        } else {
            // Only the free slots can be chosen. For example, with 1 picture already selected, the
            // picker allows 3 more, and with 4 selected it allows 0.
            ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
            startActivityForResult(new Intent(this, ImageGridActivity.class), REQUEST_CODE_SELECT);
        }
    }

    @OnClick(R.id.btn_commit)
    public void onViewClicked() {
        String content = etContent.getText().toString();
        // Pictures alone are not enough; text is required before anything is sent.
        if (TextUtil.isNull(content)) {
            ToastUtil.showShortToastMsg("请输入内容！");
            return;
        }
        // Without pictures the upload step is skipped and the entry is sent with a null picture
        // path.
        if (selImageList.isEmpty()) {
            requestAddSchedule(content, null);
        } else {
            requestAddPic(content);
        }
    }

    /**
     * Uploads the pictures first; the returned path goes with the entry.
     */
    private void requestAddPic(final String content) {
        // Each selected item is turned into a File from its local path for the multipart upload.
        List<File> files = new ArrayList<>();
        for (ImageItem item : selImageList) {
            files.add(new File(item.path));
        }
        ProgressDialogFactory.showDialog(this);
        TaskLoader.getInstance().addSchedulePic(this, files)
                .execute(new JsonCallback<NetResultModel<String>>() {
                    @Override
                    public void onSuccess(Response<NetResultModel<String>> response) {
                        // The dialog is closed here and reopened by requestAddSchedule(), so the
                        // two requests show it back to back.
                        ProgressDialogFactory.dismiss();
                        NetResultModel<String> model = response.body();
                        if (model.getCode() == 10000) {
                            // The server's returned string is passed on as the picture path of the
                            // entry; if the upload fails, no entry is sent.
                            requestAddSchedule(content, model.getData());
                        } else {
                            ToastUtil.showShortToastMsg(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<NetResultModel<String>> response) {
                        super.onError(response);
                        ProgressDialogFactory.dismiss();
                        toastServerError();
                    }
                });
    }

    private void requestAddSchedule(String content, String picPath) {
        ProgressDialogFactory.showDialog(this);
        TaskLoader.getInstance().addSchedule(this, taskId, content, picPath)
                .execute(new JsonCallback<NetResultModel<Object>>() {
                    @Override
                    public void onSuccess(Response<NetResultModel<Object>> response) {
                        ProgressDialogFactory.dismiss();
                        NetResultModel<Object> model = response.body();
                        if (model.getCode() == 10000) {
                            // Other screens learn about the new progress through this event before
                            // this screen closes; on failure the screen stays open so the user can
                            // retry.
                            EventBus.getDefault().post(new TaskOperateEvent(TaskOperateEvent.TYPE_ADD_PROGRESS));
                            finish();
                        } else {
                            ToastUtil.showShortToastMsg(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<NetResultModel<Object>> response) {
                        super.onError(response);
                        ProgressDialogFactory.dismiss();
                        toastServerError();
                    }
                });
    }
}
