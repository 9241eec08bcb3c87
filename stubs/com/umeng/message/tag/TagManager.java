// Stand-in for Umeng push's tag manager: no push channel, so every call fails with no tags.
package com.umeng.message.tag;

import com.umeng.message.common.inter.ITagManager;

import java.util.Collections;
import java.util.List;

public class TagManager {
    public interface TagListCallBack {
        void onMessage(boolean isSuccess, List<String> result);
    }

    public interface TCallBack {
        void onMessage(boolean isSuccess, ITagManager.Result result);
    }

    public void getTags(TagListCallBack callBack) {
        callBack.onMessage(false, Collections.<String>emptyList());
    }

    public void addTags(TCallBack callBack, String... tags) {
        callBack.onMessage(false, null);
    }

    public void deleteTags(TCallBack callBack, String... tags) {
        callBack.onMessage(false, null);
    }
}
