/*
 * Runs a phone search that can branch into further requests. searchMember comes first. On a miss
 * it shows an invite confirmation that leads to invitationRegister; on a hit with type 1 it calls
 * getDetailsUserInfo to fetch the full user. The type extra, read once in initView, decides every
 * branch after the search. In type 1, both the fetched user and the invitee end in addSelect,
 * which edits the list from TaskAddParams.getTaskParams().getSelectFix() directly, then posts an
 * event and finishes. Each request shows a progress dialog that its callbacks dismiss.
 */
package com.zenmemex.task.ui.people;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.zenmemex.base_module.http.JsonCallback;
import com.zenmemex.base_module.model.NetResultModel;
import com.zenmemex.base_module.ui.BaseActivity;
import com.zenmemex.base_module.ui.ProgressDialogFactory;
import com.zenmemex.base_module.utils.TextUtil;
import com.zenmemex.base_module.utils.ToastUtil;
import com.zenmemex.task.R;
import com.zenmemex.task.control.httploader.AccountLoader;
import com.zenmemex.task.event.TaskRepublicEvent;
import com.zenmemex.task.model.TaskAddParams;
import com.zenmemex.task.model.UserModel;
import com.zenmemex.task.utils.DialogUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Finds a person by phone number and offers to invite a number that is not registered. Type 0
 * opens the found person's page; type 1 (task publishing) adds the found or invited person to the
 * draft's fixed selection, posts TYPE_PEOPLE_SEARCH and closes.
 */
public class PeopleSearchActivity extends BaseActivity {
    @BindView(R.id.et_phone)
    EditText etPhone;
    /**
     * Read from the "type" extra; 1 adds results to the task selection, and any other value,
     * including the default 0, opens a page or only invites.
     */
    private int type;

    /**
     * Callers pass the type here, and it is stored as the "type" extra that initView reads.
     */
    public static void enter(Context context, int type) {
        Intent intent = new Intent(context, PeopleSearchActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_people_search;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Defaults to 0 when the extra is missing, which selects the browsing behaviour.
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    public void doWhat() {

    }

    @OnClick(R.id.btn_search)
    public void onViewClicked() {
        // Trimmed before validation, so surrounding spaces neither fail the phone check nor get
        // sent.
        final String phone = etPhone.getText().toString().trim();
        if (TextUtil.isNull(phone)) {
            ToastUtil.showShortToastMsg(R.string.tip_phone_null);
            return;
        }
        if (!TextUtil.isPhone(phone)) {
            ToastUtil.showShortToastMsg(R.string.tip_phone_error);
            return;
        }
        // The dialog is closed in both callbacks before any follow-up request opens its own.
        ProgressDialogFactory.showDialog(this);
        AccountLoader.getInstance().searchMember(this, phone).execute(new JsonCallback<NetResultModel<String>>() {
            @Override
            public void onSuccess(Response<NetResultModel<String>> response) {
                ProgressDialogFactory.dismiss();
                NetResultModel<String> model = response.body();
                // Data is the found user's id; any other code means the number is not registered.
                if (model.getCode() != 10000) {
                    openInviteDialog(phone);
                } else if (type == 1) {
                    // Type 1 needs a full UserModel for the selection, so the returned id triggers
                    // a second request.
                    requestUser(model.getData());
                } else {
                    // Type 0 opens the found person's page and leaves this screen open underneath.
                    PeopleMainActivity.enter(getContext(), model.getData());
                }
            }

            @Override
            public void onError(Response<NetResultModel<String>> response) {
                super.onError(response);
                ProgressDialogFactory.dismiss();
                toastServerError();
            }
        });
    }

    private void openInviteDialog(final String phone) {
        // Cancel does nothing, so only confirm sends the invitation.
        DialogUtil.showConfirmDialog(this, "邀请注册", phone + " 还未注册，是否邀请TA注册？", "邀请", "取消", new DialogUtil.ConfirmDialogInterface() {
            @Override
            public void onConfirmClickListener() {
                requestInvite(phone);
            }

            @Override
            public void onCancelClickListener() {
            }
        });
    }

    private void requestInvite(final String phone) {
        // This request has its own dialog, since the search dialog was already closed before the
        // confirmation appeared.
        ProgressDialogFactory.showDialog(this);
        AccountLoader.getInstance().invitationRegister(this, phone).execute(new JsonCallback<NetResultModel<Object>>() {
            @Override
            public void onSuccess(Response<NetResultModel<Object>> response) {
                ProgressDialogFactory.dismiss();
                NetResultModel<Object> model = response.body();
                // A failed invitation only shows a toast; nothing is added and the screen stays
                // open.
                if (model.getCode() != 10000) {
                    ToastUtil.showShortToastMsg(model.getMsg());
                } else if (type == 1) {
                    // An invitee has no id and is designated by mobile. The number also serves as
                    // the name, which SelectPeopleActivity's search reads.
                    addSelect(new UserModel(phone, phone));
                } else {
                    // In type 0 the invite ends with a toast, and the screen stays open for
                    // another search.
                    ToastUtil.showShortToastMsg("已发送邀请");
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

    private void requestUser(String id) {
        ProgressDialogFactory.showDialog(this);
        AccountLoader.getInstance().getDetailsUserInfo(this, id).execute(new JsonCallback<NetResultModel<UserModel>>() {
            @Override
            public void onSuccess(Response<NetResultModel<UserModel>> response) {
                ProgressDialogFactory.dismiss();
                NetResultModel<UserModel> model = response.body();
                // Only a successful detail fetch reaches addSelect; otherwise the server's message
                // is shown and the screen stays open.
                if (model.getCode() == 10000) {
                    addSelect(model.getData());
                } else {
                    ToastUtil.showShortToastMsg(model.getMsg());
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
     * Adds the person once per mobile; SelectPeopleActivity reloads the fixed selection on
     * TYPE_PEOPLE_SEARCH.
     */
    private void addSelect(UserModel user) {
        // Edits the returned list directly rather than a local list.
        List<UserModel> selectFix = TaskAddParams.getTaskParams().getSelectFix();
        boolean alreadySelected = false;
        // Duplicates are judged by mobile, which also covers invitees that have no id. For
        // example, adding the same number twice leaves one entry. The loop does not stop at a
        // match; it ORs every comparison.
        for (UserModel item : selectFix) {
            // getMobile is called on the new user against each item, so the new user needs a
            // non-null mobile. An item whose mobile is null simply compares unequal.
            alreadySelected |= user.getMobile().equals(item.getMobile());
        }
        if (!alreadySelected) {
            selectFix.add(user);
        }
        // Posted even when the person was already selected, so listeners reload either way, and
        // the screen closes in both cases.
        EventBus.getDefault().post(new TaskRepublicEvent(TaskRepublicEvent.TYPE_PEOPLE_SEARCH));
        finish();
    }
}
