package io.dcloud.yuxue.fragment.newcourse;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import io.dcloud.yuxue.R;
import io.dcloud.yuxue.base.BaseFragment;
import io.dcloud.yuxue.bean.RegistBean;
import io.dcloud.yuxue.presenter.Contract;
import io.dcloud.yuxue.util.ToastUtil;

/** A page with one list: it asks in initData and shows the rows of the answer, or the server's msg. */
public abstract class CourseListFragment extends BaseFragment implements Contract.BaseView {
    protected ListView list;

    /** The rows of an answer with err 0. */
    protected abstract ListAdapter adapter(RegistBean bean);

    @Override
    public int getFragmentLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initView(View view) {
        list = view.findViewById(R.id.list);
    }

    @Override
    public void onScuess(Object o) {
        // an answer that arrives after the page has left its screen is dropped
        if (getContext() == null) {
            return;
        }
        if (o instanceof RegistBean) {
            RegistBean bean = (RegistBean) o;
            if (bean.getErr() == 0) {
                list.setAdapter(adapter(bean));
            } else {
                ToastUtil.showText(getContext(), bean.getMsg());
            }
        }
    }

    @Override
    public void onFaile(String error) {
        ToastUtil.showText(getContext(), error);
    }
}
