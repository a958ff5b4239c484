/*
 * Lists the addresses and sends taps to EditAddressActivity: the head opens it empty, and a row
 * opens it with that row's bean. The list is fetched in onResume, so it reloads after an edit
 * screen closes. Each answer replaces addresses and rebuilds the rows together, which keeps row
 * positions and beans in the same order.
 */
package io.dcloud.yuxue.activity.newmy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import io.dcloud.yuxue.R;
import io.dcloud.yuxue.base.BaseActivity;
import io.dcloud.yuxue.bean.NewAddressListBean;
import io.dcloud.yuxue.presenter.NewMinePresenter.NewAddressPresenter;
import io.dcloud.yuxue.util.ToastUtil;

/** 收货地址: the list, reloaded on every return; the head adds one, a row edits it. */
public class MyAddressActivity extends BaseActivity {
    private NewAddressPresenter presenter;
    private ListView list;
    /**
     * These are the beans behind the rows, in the same order; the field is null until the first
     * answer arrives.
     */
    private List<NewAddressListBean.DataBean> addresses;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        presenter = new NewAddressPresenter(this);
        TextView add = findViewById(R.id.list_head);
        add.setVisibility(View.VISIBLE);
        add.setText("新增收货地址");
        add.setOnClickListener(v -> startActivity(new Intent(this, EditAddressActivity.class)));
        list = findViewById(R.id.list);
        list.setOnItemClickListener((parent, view, position, id) ->
                startActivity(new Intent(this, EditAddressActivity.class).putExtra("address", addresses.get(position))));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the first load happens here as well as every
        // later one.
        presenter.getAddress(headmap());
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof NewAddressListBean) {
            NewAddressListBean bean = (NewAddressListBean) o;
            if (bean.getErr() == 0) {
                addresses = bean.getData();
                List<String> rows = new ArrayList<>();
                for (NewAddressListBean.DataBean a : addresses) {
                    // Each row is the name, two spaces and the phone, then the address on a second
                    // line.
                    rows.add(a.getName() + "  " + a.getPhone() + "\n" + a.getAddress());
                }
                showRows(list, rows);
            } else {
                ToastUtil.showText(this, bean.getMsg());
            }
        }
    }
}
