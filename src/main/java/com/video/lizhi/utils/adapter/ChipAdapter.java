/*
 * Base for text-chip strips: subclasses give each item's text and handle taps, and the base keeps
 * the highlighted index. setSelectPosition rebinds every item so only the chosen one shows as
 * selected.
 */
package com.video.lizhi.utils.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A strip of text items, one highlighted; a tap reports its position to onSelect.
 */
public abstract class ChipAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int layout;
    private int selected;

    protected ChipAdapter(int layout, int selected) {
        this.layout = layout;
        this.selected = selected;
    }

    protected abstract String text(int position);

    protected abstract void onSelect(int position);

    public void setSelectPosition(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        TextView view = (TextView) holder.itemView;
        view.setText(text(position));
        // setSelected drives any selected-state drawable or colour on the item; an index out of
        // range highlights nothing.
        view.setSelected(position == selected);
        // position is fixed at bind time; this holds because every highlight change rebinds all
        // items.
        view.setOnClickListener(v -> onSelect(position));
    }
}
