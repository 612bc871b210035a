/*
 * Shows a list of child beans as rows, each with a name, an on/off switch icon, and start and end
 * times that appear only while the switch is on. The constructor sets every bean's branch switch
 * to 0. onBindViewHolder then fills a row from its bean and wires three click handlers. The switch
 * handler toggles the bean's value and reports it through OnItemClickLitener. The two time
 * handlers each open a dialog with a 24-hour TimePicker and write the confirmed time back to both
 * the row text and the bean, keeping picker changes in adapter-wide fields that each opening
 * resets.
 */
package com.jaltevio.android.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltevio.android.R;
import com.jaltevio.android.domain.entity.Result;

import java.util.List;

public class AddContextualAdapter extends RecyclerView.Adapter<AddContextualAdapter.MyViewHolder>    {

    /**
     * Shared by every row and reset when a time dialog opens; 0 hour with 0 minute means no
     * picker change has been seen in it yet.
     */
    private int startHour=0;
    private int startMiniter=0;
    /**
     * These two fields follow the same rule as the start pair, but for the end-time dialog; each
     * pair is read only in the OK handler of the dialog that reset it.
     */
    private int stopHour = 0;
    private int stopMiniter=0;
    private Context mContext;
    /**
     * This is the bound list; the switch and time handlers change its beans in place, so the
     * caller's objects see every edit.
     */
    private List<Result.ChildBean> mDatas;
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Sets every bean's branch switch to 0 before keeping the list, so all rows start switched off
     * with their time rows hidden. The list must be non-null here because size() is called on it,
     * even though getItemCount accepts null.
     */
    public AddContextualAdapter(List<Result.ChildBean> mDatas, Context mContext, View view)
    {
        this.mContext = mContext;
        for(int i=0;i<mDatas.size();i++){
            mDatas.get(i).setBranch_switch(0);
        }
        this.mDatas=mDatas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(
                mContext).inflate(R.layout.contextual_detailitem_layout, parent,
                false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final Result.ChildBean bean=mDatas.get(position);

        if (bean.getDeviceName() !=null) {
            holder.name.setText(bean.getDeviceName());
        }else {
            holder.name.setText("无");
        }
        // A missing start time is only displayed as 00:00. A missing end time below is also
        // written into the bean, so later reads of the end time return 00:00 rather than null.
        if(mDatas.get(position).getStartTime()==null){
            holder.startTime.setText("00:00");
        }else{
            holder.startTime.setText(mDatas.get(position).getStartTime());
        }

        if(mDatas.get(position).getEndTime()==null){
            mDatas.get(position).setEndTime("00:00");
            holder.stopTime.setText("00:00");
        }else{

            holder.stopTime.setText(mDatas.get(position).getEndTime());
        }

        // Only the value 1 counts as on; any other value shows the off icon and hides both time
        // rows.
        if(1==bean.getBranch_switch()){
            holder.onoff.setImageResource(R.mipmap.switch_on);
            holder.start.setVisibility(View.VISIBLE);
            holder.end.setVisibility(View.VISIBLE);
        }else{

            holder.onoff.setImageResource(R.mipmap.switch_off);
            holder.start.setVisibility(View.GONE);
            holder.end.setVisibility(View.GONE);

        }
        // Toggles the value between 0 and 1 and mirrors it in the icon and the time-row
        // visibility. The data index is the position captured at bind time, while the listener
        // gets the holder's current layout position. The listener is called without a null check,
        // so setOnItemClickLitener must run before the first tap.
        holder.onoff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mDatas.get(position).getBranch_switch()==0){
                    holder.onoff.setImageResource(R.mipmap.switch_on);
                    holder.start.setVisibility(View.VISIBLE);
                    holder.end.setVisibility(View.VISIBLE);
                    mDatas.get(position).setBranch_switch(1);
                }else {
                    holder.start.setVisibility(View.GONE);
                    holder.end.setVisibility(View.GONE);
                    holder.onoff.setImageResource(R.mipmap.switch_off);
                    mDatas.get(position).setBranch_switch(0);

                }
                int pos = holder.getLayoutPosition();
                mOnItemClickLitener.onItemClick(holder.itemView, pos,mDatas.get(position).getBranch_switch());

            }
        });
        holder.startTime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                int pos = holder.getLayoutPosition();
                // Each tap builds a fresh dialog from the shared time-dialog layout; the end-time
                // handler uses the same layout with a different tip text.
                final Dialog user_head_dialog = new Dialog(mContext, R.style.MyDialog);
                user_head_dialog.setContentView(R.layout.contextual_time_dialog_layout);
                final TimePicker time = (TimePicker) user_head_dialog.findViewById(R.id.time);
                final TextView tip = (TextView) user_head_dialog.findViewById(R.id.tip);
                tip.setText("关闭时间");
                final Button ok = (Button) user_head_dialog.findViewById(R.id.ok);
                final Button cancel = (Button) user_head_dialog.findViewById(R.id.cancel);
                user_head_dialog.show();
                time.setIs24HourView(true);
                // Blocks focus on the picker's inner fields, so values change by scrolling rather
                // than by typed input.
                time.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                // Clears the shared start fields so that a change seen in an earlier dialog, on
                // any row, cannot leak into this one.
                startHour=0;
                startMiniter=0;

                time.setOnTimeChangedListener(  new TimePicker.OnTimeChangedListener() {
                    @Override
                    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                        startHour=hourOfDay;
                        startMiniter=minute;
                    }
                });
                ok.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Confirming always marks the bean's switch as 1 in the data, even when
                        // the user picked no new time.
                        mDatas.get(position).setBranch_switch(1);
                        // Both fields at 0 mean no change arrived, so the time is read from the
                        // picker itself and joined without padding. Choosing 00:00 explicitly also
                        // lands in this branch.
                        if(startHour==0&&startMiniter==0){
                            holder.startTime.setText(time.getCurrentHour()+":"+time.getCurrentMinute());
                            mDatas.get(position).setStartTime(time.getCurrentHour()+":"+time.getCurrentMinute());
                        }else {
                            String hour = "";
                            String minu = "";

                            // Pads each part to two digits: hour 9 with minute 5 gives 09:05, and
                            // hour 14 with minute 30 gives 14:30.
                            if (startHour < 10) {

                                hour = "0" + startHour;
                            } else {

                                hour = startHour + "";
                            }
                            if (startMiniter < 10) {
                                minu = "0" + startMiniter;

                            } else {

                                minu = startMiniter + "";
                            }
                            holder.startTime.setText(hour + ":" + minu);
                            mDatas.get(position).setStartTime(hour + ":" + minu);
                        }
                        // The dialog closes only after both the row text and the bean have been
                        // updated.
                        user_head_dialog.cancel();

                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        user_head_dialog.cancel();
                    }
                });
            }
        });
        holder.stopTime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                int pos = holder.getLayoutPosition();
                final Dialog user_head_dialog = new Dialog(mContext, R.style.MyDialog);
                user_head_dialog.setContentView(R.layout.contextual_time_dialog_layout);
                final TimePicker time = (TimePicker) user_head_dialog.findViewById(R.id.time);
                final TextView tip = (TextView) user_head_dialog.findViewById(R.id.tip);
                tip.setText("开启时间");
                final Button  ok=(Button)user_head_dialog.findViewById(R.id.ok);
                final Button cancel = (Button)user_head_dialog.findViewById(R.id.cancel);
                user_head_dialog.show();
                time.setIs24HourView(true);
                time.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                // Same reset as for the start fields, applied to this dialog's end time.
                stopHour=0;
                stopMiniter=0;

                time.setOnTimeChangedListener(  new TimePicker.OnTimeChangedListener() {
                    @Override
                    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                        stopHour=hourOfDay;
                        stopMiniter=minute;
                    }
                });
                ok.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Unlike the start dialog, confirming here leaves the bean's switch value
                        // unchanged; otherwise the same branch rule and padding apply.
                        if(stopHour==0&&stopMiniter==0){
                            holder.stopTime.setText(time.getCurrentHour()+":"+time.getCurrentMinute());
                            mDatas.get(position).setEndTime(time.getCurrentHour()+":"+time.getCurrentMinute());
                        }else {
                            String hour = "";
                            String minu = "";

                            if (stopHour < 10) {

                                hour = "0" + stopHour;
                            } else {

                                hour = stopHour + "";
                            }
                            if (stopMiniter < 10) {
                                minu = "0" + stopMiniter;

                            } else {

                                minu = stopMiniter + "";
                            }
                            holder.stopTime.setText(hour + ":" + minu);
                            mDatas.get(position).setEndTime(hour + ":" + minu);
                        }
                        user_head_dialog.cancel();

                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        user_head_dialog.cancel();
                    }
                });
            }
        });

    }

    @Override
    public int getItemCount() {

        // An unset list counts as empty.
        return mDatas!=null  ? mDatas.size():0;
    }
    // ViewHolder
    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private ImageView onoff;
        private TextView startTime ;
        private TextView stopTime;
        /**
         * These are the containers of the start and end time rows; they are shown or hidden
         * together, following the switch state.
         */
        private RelativeLayout start,end;
        public MyViewHolder(View itemView) {
            super(itemView);
            name=(TextView)itemView.findViewById(R.id.road);
            onoff=(ImageView)itemView.findViewById(R.id.s_road);
            start = (RelativeLayout) itemView.findViewById(R.id.lr_starttime);
            end = (RelativeLayout) itemView.findViewById(R.id.rl_endtime);
            startTime = (TextView) itemView.findViewById(R.id.starttime);
            stopTime = (TextView) itemView.findViewById(R.id.endtime);
        }
    }

    /**
     * Receives the row view, its layout position and the bean's new switch value, which is 0 or 1.
     */
    public interface OnItemClickLitener
    {
        void onItemClick(View view, int position,int branch_switch);

    }
    /*****
     * Sets the selection divider color of the TimePicker's number pickers.
     * @param timePicker
     */
    private void setDatePickerDividerColor(TimePicker timePicker, Context context) {

        // Assumes the picker's first child holds a LinearLayout of NumberPickers; a different view
        // tree throws ClassCastException, which is not caught.
        LinearLayout timeContainer = (LinearLayout) ((LinearLayout) timePicker.getChildAt(0)).getChildAt(0);

        for (int i = 0; i < timeContainer.getChildCount(); i++) {
            NumberPicker numberPicker = (NumberPicker) timeContainer.getChildAt(i);
            // Finds the private selection-divider field by name through reflection and replaces it
            // with a ColorDrawable of the login button color. Reflection and resource errors are
            // only printed, and the inner loop stops after the first match.
            java.lang.reflect.Field[] pickerFields = NumberPicker.class.getDeclaredFields();
            for (java.lang.reflect.Field pf : pickerFields) {
                if (pf.getName().equals("mSelectionDivider")) {
                    pf.setAccessible(true);
                    try {
                        pf.set(numberPicker, (new ColorDrawable(context.getResources()
                                .getColor(R.color.login_button_color))));
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
        }
    }



}
