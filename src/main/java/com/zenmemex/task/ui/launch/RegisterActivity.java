/*
 * Runs the first registration step: it collects a phone number, password and SMS code, and hands
 * them to RegisterMessageActivity once the server accepts the code. A get-code click validates the
 * phone and calls the signUpBefore endpoint, and it opens the countdown on tvGetCode only when the
 * reply code is 10000. A next click validates all three fields and checks the code through
 * AccountLoader under the "register" type. enter can prefill phone and password, which
 * RegisterMessageActivity uses for its back step. The screen finishes itself when a TYPE_REGISTER
 * UserEvent arrives.
 */
package com.zenmemex.task.ui.launch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenmemex.base_module.http.JsonCallback;
import com.zenmemex.base_module.model.NetResultModel;
import com.zenmemex.base_module.ui.ProgressDialogFactory;
import com.zenmemex.base_module.utils.MyCountTimer;
import com.zenmemex.base_module.utils.TextUtil;
import com.zenmemex.base_module.utils.ToastUtil;
import com.zenmemex.task.R;
import com.zenmemex.task.constant.ApiConstant;
import com.zenmemex.task.base.BaseDialogActivity;
import com.zenmemex.task.control.httploader.AccountLoader;
import com.zenmemex.task.event.UserEvent;
import com.zenmemex.task.ui.my.AgreementActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterActivity extends BaseDialogActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    /**
     * Built in initView around tvGetCode, opened only after a successful code request and
     * cancelled in onDestroy.
     */
    private MyCountTimer myCountTimer;

    /**
     * Extras use the keys "mobile" and "password", the same keys initView reads back; no code is
     * passed, so the code field always starts empty.
     */
    public static void enter(Context context, String phone, String password) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra("mobile", phone);
        intent.putExtra("password", password);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        openEventBus();
        super.initView(savedInstanceState);
        myCountTimer = new MyCountTimer(tvGetCode);
        // Only a launch through enter carries "mobile"; the password is read under the same check,
        // so an intent with a password but no mobile fills neither field.
        if (getIntent().hasExtra("mobile")) {
            String phone = getIntent().getStringExtra("mobile");
            String password = getIntent().getStringExtra("password");
            etPhone.setText(phone);
            etPassword.setText(password);
        }
        // Colour the agreement title at the end of the hint
        SpannableString spannableString = new SpannableString("注册即表示您同意《用户协议》");
        // The span runs from index 8 to the string length 14: the eight characters before 《 stay
        // plain and the six characters 《用户协议》 take the theme colour.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme)),
                8,
                "注册即表示您同意《用户协议》".length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvAgreement.setText(spannableString);
        // The listener is on the whole TextView, so a tap anywhere on the hint opens the
        // agreement, not only a tap on the coloured part.
        tvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goActivity(AgreementActivity.class);
            }
        });
    }

    @Override
    public void doWhat() {
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled whenever it exists, before the base class's onDestroy runs.
        if (myCountTimer != null) {
            myCountTimer.cancel();
        }
        super.onDestroy();
    }


    @OnClick({R.id.tv_get_code, R.id.btn_next,R.id.vgp_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                requestGetCode();
                break;
            case R.id.btn_next:
                requestNext();
                break;
            case R.id.vgp_close:
                // Goes to LoginActivity and finishes, so this screen is not left on the back stack
                // behind it.
                goActivity(LoginActivity.class);
                finish();
                break;
        }
    }

    /**
     * Both phone checks must pass before any dialog or request; an empty field and a malformed one
     * get different messages.
     */
    private void requestGetCode() {
        String mobile = etPhone.getText().toString();
        if (TextUtil.isNull(mobile)) {
            ToastUtil.showShortToastMsg(R.string.tip_phone_null);
            return;
        }
        if (!TextUtil.isPhone(mobile)) {
            ToastUtil.showShortToastMsg(R.string.tip_phone_error);
            return;
        }
        // The dialog shown here is dismissed in both onSuccess and onError.
        ProgressDialogFactory.showDialog(this);
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        // Tagged with this activity so OkGo can cancel the request by that tag.
        OkGo.<NetResultModel<String>>get(ApiConstant.signUpBefore)
                .tag(this)
                .params(map)
                .execute(new JsonCallback<NetResultModel<String>>() {
                    @Override
                    public void onSuccess(Response<NetResultModel<String>> response) {
                        ProgressDialogFactory.dismiss();
                        NetResultModel<String> model = response.body();
                        // Only 10000 opens the countdown; any other code shows the server's
                        // message and the timer is not opened.
                        if (model.getCode() == 10000) {
                            myCountTimer.open();
                        } else {
                            ToastUtil.showShortToastMsg(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<NetResultModel<String>> response) {
                        super.onError(response);
                        ProgressDialogFactory.dismiss();
                        ToastUtil.showShortToastMsg("服务异常");
                    }
                });
    }

    /**
     * Checks run in order: phone empty, phone format, password empty, password rule, code empty.
     * The first failing check shows its toast and stops. The code's format is not checked here;
     * the server check decides.
     */
    private void requestNext() {
        String mobile = etPhone.getText().toString();
        String password = etPassword.getText().toString();
        String code = etCode.getText().toString();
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
        if (!TextUtil.isPassword(password)) {
            ToastUtil.showShortToastMsg(R.string.tip_password_length);
            return;
        }
        if (TextUtil.isNull(code)) {
            ToastUtil.showShortToastMsg(R.string.tip_code_null);
            return;
        }
        ProgressDialogFactory.showDialog(mContext);
        // On 10000 the three values go to RegisterMessageActivity and this screen finishes;
        // otherwise the server message is shown and the user stays here.
        AccountLoader.getInstance().checkCode(this, code, mobile, "register")
                .execute(new JsonCallback<NetResultModel<Object>>() {
                    @Override
                    public void onSuccess(Response<NetResultModel<Object>> response) {
                        ProgressDialogFactory.dismiss();
                        NetResultModel<Object> model = response.body();
                        if (model.getCode() == 10000) {
                            RegisterMessageActivity.enter(RegisterActivity.this, mobile, password,code);
                            finish();
                        } else {
                            ToastUtil.showShortToastMsg(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<NetResultModel<Object>> response) {
                        super.onError(response);
                        toastServerError();
                        ProgressDialogFactory.dismiss();
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserEvent event){
        // TYPE_REGISTER is posted when RegisterMessageActivity is closed. Any instance still
        // subscribed then closes as well.
        if (event.getType()== UserEvent.TYPE_REGISTER){
            finish();
        }
    }
}
