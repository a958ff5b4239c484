/*
 * Binds chapter names into text rows of a RecyclerView and forwards row taps to an optional
 * listener. Each click reads the listener field when it fires, so the listener can be set or
 * replaced at any time. setData only swaps the reference, so the caller must notify the adapter
 * before the change shows.
 */
package io.dcloud.yuxue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import io.dcloud.yuxue.R;
import io.dcloud.yuxue.bean.NewTopicBean;

/** The chapters of the question-bank tab, one row each; a tap reports the row's position. */
public class TopicItemAdapter extends RecyclerView.Adapter<TopicItemAdapter.Holder> {
    private List<NewTopicBean.DataBean.TpListBean> data;
    private final Context context;
    private OnItemClickListener onItemClickListener;

    public TopicItemAdapter(List<NewTopicBean.DataBean.TpListBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    public void setData(List<NewTopicBean.DataBean.TpListBean> data) {
        // There is no notify call here, so the RecyclerView keeps showing the old rows until
        // notifyDataSetChanged or a similar call runs.
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_text, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.text.setText(data.get(position).getN_name());
        // The click handler is set again on every bind, so a recycled row never keeps a handler
        // from its earlier position.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // getAdapterPosition is read at click time, so it reflects moves made since
                // binding. It can be RecyclerView.NO_POSITION (-1) while the row is being removed.
                onItemClickListener.OnItemClick(holder.getAdapterPosition(), v);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.item_text);
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(int position, View v);
    }
}
