package common;

/**
 * Constants shared by the app.
 */
public class AppConstants {

    /**
     * Lowest PendingIntent request code of the alarms (see alarm.AlarmScheduler).
     */
    public static final int BASE_ID = 1000;
}
