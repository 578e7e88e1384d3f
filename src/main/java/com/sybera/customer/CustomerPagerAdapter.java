/*
 * Feeds a view pager from a fixed array of StatusInfo pages, each holding a ready-made fragment
 * and a title string resource. It also remembers which fragment the pager last made primary.
 */
package com.sybera.customer;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.sybera.common.BaseFragment;

public class CustomerPagerAdapter extends FragmentPagerAdapter {
    /**
     * Set by setPrimaryItem and null until the pager first makes a page primary.
     */
    private BaseFragment currentFragment;
    private Context context;
    private StatusInfo[] pages;

    public CustomerPagerAdapter(FragmentManager fm, Context context, StatusInfo[] pages) {
        super(fm);
        this.context = context;
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int index) {
        // Returns the prebuilt fragment from the array instead of creating one, so every call for
        // an index yields the same instance.
        return getFragment(index);
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public CharSequence getPageTitle(int index) {
        return context.getResources().getString(pages[index].titleRes);
    }

    public BaseFragment getFragment(int index) {
        return pages[index].fragment;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // A reference comparison, so the field changes only when the pager switches to a different
        // fragment object.
        if (getPrimaryItem() != object) {
            currentFragment = (BaseFragment) object;
        }
        super.setPrimaryItem(container, position, object);
    }

    public BaseFragment getPrimaryItem() {
        return currentFragment;
    }
}
