/*
 * Lists the subjects of the first project in the handed list. Tapping one stores its ids and name,
 * the project's name and its exam date in shared preferences, then sets result 200 and closes.
 */
package io.dcloud.yuxue.activity.newdoexeces;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import io.dcloud.yuxue.R;
import io.dcloud.yuxue.bean.NewProjectBean;
import io.dcloud.yuxue.util.SharedPreferencesUtil;

/** 切换科目: the subjects of the handed project; the chosen one becomes the current subject (result 200). */
public class NewAllProjectActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        // The extra "data" must be a serialized list of TprojListBean; the cast is unchecked.
        List<NewProjectBean.DataBean.TprojListBean> data = (List<NewProjectBean.DataBean.TprojListBean>) getIntent().getSerializableExtra("data");
        // Only the first project is used, so the list must hold at least one.
        NewProjectBean.DataBean.TprojListBean project = data.get(0);
        setTitle(project.getName());
        List<String> rows = new ArrayList<>();
        for (NewProjectBean.DataBean.TprojListBean.SubjectListBean subject : project.getSubject_list()) {
            rows.add(subject.getS_name());
        }
        ListView list = findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // Rows were built from subject_list in order, so the tapped position picks the same
            // subject.
            NewProjectBean.DataBean.TprojListBean.SubjectListBean subject = project.getSubject_list().get(position);
            SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance(this);
            // Ids are stored as strings, so an s_id of 12 is kept as "12".
            sp.putSP("new_sid", "" + subject.getS_id());
            sp.putSP("new_pid", "" + subject.getS_pid());
            sp.putSP("new_name", subject.getS_name());
            sp.putSP("new_class_type", project.getName());
            sp.putSP("exam_at", project.getExam_at());
            setResult(200);
            finish();
        });
    }
}
