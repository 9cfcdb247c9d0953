// Stand-in for App Inventor's runtime: told when a screen has created its components.
package com.google.appinventor.components.runtime.util;

public interface OnInitializeListener {
    void onInitialize();
}
