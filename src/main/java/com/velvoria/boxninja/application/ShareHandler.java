/*
 * Sharing a score goes through this interface; MainActivity implements it with an Android share
 * chooser.
 */
package com.velvoria.boxninja.application;

public interface ShareHandler {
    public void shareScore (int score);

}
