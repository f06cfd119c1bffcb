/*
 * Shows a fixed sequence of guide pages, each inflated from a layout resource id in the given
 * list. Each position gets its own view type, so onCreateViewHolder inflates the layout at that
 * position. onBindViewHolder does nothing because the pages are static layouts.
 */
package com.calritor.ltsjgl.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class GuideAdapter extends RecyclerView.Adapter<GuideAdapter.ViewHolder> {

    private List<Integer> layoutList;

    public GuideAdapter(List<Integer> layoutList) {
        this.layoutList = layoutList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutList.get(viewType), parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return layoutList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        ViewHolder(@NonNull View itemView) {
            super(itemView);

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Because the view type equals the position, a recycled holder can only be reused for the
        // same page, and it always holds the right layout.
        return position;
    }
}
