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

    @NonNull
    public final CustomTimePicker a;

    @NonNull
    public final CustomTimePicker b;

    @NonNull
    public final CustomTimePicker c;

    @NonNull
    public final EditText d;

    @NonNull
    public final TextView e;

    @NonNull
    public final LinearLayout f;

    @NonNull
    public final TextView g;

    @NonNull
    public final TextView h;

    protected ActivityTimerAddBinding(Object bindingComponent, View root, int localFieldCount,
            CustomTimePicker a,
            CustomTimePicker b,
            CustomTimePicker c,
            EditText d,
            TextView e,
            LinearLayout f,
            TextView g,
            TextView h) {
        super(bindingComponent, root, localFieldCount);
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
    }
}
