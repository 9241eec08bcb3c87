/*
 * Stand-in for the nextjoy library (the maker's own, not served): a base activity that bans screenshots
 * (FLAG_SECURE) while the server's IS_BAN_SCREENSHOTS setting is 1.
 */
package com.nextjoy.library.base;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

public class BaseActivity extends FragmentActivity {
    public static int IS_BAN_SCREENSHOTS = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (IS_BAN_SCREENSHOTS == 1) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }
}
