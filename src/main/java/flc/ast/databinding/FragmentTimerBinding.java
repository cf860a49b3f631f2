/*
 * Holds the timer tab's ten view references, each assigned once in the constructor and final
 * afterwards. The tab reaches its list, its empty-state text and its current-timer texts through
 * these fields instead of by id lookups. Several field names differ from the layout ids they are
 * filled from.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import flc.ast.utils.SlideRecyclerView;

import stark.common.basic.view.container.StkEvent1Container;
import stark.common.basic.view.container.StkEvent5Container;

/**
 * View references of R.layout.fragment_timer, the timer tab. The names are the ones TimerFragment
 * reads; the layout ids they stand for are noted on each field.
 */
public abstract class FragmentTimerBinding extends ViewDataBinding {

    /** R.id.container */
    @NonNull
    public final StkEvent1Container event1Container;

    /** R.id.container5 */
    @NonNull
    public final StkEvent5Container event5Container;

    @NonNull
    public final ImageView ivAddTimer1;

    /** The root view. */
    @NonNull
    public final NestedScrollView nestedScrollView;

    /**
     * Typed as SlideRecyclerView from flc.ast.utils rather than a plain RecyclerView. Any change
     * to the layout's list class must keep that type or update this field.
     */
    @NonNull
    public final SlideRecyclerView rvTimerList;

    /** R.id.tvNoTime */
    @NonNull
    public final TextView llEmpty;

    /** R.id.tvNowName */
    @NonNull
    public final TextView tvTimerLabel;

    /**
     * One of five TextView fields in this class. Which text it holds depends only on the argument
     * position passed to the constructor.
     */
    @NonNull
    public final TextView tvNowStart;

    /** R.id.tvNowTime1 */
    @NonNull
    public final TextView tvTimerTime;

    /** R.id.tvNowTime2 */
    @NonNull
    public final TextView tvTimerText;

    /**
     * Takes the ten views positionally, with five TextView parameters in a row. The caller's
     * argument order alone decides which view lands in llEmpty, tvTimerLabel, tvNowStart,
     * tvTimerTime and tvTimerText.
     */
    protected FragmentTimerBinding(Object bindingComponent, View root, int localFieldCount,
            StkEvent1Container event1Container,
            StkEvent5Container event5Container,
            ImageView ivAddTimer1,
            NestedScrollView nestedScrollView,
            SlideRecyclerView rvTimerList,
            TextView llEmpty,
            TextView tvTimerLabel,
            TextView tvNowStart,
            TextView tvTimerTime,
            TextView tvTimerText) {
        super(bindingComponent, root, localFieldCount);
        this.event1Container = event1Container;
        this.event5Container = event5Container;
        this.ivAddTimer1 = ivAddTimer1;
        this.nestedScrollView = nestedScrollView;
        this.rvTimerList = rvTimerList;
        this.llEmpty = llEmpty;
        this.tvTimerLabel = tvTimerLabel;
        this.tvNowStart = tvNowStart;
        this.tvTimerTime = tvTimerTime;
        this.tvTimerText = tvTimerText;
    }
}
