package com.module.activitys;

import android.app.Activity;
import android.os.Bundle;

/**
 * Closes the app: finishes itself and every screen below it in the task.
 */
public class ExitActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finishAffinity();
    }
}
