/*
 * Runnable that calls TimerAddActivity's static selectHourOne, selectMinuteOne or selectSecondOne
 * for the stored activity, chosen by kind, when it runs.
 */
package app.timer;

import flc.ast.activity.TimerAddActivity;

public final class TimerAddTask implements Runnable {
    public final int kind;
    public final TimerAddActivity activity;

    public TimerAddTask(TimerAddActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Any kind other than 0 or 1 falls through to seconds.
        switch (kind) {
            case 0:
                TimerAddActivity.selectHourOne(activity);
                return;
            case 1:
                TimerAddActivity.selectMinuteOne(activity);
                return;
            default:
                TimerAddActivity.selectSecondOne(activity);
                return;
        }
    }
}
