/*
 * Lists projects by name in a ListView, each row with a like button. The button sends the
 * project's id as pid through NewLoginPresenter.up_like_pid, with the token header. The adapter is
 * itself the view that presenter reports to, so the server's message comes back as a toast in
 * onScuess, and a failure comes back as a toast in onFaile.
 */
package io.dcloud.yuxue.adapter.newcourse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import io.dcloud.yuxue.base.BaseActivity;
import io.dcloud.yuxue.R;
import io.dcloud.yuxue.activity.newlogin.NewLoginActivity;
import io.dcloud.yuxue.bean.RegistBean;
import io.dcloud.yuxue.bean.newbean.NewInterestBean;
import io.dcloud.yuxue.presenter.Contract;
import io.dcloud.yuxue.presenter.NewLoginPresenter.NewLoginPresenter;
import io.dcloud.yuxue.util.ToastUtil;

/** Rows of projects; a row's 关注 button keeps its project as the student's liked one and shows the answer. */
public class NewAllDetailAdapter extends BaseAdapter implements Contract.BaseView {
    private final Context context;
    /**
     * The caller's list is held directly, and every ListView callback below indexes it.
     */
    private final List<NewInterestBean.DataBean> data;

    public NewAllDetailAdapter(Context context, List<NewInterestBean.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when none is offered for reuse. The text and listener are set on
        // every call, so a recycled row always shows its current project.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_project, parent, false);
        }
        NewInterestBean.DataBean project = data.get(position);
        ((TextView) convertView.findViewById(R.id.item_text)).setText(project.getName());
        convertView.findViewById(R.id.item_like).setOnClickListener(v -> {
            // Each tap builds a new presenter. The id is turned into a string by concatenation,
            // e.g. 12 becomes "12".
            new NewLoginPresenter(this).up_like_pid(BaseActivity.headmap(context), NewLoginActivity.params("pid", "" + project.getId()));
        });
        return convertView;
    }

    @Override
    public void onScuess(Object o) {
        // Only RegistBean answers are shown, and their message is shown whatever err holds.
        if (o instanceof RegistBean) {
            ToastUtil.showText(context, ((RegistBean) o).getMsg());
        }
    }

    @Override
    public void onFaile(String error) {
        // Unlike OrderListAdapter, a null error is passed to the toast unchanged.
        ToastUtil.showText(context, error);
    }
}
