package com.zenmemex.task;

import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zenmemex.base_module.http.JsonCallback;
import com.zenmemex.base_module.model.NetResultModel;
import com.zenmemex.task.constant.ApiConstant;
import com.zenmemex.task.control.UserManager;
import com.zenmemex.task.control.httploader.AccountLoader;
import com.zenmemex.task.model.UserModel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
        idleUntil(() -> result.get() != null);
        UserManager.getInstance().login(result.get().getData());
        return result.get().getData();
    }

    /** Idles the main looper until done is true, for at most ten seconds. */
    public static void idleUntil(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
