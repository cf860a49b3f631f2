/*
 * Opens the home screen and clicks the timer, stopwatch, compass and alarm tab labels in turn,
 * getting back from AppStart.tab the fragment of each named class. The alarm tab comes last, so
 * the final checks see its label still selected and its fragment visible.
 */
package flc.ast;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import flc.ast.fragment.AlarmClockFragment;
import flc.ast.fragment.CompassFragment;
import flc.ast.fragment.StopwatchFragment;
import flc.ast.fragment.TimerFragment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherLeadsHomeAndEachTabShowsItsFragment() {
        HomeActivity home = AppStart.home();
        AppStart.tab(home, home.findViewById(jbhl.nzzs.srtsz.R.id.tvTabTimer), TimerFragment.class);
        AppStart.tab(home, home.findViewById(jbhl.nzzs.srtsz.R.id.tvTabStopwatch), StopwatchFragment.class);
        AppStart.tab(home, home.findViewById(jbhl.nzzs.srtsz.R.id.tvTabCompass), CompassFragment.class);
        // Only the last tab's fragment is kept, since only its visibility is asserted.
        AlarmClockFragment alarms = AppStart.tab(home, home.findViewById(jbhl.nzzs.srtsz.R.id.tvTabAlarm), AlarmClockFragment.class);
        assertTrue(home.findViewById(jbhl.nzzs.srtsz.R.id.tvTabAlarm).isSelected());
        assertTrue(alarms.isVisible());
    }
}
