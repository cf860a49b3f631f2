/*
 * Alarm list adapter in which each MyAlarmBean row shows its time and name and swaps its status
 * image according to the open flag.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.MyAlarmBean;

import jbhl.nzzs.srtsz.R;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class MyClockAdapter extends StkProviderMultiAdapter<MyAlarmBean> {
    public MyClockAdapter() {
        addItemProvider(new StkSingleSpanProvider());
        // The row provider registered here reports view type 1.
        addItemProvider(new ClockItemProvider());
    }

    public class ClockItemProvider extends BaseItemProvider<MyAlarmBean> {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_my_clock;
        }

        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, MyAlarmBean myClockBean) {
            baseViewHolder.setText(R.id.tvCTime,myClockBean.time);
            baseViewHolder.setText(R.id.tvCName,myClockBean.name);

            // Both branches set an image, so a recycled row never keeps the previous alarm's icon:
            // open picks ddk and closed picks dgb.
            baseViewHolder.setImageResource(R.id.isCOpen, myClockBean.open ? R.drawable.ddk : R.drawable.dgb);
        }
    }
}
