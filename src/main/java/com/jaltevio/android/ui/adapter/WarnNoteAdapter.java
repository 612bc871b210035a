/*
 * Shows one alarm per row with its line, time and content, and forwards each row tap as the row
 * view and its current layout position to one replaceable listener. The list object is kept as
 * given, not copied, so callers change it and then notify the adapter. SystemNoteAdapter builds on
 * this class and uses the listener setter to open the alarm detail screen.
 */
package com.jaltevio.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltevio.android.R;
import com.jaltevio.android.domain.entity.Result;

import java.util.List;

/**
 * Home-tab alarm list: line, time and content per alarm. A row tap goes to the listener.
 */
public class WarnNoteAdapter extends RecyclerView.Adapter<WarnNoteAdapter.MyViewHolder> {
    private Context mContext;
    private List<Result.AlarmBean> mDatas;
    /**
     * Holds at most one listener. Setting it again replaces the old one, and null makes row taps
     * do nothing.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public WarnNoteAdapter(List<Result.AlarmBean> mDatas, Context mContext) {
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    /**
     * The misspelled name is the one the subclass calls, so renaming it means changing
     * SystemNoteAdapter too.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_warn_note, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        Result.AlarmBean bean = mDatas.get(position);
        holder.line.setText(bean.getLine());
        holder.time.setText(bean.getTime());
        holder.content.setText(bean.getContent());
        // The listener is re-set on every bind and reads getLayoutPosition at tap time, so a row
        // that has moved since binding reports its current index.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    // Passes holder.itemView, the same view the click listener is attached to.
                    mOnItemClickLitener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * The subclass implements this interface under the same spelling.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView line;
        private TextView time;
        private TextView content;

        public MyViewHolder(View view) {
            super(view);
            line = (TextView) view.findViewById(R.id.alarm_line_tv);
            time = (TextView) view.findViewById(R.id.alarm_time_tv);
            content = (TextView) view.findViewById(R.id.alarm_content_tv);
        }
    }
}
