/*
 * Holds the views of the weekday picker layout, filled by ActivityRepeatBindingImpl from bindings
 * slots 1 to 3.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View references of R.layout.activity_repeat, the weekday picker.
 */
public abstract class ActivityRepeatBinding extends ViewDataBinding {

    @NonNull
    public final TextView ivBack;

    @NonNull
    public final TextView ivWeekSave;

    /**
     * List of weekday rows, one MyWeekBean each.
     */
    @NonNull
    public final RecyclerView rvWeekList;

    /**
     * Argument order must match the Impl's casts of slots 1, 2 and 3.
     */
    protected ActivityRepeatBinding(Object bindingComponent, View root, int localFieldCount,
            TextView ivBack,
            TextView ivWeekSave,
            RecyclerView rvWeekList) {
        super(bindingComponent, root, localFieldCount);
        this.ivBack = ivBack;
        this.ivWeekSave = ivWeekSave;
        this.rvWeekList = rvWeekList;
    }
}
