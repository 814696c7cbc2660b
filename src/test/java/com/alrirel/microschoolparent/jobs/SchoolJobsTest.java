/*
 * Walks the school features reached from the home tiles: pages loaded in H5Activity, posting to
 * the class circle, class live cameras and joint care records. Every test starts signed in at
 * MainActivity through signedInAtHome, taps a tile and follows the screen it opens. It then checks
 * the URL loaded, the intent extras, or the requests and posts servers.parent received. The class
 * circle's add button is reached by calling the page's script bridge object directly.
 */
package com.alrirel.microschoolparent.jobs;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.alrirel.microschoolparent.Activity.ClassLiveActivity;
import com.alrirel.microschoolparent.Activity.H5Activity;
import com.alrirel.microschoolparent.Activity.IssueDynamicActivity;
import com.alrirel.microschoolparent.Activity.JointCareDetailsActivity;
import com.alrirel.microschoolparent.Activity.JointCareListActivity;
import com.alrirel.microschoolparent.Activity.VideoPlayActivity;
import com.alrirel.microschoolparent.JobTestSupport;
import com.alrirel.microschoolparent.MainActivity;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.UsiApplication;
import com.alrirel.microschoolparent.View.WebViewBaseActivity;
import com.brinoria.photoalbum.activity.SendPhotoListActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static com.alrirel.microschoolparent.standin.ParentStandIn.STUDENT_ID;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C9–C12: the school's pages, posts, class live video and joint care, from the home tiles. */
public class SchoolJobsTest extends JobTestSupport {

    /**
     * The phone number that the getUrl request must name.
     */
    private static final String MOBILE = "13800000002";
    /**
     * Set anew before each test by signedInAtHome.
     */
    private MainActivity main;

    @Before
    public void signedInAtHome() {
        signIn(MOBILE, STUDENT_ID);
        main = startApp();
    }

    private static WebView webView(H5Activity page) {
        // The web view is the first child of the content container; it has no id of its own.
        return (WebView) ((ViewGroup) page.findViewById(R.id.content_web_Rl)).getChildAt(0);
    }

    @Test
    public void c9ClassCirclePageWithToken() {
        main.findViewById(R.id.classcircle_iv).performClick();
        H5Activity page = follow(H5Activity.class);
        assertEquals(page.getString(R.string.class_ring), text(page, R.id.title_name_tv));
        // The address is the h5 base plus a fixed path, with the stored token appended once as a
        // query parameter.
        assertEquals(servers.parent.h5Url() + "parents/pages/class/index.html?token=" + UsiApplication.getUisapplication().getSharedToken(),
                shadowOf(webView(page)).getLastLoadedUrl());
        waitFor(() -> !servers.parent.received("getUrl").isEmpty());
        // The first getUrl request names the signed-in mobile number.
        assertEquals(MOBILE, servers.parent.received("getUrl").get(0).get("mobile"));
        // A page whose address the service gives carries the token once.
        main.findViewById(R.id.psychtestest_iv).performClick();
        H5Activity test = follow(H5Activity.class);
        assertEquals(servers.parent.h5Url() + "parents/pages/jianjiao/2.html?token=" + UsiApplication.getUisapplication().getSharedToken(),
                shadowOf(webView(test)).getLastLoadedUrl());
    }

