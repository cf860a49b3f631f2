/*
 * Binds the timer fragment layout to typed view fields and has no data variables. A static table
 * maps layout view ids to slots, ViewDataBinding.mapBindings fills a ten-slot array from the
 * inflated root, and the private constructor hands each slot to the FragmentTimerBinding
 * superclass. The dirty flags only drive an empty rebind cycle.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import flc.ast.utils.SlideRecyclerView;

import jbhl.nzzs.srtsz.R;

import stark.common.basic.view.container.StkEvent1Container;
import stark.common.basic.view.container.StkEvent5Container;

public class FragmentTimerBindingImpl extends FragmentTimerBinding {

    /**
     * Slots 1 to 9 index the array built by mapBindings. Slot 0 is kept for the root view, the
     * nested scroll view, which needs no id entry.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivAddTimer1, 1);
        sViewsWithIds.put(R.id.tvNowTime1, 2);
        sViewsWithIds.put(R.id.tvNowTime2, 3);
        sViewsWithIds.put(R.id.tvNowName, 4);
        sViewsWithIds.put(R.id.tvNowStart, 5);
        sViewsWithIds.put(R.id.container, 6);
        sViewsWithIds.put(R.id.tvNoTime, 7);
        sViewsWithIds.put(R.id.rvTimerList, 8);
        sViewsWithIds.put(R.id.container5, 9);
    }

    public FragmentTimerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 covers the root in slot 0 plus the nine mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private FragmentTimerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (StkEvent1Container) bindings[6]
                , (StkEvent5Container) bindings[9]
                , (ImageView) bindings[1]
                , (NestedScrollView) bindings[0]
                , (SlideRecyclerView) bindings[8]
                , (TextView) bindings[7]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );
        // The root's layout tag is cleared before setRootTag stores this binding on the root.
        this.nestedScrollView.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so one rebind pass is scheduled right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // There are no layout variables, so every id is reported as accepted and the value is
        // dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // With no expressions to evaluate, a rebind only clears the flags, which makes
        // hasPendingBindings return false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
