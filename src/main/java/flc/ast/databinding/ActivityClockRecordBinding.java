/*
 * Holds typed references to the views of the alarm record list layout, filled by
 * ActivityClockRecordBindingImpl from bindings slots 1 to 3.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View references of R.layout.activity_clock_record, the alarm record list.
 */
public abstract class ActivityClockRecordBinding extends ViewDataBinding {

    @NonNull
    public final TextView ivBack;

    @NonNull
    public final RecyclerView rvClockList;

    /**
     * Text shown when the list has no records.
     */
    @NonNull
    public final TextView tvNoDate;

    /**
     * Argument order must match the Impl's casts of slots 1, 2 and 3.
     */
    protected ActivityClockRecordBinding(Object bindingComponent, View root, int localFieldCount,
            TextView ivBack,
            RecyclerView rvClockList,
            TextView tvNoDate) {
        super(bindingComponent, root, localFieldCount);
        this.ivBack = ivBack;
        this.rvClockList = rvClockList;
        this.tvNoDate = tvNoDate;
    }
}
