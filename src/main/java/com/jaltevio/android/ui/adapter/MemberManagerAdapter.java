/*
 * Shows one row per device, each holding a nested four-column grid of its users built by
 * UserImageAdapter. The device title is its bmark when that is non-empty, and otherwise its
 * customName. For a device whose ismanager is 1, a user entry with status "100" is appended to the
 * device's own user list. A tap in the inner grid reaches the listener set with
 * setOnItemClickLitener as the outer row's view, the device position and the user position.
 */
package com.jaltevio.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltevio.android.R;
import com.jaltevio.android.domain.entity.Result;

import java.util.List;

public class MemberManagerAdapter extends RecyclerView.Adapter<MemberManagerAdapter.MyViewHolder> {
    private Context mContext;
    /**
     * Elements must be Result.DevicesBean, because each one is cast to that type in
     * onBindViewHolder.
     */
    private  List mDatas;
    private OnItemClickLitener mOnItemClickLitener;

    public MemberManagerAdapter(List mDatas,Context mContext) {
        this.mContext = mContext;
        this.mDatas = mDatas;
    }
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(
                LayoutInflater.from(mContext).inflate(
                        R.layout.member_manager_item_layout, parent,
                        false));
        return holder;
    }
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Result.DevicesBean boxitem= (Result.DevicesBean) mDatas.get(position);
        // A null or empty bmark falls back to the custom name.
        if (boxitem.getBmark()!=null&&!boxitem.getBmark().equals("")){
            holder.boxName.setText(boxitem.getBmark());
        }else {
            holder.boxName.setText(boxitem.getCustomName());
        }
        List<Result.DevicesBean.UsersBean> usersBeans=boxitem.getUsers();
        if (usersBeans!=null&&usersBeans.size()>0){
            // The last user's status must be non-null here. Because the users list is changed in
            // place, checking that its last entry is not already "100" keeps repeated binds of the
            // same row from appending a second entry.
            if (!usersBeans.get(usersBeans.size()-1).getStatus().equals("100")&&boxitem.getIsmanager()==1){
                Result.DevicesBean.UsersBean placeholder=new Result.DevicesBean.UsersBean();
                placeholder.setStatus("100");
                usersBeans.add(placeholder);
            }
        }

        // The manager flag goes to the inner adapter along with the possibly extended user list.
        UserImageAdapter adapter= new UserImageAdapter(usersBeans,mContext,boxitem.getIsmanager());
        adapter.setOnItemClickListener(new UserImageAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position1) {
                // Forwards both indices: position is the device row, and position1 is the user
                // cell inside that row's grid.
                mOnItemClickLitener.onItemClick(holder.itemView, position,position1);
            }
        });
        // A new layout manager and inner adapter are created on every bind, so a recycled row
        // always shows the current device's users.
        holder.userImage.setLayoutManager(new GridLayoutManager(mContext,4));
        holder.userImage.setAdapter(adapter);


    }

    @Override
    public int getItemCount() {
        // Counts come straight from the list, so mDatas must be non-null.
        return mDatas.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
       private TextView boxName;
       private RecyclerView userImage;

        public MyViewHolder(View view) {
            super(view);
            boxName=(TextView)view.findViewById(R.id.box_name);
            userImage=(RecyclerView) view.findViewById(R.id.user_image_recyclerview);
        }
    }
    public interface OnItemClickLitener
    {
        void onItemClick(View view, int position,int position1);
    }
}
