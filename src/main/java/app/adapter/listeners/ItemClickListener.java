package app.adapter.listeners;

import android.view.View;

import binder.ItemProvider;

import collections.ListUtils;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import provider.MultiItemProvider;

/**
 * Serves two adapter kinds from one class. The constructor fixes type, which picks the onClick
 * branch; that branch casts adapter and provider back to the types the same constructor accepted.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int type;
    public final BaseViewHolder viewHolder;
    public final Object adapter;
    public final Object provider;

    public ItemClickListener(BaseViewHolder viewHolder, BaseBinderAdapter adapter2, ItemProvider provider) {
        this.type = 0;
        this.viewHolder = viewHolder;
        this.adapter = adapter2;
        this.provider = provider;
    }

    public ItemClickListener(BaseViewHolder viewHolder, BaseProviderMultiAdapter adapter, MultiItemProvider provider) {
        this.type = 1;
        this.viewHolder = viewHolder;
        this.adapter = adapter;
        this.provider = provider;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                BaseViewHolder viewHolder = this.viewHolder;
                BaseBinderAdapter baseBinderAdapter = (BaseBinderAdapter) this.adapter;
                int bindingAdapterPosition = viewHolder.getBindingAdapterPosition();
                // -1 is RecyclerView.NO_POSITION: the holder is no longer bound to an item, so the
                // click is dropped.
                if (bindingAdapterPosition == -1) {
                    return;
                }
                // Adapter positions count header views first. With 2 headers, adapter position 5
                // maps to data index 3.
                int headerLayoutCount = bindingAdapterPosition - baseBinderAdapter.getHeaderLayoutCount();
                ListUtils.getOrNull(baseBinderAdapter.getData(), headerLayoutCount);
                return;
            default:
                BaseProviderMultiAdapter.g(this.viewHolder, (BaseProviderMultiAdapter) this.adapter, (MultiItemProvider) this.provider, view);
                return;
        }
    }
}
