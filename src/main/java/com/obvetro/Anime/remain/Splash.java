/*
 * Splash screen that fills a number progress bar from a background thread and then opens
 * MainActivity. The thread polls the _active flag, which onTouchEvent clears on the UI thread.
 * Each progress step is posted back to the UI thread because views may only be changed there.
 * Whatever happens, the finally block closes the splash, so Back from MainActivity does not return
 * to it.
 */
package com.obvetro.Anime.remain;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.obvetro.Anime.R;

public class Splash extends Activity {
    protected boolean _active = true;
    protected long _splashTime = 4000;
    private NumberProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        progressBar = findViewById(R.id.number_progress_bar);
        Thread splashThread = new Thread() {
            @Override
            public void run() {
                try {
                    try {
                        int waited = 0;
                        // 4000 / 40 gives 100 ticks, each adding 1, so the bar reaches 100 after
                        // about four seconds. A tap on the splash ends the wait early.
                        while (_active && waited < _splashTime) {
                            sleep(40);
                            waited += 40;
                            Splash.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressBar.incrementProgressBy(1);
                                }
                            });
                        }
                        // MainActivity starts after the wait, unless Back has closed the splash;
                        // an interrupt skips it.
                        Intent intent = new Intent(Splash.this, MainActivity.class);
                        if (!isFinishing()) {
                            startActivity(intent);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } finally {
                    // Runs after startActivity, after an interrupt, or when Back has already
                    // closed the splash, so the splash never stays open.
                    Splash.this.finish();
                }
            }
        };
        splashThread.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            _active = false;
        }
        // Returning true consumes every touch so later events of the gesture keep arriving here;
        // only the down action ends the wait.
        return true;
    }

}
