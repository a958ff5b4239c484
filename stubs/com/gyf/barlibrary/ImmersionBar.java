// Stand-in for ImmersionBar 2.x (com.gyf.barlibrary, not served): hands each call on to the served
// 3.x library (com.geyifeng.immersionbar:immersionbar), with only the members the app calls.
package com.gyf.barlibrary;

import androidx.fragment.app.Fragment;

public class ImmersionBar {
    private final com.gyf.immersionbar.ImmersionBar bar;

    private ImmersionBar(com.gyf.immersionbar.ImmersionBar bar) {
        this.bar = bar;
    }

    /**
     * Only a Fragment is accepted here, while ImmersionBar itself also offers with(Activity) for
     * an activity's bars.
     */
    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(com.gyf.immersionbar.ImmersionBar.with(fragment));
    }

    public ImmersionBar transparentStatusBar() {
        bar.transparentStatusBar();
        return this;
    }

    public ImmersionBar transparentNavigationBar() {
        bar.transparentNavigationBar();
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        bar.fitsSystemWindows(fits);
        return this;
    }

    public ImmersionBar fullScreen(boolean fullScreen) {
        bar.fullScreen(fullScreen);
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean dark) {
        bar.statusBarDarkFont(dark);
        return this;
    }

    public ImmersionBar statusBarColor(int colorRes) {
        bar.statusBarColor(colorRes);
        return this;
    }

    public void init() {
        bar.init();
    }
}
