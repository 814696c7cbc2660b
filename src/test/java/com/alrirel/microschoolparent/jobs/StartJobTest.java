package com.alrirel.microschoolparent.jobs;

import com.alrirel.microschoolparent.MainActivity;
import com.alrirel.microschoolparent.R;
import android.support.v4.view.ViewPager;

import com.bigkoo.convenientbanner.ConvenientBanner;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** C1: the splash opens the main screen with its three tabs and the home banner from the server. */
public class StartJobTest extends AppJobTest {

    @Test
    public void splashOpensHomeWithBanner() {
        MainActivity main = startApp();
        waitFor(() -> !servers.parent.received("getSlideshow").isEmpty()
                && ((ViewPager) ((ConvenientBanner) main.findViewById(R.id.convenientBanner)).getChildAt(0)).getAdapter() != null);
        System.out.println("The screen shows: " + shown(main));
        assertTrue(shown(main).containsAll(java.util.Arrays.asList(
                main.getString(R.string.main_tab_home), main.getString(R.string.main_tab_message), main.getString(R.string.main_tab_mine))));
        assertEquals(1, ((ViewPager) ((ConvenientBanner) main.findViewById(R.id.convenientBanner)).getChildAt(0)).getAdapter().getCount());
    }
}
