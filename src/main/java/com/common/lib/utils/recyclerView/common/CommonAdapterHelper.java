package com.common.lib.utils.recyclerView.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/** The view holder of CommonRecycleAdapter: sets up the child views of one row by id. */
public class CommonAdapterHelper extends RecyclerView.ViewHolder {

    public CommonAdapterHelper(View itemView) {
        super(itemView);
    }

    public void setText(int viewId, CharSequence text) {
        ((TextView) itemView.findViewById(viewId)).setText(text);
    }

    public void setTextColor(int viewId, int color) {
        ((TextView) itemView.findViewById(viewId)).setTextColor(color);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        itemView.findViewById(viewId).setOnClickListener(listener);
    }
}
