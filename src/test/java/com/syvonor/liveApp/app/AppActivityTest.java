/*
 * Checks AppActivity through a minimal subclass. The first test checks that setup inflates the
 * layout the subclass names, calls each init step once, shows the title and wires the left button
 * to finish the page. The second test checks that the wait dialog shown while requests run is
 * counted, so overlapping requests keep it up until the last one ends.
 */
package com.syvonor.liveApp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.hjq.bar.TitleBar;
import com.syvonor.liveApp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    /** A page like the app's: a layout with a title bar, and the two init steps. */
    public static class AboutPage extends AppActivity {
        /**
         * Counters let the test check that setup calls each init hook exactly once.
         */
        int initViewCalls;
        int initDataCalls;

        @Override
        protected int getLayoutId() {
            return R.layout.about_activity;
        }

        @Override
        protected void initView() {
            initViewCalls++;
        }

        @Override
        protected void initData() {
            initDataCalls++;
        }
    }

    @Test
    public void inflatesItsLayoutAndTheLeftButtonFinishesIt() {
        AboutPage page = Robolectric.buildActivity(AboutPage.class).setup().get();

        assertNotNull(page.findViewById(R.id.ll_about_footer));
        assertEquals(1, page.initViewCalls);
        assertEquals(1, page.initDataCalls);
        TitleBar titleBar = page.acquireTitleBar();
        assertNotNull(titleBar);
        assertEquals("About", titleBar.getTitleView().getText().toString());

        // Setting the activity's title must reach the title bar's centre view as well.
        page.setTitle("Über");
        assertEquals("Über", titleBar.getTitleView().getText().toString());

        assertFalse(page.isFinishing());
        // The click finishes the page on the same call; no looper idling is needed before the
        // check.
        titleBar.getLeftView().performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aRequestShowsTheWaitDialogUntilItEnds() {
        AboutPage page = Robolectric.buildActivity(AboutPage.class).setup().get();

        // Two overlapping starts with a null request: the dialog must stay up until as many ends
        // have arrived.
        page.onHttpStart(null);
        page.onHttpStart(null);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        page.onHttpEnd(null);
        // One of two requests still runs.
        assertTrue(dialog.isShowing());
        page.onHttpEnd(null);
        assertFalse(dialog.isShowing());
    }
}
