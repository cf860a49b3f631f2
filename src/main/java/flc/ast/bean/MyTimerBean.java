package flc.ast.bean;

import java.util.Locale;

/**
 * One countdown timer. Stored as a JSON list under "TimerData"; status 1 marks the timer shown on
 * top, 0 the ones in the list.
 */
public class MyTimerBean {

    private long id;
    /**
     * "H:M:S", e.g. "00:01:30".
     */
    public String time;
    public String label;
    public String ringText;
    public String ringUrl;
    public int status;

    public boolean running;
    public long lastTickTime;
    public long totalMillis;
    public long remainingMillis;
    /**
     * When the countdown last reached zero, 0 if never.
     */
    public long finishTime;

    public MyTimerBean(long id, String time, String label, String ringText, String ringUrl, int status) {
        this.id = id;
        this.time = time;
        this.label = label;
        this.ringText = ringText;
        this.ringUrl = ringUrl;
        this.status = status;
        String[] parts = time.split(":");
        totalMillis = (Long.parseLong(parts[0]) * 3600 + Long.parseLong(parts[1]) * 60 + Long.parseLong(parts[2])) * 1000;
        remainingMillis = totalMillis;
    }

    public long getId() {
        return id;
    }

    /**
     * Takes the time since the last tick off what is left, not below 0. Does nothing while stopped.
     */
    public void tick() {
        if (!running) return;
        long now = System.currentTimeMillis();
        remainingMillis = Math.max(0, remainingMillis - (now - lastTickTime));
        lastTickTime = now;
    }

    /**
     * Counts the time up to now, then stops.
     */
    public void pause() {
        tick();
        running = false;
    }

    /**
     * What is left as "HH:MM:SS", whole seconds rounded up so a fresh 1:30 timer shows 00:01:30 and
     * zero shows only when it is done.
     */
    public String formatTime() {
        long s = leftSeconds();
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60);
    }

    /**
     * What is left in words, e.g. "00时01分30秒".
     */
    public String formatTimeChinese() {
        long s = leftSeconds();
        return String.format(Locale.US, "%02d时%02d分%02d秒", s / 3600, s % 3600 / 60, s % 60);
    }

    private long leftSeconds() {
        return (remainingMillis + 999) / 1000;
    }
}
