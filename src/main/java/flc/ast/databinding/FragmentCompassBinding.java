/*
 * Typed references to the compass tab's four views. FragmentCompassBindingImpl fills them from
 * slots 1 to 4 of its id table, in constructor-argument order.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkEvent5Container;

/**
 * View references of R.layout.fragment_compass, the compass tab.
 */
public abstract class FragmentCompassBinding extends ViewDataBinding {

    @NonNull
    public final StkEvent5Container container5;

    @NonNull
    public final ImageView ivCompass;

    @NonNull
    public final TextView tvAngleName;

    @NonNull
    public final TextView tvAngleValue;

    /**
     * The order must match the casts in the Impl. tvAngleName and tvAngleValue are both TextViews,
     * so swapping them would not be caught at compile time.
     */
    protected FragmentCompassBinding(Object bindingComponent, View root, int localFieldCount,
            StkEvent5Container container5,
            ImageView ivCompass,
            TextView tvAngleName,
            TextView tvAngleValue) {
        super(bindingComponent, root, localFieldCount);
        this.container5 = container5;
        this.ivCompass = ivCompass;
        this.tvAngleName = tvAngleName;
        this.tvAngleValue = tvAngleValue;
    }
}
