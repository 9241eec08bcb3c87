/*
 * A plain data holder: a string flag for the close button, defaulting to "0", and a map from
 * string keys to initADs entries, each carrying four string identifiers. Nothing here reads or
 * combines the values; each accessor just stores or returns one field.
 */
package com.video.lizhi.server.entry;

import java.util.HashMap;

public class ADVerInfo {

    public String getIs_display_close_button() {
        return is_display_close_button;
    }

    public void setIs_display_close_button(String is_display_close_button) {
        this.is_display_close_button = is_display_close_button;
    }

    /**
     * Public and also exposed by accessors, so direct writes and setIs_display_close_button change
     * the same value.
     */
    public String is_display_close_button="0";

    public static class initADs {
        String table_plaque;
        public String getTable_plaque() {
            return table_plaque;
        }
        public void setTable_plaque(String table_plaque) {
            this.table_plaque = table_plaque;
        }
        public String getOpen() {
            return open;
        }

        public void setOpen(String open) {
            this.open = open;
        }

        public String getStimulate() {
            return stimulate;
        }

        public void setStimulate(String stimulate) {
            this.stimulate = stimulate;
        }

        public String getPlay() {
            return play;
        }

        public void setPlay(String play) {
            this.play = play;
        }

        String open;
        String stimulate;
        String play;

    }
    public void setAd(){
    }

    public HashMap<String, initADs> ad_initialize_id_list;
}
