/*
 * Lists videos as single text lines, one row per VideoModel showing its title. The row layout's
 * root must itself be a TextView, because onBindViewHolder casts itemView to one. When open is
 * true, a tap starts TVParticularsActivity with the video's news_id. When it is false, rows get no
 * listener at all.
 */
package com.video.lizhi.future.video.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.video.lizhi.R;
import com.video.lizhi.future.video.activity.TVParticularsActivity;
import com.video.lizhi.server.entry.VideoModel;

import java.util.List;

/**
 * One title row a video; with open, a tap opens the video's detail.
 */
public class VideoTitleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<VideoModel> list;
    private final boolean open;

    public VideoTitleAdapter(List<VideoModel> list, boolean open) {
        this.list = list;
        this.open = open;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract; the
        // holder only carries itemView.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_title, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final VideoModel model = list.get(position);
        ((TextView) holder.itemView).setText(model.getTitle());
        if (open) {
            holder.itemView.setOnClickListener(v -> TVParticularsActivity.instens(v.getContext(), model.getNews_id()));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
