/*
 * Opens the general web screen on the game-wall address with the fixed title 游戏中心. It passes the
 * caller's source tag along with the title and url as the extras "title", "url" and "from".
 */
package com.video.lizhi.future.user.activity;

import android.content.Context;
import android.content.Intent;

import com.video.lizhi.AppConfig2;
import com.video.lizhi.rest.Acticity.GeneralWebActivity;

/**
 * The game wall: the page at AppConfig2.integralWallUrl.
 */
public class GameWallWebActivity extends GeneralWebActivity {

    /**
     * @param from where it was opened, e.g. "home_click"
     */
    public static void statrt(Context context, String from) {
        Intent intent = new Intent(context, GameWallWebActivity.class);
        intent.putExtra("title", "游戏中心");
        intent.putExtra("url", AppConfig2.integralWallUrl);
        intent.putExtra("from", from);
        // FLAG_ACTIVITY_NEW_TASK lets this start from a Context that is not an activity, such as
        // the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