    @Test
    public void c10PostToClassCircle() {
        main.findViewById(R.id.classcircle_iv).performClick();
        H5Activity page = follow(H5Activity.class);
        // The class circle page's "add" button calls the app through its script bridge.
        ((WebViewBaseActivity.JsHandlerAbs) shadowOf(webView(page)).getJavascriptInterface("android"))
                .setClickUrl("添加", "parents/pages/class/add.html?type=3");
        // The bridge call with the add page address opens IssueDynamicActivity; type=3 here and
        // type=2 in the refusal test both reach it.
        IssueDynamicActivity post = follow(IssueDynamicActivity.class);
        type(post, R.id.issue_content_et, "Sports day photos");
        // The album's send button waits, disabled, until a photo is ticked.
        ViewGroup tiles = post.findViewById(R.id.image_select_show_view_issv);
        // The last tile of the image picker opens the photo album.
        tiles.getChildAt(tiles.getChildCount() - 1).performClick();
        TextView send = follow(SendPhotoListActivity.class).findViewById(R.id.send_tv);
        assertEquals("确定", send.getText().toString());
        assertFalse(send.isEnabled());
        // Picks the class in a dialog confirmed with OK; the kept post then records class C1.
        post.findViewById(R.id.select_class_root_rl).performClick();
        click(dialog().getWindow().getDecorView(), post.getString(android.R.string.ok));
        post.findViewById(R.id.issue_iv).performClick();
        // A toast with the issue_ok string marks the post as accepted.
        waitFor(() -> ShadowToast.showedToast(post.getString(R.string.issue_ok)));
        // The first post servers.parent kept is an addTalk with the typed text and chosen class.
        Map<String, Object> kept = servers.parent.posts().get(0);
        assertEquals("addTalk", kept.get("kind"));
        assertEquals("Sports day photos", kept.get("content"));
        assertEquals("C1", kept.get("classId"));
    }

    @Test
    public void c10PostWithoutTextIsRefused() {
        main.findViewById(R.id.classcircle_iv).performClick();
        H5Activity page = follow(H5Activity.class);
        ((WebViewBaseActivity.JsHandlerAbs) shadowOf(webView(page)).getJavascriptInterface("android"))
                .setClickUrl("添加", "parents/pages/class/add.html?type=2");
        IssueDynamicActivity post = follow(IssueDynamicActivity.class);
        // With no text, publishing stops at a toast and servers.parent keeps no post.
        post.findViewById(R.id.issue_iv).performClick();
        assertEquals(post.getString(R.string.please_enter_content), toast());
        assertTrue(servers.parent.posts().isEmpty());
    }

    @Test
    public void c11ClassLiveVideo() {
        main.findViewById(R.id.classlive_iv).performClick();
        ClassLiveActivity live = follow(ClassLiveActivity.class);
        GridView cameras = (GridView) live.findViewById(R.id.classlive_gv);
        waitFor(() -> cameras.getAdapter().getCount() == 2);
        // Two cameras are listed; position 1 picks the second one, CAM-C1-2.
        cameras.performItemClick(null, 1, 1);
        VideoPlayActivity video = follow(VideoPlayActivity.class);
        // The video address is the service URL with its parent/ segment removed, followed by a
        // live path named after the camera serial.
        assertEquals(servers.parent.url().replace("parent/", "") + "live/CAM-C1-2.m3u8", video.getIntent().getStringExtra("videoUrl"));
        assertEquals("CAM-C1-2", servers.parent.received("getLiveAddress").get(0).get("cameraSerial"));
    }

    @Test
    public void c12JointCareRecordAndTeacher() {
        main.findViewById(R.id.service_iv).performClick();
        JointCareListActivity list = follow(JointCareListActivity.class);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.content_list_rv);
        // Waits until the adapter has one record and the RecyclerView has laid out its row, since
        // that row view is clicked next.
        waitFor(() -> rows.getAdapter().getItemCount() == 1 && rows.getChildCount() == 1);
        assertTrue(texts(list.getWindow().getDecorView()).contains("Homework help\n"));
        rows.getChildAt(0).performClick();
        JointCareDetailsActivity details = follow(JointCareDetailsActivity.class);
        waitFor(() -> text(details, R.id.info_name_tv).startsWith("姓名："));
        assertEquals("姓名：Ms. Zhou", text(details, R.id.info_name_tv));
        assertEquals("学习辅导", text(details, R.id.help_and_tv));
        // Opening the record sends readHelpLogsMessage naming record L1.
        assertEquals("L1", servers.parent.received("readHelpLogsMessage").get(0).get("messageId"));
    }
}
