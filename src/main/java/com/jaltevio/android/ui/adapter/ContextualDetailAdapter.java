/*
 * Shows one row per contextual child item with its device name, an on/off switch image and start
 * and end time fields, and lets the user edit them in place. Toggling the switch writes status "1"
 * or "0" back into the list item and rebinds every row. Tapping a time opens a dialog with a
 * 24-hour TimePicker seeded from the stored time through getTime. Until OK is pressed, the picked
 * hour and minute live in the shared startHour/startMiniter or stopHour/stopMiniter fields. OK
 * then formats them as HH:mm and stores them on the item. Changes only reach the list objects
 * passed to the constructor.
 */
package com.jaltevio.android.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltevio.android.R;
import com.jaltevio.android.domain.entity.Contextual;

import java.util.List;

public class ContextualDetailAdapter extends RecyclerView.Adapter<ContextualDetailAdapter.MyViewHolder> {
	/**
	 * Holds this same adapter so the anonymous click listeners can call notifyDataSetChanged on
	 * it.
	 */
	ContextualDetailAdapter adapter;

	private OnItemClickLitener mOnItemClickLitener;

	public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
		this.mOnItemClickLitener = mOnItemClickLitener;
	}

	private Context mContext;
	private List<Contextual.ChildModelBean> mDatas;

	/**
	 * Working values for the open time dialog, shared by every row: seeded from the picker when a
	 * dialog opens, updated on each picker change and read by OK. The start and stop dialogs each
	 * use their own pair.
	 */
	private int startHour;
	private int startMiniter;
	private int stopHour;
	private int stopMiniter;

	class MyViewHolder extends RecyclerView.ViewHolder {
		private TextView name, startTime, stopTime;
		private ImageView onoff;

		private RelativeLayout start, end;

		public MyViewHolder(View view) {
			super(view);
			name = (TextView) view.findViewById(R.id.road);
			onoff = (ImageView) view.findViewById(R.id.s_road);
			start = (RelativeLayout) view.findViewById(R.id.lr_starttime);
			end = (RelativeLayout) view.findViewById(R.id.rl_endtime);
			startTime = (TextView) view.findViewById(R.id.starttime);
			stopTime = (TextView) view.findViewById(R.id.endtime);
		}
	}

	public ContextualDetailAdapter(List<Contextual.ChildModelBean> mDatas, Context mContext, View headerView) {
		adapter=this;
		this.mContext = mContext;
		this.mDatas = mDatas;
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewTypes) {
		MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mContext)
				.inflate(R.layout.contextual_detailitem_layout,
						parent, false));
		return holder;
	}


	@Override
	public void onBindViewHolder(final MyViewHolder holder, final int position) {
		final Contextual.ChildModelBean bean = mDatas.get(position);
		final String onoff = bean.getStatus();

		// A device name with a custom name shows both joined by a colon, e.g. "Pump" and "Yard"
		// give "Pump:Yard". A custom name that is null or the text "null" is left out, and without
		// a device name a fixed placeholder is shown even if a custom name exists.
		if (bean.getDeviceName() != null) {
			if (bean.getCustomName() != null && !bean.getCustomName().equals("null")) {
				holder.name.setText(bean.getDeviceName() + ":" + bean.getCustomName());
			} else {
				holder.name.setText(bean.getDeviceName());
			}
		} else {
			holder.name.setText("无");
		}


		// Only status "1" shows the time rows; any other value, null included, hides them. The
		// times are filled in either way, so they are current when the switch later reveals them.
		if ("1".equals(bean.getStatus())) {
			holder.onoff.setImageResource(R.mipmap.switch_on_noword);
			holder.start.setVisibility(View.VISIBLE);
			holder.end.setVisibility(View.VISIBLE);
			holder.startTime.setText(bean.getStarttime());
			holder.stopTime.setText(bean.getEndtime());
		} else {
			holder.onoff.setImageResource(R.mipmap.switch_off_noword);
			holder.start.setVisibility(View.GONE);
			holder.end.setVisibility(View.GONE);
			holder.startTime.setText(bean.getStarttime());
			holder.stopTime.setText(bean.getEndtime());
		}


		holder.onoff.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Any status but "1" is shown off and flips to "1", and "1" flips to "0". The full
				// rebind then refreshes the status captured at bind time for the next click.
				if (!"1".equals(onoff)) {
					holder.onoff.setImageResource(R.mipmap.switch_on_noword);
					holder.start.setVisibility(View.VISIBLE);
					holder.end.setVisibility(View.VISIBLE);
					holder.startTime.setText(bean.getStarttime());
					holder.stopTime.setText(bean.getEndtime());
					// bean is this same list element, so the new status is what the rebind below
					// reads.
					mDatas.get(position).setStatus("1");
				} else {
					holder.onoff.setImageResource(R.mipmap.switch_off_noword);
					holder.start.setVisibility(View.GONE);
					holder.end.setVisibility(View.GONE);
					holder.startTime.setText(bean.getStarttime());
					holder.stopTime.setText(bean.getEndtime());
					mDatas.get(position).setStatus("0");
				}
				adapter.notifyDataSetChanged();
			}
		});

		holder.startTime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				int pos = holder.getLayoutPosition();


				// A new dialog is built on every tap; both OK and cancel close it with cancel().
				final Dialog user_head_dialog = new Dialog(mContext, R.style.MyDialog);
				user_head_dialog.setContentView(R.layout.contextual_time_dialog_layout);

				final TimePicker timePicker = (TimePicker) user_head_dialog.findViewById(R.id.time);
				TextView tip = (TextView) user_head_dialog.findViewById(R.id.tip);
				tip.setText("关闭时间");
				Button ok = (Button) user_head_dialog.findViewById(R.id.ok);
				Button cancel = (Button) user_head_dialog.findViewById(R.id.cancel);

				user_head_dialog.show();
				timePicker.setIs24HourView(true);
				timePicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);

				// API 23 added setHour/setMinute, and older devices use the older setters. Both
				// seed the picker from the stored start time, e.g. "08:30" gives hour 8 and minute
				// 30, while a missing or colon-free value gives 0:00.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					String[] split = getTime(bean.getStarttime());
					timePicker.setHour(Integer.parseInt(split[0]));
					timePicker.setMinute(Integer.parseInt(split[1]));
				} else {
					String[] split = getTime(bean.getStarttime());
					timePicker.setCurrentHour(Integer.parseInt(split[0]));
					timePicker.setCurrentMinute(Integer.parseInt(split[1]));
				}
				// Seeding the fields from the picker means pressing OK without moving it stores
				// the time already shown rather than a value left from another row's dialog.
				startHour = timePicker.getCurrentHour();
				startMiniter = timePicker.getCurrentMinute();

				timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
					@Override
					public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
						startHour = hourOfDay;
						startMiniter = minute;
					}
				});

				ok.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Midnight is written directly; every other time is zero-padded, e.g. hour
						// 7 and minute 5 become "07:05".
						if (startHour == 0 && startMiniter == 0) {
							holder.startTime.setText("00:00");
							mDatas.get(position).setStarttime("00:00");
						} else {
							String start_hour = "";
							if (startHour < 10) {
								start_hour = "0" + startHour;
							} else {
								start_hour = "" + startHour;
							}

							String start_Miniter = "";
							if (startMiniter < 10) {
								start_Miniter = "0" + startMiniter;
							} else {
								start_Miniter = "" + startMiniter;
							}
							holder.startTime.setText(start_hour + ":" + start_Miniter);
							// Writes to the element at the bind-time position. The row text is set
							// directly because no rebind follows.
							mDatas.get(position).setStarttime(start_hour + ":" + start_Miniter);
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

		// Mirrors the start time dialog for the end time, using the stopHour/stopMiniter pair and
		// a different label.
		holder.stopTime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				int pos = holder.getLayoutPosition();

				final Dialog user_head_dialog = new Dialog(mContext, R.style.MyDialog);
				user_head_dialog.setContentView(R.layout.contextual_time_dialog_layout);
				TimePicker timePicker = (TimePicker) user_head_dialog.findViewById(R.id.time);
				TextView tip = (TextView) user_head_dialog.findViewById(R.id.tip);
				tip.setText("开启时间");
				timePicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					String[] split = getTime(bean.getEndtime());
					timePicker.setHour(Integer.parseInt(split[0]));
					timePicker.setMinute(Integer.parseInt(split[1]));
				} else {
					String[] split = getTime(bean.getEndtime());
					timePicker.setCurrentHour(Integer.parseInt(split[0]));
					timePicker.setCurrentMinute(Integer.parseInt(split[1]));
				}
				// As with the start time, the fields begin at the seeded time, so pressing OK
				// without a change keeps it.
				stopHour = timePicker.getCurrentHour();
				stopMiniter = timePicker.getCurrentMinute();

				Button ok = (Button) user_head_dialog.findViewById(R.id.ok);
				Button cancel = (Button) user_head_dialog.findViewById(R.id.cancel);

				user_head_dialog.show();
				timePicker.setIs24HourView(true);
				timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
					@Override
					public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
						stopHour = hourOfDay;
						stopMiniter = minute;
					}
				});
				ok.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (stopHour == 0 && stopMiniter == 0) {
							holder.stopTime.setText("00:00");
							mDatas.get(position).setEndtime("00:00");
						} else {
							String stop_hour = "";
							if (stopHour < 10) {
								stop_hour = "0" + stopHour;
							} else {
								stop_hour = "" + stopHour;
							}

							String stop_Miniter = "";
							if (stopMiniter < 10) {
								stop_Miniter = "0" + stopMiniter;
							} else {
								stop_Miniter = "" + stopMiniter;
							}
							holder.stopTime.setText(stop_hour + ":" + stop_Miniter);
							mDatas.get(position).setEndtime(stop_hour + ":" + stop_Miniter);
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
		if (mDatas != null) {
			return mDatas.size();
		}
		return 0;
	}


	/**
	 * Splits a stored "HH:mm" string into hour and minute text for Integer.parseInt. A null time
	 * or one without a colon yields {"0", "0"}. Otherwise the result is whatever split(":")
	 * returns, and callers read only its first two entries.
	 */
	private String[] getTime(String time) {
		String[] split = new String[2];
		if (time == null) {
			split[0] = "0";
			split[1] = "0";
			return split;
		}

		if (time.contains(":")) {
			split = time.split(":");
		} else {
			split[0] = "0";
			split[1] = "0";
		}

		return split;
	}

	public static interface OnItemClickLitener {
		void onItemClick(View view, int position, String deviceName);
	}


}
