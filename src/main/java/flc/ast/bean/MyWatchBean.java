package flc.ast.bean;

/**
 * One stopwatch lap.
 */
public class MyWatchBean {

    /**
     * The lap number as digits.
     */
    private String lapName;
    /**
     * The lap's own time, with a leading "+".
     */
    public String time;
    /**
     * The total time at the lap.
     */
    public String sum;
    public long lapTime;
    /**
     * 0 plain, 1 slowest lap, 2 fastest lap.
     */
    public int timeType;

    public MyWatchBean(String lapName, String time, String sum, long lapTime, int timeType) {
        this.lapName = lapName;
        this.time = time;
        this.sum = sum;
        this.lapTime = lapTime;
        this.timeType = timeType;
    }

    public String getLapName() {
        return lapName;
    }
}
