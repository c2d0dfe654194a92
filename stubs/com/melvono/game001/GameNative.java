/*
 * Stand-in for the game's native code, which this project does not hold: it receives the events
 * that GameActivity sends to the game, keeps them in order with their values, and logs them.
 */
package com.melvono.game001;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class GameNative {

    /** Each event as its name followed by its values, e.g. "sendAlertExitGame[]". */
    public static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<String>());

    private GameNative() {
    }

    static void onEvent(String name, String... values) {
        String event = name + Arrays.toString(values);
        EVENTS.add(event);
        Log.i("GameNative", event);
    }
}
