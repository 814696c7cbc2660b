package com.alrirel.microschoolparent.standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Test;

public class HttpStandInTest {

    /** Answers with what it parsed: the route, the fields and the uploaded files' URLs. */
    static class Echo extends HttpStandIn {
        Echo() {
            super("/parent/");
        }

        @Override
        protected Object answer(String route, HttpStandIn.Request r) {
            return "missing".equals(route) ? null : obj("route", route, "form", r.form, "uploads", r.uploads);
        }
    }

    @Test
    public void routesOnThePathAfterTheBaseAndItsLastVersion() {
        assertEquals("getVerificationCode", HttpStandIn.route("/parent/", "/parent/parent/login/v1/getVerificationCode"));
        assertEquals("device/binding", HttpStandIn.route("/parent/", "/parent/parent/secure/v1/device/binding"));
        assertEquals("getAppVersion", HttpStandIn.route("/parent/", "/parent/parent/common/v2/getAppVersion"));
        assertEquals("getReportList", HttpStandIn.route("/uclass/", "/uclass/studentReport/v1/getReportList"));
        assertEquals("parent/track/data", HttpStandIn.route("/watch-service-web-1.0/", "/watch-service-web-1.0/parent/track/data"));
        assertEquals("usi/parents/pages/class/index.html", HttpStandIn.route("/parent/", "/usi/parents/pages/class/index.html"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void parsesQueryFormAndMultipartFieldsAndKeepsUploads() throws Exception {
        Echo echo = new Echo();
        String url = echo.start();
        try {
            OkHttpClient client = new OkHttpClient();
            RequestBody form = new FormBody.Builder().add("content", "作业 a+b=c & d").add("token", "t1").build();
            Map<String, Object> reply = post(client, url + "parent/message/v1/insertSchoolMessageComment?", form);
            assertEquals("insertSchoolMessageComment", reply.get("route"));
            assertEquals("作业 a+b=c & d", ((Map<String, Object>) reply.get("form")).get("content"));
            assertEquals("t1", echo.received("insertSchoolMessageComment").get(0).get("token"));

            byte[] picture = {(byte) 0xFF, (byte) 0xD8, '\r', '\n', '-', '-', 0, 1};
            RequestBody multipart = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("file", "a.jpg", RequestBody.create(MediaType.parse("image/jpeg"), picture))
                    .addFormDataPart("token", "t2").build();
            reply = post(client, url + "parent/common/v1/uploadFile", multipart);
            assertEquals("t2", ((Map<String, Object>) reply.get("form")).get("token"));
            String fileUrl = (String) ((java.util.List<Object>) reply.get("uploads")).get(0);
            try (Response file = client.newCall(new Request.Builder().url(fileUrl).build()).execute()) {
                assertTrue(java.util.Arrays.equals(picture, file.body().bytes()));
            }

            try (Response missing = client.newCall(new Request.Builder().url(url + "missing").post(form).build()).execute()) {
                assertEquals(404, missing.code());
            }
        } finally {
            echo.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> post(OkHttpClient client, String url, RequestBody body) throws Exception {
        try (Response response = client.newCall(new Request.Builder().url(url).post(body).build()).execute()) {
            assertEquals(200, response.code());
            return HttpStandIn.GSON.fromJson(response.body().string(), Map.class);
        }
    }
}
