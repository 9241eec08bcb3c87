// Stand-in for TinyPinyin: each Han character as its pinyin in capitals (ICU Han-Latin), joined by the separator.
package com.github.promeg.pinyinhelper;

import android.icu.text.Transliterator;

import com.github.promeg.tinypinyin.lexicons.android.cncity.CnCityDict;

import java.util.Locale;

public class Pinyin {
    private static Transliterator hanLatin;

    public static class Config {
        /**
         * The dictionary is dropped here; TinyPinyin uses added dictionaries for word readings,
         * while this stub reads each character alone.
         */
        public Config with(CnCityDict dict) {
            return this;
        }
    }

    public static Config newConfig() {
        return new Config();
    }

    public static void init(Config config) {
    }

    public static String toPinyin(String str, String separator) {
        if (str == null || str.isEmpty()) {
            return str;
        }
        if (hanLatin == null) {
            hanLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            String c = String.valueOf(str.charAt(i));
            boolean han = Character.UnicodeScript.of(str.charAt(i)) == Character.UnicodeScript.HAN;
            out.append(han ? hanLatin.transliterate(c).trim().toUpperCase(Locale.ROOT) : c);
            if (i < str.length() - 1) {
                out.append(separator);
            }
        }
        return out.toString();
    }
}
