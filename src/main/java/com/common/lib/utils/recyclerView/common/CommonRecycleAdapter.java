package com.common.lib.utils.recyclerView.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter that inflates one layout for every item and lets bindView fill it.
 */
public abstract class CommonRecycleAdapter<T> extends RecyclerView.Adapter<CommonAdapterHelper> {
    private final Context context;
    private final int layoutId;
    private final List<T> items = new ArrayList<>();

    public CommonRecycleAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    public abstract void bindView(CommonAdapterHelper helper, T item, int position, int viewType);

    /** Replaces the items with a copy of list and redraws the rows. */
    public void replaceAll(List<T> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public CommonAdapterHelper onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommonAdapterHelper(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(CommonAdapterHelper holder, int position) {
        bindView(holder, items.get(position), position, getItemViewType(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
