// Stand-in for the maker's framework class (not served): stark.common.basic.adaptermutil.StkProviderMultiAdapter.
package stark.common.basic.adaptermutil;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;

import java.util.List;

/**
 * Provider adapter whose every item is of type 1: the app's item providers use that type.
 */
public class StkProviderMultiAdapter<T> extends BaseProviderMultiAdapter<T> {

    @Override
    protected int getItemType(List<? extends T> data, int position) {
        return 1;
    }

    /**
     * @return the adapter's items
     */
    public List<T> getValidData() {
        return getData();
    }
}
