/*
 * Asks once, at creation, for the student's teachers and shows each as one text row in a plain
 * list; a failed answer toasts the server's msg.
 */
package io.dcloud.yuxue.activity.my;

import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import io.dcloud.yuxue.R;
import io.dcloud.yuxue.base.BaseActivity;
import io.dcloud.yuxue.bean.MyTeacherBean;
import io.dcloud.yuxue.presenter.MyPresenter.MyTeacherPresenter;
import io.dcloud.yuxue.util.ToastUtil;

/** 我的老师: the teachers of the student's projects. */
public class MyTeacherActivity extends BaseActivity {
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        list = findViewById(R.id.list);
        new MyTeacherPresenter(this).postCode(headmap());
    }

    @Override
    public void onScuess(Object o) {
        // Other answer types are ignored.
        if (o instanceof MyTeacherBean) {
            MyTeacherBean bean = (MyTeacherBean) o;
            if (bean.getErr() == 0) {
                List<String> rows = new ArrayList<>();
                for (MyTeacherBean.DataBean teacher : bean.getData()) {
                    // Name and subject are joined by two spaces, so name N and subject S give the
                    // row "N  S".
                    rows.add(teacher.getName() + "  " + teacher.getSubject());
                }
                // Rows keep the order of the answer's data.
                showRows(list, rows);
            } else {
                ToastUtil.showText(this, bean.getMsg());
            }
        }
    }
}
