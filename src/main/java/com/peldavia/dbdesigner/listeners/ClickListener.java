package com.peldavia.dbdesigner.listeners;

import android.view.View;

public interface ClickListener extends View.OnClickListener {

    /**
     * Interface fields are implicitly static, so every implementation shares this one timestamp.
     */
    FLong lastTimeClick = new FLong();

    // Ignores clicks that come within 400 ms of the previous one
    @Override
    default void onClick(View v) {
        if (System.currentTimeMillis() - lastTimeClick.value >= 400) {
            click(v);
        }
        // Updated even for ignored clicks, so steady rapid tapping keeps being suppressed.
        lastTimeClick.value = System.currentTimeMillis();
    }

    void click(View v);


}
