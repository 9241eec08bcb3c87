/*
 * Shows each name as one TextView row and keeps a single selected index, where -1 means nothing is
 * picked. A tap moves or clears that index, redraws the old and the new row, and then reports the
 * chosen name to the listener, or "" when the pick was cleared.
 */
package com.video.lizhi.future.user.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.video.lizhi.R;

import java.util.ArrayList;

/**
 * The report types: one can be picked; tapping the picked one again clears the pick (an empty name).
 */
public class EarnestlyAdapter extends RecyclerView.Adapter<EarnestlyAdapter.TypeHolder> {
    private final Context context;
    private final ArrayList<String> names;
    private final OnTypeSelectListener listener;
    private int selected = -1;

    public interface OnTypeSelectListener {
        void onTypeSelect(String name);
    }

    public EarnestlyAdapter(Context context, ArrayList<String> names, OnTypeSelectListener listener) {
        this.context = context;
        this.names = names;
        this.listener = listener;
    }

    @NonNull
    @Override
    public TypeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TypeHolder((TextView) LayoutInflater.from(context).inflate(R.layout.item_earnestly_type, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TypeHolder holder, int position) {
        holder.type.setText(names.get(position));
        // The view's selected state is what marks the picked row. It is set on every bind because
        // holders are reused for other positions.
        holder.type.setSelected(position == selected);
        holder.type.setOnClickListener(v -> {
            int old = selected;
            // The position is read at tap time rather than captured at bind time, so it stays
            // right if rows shift. For example, with row 2 picked, tapping row 2 sets -1 and
            // tapping row 4 sets 4.
            selected = holder.getAdapterPosition() == selected ? -1 : holder.getAdapterPosition();
            // Both rows are refreshed so the previously picked one loses its mark. When the same
            // row is tapped twice, both calls refresh that one row.
            notifyItemChanged(old);
            notifyItemChanged(holder.getAdapterPosition());
            // The listener is called after the index changes, so it sees the new pick.
            listener.onTypeSelect(selected == -1 ? "" : names.get(selected));
        });
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    static class TypeHolder extends RecyclerView.ViewHolder {
        final TextView type;

        TypeHolder(TextView itemView) {
            super(itemView);
            type = itemView;
        }
    }
}
