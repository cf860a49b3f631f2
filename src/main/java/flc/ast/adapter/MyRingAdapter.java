/*
 * Ring list adapter that shows each MyRingBean's name and shows the isROpen marker only on
 * selected rows.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.MyRingBean;

import jbhl.nzzs.srtsz.R;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class MyRingAdapter extends StkProviderMultiAdapter<MyRingBean> {
    public MyRingAdapter() {
        addItemProvider(new StkSingleSpanProvider());
        // The row provider registered here reports view type 1.
        addItemProvider(new RingItemProvider());
    }

    public class RingItemProvider extends BaseItemProvider<MyRingBean> {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_my_ring;
        }

        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, MyRingBean myRingBean) {
            baseViewHolder.setText(R.id.tvRName,myRingBean.ringName);

            // The marker is hidden first and shown only when the ring is selected, so a recycled
            // row from a selected ring doesn't keep its marker.
            baseViewHolder.setVisible(R.id.isROpen,false);
            if (myRingBean.selected){
                baseViewHolder.setVisible(R.id.isROpen,true);
            }
        }
    }
}
