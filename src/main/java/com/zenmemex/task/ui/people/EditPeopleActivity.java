/*
 * Edits the remark name shown for another user, identified by queryUserId, and lets the current
 * user remove that user as a member. Both values arrive as intent extras through enter, and
 * initView prefills the EditText with the current remark. The title bar's right button saves the
 * remark and btn_commit deletes the member. Each request shows a progress dialog, calls
 * AccountLoader, and on result code 10000 posts a UserEvent before finishing.
 */
package com.zenmemex.task.ui.people;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.zenmemex.task.control.httploader.AccountLoader;
import com.zenmemex.task.event.UserEvent;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

public class EditPeopleActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.et_name)
    EditText etName;
    /**
     * The user whose remark and membership this screen changes. It is passed unchanged to both
     * requests.
     */
    private String queryUserId;
    /**
     * The remark passed in by the caller. It is used only to prefill the field, never sent back.
     */
    private String remake;

    public static void enter(Context context, String queryUserId, String remake) {
        Intent intent = new Intent(context, EditPeopleActivity.class);
        intent.putExtra("queryUserId", queryUserId);
        intent.putExtra("remake", remake);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        queryUserId = getIntent().getStringExtra("queryUserId");
        remake = getIntent().getStringExtra("remake");
        titleBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestFixRemake();
            }
        });
        // Prefills only when TextUtil.isNull rejects the remark; otherwise the field starts empty.
        if (!TextUtil.isNull(remake)) {
            etName.setText(remake);
        }
    }

    @Override
    public void doWhat() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_people;
    }


    @OnClick(R.id.btn_commit)
    public void onViewClicked() {
        requestDelMember();
    }

    private void requestFixRemake() {
        String content = etName.getText().toString();
        // An empty entry is refused with a toast before any request, so this screen cannot save an
        // empty remark.
        if (TextUtil.isNull(content)) {
            ToastUtil.showShortToastMsg("请输入备注！");
            return;
        }
        ProgressDialogFactory.showDialog(this);
        AccountLoader.getInstance().updateRemakeName(this, queryUserId, content).execute(new JsonCallback<NetResultModel<Object>>() {
            @Override
            public void onSuccess(Response<NetResultModel<Object>> response) {
                // The dialog closes before the code is checked. A reply other than 10000 leaves
                // the screen open with no message.
                ProgressDialogFactory.dismiss();
                NetResultModel<Object> data = response.body();
                if (data.getCode() == 10000) {
                    // Other screens react to this event type. MyActivity refreshes only on
                    // TYPE_UPDATE and TYPE_PHONE, so it ignores this one.
                    EventBus.getDefault().post(new UserEvent(UserEvent.TYPE_REMAKE));
                    finish();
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

    private void requestDelMember() {
        // There is no confirmation step: one click on btn_commit sends the delete request straight
        // away.
        ProgressDialogFactory.showDialog(this);
        AccountLoader.getInstance().delMember(this, queryUserId).execute(new JsonCallback<NetResultModel<Object>>() {
            @Override
            public void onSuccess(Response<NetResultModel<Object>> response) {
                ProgressDialogFactory.dismiss();
                NetResultModel<Object> data = response.body();
                // On success the screen closes and posts TYPE_DEL_MEMBER. Any other code closes
                // nothing and shows nothing.
                if (data.getCode() == 10000) {
                    EventBus.getDefault().post(new UserEvent(UserEvent.TYPE_DEL_MEMBER));
                    finish();
                }
            }

            @Override
            public void onError(Response<NetResultModel<Object>> response) {
                // The same error path as the remark request: superclass handling, then the dialog
                // is closed and the generic server-error toast is shown.
                super.onError(response);
                ProgressDialogFactory.dismiss();
                toastServerError();
            }
        });
    }
}
