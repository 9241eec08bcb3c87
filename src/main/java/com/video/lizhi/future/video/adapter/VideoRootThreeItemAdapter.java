/*
 * Shows a list of VideoThmeStyleModel entries as cards, all in the four_figure_layout and the
 * TYPE_FOUR_FIGURE style of VideoThmeStyleAdapter. onCreateViewHolder wraps that layout in a
 * VideoThmeStyleHolder. onBindViewHolder lets the holder fill title, cover and label, then routes
 * cover taps to ClickUtils.cliCkModelItem with the column name and click source from the
 * constructor. The list is held by reference, so its owner fills it and then calls a notify method
 * for new rows to appear.
 */
package com.video.lizhi.future.video.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.video.lizhi.R;
import com.video.lizhi.future.video.holder.VideoThmeStyleHolder;
import com.video.lizhi.server.entry.VideoThmeStyleModel;
import com.video.lizhi.utils.ClickUtils;

import java.util.ArrayList;

/**
 * A plain list of video cards; a tap opens the video.
 */
public class VideoRootThreeItemAdapter extends RecyclerView.Adapter<VideoThmeStyleHolder> {
    private final Activity act;
    private final ArrayList<VideoThmeStyleModel> items;
    private final String columnName;
    private final String clickSource;

    public VideoRootThreeItemAdapter(Activity act, ArrayList<VideoThmeStyleModel> items, String columnName, String clickSource) {
        this.act = act;
        this.items = items;
        this.columnName = columnName;
        this.clickSource = clickSource;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public VideoThmeStyleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored: every row gets the same layout and the same style constant.
        return new VideoThmeStyleHolder(LayoutInflater.from(act).inflate(R.layout.four_figure_layout, parent, false), VideoThmeStyleAdapter.TYPE_FOUR_FIGURE);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoThmeStyleHolder holder, int position) {
        VideoThmeStyleModel item = items.get(position);
        holder.bind(act, VideoThmeStyleAdapter.TYPE_FOUR_FIGURE, item, position);
        // The listener is set again on every bind, so a recycled card always acts on the item now
        // bound to it.
        holder.coverImage.setOnClickListener(v -> ClickUtils.cliCkModelItem(clickSource, item, act, VideoThmeStyleAdapter.TYPE_FOUR_FIGURE, columnName));
    }
}
