/*
 * Callback with one no-argument method, onError, carrying no error details.
 */
package com.lorsaria.rainalert.callback;

public interface ErrorListener
{
    void onError();
}
