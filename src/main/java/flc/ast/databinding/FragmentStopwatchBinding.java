/*
 * Typed references to the stopwatch tab's six views. FragmentStopwatchBindingImpl fills them from
 * slots 1 to 6 of its id table, in constructor-argument order, and keeps the LinearLayout root
 * itself.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import stark.common.basic.view.container.StkEvent5Container;

/**
 * View references of R.layout.fragment_stopwatch, the stopwatch tab.
 */
public abstract class FragmentStopwatchBinding extends ViewDataBinding {

    /**
     * Bound from R.id.container5, not from an id spelled like this field. Searching the layout for
     * the field name finds nothing.
     */
    @NonNull
    public final StkEvent5Container event5Container;

    @NonNull
    public final ImageView ivStopTime;

    /**
     * Typed TextView. The Impl casts slot 3 here and slot 4 for ivWatchRestart to TextView, so
     * changing either view's class in the layout needs the cast changed as well.
     */
    @NonNull
    public final TextView ivWatchNum;

    @NonNull
    public final TextView ivWatchRestart;

    @NonNull
    public final RecyclerView rvWatchList;

    @NonNull
    public final TextView tvWatchTime;

    protected FragmentStopwatchBinding(Object bindingComponent, View root, int localFieldCount,
            StkEvent5Container event5Container,
            ImageView ivStopTime,
            TextView ivWatchNum,
            TextView ivWatchRestart,
            RecyclerView rvWatchList,
            TextView tvWatchTime) {
        super(bindingComponent, root, localFieldCount);
        this.event5Container = event5Container;
        this.ivStopTime = ivStopTime;
        this.ivWatchNum = ivWatchNum;
        this.ivWatchRestart = ivWatchRestart;
        this.rvWatchList = rvWatchList;
        this.tvWatchTime = tvWatchTime;
    }
}
