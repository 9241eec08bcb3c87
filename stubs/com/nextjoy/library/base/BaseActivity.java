// Stand-in for the nextjoy library (the maker's own, not served): FLAG_SECURE while IS_BAN_SCREENSHOTS is 1.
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
