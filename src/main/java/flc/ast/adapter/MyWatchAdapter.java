/*
 * Stopwatch lap list adapter: each MyWatchBean row shows its lap name, lap time and running sum,
 * and colors the name and time text according to timeType.
 */
package flc.ast.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.MyWatchBean;

import jbhl.nzzs.srtsz.R;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

/**
 * Lap list. The row's timeType picks the text color.
 */
public class MyWatchAdapter extends StkProviderMultiAdapter<MyWatchBean> {
    /**
     * The lap row provider registered here reports view type 1.
     */
    public MyWatchAdapter() {
        addItemProvider(new StkSingleSpanProvider());
        addItemProvider(new WatchItemProvider());
    }

    public class WatchItemProvider extends BaseItemProvider<MyWatchBean> {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_my_watch;
        }

        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, MyWatchBean myWatchBean) {
            baseViewHolder.setText(R.id.tvWatchCont,myWatchBean.getLapName());
            baseViewHolder.setText(R.id.tvWatchTime,myWatchBean.time);
            // The sum text keeps its layout color; only the lap name and time are recolored below.
            baseViewHolder.setText(R.id.tvWatchSum,myWatchBean.sum);

            // White is set first so recycled rows reset. timeType 1 turns green, 2 red, and any
            // other value returns early and stays white.
            baseViewHolder.setTextColor(R.id.tvWatchCont, Color.parseColor("#FFFFFF"));
            baseViewHolder.setTextColor(R.id.tvWatchTime, Color.parseColor("#FFFFFF"));
            // Placeholder value; every path that reaches the setters below assigns a real color
            // first.
            int color = 0;
            int index=myWatchBean.timeType;
            switch (index) {
                case 1:
                    color = Color.parseColor("#04CE33");
                    break;
                case 2:
                    color = Color.parseColor("#FF2E2E");
                    break;
                default:
                    return;
            }

            // Reached only for timeType 1 or 2, so only these two views change and the earlier
            // white is overwritten.
            baseViewHolder.setTextColor(R.id.tvWatchCont, color);
            baseViewHolder.setTextColor(R.id.tvWatchTime, color);
        }
    }
}
