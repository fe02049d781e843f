/*
 * Checks phone and password, then signs in through AccountLoader. On reply code 10000 the returned
 * UserModel goes to UserManager, a TYPE_LOGIN UserEvent is posted and the screen closes; any other
 * code shows the server's message. The register link replaces this screen, while the
 * forgot-password link opens over it. A progress dialog covers the request, and both callbacks
 * dismiss it.
 */
package com.zenmemex.task.ui.launch;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenmemex.base_module.http.JsonCallback;
import com.zenmemex.base_module.model.NetResultModel;
import com.zenmemex.base_module.ui.ProgressDialogFactory;
import com.zenmemex.base_module.utils.TextUtil;
import com.zenmemex.base_module.utils.ToastUtil;
import com.zenmemex.task.R;
import com.zenmemex.task.base.BaseDialogActivity;
import com.zenmemex.task.control.UserManager;
import com.zenmemex.task.control.httploader.AccountLoader;
import com.zenmemex.task.event.UserEvent;
import com.zenmemex.task.model.UserModel;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Sign-in with phone and password; its link is the only way into registration.
 */
public class LoginActivity extends BaseDialogActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void doWhat() {
    }

    @OnClick({R.id.btn_login, R.id.tv_register, R.id.tv_forget})
    public void onViewClicked(View view) {
        // One handler serves all three clickable views, which are told apart by the tapped view's
        // id.
        switch (view.getId()) {
            case R.id.btn_login:
                requestLogin();
                break;
            case R.id.tv_register:
                // RegisterActivity's close link opens this screen again.
                goActivity(RegisterActivity.class);
                finish();
                break;
            case R.id.tv_forget:
                // Stays open: ForgetPasswordActivity closes back to this screen.
                goActivity(ForgetPasswordActivity.class);
                break;
        }
    }

    private void requestLogin() {
        String mobile = etPhone.getText().toString();
        String password = etPassword.getText().toString();
        // The checks run in order: phone empty, phone format, password empty. Only emptiness is
        // tested for the password, so any non-empty password is sent.
        if (TextUtil.isNull(mobile)) {
            ToastUtil.showShortToastMsg(R.string.tip_phone_null);
            return;
        }
        if (!TextUtil.isPhone(mobile)) {
            ToastUtil.showShortToastMsg(R.string.tip_phone_error);
            return;
        }
        if (TextUtil.isNull(password)) {
            ToastUtil.showShortToastMsg(R.string.tip_password_null);
            return;
        }
        // The dialog opened here is closed by whichever callback fires.
        ProgressDialogFactory.showDialog(this);
        AccountLoader.getInstance().login(this, mobile, password)
                .execute(new JsonCallback<NetResultModel<UserModel>>() {
                    @Override
                    public void onSuccess(Response<NetResultModel<UserModel>> response) {
                        ProgressDialogFactory.dismiss();
                        NetResultModel<UserModel> model = response.body();
                        if (model.getCode() == 10000) {
                            // UserManager is updated before the event is posted. Keep this order
                            // so that subscribers run only after the login call has finished.
                            UserManager.getInstance().login(model.getData());
                            EventBus.getDefault().post(new UserEvent(UserEvent.TYPE_LOGIN));
                            finish();
                        } else {
                            ToastUtil.showShortToastMsg(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<NetResultModel<UserModel>> response) {
                        // Error path: base handling, then a generic toast, then the dialog is
                        // dismissed.
                        super.onError(response);
                        toastServerError();
                        ProgressDialogFactory.dismiss();
                    }
                });
    }
}
