/*
 * Sends three requests at creation, all keyed by the stored current subject new_sid: the practice
 * logs, a daily count (type 1) and a weekly count (type 2). onScuess tells the answers apart by
 * bean type and fills the matching list, so they can arrive in any order. The 去做题 button only
 * closes the screen with result 202.
 */
package io.dcloud.yuxue.activity.newdoexeces;

import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.dcloud.yuxue.R;
import io.dcloud.yuxue.base.BaseActivity;
import io.dcloud.yuxue.bean.NewChartBean;
import io.dcloud.yuxue.bean.NewChartWeekBean;
import io.dcloud.yuxue.bean.NewRecodeBean;
import io.dcloud.yuxue.presenter.NewQuestionPresenter.NewDoRecodePresenter;
import io.dcloud.yuxue.util.DateUtil;
import io.dcloud.yuxue.util.SharedPreferencesUtil;
import io.dcloud.yuxue.util.ToastUtil;

/** 做题记录: the practice logs of the current subject, questions done by day and by week; "去做题" returns 202. */
public class NewDoRecodeActivity extends BaseActivity {
    /**
     * One list per answer type, so each answer lands in its own list.
     */
    private ListView recodeList;
    private ListView dayList;
    private ListView weekList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_do_recode);
        setTitle("做题记录");
        recodeList = findViewById(R.id.recode_list);
        dayList = findViewById(R.id.day_list);
        weekList = findViewById(R.id.week_list);
        findViewById(R.id.go_do).setOnClickListener(v -> {
            setResult(202);
            finish();
        });
        Map<String, Object> map = new HashMap<>();
        // The sid is the new_sid value as stored, for example by the subject switch screen.
        map.put("sid", SharedPreferencesUtil.getInstance(this).getSP("new_sid"));
        // the presenter's first map is the one sent as headers
        NewDoRecodePresenter presenter = new NewDoRecodePresenter(this);
        presenter.getData(headmap(), map);
        // Copies of the base map, so adding type to one leaves the others, and the log request's
        // map, without it.
        Map<String, Object> day = new HashMap<>(map);
        day.put("type", 1);
        presenter.getDatas(headmap(), day);
        Map<String, Object> week = new HashMap<>(map);
        week.put("type", 2);
        presenter.getDatasWeek(headmap(), week);
    }

    @Override
    public void onScuess(Object o) {
        // A fresh row list per answer, so rows of one answer never mix into another's list.
        List<String> rows = new ArrayList<>();
        if (o instanceof NewRecodeBean) {
            NewRecodeBean bean = (NewRecodeBean) o;
            if (bean.getErr() == 0) {
                for (NewRecodeBean.DataBean log : bean.getData()) {
                    // A log at time t for paper P with 10 done and 2 wrong shows as the formatted
                    // date, then P 做题10道 错2道.
                    rows.add(DateUtil.getYear(log.getAt()) + " " + log.getName() + " 做题" + log.getDone() + "道 错" + log.getWrong() + "道");
                }
                showRows(recodeList, rows);
            } else {
                ToastUtil.showText(this, bean.getMsg());
            }
        } else if (o instanceof NewChartBean) {
            NewChartBean bean = (NewChartBean) o;
            if (bean.getErr() == 0) {
                for (NewChartBean.DataBean day : bean.getData()) {
                    rows.add(day.getDate() + " 做题" + day.getNum() + "道");
                }
                showRows(dayList, rows);
            } else {
                ToastUtil.showText(this, bean.getMsg());
            }
        } else if (o instanceof NewChartWeekBean) {
            NewChartWeekBean bean = (NewChartWeekBean) o;
            if (bean.getErr() == 0) {
                for (NewChartWeekBean.DataBean week : bean.getData()) {
                    // A week from start S to end E with 35 done shows as S 至 E 做题35道.
                    rows.add(week.getStart() + " 至 " + week.getEnd() + " 做题" + week.getNum() + "道");
                }
                showRows(weekList, rows);
            } else {
                ToastUtil.showText(this, bean.getMsg());
            }
        }
    }
}
