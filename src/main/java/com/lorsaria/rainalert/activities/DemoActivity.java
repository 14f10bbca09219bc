package com.lorsaria.rainalert.activities;

/**
 * The screen the splash opens offline once the status has changed; it shows Home.
 */
public class DemoActivity extends MainActivity {
}
