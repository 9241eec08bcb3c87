/*
 * A dialog with a web view loading the given URL above a close button; it is built but not shown,
 * so callers call show().
 */
package com.video.lizhi.utils.views.popup;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * A popup showing the web page the settings name (show_web_link), with a close button.
 */
public class TemporaryPop extends Dialog {
    public TemporaryPop(Context context, String url) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        WebView web = new WebView(context);
        // A plain WebViewClient keeps followed links inside this view instead of handing them to a
        // browser; the view's 800 px height is raw pixels.
        web.setWebViewClient(new WebViewClient());
        web.loadUrl(url);
        root.addView(web, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 800));
        Button close = new Button(context);
        close.setText("关闭");
        close.setOnClickListener(v -> dismiss());
        root.addView(close);
        setContentView(root);
    }
}
