/*
 * Turns the suggest endpoint's response body into a SuggestResponse and reports it through an
 * HttpCallback. parse reads the body text and picks the Gson type by whether a "data" key exists.
 * convert casts the parsed object back and logs it. deliver fails with status "-1" on a null
 * response or a null category list, and succeeds otherwise. The request gives a single parameter
 * key, "suggest", and returns null for headers, params and files.
 */
package com.qualerix.mobile.lib.xbase.home.request;

import com.google.gson.internal.$Gson$Types;
import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.http.parser.ResponseParser;
import com.qualerix.mobile.lib.base.http.request.HttpRequest;
import com.qualerix.mobile.lib.base.misc.JsonUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.home.SuggestResponse;
import com.qualerix.mobile.lib.entity.bean.home.SuggestSpeakCategories;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * Parses the suggest endpoint's body into a SuggestResponse and hands it to the callback once it
 * holds a category list.
 */
public final class SuggestRequest extends ResponseParser {

    /**
     * The one key that getParamKeys returns.
     */
    public final static String SUGGEST = "suggest";
    private final static String DATA_KEY = "data";

    @Override
    public final Object convert(HttpRequest httpRequest, Object data) throws IOException {
        // The cast throws ClassCastException if data is not a SuggestResponse; null passes through
        // and is logged as empty.
        SuggestResponse response = (SuggestResponse) data;
        Logger.d("RequestTag[" + httpRequest.getTag()
            + "] - Data: ", response != null ? response.toString() : "The data is empty.");
        return response;
    }

    @Override
    public final void deliver(HttpRequest httpRequest, Object data,
                                     HttpCallback callback) throws IOException {
        SuggestResponse response = (SuggestResponse) data;
        if (response == null) {
            // A null response fails with status "-1" and returns before logging, so toString is
            // never called on null.
            callback.onFailed("-1", "response is empty");
            return;
        }
        Logger.d("RequestTag[" + httpRequest.getTag()
            + "] - Data: ", response.toString());
        List<SuggestSpeakCategories> list = response.getSuggestSpeakCategories();
        // A response whose category list is null is also a "-1" failure; otherwise the whole
        // response goes on, as HomeSuggestCallback reads the list from it.
        if (list == null) {
            callback.onFailed("-1", "data is empty");
        } else {
            callback.onSucceed(response);
        }
    }

    @Override
    public final Object parse(HttpRequest httpRequest, ResponseBody body)
        throws IOException {
        // string() reads the whole body at once, and the body cannot be read a second time
        // afterwards.
        String json = body.string();
        Logger.d(
            "RequestTag[" + httpRequest.getTag() + "] - Success: ", json);
        // Without a "data" key the payload is parsed as a list of the response type
        Type type;
        if (JsonUtils.hasKey(json, DATA_KEY)) {
            type = httpRequest.getResponseType();
        } else {
            // Wraps the request's declared response type in List, so a response type X becomes
            // List<X>.
            type = $Gson$Types.newParameterizedTypeWithOwner(null, List.class, httpRequest.getResponseType());
        }
        return JsonUtils.fromJson(json, SuggestResponse.class, type);
    }

    @Override
    public final List<String> getParamKeys() {
        List<String> paramKeys = new ArrayList<>();
        paramKeys.add(SUGGEST);
        return paramKeys;
    }

    @Override
    public final HashMap<String, String> getHeaders() {
        // Returns null, not an empty map.
        return null;
    }

    @Override
    public final HashMap<String, String> getParams() {
        return null;
    }

    @Override
    public final HashMap<String, String> getFiles() {
        return null;
    }
}
