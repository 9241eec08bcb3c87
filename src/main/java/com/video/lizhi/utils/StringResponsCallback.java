package com.video.lizhi.utils;

import com.nextjoy.library.net.StringResponseCallback;

/**
 * The start-up host lookup's callback: the answer's data as text.
 */
public abstract class StringResponsCallback extends StringResponseCallback {
}
