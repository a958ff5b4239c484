package io.dcloud.yuxue.fragment;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import io.dcloud.yuxue.R;
import io.dcloud.yuxue.base.BaseFragment;
import io.dcloud.yuxue.presenter.Contract;
import io.dcloud.yuxue.util.ToastUtil;

/**
 * A list the server sends in pages: page 1 is asked each time the page is shown, 加载更多 asks the
 * next one while rows are missing.
 */
public abstract class PageFragment<T> extends BaseFragment implements Contract.BaseView {
    protected final List<T> rows = new ArrayList<>();
    private BaseAdapter adapter;
    private TextView head;
    private TextView more;
    private int page;

    /** The adapter that shows rows. */
    protected abstract BaseAdapter adapter();

    /** Asks the server for a page. */
    protected abstract void load(int page);

    @Override
    public int getFragmentLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initView(View view) {
        head = view.findViewById(R.id.list_head);
        head.setText("暂无数据");
        ListView list = view.findViewById(R.id.list);
        more = (TextView) getLayoutInflater().inflate(R.layout.item_text, list, false);
        more.setText("加载更多");
        more.setOnClickListener(v -> load(++page));
        list.addFooterView(more);
        adapter = adapter();
        list.setAdapter(adapter);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        load(page);
    }

    /** Shows a page of rows (page 1 replaces the list) out of total. */
    protected void show(List<T> list, int total) {
        if (page == 1) {
            rows.clear();
        }
        rows.addAll(list);
        adapter.notifyDataSetChanged();
        head.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        more.setVisibility(rows.size() < total ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFaile(String error) {
        ToastUtil.showText(getContext(), error == null ? "网络不可用,请检查网络" : error);
    }
}
