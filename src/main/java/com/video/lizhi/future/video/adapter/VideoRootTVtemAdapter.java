/*
 * Lays out a single list where the first sections.size() positions are section rows and the rest
 * are movie cards, so the movie at position p is movies[p - sections.size()]. Each section row
 * holds its own nested RecyclerView, which gets a fresh layout manager and VideoThmeStyleAdapter
 * on every bind. Sections with a style outside STYLES are bound as hidden zero-height rows instead
 * of being removed, so positions keep matching the list indexes. Both lists are held by reference,
 * and reset redraws everything after they change.
 */
package com.video.lizhi.future.video.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.video.lizhi.R;
import com.video.lizhi.future.video.holder.VideoThmeStyleHolder;
import com.video.lizhi.server.entry.TVSectionList;
import com.video.lizhi.server.entry.VideoThmeStyleModel;
import com.video.lizhi.utils.ClickUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 频道页列表: the sections first (one full-width row each, its cards by the section's style), then the loose movies.
 */
public class VideoRootTVtemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_SECTION = 1;
    private static final int TYPE_MOVIE = 2;
    /**
     * The style numbers this adapter can draw. Any other value, including a style that is not a
     * number, hides the section.
     */
    private static final List<Integer> STYLES = Arrays.asList(VideoThmeStyleAdapter.TYPE_SLIDE, VideoThmeStyleAdapter.TYPE_JOINT,
            VideoThmeStyleAdapter.TYPE_FOUR_FIGURE, VideoThmeStyleAdapter.TYPE_SLIDE_LONG, VideoThmeStyleAdapter.TYPE_SUBSCRIPTION);

    private final Activity act;
    private final ArrayList<VideoThmeStyleModel> movies;
    private final ArrayList<TVSectionList> sections;
    private final String columnName;
    /**
     * Column count of the grid used by four-figure sections.
     */
    private final int spanCount;
    /**
     * Optional. While it is null, section titles are not clickable.
     */
    private OnLocationRequestListener locationListener;

    public interface OnLocationRequestListener {
        void onLocationRequest(int position);
    }

    public VideoRootTVtemAdapter(Activity act, ArrayList<VideoThmeStyleModel> movies, ArrayList<TVSectionList> sections, String columnName, int spanCount) {
        this.act = act;
        this.movies = movies;
        this.sections = sections;
        this.columnName = columnName;
        this.spanCount = spanCount;
    }

    public void setOnLocationRequestListener(OnLocationRequestListener listener) {
        locationListener = listener;
    }

    public void reset() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // For example, 3 sections and 10 movies give 13 rows: positions 0 to 2 are sections and 3
        // to 12 are movies.
        return sections.size() + movies.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position < sections.size() ? TYPE_SECTION : TYPE_MOVIE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_SECTION) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(act).inflate(R.layout.item_tv_section, parent, false)) {
            };
        }
        // Movie rows always use the four-figure layout and style.
        return new VideoThmeStyleHolder(LayoutInflater.from(act).inflate(R.layout.four_figure_layout, parent, false), VideoThmeStyleAdapter.TYPE_FOUR_FIGURE);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VideoThmeStyleHolder) {
            // Offset by the section count. For example, position 5 with 3 sections binds
            // movies[2].
            VideoThmeStyleModel item = movies.get(position - sections.size());
            VideoThmeStyleHolder movieHolder = (VideoThmeStyleHolder) holder;
            movieHolder.bind(act, VideoThmeStyleAdapter.TYPE_FOUR_FIGURE, item, position);
            // A cover tap hands the item to ClickUtils with the four-figure style, passing the
            // column name in both name slots.
            movieHolder.coverImage.setOnClickListener(v -> ClickUtils.cliCkModelItem(columnName, item, act, VideoThmeStyleAdapter.TYPE_FOUR_FIGURE, columnName));
            return;
        }
        TVSectionList section = sections.get(position);
        int style;
        try {
            // The section's style arrives as a string. An unparsable value becomes -1, which is
            // not in STYLES.
            style = Integer.parseInt(section.getStyle());
        } catch (NumberFormatException e) {
            style = -1;
        }
        // 未知样式(如隐藏的猜你喜欢 "120")不显示
        if (!STYLES.contains(style)) {
            // The row is collapsed to zero height instead of being removed, so the item count and
            // the movie offset stay unchanged.
            holder.itemView.setVisibility(View.GONE);
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            return;
        }
        // Visibility and height are restored because a holder hidden for an unknown style can be
        // reused for a known one.
        holder.itemView.setVisibility(View.VISIBLE);
        holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView title = holder.itemView.findViewById(R.id.tv_section_title);
        title.setText(section.getTitle());
        // Only sections with interposition type 1 get a clickable title that reports this row's
        // position. Others get null, so a reused holder loses an old listener.
        title.setOnClickListener(section.getInterpositionType() == 1 && locationListener != null
                ? v -> locationListener.onLocationRequest(position) : null);
        RecyclerView row = holder.itemView.findViewById(R.id.rv_section);
        // Four-figure sections wrap into spanCount columns, and every other style scrolls
        // horizontally in one row.
        row.setLayoutManager(style == VideoThmeStyleAdapter.TYPE_FOUR_FIGURE ? new GridLayoutManager(act, spanCount)
                : new LinearLayoutManager(act, LinearLayoutManager.HORIZONTAL, false));
        // A new adapter on each bind means a reused holder always shows this section's own cards.
        row.setAdapter(new VideoThmeStyleAdapter(act, section.getList(), style, columnName, section.getTitle()));
    }
}
