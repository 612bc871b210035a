/*
 * Shows each branch as a row with its device name, custom name, marks, a live reading line, a
 * switch icon and a status badge. The icon follows branch_switch, and the badge text and color
 * follow the alarm type, read differently for on and off branches. Tapping the switch icon passes
 * the row view, its position, the badge TextView and the icon ImageView to the listener set with
 * setOnItemClickLitener, so the caller can change those views directly. setCurrentSelect rebinds
 * one row so it shows the data currently in its ChildBean.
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

public class RomoteListAdapter extends RecyclerView.Adapter<RomoteListAdapter.MyViewHolder> {
    private Context mContext;
    private List<Result.ChildBean> mDatas;
    /**
     * Receives taps on the switch icon, not on the whole row.
     */
    private OnCheckedChangeListener mOnItemClickLitener;
    /**
     * Only the value 1 is checked; it disables the switch icon when rows are bound.
     */
    private int isNet;

    public void setOnItemClickLitener(OnCheckedChangeListener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;

    }

    public RomoteListAdapter(List<Result.ChildBean> mDatas, Context mContext, View rootView,int isNet) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        this.isNet=isNet;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(
                LayoutInflater.from(mContext).inflate(
                        R.layout.remote_item_layout, parent,
                        false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        Result.ChildBean boxitem = mDatas.get(position);
        int branch_switch = boxitem.getBranch_switch();//1开0关
        // Each of the three name fields shows 无 when null; an empty string is shown as it is.
        if (boxitem.getDeviceName() != null) {
            holder.road.setText(boxitem.getDeviceName());
        } else {
            holder.road.setText("无");
        }

        if (boxitem.getCustomName() != null) {
            holder.yuanchen_title.setText(boxitem.getCustomName());
        } else {
            holder.yuanchen_title.setText("无");
        }

        if (boxitem.getMarks() != null) {
            holder.pos.setText(boxitem.getMarks());
        } else {
            holder.pos.setText("无");
        }

        // Unit suffixes: W for power, V for voltage, A for current.
        String dw = "W";
        String da = "A";
        String dy = "V";
        String power = "";
        String voltage = "";
        String current = "";
        // A null or empty part is left out. Power and voltage each end in two spaces as
        // separators, so power "120", voltage "220" and current "5" give "120W  220V  5A".
        if (boxitem.getPower() != null) {
            if (!"".equals(boxitem.getPower())) {
                power = boxitem.getPower() + dw + "  " ;
            }
        }
        if (boxitem.getVoltage() != null) {
            if (!"".equals(boxitem.getVoltage())) {
                voltage = boxitem.getVoltage() + dy + "  " ;
            }
        }
        if (boxitem.getCurrent() != null) {
            if (!"".equals(boxitem.getCurrent())) {
                current = boxitem.getCurrent() + da;
            }
        }
        // With isNet 1 the icon no longer reacts to taps.
        if (isNet==1){
            holder.boxonoff.setEnabled(false);
        }
        // Only 1 counts as on; any other value shows the off icon.
        if (1 == branch_switch) {
            holder.boxonoff.setImageResource(R.mipmap.switch_on);

        } else {
            holder.boxonoff.setImageResource(R.mipmap.switch_off);
            // For an off branch, alarm 0 and any unknown code give a gray 未启用 (not enabled) badge.
            // The codes 1 trip, 2 over quota, 3 overload, 4 undervoltage, 8 overvoltage and 99
            // monthly over quota give red badges.
            if (mDatas.get(position).getAlarmType() == 0) {
                holder.yuanchen_type.setText("未启用");
                holder.yuanchen_type.setBackgroundResource(R.drawable.text_bg_gray);
            } else if (mDatas.get(position).getAlarmType() == 1) {
                holder.yuanchen_type.setText("跳闸");
                holder.yuanchen_type.setBackgroundResource(R.drawable.text_bg_red);
            } else if (mDatas.get(position).getAlarmType() == 2) {
                holder.yuanchen_type.setText("超额");
                holder.yuanchen_type.setBackgroundResource(R.drawable.text_bg_red);
            } else if (mDatas.get(position).getAlarmType() == 3) {
                holder.yuanchen_type.setText("过载");
                holder.yuanchen_type.setBackgroundResource(R.drawable.text_bg_red);
            }else if(boxitem.getAlarmType()==4){
                holder.yuanchen_type.setText("欠压");
                holder.yuanchen_type.setBackgroundResource(R.drawable.text_bg_red);
            }else if(boxitem.getAlarmType()==8){
                holder.yuanchen_type.setText("过压");
                holder.yuanchen_type.setBackgroundResource(R.drawable.text_bg_red);
            }else if(boxitem.getAlarmType()==99){
                holder.yuanchen_type.setText("月超额");
                holder.yuanchen_type.setBackgroundResource(R.drawable.text_bg_red);
            } else {
                holder.yuanchen_type.setText("未启用");
                holder.yuanchen_type.setBackgroundResource(R.drawable.text_bg_gray);
            }
        }

        // position is the value captured when the row was bound.
        holder.boxonoff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The badge and the icon are passed along so the caller can restyle them right
                // after a tap, before any rebind.
                mOnItemClickLitener.onItemClick(holder.itemView, position, holder.yuanchen_type,holder.boxonoff);
            }
        });
        // The parts are joined in the order power, voltage, current.
        holder.yuanchen_state.setText(power + voltage + current);
        // For an on branch, alarm 0 instead shows a green 良好 (good) badge, while the other codes
        // map as in the off case. The on and off blocks never both run and each ends in an else,
        // so the badge is always rewritten, which keeps recycled rows from showing an earlier
        // row's status.
        if (1 == branch_switch) {
            if(mDatas.get(position).getAlarmType()==0){
                holder.yuanchen_type.setText("良好");
                holder.yuanchen_type.setBackgroundResource(R.drawable.text_bg_green);
            }else if(mDatas.get(position).getAlarmType()==1){
                holder.yuanchen_type.setText("跳闸");
                holder.yuanchen_type.setBackgroundResource(R.drawable.text_bg_red);
            }else if(mDatas.get(position).getAlarmType()==2){
                holder.yuanchen_type.setText("超额");
                holder.yuanchen_type.setBackgroundResource(R.drawable.text_bg_red);
            }else if(mDatas.get(position).getAlarmType()==3){
                holder.yuanchen_type.setText("过载");
                holder.yuanchen_type.setBackgroundResource(R.drawable.text_bg_red);
            }else if(boxitem.getAlarmType()==4){
                holder.yuanchen_type.setText("欠压");
                holder.yuanchen_type.setBackgroundResource(R.drawable.text_bg_red);
            }else if(boxitem.getAlarmType()==8){
                holder.yuanchen_type.setText("过压");
                holder.yuanchen_type.setBackgroundResource(R.drawable.text_bg_red);
            }else if(boxitem.getAlarmType()==99){
                holder.yuanchen_type.setText("月超额");
                holder.yuanchen_type.setBackgroundResource(R.drawable.text_bg_red);
            }  else {
                holder.yuanchen_type.setText("未启用");
                holder.yuanchen_type.setBackgroundResource(R.drawable.text_bg_gray);
            }
        }

    }

    @Override
    public int getItemCount() {

        // A null list counts as empty.
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Called from the switch icon's click handler with the badge and icon views of the tapped row.
     */
    public interface OnCheckedChangeListener {
        void onItemClick(View view, int position, TextView textView,ImageView mImageView);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView road;
        private TextView yuanchen_title;
        private TextView pos;

        private TextView yuanchen_state;
        private ImageView boxonoff;
        private TextView yuanchen_type;

        public MyViewHolder(View view) {
            super(view);
            road = view.findViewById(R.id.road);
            yuanchen_title = view.findViewById(R.id.yuanchen_title);
            pos = view.findViewById(R.id.pos);

            yuanchen_state = view.findViewById(R.id.yuanchen_state);
            boxonoff = view.findViewById(R.id.boxonoff);
            yuanchen_type = view.findViewById(R.id.yuanchen_type);

        }
    }
   /**
    * notifyItemChanged makes the RecyclerView run onBindViewHolder again for index, so that row's
    * icon, badge and readings are redrawn from the current ChildBean.
    */
   public void setCurrentSelect(int index) {
        notifyItemChanged(index);
              }
}
