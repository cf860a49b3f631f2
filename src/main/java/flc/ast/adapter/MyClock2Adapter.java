/*
 * Alarm list adapter with a plain row: the item provider binds each MyAlarmBean's time and name
 * into item_my_clock2 and shows no on/off indicator.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.MyAlarmBean;

import jbhl.nzzs.srtsz.R;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class MyClock2Adapter extends StkProviderMultiAdapter<MyAlarmBean> {
    public MyClock2Adapter() {
        // Two providers are registered: the library's StkSingleSpanProvider and this file's row
        // provider, whose view type is 1.
        addItemProvider(new StkSingleSpanProvider());
        addItemProvider(new Clock2ItemProvider());
    }

    public class Clock2ItemProvider extends BaseItemProvider<MyAlarmBean> {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_my_clock2;
        }

        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, MyAlarmBean myClockBean) {
            // Only text is bound; every other view in the row layout keeps its inflated state.
            baseViewHolder.setText(R.id.tvCTime,myClockBean.time);
            baseViewHolder.setText(R.id.tvCName,myClockBean.name);

        }
    }
}
