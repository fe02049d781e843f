/*
 * Shows a user's name card (avatar, name, occupation, quoted introduction and a QR code for a
 * share URL ending in the user id) and shares a bitmap snapshot of that card through the Umeng
 * share SDK. enter passes the user as a string extra, and initView parses it back with Gson, so
 * both sides rely on that string being JSON for a UserModel. Platform buttons route through
 * onViewClicked to goShare, which draws the card view into a new bitmap. The QQ path first asks
 * for storage permission through RxPermissions. onActivityResult hands results to UMShareAPI so
 * the SDK can complete shares that return here.
 */
package com.zenmemex.task.ui.task;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.zenmemex.base_module.model.BaseModel;
import com.zenmemex.base_module.ui.BaseActivity;
import com.zenmemex.base_module.utils.TextUtil;
import com.zenmemex.base_module.utils.ToastUtil;
import com.zenmemex.task.R;
import com.zenmemex.task.config.ImageUtil;
import com.zenmemex.task.constant.ApiConstant;
import com.zenmemex.task.control.UserManager;
import com.zenmemex.task.model.UserModel;
import com.zenmemex.task.utils.QRCodeUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import io.reactivex.functions.Consumer;

public class ShareActivity extends BaseActivity {
    @BindView(R.id.vgp_name_card) LinearLayout vgpNameCard;
    @BindView(R.id.iv_photo) ImageView ivPhoto;
    @BindView(R.id.tv_people_name) TextView tvPeopleName;
    @BindView(R.id.tv_people_position) TextView tvPeoplePosition;
    @BindView(R.id.tv_people_des) TextView tvPeopleDes;
    @BindView(R.id.iv_code) ImageView ivCode;
    @BindView(R.id.tv_invite_title) TextView tvInviteTitle;
    @BindView(R.id.tv_invite_des) TextView tvInviteDes;
    /**
     * The only permission asked for before a QQ share; RxPermissions.request emits a single
     * Boolean that is true only when every listed permission is granted.
     */
    private String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Created in initView, so the QQ branch of onViewClicked depends on initView having run first.
     */
    private RxPermissions rxPermissions;

    public static void enter(Context context, UserModel userModel){
        Intent intent = new Intent(context, ShareActivity.class);
        // The receiver parses this string with Gson, so toString must produce JSON that maps back
        // to a UserModel.
        intent.putExtra("data", userModel.toString());
        context.startActivity(intent);
    }


