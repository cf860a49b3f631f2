/*
 * Runnable that, when run, passes a stored value to TimerAddActivity's static selectHourAt,
 * selectMinuteAt or selectSecondAt, chosen by kind, so the call can be posted and run later with
 * its arguments fixed.
 */
package app.timer;

import flc.ast.activity.TimerAddActivity;

public final class TimerAddIntTask implements Runnable {
    public final int kind;
    public final TimerAddActivity activity;
    public final int value;

    public TimerAddIntTask(TimerAddActivity activity, int value, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.value = value;
    }

    @Override
    public final void run() {
        // Kind 0 picks hours and 1 minutes; any other value goes to seconds.
        switch (kind) {
            case 0:
                TimerAddActivity.selectHourAt(activity, value);
                return;
            case 1:
                TimerAddActivity.selectMinuteAt(activity, value);
                return;
            default:
                TimerAddActivity.selectSecondAt(activity, value);
                return;
        }
    }
}
