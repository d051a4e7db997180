/*
 * Stand-in for CYRVAdapter's RVAdapter (not served by a reachable registry): a RecyclerView
 * adapter whose rows pick their layout by position and report taps; the last tapped row is the
 * selected one.
 */
package com.cy.cyrvadapter.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class RVAdapter<T> extends RecyclerView.Adapter<RVAdapter.RVViewHolder> {
    private final List<T> list;
    private int selectedPosition = -1;

    public RVAdapter(List<T> list) {
        this.list = list;
    }

    public abstract void bindDataToView(RVViewHolder holder, int position, T itemData, boolean isSelectedPos);

    public abstract void onItemClick(int position, T bean);

    public abstract int getItemLayoutID(int position, T itemData);

    @Override
    public int getItemViewType(int position) {
        return getItemLayoutID(position, list.get(position));
    }

    @Override
    public RVViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(final RVViewHolder holder, int position) {
        bindDataToView(holder, position, list.get(position), position == selectedPosition);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                selectedPosition = position;
                onItemClick(position, list.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class RVViewHolder extends RecyclerView.ViewHolder {
        public RVViewHolder(View itemView) {
            super(itemView);
        }

        public View getView(int id) {
            return itemView.findViewById(id);
        }
    }
}
