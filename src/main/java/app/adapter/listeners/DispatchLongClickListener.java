package app.adapter.listeners;

import android.view.View;

import collections.ListUtils;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.easyadapter.MultiItemTypeAdapter;
import com.lxj.easyadapter.ViewHolder;

/**
 * Long-click listener for three adapter kinds, chosen by the type its constructor sets. The
 * boolean returned tells Android whether the long press was consumed.
 */
public final class DispatchLongClickListener implements View.OnLongClickListener {
    public final int type;
    public final Object target;
    public final Object payload;

    public DispatchLongClickListener(BaseViewHolder target, BaseBinderAdapter payload) {
        this.type = 0;
        this.target = target;
        this.payload = payload;
    }

    public DispatchLongClickListener(BaseViewHolder target, BaseProviderMultiAdapter payload) {
        this.type = 1;
        this.target = target;
        this.payload = payload;
    }

    public DispatchLongClickListener(MultiItemTypeAdapter target, ViewHolder payload) {
        this.type = 2;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.type) {
            case 0: {
                BaseViewHolder viewHolder = (BaseViewHolder) this.target;
                BaseBinderAdapter adapter = (BaseBinderAdapter) this.payload;
                int bindingAdapterPosition = viewHolder.getBindingAdapterPosition();
                // -1 is RecyclerView.NO_POSITION: the holder is unbound, and the long press is not
                // consumed.
                if (bindingAdapterPosition == -1) return false;
                // Header views come first. With 2 headers, position 2 is data index 0.
                int headerLayoutCount = bindingAdapterPosition - adapter.getHeaderLayoutCount();
                adapter.e(viewHolder.getItemViewType());
                ListUtils.getOrNull(adapter.getData(), headerLayoutCount);
                // This branch never consumes the long press.
                return false;
            }
            case 1: {
                return BaseProviderMultiAdapter.f((BaseViewHolder) this.target, (BaseProviderMultiAdapter) this.payload, view);
            }
            // Type 2 lands here, and so does any type value not handled above.
            default: {
                return MultiItemTypeAdapter.a((MultiItemTypeAdapter) this.target, (ViewHolder) this.payload, view);
            }
        }
    }
}
