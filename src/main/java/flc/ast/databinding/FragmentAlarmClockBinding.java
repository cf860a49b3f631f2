/*
 * Typed references to the alarm tab's seven views. FragmentAlarmClockBindingImpl looks each one up
 * through its id table and hands them to the constructor in slot order 1 to 7. It keeps the
 * LinearLayout root itself.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import stark.common.basic.view.container.StkEvent1Container;
import stark.common.basic.view.container.StkEvent5Container;

/**
 * View references of R.layout.fragment_alarm_clock, the alarm tab.
 */
public abstract class FragmentAlarmClockBinding extends ViewDataBinding {

    /**
     * The Impl casts slot 1 to StkEvent1Container and slot 2 to StkEvent5Container. Changing
     * either view's class in the layout means changing that cast too.
     */
    @NonNull
    public final StkEvent1Container container;

    @NonNull
    public final StkEvent5Container container5;

    @NonNull
    public final TextView ivAddClock;

    @NonNull
    public final RecyclerView rvClockList;

    @NonNull
    public final RecyclerView rvNowList;

    @NonNull
    public final TextView tvNoDate;

    @NonNull
    public final TextView tvOpenPerm;

    /**
     * Arguments are positional. Two RecyclerViews and three TextViews share types, so a swapped
     * order still compiles but binds the wrong view.
     */
    protected FragmentAlarmClockBinding(Object bindingComponent, View root, int localFieldCount,
            StkEvent1Container container,
            StkEvent5Container container5,
            TextView ivAddClock,
            RecyclerView rvClockList,
            RecyclerView rvNowList,
            TextView tvNoDate,
            TextView tvOpenPerm) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.container5 = container5;
        this.ivAddClock = ivAddClock;
        this.rvClockList = rvClockList;
        this.rvNowList = rvNowList;
        this.tvNoDate = tvNoDate;
        this.tvOpenPerm = tvOpenPerm;
    }
}
