/*
 * Lets the game show or hide its banner ad without touching Android views.
 */
package com.velvoria.boxninja.application;

public interface AdHandler {
    void showAds(boolean show);
}
