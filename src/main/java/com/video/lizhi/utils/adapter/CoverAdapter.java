/*
 * Shows a thumbnail strip for a video trimmer: each entry in seconds is either a whole-second
 * offset or "-1". Frames come from one MediaMetadataRetriever opened on the video at construction
 * and are read during binding. The start and end indices mark an inclusive tinted range, set
 * through setttposition.
 */
package com.video.lizhi.utils.adapter;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.video.lizhi.AppConfig2;

import java.util.ArrayList;

/**
 * The trimmer's strip: one frame per second of the video ("-1" is a blank pad), a seventh of the screen wide each;
 * the items from the start mark to the end mark are tinted.
 */
public class CoverAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final ArrayList<String> seconds;
    private final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    /**
     * Both start at -1, so nothing is tinted until a mark is set.
     */
    private int start = -1, end = -1;

    public CoverAdapter(Context context, String videoPath, ArrayList<String> seconds) {
        this.context = context;
        this.seconds = seconds;
        try {
            retriever.setDataSource(videoPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * -1 leaves that mark as it is.
     */
    public void setttposition(int start, int end) {
        if (start != -1) {
            this.start = start;
        }
        if (end != -1) {
            this.end = end;
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView view = new ImageView(context);
        // Seven cells fill the screen width: a 1080-pixel screen gives 154-pixel cells.
        view.setLayoutParams(new ViewGroup.LayoutParams(AppConfig2.getScreenWidth() / 7, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setPadding(2, 2, 2, 2);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageView view = (ImageView) holder.itemView;
        String second = seconds.get(position);
        // getFrameAtTime takes microseconds: offset "12" asks for 12000000 µs.
        view.setImageBitmap("-1".equals(second) ? null : retriever.getFrameAtTime(Long.parseLong(second) * 1000000));
        // Inclusive at both ends: start 2 and end 4 tint cells 2, 3 and 4.
        view.setBackgroundColor(position >= start && position <= end ? Color.parseColor("#567CE7") : Color.parseColor("#EEEEEE"));
    }

    @Override
    public int getItemCount() {
        return seconds.size();
    }
}
