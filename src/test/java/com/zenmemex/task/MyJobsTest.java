/*
 * Robolectric tests of the personal pages: the My page with its rows and logout, taking or picking
 * an avatar that is then cropped and uploaded, editing profile fields, changing the password and
 * the phone, the about screen, and the shared name card with its QR code. Each test starts signed
 * out through Backend.signedOut and registers its own numbers with Backend.signUp, which leaves
 * the last user signed up logged in. The local helpers open an activity and settle, press the
 * latest dialog's positive button, and read the class of the next started activity. Backend.click
 * and next settle after every step, so each assert reads the screen after the server's replies
 * have been applied.
 */
package com.zenmemex.task;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lzy.okgo.model.Response;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zenmemex.base_module.http.JsonCallback;
import com.zenmemex.base_module.model.NetResultModel;
import com.zenmemex.task.constant.ApiConstant;
import com.zenmemex.task.control.UserManager;
import com.zenmemex.task.control.httploader.AccountLoader;
import com.zenmemex.task.model.UserModel;
import com.zenmemex.task.model.UserParam;
import com.zenmemex.task.ui.launch.LoginActivity;
import com.zenmemex.task.ui.my.AboutUsActivity;
import com.zenmemex.task.ui.my.ChangePhoneActivity;
import com.zenmemex.task.ui.my.FixPasswordActivity;
import com.zenmemex.task.ui.my.FixPasswordSuccessActivity;
import com.zenmemex.task.ui.people.MyActivity;
import com.zenmemex.task.ui.people.MyMessageActivity;
import com.zenmemex.task.ui.people.MyWalletActivity;
import com.zenmemex.task.ui.people.PeopleMainActivity;
import com.zenmemex.task.ui.task.ShareActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import okhttp3.OkHttpClient;

