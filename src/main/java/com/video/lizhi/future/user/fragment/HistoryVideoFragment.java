/*
 * Each instance shows one list chosen by its "mode" argument and reloads it from local storage on
 * every resume. The adapter binds rows from list and marks them against selected, a set of news
 * ids, and editMode decides whether a tap toggles that set or opens the detail screen. Select-all
 * switches between every id and none. Delete writes the unselected rows back to the store for the
 * current mode, leaves edit mode and reloads. In the subscribed mode, rows start with only an id
 * and are filled in as each detail reply arrives.
 */
package com.video.lizhi.future.user.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.nextjoy.library.net.StringResponseCallback;
import com.video.lizhi.R;
import com.video.lizhi.future.user.activity.HistoryActivity;
import com.video.lizhi.future.video.activity.TVParticularsActivity;
import com.video.lizhi.server.api.API_GameVideo;
import com.video.lizhi.server.entry.VideoModel;
import com.video.lizhi.utils.BitmapLoader;
import com.video.lizhi.utils.GsonUtils;
import com.video.lizhi.utils.PreferenceHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * One list of HistoryActivity: 1 history, 2 favourites, 3 the subscribed videos (the MAKE_LIVE ids, their title and cover
 * asked from the server).
 * In edit mode rows are picked, all at once with select-all, and deleted from the store.
 */
