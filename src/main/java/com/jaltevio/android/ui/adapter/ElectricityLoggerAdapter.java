/*
 * Lists daily electricity use in a RecyclerView, one row per date, titled month 月 day 日. The
 * content is the day's power with 度, or its price in yuan when the settings bean has its currency
 * switch set to 1. The adapter itself listens for clicks on each row. onBindViewHolder writes the
 * position into the row's tag, and onClick forwards that tag to the listener registered with
 * setOnItemClickListener.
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

public class ElectricityLoggerAdapter extends RecyclerView.Adapter<ElectricityLoggerAdapter.MyViewHolder> implements View.OnClickListener{

    private Context mContext;
    /**
     * Elements must be Result.EachDateElectricityBean, because each one is cast to that type when
     * bound.
     */
    private  List mDatas;
    private  OnRecyclerViewItemClickListener mOnItemClickListener = null;
    /**
     * Optional price settings; when null, rows show the raw power with 度.
     */
    private Result.PowerSetBean beans;

    public ElectricityLoggerAdapter(List datas, Context context,Result.PowerSetBean beans) {
        mContext = context;
        mDatas = datas;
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
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ele_logger_item_layout, parent, false);
        ElectricityLoggerAdapter.MyViewHolder mViewHolder = new ElectricityLoggerAdapter.MyViewHolder(rootView);
        // A single listener covers all rows, so the position comes from the view tag.
        rootView.setOnClickListener(this);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder,int index) {

        Result.EachDateElectricityBean eachDateElectricityBean=(Result.EachDateElectricityBean) mDatas.get(index);
        if (beans!=null){
            // Only 1 enables the yuan display; other values keep the 度 text.
            int  currency_switch= beans.getCurrency_switch();//0-关闭;1-开启
            if (currency_switch==1){
               // The price string goes through Double to float, e.g. "0.5" becomes 0.5f.
               Float  electricity_price= Double.valueOf(beans.getElectricity_price()).floatValue();
               // Power is text; "0" short-circuits to "0元", while other text is parsed with
               // Integer.valueOf before multiplying.
               if (!eachDateElectricityBean.getPower().equals("0")){
                   Float total= electricity_price*Integer.valueOf(eachDateElectricityBean.getPower());
                   // With price 0.5 and power "12", the product 6.0f is formatted by "#0.0" as
                   // "6.0元".
                   DecimalFormat df = new DecimalFormat( "#0.0");
                   String money = df.format(total);
                   holder.noteContentTv.setText(money+"元");
               }else {
                   holder.noteContentTv.setText("0元");
               }

            }else {
                holder.noteContentTv.setText(eachDateElectricityBean.getPower()+"度");
            }
        }else {
            holder.noteContentTv.setText(eachDateElectricityBean.getPower()+"度");
        }
            // Month 3 and date 15 give the title "3月15日".
            holder.noteTitleTv.setText(eachDateElectricityBean.getMonth()+"月"+eachDateElectricityBean.getDate()+"日");

        // The position is stored on each bind so recycled views report the row they now show.
        holder.itemView.setTag(index);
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
            // The amount appears in note_content_tv and the date in note_title_tv.
            noteTitleTv =(TextView) view.findViewById(R.id.note_title_tv);
            noteContentTv=(TextView)view.findViewById(R.id.note_content_tv);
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
