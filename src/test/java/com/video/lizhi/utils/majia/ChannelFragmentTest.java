/*
 * Hosts ChannelFragment in a bare FragmentActivity and checks its behaviour. The wl_yangshi grid
 * holds 12 channels inside the visible ll_yangshi block. The first title hides that block and
 * shows fragment_container, and the second title shows it again. Tapping a channel starts an
 * ACTION_VIEW intent for a fixed live-page address that ends in the channel's text in lower case.
 */
package com.video.lizhi.utils.majia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.video.lizhi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChannelFragmentTest {

    @Test
    public void showsChannelGridsAndOpensAChannel() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        // commitNow attaches the fragment at once, so its views are in the activity before they
        // are looked up.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ChannelFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView yangshi = activity.findViewById(R.id.wl_yangshi);
        assertEquals(12, yangshi.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_yangshi).getVisibility());

        RecyclerView titles = activity.findViewById(R.id.rl_list_title);
        titles.getChildAt(0).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.ll_yangshi).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fragment_container).getVisibility());
        titles.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_yangshi).getVisibility());

        TextView channel = (TextView) yangshi.getChildAt(0);
        channel.performClick();
        // Robolectric only records the started intent, so nothing opens.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://tv.cctv.com/live/" + channel.getText().toString().toLowerCase(), intent.getDataString());
    }
}
