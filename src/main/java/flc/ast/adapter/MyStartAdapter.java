/*
 * Adapter for running timers that also drives a shared tick loop on the main thread. Binding any
 * row starts ticking when at least one timer is running. The running flag keeps tickRunnable from
 * being posted twice, and stopTicking removes it once no timer runs. Each row shows the bean's
 * formatTime and formatTimeChinese texts and a play/pause image, and clicks on that image are
 * routed through a DispatchClickListener.
 */
package flc.ast.adapter;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.MyTimerBean;

import java.util.ArrayList;
import java.util.List;

import jbhl.nzzs.srtsz.R;

import app.adapter.listeners.DispatchClickListener;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

import ticker.TimerTickRunnable;

public class MyStartAdapter extends StkProviderMultiAdapter<MyTimerBean> {
    public MyStartAdapter() {
        addItemProvider(new StkSingleSpanProvider());
        addItemProvider(new StartItemProvider());
        // The tick runnable is built with this adapter, and startTicking posts it.
        tickRunnable = new TimerTickRunnable(this);
    }

    public class StartItemProvider extends BaseItemProvider<MyTimerBean> {

        /**
         * Exposes the outer adapter to code that receives only the provider, such as the click
         * listener built in convert.
         */
        public final MyStartAdapter adapter = MyStartAdapter.this;

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_my_start;
        }

        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, MyTimerBean myStartBean) {
            if (hasRunningTimer()) startTicking();

            baseViewHolder.setText(R.id.tvStartTime1, myStartBean.formatTime());
            baseViewHolder.setText(R.id.tvStartTime2, myStartBean.formatTimeChinese());
            baseViewHolder.setImageResource(R.id.ivStartStop, myStartBean.running ? R.drawable.azt : R.drawable.azt1);

            baseViewHolder.getView(R.id.ivStartStop).setOnClickListener(new DispatchClickListener(this, myStartBean));
        }
    }

    /**
     * The handler runs on the main looper, so ticks run on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public boolean running = false;

    public List<MyTimerBean> timerList = new ArrayList<>();
    public int counter = 0;

    public Runnable tickRunnable;
    public final boolean hasRunningTimer() {
        // Scans the adapter's current data, not the timerList field.
        List<MyTimerBean> timerList = getData();
        for (MyTimerBean item : timerList) {
            if (item.running) {
                return true;
            }
        }
        return false;
    }

    /**
     * Posts only on the change from idle to ticking, and only when at least one timer is running.
     */
    public final void startTicking() {
        if (!running && hasRunningTimer()) {
            running = true;
            handler.post(tickRunnable);
        }
    }

    /**
     * Stops only when the loop is ticking and no timer is running, so the loop stays alive while
     * any timer still runs.
     */
    public final void stopTicking() {
        if (running && !hasRunningTimer()) {
            running = false;
            handler.removeCallbacks(tickRunnable);
        }
    }
}
