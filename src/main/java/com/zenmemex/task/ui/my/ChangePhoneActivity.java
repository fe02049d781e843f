/*
 * Changes the signed-in user's phone number through three server calls. Both buttons first check
 * the new number. Get-code asks whether the number is taken and, only if it is free, requests an
 * SMS code to it; these two chained requests share one progress dialog. Commit checks the code and
 * sends it with the old and new numbers. On success it writes the new number into the shared
 * UserModel, saves it through UserManager, posts TYPE_PHONE and closes. The countdown timer lives
 * from initView to onDestroy.
 */
package com.zenmemex.task.ui.my;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenmemex.base_module.http.JsonCallback;
import com.zenmemex.base_module.model.NetResultModel;
import com.zenmemex.base_module.ui.BaseActivity;
import com.zenmemex.base_module.ui.ProgressDialogFactory;
import com.zenmemex.base_module.utils.MyCountTimer;
import com.zenmemex.base_module.utils.TextUtil;
import com.zenmemex.base_module.utils.ToastUtil;
import com.zenmemex.task.R;
import com.zenmemex.task.control.UserManager;
import com.zenmemex.task.control.httploader.AccountLoader;
import com.zenmemex.task.event.UserEvent;
import com.zenmemex.task.model.UserModel;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Moves the account to a new phone number: the number must be free, then an SMS code sent to it
 * confirms the change.
 */
public class ChangePhoneActivity extends BaseActivity {

    /**
     * Shows the current number, formatted; it is filled in doWhat.
     */
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    private MyCountTimer myCountTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_phone;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        myCountTimer = new MyCountTimer(tvGetCode);
    }

    @Override
    public void doWhat() {
        // Precondition: UserManager must hold a user model, because its result is used directly.
        tvPhone.setText(TextUtil.formatPhone(UserManager.getInstance().getUserModel().getMobile()));
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy before initView; cancelling stops a countdown still
        // running on tvGetCode.
        if (myCountTimer != null) {
            myCountTimer.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.tv_get_code, R.id.btn_commit})
    public void onViewClicked(View view) {
        // Validation happens before the switch, so both buttons refuse an empty or malformed new
        // number before any request is made.
        String mobile = etPhone.getText().toString();
        if (TextUtil.isNull(mobile)) {
            ToastUtil.showShortToastMsg(R.string.tip_phone_null);
            return;
        }
        if (!TextUtil.isPhone(mobile)) {
            ToastUtil.showShortToastMsg(R.string.tip_phone_error);
            return;
        }
        switch (view.getId()) {
            case R.id.tv_get_code:
                requestCheckMobile(mobile);
                break;
            case R.id.btn_commit:
                requestUpdateMobile(mobile);
                break;
        }
    }

    /**
     * data true means the number already belongs to an account; only a free number gets a code.
     */
    private void requestCheckMobile(final String mobile) {
        // This dialog stays open across the follow-up code request. The branches that end the
        // chain dismiss it here, and the free-number branch leaves that to requestGetCode.
        ProgressDialogFactory.showDialog(this);
        AccountLoader.getInstance().checkMobile(this, mobile)
                .execute(new JsonCallback<NetResultModel<Boolean>>() {
                    @Override
                    public void onSuccess(Response<NetResultModel<Boolean>> response) {
                        NetResultModel<Boolean> model = response.body();
                        if (model.getCode() != 10000) {
                            ProgressDialogFactory.dismiss();
                            ToastUtil.showShortToastMsg(model.getMsg());
                        } else if (Boolean.TRUE.equals(model.getData())) {
                            ProgressDialogFactory.dismiss();
                            // When the number is taken, a fixed message is shown and no code is
                            // requested.
                            ToastUtil.showShortToastMsg("该手机号已被注册");
                        } else {
                            requestGetCode(mobile);
                        }
                    }

                    @Override
                    public void onError(Response<NetResultModel<Boolean>> response) {
                        super.onError(response);
                        ProgressDialogFactory.dismiss();
                        toastServerError();
                    }
                });
    }

    /**
     * Reached only from the free-number branch with the dialog already showing. It opens none
     * itself, but both of its callbacks close it.
     */
    private void requestGetCode(String mobile) {
        AccountLoader.getInstance().beforeUpdateMobile(this, mobile)
                .execute(new JsonCallback<NetResultModel<Object>>() {
                    @Override
                    public void onSuccess(Response<NetResultModel<Object>> response) {
                        ProgressDialogFactory.dismiss();
                        NetResultModel<Object> model = response.body();
                        if (model.getCode() == 10000) {
                            // The countdown starts only after the server accepts the send.
                            myCountTimer.open();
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

    private void requestUpdateMobile(final String mobile) {
        String code = etCode.getText().toString();
        // The code must be non-empty and pass TextUtil.isCode; a failure shows a toast and no
        // request is made.
        if (TextUtil.isNull(code)) {
            ToastUtil.showShortToastMsg(R.string.tip_code_null);
            return;
        }
        if (!TextUtil.isCode(code)) {
            ToastUtil.showShortToastMsg(R.string.tip_code_error);
            return;
        }
        // Held as final so the callback can change this same instance once the request returns.
        final UserModel userModel = UserManager.getInstance().getUserModel();
        ProgressDialogFactory.showDialog(this);
        // The arguments are the code, the current number taken from the stored user, and the new
        // number.
        AccountLoader.getInstance().updateMobile(this, code, userModel.getMobile(), mobile)
                .execute(new JsonCallback<NetResultModel<Object>>() {
                    @Override
                    public void onSuccess(Response<NetResultModel<Object>> response) {
                        ProgressDialogFactory.dismiss();
                        NetResultModel<Object> model = response.body();
                        if (model.getCode() == 10000) {
                            // The new number is written into the model only on success, so a
                            // failed change leaves the stored number as it was. updateUserInfo
                            // then receives the changed model with false.
                            userModel.setMobile(mobile);
                            UserManager.getInstance().updateUserInfo(userModel, false);
                            // Posted after the stored user is updated; the screen then closes.
                            EventBus.getDefault().post(new UserEvent(UserEvent.TYPE_PHONE));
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
