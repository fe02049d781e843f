/*
 * Shows the signed-in user's avatar, name, occupation and introduction from the UserManager cache
 * and lets the user change them. The text rows open EditMyMessageActivity, and the screen is
 * redrawn when an update-type UserEvent arrives on the main thread. Changing the avatar is a chain
 * of steps. First the app asks for camera and storage permission and offers a two-choice picker.
 * CropImageUtils then captures or picks a photo and crops it. The cropped file is uploaded through
 * TaskLoader, and AccountLoader saves the returned URL to the profile. Each network step shows the
 * shared progress dialog and dismisses it in both its success and error callbacks.
 */
package com.zenmemex.task.ui.people;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.zenmemex.base_module.http.JsonCallback;
import com.zenmemex.base_module.model.NetResultModel;
import com.zenmemex.base_module.ui.BaseActivity;
import com.zenmemex.base_module.ui.ProgressDialogFactory;
import com.zenmemex.base_module.utils.TextUtil;
import com.zenmemex.base_module.utils.ToastUtil;
import com.zenmemex.base_module.view.CircleImageView;
import com.zenmemex.base_module.view.ItemSingleView;
import com.zenmemex.task.R;
import com.zenmemex.task.config.ImageUtil;
import com.zenmemex.task.control.UserManager;
import com.zenmemex.task.control.httploader.AccountLoader;
import com.zenmemex.task.control.httploader.TaskLoader;
import com.zenmemex.task.dialog.PickDialogFragment;
import com.zenmemex.task.event.UserEvent;
import com.zenmemex.task.model.UserModel;
import com.zenmemex.task.model.UserParam;
import com.zenmemex.task.utils.CropImageUtils;
import com.lzy.okgo.model.Response;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc 我的信息界面
 */
public class MyMessageActivity extends BaseActivity {


    /**
     * MyMessageActivity_ViewBinding assigns these fields by resource id and sets them back to null
     * in unbind, so they are usable only between those two points.
     */
    @BindView(R.id.iv_photo)
    CircleImageView ivPhoto;
    @BindView(R.id.item_photo)
    LinearLayout itemPhoto;
    @BindView(R.id.item_name)
    ItemSingleView itemName;
    @BindView(R.id.item_position)
    ItemSingleView itemPosition;
    @BindView(R.id.tem_des)
    ItemSingleView temDes;

    /**
     * Created in initView before any click listener can fire. The photo-row handler reuses it for
     * every permission request.
     */
    private RxPermissions rxPermissions;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_message;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registration comes before the first fill, so onEvent can receive later UserEvent
        // updates. setUserData then draws from the cached user without a network call.
        openEventBus();
        setUserData();
        rxPermissions = new RxPermissions(this);

        itemPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both permissions are requested together. RxPermissions' request emits one
                // Boolean that is true only when every listed permission is granted, so denying
                // either one shows the toast and skips the picker.
                String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                rxPermissions.request(permissions)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (granted) {
                                    openDialog();
                                } else {
                                    ToastUtil.showShortToastMsg("请打开相机相关权限！");
                                }
                            }
                        });
            }
        });


        itemName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each text row opens the same editor with a different type constant. No result is
                // awaited here, and the screen refreshes only through onEvent.
                EditMyMessageActivity.enter(MyMessageActivity.this, EditMyMessageActivity.TYPE_NAME);
            }
        });

        itemPosition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditMyMessageActivity.enter(MyMessageActivity.this, EditMyMessageActivity.TYPE_POSITION);
            }
        });

        temDes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditMyMessageActivity.enter(MyMessageActivity.this, EditMyMessageActivity.TYPE_DES);
            }
        });
    }

    /**
     * 设置用户用户信息
     */
    private void setUserData() {
        // The cached UserModel is used without a null check, so UserManager must already hold a
        // user when this screen opens.
        UserModel userModel = UserManager.getInstance().getUserModel();
        ImageUtil.loadImage(this, userModel.getAvatar(), ivPhoto);
        itemName.setSmallText(userModel.getName());
        // When TextUtil.isNull reports the occupation as missing, an empty string is shown instead
        // of the raw value. Name and introduction get no such check.
        if (TextUtil.isNull(userModel.getOccupation())) {
            itemPosition.setSmallText("");
        } else {
            itemPosition.setSmallText(userModel.getOccupation());
        }
        temDes.setSmallText(userModel.getIntroduction());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserEvent event) {
        // Only TYPE_UPDATE events refresh this screen; every other UserEvent type is ignored.
        if (event.getType() == UserEvent.TYPE_UPDATE) {
            setUserData();
        }
    }


    /**
     * 打开选择弹框
     */
    private void openDialog() {
        // Order matters. onItemSelector sends position 0 to the camera and any other position to
        // the album, so reordering these entries swaps the two actions.
        List<String> list = new ArrayList<>();
        list.add("拍照");
        list.add("从相册选择");
        PickDialogFragment pickDialogFragment = PickDialogFragment.newInstance(list);
        pickDialogFragment.setItemSelectorListener(new PickDialogFragment.ItemSelectorListener() {
            @Override
            public void onItemSelector(int position, String result) {
                if (position == 0) {
                    CropImageUtils.getInstance().takePhoto(MyMessageActivity.this);
                } else {
                    CropImageUtils.getInstance().openAlbum(MyMessageActivity.this);
                }
            }
        });
        pickDialogFragment.show(getSupportFragmentManager(), "PickDialogFragment");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first so the usual result dispatch still happens. All three codes are then
        // handed to CropImageUtils, which decides which listener callback fires.
        super.onActivityResult(requestCode, resultCode, data);
        CropImageUtils.getInstance().onActivityResult(this, requestCode, resultCode, data, new CropImageUtils.OnResultListener() {
            @Override
            public void takePhotoFinish(String localPath) {
                // Camera and album results both go through the same crop step. updateFile is
                // reached only from cropPictureFinish, so the upload always gets the cropped file,
                // never the raw photo.
                CropImageUtils.getInstance().cropPicture(MyMessageActivity.this, localPath);
            }

            @Override
            public void selectPictureFinish(String localPath) {
                CropImageUtils.getInstance().cropPicture(MyMessageActivity.this, localPath);
            }

            @Override
            public void cropPictureFinish(String localPath) {
                updateFile(localPath);
            }

            // A cancelled capture, pick or crop does nothing, so the shown avatar and the cached
            // user stay unchanged.
            @Override
            public void cancel() {

            }
        });
    }


    /**
     * 上传图片
     */
    private void updateFile(String localPath) {
        // The loader takes a list, so the single cropped file is wrapped in a one-element list.
        List<File> list = new ArrayList<>();
        list.add(new File(localPath));

        ProgressDialogFactory.showDialog(this);
        TaskLoader.getInstance().addTaskFile(this, list)
                .execute(new JsonCallback<NetResultModel<String>>() {
                    @Override
                    public void onSuccess(Response<NetResultModel<String>> response) {
                        ProgressDialogFactory.dismiss();
                        NetResultModel<String> model = response.body();
                        // Only code 10000 continues, and the returned data string becomes the new
                        // picture URL. Any other code ends the flow with the dialog already
                        // dismissed.
                        if (model.getCode() == 10000) {
                            requestUpdateUser(model.getData());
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

    /**
     * 上传完成后更改用户信息
     */
    private void requestUpdateUser(String picUrl) {
        // Only the id and picUrl are set on the request object; every other UserParam field is
        // left unset.
        UserParam userParam = new UserParam();
        userParam.setId(UserManager.getInstance().getUserId());
        userParam.setPicUrl(picUrl);
        // A new progress dialog is shown because updateFile's success callback dismissed the first
        // one before calling this method.
        ProgressDialogFactory.showDialog(this);
        AccountLoader.getInstance().updateUserInfo(this, userParam)
                .execute(new JsonCallback<NetResultModel<UserModel>>() {
                    @Override
                    public void onSuccess(Response<NetResultModel<UserModel>> response) {
                        ProgressDialogFactory.dismiss();
                        NetResultModel<UserModel> model = response.body();
                        // The server message is shown whatever the code. The cache and avatar
                        // change only on 10000.
                        ToastUtil.showShortToastMsg(model.getMsg());
                        if(model.getCode()==10000){
                            // The returned model replaces the cached user, and the avatar is
                            // reloaded straight from it. setUserData is not called, so the text
                            // rows change only if an update UserEvent arrives.
                            UserManager.getInstance().updateUserInfo(model.getData());
                            ImageUtil.loadImage(MyMessageActivity.this,model.getData().getAvatar(),ivPhoto);
                        }
                    }

                    @Override
                    public void onError(Response<NetResultModel<UserModel>> response) {
                        super.onError(response);
                        ProgressDialogFactory.dismiss();
                        toastServerError();
                    }
                });
    }

    /**
     * Nothing is fetched here. Everything shown comes from the cache in initView and from later
     * events.
     */
    @Override
    public void doWhat() {

    }
}
