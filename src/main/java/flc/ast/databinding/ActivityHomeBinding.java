/*
 * Holds the views of the home layout, filled by ActivityHomeBindingImpl. HomeActivity reads the
 * four tab TextViews to build its fragment binders, and fragments are shown inside
 * fragmentContainer.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * View references of R.layout.activity_home, the home screen: the fragment container and the four bottom tabs.
 */
public abstract class ActivityHomeBinding extends ViewDataBinding {

    /**
     * Target of getFragmentContainerId in HomeActivity.
     */
    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final TextView tvTabAlarm;

    @NonNull
    public final TextView tvTabCompass;

    @NonNull
    public final TextView tvTabStopwatch;

    @NonNull
    public final TextView tvTabTimer;

    /**
     * Arguments arrive from bindings slots 1 to 5 in this order; the tabs go alarm, compass,
     * stopwatch, timer here, unlike HomeActivity's list.
     */
    protected ActivityHomeBinding(Object bindingComponent, View root, int localFieldCount,
            FrameLayout fragmentContainer,
            TextView tvTabAlarm,
            TextView tvTabCompass,
            TextView tvTabStopwatch,
            TextView tvTabTimer) {
        super(bindingComponent, root, localFieldCount);
        this.fragmentContainer = fragmentContainer;
        this.tvTabAlarm = tvTabAlarm;
        this.tvTabCompass = tvTabCompass;
        this.tvTabStopwatch = tvTabStopwatch;
        this.tvTabTimer = tvTabTimer;
    }
}
