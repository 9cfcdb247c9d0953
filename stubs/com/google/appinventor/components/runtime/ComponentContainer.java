// Stand-in for App Inventor's runtime: what holds components, the screen.
package com.google.appinventor.components.runtime;

import android.app.Activity;

public interface ComponentContainer {
    Form $form();

    Activity $context();
}
