/*
 * Binds a list of devices into rows showing the custom name, or the device name when that is null,
 * plus the device ID and a check mark that is on where isdefault is "1". Taps on the check mark go
 * to the OnBoxClickLitener and taps on the delete area to the OnItemClickLitener, each with the
 * holder's current layout position, so both listeners must be set before rows are tapped. When the
 * list size given at construction is 1 and flag is "flag_add", binding the default row also asks
 * DeviceManageModel to set that device as default for the logged-in account. On a result, it
 * stores the device as the application's current device.
 */
package com.jaltevio.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltevio.android.R;
import com.jaltevio.android.app.LinkApplication;
import com.jaltevio.android.domain.entity.Contextual;
import com.jaltevio.android.domain.entity.Result;
import com.jaltevio.android.domain.entity.UserCallBack;
import com.jaltevio.android.ui.model.DeviceManageModel;
import com.jaltevio.android.ui.view.ResultListener;

import java.util.List;

/**
 * @Description: electric_box_item_layout.xml
 */

public class ElectricBoxAdapter extends RecyclerView.Adapter<ElectricBoxAdapter.MyViewHolder> {

    private OnItemClickLitener mOnItemClickLitener;
    private OnBoxClickLitener mOnBoxClickLitener;

    /**
     * Size passed by the caller at construction; it is not updated when mDatas changes.
     */
    private int deviceList_size;
    /**
     * Mode string from the caller; only "flag_add" is checked.
     */
    private String flag;

    /**
     * Replaced with a new instance each time the default-setting branch runs.
     */
    private DeviceManageModel model;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public void setOnBoxClickLitener(OnBoxClickLitener onBoxClickLitener){
        this.mOnBoxClickLitener = onBoxClickLitener;
    }

    private Context mContext;
    private List<Result.DeviceBean> mDatas;

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView electricBoxNameTv,electricBoxNumberTv;
        private ImageView electricBoxCheckIv;
        private RelativeLayout deleteElectricBoxRl;

        public MyViewHolder(View view) {
            super(view);
            electricBoxCheckIv = (ImageView) view.findViewById(R.id.electric_box_check_iv);
            electricBoxNameTv = (TextView) view.findViewById(R.id.electric_box_name_tv);
            electricBoxNumberTv = (TextView) view.findViewById(R.id.electric_box_number_tv);
            deleteElectricBoxRl = (RelativeLayout) view.findViewById(R.id.delete_electric_box_rl);
        }
    }

    public ElectricBoxAdapter(List<Result.DeviceBean> mDatas, Context mContext, View headerView, int size,String flag) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        this.deviceList_size = size;
        this.flag = flag;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewTypes) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.electric_box_item_layout,
                        parent, false));
        return holder;
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final Result.DeviceBean deviceBean = mDatas.get(position);

        if(deviceBean.getCustomName()!=null){
            holder.electricBoxNameTv.setText(deviceBean.getCustomName());
        }else {
            holder.electricBoxNameTv.setText(deviceBean.getDeviceName());
        }
        holder.electricBoxNumberTv.setText(deviceBean.getDeviceID());

        String isuse = deviceBean.getIsdefault();
        // isdefault is compared by calling equals on it, so it must not be null for any device.
        if(isuse.equals("1")){
            holder.electricBoxCheckIv.setBackgroundResource(R.mipmap.check_on);

            // Runs only when the list holds exactly one device and flag is "flag_add". It repeats
            // on every bind of that row; flag is null when the screen was opened without it.
            if(deviceList_size == 1&&"flag_add".equals(flag)){
                model = new DeviceManageModel();
                // The request carries the current user's account and this row's device ID.
                model.setDef(LinkApplication.getInstance().getUserBean().getAccount(),mDatas.get(position).getDeviceID());
                model.setListener(new ResultListener() {
                    @Override
                    public void getResult(Result result) {
                        if (result != null) {
                            UserCallBack.DeviceBean device = new UserCallBack.DeviceBean();
                            device.setDeviceID(mDatas.get(position).getDeviceID());
                            device.setAccount(mDatas.get(position).getAccount());
                            if (mDatas.get(position) != null && mDatas.get(position).getIsmanager() != null) {
                                // ismanager must be an integer string here, e.g. "1" becomes 1; a
                                // non-numeric value makes parseInt throw.
                                device.setIsmanager(Integer.parseInt(mDatas.get(position).getIsmanager()));
                            }
                            if (mDatas.get(position).getCustomName() != null) {
                                device.setCustomName(mDatas.get(position).getCustomName());
                            }
                            if (mDatas.get(position).getDeviceName() != null) {
                                device.setDeviceName(mDatas.get(position).getDeviceName());
                            }
                            LinkApplication.getInstance().setDevice(device);
                        } else {
                            Toast.makeText(mContext, R.string.delbox_error, Toast.LENGTH_LONG).show();
                        }
                    }

                    // Only getResult acts here; the other callbacks of the listener do nothing.
                    @Override
                    public void getContextual(Contextual contextual) {

                    }

                    @Override
                    public void getUserResult(UserCallBack callBacks) {

                    }
                });
            }
        }else {
            holder.electricBoxCheckIv.setBackgroundResource(R.mipmap.check_off);
        }

        holder.electricBoxCheckIv.setOnClickListener(new View.OnClickListener() {
           @Override
            public void onClick(View v) {
               int pos = holder.getLayoutPosition();
               // Uses the holder's current layout position, which can differ from position if rows
               // have moved since binding.
               mOnBoxClickLitener.onItemClick(holder.itemView,pos);
            }
        });

        holder.deleteElectricBoxRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getLayoutPosition();
                mOnItemClickLitener.onItemClick(holder.itemView,pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (mDatas != null) {
            return mDatas.size();
        }
        return 0;
    }

    public interface OnItemClickLitener{
        void onItemClick(View view, int position);
    }

    public interface OnBoxClickLitener{
        void onItemClick(View view,int position);
    }


}
