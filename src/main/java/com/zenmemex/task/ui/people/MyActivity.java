/*
 * Shows the signed-in user's profile summary and links to the wallet, phone change, password,
 * about screen and the user's own main page. doWhat first fills the views from the cached
 * UserModel, then asks the server for fresh user data and for the wallet balance. The wallet reply
 * updates its item directly, while the user reply only refreshes the UserManager cache. A
 * main-thread EventBus subscriber redraws from the cache on TYPE_UPDATE and TYPE_PHONE events.
 * Logout clears the session through UserManager and starts MainActivity.
 */
package com.zenmemex.task.ui.people;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenmemex.base_module.http.JsonCallback;
import com.zenmemex.base_module.model.NetResultModel;
import com.zenmemex.base_module.ui.BaseActivity;
import com.zenmemex.base_module.utils.TextUtil;
import com.zenmemex.base_module.utils.ToastUtil;
import com.zenmemex.base_module.view.ItemSingleView;
import com.zenmemex.task.MainActivity;
import com.zenmemex.task.R;
import com.zenmemex.task.config.ImageUtil;
import com.zenmemex.task.control.UserManager;
import com.zenmemex.task.control.httploader.AccountLoader;
import com.zenmemex.task.event.UserEvent;
import com.zenmemex.task.model.UserMainModel;
import com.zenmemex.task.model.UserModel;
import com.zenmemex.task.model.WalletModel;
import com.zenmemex.task.ui.my.AboutUsActivity;
import com.zenmemex.task.ui.my.ChangePhoneActivity;
import com.zenmemex.task.ui.my.FixPasswordActivity;
import com.zenmemex.task.utils.DialogUtil;
import com.zenmemex.task.utils.PriceUtil;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyActivity extends BaseActivity {
  @BindView(R.id.iv_photo)
  ImageView ivPhoto;
  @BindView(R.id.tv_people_name)
  TextView tvPeopleName;
  @BindView(R.id.tv_people_position)
  TextView tvPeoplePosition;
  @BindView(R.id.tv_des)
  TextView tvDes;
  @BindView(R.id.item_my_wallet)
  ItemSingleView itemMyWallet;
  @BindView(R.id.item_pone_change)
  ItemSingleView itemPoneChange;
  @BindView(R.id.item_fix_password)
  ItemSingleView itemFixPassword;
  @BindView(R.id.item_about)
  ItemSingleView itemAbout;

  @Override
  public void initView(Bundle savedInstanceState) {
    openEventBus();
  }

  @Override
  public void doWhat() {
    // Cached data is drawn before either request returns, so the screen is filled even if both
    // fail.
    setLocalUserData();
    requestUser();
    requestMyWallet();
  }


  private void setLocalUserData(){
    UserModel user= UserManager.getInstance().getUserModel();
    itemPoneChange.setSmallText(TextUtil.formatPhone(user.getMobile()));
    ImageUtil.loadImage(this,user.getAvatar(),ivPhoto);
    tvPeopleName.setText(user.getName());
    // An empty occupation hides its line. The else branch must set VISIBLE again because this
    // method reruns on events after an earlier hide.
    if(TextUtil.isNull(user.getOccupation())){
      tvPeoplePosition.setVisibility(View.GONE);
    }else {
      tvPeoplePosition.setVisibility(View.VISIBLE);
      tvPeoplePosition.setText(user.getOccupation());
    }
    tvDes.setText(user.getIntroduction());
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_my;
  }

  /**
   * One handler serves the four menu items and picks by view id. Each item opens its screen
   * through goActivity with no extras.
   */
  @OnClick({R.id.item_my_wallet, R.id.item_pone_change, R.id.item_fix_password, R.id.item_about})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.item_my_wallet:
        goActivity(MyWalletActivity.class);
        break;
      case R.id.item_pone_change:
        goActivity(ChangePhoneActivity.class);
        break;
      case R.id.item_fix_password:
        goActivity(FixPasswordActivity.class);
        break;
      case R.id.item_about:
        goActivity(AboutUsActivity.class);
        break;
    }
  }

  @OnClick(R.id.item_my)
  public void itemMyClick() {
    // Opens the current user's own main page using the id cached in UserManager.
    PeopleMainActivity.enter(this, UserManager.getInstance().getUserId());
  }

  @OnClick(R.id.btn_logout)
  public void itemLogoutClick() {
    openLogoutDialog();
  }
  /**
   * Only the UserManager cache is updated here. The views change only when setLocalUserData runs
   * again, for example on a UserEvent of TYPE_UPDATE or TYPE_PHONE.
   */
  private void requestUser() {
    AccountLoader.getInstance().getUser(this, UserManager.getInstance().getUserId()).execute(new JsonCallback<NetResultModel<UserMainModel>>() {
      @Override
      public void onSuccess(Response<NetResultModel<UserMainModel>> response) {
        NetResultModel<UserMainModel> data = response.body();
        // Any other code is dropped silently, unlike the wallet request, which shows the server
        // message.
        if (data.getCode() == 10000) {
          UserManager.getInstance().updateUserInfo(data.getData().getUserInfo());
        }
      }
    });
  }
  private void requestMyWallet() {
    AccountLoader.getInstance().getUserWallet(this).execute(new JsonCallback<NetResultModel<WalletModel>>() {
      @Override
      public void onSuccess(Response<NetResultModel<WalletModel>> response) {
        NetResultModel<WalletModel> netResultModel = response.body();
        if (netResultModel.getCode() == 10000) {
          WalletModel walletModel = netResultModel.getData();
          // The balance is formatted by PriceUtil.format2Digits and prefixed with ￥. A code other
          // than 10000 shows the server message instead and leaves the item unchanged.
          itemMyWallet.setSmallText("￥" + PriceUtil.format2Digits(walletModel.getAvailable()));
        } else {
          ToastUtil.showShortToastMsg(netResultModel.getMsg());
        }
      }
    });
  }

  private void openLogoutDialog() {
    DialogUtil.showConfirmDialog(this, "确定退出？", null, "确定", "取消", new DialogUtil.ConfirmDialogInterface() {
      @Override
      public void onConfirmClickListener() {
        // The session is cleared before MainActivity starts. This activity calls no finish itself.
        UserManager.getInstance().logout();
        Intent intent = new Intent(getContext(), MainActivity.class);
        startActivity(intent);
      }

      @Override
      public void onCancelClickListener() {
      }
    });
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(UserEvent event) {
    int type = event.getType();
    // Only these two types trigger a redraw; a TYPE_DEL_MEMBER event is ignored as well.
    if (type == UserEvent.TYPE_UPDATE || type == UserEvent.TYPE_PHONE) {
      setLocalUserData();
    }
  }
}
