package ticker;

import flc.ast.adapter.MyStartAdapter;
import flc.ast.bean.MyTimerBean;

import java.util.List;

/**
 * One-second tick of MyStartAdapter's countdowns: advances every running timer, stops those that
 * reach zero, refreshes their rows, and comes back while any still runs.
 */
public class TimerTickRunnable implements Runnable {

    private final MyStartAdapter adapter;

    public TimerTickRunnable(MyStartAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        List<MyTimerBean> data = adapter.getData();
        boolean anyRunning = false;
        for (int i = 0; i < data.size(); i++) {
            MyTimerBean timer = data.get(i);
            if (!timer.running) continue;
            timer.tick();
            if (timer.remainingMillis <= 0) {
                timer.pause();
            } else {
                anyRunning = true;
            }
            adapter.notifyItemChanged(i);
        }
        if (anyRunning) {
            adapter.handler.postDelayed(this, 1000);
        } else {
            adapter.running = false;
        }
    }
}
