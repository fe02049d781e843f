/*
 * Collects the old password and the new one typed twice, checks them on the device, asks the user
 * to confirm, and then sends the change to the server. A tap on the commit button enters
 * onViewClicked, which passes valid input to openDialog. Only the confirm button of that dialog
 * reaches requestFixPsw. A progress dialog covers the request and is dismissed on both success and
 * error. When the server accepts the change, the screen opens FixPasswordSuccessActivity and
 * finishes itself, so going back does not return to the filled form.
 */
package com.zenmemex.task.ui.my;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenmemex.base_module.http.JsonCallback;
import com.zenmemex.base_module.model.NetResultModel;
import com.zenmemex.base_module.ui.BaseActivity;
import com.zenmemex.base_module.ui.ProgressDialogFactory;
import com.zenmemex.base_module.utils.TextUtil;
import com.zenmemex.base_module.utils.ToastUtil;
import com.zenmemex.task.R;
import com.zenmemex.task.control.httploader.AccountLoader;
import com.zenmemex.task.utils.DialogUtil;
import com.lzy.okgo.model.Response;

public class FixPasswordActivity extends BaseActivity {


    @Override
    public void initView(Bundle bundle) {

    }

    @Override
    public void doWhat() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fix_password;
    }

    /**
     * These three fields are filled by FixPasswordActivity_ViewBinding and set to null again by
     * its unbind, so they are usable only between those two calls.
     */
    @BindView(R.id.et_password_old)
    EditText etPasswordOld;
    @BindView(R.id.et_password_new)
    EditText etPasswordNew;
    @BindView(R.id.et_password_again)
    EditText etPasswordAgain;


    /**
     * The checks run in a fixed order and stop at the first failure, so only one toast appears per
     * tap; for example old "a", new "b", again "c" passes the three emptiness checks and stops at
     * the mismatch toast. Only the new password and its repeat are compared; the old one is sent
     * exactly as typed.
     */
    @OnClick(R.id.btn_commit)
    public void onViewClicked() {
        String old = etPasswordOld.getText().toString();
        String passwordNew = etPasswordNew.getText().toString();
        String again = etPasswordAgain.getText().toString();
        if (TextUtil.isNull(old)) {
            ToastUtil.showShortToastMsg(R.string.tip_password_old_null);
            return;
        }
        if (TextUtil.isNull(passwordNew)) {
            ToastUtil.showShortToastMsg(R.string.tip_password_new_null);
            return;
        }
        if (TextUtil.isNull(again)) {
            ToastUtil.showShortToastMsg(R.string.tip_password_again_null);
            return;
        }
        if (!passwordNew.equals(again)) {
            ToastUtil.showShortToastMsg(R.string.tip_password_no_same);
            return;
        }
        openDialog(old, passwordNew);
    }

    /**
     * The parameters are final because the anonymous callback reads them after this method has
     * returned; cancelling does nothing and leaves the form as filled.
     */
    private void openDialog(final String old, final String passwordNew) {
        DialogUtil.showConfirmDialog(this, "修改密码", "确认是否修改密码？", "确认修改", "取消",
                new DialogUtil.ConfirmDialogInterface() {
                    @Override
                    public void onConfirmClickListener() {
                        requestFixPsw(old, passwordNew);//修改密码
                    }

                    @Override
                    public void onCancelClickListener() {

                    }

                });
    }

    private void requestFixPsw(String old, String passwordNew) {
        ProgressDialogFactory.showDialog(this);
        AccountLoader.getInstance().updatePassword(this, old, passwordNew)
                .execute(new JsonCallback<NetResultModel<Object>>() {
                    @Override
                    public void onSuccess(Response<NetResultModel<Object>> response) {
                        ProgressDialogFactory.dismiss();
                        NetResultModel<Object> body = response.body();
                        // Any code other than 10000 keeps the user on the form and shows the
                        // message text returned by the server.
                        if(body.getCode()==10000){
                            goActivity(FixPasswordSuccessActivity.class);
                            FixPasswordActivity.this.finish();
                        }else{
                            ToastUtil.showShortToastMsg(body.getMsg());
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
}