public class HistoryVideoFragment extends Fragment implements View.OnClickListener {
    private int mode;
    private boolean editMode;
    private final ArrayList<VideoModel> list = new ArrayList<>();
    /**
     * The selection is keyed by news id, not by position. Rows sharing an id are therefore picked,
     * and deleted, together.
     */
    private final Set<String> selected = new HashSet<>();
    /**
     * editView is the host's edit toggle label, supplied through bindEditView and reset to 编辑
     * after a delete. It may be null.
     */
    private TextView editView, tv_empty, tv_select_all;
    private View ll_edit;
    private final RecyclerView.Adapter<Holder> adapter = new RecyclerView.Adapter<Holder>() {
        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_video, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            String id = list.get(position).getNews_id();
            holder.tv_title.setText(list.get(position).getTitle());
            BitmapLoader.ins().loadImage(holder.itemView.getContext(), list.get(position).getVer_pic(), R.drawable.def_fanqie, holder.iv_cover);
            holder.cb_select.setVisibility(editMode ? View.VISIBLE : View.GONE);
            // The checkbox is re-derived from the id set on every bind, because holders are
            // reused.
            holder.cb_select.setChecked(selected.contains(id));
            holder.itemView.setOnClickListener(v -> {
                if (editMode) {
                    // remove returns false when the id is absent, so this one call toggles: a
                    // present id is removed and an absent one is added.
                    if (!selected.remove(id)) {
                        selected.add(id);
                    }
                    // Only this row is redrawn. The select-all label is not updated by single
                    // taps.
                    notifyItemChanged(holder.getAdapterPosition());
                } else {
                    // The model is re-read by adapter position at tap time, because load can
                    // refill list between bind and tap.
                    VideoModel model = list.get(holder.getAdapterPosition());
                    // Opens the detail screen at the stored episode and position. Subscribed rows
                    // carry "0" and "0", set in load.
                    TVParticularsActivity.instens(v.getContext(), model.getNews_id(), model.getPl_id(), model.getCurrent());
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    };

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tv_title;
        final CheckBox cb_select;
        final ImageView iv_cover;

        Holder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            iv_cover = itemView.findViewById(R.id.iv_cover);
            cb_select = itemView.findViewById(R.id.cb_select);
        }
    }

    /**
     * The mode travels in the arguments Bundle, so it is still there when the system re-creates
     * the fragment.
     */
    public static HistoryVideoFragment newInstance(int mode) {
        HistoryVideoFragment fragment = new HistoryVideoFragment();
        Bundle args = new Bundle();
        args.putInt("mode", mode);
        fragment.setArguments(args);
        return fragment;
    }

    public void bindEditView(TextView editView) {
        this.editView = editView;
    }

    /**
     * The selection is cleared on every call, whether entering or leaving edit mode. Before the
     * view exists only the flag is stored, and onCreateView applies it later.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        selected.clear();
        if (ll_edit != null) {
            ll_edit.setVisibility(editMode ? View.VISIBLE : View.GONE);
            tv_select_all.setText("全选");
            adapter.notifyDataSetChanged();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Missing arguments or a missing key fall back to 1, the history list.
        mode = getArguments() == null ? 1 : getArguments().getInt("mode", 1);
        View root = inflater.inflate(R.layout.fragment_history_video, container, false);
        RecyclerView rv_history = root.findViewById(R.id.rv_history);
        rv_history.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_history.setAdapter(adapter);
        tv_empty = root.findViewById(R.id.tv_empty);
        ll_edit = root.findViewById(R.id.ll_edit);
        tv_select_all = root.findViewById(R.id.tv_select_all);
        tv_select_all.setOnClickListener(this);
        root.findViewById(R.id.tv_delete).setOnClickListener(this);
        // Re-applies any edit mode set before the view existed, which shows or hides the edit bar.
        setEditMode(editMode);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume picks up changes made while away. For example, the detail
        // screen writes history when it pauses.
        load();
    }

    private void load() {
        // The list is refilled from scratch, while the selected ids are left as they were.
        list.clear();
        if (mode == 1) {
            list.addAll(HistoryActivity.getLocalHis());
        } else if (mode == 2) {
            list.addAll(HistoryActivity.getLocalCollect());
        } else {
            // The ids come from the MAKE_LIVE preference as a JSON list of strings, the same form
            // the delete branch writes with Gson.
            for (String id : GsonUtils.jsonToList(PreferenceHelper.ins().getStringShareData("MAKE_LIVE", ""), String.class)) {
                VideoModel model = new VideoModel();
                model.setNews_id(id);
                // Episode 0 at position 0, so a tap opens the first episode from its start.
                model.setPl_id("0");
                model.setCurrent("0");
                list.add(model);
                // One detail request is fired per id. Rows appear at once without a title or cover
                // and are completed as replies come back, in any order.
                API_GameVideo.ins().getGameVideoDetail("HistoryVideoFragment", id, new StringResponseCallback() {
                    @Override
                    public boolean onStringResponse(String data, int code, String msg, int next, boolean isCache) {
                        VideoModel detail = GsonUtils.json2Bean(data, VideoModel.class);
                        // A failed or unparsable reply leaves the row as a bare id. Each
                        // successful reply redraws the whole list.
                        if (code == 200 && detail != null) {
                            model.setTitle(detail.getTitle());
                            model.setVer_pic(detail.getVer_pic());
                            adapter.notifyDataSetChanged();
                        }
                        return false;
                    }
                });
            }
        }
        // The empty view is decided here, before any detail reply, which works because the
        // subscribed rows already exist in list.
        tv_empty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_select_all) {
            // Counts decide the action. For example, with 2 of 5 picked it selects all 5, and with
            // 5 of 5 it clears them all.
            boolean all = selected.size() < list.size();
            selected.clear();
            if (all) {
                for (VideoModel model : list) {
                    selected.add(model.getNews_id());
                }
            }
            tv_select_all.setText(all ? "取消全选" : "全选");
            adapter.notifyDataSetChanged();
        } else if (v.getId() == R.id.tv_delete && !selected.isEmpty()) {
            // A single pass builds kept, the rows to keep in their order, and ids, their news ids.
            ArrayList<VideoModel> kept = new ArrayList<>();
            ArrayList<String> ids = new ArrayList<>();
            for (VideoModel model : list) {
                if (!selected.contains(model.getNews_id())) {
                    kept.add(model);
                    ids.add(model.getNews_id());
                }
            }
            if (mode == 1) {
                // The history store is replaced with the kept rows and their ids.
                HistoryActivity.saveHisInfo(kept, ids);
            } else if (mode == 3) {
                // The subscriptions are rewritten as the JSON list of kept ids, and commit makes
                // the change persist.
                PreferenceHelper.ins().storeShareStringData("MAKE_LIVE", new Gson().toJson(ids));
                PreferenceHelper.ins().commit();
            } else {
                // Favourites are removed one picked id at a time.
                for (String id : selected) {
                    HistoryActivity.deleteCollect(id);
                }
            }
            if (editView != null) {
                editView.setText("编辑");
            }
            // Leaving edit mode clears the selection before the reload, so no stale id stays
            // picked.
            setEditMode(false);
            load();
        }
    }
}
