package com.zenmemex.task;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zenmemex.base_module.http.JsonCallback;
import com.zenmemex.base_module.model.NetResultModel;
import com.zenmemex.task.config.OkHttpClientManager;
import com.zenmemex.task.constant.ApiConstant;
import com.zenmemex.task.control.UserManager;
import com.zenmemex.task.control.httploader.AccountLoader;
import com.zenmemex.task.model.TaskAddParams;
import com.zenmemex.task.model.UserModel;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import butterknife.internal.DebouncingOnClickListener;

import okhttp3.OkHttpClient;
import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in server once and points ApiConstant at it; reads the codes it prints; runs
 * the main looper until an HTTP callback has arrived.
 */
public class Backend {

    private static StandInServer server;
    private static final ByteArrayOutputStream output = new ByteArrayOutputStream();

    public static synchronized StandInServer server() {
        if (server == null) {
            try {
                server = StandInServer.full(0).start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            final PrintStream console = System.out;
            server.out = new PrintStream(new OutputStream() {
                @Override
                public void write(int b) {
                    console.write(b);
                    synchronized (output) {
                        output.write(b);
                    }
                }
            }, true);
            System.setProperty("api.base.url", server.getBaseUrl());
        }
        return server;
    }

    /**
     * Every test starts signed out with no draft. Screens of earlier tests are not destroyed, so
     * their EventBus subscriptions are dropped with the default bus.
     */
    public static void signedOut() throws Exception {
        server();
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        UserManager.getInstance().initUserInfo();
        TaskAddParams.clearData();
        // Picture compression (RxJava's io scheduler) runs at once, so settle() sees its upload.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    /** The last code the server printed for this number. */
    public static String lastCode(String mobile) {
        String text;
        synchronized (output) {
            text = output.toString();
        }
        Matcher matcher = Pattern.compile("\\[SMS\\] " + mobile + " \\w+ code: (\\d+)").matcher(text);
        String code = null;
        while (matcher.find()) {
            code = matcher.group(1);
        }
        return code;
    }

    /** Registers through the app's own calls (the code read from the server's output) and signs in. */
    public static UserModel signUp(String mobile, String name) throws Exception {
        server();
        final AtomicReference<NetResultModel<UserModel>> result = new AtomicReference<>();
        OkGo.<NetResultModel<Object>>get(ApiConstant.signUpBefore).params(Collections.singletonMap("mobile", mobile))
                .execute(new JsonCallback<NetResultModel<Object>>() {
                    @Override
                    public void onSuccess(Response<NetResultModel<Object>> response) {
                        AccountLoader.getInstance().register(null, mobile, "123456", lastCode(mobile), name, "职员")
                                .execute(new JsonCallback<NetResultModel<UserModel>>() {
                                    @Override
                                    public void onSuccess(Response<NetResultModel<UserModel>> response) {
                                        result.set(response.body());
                                    }
                                });
                    }
                });
        settle();
        UserManager.getInstance().login(result.get().getData());
        return result.get().getData();
    }

    /** Runs the main looper until no HTTP call is under way and nothing is left to run. */
    public static void settle() throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!busy()) {
                shadowOf(Looper.getMainLooper()).idle();
                if (!busy()) {
                    return;
                }
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    private static boolean busy() {
        for (OkHttpClient client : new OkHttpClient[]{OkGo.getInstance().getOkHttpClient(),
                OkHttpClientManager.getInstance().getFileHttpClient()}) {
            if (client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount() > 0) {
                return true;
            }
        }
        return false;
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Clicks a view, then lets what it started finish. ButterKnife ignores a click that follows
     * another before the looper ran; a test that ended early can leave it so, hence the reset.
     */
    public static void click(Activity activity, int id) throws Exception {
        click(activity.findViewById(id));
    }

    public static void click(View view) throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        view.performClick();
        settle();
    }

    /** Opens the activity that the given one started last, or null. */
    public static Activity next(Activity activity) throws Exception {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        Activity started = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        settle();
        return started;
    }
}
