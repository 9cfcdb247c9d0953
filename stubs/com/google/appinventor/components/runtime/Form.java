// Stand-in for App Inventor's runtime: a screen, which creates its components, tells them when
// it is ready or sent a new intent, and hands their events to its handlers.
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.appinventor.components.runtime.util.OnInitializeListener;

import java.util.ArrayList;
import java.util.List;

public class Form extends Activity implements ComponentContainer {
    private final List<OnInitializeListener> onInitializeListeners = new ArrayList<>();
    private final List<OnNewIntentListener> onNewIntentListeners = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        $define();
        for (OnInitializeListener listener : onInitializeListeners) {
            listener.onInitialize();
        }
    }

    /** Creates the screen's components. */
    protected void $define() {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        for (OnNewIntentListener listener : onNewIntentListeners) {
            listener.onNewIntent(intent);
        }
    }

    public void registerForOnInitialize(OnInitializeListener listener) {
        onInitializeListeners.add(listener);
    }

    public void registerForOnNewIntent(OnNewIntentListener listener) {
        onNewIntentListeners.add(listener);
    }

    /** Runs the screen's handler for a component's event; a screen without one ignores it. */
    public boolean dispatchEvent(AndroidNonvisibleComponent component, String eventName, Object[] args) {
        return false;
    }

    @Override
    public Form $form() {
        return this;
    }

    @Override
    public Activity $context() {
        return this;
    }
}
