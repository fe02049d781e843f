/*
 * Shows a read-only summary of the task being published and, on confirmation, sends it to the
 * server. doWhat fills the views from TaskAddParams, and the request methods then modify and send
 * that same params object. With images, compressPhotos runs on an IO thread, requestAddFile
 * uploads the results and stores the returned path in params, and then requestAddTask runs;
 * without images the flow goes straight to requestAddTask. requestAddTask either uses the batch
 * endpoint and opens a follow-up screen from the returned order, or hands off to
 * requestAddTaskAll. RxJava subscriptions are collected in a CompositeDisposable that is cleared
 * in onDestroy.
 */
package com.zenmemex.task.ui.republic;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenmemex.base_module.adapter.OnItemClickListener;
import com.zenmemex.base_module.http.JsonCallback;
import com.zenmemex.base_module.model.NetResultModel;
import com.zenmemex.base_module.ui.BaseActivity;
import com.zenmemex.base_module.ui.ProgressDialogFactory;
import com.zenmemex.base_module.utils.ToastUtil;
import com.zenmemex.task.R;
import com.zenmemex.task.control.UserManager;
import com.zenmemex.task.control.httploader.TaskLoader;
import com.zenmemex.task.event.TaskRepublicEvent;
import com.zenmemex.task.model.TaskAddParams;
import com.zenmemex.task.model.TaskOrderModel;
import com.zenmemex.task.ui.task.TaskDetailActivity;
import com.zenmemex.task.utils.ImagePreviewUtil;
import com.zenmemex.task.widget.GridImageLayout;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.okgo.model.Response;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;

public class RepublicSureActivity extends BaseActivity {

    private static final String TAG = "RepublicSureActivity";

