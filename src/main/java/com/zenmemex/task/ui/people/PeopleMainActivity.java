/*
 * Shows one user's profile, identified by the user id that enter puts into the intent and initView
 * reads back. doWhat asks the server for that user's details through requestUserMessage. A
 * code-10000 reply stores userModel and fills the photo, name, phone, position, introduction and
 * earnings views. Whether the shown user is the signed-in one decides which controls appear: the
 * call and send icons, the add button and the title bar's right action. Adding a member posts
 * TYPE_ADD_MEMBER and reloads the details, and UserEvent posts from other screens also trigger a
 * reload.
 */
package com.zenmemex.task.ui.people;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.zenmemex.base_module.http.JsonCallback;
import com.zenmemex.base_module.model.NetResultModel;
import com.zenmemex.base_module.ui.BaseActivity;
import com.zenmemex.base_module.ui.ProgressDialogFactory;
import com.zenmemex.base_module.utils.IntentUtil;
import com.zenmemex.base_module.utils.TextUtil;
import com.zenmemex.base_module.utils.ToastUtil;
import com.zenmemex.base_module.view.TitleBar;
import com.zenmemex.task.R;
import com.zenmemex.task.config.ImageUtil;
import com.zenmemex.task.control.UserManager;
import com.zenmemex.task.control.httploader.AccountLoader;
import com.zenmemex.task.event.UserEvent;
import com.zenmemex.task.model.UserModel;
import com.zenmemex.task.ui.republic.SetTaskActivity;
import com.zenmemex.task.ui.task.ShareActivity;
import com.zenmemex.task.utils.AppTextUtil;
import com.zenmemex.task.utils.PriceUtil;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PeopleMainActivity extends BaseActivity {
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_people_name)
    TextView tvPeopleName;
    @BindView(R.id.tv_people_phone)
    TextView tvPeoplePhone;
    @BindView(R.id.tv_people_position)
    TextView tvPeoplePosition;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.iv_send)
    ImageView ivSend;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.vgp_share)
    ImageView vgpShare;
    /**
     * Id of the user shown. isMySelf compares it with the signed-in id.
     */
    private String queryUserId;
    /**
     * Stays null until the first code-10000 details reply. The call, send and share handlers check
     * for null before using it.
     */
    private UserModel userModel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_people_main;
    }

    /**
     * The extra key "queryUserId" must match the key initView reads.
     */
    public static void enter(Context context, String queryUserId) {
        Intent intent = new Intent(context, PeopleMainActivity.class);
        intent.putExtra("queryUserId", queryUserId);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        openEventBus();
        queryUserId = getIntent().getStringExtra("queryUserId");//查询对象

        // For the signed-in user this opens MyMessageActivity. For anyone else it opens
        // EditPeopleActivity with the current remark name.
        titleBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isMySelf()) {
                    goActivity(MyMessageActivity.class);
                } else {
                    EditPeopleActivity.enter(PeopleMainActivity.this, queryUserId, userModel.getRemarkName());
                }
            }
        });

        // The photo's height is set to the display width in pixels. For example, a 1080-pixel-wide
        // display gives a 1080-pixel-tall photo.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int widthPixels = dm.widthPixels;

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivPhoto.getLayoutParams();
        params.height = widthPixels;
        ivPhoto.setLayoutParams(params);

        // Before any details load, the right action shows only for the signed-in user. For others,
        // the details reply later shows or removes it by relation. INVISIBLE here keeps its space,
        // while that reply uses GONE.
        if(isMySelf()){
            titleBar.setShowRight(View.VISIBLE);
        }else {
            titleBar.setShowRight(View.INVISIBLE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void getStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(R.id.title_bar).statusBarColor(android.R.color.transparent).fitsSystemWindows(true).init();
    }

    @Override
    public void doWhat() {
        // The signed-in user cannot call themselves or send a task to themselves, so both icons
        // are hidden.
        if (isMySelf()) {
            ivPhone.setVisibility(View.GONE);
            ivSend.setVisibility(View.GONE);
        } else {
            ivPhone.setVisibility(View.VISIBLE);
            ivSend.setVisibility(View.VISIBLE);
        }
        requestUserMessage();
    }

    private boolean isMySelf() {
        // equals is called on the signed-in id, so a missing intent extra yields false and the
        // page is treated as someone else's.
        return UserManager.getInstance().getUserId().equals(queryUserId);
    }

    @OnClick({R.id.iv_photo, R.id.iv_send, R.id.iv_phone, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_phone:
                // With no loaded details a toast is shown. Otherwise both the user id and the
                // mobile number go to IntentUtil.callPhone.
                if(userModel==null){
                    ToastUtil.showShortToastMsg("请求失败...");
                }else {
                    IntentUtil.callPhone(this, queryUserId, userModel.getMobile());
                }
                break;
            case R.id.iv_send:
                if (userModel == null) {
                    ToastUtil.showShortToastMsg("数据请求失败！");
                    return;
                }
                SetTaskActivity.enter(this, userModel);
                break;
            case R.id.btn_commit:
                requestAddMember();
                break;
        }
    }

    @OnClick(R.id.vgp_share)
    public void onShareClick() {
        // Before the details load, a tap on share does nothing.
        if(userModel!=null) {
            ShareActivity.enter(getContext(), userModel);
        }
    }

    private void requestUserMessage() {
        AccountLoader.getInstance().getDetailsUserInfo(this, queryUserId).execute(new JsonCallback<NetResultModel<UserModel>>() {
            @Override
            public void onSuccess(Response<NetResultModel<UserModel>> response) {
                NetResultModel<UserModel> resultModel = response.body();
                // Only code 10000 replaces userModel and fills the views, so a failed reload keeps
                // the user that the buttons already act on.
                if (resultModel.getCode() == 10000) {
                    userModel = resultModel.getData();
                    ImageUtil.loadImage(PeopleMainActivity.this, userModel.getAvatar(), ivPhoto);
                    tvPeopleName.setText(AppTextUtil.fromatName(userModel));
                    tvPeoplePhone.setText(TextUtil.formatPhone(userModel.getMobile()));
                    // An empty occupation hides the position line instead of showing blank text.
                    if (TextUtil.isNull(userModel.getOccupation())) {
                        tvPeoplePosition.setVisibility(View.GONE);
                    } else {
                        tvPeoplePosition.setVisibility(View.VISIBLE);
                        tvPeoplePosition.setText(userModel.getOccupation());
                    }
                    tvDes.setText(userModel.getIntroduction());
                    tvMoney.setText(PriceUtil.format2Digits(userModel.getEarned()));
                    // For another user, the relation flag picks the controls. Related users get
                    // the title bar's right action and no add button; others get the add button
                    // and no right action. On the signed-in user's page both stay as initView set
                    // them.
                    if (!isMySelf()) {
                        if (userModel.isRelation()) {
                            btnCommit.setVisibility(View.GONE);
                            titleBar.setShowRight(View.VISIBLE);
                        } else {
                            btnCommit.setVisibility(View.VISIBLE);
                            titleBar.setShowRight(View.GONE);
                        }
                    }
                }
            }
        });
    }

    private void requestAddMember() {
        // The progress dialog shown here is dismissed in both callbacks. A reply with another code
        // closes it and changes nothing else.
        ProgressDialogFactory.showDialog(this);
        AccountLoader.getInstance().addMember(this, queryUserId).execute(new JsonCallback<NetResultModel<Object>>() {
            @Override
            public void onSuccess(Response<NetResultModel<Object>> response) {
                ProgressDialogFactory.dismiss();
                NetResultModel<Object> resultModel = response.body();
                if (resultModel.getCode() == 10000) {
                    // TYPE_ADD_MEMBER makes PeopleFragment reload its member list. The details are
                    // then fetched again, so the relation state and buttons update.
                    EventBus.getDefault().post(new UserEvent(UserEvent.TYPE_ADD_MEMBER));
                    requestUserMessage();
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserEvent event) {
        // An update, a remark edit and a member deletion fetch the shown user's details again.
        switch (event.getType()) {
            case UserEvent.TYPE_UPDATE:
            case UserEvent.TYPE_REMAKE:
            case UserEvent.TYPE_DEL_MEMBER:
                requestUserMessage();
                break;
            default:
                break;
        }
    }
}
