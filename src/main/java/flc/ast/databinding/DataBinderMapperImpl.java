/*
 * Turns a layout resource id and an inflated view into a new binding object. Each case builds the
 * Impl class for one layout, and that Impl walks the view tree once with mapBindings to fill its
 * fields. Any layout id that is not listed falls to the default branch.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jbhl.nzzs.srtsz.R;

/**
 * Gives the binding of each layout that a screen binds. Layouts without a binding (dialogs, list
 * rows, the splash screen) give null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // The view must be the root inflated from the matching layout, because each Impl casts the
        // views it finds to that layout's types. A view from another layout breaks those casts.
        switch (layoutId) {
            case R.layout.activity_home:
                return new ActivityHomeBindingImpl(bindingComponent, view);
            case R.layout.activity_add_clock:
                return new ActivityAddClockBindingImpl(bindingComponent, view);
            case R.layout.activity_clock_record:
                return new ActivityClockRecordBindingImpl(bindingComponent, view);
            case R.layout.activity_repeat:
                return new ActivityRepeatBindingImpl(bindingComponent, view);
            case R.layout.activity_ring:
                return new ActivityRingBindingImpl(bindingComponent, view);
            case R.layout.activity_timer_add:
                return new ActivityTimerAddBindingImpl(bindingComponent, view);
            case R.layout.fragment_alarm_clock:
                return new FragmentAlarmClockBindingImpl(bindingComponent, view);
            case R.layout.fragment_compass:
                return new FragmentCompassBindingImpl(bindingComponent, view);
            case R.layout.fragment_stopwatch:
                return new FragmentStopwatchBindingImpl(bindingComponent, view);
            case R.layout.fragment_timer:
                return new FragmentTimerBindingImpl(bindingComponent, view);
            // Null is also returned for 0 or any id missing from the cases above. Adding a bound
            // layout therefore needs a new case here.
            default:
                return null;
        }
    }
}
