package app.adapter.listeners;

import android.view.View;

import binder.ItemProvider;

import collections.ListUtils;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import provider.MultiItemProvider;

/**
 * This is the long-click counterpart of ItemClickListener. type picks the branch, and adapter and
 * provider are cast back to the types the constructor took.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {
    public final int type;
    public final BaseViewHolder viewHolder;
    public final Object adapter;
    public final Object provider;

    public ItemLongClickListener(BaseViewHolder viewHolder, BaseBinderAdapter adapter2, ItemProvider provider) {
        this.type = 0;
        this.viewHolder = viewHolder;
        this.adapter = adapter2;
        this.provider = provider;
    }

    public ItemLongClickListener(BaseViewHolder viewHolder, BaseProviderMultiAdapter adapter, MultiItemProvider provider) {
        this.type = 1;
        this.viewHolder = viewHolder;
        this.adapter = adapter;
        this.provider = provider;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.type) {
            case 0:
                BaseViewHolder viewHolder = this.viewHolder;
                BaseBinderAdapter baseBinderAdapter = (BaseBinderAdapter) this.adapter;
                int bindingAdapterPosition = viewHolder.getBindingAdapterPosition();
                // NO_POSITION: the holder is unbound. Returning false leaves the long press
                // unconsumed.
                if (bindingAdapterPosition == -1) {
                    return false;
                }
                int headerLayoutCount = bindingAdapterPosition - baseBinderAdapter.getHeaderLayoutCount();
                ListUtils.getOrNull(baseBinderAdapter.getData(), headerLayoutCount);
                // This branch always returns false, so the press is never consumed here.
                return false;
            default:
                return BaseProviderMultiAdapter.e(this.viewHolder, (BaseProviderMultiAdapter) this.adapter, (MultiItemProvider) this.provider, view);
        }
    }
}
