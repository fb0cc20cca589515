/*
 * Adapts a FragmentPagerItems list to a ViewPager. The count, title and page width come from each
 * item, and getItem creates a new fragment from it.
 */
package com.pritatec.mlmanager.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

/**
 * 懒加载的 ViewPager 适配器：只有当前页进入 resumed 状态，配合 BasePageFragment 的
 * onFragmentFirstVisible 在切换到该页时才加载数据。
 */
public class FragmentLazyStatePageAdapter extends FragmentStatePagerAdapter {

    private final FragmentPagerItems pages;

    public FragmentLazyStatePageAdapter(FragmentManager fm, FragmentPagerItems pages) {
        // With this behavior only the current page is resumed; the other pages stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The state adapter calls this again when it needs a page it destroyed earlier, so each
        // call builds a fresh instance instead of returning a cached one.
        return pages.get(position).instantiate(pages.getContext(), position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).getTitle();
    }

    @Override
    public float getPageWidth(int position) {
        return pages.get(position).getWidth();
    }
}
