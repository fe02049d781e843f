/*
 * Edits one field of the signed-in user's profile: occupation, introduction or name, chosen by an
 * int passed in the launch intent. initView reads that type, fills the EditText and title from the
 * UserModel cached in UserManager, and makes the title bar's right button submit.
 * requestUpdateUser checks the text and builds a UserParam holding the user's id, the current name
 * and the edited field. It sends this through AccountLoader while a progress dialog shows. On
 * result code 10000 the returned UserModel replaces the cached one and the screen closes.
 */
package com.zenmemex.task.ui.people;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.zenmemex.base_module.http.JsonCallback;
import com.zenmemex.base_module.model.NetResultModel;
import com.zenmemex.base_module.ui.BaseActivity;
import com.zenmemex.base_module.ui.ProgressDialogFactory;
import com.zenmemex.base_module.utils.TextUtil;
import com.zenmemex.base_module.utils.ToastUtil;
import com.zenmemex.base_module.view.TitleBar;
import com.zenmemex.task.R;
import com.zenmemex.task.control.UserManager;
import com.zenmemex.task.control.httploader.AccountLoader;
import com.zenmemex.task.model.UserModel;
import com.zenmemex.task.model.UserParam;
import com.lzy.okgo.model.Response;

public class EditMyMessageActivity extends BaseActivity {
    /**
     * Values for the "type" extra. Each one selects the hint, title and field that setContent
     * shows and that requestUpdateUser sends.
     */
    public static final int TYPE_POSITION=0;
    public static final int TYPE_DES=1;
    public static final int TYPE_NAME=2;

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.et_text)
    EditText etText;
    /**
     * Set once from the intent in initView. Any other value leaves the field and title unset, and
     * a save then sends only id and name.
     */
    private int type;

    public static void enter(Context context,int type){
        Intent intent=new Intent(context, EditMyMessageActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // A missing extra falls back to TYPE_POSITION, so the screen edits the occupation.
        type=getIntent().getIntExtra("type",TYPE_POSITION);
        titleBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestUpdateUser();
            }
        });
        setContent();
    }

    private void setContent() {
        UserModel userModel= UserManager.getInstance().getUserModel();
        switch (type) {
            case TYPE_POSITION:
                etText.setHint("职位");
                String occu=userModel.getOccupation();
                // A null field leaves the EditText empty, so only the hint shows.
                if(occu!=null){
                    etText.setText(occu);
                }
                titleBar.setTitleText("编辑职位");
                break;
            case TYPE_DES:
                etText.setHint("暂无简介信息");
                String intr=userModel.getIntroduction();
                if(intr!=null){
                    etText.setText(intr);
                }
                titleBar.setTitleText("编辑简介");
                break;
            case TYPE_NAME:
                etText.setHint("姓名");
                String name=userModel.getName();
                if(name!=null){
                    etText.setText(name);
                }
                titleBar.setTitleText("编辑名字");
                break;
		}
    }

    @Override
    public void doWhat() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_my_message;
    }

    private void requestUpdateUser(){
        UserParam userParam=new UserParam();
        String text=etText.getText().toString();
		UserModel userModel= UserManager.getInstance().getUserModel();
        // The cached name is always copied first, so an occupation or introduction update still
        // carries the current name. Only the TYPE_NAME branch below replaces it.
        userParam.setId(userModel.getId());
		userParam.setName(userModel.getName());
        switch (type){
            case TYPE_POSITION:
                if(TextUtil.isNull(text)){
                    ToastUtil.showShortToastMsg("请输入您的职位！");
                    return;
                }
                // Only the occupation has a length cap. A 13-character entry is refused here with
                // a toast and nothing is sent, while 12 characters pass.
                if(text.length()>12){
                    ToastUtil.showShortToastMsg("职位字符太长！");
                    return;
                }
                userParam.setOccupation(text);
                break;
            case TYPE_DES:
                if(TextUtil.isNull(text)){
                    ToastUtil.showShortToastMsg("请输入您的简介！");
                    return;
                }
                userParam.setIntroduction(text);
                break;
            case TYPE_NAME:
                if(TextUtil.isNull(text)){
                    ToastUtil.showShortToastMsg("请输入您的名字！");
                    return;
                }
                userParam.setName(text);
                break;
        }
        // This dialog is dismissed in both callbacks below, so every reply closes it.
        ProgressDialogFactory.showDialog(this);
        AccountLoader.getInstance().updateUserInfo(this, userParam).execute(new JsonCallback<NetResultModel<UserModel>>() {
            @Override
            public void onSuccess(Response<NetResultModel<UserModel>> response) {
                ProgressDialogFactory.dismiss();
                NetResultModel<UserModel> data=response.body();
                // The server message is shown whatever the code. Only 10000 updates the cache and
                // finishes; any other code keeps the screen open with the entered text.
                ToastUtil.showShortToastMsg(data.getMsg());
                if(data.getCode()==10000){
                    UserManager.getInstance().updateUserInfo(data.getData());
                    finish();
                }
            }

            @Override
            public void onError(Response<NetResultModel<UserModel>> response) {
                // The superclass handler runs first, then the dialog is closed and the generic
                // server-error toast is shown.
                super.onError(response);
                ProgressDialogFactory.dismiss();
                toastServerError();
            }
        });
    }
}
