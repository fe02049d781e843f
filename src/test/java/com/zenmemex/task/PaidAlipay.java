package com.zenmemex.task;

import com.alipay.sdk.app.PayTask;
import com.zenmemex.task.constant.ApiConstant;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Tests only: Alipay answering paid, after reporting the order paid to the backend as Alipay
 * does. The billing stand-in itself always answers unpaid.
 */
@Implements(PayTask.class)
public class PaidAlipay {

    @Implementation
    protected Map<String, String> payV2(String orderInfo, boolean showPayLoading) throws IOException {
        Matcher order = Pattern.compile("\"out_trade_no\":\"(\\w+)\"").matcher(orderInfo);
        order.find();
        new OkHttpClient().newCall(new Request.Builder()
                .url(ApiConstant.BASE_URL + "payment/aliPayNotify?out_trade_no=" + order.group(1)).build()).execute().close();
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "9000");
        result.put("result", "");
        return result;
    }
}
