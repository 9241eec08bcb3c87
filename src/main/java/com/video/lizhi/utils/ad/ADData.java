/*
 * Holds one place's ad slot list; the getter hands back the held list itself, not a copy.
 */
package com.video.lizhi.utils.ad;

import com.video.lizhi.server.entry.NewAdSubstituteAll;

import java.util.ArrayList;

/**
 * The ad slots of one ad place, in the order to try them.
 */
public class ADData {
    private ArrayList<NewAdSubstituteAll> code_list;

    public ArrayList<NewAdSubstituteAll> getCode_list() {
        return code_list;
    }
}
