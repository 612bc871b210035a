/*
 * Lists model beans as rows with a name and an on/off switch icon, where the status string "1"
 * shows on. Tapping the switch flips the bean's status in place and reports the new value, with
 * the row's layout position, through OnCheckedChangeListener. That listener must be set before the
 * first tap, since it is called without a null check.
 */
package com.jaltevio.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltevio.android.R;
import com.jaltevio.android.domain.entity.Result;

import java.util.List;

public class ContextualAdapter extends RecyclerView.Adapter<ContextualAdapter.MyViewHolder>
{
    private Context mContext;
    private List<Result.ModelBean> mDatas;
    private OnCheckedChangeListener mOnItemClickLitener;

    public void setOnItemClickLitener(OnCheckedChangeListener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }


    public ContextualAdapter(List<Result.ModelBean> mDatas, Context mContext,View view)
    {
        this.mContext = mContext;
        this.mDatas=mDatas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(
                mContext).inflate(R.layout.contextual_item_layout, parent,
                false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder,final int position) {
        final Result.ModelBean bean=mDatas.get(position);



        if (bean.getModelName() !=null) {
            holder.name.setText(bean.getModelName());
        }else {
            holder.name.setText("无");
        }

        // Any status other than "1", including null, shows the off icon.
        if("1".equals(bean.getStatus())){
            holder.onoff.setImageResource(R.mipmap.switch_on);
        }else {
            holder.onoff.setImageResource(R.mipmap.switch_off);
        }
        holder.onoff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only "0" turns on, and any other status becomes "0". So a row whose status was
                // null shows off and stays off after its first tap.
                if("0".equals(mDatas.get(position).getStatus())){
                    holder.onoff.setImageResource(R.mipmap.switch_on);
                    mDatas.get(position).setStatus("1");
                }else {
                    holder.onoff.setImageResource(R.mipmap.switch_off);
                    mDatas.get(position).setStatus("0");
                }
                int pos = holder.getLayoutPosition();
                // bean was read from the same list index, so unless the list has changed it
                // already carries the new status here.
                mOnItemClickLitener.onItemClick(holder.itemView, pos,bean.getStatus());

            }
        });

    }

    @Override
    public int getItemCount() {
        return mDatas!=null ? mDatas.size():0;
    }
    // ViewHolder
    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private ImageView onoff;
        public MyViewHolder(View itemView) {
            super(itemView);
            name=(TextView)itemView.findViewById(R.id.t_work);
            onoff=(ImageView)itemView.findViewById(R.id.s_work);
        }
    }

    /**
     * Callback for switch taps; after a tap the status is always "0" or "1".
     */
    public interface OnCheckedChangeListener
    {
        void onItemClick(View view, int position, String status);

    }



}
