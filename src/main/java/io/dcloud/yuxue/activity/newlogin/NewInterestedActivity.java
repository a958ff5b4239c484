/*
 * Loads the projects with intest into a multi-choice list, and on the OK button sends the ids of
 * the ticked ones as one comma-joined pid through up_like_pid. A RegistBean answer with err 0 then
 * opens MainActivity and closes this screen; a failure toasts the server's msg.
 */
package io.dcloud.yuxue.activity.newlogin;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import io.dcloud.yuxue.MainActivity;
import io.dcloud.yuxue.R;
import io.dcloud.yuxue.base.BaseActivity;
import io.dcloud.yuxue.bean.RegistBean;
import io.dcloud.yuxue.bean.newbean.NewInterestBean;
import io.dcloud.yuxue.presenter.NewLoginPresenter.NewLoginPresenter;
import io.dcloud.yuxue.util.ToastUtil;

/** 选择感兴趣的项目: the projects, each to tick; the ticked ones are kept for the student, then the start screen. */
public class NewInterestedActivity extends BaseActivity {
    private ListView list;
    /**
     * Set together with the adapter from the same answer, so a row's position indexes the matching
     * project.
     */
    private List<NewInterestBean.DataBean> projects;
    private NewLoginPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interested);
        list = findViewById(R.id.list);
        // Multiple choice lets the list keep a checked state per row for the OK button to read.
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        presenter = new NewLoginPresenter(this);
        presenter.intest();
        findViewById(R.id.interest_ok).setOnClickListener(v -> {
            SparseBooleanArray checked = list.getCheckedItemPositions();
            List<Integer> pids = new ArrayList<>();
            // The array can hold positions that were unticked again, with value false, so only
            // true entries count.
            for (int i = 0; i < checked.size(); i++) {
                if (checked.valueAt(i)) {
                    pids.add(projects.get(checked.keyAt(i)).getId());
                }
            }
            // Ticking the projects with ids 3 and 7 sends pid "3,7", in the order of the checked
            // positions.
            presenter.up_like_pid(headmap(), NewLoginActivity.params("pid", TextUtils.join(",", pids)));
        });
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof NewInterestBean) {
            NewInterestBean bean = (NewInterestBean) o;
            if (bean.getErr() == 0) {
                projects = bean.getData();
                List<String> rows = new ArrayList<>();
                for (NewInterestBean.DataBean project : projects) {
                    rows.add(project.getName());
                }
                list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, rows));
            } else {
                ToastUtil.showText(this, bean.getMsg());
            }
        } else if (o instanceof RegistBean) {
            RegistBean bean = (RegistBean) o;
            if (bean.getErr() == 0) {
                // MainActivity opens only after the choices are sent and accepted.
                startActivity(new Intent(this, MainActivity.class));
                finish();
            } else {
                ToastUtil.showText(this, bean.getMsg());
            }
        }
    }
}
