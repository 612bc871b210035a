/*
 * Reuses the home-tab alarm rows and binding unchanged, and only supplies the row-tap handler. The
 * handler is installed through the parent's listener setter during construction, so a later call
 * to setOnItemClickLitener replaces it.
 */
package com.jaltevio.android.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jaltevio.android.domain.entity.Result;
import com.jaltevio.android.ui.act.WarnNoteDetailedActivity;

import java.util.List;

/**
 * Alarm messages list, rows as on the home tab. A row tap opens WarnNoteDetailedActivity for that alarm.
 */
public class SystemNoteAdapter extends WarnNoteAdapter {

    public SystemNoteAdapter(final List<Result.AlarmBean> mDatas, final Context mContext) {
        super(mDatas, mContext);
        setOnItemClickLitener(new OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position comes from the holder's layout position at tap time. It indexes the
                // same list object that was given to the parent, so that list and the adapter's
                // notifications have to stay in step.
                Result.AlarmBean item = mDatas.get(position);
                Intent intent = new Intent(mContext, WarnNoteDetailedActivity.class);
                // The four extras are keyed by plain string literals, so the receiving screen has
                // to read exactly these keys.
                intent.putExtra("id", item.getId());
                intent.putExtra("type", item.getAlarmType());
                intent.putExtra("content", item.getContent());
                intent.putExtra("line", item.getLine());
                mContext.startActivity(intent);
            }
        });
    }
}
