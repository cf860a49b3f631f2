/*
 * Holds typed references to the timer editor's eight views so a screen can reach them without id
 * lookups. ActivityTimerAddBindingImpl finds each view through its slot table, casts it, and
 * passes the views to the constructor in slot order 1 to 8. The LinearLayout root stays in that
 * subclass.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import flc.ast.utils.CustomTimePicker;

/**
 * View references of R.layout.activity_timer_add, the timer editor.
 */
public abstract class ActivityTimerAddBinding extends ViewDataBinding {

    /**
     * Filled from bindings slot 1. pickerMinute and pickerSecond take slots 2 and 3, and all three
     * are cast to CustomTimePicker.
     */
    @NonNull
    public final CustomTimePicker pickerHour;

    @NonNull
    public final CustomTimePicker pickerMinute;

    @NonNull
    public final CustomTimePicker pickerSecond;

    @NonNull
    public final EditText etTimerLabel;

    @NonNull
    public final TextView ivAddBack;

    @NonNull
    public final LinearLayout llTimerRing;

    @NonNull
    public final TextView tvAddSave;

    @NonNull
    public final TextView tvTimerRing;

    /**
     * Arguments are positional and must follow the cast order in the Impl. Swapping two parameters
     * of the same type, such as the three TextViews, still compiles but binds the wrong views.
     */
    protected ActivityTimerAddBinding(Object bindingComponent, View root, int localFieldCount,
            CustomTimePicker pickerHour,
            CustomTimePicker pickerMinute,
            CustomTimePicker pickerSecond,
            EditText etTimerLabel,
            TextView ivAddBack,
            LinearLayout llTimerRing,
            TextView tvAddSave,
            TextView tvTimerRing) {
        // The Impl passes 0 for localFieldCount because the layout observes no fields.
        super(bindingComponent, root, localFieldCount);
        this.pickerHour = pickerHour;
        this.pickerMinute = pickerMinute;
        this.pickerSecond = pickerSecond;
        this.etTimerLabel = etTimerLabel;
        this.ivAddBack = ivAddBack;
        this.llTimerRing = llTimerRing;
        this.tvAddSave = tvAddSave;
        this.tvTimerRing = tvTimerRing;
    }
}
