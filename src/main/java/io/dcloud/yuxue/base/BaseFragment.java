/*
 * Abstract base for the app's fragments. onCreateView inflates the subclass layout, binds views
 * with ButterKnife, calls initView, builds a looping loading popup, resets the resource
 * configuration, styles the system bars, optionally looks up a progress bar, and only then calls
 * initData. Subclasses supply the layout id and the two init hooks. showLoading and dismissLoading
 * reuse the popup built in onCreateView, so they do nothing before it runs. netError turns error
 * text into a toast, clearAlias drops the push alias kept under "phone" and wipes preferences, and
 * onDestroy releases the view binding.
 */
package io.dcloud.yuxue.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.tu.loadingdialog.LoadingDailog;
import com.gyf.barlibrary.ImmersionBar;

import io.dcloud.yuxue.R;
import io.dcloud.yuxue.push.TagAliasOperatorHelper;
import io.dcloud.yuxue.util.SharedPreferencesUtil;
import io.dcloud.yuxue.util.ToastUtil;

public abstract class BaseFragment extends Fragment {
    /**
     * Created in onCreateView and released in onDestroy; it stays null if the view was never
     * created.
     */
    private Unbinder mUnbinder;
    /**
     * Rebuilt on every onCreateView call; the null checks in showLoading and dismissLoading depend
     * on it being null before then.
     */
    private PopupWindow loading;
    private LoadingDailog.Builder loadBuilder;
    private LoadingDailog loadingDailog;
    /**
     * Written only by clearAlias, which always sets it to true before building the request.
     */
    private boolean isAliasAction;
    private int action;
    /**
     * Read only inside onCreateView, so a subclass must set it before the view is created;
     * changing it later has no effect until the view is rebuilt.
     */
    protected boolean mflag;
    protected ProgressBar mProgressBar;

    // Offline / host lookup failures get a generic message instead of the raw error text
    public void netError(String error) {
        // Only exact, full-string matches get the generic message. Any other text, for example a
        // timeout message, is shown verbatim. A null error throws here, because equals is called
        // on it.
        if (error.equals("Unable to resolve host \"student-test.example\": No address associated with hostname")
                || error.equals("Unable to resolve host \"files.example\": No address associated with hostname")||
        error.equals("HTTP 504 Unsatisfiable Request (only-if-cached)")) {
            ToastUtil.showText(getContext(), "网络不可用,请检查网络");
        } else {
            ToastUtil.showText(getContext(), error);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false so the fragment manager attaches the view. Binding must come
        // before initView so that bound fields are already filled when initView runs.
        View view = inflater.inflate(getFragmentLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        initView(view);
        // The popup content is inflated without a parent. The background of loading_dialog is cast
        // to AnimationDrawable, so it must be an animation drawable or the cast throws
        // ClassCastException.
        View view1 = getLayoutInflater().inflate(R.layout.pop_loading_layout, null, false);
        View loadingview = view1.findViewById(R.id.loading_dialog);
        AnimationDrawable animationDrawable = (AnimationDrawable) loadingview.getBackground();
        // Looping is enabled and the animation starts now, so it is already running whenever the
        // popup is shown.
        animationDrawable.setOneShot(false);

        animationDrawable.start();
        loading = new PopupWindow(view1, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loading.setTouchable(true);
        loading.setOutsideTouchable(true);
        loading.setBackgroundDrawable(null);
        Resources resources = getContext().getResources();
        // Applying a fresh default Configuration resets fields such as fontScale to 1 on the
        // Resources shared with the context. From here on, text sizes ignore the system font-size
        // setting.
        Configuration config = new Configuration();
        config.setToDefaults();
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏
                .transparentNavigationBar()  //透明导航栏
                .fitsSystemWindows(true)
                .fullScreen(false)      //非全屏
                .statusBarDarkFont(true)   //状态栏字体是深色
                .statusBarColor(R.color.white)     //状态栏颜色
                .init();
        // When getProgressId is left at 0, no view is found and mProgressBar stays null.
        if (mflag) {
            initProgressBar(view);
        }
        // Runs last, so it sees the bound views, the progress bar and the loading popup.
        initData();
        return view;
    }

    /**
     * 用于绑定ProgressBar，便于子类使用。
     * 如果rootView中不含ProgressBar则mProgressBar为空。
     */
    protected void initProgressBar(View rootView) {
        mProgressBar = rootView
                .findViewById(getProgressId());
    }

    /**
     * 用于绑定ProgressBar的控件ID。
     * 若子类不关心是否该进度条，实现此方法返回值为0即可。
     *
     * @return ProgressBar控件id
     */
    protected int getProgressId() {
        return 0;
    }

    public void showLoading() {
        try {
            if (loading != null) {
                // The popup is centred over the activity's content view. Any exception, such as
                // getActivity() returning null after detach, ends the call without showing
                // anything.
                loading.showAtLocation((View) getActivity().getWindow().getDecorView().findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
                loading.update();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Called at the very end of onCreateView, after all setup.
     */
    protected abstract void initData();

    /**
     * Called right after view binding, before the popup and system-bar setup.
     */
    protected abstract void initView(View view);

    /**
     * Layout resource that onCreateView inflates as this fragment's root.
     */
    public abstract int getFragmentLayoutId();

    /**
     * The alias is removed before preferences are cleared, because clearing first would lose the
     * stored phone value that serves as the alias.
     */
    public void clearAlias() {
        String phone = SharedPreferencesUtil.getInstance(getContext()).getSP("phone");


        if (!TextUtils.isEmpty(phone)) {
            action = TagAliasOperatorHelper.ACTION_DELETE;
            TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
            tagAliasBean.action = action;

            // The shared sequence is incremented before use, so the helper receives the new value
            // and each request gets its own number.
            TagAliasOperatorHelper.sequence++;

            isAliasAction = true;

            if (isAliasAction) {
                tagAliasBean.alias = phone;
            }
            tagAliasBean.isAliasAction = isAliasAction;
            TagAliasOperatorHelper.getInstance().handleAction(getContext(), TagAliasOperatorHelper.sequence, tagAliasBean);
        }
        // Runs even when no phone is stored, so preferences are always wiped.
        SharedPreferencesUtil.getInstance(getContext()).clear();
    }
    public void dismissLoading() {
        try {
            if (loading != null) {
                loading.dismiss();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when onCreateView never ran for this instance.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    protected void goTo(Class clz) {
        // Starts the activity with no extras or flags; the fragment must be attached so that
        // getContext() is not null.
        startActivity(new Intent(getContext(), clz));
    }
}
