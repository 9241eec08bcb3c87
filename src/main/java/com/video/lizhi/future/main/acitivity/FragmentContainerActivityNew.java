/*
 * instens chooses the target class from the path and passes index and path as extras. This
 * activity then adds the fragment into the window's content view on first creation.
 */
package com.video.lizhi.future.main.acitivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.video.lizhi.kotlin.LocalVideoPlayActivity;
import com.video.lizhi.utils.BaseActivity;
import com.video.lizhi.utils.majia.CaijianFragment;

/**
 * Hosts the trimmer (CaijianFragment) on the video at the path it is given; the path "1" opens the trimmed videos
 * (LocalVideoPlayActivity) instead.
 */
public class FragmentContainerActivityNew extends BaseActivity {

    public static void instens(Context context, int index, String path) {
        // Calling equals on the literal is null-safe, so a null path opens this activity.
        Intent intent = new Intent(context, "1".equals(path) ? LocalVideoPlayActivity.class : FragmentContainerActivityNew.class);
        intent.putExtra("index", index);
        intent.putExtra("path", path);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped on recreation, when the fragment manager restores the fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new CaijianFragment(getIntent().getStringExtra("path"))).commit();
        }
    }
}
