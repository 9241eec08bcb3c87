/*
 * Binds a name-to-address map of channels to a grid: each cell shows a name, and a tap starts a
 * VIEW intent on that name's address.
 */
package com.video.lizhi.utils.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.video.lizhi.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A grid of TV channels; a tap opens the channel's live page in the browser.
 */
public class ChanelSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final HashMap<String, String> channels;
    private final ArrayList<String> names;

    public ChanelSelectAdapter(Context context, HashMap<String, String> channels) {
        this.context = context;
        this.channels = channels;
        // Names are copied once, in HashMap order rather than insertion order; later changes to
        // the map's keys do not reach the grid, though addresses are looked up live on each tap.
        this.names = new ArrayList<>(channels.keySet());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_chanel, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // name is captured per bind, so a recycled cell opens the channel it was last bound to.
        final String name = names.get(position);
        ((TextView) holder.itemView).setText(name);
        // The item layout's root must be a TextView for the cast above.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(channels.get(name))));
            }
        });
    }

    @Override
    public int getItemCount() {
        return names.size();
    }
}
