package com.tellelor.venus.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

/**
 * Screen whose content is a pushed page (usually an MWPageFragment) in getContainerId().
 */
public abstract class MWFragmentActivity extends XHBaseActivity {

    protected abstract int getContainerId();

    @Override
    protected void initViews(Bundle savedInstanceState) {
    }

    public void pushFragmentWithTitle(Class<? extends Fragment> fragmentClass, String title, String subTitle, boolean addToBackStack) {
        pushFragmentWithExtraAndTitle(fragmentClass, title, subTitle, null, addToBackStack);
    }

    /**
     * The title goes to the toolbar (if the layout has one) and to MWPageFragment.mCurrentTitle;
     * subTitle is the title of the page it was pushed from.
     */
    public void pushFragmentWithExtraAndTitle(Class<? extends Fragment> fragmentClass, String title, String subTitle, Bundle args, boolean addToBackStack) {
        Bundle bundle = args == null ? new Bundle() : args;
        bundle.putString(MWPageFragment.KEY_TITLE, title);
        Fragment fragment = Fragment.instantiate(this, fragmentClass.getName(), bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(getContainerId(), fragment);
        if (addToBackStack) {
            transaction.addToBackStack(title);
        }
        transaction.commit();
        if (mToolbar != null) {
            setToolbarAndTitle(title);
        }
    }
}
