/*
 * Checks that the manifest declares an exported activity at the class name WeChat starts, and that
 * the activity closes itself once created. The class is loaded from the resolved info, so the test
 * follows whatever the manifest names.
 */
package fq.ccfqkjyssh.com.wxapi;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    @Test
    public void weChatStartsTheExportedCallbackWhichCloses() throws Exception {
        Intent intent = new Intent().setClassName("fq.ccfqkjyssh.com", "fq.ccfqkjyssh.com.wxapi.WXEntryActivity");
        // resolveActivity gives null when the manifest has no match, which fails the test here
        // with a NullPointerException.
        ActivityInfo info =
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo;
        // WeChat runs as another app, so the activity has to be exported to be started from there.
        assertTrue(info.exported);

        // setup() runs create, start and resume; the activity is expected to have called finish
        // during them.
        Activity activity =
                Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent).setup().get();
        assertTrue(activity.isFinishing());
    }
}
