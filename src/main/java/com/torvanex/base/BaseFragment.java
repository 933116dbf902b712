/*
 * Runs lazyLoad once per fragment instance, when the fragment is first both resumed and marked
 * visible. The trigger is whichever of setUserVisibleHint or onResume comes second. SDK_INT checks
 * let only one of the two onAttach overloads forward to onAttachToContext.
 */
package com.torvanex.base;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.Fragment;

/**
 * 懒加载：第一次可见时调用 lazyLoad()
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Never reset, so a fragment that becomes visible again does not reload.
     */
    private boolean isLoaded;

    protected abstract void lazyLoad();

    protected abstract void onAttachToContext(Context context);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            onAttachToContext(context);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            onAttachToContext(activity);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            load();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            load();
        }
    }

    private void load() {
        if (!isLoaded) {
            isLoaded = true;
            lazyLoad();
        }
    }
}
