/*
 * When created, immediately finishes itself and every activity below it in the current task that
 * shares its affinity.
 */
package com.veltavia.smith.apps.BoysPhotoEditor;

import android.app.Activity;
import android.os.Bundle;

public class Exiter extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finishAffinity();
    }

}
