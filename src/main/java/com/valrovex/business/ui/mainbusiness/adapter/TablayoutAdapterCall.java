/*
 * Pages a caller-owned list of fragments with matching tab titles, so index i of both lists
 * belongs to the same tab. The title list must be at least as long as the fragment list. The
 * position and instantiate logic lets the caller add, remove or reorder fragments and then call
 * notifyDataSetChanged to refresh the pages. Fragments that are no longer in the list are removed
 * directly through the fragment manager.
 */
package com.valrovex.business.ui.mainbusiness.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class TablayoutAdapterCall extends FragmentStatePagerAdapter{

    private final List<Fragment> list_fragment;
    private final List<String> list_Title;
    /**
     * The manager is kept so that the adapter can run its own remove and add transactions next to
     * the ones in the superclass.
     */
    private final FragmentManager fragmentManager;

    public TablayoutAdapterCall(FragmentManager fm, List<Fragment> list_fragment, List<String> list_Title) {
        super(fm);
        fragmentManager=fm;
        this.list_fragment = list_fragment;
        this.list_Title = list_Title;
    }

    @Override
    public Fragment getItem(int position) {
        return list_fragment.get(position);
    }

    @Override
    public int getCount() {
        return list_fragment.size();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return list_Title.get(position);
    }

    /**
     * notifyDataSetChanged()后，页面可以动态刷新：
     * @param object
     * @return
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager destroy the page and instantiate it again. This applies to
        // a fragment that is not attached or that the caller has taken out of the list.
        if(!((Fragment)object).isAdded() || !list_fragment.contains(object)){
            return POSITION_NONE;
        }
        // Returning the fragment's current index lets a reordered fragment move to its new page
        // without being recreated.
        return list_fragment.indexOf(object);
    }

    /**
     * 已实例化的Fragment与列表中的不一致时，添加列表中的Fragment并返回
     * @param container
     * @param position
     * @return
     */
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // super may return a fragment restored from saved state instead of the list's instance. In
        // that case the restored fragment is removed, the list's fragment is added directly, and
        // that instance is returned.
        Object object = super.instantiateItem(container, position);
        Fragment copyFragment = list_fragment.get(position);
        if(object == copyFragment){
            return object;
        }else {
            // The transaction is committed now, so the list's fragment is attached before it is
            // returned, and allowing state loss avoids an exception when the host state has
            // already been saved.
            fragmentManager.beginTransaction().remove((Fragment) object).add(container.getId(), copyFragment).commitNowAllowingStateLoss();
            return copyFragment;
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if(list_fragment.contains(object)){
            // Fragments still in the list go through the superclass, which saves their state for
            // later restoring.
            super.destroyItem(container, position, object);
        }else {
            // A fragment dropped from the list is removed without saving its state, so it is not
            // restored later.
            fragmentManager.beginTransaction().remove((Fragment) object).commitNowAllowingStateLoss();
        }
    }
}
