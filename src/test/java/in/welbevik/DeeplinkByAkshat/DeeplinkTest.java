/*
 * Checks that a link opened through the handler activity reaches the right screen, and that the
 * screen then fires one event describing how it was launched. forwarded() runs the handler and
 * returns the intent it started, start() opens the screen named by that intent, and each screen's
 * events list records every event it receives, in order.
 */
package in.welbevik.DeeplinkByAkshat;

import static in.welbevik.DeeplinkByAkshat.example.OpenLink.handle;
import static in.welbevik.DeeplinkByAkshat.example.OpenLink.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import in.welbevik.DeeplinkByAkshat.example.Screen1;
import in.welbevik.DeeplinkByAkshat.example.Screen2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeeplinkTest {
    private static final String LINK = "deeplink://open?id=7&ref=mail";
    private static final String NOT_OPENED = "NotOpenedUsingDeeplink[]";
    /**
     * The event text is the event name plus its arguments as a list: the whole link, the scheme
     * "deeplink", the host "open" and the query parameter names in link order.
     */
    private static final String OPENED = "WhenOpenedUsingDeeplink[" + LINK + ", deeplink, open, [id, ref]]";

    /**
     * Requires the handler to finish and start the given screen, with the link in "url" and the
     * expected value in "APP_INVENTOR_START"; returns that intent so a caller can open the screen.
     */
    private static Intent forwarded(String url, Class<?> screen, String extra) {
        Activity handler = handle(url);
        assertTrue(handler.isFinishing());
        Intent intent = shadowOf(handler).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("url"));
        assertEquals(extra, intent.getStringExtra("APP_INVENTOR_START"));
        return intent;
    }

    private static Screen1 screen() {
        return Robolectric.buildActivity(Screen1.class).setup().get();
    }

    @Test
    public void linkGoesToLaunchScreen() throws Exception {
        Intent intent = forwarded(LINK, Screen1.class, LINK);
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(List.of(OPENED), start(intent).events);
    }

    @Test
    public void linkGoesToRegisteredScreenOrElseLaunchScreen() {
        // The registration is made on one screen instance but read by a later, separate handler,
        // so it has to last beyond that instance.
        screen().deeplink.RegisterScreenHandler("Screen2");
        forwarded(LINK, Screen2.class, LINK);
        // The later registration replaces Screen2, and here the handler goes to the launch screen
        // instead.
        screen().deeplink.RegisterScreenHandler("Screen3");
        forwarded(LINK, Screen1.class, LINK);
    }

    @Test
    public void noLinkOpensLaunchScreen() throws Exception {
        // With no link the start extra is the empty string, and the event carries no arguments.
        assertEquals(List.of(NOT_OPENED), start(forwarded(null, Screen1.class, "")).events);
    }

    @Test
    public void launchState() throws Exception {
        Screen1 screen = screen();
        assertFalse(screen.deeplink.IsOpenedFromDeeplink());
        assertEquals("none", screen.deeplink.GetLaunchUrl("none"));
        screen.deeplink.GetDeeplinkData();
        // One event is fired on start and one more by GetDeeplinkData.
        assertEquals(List.of(NOT_OPENED, NOT_OPENED), screen.events);

        screen = start(new Intent(screen, Screen1.class).putExtra("url", LINK));
        assertTrue(screen.deeplink.IsOpenedFromDeeplink());
        assertEquals(LINK, screen.deeplink.GetLaunchUrl("none"));
        screen.deeplink.GetDeeplinkData();
        assertEquals(List.of(OPENED, OPENED), screen.events);
    }

    @Test
    public void newIntentToOpenScreen() {
        ActivityController<Screen1> controller = Robolectric.buildActivity(Screen1.class).setup();
        // Each new intent to the open screen fires one more event after the startup one.
        controller.newIntent(new Intent().putExtra("url", LINK));
        controller.newIntent(new Intent());
        assertEquals(List.of(NOT_OPENED, OPENED, NOT_OPENED), controller.get().events);
    }

    @Test
    public void getParameter() {
        DeeplinkByAkshat deeplink = screen().deeplink;
        String url = "deeplink://open?id=7&a";
        assertEquals("7", deeplink.GetParameter(url, "id", "none"));
        // A parameter with no value gives the empty string, not the default.
        assertEquals("", deeplink.GetParameter(url, "a", "none"));
        assertEquals("none", deeplink.GetParameter(url, "b", "none"));
    }
}
