/*
 * Shows upcoming live lessons grouped by day in a RecyclerView. Each adapter item is one day with
 * its date text, and during binding that day's lessons are inflated into a nested LinearLayout as
 * one text row each. setData replaces the list and redraws every item, and a null list shows
 * nothing.
 */
package io.dcloud.yuxue.adapter.NewLiveStreaming;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import io.dcloud.yuxue.R;
import io.dcloud.yuxue.bean.newlive.NewLiveStreamBean;
import io.dcloud.yuxue.bean.newlive.NewLiveStreamListBean;

/** The coming live lessons: a header per day, the day's lessons under it. */
public class NewLiveAdapter extends RecyclerView.Adapter<NewLiveAdapter.Holder> {
    /**
     * The caller's list is held as is, not copied, so changing it without setData or a notify call
     * leaves the screen stale.
     */
    private List<NewLiveStreamListBean> data;
    private final Context context;
    private final Activity activity;

    public NewLiveAdapter(List<NewLiveStreamListBean> data, Context context, Activity activity) {
        this.data = data;
        this.context = context;
        this.activity = activity;
    }

    /** Shows the new list at once. */
    public void setData(List<NewLiveStreamListBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_live_day, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        NewLiveStreamListBean day = data.get(position);
        holder.day.setText(day.getTime());
        // Holders are recycled, so rows left by the day this holder showed before must be cleared
        // first; otherwise the new day's rows would be appended after them.
        holder.lives.removeAllViews();
        // Times render as 24-hour hour and minute, e.g. 09:30 or 18:05.
        SimpleDateFormat hour = new SimpleDateFormat("HH:mm", Locale.CHINA);
        for (NewLiveStreamBean.DataBean.ListBean live : day.getList()) {
            TextView row = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_text, holder.lives, false);
            // live_lat is read as unix seconds, and multiplying by 1000L makes the product a long,
            // so large second counts cannot overflow int. The row is the time, the lesson name and
            // the teacher, separated by single spaces.
            row.setText(hour.format(new Date(live.getLive_lat() * 1000L)) + " " + live.getLive_name() + " " + live.getTeacher());
            holder.lives.addView(row);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return data == null ? 0 : data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView day;
        final LinearLayout lives;

        Holder(View itemView) {
            super(itemView);
            day = itemView.findViewById(R.id.live_day);
            lives = itemView.findViewById(R.id.live_list);
        }
    }
}
