/*
 * Bridges deep-link launches into App Inventor blocks. A separate handler activity starts a screen
 * with the link in a "url" extra, and this component reads that extra to raise
 * WhenOpenedUsingDeeplink or NotOpenedUsingDeeplink. The check runs once after the form
 * initializes, again for each new intent the form receives, and on demand through GetDeeplinkData.
 * Each of these paths parses the link with Uri and passes the full link, its scheme, its host and
 * a list built from its query parameter names. RegisterScreenHandler writes a target screen class
 * name to the "deeplink" preferences, which the handler activity reads when the next link arrives.
 */
package in.welbevik.DeeplinkByAkshat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.OnNewIntentListener;
import com.google.appinventor.components.runtime.util.OnInitializeListener;
import com.google.appinventor.components.runtime.util.YailList;

import java.util.HashMap;
import java.util.Set;

public class DeeplinkByAkshat extends AndroidNonvisibleComponent implements OnNewIntentListener, OnInitializeListener {

    /**
     * The hosting screen's activity. Every read of the launch intent and of the preferences goes
     * through it.
     */
    private Activity activity;

    /**
     * Registering for both callbacks makes the component report the launch link after
     * initialization, and again for each later intent delivered to the form.
     */
    public DeeplinkByAkshat(ComponentContainer container) {
        super(container.$form());
        activity = container.$context();
        container.$form().registerForOnInitialize(this);
        container.$form().registerForOnNewIntent(this);
    }


    @SimpleFunction(description = "Registers a screen to handle the opening of deeplink.")
    public void RegisterScreenHandler(String screen_name) {
        // The "deeplink" file and the "screen_name" key are also read by the handler activity, so
        // both sides must use the same names.
        SharedPreferences sharedPreferences = activity.getSharedPreferences("deeplink", Context.MODE_PRIVATE);
        // Builds a fully qualified class name from the current screen's package. For example,
        // screen "Screen2" in package a.b is stored as a.b.Screen2. The handler loads it with
        // Class.forName, and a wrong name sends links to the launch screen instead.
        String packageName = activity.getClass().getPackage().getName();
        sharedPreferences.edit().putString("screen_name", packageName + "." + screen_name).apply();
    }

    @SimpleEvent(description = "When the app is opened using the deeplink.")
    public void WhenOpenedUsingDeeplink(String url, String scheme, String host, YailList params) {
        EventDispatcher.dispatchEvent(this, "WhenOpenedUsingDeeplink", url, scheme, host, params);
    }

    @SimpleFunction
    public boolean IsOpenedFromDeeplink() {
        // Only the "url" extra counts. An intent without it, such as a plain launcher start,
        // returns false.
        return activity.getIntent() != null && activity.getIntent().getStringExtra("url") != null;
    }

    @SimpleFunction
    public String GetLaunchUrl(String defaultValue) {
        // Returns the stored link unparsed. defaultValue covers both a missing intent and a
        // missing extra.
        return activity.getIntent() != null && activity.getIntent().getStringExtra("url") != null ? activity.getIntent().getStringExtra("url") : defaultValue;
    }

    @SimpleFunction
    public void GetDeeplinkData() {
        // Uses the same parsing as onInitialize and onNewIntent, but runs when the blocks call it.
        // Each call raises exactly one of the two events.
        if (activity.getIntent() != null && activity.getIntent().getStringExtra("url") != null) {
            Uri uri = Uri.parse(activity.getIntent().getStringExtra("url"));
            String scheme = uri.getScheme();
            String host = uri.getHost();
            Set<String> params = uri.getQueryParameterNames();
            HashMap<String, String> map = new HashMap<>();
            for (String key : params) {
                map.put(key, uri.getQueryParameter(key));
            }
            if(map.isEmpty())
                map.put("undefined","null");
            WhenOpenedUsingDeeplink(activity.getIntent().getStringExtra("url"), scheme, host, map.isEmpty() ? YailList.makeEmptyList() : YailList.makeList(params));
        } else {
            NotOpenedUsingDeeplink();
        }

    }

    @SimpleEvent
    public void NotOpenedUsingDeeplink() {
        EventDispatcher.dispatchEvent(this, "NotOpenedUsingDeeplink");
    }

    @SimpleFunction()
    public String GetParameter(String url, String parameter_name, String defaultValue) {
        Uri uri = Uri.parse(url);
        if (uri.getQueryParameterNames().contains(parameter_name)) {
            return uri.getQueryParameter(parameter_name);
        } else {
            return defaultValue;
        }
    }


    @Override
    public void onNewIntent(Intent intent) {
        // Runs for each intent delivered to a form that is already open. An intent lacking the
        // "url" extra raises NotOpenedUsingDeeplink.
        if (intent != null && intent.hasExtra("url")) {
            Uri uri = Uri.parse(intent.getStringExtra("url"));
            String scheme = uri.getScheme();
            String host = uri.getHost();
            Set<String> params = uri.getQueryParameterNames();
            HashMap<String, String> map = new HashMap<>();
            for (String key : params) {
                map.put(key, uri.getQueryParameter(key));
            }
            if(map.isEmpty())
                map.put("undefined","null");
            WhenOpenedUsingDeeplink(intent.getStringExtra("url"), scheme, host, map.isEmpty() ? YailList.makeEmptyList() : YailList.makeList(params));
        } else {
            NotOpenedUsingDeeplink();
        }

    }

    @Override
    public void onInitialize() {
        // Runs once after the form finishes initializing and reports how the screen itself was
        // started.
        Intent intent = activity.getIntent();
        if (intent != null && intent.hasExtra("url")) {
            Uri uri = Uri.parse(intent.getStringExtra("url"));
            String scheme = uri.getScheme();
            String host = uri.getHost();
            Set<String> params = uri.getQueryParameterNames();
            HashMap<String, String> map = new HashMap<>();
            for (String key : params) {
                map.put(key, uri.getQueryParameter(key));
            }
            if(map.isEmpty())
                map.put("undefined","null");
            WhenOpenedUsingDeeplink(activity.getIntent().getStringExtra("url"), scheme, host, map.isEmpty() ? YailList.makeEmptyList() : YailList.makeList(params));
        } else {
            NotOpenedUsingDeeplink();
        }
    }
}
