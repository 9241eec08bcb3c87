/*
 * Titles and news ids are kept in two parallel lists filled from one request. The ListView's
 * adapter shows the titles, and a tap looks up the id at the same position.
 */
package com.video.lizhi.future.rankalbum.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.nextjoy.library.net.StringResponseCallback;
import com.video.lizhi.future.video.activity.TVParticularsActivity;
import com.video.lizhi.server.api.API_TV;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 热榜: the videos the server ranks for the user, best first; a tap opens the video.
 */
public class RankListFragment extends Fragment {
    /**
     * The two lists stay the same length: entry i of titles belongs to entry i of ids.
     */
    private final ArrayList<String> titles = new ArrayList<>(), ids = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getContext());
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, titles);
        list.setAdapter(adapter);
        // The position can index ids because both lists grow together.
        list.setOnItemClickListener((parent, view, position, id) -> TVParticularsActivity.instens(getContext(), ids.get(position)));
        API_TV.ins().getGuessYouLike("RankListFragment", new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String response, int code, String msg, int next, boolean isCache) {
                // A parse failure, a null response included, is caught, and only the items already
                // added are kept.
                try {
                    JSONArray items = new JSONObject(response).getJSONArray("list");
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject item = items.getJSONObject(i);
                        // The first item, titled A with score 9.1, reads "1. A  9.1"; a missing
                        // field becomes an empty string.
                        titles.add((i + 1) + ". " + item.optString("title") + "  " + item.optString("score"));
                        ids.add(item.optString("news_id"));
                    }
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                }
                return false;
            }
        });
        return list;
    }
}
