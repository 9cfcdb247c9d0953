package in.welbevik.DeeplinkByAkshat.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import in.welbevik.DeeplinkByAkshat.DeeplinkHandlerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: does what Android does when a link opens the example app. The link is -Durl=LINK
 * (none: the app is opened without one); -Dscreen=NAME first registers that screen.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenLink {

    /** Starts DeeplinkHandlerActivity with an ACTION_VIEW intent for the link, or with none. */
    public static Activity handle(String url) {
        // A null url leaves the intent without data, as when the app is launched without a link.
        Intent link = new Intent(Intent.ACTION_VIEW, url == null ? null : Uri.parse(url));
        return Robolectric.buildActivity(DeeplinkHandlerActivity.class, link).setup().get();
    }

    /** Starts the screen that the intent names, with that intent. */
    public static Screen1 start(Intent intent) throws ClassNotFoundException {
        // Throws if the named class is missing or is neither Screen1 nor a subclass of it.
        Class<? extends Screen1> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Screen1.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void open() throws ClassNotFoundException {
        String screen = System.getProperty("screen");
        if (screen != null) {
            // A throwaway screen registers the handler before the link is handled.
            Robolectric.buildActivity(Screen1.class).setup().get().deeplink.RegisterScreenHandler(screen);
        }
        // If the handler started nothing, the next started activity is null and start fails.
        start(shadowOf(handle(System.getProperty("url"))).getNextStartedActivity());
    }
}