import static com.zenmemex.task.Backend.toast;
import static com.zenmemex.task.Backend.click;
import static com.zenmemex.task.Backend.next;
import static com.zenmemex.task.Backend.settle;
import static com.zenmemex.task.Backend.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyJobsTest {

    @Before
    public void signedOut() throws Exception {
        Backend.signedOut();
    }

    /**
     * Rows such as item_my_wallet hold their value in a child tv_content, while plain TextViews
     * have no such child and are read directly. The same helper therefore serves both kinds of id.
     */
    private static String text(Activity activity, int id) {
        View view = activity.findViewById(id);
        TextView content = view.findViewById(R.id.tv_content);
        return (content != null ? content : (TextView) view).getText().toString();
    }

    /**
     * Presses the positive button of the most recent AlertDialog, then waits for the request it
     * starts. The call fails if no dialog has been shown.
     */
    private static void confirm() throws Exception {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
    }

    /**
     * Builds the activity through setup with the given intent, which may be null for screens that
     * need no extras, and settles so its first requests have replied.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /**
     * getNextStartedActivity takes the intent off the queue, so each call returns a later one. A
     * call with nothing started throws.
     */
    private static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void myPageShowsTheUserAndTheWalletOpensItsRowsAndLogsOut() throws Exception {
        UserModel me = Backend.signUp("13500000100", "林木");
        // The introduction is set through the API and not through a screen, so the tv_des assert
        // checks that the My page shows the value the server holds.
        UserParam elsewhere = new UserParam();
        elsewhere.setId(me.getId());
        elsewhere.setIntroduction("在别处填写");
        AccountLoader.getInstance().updateUserInfo(null, elsewhere).execute(new JsonCallback<NetResultModel<UserModel>>() {
            // The reply is ignored here; the settle below is what waits for it.
            @Override
            public void onSuccess(Response<NetResultModel<UserModel>> response) {
            }
        });
        settle();
        // The controller is kept so that the restart intent after logout can be delivered with
        // newIntent.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        MainActivity main = controller.get();
        click(main, R.id.vgp_people);
        RecyclerView list = main.getSupportFragmentManager().findFragmentByTag("tab1").getView().findViewById(R.id.recycle_view);
        // A RecyclerView creates no child views until it is measured and laid out, so without this
        // getChildAt(0) would be null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).findViewById(R.id.item).performClick();
        Activity my = next(main);
        assertTrue(my instanceof MyActivity);
        assertEquals("林木", text(my, R.id.tv_people_name));
        assertEquals("职员", text(my, R.id.tv_people_position));
        assertEquals("￥0.00", text(my, R.id.item_my_wallet));
        assertEquals("在别处填写", text(my, R.id.tv_des));
        // The phone is masked to its first three and last four digits with four stars between, so
        // 13500000100 shows as 135****0100.
        assertEquals("135****0100", text(my, R.id.item_pone_change));

        int[] rows = {R.id.item_my_wallet, R.id.item_pone_change, R.id.item_fix_password, R.id.item_about, R.id.item_my};
        Class<?>[] screens = {MyWalletActivity.class, ChangePhoneActivity.class, FixPasswordActivity.class,
                AboutUsActivity.class, PeopleMainActivity.class};
        // click settles and started takes each intent off the queue, so every row is matched only
        // against the intent it started.
        for (int i = 0; i < rows.length; i++) {
            click(my, rows[i]);
            assertEquals(screens[i].getName(), started(my));
        }

        click(my, R.id.btn_logout);
        assertEquals("确定退出？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        confirm();
        assertFalse(UserManager.getInstance().isLogin());
        // Logout restarts MainActivity. Delivering that intent to the running one makes it start
        // LoginActivity, because no user is signed in.
        Intent restart = shadowOf(my).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        controller.newIntent(restart);
        assertEquals(LoginActivity.class.getName(), started(main));
    }

    /** Plays the camera or crop app: writes a picture to the uri the intent asks for. */
    private static byte[] answer(Activity activity, Intent intent) throws Exception {
        // A 40 by 40 JPEG of one colour is written. Its bytes are returned so the uploaded file
        // can later be compared with them byte for byte.
        Bitmap picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFF3A7AFE);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        // The picture goes to the uri in EXTRA_OUTPUT, and the result comes back with no data
        // intent, as from a camera that writes to that uri.
        try (OutputStream out = activity.getContentResolver().openOutputStream(
                (Uri) intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(bytes.toByteArray());
        }
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, null);
        settle();
        return bytes.toByteArray();
    }

    /**
     * Opens the source picker, sets the wheel to the given position (0 gives the camera intent and
     * 1 the album intent, as the test asserts), confirms, and returns the intent started for a
     * result.
     */
    private static Intent pick(AppCompatActivity activity, int position) throws Exception {
        click(activity, R.id.item_photo);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PickDialogFragment");
        ((NumberPicker) dialog.getDialog().findViewById(R.id.wheel_picker)).setValue(position);
        dialog.getDialog().findViewById(R.id.tv_sure).performClick();
        settle();
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    @Test
    public void theAvatarIsTakenOrPickedCroppedUploadedAndServed() throws Exception {
        // Without camera and storage permission the photo row only shows a toast. Once both are
        // granted, the camera result leads to a crop step, whose output is uploaded and set as the
        // user's avatar.
        UserModel me = Backend.signUp("13500000110", "韩梅");
        Activity card = open(PeopleMainActivity.class, new Intent().putExtra("queryUserId", me.getId()));
        click(card, R.id.tv_title_bar_right);
        MyMessageActivity message = (MyMessageActivity) next(card);
        click(message, R.id.item_photo);
        assertEquals("请打开相机相关权限！", toast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent camera = pick(message, 0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        answer(message, camera);
        Intent crop = shadowOf(message).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        byte[] cropped = answer(message, crop);
        String avatar = UserManager.getInstance().getUserModel().getAvatar();
        assertNotNull(avatar);
        assertEquals("成功", toast());
        // A separate OkHttpClient fetches BASE_FILE plus the avatar path synchronously, and the
        // bytes served must equal the cropped JPEG.
        okhttp3.Response file = new OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(ApiConstant.BASE_FILE + avatar).build()).execute();
        assertArrayEquals(cropped, file.body().bytes());

        Intent album = pick(message, 1);
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // The album answer hands back the earlier crop output uri as the picked picture, so the
        // new crop intent's data must read back as the same cropped bytes.
        shadowOf(message).receiveResult(album, Activity.RESULT_OK, new Intent().setData(crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)));
        crop = shadowOf(message).getNextStartedActivityForResult().intent;
        assertArrayEquals(cropped, readAll(message, crop.getData()));
        // Cancelling the crop must leave the avatar unchanged, because nothing is uploaded.
        shadowOf(message).receiveResult(crop, Activity.RESULT_CANCELED, null);
        settle();
        assertEquals(avatar, UserManager.getInstance().getUserModel().getAvatar());
    }

    /**
     * Copies the stream in chunks of 4096 bytes and stops when read returns 0 or -1.
     */
    private static byte[] readAll(Activity activity, Uri uri) throws Exception {
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    @Test
    public void editingTheProfileChecksEachField() throws Exception {
        Backend.signUp("13500000120", "李雷");
        Activity message = open(MyMessageActivity.class, null);
        // Each tries row holds pairs of typed value and expected toast, then one final value that
        // must be accepted, so its length is odd. The inner loop steps by 2 and stops before the
        // last entry; for the position row that checks an empty value and a 13-character one
        // before accepting the short one. The id tem_des is used as it stands.
        int[] items = {R.id.item_name, R.id.item_position, R.id.tem_des};
        String[][] tries = {{"", "请输入您的名字！", "李小雷"}, {"", "请输入您的职位！", "一二三四五六七八九十一二三", "职位字符太长！", "主管"},
                {"", "请输入您的简介！", "负责排班"}};
        for (int i = 0; i < items.length; i++) {
            click(message, items[i]);
            Activity edit = next(message);
            for (int j = 0; j + 1 < tries[i].length; j += 2) {
                type(edit, R.id.et_text, tries[i][j]);
                click(edit, R.id.tv_title_bar_right);
                assertEquals(tries[i][j + 1], toast());
                // A rejected value must keep the edit screen open.
                assertFalse(edit.isFinishing());
            }
            type(edit, R.id.et_text, tries[i][tries[i].length - 1]);
            click(edit, R.id.tv_title_bar_right);
            // An accepted value closes the edit screen, and the row on the profile screen shows it
            // at once.
            assertTrue(edit.isFinishing());
            assertEquals(tries[i][tries[i].length - 1], text(message, items[i]));
        }
        UserModel user = UserManager.getInstance().getUserModel();
        assertEquals("李小雷/主管/负责排班", user.getName() + "/" + user.getOccupation() + "/" + user.getIntroduction());
    }

    @Test
    public void changingThePasswordChecksTheFieldsAndTheOldPassword() throws Exception {
        Backend.signUp("13500000130", "韩寒");
        Activity fix = open(FixPasswordActivity.class, null);
        // Each row gives the old, new and repeat fields and the expected toast. The fields are
        // filled one more at a time so each check fires in turn, ending with new and repeat not
        // matching.
        String[][] tries = {{"", "", "", fix.getString(R.string.tip_password_old_null)},
                {"123456", "", "", fix.getString(R.string.tip_password_new_null)},
                {"123456", "654321", "", fix.getString(R.string.tip_password_again_null)},
                {"123456", "654321", "654320", fix.getString(R.string.tip_password_no_same)}};
        for (String[] t : tries) {
            type(fix, R.id.et_password_old, t[0]);
            type(fix, R.id.et_password_new, t[1]);
            type(fix, R.id.et_password_again, t[2]);
            click(fix, R.id.btn_commit);
            assertEquals(t[3], toast());
        }
        // A two-character new password passes every client check here, so the wrong old password
        // is caught only after the confirm dialog, by the reply that follows.
        type(fix, R.id.et_password_old, "111111");
        type(fix, R.id.et_password_new, "12");
        type(fix, R.id.et_password_again, "12");
        click(fix, R.id.btn_commit);
        confirm();
        assertEquals("原密码错误", toast());
        assertFalse(fix.isFinishing());
        // Only the old field is retyped; the new and repeat fields still hold 12.
        type(fix, R.id.et_password_old, "123456");
        click(fix, R.id.btn_commit);
        confirm();
        assertTrue(fix.isFinishing());
        Activity success = next(fix);
        assertTrue(success instanceof FixPasswordSuccessActivity);
        click(success, R.id.btn_commit);
        assertTrue(success.isFinishing());

        // Logging in through LoginActivity with 12 shows that the new password reached the server.
        UserManager.getInstance().logout();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone, "13500000130");
        type(login, R.id.et_password, "12");
        click(login, R.id.btn_login);
        assertTrue(UserManager.getInstance().isLogin());
    }

    @Test
    public void changingThePhoneRefusesATakenNumberAndRedrawsMyPage() throws Exception {
        // The second signUp leaves 13500000140 signed in, so 13500000141 belongs to another
        // account and must be refused.
        Backend.signUp("13500000141", "马东");
        Backend.signUp("13500000140", "马西");
        Activity my = open(MyActivity.class, null);
        click(my, R.id.item_pone_change);
        Activity change = next(my);
        assertEquals("135****0140", text(change, R.id.tv_phone));
        type(change, R.id.et_phone, "13500000141");
        click(change, R.id.tv_get_code);
        assertEquals("该手机号已被注册", toast());
        type(change, R.id.et_phone, "13500000149");
        click(change, R.id.tv_get_code);
        assertNotNull(Backend.lastCode("13500000149"));
        click(change, R.id.btn_commit);
        assertEquals(change.getString(R.string.tip_code_null), toast());
        String code = Backend.lastCode("13500000149");
        // Types any code except the real one: 000000, or 111111 when the real code happens to be
        // 000000.
        type(change, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        click(change, R.id.btn_commit);
        assertEquals("验证码错误", toast());
        type(change, R.id.et_code, code);
        click(change, R.id.btn_commit);
        assertTrue(change.isFinishing());
        assertEquals("13500000149", UserManager.getInstance().getUserModel().getMobile());
        // The My page opened before the change shows the new masked number without being reopened.
        assertEquals("135****0149", text(my, R.id.item_pone_change));
    }

    @Test
    public void aboutShowsTheNameAndVersion() throws Exception {
        Activity about = open(AboutUsActivity.class, null);
        assertEquals("版本 1.0", text(about, R.id.tv_version));
        ArrayList<View> names = new ArrayList<>();
        // The name is found by searching the whole window for any view with the app_name text, not
        // by a fixed id.
        about.getWindow().getDecorView().findViewsWithText(names, about.getString(R.string.app_name), View.FIND_VIEWS_WITH_TEXT);
        assertFalse(names.isEmpty());
    }

    @Test
    public void theCardCarriesTheInviteQrCodeAndIsSharedAsASnapshot() throws Exception {
        // other signs up first and me second, so me is signed in and the card for me.getId() is
        // the user's own card. The card for other, opened later, must show a different title.
        UserModel other = Backend.signUp("13500000151", "宋江");
        UserModel me = Backend.signUp("13500000150", "吴用");
        Activity card = open(PeopleMainActivity.class, new Intent().putExtra("queryUserId", me.getId()));
        click(card, R.id.vgp_share);
        Activity share = next(card);
        assertEquals("分享名片", text(share, R.id.tv_invite_title));
        assertEquals("“暂无简介信息”", text(share, R.id.tv_people_des));
        // The QR image is decoded with ZXing from its ARGB pixels, and its text must be web_share
        // followed by the user id.
        Bitmap code = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.iv_code)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        assertEquals(ApiConstant.web_share + me.getId(), new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText());

        // SHARES is cleared so it holds only this test's entries. Four taps must leave three
        // shares, in the order WEIXIN, WEIXIN_CIRCLE, QQ; the QQ tap before the grant must show
        // the storage permission toast.
        ShareAction.SHARES.clear();
        click(share, R.id.vgp_wx);
        click(share, R.id.vgp_wx_circle);
        click(share, R.id.vgp_qq);
        assertEquals("请打开磁盘相关权限！", toast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(share, R.id.vgp_qq);
        assertEquals(3, ShareAction.SHARES.size());
        SHARE_MEDIA[] platforms = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ};
        View snapshot = share.findViewById(R.id.vgp_name_card);
        for (int i = 0; i < 3; i++) {
            ShareAction action = ShareAction.SHARES.get(i);
            assertEquals(platforms[i], action.getPlatform());
            // Each shared image is a snapshot of vgp_name_card, so its width equals that view's.
            // Only the first two, WEIXIN and WEIXIN_CIRCLE, carry a thumbnail.
            assertEquals(snapshot.getWidth(), action.getMedia().getBitmap().getWidth());
            assertEquals(i < 2, action.getMedia().getThumb() != null);
        }

        share = open(ShareActivity.class, new Intent().putExtra("data", other.toString()));
        assertEquals("推荐TA", text(share, R.id.tv_invite_title));
    }
}
