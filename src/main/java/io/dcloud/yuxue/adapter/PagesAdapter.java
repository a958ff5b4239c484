/*
 * Serves fragments and titles by position from two parallel arrays. The count comes from pages
 * alone, so titles must hold at least as many entries, or getPageTitle throws
 * ArrayIndexOutOfBoundsException.
 */
package io.dcloud.yuxue.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/** Fixed pages with their titles; only the shown page is resumed. */
public class PagesAdapter extends FragmentStatePagerAdapter {
    private final Fragment[] pages;
    private final String[] titles;

    public PagesAdapter(FragmentManager fm, Fragment[] pages, String... titles) {
        // With FragmentStatePagerAdapter, off-screen fragments may be destroyed, and only their
        // saved state is kept.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.pages = pages;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return pages[position];
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
