/*
 * Activity that only sets the activity_sikayet layout as its content when created, with no logic
 * of its own.
 */
package com.alrolio.sahilguvenlikmobil;

import android.app.Activity;
import android.os.Bundle;

public class Sikayet extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sikayet);
    }
}
