/*
 * Checks how JsonCallback delivers OkGo GET results in three cases. A success body is parsed along
 * with its generic data. A non-success code still arrives in onSuccess. A refused connection
 * reaches onError. Every request goes through get, which records the outcome in one of two atomic
 * references for the assertions.
 */
package com.zenmemex.base_module;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zenmemex.base_module.http.JsonCallback;
import com.zenmemex.base_module.model.NetResultModel;
import com.zenmemex.task.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class JsonCallbackTest {

    /**
     * Only one of these references is set per request and the other stays null, which the
     * refused-connection test checks.
     */
    private final AtomicReference<NetResultModel<List<String>>> success = new AtomicReference<>();
    private final AtomicReference<Response<NetResultModel<List<String>>>> error = new AtomicReference<>();

    private void get(String url) throws Exception {
        OkGo.<NetResultModel<List<String>>>get(url).tag(this).params(Collections.singletonMap("name", "张三"))
                .execute(new JsonCallback<NetResultModel<List<String>>>() {
                    @Override
                    public void onSuccess(Response<NetResultModel<List<String>>> response) {
                        success.set(response.body());
                    }

                    @Override
                    public void onError(Response<NetResultModel<List<String>>> response) {
                        // super.onError runs first, so JsonCallback's own error handling still
                        // happens.
                        super.onError(response);
                        error.set(response);
                    }
                });
        // Called before get returns, so the assertions read the references only after it.
        Backend.settle();
    }

    @Test
    public void successAnswerIsParsedWithItsGenericData() throws Exception {
        StandInServer server = Backend.server();
        // The route answers with a one-element list holding the name parameter. The non-ASCII
        // value sent must therefore survive both the query string and the generic parse.
        server.route("test/echo", call -> Collections.singletonList(call.param("name")));
        get(server.getBaseUrl() + "test/echo");
        assertEquals(10000, success.get().getCode());
        assertEquals("张三", success.get().getData().get(0));
    }

    @Test
    public void otherCodeArrivesAsSuccessWithItsMessage() throws Exception {
        get(Backend.server().getBaseUrl() + "no/such/path");
        // An unrouted path comes back with code 40400, a message and no data, delivered to
        // onSuccess rather than onError.
        assertEquals(40400, success.get().getCode());
        assertNotNull(success.get().getMsg());
        assertNull(success.get().getData());
    }

    @Test
    public void refusedConnectionReachesOnError() throws Exception {
        int port;
        // Port 0 picks a free port, and closing the socket leaves nothing listening there, so the
        // request is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        get("http://127.0.0.1:" + port + "/signIn");
        assertNull(success.get());
        assertNotNull(error.get().getException());
    }
}
