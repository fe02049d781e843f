package com.zenmemex.base_module.http;

import android.util.Log;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.zenmemex.base_module.model.BaseModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

/**
 * Parses the response body with Gson into the type argument of the anonymous subclass, e.g.
 * NetResultModel&lt;List&lt;TaskListModel&gt;&gt;.
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        return BaseModel.getGson().fromJson(body.charStream(), type);
    }

    /**
     * Only logs. Callers show their own message, and may call this with a body and no exception.
     */
    @Override
    public void onError(Response<T> response) {
        super.onError(response);
        if (response.getException() != null) {
            Log.w("JsonCallback", "request failed", response.getException());
        }
    }
}
