// Stand-in for the maker's framework class (not served): stark.common.basic.base.BaseTabFragmentHomeActivity.
package stark.common.basic.base;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.adapter.listeners.DispatchClickListener;

import stark.common.basic.event.EventStatProxy;

import java.util.List;

/**
 * Home activity with tabs: each tab view shows its fragment in the container and asks for its
 * page's ad; the first tab is shown at start, and the launch ad is asked for once.
 */
public abstract class BaseTabFragmentHomeActivity<DB extends ViewDataBinding> extends BaseNoModelActivity<DB> {

    private List<FragmentViewBinder> mBinders;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinders = getFragmentViewBinders();
        for (FragmentViewBinder binder : mBinders) {
            binder.tabView.setOnClickListener(new DispatchClickListener(this, binder));
        }
        FragmentViewBinder first = mBinders.get(0);
        d(this, first, first.tabView);
        EventStatProxy.getInstance().statLaunch(this);
    }

    protected abstract int getFragmentContainerId();

    protected abstract List<FragmentViewBinder> getFragmentViewBinders();

    /**
     * Shows the binder's fragment (made and added the first time, found by its tag after that) and
     * hides the other tabs' fragments; selects the binder's tab view and unselects the others, then
     * asks for the page's ad.
     */
    public static void d(BaseTabFragmentHomeActivity activity, FragmentViewBinder binder, View view) {
        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        List<FragmentViewBinder> binders = activity.mBinders;
        for (FragmentViewBinder other : binders) {
            if (other == binder) {
                continue;
            }
            other.tabView.setSelected(false);
            Fragment otherFragment = manager.findFragmentByTag(other.fragmentClass.getName());
            if (otherFragment != null) {
                transaction.hide(otherFragment);
            }
        }
        binder.tabView.setSelected(true);
        String tag = binder.fragmentClass.getName();
        Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = manager.getFragmentFactory().instantiate(activity.getClassLoader(), tag);
            transaction.add(activity.getFragmentContainerId(), fragment, tag);
        } else {
            transaction.show(fragment);
        }
        transaction.commit();
        if (fragment instanceof BaseNoModelFragment) {
            EventStatProxy.getInstance().statPage(activity, ((BaseNoModelFragment) fragment).getPageType(), null);
        }
    }

    /**
     * A tab: the fragment class it shows and the view that selects it.
     */
    public static class FragmentViewBinder {
        public final Class<? extends Fragment> fragmentClass;
        public final View tabView;

        public FragmentViewBinder(Class<? extends Fragment> fragmentClass, View tabView) {
            this.fragmentClass = fragmentClass;
            this.tabView = tabView;
        }
    }
}
