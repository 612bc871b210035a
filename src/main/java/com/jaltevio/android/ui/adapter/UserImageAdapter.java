/*
 * Binds one member of a box per grid cell. It loads the avatar with Glide from the server host
 * plus the member's portrait path, and labels the cell with the member's note or, if there is
 * none, the account. The manager flag is fixed in the constructor. It decides whether an entry
 * with status "100" becomes the add cell instead of a member. Taps report only the cell's current
 * layout position to a single optional listener, which decides what to open.
 */
package com.jaltevio.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jaltevio.android.R;
import com.jaltevio.android.domain.RetrofitClient;
import com.jaltevio.android.domain.entity.Result;

import java.util.List;

/**
 * Grid cell per member of one box: avatar and name (note, else account). For a manager the
 * placeholder with status "100" is the "add" cell. Taps go to the listener, which opens the screens.
 */
public class UserImageAdapter extends RecyclerView.Adapter<UserImageAdapter.MyViewHolder> {
    private Context mContext;
    private List<Result.DevicesBean.UsersBean> mDatas;
    /**
     * Only the value 1 enables the add cell; any other value draws every entry as a member.
     */
    private int isManager;
    private OnRecyclerViewItemClickListener mOnItemClickListener;

    public UserImageAdapter(List<Result.DevicesBean.UsersBean> mDatas, Context mContext, int isManager) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        this.isManager = isManager;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_user_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        Result.DevicesBean.UsersBean bean = mDatas.get(position);
        // Cancels any earlier Glide request on this recycled ImageView. Without this, a previous
        // member's avatar could still arrive after the cell has been rebound to the add icon or to
        // the launcher icon.
        Glide.with(mContext).clear(holder.head);
        // The literal is compared first, so a null status simply fails the test and the entry is
        // drawn as a member.
        if (isManager == 1 && "100".equals(bean.getStatus())) {
            holder.head.setImageResource(android.R.drawable.ic_input_add);
            // A fixed literal label rather than a string resource.
            holder.name.setText("添加");
        } else {
            String portrait = bean.getPortrait();
            // A null or empty portrait shows the launcher icon. Otherwise the relative path is
            // appended to RetrofitClient.HOST_NAME, so a portrait "/img/a.png" is loaded from
            // HOST_NAME + "/img/a.png", with the launcher icon shown until it arrives.
            if (portrait != null && !portrait.equals("")) {
                Glide.with(mContext).load(RetrofitClient.HOST_NAME + portrait)
                        .placeholder(R.mipmap.ic_launcher).into(holder.head);
            } else {
                holder.head.setImageResource(R.mipmap.ic_launcher);
            }
            String usermarks = bean.getUsermarks();
            // A null or empty note falls back to the account.
            holder.name.setText(usermarks != null && !usermarks.equals("") ? usermarks : bean.getAccount());
        }
        // A fresh click listener is set on every bind. It reads getLayoutPosition when tapped
        // instead of capturing position, so a cell that has moved since binding still reports
        // where it is now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, holder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no cells.
        return mDatas != null ? mDatas.size() : 0;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * Looks up the avatar and label views once per inflated cell, so binding does no view
     * searches.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView head;
        private TextView name;

        public MyViewHolder(View view) {
            super(view);
            head = (ImageView) view.findViewById(R.id.user_image_iv);
            name = (TextView) view.findViewById(R.id.user_name_tv);
        }
    }
}