    @BindView(R.id.grid_image)
    GridImageLayout grid_image;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_people_reward)
    TextView tvPeopleReward;
    @BindView(R.id.btn_sure)
    Button btnSure;

    /**
     * Created lazily by addDisposable; it holds the compression subscription so that onDestroy can
     * cancel it.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Set in doWhat and null until then, so the click and request methods depend on doWhat having
     * run first.
     */
    private TaskAddParams params;

    @Override
    public void doWhat() {
        params = TaskAddParams.getTaskParams();
        tvTitle.setText(params.getTitle());
        tvContent.setText(params.getContent());
        tvStartTime.setText(params.getStartTime());
        tvEndTime.setText(params.getEndTime());
        // The grid shows the local file paths of the picked images, before any upload; with no
        // images, setUrls is never called.
        if (!params.getImages().isEmpty()) {
            List<String> urls = new ArrayList<>();
            for (ImageItem imageItem : params.getImages()) {
                urls.add(imageItem.path);
            }
            grid_image.setUrls(urls);
        }
        grid_image.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ImagePreviewUtil.openPreview(RepublicSureActivity.this, grid_image, position);
            }
        });
        // For example, 3 selected members and a reward of 50 produce "已选3人，共50元".
        tvPeopleReward.setText("已选" + params.getSelect().size() + "人，共" + params.getReward() + "元");
    }

    @OnClick(R.id.btn_sure)
    public void onSureClicked() {
        // With an empty image list, compression and upload are skipped and the task is published
        // directly, with picPath left as it is.
        if (params.getImages().isEmpty()) {
            requestAddTask();
        } else {
            compressPhotos();
        }
    }

    private void compressPhotos() {
        ProgressDialogFactory.showDialog(this);
        // The paths are copied into a final list so that the subscribe callback, which runs on an
        // IO thread, can read them.
        final List<String> imgs = new ArrayList<>();
        for (ImageItem item : params.getImages()) {
            imgs.add(item.path);
        }
        Observable.create(new ObservableOnSubscribe<List<File>>() {
            @Override
            public void subscribe(ObservableEmitter<List<File>> e) throws Exception {
                // Luban.get() compresses synchronously, so it runs inside Observable.create on
                // Schedulers.io(), and the results are delivered on the main thread. ignoreBy(300)
                // sets the size threshold below which files are left alone, and the filter keeps
                // empty paths and .gif paths (in any letter case) out of compression.
                List<File> files = Luban.with(RepublicSureActivity.this)
                        .ignoreBy(300)
                        .load(imgs)
                        .filter(new CompressionPredicate() {
                            @Override
                            public boolean apply(String path) {
                                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                            }
                        })
                        .get();
                e.onNext(files);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<File>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(List<File> value) {
                        requestAddFile(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the dialog is dismissed and nothing is uploaded, so the user
                        // can tap confirm again.
                        ProgressDialogFactory.dismiss();
                        ToastUtil.showShortToastMsg("压缩图片失败！");
                    }

                    @Override
                    public void onComplete() {
                        // The upload started in onNext keeps its dialog until it answers.
                    }
                });
    }

    /**
     * Uploads the compressed files. On result code 10000, the returned data string becomes the
     * picPath in params before requestAddTask runs, so the published task refers to the uploaded
     * images; any other code shows the server message and stops.
     */
    private void requestAddFile(List<File> files) {
        ProgressDialogFactory.showDialog(this);
        TaskLoader.getInstance().addTaskFile(this, files)
                .execute(new JsonCallback<NetResultModel<String>>() {
                    @Override
                    public void onSuccess(Response<NetResultModel<String>> response) {
                        ProgressDialogFactory.dismiss();
                        NetResultModel<String> resultBody = response.body();
                        if (resultBody.getCode() == 10000) {
                            params.setPicPath(resultBody.getData());
                            requestAddTask();
                        } else {
                            ToastUtil.showShortToastMsg(resultBody.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<NetResultModel<String>> response) {
                        super.onError(response);
                        toastServerError();
                        ProgressDialogFactory.dismiss();
                    }
                });
    }

    private void requestAddTask() {
        // user "1" publishes through the all-members endpoint
        if (UserManager.getInstance().getUserId().equals("1")) {
            requestAddTaskAll();
            return;
        }
        // Percent and ensure are set to "0" on both publish paths before the request is sent.
        params.setPercent("0");
        params.setEnsure("0");
        ProgressDialogFactory.showDialog(this);
        TaskLoader.getInstance().addTaskInfoBatch(this, params)
                .execute(new JsonCallback<NetResultModel<TaskOrderModel>>() {
                    @Override
                    public void onSuccess(Response<NetResultModel<TaskOrderModel>> response) {
                        NetResultModel<TaskOrderModel> resultBody = response.body();
                        ProgressDialogFactory.dismiss();
                        if (resultBody.getCode() == 10000) {
                            TaskOrderModel orderModel = resultBody.getData();
                            // Both publish paths post TYPE_REPUBLIC_SURE on success.
                            EventBus.getDefault().post(new TaskRepublicEvent(TaskRepublicEvent.TYPE_REPUBLIC_SURE));
                            // A total amount of 0 opens the success screen with the online-pay
                            // note; any other amount opens the task detail screen with true as its
                            // extra argument.
                            if (orderModel.getTotalAmount() == 0) {
                                RepublicSuccessActivity.enter(RepublicSureActivity.this, orderModel.getId(), RepublicSuccessActivity.TYPE_PAY_ONLINE);
                            } else {
                                TaskDetailActivity.enter(RepublicSureActivity.this, orderModel.getId(), true);
                            }
                            // Finishing after the next screen has started removes this
                            // confirmation screen from the back stack.
                            finish();
                        } else {
                            ToastUtil.showShortToastMsg(resultBody.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<NetResultModel<TaskOrderModel>> response) {
                        super.onError(response);
                        toastServerError();
                        ProgressDialogFactory.dismiss();
                    }
                });
    }

    private void requestAddTaskAll() {
        params.setPercent("0");
        params.setEnsure("0");
        ProgressDialogFactory.showDialog(this);
        TaskLoader.getInstance().addTaskInfoAll(this, params)
                .execute(new JsonCallback<NetResultModel<Object>>() {
                    @Override
                    public void onSuccess(Response<NetResultModel<Object>> response) {
                        ProgressDialogFactory.dismiss();
                        NetResultModel<Object> resultBody = response.body();
                        // This path gets no order back, so it only posts the event and finishes,
                        // without opening another screen.
                        if (resultBody.getCode() == 10000) {
                            EventBus.getDefault().post(new TaskRepublicEvent(TaskRepublicEvent.TYPE_REPUBLIC_SURE));
                            finish();
                        } else {
                            ToastUtil.showShortToastMsg(resultBody.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<NetResultModel<Object>> response) {
                        super.onError(response);
                        onRepublicError();
                        toastServerError();
                        ProgressDialogFactory.dismiss();
                    }
                });
    }

    /**
     * Enables btnSure again after the all-members request fails.
     */
    private void onRepublicError() {
        btnSure.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        // Clearing the composite disposes the compression subscription, so onNext cannot start an
        // upload after the screen is gone.
        dispose();
        super.onDestroy();
    }

    public void addDisposable(Disposable disposable) {
        // Created on first use, so dispose does nothing if no subscription was ever added.
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    public void dispose() {
        if (null != compositeDisposable) {
            // Unlike dispose on the composite, clear disposes the current items but leaves the
            // container usable for later add calls.
            compositeDisposable.clear();
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_republic_sure;
    }
}
