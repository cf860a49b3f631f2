// Stand-in for the maker's framework class (not served): stark.common.basic.adaptermutil.StkSingleSpanProvider.
package stark.common.basic.adaptermutil;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Provider the app's adapters register beside their own. Its item type is one no item has, so it
 * never binds a row.
 */
public class StkSingleSpanProvider<T> extends BaseItemProvider<T> {

    public static final int ITEM_TYPE = -1001;

    @Override
    public int getItemViewType() {
        return ITEM_TYPE;
    }

    @Override
    public int getLayoutId() {
        return android.R.layout.simple_list_item_1;
    }

    @Override
    public void convert(BaseViewHolder helper, T item) {
    }
}
