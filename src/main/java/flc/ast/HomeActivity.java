/*
 * Supplies BaseTabFragmentHomeActivity with the home layout, the id of the container that hosts
 * the tab fragments, and the list that ties each tab TextView to its fragment class. All setup
 * lives in these overrides, so initView and initData stay empty.
 */
package flc.ast;

import flc.ast.databinding.ActivityHomeBinding;
import flc.ast.fragment.AlarmClockFragment;
import flc.ast.fragment.CompassFragment;
import flc.ast.fragment.StopwatchFragment;
import flc.ast.fragment.TimerFragment;

import java.util.ArrayList;
import java.util.List;

import jbhl.nzzs.srtsz.R;

import stark.common.basic.base.BaseTabFragmentHomeActivity;

/**
 * Home screen with four tabs: alarm clock, timer, stopwatch and compass.
 */
public class HomeActivity extends BaseTabFragmentHomeActivity<ActivityHomeBinding> {

    @Override
    public int onCreate() {
        // Returns the layout id to inflate; the base class binds it into mDataBinding.
        return R.layout.activity_home;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    protected int getFragmentContainerId() {
        return R.id.fragmentContainer;
    }

    /**
     * Reads the tab views from mDataBinding, so it only works after the layout from onCreate has
     * been bound.
     */
    @Override
    protected List<FragmentViewBinder> getFragmentViewBinders() {
        List<FragmentViewBinder> binders = new ArrayList<>();
        // Each binder pairs one fragment class with the tab TextView that opens it.
        binders.add(new FragmentViewBinder(AlarmClockFragment.class, mDataBinding.tvTabAlarm));
        binders.add(new FragmentViewBinder(TimerFragment.class, mDataBinding.tvTabTimer));
        binders.add(new FragmentViewBinder(StopwatchFragment.class, mDataBinding.tvTabStopwatch));
        binders.add(new FragmentViewBinder(CompassFragment.class, mDataBinding.tvTabCompass));
        return binders;
    }
}
