/*
 * Shows one row per monthly electricity entry with the month and either its usage or its cost.
 * mDatas is a raw list whose items are cast to EachMonthElectricityBean on bind. The adapter
 * itself is the click listener of every row view. Binding stores the row index as the view's tag,
 * and onClick passes that tag to the registered listener, if there is one.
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

import java.text.DecimalFormat;
import java.util.List;

public class ElectricHistoryMonthAdapter extends RecyclerView.Adapter<ElectricHistoryMonthAdapter.MyViewHolder> implements View.OnClickListener {


    private Context mContext;
    private List mDatas;
    private Result.PowerSetBean beans;

    public ElectricHistoryMonthAdapter(List mDatas, Context mContext, Result.PowerSetBean beans) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        this.beans=beans;
    }


    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    @Override
    public void onClick(View v) {
        if(mOnItemClickListener != null){
            // The tag is the adapter index stored during the last bind of this view.
            mOnItemClickListener.onItemClick(v,(int)v.getTag());
        }
    }

    //define interface
    public static interface OnRecyclerViewItemClickListener {
        void onItemClick(View view , int position);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener){
        this.mOnItemClickListener = listener;
    }


    class MyViewHolder extends RecyclerView.ViewHolder{
        private TextView noteContentTv,noteTitleTv;
        public MyViewHolder(View view) {
            super(view);
            noteContentTv = (TextView) view.findViewById(R.id.note_content_tv);
            noteTitleTv = (TextView) view.findViewById(R.id.note_title_tv);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewTypes) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ele_year_item_layout,parent,false);
        MyViewHolder holder = new MyViewHolder(view);

        view.setOnClickListener(this);

        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int i) {
        Result.EachMonthElectricityBean eachMonthElectricityBean = (Result.EachMonthElectricityBean) mDatas.get(i);
        if(beans!=null){
            // With the custom price switch at 1, the cost is power times price at one decimal
            // place, e.g. power 12 at price 0.55 gives "6.6" plus the suffix. Zero power skips the
            // multiply and shows "0". With the switch off or no settings, the raw power is shown
            // with a different suffix.
            if(beans.getCurrency_switch() == 1){//开启自定义电费
                float ele_money = Double.valueOf(beans.getElectricity_price()).floatValue();

                if(eachMonthElectricityBean.getPower()!=0){
                    DecimalFormat df   = new DecimalFormat("#0.0");
                    holder.noteContentTv.setText(df.format((eachMonthElectricityBean.getPower()*ele_money))+"元");
                }else {
                    holder.noteContentTv.setText("0元");
                }
            }else {//关闭自定义电费
                holder.noteContentTv.setText(eachMonthElectricityBean.getPower()+"度");
            }
        }else {
            holder.noteContentTv.setText(eachMonthElectricityBean.getPower()+"度");
        }
        holder.noteTitleTv.setText(eachMonthElectricityBean.getMonth()+"月");

        // The tag is what onClick reads, so it must be refreshed on every bind of a recycled view.
        holder.itemView.setTag(i);

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (mDatas != null && mDatas.size()>0) {
            return mDatas.size();
        }
        return 0;
    }

}
