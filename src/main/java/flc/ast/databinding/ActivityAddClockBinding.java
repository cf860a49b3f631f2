/*
 * Holds typed references to the views of the alarm editor layout. ActivityAddClockBindingImpl
 * finds the views by id and passes them to the constructor, and activities then read them through
 * the public fields.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.contrarywind.view.WheelView;

/**
 * View references of R.layout.activity_add_clock, the alarm editor.
 */
public abstract class ActivityAddClockBinding extends ViewDataBinding {

    @NonNull
    public final EditText etClockName;

    @NonNull
    public final TextView ivBack;

    @NonNull
    public final TextView ivClockSave;

    @NonNull
    public final LinearLayout llRepeat;

    @NonNull
    public final LinearLayout llRing;

    @NonNull
    public final TextView tvRepeat;

    @NonNull
    public final TextView tvRing;

    /**
     * Hour and minute wheels; the editor builds the "HH:mm" alarm time from them.
     */
    @NonNull
    public final WheelView wvHour;

    @NonNull
    public final WheelView wvMinute;

    /**
     * Arguments come from the Impl's casts of bindings slots 1 to 9, in this order. Adding a view
     * needs a new field, a new argument and a new slot in sViewsWithIds, all kept in step.
     */
    protected ActivityAddClockBinding(Object bindingComponent, View root, int localFieldCount,
            EditText etClockName,
            TextView ivBack,
            TextView ivClockSave,
            LinearLayout llRepeat,
            LinearLayout llRing,
            TextView tvRepeat,
            TextView tvRing,
            WheelView wvHour,
            WheelView wvMinute) {
        super(bindingComponent, root, localFieldCount);
        this.etClockName = etClockName;
        this.ivBack = ivBack;
        this.ivClockSave = ivClockSave;
        this.llRepeat = llRepeat;
        this.llRing = llRing;
        this.tvRepeat = tvRepeat;
        this.tvRing = tvRing;
        this.wvHour = wvHour;
        this.wvMinute = wvMinute;
    }
}
