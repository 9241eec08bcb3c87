package com.video.lizhi.server.entry;

/**
 * A VIP offer chosen in the episode picker.
 */
public class Recharge {
}
