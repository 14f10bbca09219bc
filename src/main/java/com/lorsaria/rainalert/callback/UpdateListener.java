/*
 * Callback with one no-argument method, onUpdate, carrying no details.
 */
package com.lorsaria.rainalert.callback;

public interface UpdateListener
{
    void onUpdate();
}
