package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import flc.ast.utils.CustomTimePicker;

import jbhl.nzzs.srtsz.R;

/**
 * Binding for R.layout.activity_timer_add.
 * The layout declares no variables, so there is nothing to bind and only the view references
 * are kept.
 */
public class ActivityTimerAddBindingImpl extends ActivityTimerAddBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so the 8 views
        // take slots 1 to 8 and the array size passed below is 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pickerHour, 1);
        sViewsWithIds.put(R.id.pickerMinute, 2);
        sViewsWithIds.put(R.id.pickerSecond, 3);
        sViewsWithIds.put(R.id.etTimerLabel, 4);
        sViewsWithIds.put(R.id.ivAddBack, 5);
        sViewsWithIds.put(R.id.llTimerRing, 6);
        sViewsWithIds.put(R.id.tvAddSave, 7);
        sViewsWithIds.put(R.id.tvTimerRing, 8);
    }

    @NonNull
    private final LinearLayout mboundView0;

    public ActivityTimerAddBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ActivityTimerAddBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the slot numbers in sViewsWithIds.
        super(bindingComponent, root, 0
                , (CustomTimePicker) bindings[1]
                , (CustomTimePicker) bindings[2]
                , (CustomTimePicker) bindings[3]
                , (EditText) bindings[4]
                , (TextView) bindings[5]
                , (LinearLayout) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag once mapBindings has located the views through it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag. Setting it replaces the all-ones start value.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // With no variables, a rebind only clears the pending flag.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
