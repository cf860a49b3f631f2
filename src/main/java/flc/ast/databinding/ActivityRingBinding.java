/*
 * Holds the views of the ring picker layout: back and save buttons and the list of sounds.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View references of R.layout.activity_ring, the ring picker.
 */
public abstract class ActivityRingBinding extends ViewDataBinding {

    @NonNull
    public final TextView ivBack;

    @NonNull
    public final TextView ivRingSave;

    /**
     * List of sounds, one MyRingBean each.
     */
    @NonNull
    public final RecyclerView rvRingList;

    /**
     * Argument order must match the binding's casts of its slots 1, 2 and 3.
     */
    protected ActivityRingBinding(Object bindingComponent, View root, int localFieldCount,
            TextView ivBack,
            TextView ivRingSave,
            RecyclerView rvRingList) {
        super(bindingComponent, root, localFieldCount);
        this.ivBack = ivBack;
        this.ivRingSave = ivRingSave;
        this.rvRingList = rvRingList;
    }
}
