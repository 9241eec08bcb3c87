/*
 * Lists file paths, one row per entry, in the order of the list passed in. A tap on a row builds a
 * player model whose URL is that path and hands it to the shared player view. A tap on the delete
 * word only reports the row's position through DeleteCallBack and removes nothing itself, so the
 * owner must change the list and notify the adapter.
 */
package com.video.lizhi.utils.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.video.lizhi.R;
import com.video.lizhi.utils.views.tencentview.MySuperPlayerView;

import java.util.ArrayList;

/**
 * The saved local videos: a tap plays the path in the player above, the delete word asks the screen to remove it.
 */
public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference: the row count and row texts follow whatever the owner puts in this list.
     */
    private final ArrayList<String> paths;
    private final MySuperPlayerView playerView;
    private DeleteCallBack deleteCallBack;

    public interface DeleteCallBack {
        void confirm(int id);
    }

    public VideoAdapter(ArrayList<String> paths, MySuperPlayerView playerView) {
        this.paths = paths;
        this.playerView = playerView;
    }

    public void setDeleteCallBack(DeleteCallBack deleteCallBack) {
        this.deleteCallBack = deleteCallBack;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows need no holder fields, so an empty anonymous ViewHolder is enough; views are looked
        // up by id on each bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_local_video, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        final String path = paths.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_path)).setText(path);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SuperPlayerModel model = new SuperPlayerModel();
                model.videoURL = path;
                playerView.playWithMode(model);
            }
        });
        holder.itemView.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteCallBack != null) {
                    // Uses the position at click time rather than the bound one, so a row that has
                    // moved since binding still reports where it is now.
                    deleteCallBack.confirm(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }
}
