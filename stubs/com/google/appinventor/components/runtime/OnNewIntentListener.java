// Stand-in for App Inventor's runtime: told of each new intent sent to a screen that is open.
package com.google.appinventor.components.runtime;

import android.content.Intent;

public interface OnNewIntentListener {
    void onNewIntent(Intent intent);
}
