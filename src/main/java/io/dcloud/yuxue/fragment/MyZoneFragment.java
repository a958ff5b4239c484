/*
 * Builds the 我的 tab from a list of row titles, a matching list of screens and the orders pager.
 * initData creates MyPersonalPresenter and asks for the update check; onResume asks for the
 * profile each time the tab comes back, so edits made on other screens show up. Changing the
 * avatar is a chain: the picked image is uploaded, the returned url is sent as the new avatar, and
 * a successful answer asks for the profile again, whose avatar is then downloaded on an io thread
 * and shown on the main thread.
 */
package io.dcloud.yuxue.fragment;

import static io.dcloud.yuxue.base.BaseActivity.headmap;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import io.dcloud.yuxue.adapter.PagesAdapter;

import java.util.HashMap;
import java.util.Map;

import io.dcloud.yuxue.MainActivity;
import io.dcloud.yuxue.R;
import io.dcloud.yuxue.activity.AboutActivity;
import io.dcloud.yuxue.activity.course.MyCourseActivity;
import io.dcloud.yuxue.activity.course.RecodeActivity;
import io.dcloud.yuxue.activity.my.AdviceFeedBackActivity;
import io.dcloud.yuxue.activity.my.MyQuestionsActivity;
import io.dcloud.yuxue.activity.my.MyTeacherActivity;
import io.dcloud.yuxue.activity.my.UpdateInfoActivity;
import io.dcloud.yuxue.activity.newmy.FormActivity;
import io.dcloud.yuxue.activity.newcourse.NewCollectCourseActiity;
import io.dcloud.yuxue.activity.newlogin.NewLoginActivity;
import io.dcloud.yuxue.activity.newmy.MyAddressActivity;
import io.dcloud.yuxue.activity.newmy.NewFeedActivity;
import io.dcloud.yuxue.activity.newmy.NewFeedListActivity;
import io.dcloud.yuxue.activity.newmy.NewInformationActivity;
import io.dcloud.yuxue.activity.newmy.NewNickActivity;
import io.dcloud.yuxue.activity.newmy.NewUpdatePwsActivity;
import io.dcloud.yuxue.activity.zxing.activity.CaptureActivity;
import io.dcloud.yuxue.base.BaseFragment;
import io.dcloud.yuxue.base.Constants;
import io.dcloud.yuxue.bean.MyPersonalBean;
import io.dcloud.yuxue.bean.RegistBean;
import io.dcloud.yuxue.bean.UpdateBean;
import io.dcloud.yuxue.bean.UploadFileBean;
import io.dcloud.yuxue.presenter.Contract;
import io.dcloud.yuxue.presenter.MyPresenter.MyPersonalPresenter;
import io.dcloud.yuxue.util.ToastUtil;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 我的 tab: the student's avatar (a tap changes it), name, phone and nickname, the orders pager, and
 * rows that open the account screens; the last row logs out.
 */
