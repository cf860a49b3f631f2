/*
 * Feeds fake accelerometer and magnetometer readings to the compass tab, then checks the heading
 * text, the sector name and the dial's rotation. send delivers one event to every registered
 * listener and drains the looper. dial evaluates the dial's current animation at a time past its
 * end. The screen-size qualifier gives the views a real size, which dial needs.
 */
package flc.ast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static flc.ast.TimerTabTest.text;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import flc.ast.fragment.CompassFragment;
import jbhl.nzzs.srtsz.R;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class CompassTest {
    SensorManager sm = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);

    void send(int type, float... values) {
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sm.getDefaultSensor(type)).setValues(values).setTimestamp(1).build());
        AppStart.idle();
    }

    /** The dial's rotation at the end of its animation, in degrees; its centre must stay where it was. */
    static double dial(View iv) {
        View parent = (View) iv.getParent();
        assertTrue(iv.getWidth() > 0);
        Animation a = iv.getAnimation();
        // The animation must be initialised with the sizes of the view and its parent before
        // getTransformation, since those sizes fix its pivot.
        a.initialize(iv.getWidth(), iv.getHeight(), parent.getWidth(), parent.getHeight());
        a.setStartTime(0);
        Transformation t = new Transformation();
        // With start time 0, the animation is sampled at 10 000 ms, taken as past its end, so this
        // is the final angle.
        a.getTransformation(10_000, t);
        float[] centre = {iv.getWidth() / 2f, iv.getHeight() / 2f};
        // Mapping the centre through the matrix checks that the dial turns about its own middle.
        t.getMatrix().mapPoints(centre);
        assertEquals(iv.getWidth() / 2f, centre[0], 1);
        assertEquals(iv.getHeight() / 2f, centre[1], 1);
        float[] m = new float[9];
        t.getMatrix().getValues(m);
        // A rotation matrix holds cos in m[0] and sin in m[3], so atan2 returns the angle. For a
        // heading of 90 it gives -90.
        return Math.toDegrees(Math.atan2(m[3], m[0]));
    }

    @Test
    public void headingTurnsDialAndNamesSector() {
        // Both sensors are added before home() opens, so they exist when the fragment looks for
        // them.
        shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
        HomeActivity home = AppStart.home();
        View v = AppStart.tab(home, home.findViewById(R.id.tvTabCompass), CompassFragment.class).getView();
        // lying flat, the top of the phone pointing east: magnetic north along -x
        send(Sensor.TYPE_ACCELEROMETER, 0f, 0f, 9.81f);
        // With magnetic north along -x, the heading is 90, and the dial turns the opposite way to
        // -90.
        send(Sensor.TYPE_MAGNETIC_FIELD, -30f, 0f, -40f);
        assertEquals("90˚", text(v, R.id.tvAngleValue));
        assertEquals(home.getString(R.string.AngleText3), text(v, R.id.tvAngleName));
        assertEquals(-90, dial(v.findViewById(R.id.ivCompass)), 0.5);
        // pointing south-west: 225˚
        send(Sensor.TYPE_MAGNETIC_FIELD, 21.21f, -21.21f, -40f);
        assertEquals("225˚", text(v, R.id.tvAngleValue));
        assertEquals(home.getString(R.string.AngleText6), text(v, R.id.tvAngleName));
        assertEquals(135, dial(v.findViewById(R.id.ivCompass)), 0.5);
    }
}
