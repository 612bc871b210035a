/*
 * Lists models by name and lets only those not in use be picked. A model whose status is "1" shows
 * the in-use tip, hides the next arrow and takes no taps. Any other status shows the arrow and
 * reports taps on the card to the listener set through setOnItemClickLitener, together with the
 * holder's current layout position.
 */
package com.jaltevio.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltevio.android.R;
import com.jaltevio.android.domain.entity.Result;

import java.util.List;

public class ContextualEditAdapter extends RecyclerView.Adapter<ContextualEditAdapter.MyViewHolder> {

	private OnItemClickLitener mOnItemClickLitener;

	public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
		this.mOnItemClickLitener = mOnItemClickLitener;
	}

	private Context mContext;
	private List<Result.ModelBean> mDatas;

	class MyViewHolder extends RecyclerView.ViewHolder {
		private TextView name, tip;
		private CardView card;
		private ImageView next;

		public MyViewHolder(View view) {
			super(view);
			name = (TextView) view.findViewById(R.id.t_work);
			tip = (TextView) view.findViewById(R.id.inuse);
			card = (CardView) view.findViewById(R.id.work);
			next = (ImageView) view.findViewById(R.id.next);
		}
	}

	public ContextualEditAdapter(List<Result.ModelBean> mDatas, Context mContext, View headerView) {
		this.mContext = mContext;
		this.mDatas = mDatas;
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewTypes) {
		MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mContext)
				.inflate(R.layout.contextual_edititem_layout,
						parent, false));

		return holder;
	}


	@Override
	public void onBindViewHolder(final MyViewHolder holder, int i) {
		Result.ModelBean model = mDatas.get(i);
		String isuse = model.getStatus();//是否被使用

		// A null model name falls back to a fixed placeholder.
		if (model.getModelName() != null) {
			holder.name.setText(model.getModelName());
		} else {
			holder.name.setText("无");
		}

		if ("1".equals(isuse)) {//被使用
			holder.tip.setVisibility(View.VISIBLE);
			holder.next.setVisibility(View.GONE);
			// A recycled holder may still carry the listener of a free model.
			holder.card.setOnClickListener(null);
		} else {
			holder.tip.setVisibility(View.GONE);
			holder.next.setVisibility(View.VISIBLE);
			// The listener is looked up at click time, so it must be set before a free card is
			// tapped. The position comes from getLayoutPosition, not the bind-time index.
			holder.card.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int pos = holder.getLayoutPosition();
					mOnItemClickLitener.onItemClick(holder.itemView, pos);
				}
			});
		}

	}

	@Override
	public int getItemCount() {
		// A null list counts as empty.
		if (mDatas != null) {
			return mDatas.size();
		}
		return 0;
	}


	public static interface OnItemClickLitener {
		void onItemClick(View view, int position);
	}

}
