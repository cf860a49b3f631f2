package flc.ast.bean;

/**
 * One alarm. Stored as a JSON list under "AlarmClock".
 */
public class MyAlarmBean {

    private long id;
    public String name;
    /**
     * "HH:mm".
     */
    public String time;
    public String ringName;
    public String ringUrl;
    /**
     * Repeat label: weekday names joined by spaces, or "永不" for a one-time alarm.
     */
    public String week;
    /**
     * Every caller passes false and nothing reads it.
     */
    public boolean flag;
    public boolean open;

    public MyAlarmBean(long id, String name, String time, String ringName, String ringUrl, String week, boolean flag, boolean open) {
        this.id = id;
        this.name = name;
        this.time = time;
        this.ringName = ringName;
        this.ringUrl = ringUrl;
        this.week = week;
        this.flag = flag;
        this.open = open;
    }

    public long getId() {
        return id;
    }
}
