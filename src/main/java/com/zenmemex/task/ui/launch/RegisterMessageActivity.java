/*
 * Runs the second registration step. It takes the phone, password and code passed in through
 * enter, collects a name and an optional position, and registers the account through
 * AccountLoader. On server code 10000 the returned user is logged in through UserManager and a
 * TYPE_LOGIN event is posted; other codes show the server message. Closing posts TYPE_REGISTER and
 * goes to LoginActivity. The back link reopens RegisterActivity with phone and password only, so a
 * code has to be entered and checked again.
 */
package com.zenmemex.task.ui.launch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

public class RegisterMessageActivity extends BaseDialogActivity {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_position)
    EditText etPosition;
    /**
     * Filled in initView from the intent extras; they stay null if the screen is started without
     * enter.
     */
    private String code;
    private String password;
    private String mobile;
    /**
     * Keys "mobile", "password" and "code" must match the ones initView reads.
     */
    public static void enter(Context context, String phone, String password,String code) {
        Intent intent = new Intent(context, RegisterMessageActivity.class);
        intent.putExtra("mobile", phone);
        intent.putExtra("password", password);
        intent.putExtra("code", code);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_message;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        code = getIntent().getStringExtra("code");
        mobile = getIntent().getStringExtra("mobile");
        password = getIntent().getStringExtra("password");
    }

    @Override
    public void doWhat() {
    }

    @OnClick({R.id.vgp_close, R.id.btn_finish, R.id.tv_pre})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.vgp_close:
                // Posted before leaving so any RegisterActivity still listening for TYPE_REGISTER
                // finishes too.
                EventBus.getDefault().post(new UserEvent(UserEvent.TYPE_REGISTER));
                goActivity(LoginActivity.class);
                finish();
                break;
            case R.id.btn_finish:
                requestRegister();
                break;
            case R.id.tv_pre:
                // Only phone and password go back; RegisterActivity's code field starts empty, so
                // its requestNext needs a code again.
                RegisterActivity.enter(this, mobile, password);
                finish();
                break;
        }
    }

    /**
     * Name is required and must pass TextUtil.isName. Position is optional and is validated only
     * when it is non-empty, so a blank position passes and is sent as it is.
     */
    private void requestRegister() {
        String name = etName.getText().toString();
        String position = etPosition.getText().toString();
        if (TextUtil.isNull(name)) {
            ToastUtil.showShortToastMsg("请您输入名字！");
            return;
        }
        if (!TextUtil.isName(name)) {
            ToastUtil.showShortToastMsg("名字长度为1-12字符");
            return;
        }
        if (!TextUtil.isNull(position) && !TextUtil.isPosition(position)) {
            ToastUtil.showShortToastMsg("职位长度为1-12字符");
            return;
        }
        // Sends the values received from RegisterActivity together with the entered name and
        // position.
        AccountLoader.getInstance().register(this, mobile, password,code,name,position)
                .execute(new JsonCallback<NetResultModel<UserModel>>() {
                    @Override
                    public void onSuccess(Response<NetResultModel<UserModel>> response) {
                        ProgressDialogFactory.dismiss();
                        NetResultModel<UserModel> model = response.body();
                        // Only code 10000 counts as success. The returned user is stored as logged
                        // in and a TYPE_LOGIN UserEvent is posted before this screen closes.
                        if (model.getCode() == 10000) {
                            UserManager.getInstance().login(model.getData());
                            EventBus.getDefault().post(new UserEvent(UserEvent.TYPE_LOGIN));
                            finish();
                        } else {
                            ToastUtil.showShortToastMsg(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<NetResultModel<UserModel>> response) {
                        // The base callback runs first, then the generic server-error toast, and
                        // then the dialog is dismissed.
                        super.onError(response);
                        toastServerError();
                        ProgressDialogFactory.dismiss();
                    }
                });
    }

}
