/*
 * Builds a bare FrameLayout in code, gives it the id rl_content and adds a RankListFragment into
 * it.
 */
package com.video.lizhi.future.main.acitivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.video.lizhi.R;
import com.video.lizhi.future.rankalbum.fragment.RankListFragment;

/**
 * 发现: the ranked videos on a page of their own.
 */
public class DiscoverActivity extends FragmentActivity {
    public static void statrt(Context context) {
        context.startActivity(new Intent(context, DiscoverActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        // The fragment transaction finds its container through this id.
        content.setId(R.id.rl_content);
        setContentView(content);
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.rl_content, new RankListFragment()).commit();
        }
    }
}
