/*
 * Shows the splash layout and starts one startup task on a single background thread, with a
 * handler bound to the main looper so the task can post work back to the UI thread. A back-press
 * callback is registered for this screen.
 */
package com.drarinix.medical.disease.condition.dictionary;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import compat.IndexedRunnable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Splash extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executor.execute(new IndexedRunnable(
                this,
                22,
                handler));
        // shutdown accepts no new tasks but still runs the one already queued, so the worker
        // thread ends once that task finishes.
        executor.shutdown();

        getOnBackPressedDispatcher().addCallback(this, new BackPressedCallback(2, this, true));
    }
}
