package flc.ast.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.MyWatchBean;

import jbhl.nzzs.srtsz.R;

import provider.MultiItemProvider;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

/**
 * Lap list. The row's state picks the text color.
 */
public class MyWatchAdapter extends StkProviderMultiAdapter<MyWatchBean> {
    public MyWatchAdapter() {
        addItemProvider(new StkSingleSpanProvider());
        addItemProvider(new WatchItemProvider());
    }

    public class WatchItemProvider extends MultiItemProvider<MyWatchBean> {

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
            baseViewHolder.setText(R.id.tvWatchCont,myWatchBean.getContent());
            baseViewHolder.setText(R.id.tvWatchTime,myWatchBean.time);
            baseViewHolder.setText(R.id.tvWatchSum,myWatchBean.sum);

            // White is set first so recycled rows reset. State 1 turns green, state 2 red, and any
            // other state returns early and stays white.
            baseViewHolder.setTextColor(R.id.tvWatchCont, Color.parseColor("#FFFFFF"));
            baseViewHolder.setTextColor(R.id.tvWatchTime, Color.parseColor("#FFFFFF"));
            int color = 0;
            int index=myWatchBean.state;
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

            baseViewHolder.setTextColor(R.id.tvWatchCont, color);
            baseViewHolder.setTextColor(R.id.tvWatchTime, color);
        }
    }
}
