/*
 * Holds one Guide per place; each Guide has a status switch, a hand image and an image.
 */
package com.video.lizhi.server.entry;

/**
 * The guide overlays AdFlowView shows at each place, when their status is 1.
 */
public class GuideShowConfBean {
    /**
     * A place missing from the reply leaves its Guide null, so check for null before calling
     * getStatus.
     */
    private Guide play_error, play_web, mine, ask_top, ask_bottom;

    public Guide getPlay_error() { return play_error; }
    public Guide getPlay_web() { return play_web; }
    public Guide getMine() { return mine; }
    public Guide getAsk_top() { return ask_top; }
    public Guide getAsk_bottom() { return ask_bottom; }

    public static class Guide {
        private int status;
        private String hand_img, img;

        public int getStatus() { return status; }
        public String getHand_img() { return hand_img; }
        public String getImg() { return img; }
    }
}
