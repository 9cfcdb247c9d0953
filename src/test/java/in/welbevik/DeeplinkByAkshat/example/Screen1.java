package in.welbevik.DeeplinkByAkshat.example;

import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.Form;

import in.welbevik.DeeplinkByAkshat.DeeplinkByAkshat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The example app's launch screen, as an App Inventor app built with the extension has it: it
 * creates the component and handles its events by printing and keeping each one.
 */
public class Screen1 extends Form {
    public DeeplinkByAkshat deeplink;
    public final List<String> events = new ArrayList<>();

    @Override
    protected void $define() {
        // This runs from onCreate before the initialize listeners, so the component exists when
        // they fire.
        deeplink = new DeeplinkByAkshat(this);
    }

    @Override
    public boolean dispatchEvent(AndroidNonvisibleComponent component, String eventName, Object[] args) {
        // An event with no arguments reads "NotOpenedUsingDeeplink[]", which the tests compare
        // against.
        String event = eventName + Arrays.asList(args);
        System.out.println(getClass().getSimpleName() + ": " + event);
        events.add(event);
        return true;
    }
}
