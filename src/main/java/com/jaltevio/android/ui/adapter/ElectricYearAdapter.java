/*
 * Lists yearly electricity use in a RecyclerView, one row per year, titled with the year plus 年.
 * The content is the yearly power with 度, or a yuan amount when the price settings have their
 * currency switch set to 1. The adapter registers itself as the click listener of every row.
 * onBindViewHolder stores the row position in the view tag, and onClick passes that tag on to the
 * listener set through setOnItemClickListener.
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

public class ElectricYearAdapter extends RecyclerView.Adapter<ElectricYearAdapter.MyViewHolder> implements View.OnClickListener{
    private Context mContext;
    /**
     * Each element must be a Result.EachYearElectricityBean, because onBindViewHolder casts it to
     * that type.
     */
    private List mDatas;
    private  OnRecyclerViewItemClickListener mOnItemClickListener = null;
    /**
     * Optional price settings; null means power is shown with 度.
     */
    private Result.PowerSetBean beans;

    public ElectricYearAdapter(List mDatas, Context mContext, Result.PowerSetBean beans) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        this.beans= beans;
    }
    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取position
            mOnItemClickListener.onItemClick(v,(int)v.getTag());
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ele_year_item_layout, parent, false);
        MyViewHolder mViewHolder = new MyViewHolder(rootView);
        // One listener serves every row, and onClick tells rows apart only by the tag set in
        // onBindViewHolder.
        rootView.setOnClickListener(this);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Result.EachYearElectricityBean eachYearElectricityBean=(Result.EachYearElectricityBean) mDatas.get(position);
        if (beans!=null){
            // Money display needs exactly 1; other values show the raw power.
            int  currency_switch= beans.getCurrency_switch();//0-关闭;1-开启
            if (currency_switch==1){
                Float  electricity_price= Double.valueOf(beans.getElectricity_price()).floatValue();
                // Power here is numeric, so a zero reading skips the multiply and shows "0元".
                if (eachYearElectricityBean.getPower() != 0){
                    // For example, price "0.5" and power 300 give 150.0f, which "#0.0" formats as
                    // "150.0元".
                    Float total= electricity_price*eachYearElectricityBean.getPower();
                    DecimalFormat df = new DecimalFormat( "#0.0");
                    String money = df.format(total);
                    holder.noteContentTv.setText(money+"元");
                }else {
                    holder.noteContentTv.setText("0元");
                }

            }else {
                holder.noteContentTv.setText(eachYearElectricityBean.getPower()+"度");
            }
        }else {
            holder.noteContentTv.setText(eachYearElectricityBean.getPower()+"度");
        }
        // A year of 2020 is shown as "2020年".
        holder.noteTitleTv.setText(eachYearElectricityBean.getYear()+"年");
        // Rewriting the tag on each bind keeps recycled rows reporting their current position.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if(mDatas != null&&mDatas.size() > 0){
            return mDatas.size();
        }else{
            return 0;
        }
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        private  TextView noteContentTv;
        private  TextView noteTitleTv;

        public MyViewHolder(View view) {
            super(view);
            noteContentTv =(TextView) view.findViewById(R.id.note_content_tv);
            noteTitleTv=(TextView)view.findViewById(R.id.note_title_tv);
        }
    }
    /**
     * 对外提供一个设置监听器的方法
     * @param listener
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener ;
    }

    /**
     * 使用接口回调形式实行点击事件监听
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view,int position);
    }
}
