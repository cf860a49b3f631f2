/*
 * Weekday list adapter: each MyWeekBean row shows the name from getWeekName and shows the
 * isWeekOpen marker only when the day is selected.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.MyWeekBean;

import jbhl.nzzs.srtsz.R;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class MyWeekAdapter extends StkProviderMultiAdapter<MyWeekBean> {
    public MyWeekAdapter() {
        addItemProvider(new StkSingleSpanProvider());
        // The row provider registered here reports view type 1.
        addItemProvider(new WeekItemProvider());
    }

    public class WeekItemProvider extends BaseItemProvider<MyWeekBean> {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_my_week;
        }

        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, MyWeekBean myWeekBean) {
            baseViewHolder.setText(R.id.tvWeekName,myWeekBean.getWeekName());

            // The marker is reset to hidden before the selected check, so a row reused by the
            // recycler drops a stale marker.
            baseViewHolder.setVisible(R.id.isWeekOpen,false);
            if (myWeekBean.selected){
                baseViewHolder.setVisible(R.id.isWeekOpen,true);
            }
        }
    }
}
