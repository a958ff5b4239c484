/*
 * Lists each question of a chapter or paper with its correct answer and explanation, formatted by
 * parsing, which CheckErrorParsingActivity also calls so both screens lay out questions alike.
 */
package io.dcloud.yuxue.activity.bank;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.dcloud.yuxue.R;
import io.dcloud.yuxue.base.BaseActivity;
import io.dcloud.yuxue.bean.ChaperBean;
import io.dcloud.yuxue.presenter.QuestionPresenter.BankListPresenter;
import io.dcloud.yuxue.util.ToastUtil;

/** 查看解析: every question of the chapter or paper "n_id" with its answer and explanation. */
public class CheckParsingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        Map<String, Object> params = new HashMap<>();
        params.put("n_id", getIntent().getIntExtra("n_id", 0));
        new BankListPresenter(this).chapter(params, headmap());
    }

    /** A question's row: its text, the answers, the explanation. */
    static String parsing(String name, String answers, String explanation) {
        // Three lines joined by newlines, e.g. name "1+1=?", answers "正确答案:B" and explanation
        // "见课本" give "1+1=?\n正确答案:B\n解析:见课本".
        return name + "\n" + answers + "\n解析:" + explanation;
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof ChaperBean) {
            ChaperBean bean = (ChaperBean) o;
            if (bean.getErr() == 0) {
                List<String> rows = new ArrayList<>();
                for (ChaperBean.DateBean.ListBean q : bean.getDate().getList()) {
                    rows.add(parsing(q.getT_name(), "正确答案:" + q.getT_answer(), q.getT_selec()));
                }
                showRows(findViewById(R.id.list), rows);
            } else {
                // Any non-zero err shows the fixed 暂无数据 text rather than the server message.
                ToastUtil.showText(this, "暂无数据");
            }
        }
    }
}
