package com.jaltevio.android.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltevio.android.R;
import com.jaltevio.android.domain.entity.Result;
import com.jaltevio.android.ui.act.WarnNoteDetailedActivity;

import java.util.List;

/**
 * Alarm messages list. A row tap opens WarnNoteDetailedActivity for that alarm.
 */
public class SystemNoteAdapter extends RecyclerView.Adapter<SystemNoteAdapter.MyViewHolder> {
    private Context mContext;
    private List<Result.AlarmBean> mDatas;

    public SystemNoteAdapter(List<Result.AlarmBean> mDatas, Context mContext) {
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_system_note, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        Result.AlarmBean bean = mDatas.get(position);
        holder.line.setText(bean.getLine());
        holder.time.setText(bean.getTime());
        holder.content.setText(bean.getContent());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Result.AlarmBean item = mDatas.get(holder.getLayoutPosition());
                Intent intent = new Intent(mContext, WarnNoteDetailedActivity.class);
                intent.putExtra("id", item.getId());
                intent.putExtra("type", item.getAlarmType());
                intent.putExtra("content", item.getContent());
                intent.putExtra("line", item.getLine());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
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
