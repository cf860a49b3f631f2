// Stand-in for the maker's stark.common.basic.utils.CompassUtil (not served): the heading from the accelerometer and magnetic field sensors.
package stark.common.basic.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.blankj.utilcode.util.Utils;

/**
 * Reports the device's heading (azimuth, whole degrees 0..359) to one listener, on the main thread,
 * each time the whole-degree value changes.
 */
public class CompassUtil implements SensorEventListener {

    public interface IListener {
        void onAngleChanged(int angleBefore, int angleAfter);
    }

    private static CompassUtil instance;

    private IListener listener;
    private final float[] gravity = new float[3];
    private final float[] geomagnetic = new float[3];
    private boolean hasGravity;
    private boolean hasGeomagnetic;
    private boolean hasAngle;
    private int angle;

    public static synchronized CompassUtil getInstance() {
        if (instance == null) {
            instance = new CompassUtil();
        }
        return instance;
    }

    private SensorManager sensorManager() {
        return (SensorManager) Utils.getApp().getSystemService(Context.SENSOR_SERVICE);
    }

    /** Starts the sensor updates; the first heading is reported as a change from 0. */
    public void start(IListener listener) {
        stop();
        this.listener = listener;
        SensorManager sm = sensorManager();
        // Without a handler the events arrive on the main looper.
        sm.registerListener(this, sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
        sm.registerListener(this, sm.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_UI);
    }

    public void stop() {
        sensorManager().unregisterListener(this);
        listener = null;
        hasGravity = false;
        hasGeomagnetic = false;
        hasAngle = false;
        angle = 0;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int type = event.sensor.getType();
        if (type == Sensor.TYPE_ACCELEROMETER) {
            System.arraycopy(event.values, 0, gravity, 0, 3);
            hasGravity = true;
        } else if (type == Sensor.TYPE_MAGNETIC_FIELD) {
            System.arraycopy(event.values, 0, geomagnetic, 0, 3);
            hasGeomagnetic = true;
        }
        if (!hasGravity || !hasGeomagnetic || listener == null) return;
        float[] rotation = new float[9];
        if (!SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) return;
        float[] orientation = new float[3];
        SensorManager.getOrientation(rotation, orientation);
        int degrees = ((int) Math.round(Math.toDegrees(orientation[0])) % 360 + 360) % 360;
        if (hasAngle && degrees == angle) return;
        int before = angle;
        angle = degrees;
        hasAngle = true;
        listener.onAngleChanged(before, degrees);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
