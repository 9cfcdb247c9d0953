package in.welbevik.DeeplinkByAkshat.example;

/** The example app's second screen, which RegisterScreenHandler("Screen2") names. */
public class Screen2 extends Screen1 {
}
