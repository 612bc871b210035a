/*
 * Lists today's electricity use per branch in a RecyclerView, with the device name as the title
 * and the usage as the content. The usage shows as a power figure with 度, or as a yuan amount when
 * a price setting is given and its currency switch is 1. onCreateViewHolder inflates a row and
 * makes the adapter itself the row's click listener. onBindViewHolder fills the texts and stores
 * the position in the row view's tag. onClick reads that tag back and passes it to the listener
 * set through setOnItemClickListener.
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

public class ElectricTodayAdapter extends RecyclerView.Adapter<ElectricTodayAdapter.MyViewHolder> implements View.OnClickListener{
    private Context mContext;
    /**
     * Raw list whose elements must be Result.BranchElectricityBean, because onBindViewHolder casts
     * each one to that type.
     */
    private  List mDatas;
    private  OnRecyclerViewItemClickListener mOnItemClickListener = null;
    /**
     * Price settings that may be null; when null, every row shows the plain power figure with 度.
     */
    private Result.PowerSetBean beans;

    public ElectricTodayAdapter(List datas, Context context, Result.PowerSetBean beans) {
        mContext = context;
        mDatas = datas;
        this.beans= beans;
    }

    @Override
    public void onClick(View v) {
        // Until setOnItemClickListener is called, taps on rows do nothing.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取position
            mOnItemClickListener.onItemClick(v,(int)v.getTag());
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ele_today_item_layout, parent, false);
        MyViewHolder mViewHolder = new MyViewHolder(rootView);
        // All rows share one listener, so the row's position comes from the view tag and not from
        // the holder.
        rootView.setOnClickListener(this);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Result.BranchElectricityBean branchElectricityBean= (Result.BranchElectricityBean) mDatas.get(position);
        holder.noteTitleTv.setText(branchElectricityBean.getDeviceName());
        if (beans!=null){
            // Only the value 1 turns on money display; any other value falls through to the 度
            // text.
            int  currency_switch= beans.getCurrency_switch();//0-关闭;1-开启
            if (currency_switch==1){
                // The price is parsed through Double and narrowed to float, so "0.5" becomes 0.5f.
                Float  electricity_price= Double.valueOf(beans.getElectricity_price()).floatValue();
                // Power is a string, and the exact text "0" gives "0元" without any arithmetic; any
                // other text is parsed as an integer.
                if (!branchElectricityBean.getPower().equals("0")){
                    Float total= electricity_price*Integer.valueOf(branchElectricityBean.getPower());
                    // "#0.0" keeps one decimal place and at least one integer digit: price 0.5
                    // times power "12" gives 6.0f, shown as "6.0元".
                    DecimalFormat df = new DecimalFormat( "#0.0");
                    String money = df.format(total);
                    holder.noteContentTv.setText(money+"元");
                }else {
                    holder.noteContentTv.setText("0元");
                }

            }else {
                holder.noteContentTv.setText(branchElectricityBean.getPower()+"度");
            }
        }else {
            holder.noteContentTv.setText(branchElectricityBean.getPower()+"度");
        }

        // The tag is rewritten on every bind, so a recycled row reports its current position in
        // onClick.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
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
