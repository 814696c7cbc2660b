/*
 * Builds a feedback submission from device, account and message data and posts it as one JSON
 * string. Emoji characters are stripped from the message and the optional device fields are added.
 * The result is reported through FeedbackHttpCallback to the caller's IFeedbackCallback. The
 * lazily created singleton holds no state of its own.
 */
package com.qualerix.mobile.lib.xbase.settings;

import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.qualerix.mobile.lib.base.http.HttpClient;
import com.qualerix.mobile.lib.base.misc.JsonUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.base.util.StringUtils;
import com.qualerix.mobile.lib.entity.bean.device.RKDevice;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.settings.callback.IFeedbackCallback;

import java.util.HashMap;
import java.util.Map;

public class FeedbackManager {

    /**
     * The volatile field lets the double-checked locking in getInstance publish a fully built
     * instance to other threads.
     */
    private volatile static FeedbackManager instance;

    private FeedbackManager() {

    }

    private static FeedbackManager getInstance() {
        if (null == instance) {
            synchronized (FeedbackManager.class) {
                if (null == instance) {
                    instance = new FeedbackManager();
                }
            }
        }
        return instance;
    }

    /**
     * 提交反馈内容
     */
    private void sendFeedback(@NonNull String type, @Nullable RKDevice rkDevice, @NonNull String content, IFeedbackCallback callback) {
        Logger.i("feed back, type: ", type, " content:", content);
        // The source fields describe this phone: its model, OS release and API level, plus the
        // signed-in user id.
        Map<String, String> map = new HashMap<>();
        map.put("sourcetype", "Mobile");
        map.put("sourcemodel", Build.MODEL);
        map.put("sourcesysversion", Build.VERSION.RELEASE);
        map.put("sourceversion", String.valueOf(Build.VERSION.SDK_INT));
        map.put("materid", RKAccountManager.getInstance().getUserId());

        StringBuilder sb = new StringBuilder();
        char[] chars = content.toCharArray();
        // Each char, including each half of a surrogate pair, is tested on its own. Flagged chars
        // are dropped, and the remaining chars keep their order.
        for (char codePoint: chars) {
            if (StringUtils.isEmojiCharacter(codePoint)){
                continue;
            }
            sb.append(codePoint);
        }

        // Device id and type are sent only when a device is given; when it is null, those keys are
        // absent from the map.
        if (null != rkDevice) {
            map.put("deviceid", rkDevice.getRokiId());
            map.put("devicetype", rkDevice.getTypeName());
        }

        map.put("questioncontent", sb.toString());
        map.put("questiontype", type);

        Logger.d("feedback params: ", map.toString());
        // The endpoint comes from a system property, with a built-in default when the property is
        // unset. The whole map is sent as a single JSON-encoded form parameter.
        HttpClient.getInstance().post(System.getProperty("qualerix.url.feedback", "https://app-service.example/mobileapi/http/openapi/feedback/sendfeedback"))
                .addParam("feedback", JsonUtils.toJson(map))
                .build()
                .enqueue(String.class, new FeedbackHttpCallback(this, callback));
    }
}
