/*
 * Shows each Result.ChildBean as a card with its device name and custom name, writing 无 where
 * either is null. A tap on the card calls the listener set through setOnItemClickLitener with the
 * row view and the holder's layout position, read at the moment of the click.
 */
package com.jaltevio.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltevio.android.R;
import com.jaltevio.android.domain.entity.Result;

import java.util.List;

public class RomoteEditAdapter extends RecyclerView.Adapter<RomoteEditAdapter.MyViewHolder> {
    private Context mContext;
    /**
     * Typed list, so no cast is needed when binding.
     */
    private  List<Result.ChildBean> mDatas;
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
    /**
     * Only the list and the context are kept.
     */
    public RomoteEditAdapter(List<Result.ChildBean> mDatas, Context mContext, View rootView) {
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(
                LayoutInflater.from(mContext).inflate(
                        R.layout.remote_edititem_layout, parent,
                        false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        Result.ChildBean boxitem = mDatas.get(position);
        if (boxitem.getDeviceName() != null) {
            // Null names show 无; an empty string is shown as it is.
            holder.road.setText(boxitem.getDeviceName());
        } else {
            holder.road.setText("无");
        }

        if (boxitem.getCustomName() != null) {
            holder.yuanchen_title.setText(boxitem.getCustomName());
        } else {
            holder.yuanchen_title.setText("无");
        }

        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens rather than captured at bind time, so
                // it follows the row if items move.
                int pos = holder.getLayoutPosition();
                // Needs a listener set first, through setOnItemClickLitener.
                mOnItemClickLitener.onItemClick(holder.itemView  , pos);
            }
        });


    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if(mDatas != null) {
            return mDatas.size();
        }

        return 0;
    }

    public interface OnItemClickLitener
    {
        void onItemClick(View view, int position);
    }
    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView road;
        private TextView yuanchen_title;
        private CardView card;

        public MyViewHolder(View view) {
            super(view);
            road = view.findViewById(R.id.road);
            yuanchen_title = view.findViewById(R.id.yuanchen_title);
            // The card view is the click target, not the whole row view.
            card = (CardView) view.findViewById(R.id.boxs);

        }
    }
}
