/*
 * Wraps one ad type's slot list; the list stays null unless something fills it.
 */
package com.video.lizhi.server.entry;

import java.util.ArrayList;

/**
 * The ad slots of one ad type.
 */
public class AdNewSubstituteBean {
    private ArrayList<NewAdSubstituteAll> list;

    public ArrayList<NewAdSubstituteAll> getList() { return list; }
}
