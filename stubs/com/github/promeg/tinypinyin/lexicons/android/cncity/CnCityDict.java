// Stand-in for TinyPinyin's city-name lexicon (the ICU transliterator needs none).
package com.github.promeg.tinypinyin.lexicons.android.cncity;

import android.content.Context;

public class CnCityDict {
    private static final CnCityDict INSTANCE = new CnCityDict();

    public static CnCityDict getInstance(Context context) {
        return INSTANCE;
    }
}
