/*
 * Checks that starting the app reaches the main screen with its three tabs and a one-slide banner
 * loaded from the server. It also checks that recreating the main activity leaves exactly one home
 * fragment.
 */
package com.alrirel.microschoolparent.jobs;

import com.alrirel.microschoolparent.Fragment.Homefragment;
import com.alrirel.microschoolparent.JobTestSupport;
import com.alrirel.microschoolparent.MainActivity;
import com.alrirel.microschoolparent.R;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.bigkoo.convenientbanner.ConvenientBanner;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** C1: the splash opens the main screen with its three tabs and the home banner from the server. */
public class StartJobTest extends JobTestSupport {

    @Test
    public void splashOpensHomeWithBanner() {
        MainActivity main = startApp();
        // Waits until the slideshow has been requested and the banner's inner ViewPager has an
        // adapter, so the slide count below is read after loading.
        waitFor(() -> !servers.parent.received("getSlideshow").isEmpty()
                && ((ViewPager) ((ConvenientBanner) main.findViewById(R.id.convenientBanner)).getChildAt(0)).getAdapter() != null);
        String shown = texts(main.getWindow().getDecorView());
        System.out.println("The screen shows: " + shown.trim().replace("\n", ", "));
        assertTrue(java.util.Arrays.asList(shown.split("\n")).containsAll(java.util.Arrays.asList("首页", "消息", "我的")));
        assertEquals(1, ((ViewPager) ((ConvenientBanner) main.findViewById(R.id.convenientBanner)).getChildAt(0)).getAdapter().getCount());
    }

    @Test
    public void aRecreatedHomeKeepsOneFragmentATab() {
        startApp();
        // recreate returns the new activity; its fragments are counted by type, and a duplicate
        // Homefragment would make the count 2.
        List<Fragment> shown = ((MainActivity) recreate()).getSupportFragmentManager().getFragments();
        assertEquals(1, shown.stream().filter(fragment -> fragment instanceof Homefragment).count());
    }
}
