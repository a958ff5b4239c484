package io.dcloud.yuxue.base;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.dcloud.yuxue.presenter.Contract;
import io.dcloud.yuxue.util.SharedPreferencesUtil;
import io.dcloud.yuxue.util.ToastUtil;

/** Base for the screens a presenter reports to: the token header, rows of text, failures as toasts. */
public abstract class BaseActivity extends AppCompatActivity implements Contract.BaseView {
    /** {"Authorization": token}, the header of every request made for the student. */
    public static Map<String, Object> headmap(Context context) {
        Map<String, Object> headmap = new HashMap<>();
        headmap.put("Authorization", SharedPreferencesUtil.getInstance(context).getSP("token"));
        return headmap;
    }

    protected Map<String, Object> headmap() {
        return headmap(this);
    }

    /** Shows one row of text per item. */
    protected void showRows(ListView list, List<String> rows) {
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    @Override
    public void onFaile(String error) {
        ToastUtil.showText(this, error == null ? "网络不可用,请检查网络" : error);
    }
}