    @Override
    public void initView(Bundle savedInstanceState) {

        rxPermissions = new RxPermissions(this);

        String data = getIntent().getStringExtra("data");
        // Everything below dereferences userModel and its id without a null check, so the extra
        // must be present and parse to a model with an id.
        UserModel userModel = BaseModel.getGson().fromJson(data, UserModel.class);
        try {
            //生成二维码
            Bitmap bitmap = QRCodeUtil.createCode(ApiConstant.web_share + userModel.getId(),
                    null, BarcodeFormat.QR_CODE);
            ivCode.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // An own card gets one title with the invite description visible; another user's card gets
        // a different title and INVISIBLE, which hides the description but keeps its layout space.
        if(userModel.getId().equals(UserManager.getInstance().getUserId())){
            tvInviteTitle.setText("分享名片");
            tvInviteDes.setVisibility(View.VISIBLE);
        } else {
            tvInviteTitle.setText("推荐TA");
            tvInviteDes.setVisibility(View.INVISIBLE);
        }

        //加载头像
        ImageUtil.loadImage(this, userModel.getAvatar(), ivPhoto);

        // A null name clears the text instead of leaving whatever the layout held.
        if (TextUtil.isNull(userModel.getName())) {
            tvPeopleName.setText("");
        } else {
            tvPeopleName.setText(userModel.getName());
        }
        // GONE, unlike the INVISIBLE used above, removes the occupation line's space, so the card
        // closes up when there is no occupation.
        if (TextUtil.isNull(userModel.getOccupation())) {
            tvPeoplePosition.setVisibility(View.GONE);
        } else {
            tvPeoplePosition.setVisibility(View.VISIBLE);
            tvPeoplePosition.setText(userModel.getOccupation());
        }
        // A placeholder is used when the introduction is null, so the quoted text below is never
        // just a pair of quotes.
        String des = TextUtil.isNull(userModel.getIntroduction()) ? "暂无简介信息"
                : userModel.getIntroduction();
        // The two added characters are the opening and closing quote marks, and the spans below
        // style only those. For des "abc" the string has 5 characters, so the spans cover [0,1)
        // and [4,5).
        SpannableString styledText =
                new SpannableString("“" + des + "”");
        styledText.setSpan(new StyleSpan(Typeface.BOLD), 0, 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledText.setSpan(new RelativeSizeSpan(1.2f), 0, 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledText.setSpan(new StyleSpan(Typeface.BOLD), 1 + des.length(),
                styledText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledText.setSpan(new RelativeSizeSpan(1.2f), 1 + des.length(),
                styledText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPeopleDes.setText(styledText);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    public void doWhat() {

    }

    /**
     * Both WeChat targets share with a thumbnail straight away; QQ shares without one, and only
     * after the storage permission is granted.
     */
    @OnClick({R.id.vgp_wx_circle, R.id.vgp_wx, R.id.vgp_qq, R.id.vgp_sina})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.vgp_wx_circle:
                goShare(SHARE_MEDIA.WEIXIN_CIRCLE, true);
                break;
            case R.id.vgp_wx:
                goShare(SHARE_MEDIA.WEIXIN, true);
                break;
            case R.id.vgp_qq:
                // The callback runs once the user has answered the system dialog, or at once if
                // the permission is already held, and it shares only on a grant.
                rxPermissions.request(perms).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) { //权限请求成功！
                            goShare(SHARE_MEDIA.QQ, false);
                        } else { //权限请求失败
                            ToastUtil.showShortToastMsg("请打开磁盘相关权限！");
                        }
                    }
                });
                break;
            case R.id.vgp_sina:
                break;
        }
    }


    /**
     * When hasThumb is true, a thumbnail with SCALE compression is built from the same snapshot
     * and attached to the image.
     */
    private void goShare(SHARE_MEDIA shareMedia, boolean hasThumb) {

        // The snapshot is taken at the card's current laid-out size. A width or height of 0 makes
        // Bitmap.createBitmap throw IllegalArgumentException, so this must run after layout.
        Bitmap cacheBitmap = getDrawingCache(vgpNameCard);
        if (cacheBitmap == null) {
            ToastUtil.showShortToastMsg("截图失败");
            return;
        }
        UMImage image = new UMImage(getContext(), cacheBitmap);
        if (hasThumb) {   //缩略图
            // The thumbnail is a separate UMImage built from a bitmap created from the snapshot;
            // SCALE sets how the SDK compresses that thumbnail.
            UMImage imageThumb = new UMImage(getContext(), Bitmap.createBitmap(cacheBitmap));
            imageThumb.compressStyle = UMImage.CompressStyle.SCALE;
            image.setThumb(imageThumb);
        }

        // The image is given to the chosen platform, and the SDK's outcome is reported to
        // shareListener.
        new ShareAction(this).withMedia(image)
                .setPlatform(shareMedia)
                .setCallback(shareListener).share();
    }

    /**
     * 获取bitmap
     */
    private Bitmap getDrawingCache(View view) {
        // ARGB_8888 takes 4 bytes per pixel, so a 1080 by 600 card allocates 1080 * 600 * 4 =
        // 2,592,000 bytes for each share.
        Bitmap bmp = Bitmap.createBitmap(
                view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        // Drawing onto the canvas renders the view and its children into bmp without changing what
        // is on screen.
        view.draw(canvas);//将bmp用canvas填充
        return bmp;
    }

    /**
     * Every callback body is empty, so start, success, error and cancel leave the screen
     * unchanged.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA shareMedia) {
        }

        @Override
        public void onResult(SHARE_MEDIA shareMedia) {

        }

        @Override
        public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA shareMedia) {

        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs after the superclass call so the Umeng SDK sees every result this activity
        // receives.
        UMShareAPI.get(getContext()).onActivityResult(requestCode, resultCode, data);
    }
}
