/*
 * Saved-timer list adapter: each row shows the stored "HH:MM:SS" text and, beside it, a duration
 * rebuilt from that text with the time_f format.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.MyTimerBean;

import jbhl.nzzs.srtsz.R;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class MyTimerAdapter extends StkProviderMultiAdapter<MyTimerBean> {
    public MyTimerAdapter() {
        addItemProvider(new StkSingleSpanProvider());
        addItemProvider(new TimerItemProvider());
    }

    public class TimerItemProvider extends BaseItemProvider<MyTimerBean> {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_my_timer;
        }

        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, MyTimerBean timerBean) {
            baseViewHolder.setText(R.id.tvStartTime1, timerBean.time);

            String timeStr = timerBean.time;
            long totalSeconds = 0;
            // Expects exactly three colon-separated integer parts.
            String[] value = timeStr.split(":");
            int hourPart=Integer.parseInt(value[0]);
            int minutePart=Integer.parseInt(value[1]);
            int secondPart=Integer.parseInt(value[2]);
            // Long multipliers keep the sum in long; for example "01:30:05" gives 3600 + 1800 + 5
            // = 5405 seconds.
            totalSeconds=hourPart*3600L+minutePart*60L+secondPart;

            // The round trip through milliseconds returns the same seconds, which are then split
            // up: 5405 seconds gives 1 hour, 30 minutes and 5 seconds for the format.
            long totalMilliseconds = totalSeconds * 1000L;
            long totalSecondsBack = totalMilliseconds / 1000L;
            long hours = totalSecondsBack / 3600;
            long minutes = (totalSecondsBack % 3600) / 60;
            long seconds = totalSecondsBack % 60;
            String readableTime = String.format(MyTimerAdapter.this.getContext().getString(R.string.time_f), hours, minutes, seconds);

            baseViewHolder.setText(R.id.tvStartTime2, readableTime);
        }
    }
}
