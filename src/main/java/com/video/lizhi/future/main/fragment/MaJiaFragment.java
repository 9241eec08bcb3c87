/*
 * newInstance stores the column id and name in the arguments. Each onCreateView builds a
 * RecyclerView in code, binds an adapter to the fragment's list and requests page 1 of the column.
 * When the answer arrives it fills that same list.
 */
package com.video.lizhi.future.main.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.nextjoy.library.net.StringResponseCallback;
import com.video.lizhi.future.video.adapter.VideoTitleAdapter;
import com.video.lizhi.server.api.API_TV;
import com.video.lizhi.server.entry.VideoModel;
import com.video.lizhi.utils.GsonUtils;

import java.util.ArrayList;

/**
 * One tab of MaJiaActivity: the first page of its column's videos.
 */
public class MaJiaFragment extends Fragment {
    /**
     * The adapter shares this list by reference, so it must be changed in place and followed by
     * notifyDataSetChanged.
     */
    private final ArrayList<VideoModel> list = new ArrayList<>();

    public static MaJiaFragment newInstance(String columnId, String name) {
        MaJiaFragment fragment = new MaJiaFragment();
        Bundle bundle = new Bundle();
        bundle.putString("column_id", columnId);
        bundle.putString("column_name", name);
        // The values are kept in the arguments, which survive recreation, rather than in fields.
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final RecyclerView rv_list = new RecyclerView(inflater.getContext());
        rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_list.setAdapter(new VideoTitleAdapter(list, true));
        // Asks for page 1 only, with the name first and the id second; every new view sends the
        // request again.
        API_TV.ins().getListbyColumnt(getArguments().getString("column_name"), getArguments().getString("column_id"), 1, new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String json, int status, String desc, int next, boolean isCache) {
                if (status == 200 && !TextUtils.isEmpty(json)) {
                    // Cleared first so that a repeated load replaces the items instead of
                    // appending them.
                    list.clear();
                    // The answer's list element is turned back into text so GsonUtils can map it
                    // onto VideoModel.
                    list.addAll(GsonUtils.jsonToList(JsonParser.parseString(json).getAsJsonObject().get("list").toString(), VideoModel.class));
                    rv_list.getAdapter().notifyDataSetChanged();
                }
                return false;
            }
        });
        return rv_list;
    }
}
