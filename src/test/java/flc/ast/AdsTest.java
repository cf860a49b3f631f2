/*
 * Checks, under Robolectric, how the app's ad slots and interstitials follow the fields of the
 * shared AppConfigManager singleton. Every test launches home through AppStart and writes straight
 * into that same config instance. Results are read from the child counts of the timer tab's two
 * containers and from the log entries under the "AdNetworkManager" tag. Because the singleton is
 * changed in place, reset restores every field the tests touch so that no flag carries over into
 * the next test.
 */
package flc.ast;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import app.ad.BaseAdManager;
import flc.ast.fragment.AlarmClockFragment;
import jbhl.nzzs.srtsz.R;
import stark.common.basic.event.EventStatProxy;
import stark.common.core.appconfig.AppConfigManager;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * A single process-wide instance, so any change made here stays visible to the app code under
     * test until reset undoes it.
     */
    final AppConfigManager conf = AppConfigManager.getInstance();

    /**
     * Runs after each test, and is also called partway through one test so its second case starts
     * from the defaults.
     */
    @After
    public void reset() {
        conf.reviewing = false;
        conf.getAFTConfig(1).adEnable = true;
        conf.getAFTConfig(2).adEnable = true;
        conf.getPageFFTConfig(2).adDue = false;
        conf.cfmConfig.showDlg = false;
        conf.cfmConfig.showDlgAd = false;
    }

    /**
     * Counts the views inside the container with the given id. A slot holding its placeholder
     * gives 1 and an empty slot gives 0; the cast fails if the id is not a ViewGroup.
     */
    static int ads(View tab, int id) {
        return ((ViewGroup) tab.findViewById(id)).getChildCount();
    }

    @Test
    public void tabContainersGetPlaceholderUntilDisabled() throws Exception {
        HomeActivity home = AppStart.home();
        View tab = TimerTabTest.timerTab(home).getView();
        assertEquals(1, ads(tab, R.id.container));
        assertEquals(1, ads(tab, R.id.container5));
        // The placeholder is a TextView and is the container's first child.
        assertEquals("广告", ((TextView) ((ViewGroup) tab.findViewById(R.id.container)).getChildAt(0)).getText());
        // The ad manager is taken from the proxy singleton's mEventStat field. Calling
        // statDisable(true) on it must empty both slots on a tab that is already showing.
        BaseAdManager ads = TimerTabTest.get(EventStatProxy.getInstance(), "mEventStat");
        ads.statDisable(true);
        assertEquals(0, ads(tab, R.id.container) + ads(tab, R.id.container5));
    }

    @Test
    public void configWithoutBannerOrExpressOrUnderReviewGivesNoAds() {
        // With AFT configs 1 and 2 both disabled, neither container gets a placeholder, so the sum
        // is 0.
        conf.getAFTConfig(1).adEnable = false;
        conf.getAFTConfig(2).adEnable = false;
        View tab = TimerTabTest.timerTab(AppStart.home()).getView();
        assertEquals(0, ads(tab, R.id.container) + ads(tab, R.id.container5));
        // Restores both configs first, so only the flag set next can explain empty slots in the
        // second case.
        reset();
        conf.reviewing = true; // splash skips the ad init but still opens home
        tab = TimerTabTest.timerTab(AppStart.home()).getView();
        assertEquals(0, ads(tab, R.id.container) + ads(tab, R.id.container5));
    }

    static int interstitials() {
        return ShadowLog.getLogsForTag("AdNetworkManager").size();
    }

    @Test
    public void launchIsCountedAndDuePageShowsItsAdOrFirstTheConfirmDialog() {
        // Read before home() so the +1 check holds however many launches earlier tests added.
        int launches = conf.launchCount;
        HomeActivity home = AppStart.home();
        assertEquals(launches + 1, conf.launchCount);
        assertEquals(0, interstitials());
        AppConfigManager.PageFFTConfig due = conf.getPageFFTConfig(2); // the timer page
        // Marks the timer page as due. Opening that tab then logs one interstitial and clears the
        // flag.
        due.adDue = true;
        TimerTabTest.timerTab(home);
        assertEquals(1, interstitials());
        assertFalse(due.adDue);

        due.adDue = true;
        conf.cfmConfig.showDlg = true;
        conf.cfmConfig.showDlgAd = true;
        // Switching to the alarm tab first makes the next timer tab open a fresh visit.
        AppStart.tab(home, home.findViewById(R.id.tvTabAlarm), AlarmClockFragment.class);
        TimerTabTest.timerTab(home);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // While the confirm dialog shows, the count stays at 1, so the interstitial is held back
        // until the user confirms. The dialog's rl_container holds exactly one view.
        assertEquals(1, interstitials());
        assertEquals(1, ((ViewGroup) dialog.findViewById(R.id.rl_container)).getChildCount());
        ViewGroup buttons = (ViewGroup) dialog.findViewById(R.id.rl_container).getParent();
        // The sure button is found by position: the second child of the last child of
        // rl_container's parent. Any change to the dialog layout breaks this lookup.
        Button sure = (Button) ((ViewGroup) buttons.getChildAt(buttons.getChildCount() - 1)).getChildAt(1);
        assertEquals(conf.cfmTextConfig.sureText, sure.getText());
        // Confirming shows the held interstitial, which brings the count to 2, clears the due flag
        // and dismisses the dialog.
        sure.performClick();
        assertEquals(2, interstitials());
        assertFalse(due.adDue);
        assertFalse(dialog.isShowing());
    }
}
