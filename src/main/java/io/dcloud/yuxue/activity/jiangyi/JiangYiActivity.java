/*
 * Adds delete-on-tap to the handout list: a confirmed tap sends the handout's h_id through
 * deletelisten, and an err 0 RegistBean reloads from page 1, which clears and refills the list.
 */
package io.dcloud.yuxue.activity.jiangyi;

import android.app.AlertDialog;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import io.dcloud.yuxue.bean.HandOutBean;
import io.dcloud.yuxue.bean.RegistBean;
import io.dcloud.yuxue.presenter.ProjectFragmentPresenter.JiangYiPresenter;
import io.dcloud.yuxue.util.ToastUtil;

/** The handouts of the older player; a tap on a handout deletes it from the student's list. */
public class JiangYiActivity extends HandoutActivity {

    @Override
    JiangYiPresenter newPresenter() {
        return new JiangYiPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, which is where list and presenter are assigned.
        list.setOnItemClickListener((parent, view, position, id) -> {
            Map<String, Object> params = new HashMap<>();
            params.put("h_id", handouts.get(position).getH_id());
            new AlertDialog.Builder(this).setMessage("确定删除该讲义？")
                    .setPositiveButton("确定", (dialog, which) -> presenter.deletelisten(params, headmap()))
                    .setNegativeButton("取消", null).show();
        });
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof HandOutBean) {
            // Paging and the total header are left to the base class.
            super.onScuess(o);
        } else if (o instanceof RegistBean) {
            ToastUtil.showText(this, ((RegistBean) o).getMsg());
            if (((RegistBean) o).getErr() == 0) {
                // Page 1 clears the kept handouts in the base class, so the deleted one drops out
                // of the rows.
                load(1);
            }
        }
    }
}