public class MyZoneFragment extends BaseFragment implements Contract.BaseView {
    /**
     * Matched to SCREENS by position: row i opens SCREENS[i]. ROWS has 16 entries and SCREENS 15,
     * so the last row, 退出登录, has no screen; a row added before it needs its screen at the same
     * index in SCREENS.
     */
    private static final String[] ROWS = {"个人资料", "修改昵称", "修改密码", "收货地址", "我的消息", "我的老师",
            "意见反馈", "投诉建议", "反馈记录", "扫一扫", "我的提问", "收藏课程", "我的课程", "购买记录", "关于我们", "退出登录"};
    private static final Class<?>[] SCREENS = {UpdateInfoActivity.class, NewNickActivity.class,
            NewUpdatePwsActivity.class, MyAddressActivity.class, NewInformationActivity.class, MyTeacherActivity.class,
            NewFeedActivity.class, AdviceFeedBackActivity.class, NewFeedListActivity.class, CaptureActivity.class,
            MyQuestionsActivity.class, NewCollectCourseActiity.class, MyCourseActivity.class, RecodeActivity.class,
            AboutActivity.class};
    /**
     * Set in initData and used by onResume and by the answers, so it must exist before the first
     * onResume.
     */
    private MyPersonalPresenter presenter;
    private ImageView head;
    private TextView name;
    private TextView phone;
    private TextView nick;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_my_zone;
    }

    @Override
    protected void initView(View view) {
        head = view.findViewById(R.id.my_head);
        name = view.findViewById(R.id.my_name);
        phone = view.findViewById(R.id.my_phone);
        nick = view.findViewById(R.id.my_nick);
        // Request code 1 opens a picker for any image type; the chosen image comes back in
        // onActivityResult.
        head.setOnClickListener(v -> startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1));
        ListView rows = view.findViewById(R.id.my_rows);
        rows.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, ROWS));
        rows.setOnItemClickListener((parent, v, position, id) -> {
            // Positions 0 to 14 open a screen; any higher position, here only 15 (退出登录), calls
            // clearAlias, opens the login screen and finishes the host activity, so back does not
            // return to this tab.
            if (position < SCREENS.length) {
                goTo(SCREENS[position]);
            } else {
                clearAlias();
                goTo(NewLoginActivity.class);
                requireActivity().finish();
            }
        });
        // Kept in the shared Constants.ORDERPAGER so code outside this fragment can reach it; it
        // is replaced each time the view is built.
        Constants.ORDERPAGER = view.findViewById(R.id.order_pager);
        // Page 0 holds the paid orders (state 1), page 1 the unpaid (state 0).
        Constants.ORDERPAGER.setAdapter(new PagesAdapter(getChildFragmentManager(),
                new Fragment[]{orders(1), orders(0)}, "已支付", "待支付"));
    }

    /** The orders page of a state: 1 paid, 0 unpaid. */
    private static Fragment orders(int state) {
        // The state goes in the arguments under "state", which Android keeps when it recreates the
        // fragment.
        OrderFragment fragment = new OrderFragment();
        Bundle args = new Bundle();
        args.putInt("state", state);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        presenter = new MyPersonalPresenter(this);
        presenter.update();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the profile each time the tab becomes visible, not only at start.
        presenter.postCode(headmap(getContext()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an empty result does nothing; otherwise FormActivity.imagePart turns
        // the chosen image's uri into the upload part.
        if (resultCode == Activity.RESULT_OK && data != null) {
            presenter.UploadFile(FormActivity.imagePart(getContext(), data.getData()));
        }
    }

    @Override
    public void onScuess(Object o) {
        // an answer that arrives after the page has left its screen is dropped
        if (getContext() == null) {
            return;
        }
        if (o instanceof MyPersonalBean) {
            MyPersonalBean bean = (MyPersonalBean) o;
            if (bean.getErr() == 0) {
                name.setText(bean.getData().getName());
                phone.setText(bean.getData().getPhone());
                nick.setText("昵称:" + bean.getData().getNickname());
                showHead(bean.getData().getAvatar());
            } else {
                ToastUtil.showText(getContext(), bean.getMsg());
            }
        } else if (o instanceof UploadFileBean) {
            UploadFileBean bean = (UploadFileBean) o;
            // A good upload does not change the avatar by itself: its url is sent as the "avatar"
            // field through presenter.upload.
            if (bean.getErr() == 0) {
                Map<String, Object> param = new HashMap<>();
                param.put("avatar", bean.getData().getUrl());
                presenter.upload(headmap(getContext()), param);
            } else {
                ToastUtil.showText(getContext(), bean.getMsg());
            }
        } else if (o instanceof RegistBean) {
            ToastUtil.showText(getContext(), ((RegistBean) o).getMsg());
            if (((RegistBean) o).getErr() == 0) {
                presenter.postCode(headmap(getContext()));
            }
        } else if (o instanceof UpdateBean) {
            MainActivity.keepUpdate(getContext(), (UpdateBean) o);
        }
    }

    /** Loads the avatar picture into the head; without one the head keeps its colour. */
    private void showHead(String avatar) {
        if (TextUtils.isEmpty(avatar)) {
            return;
        }
        // The download runs on an io thread and only the decode and display run on the main
        // thread; any failure in the call is printed and the head stays as it was.
        Observable.fromCallable(() -> new OkHttpClient().newCall(new Request.Builder().url(avatar).build()).execute().body().bytes())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(b -> head.setImageBitmap(BitmapFactory.decodeByteArray(b, 0, b.length)), Throwable::printStackTrace);
    }

    @Override
    public void onFaile(String error) {
        ToastUtil.showText(getContext(), error);
    }
}
