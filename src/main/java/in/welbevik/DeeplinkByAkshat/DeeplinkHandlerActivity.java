/*
 * Acts as a trampoline activity that receives an incoming link, forwards it and closes itself. The
 * link from the intent data is copied into the "url" extra that the component reads and into
 * "APP_INVENTOR_START". It is sent to the screen class stored under "screen_name" in the
 * "deeplink" preferences. If nothing is stored or that class cannot be loaded, it goes to the
 * app's launch activity instead.
 */
package in.welbevik.DeeplinkByAkshat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

public class DeeplinkHandlerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences sharedPreferences = getSharedPreferences("deeplink", Context.MODE_PRIVATE);

        // With no data URI, the app is still launched, with no "url" extra, so the component
        // reports NotOpenedUsingDeeplink. APP_INVENTOR_START is set to "" in that case.
        if (getIntent().getData() != null) {
            // An empty value means RegisterScreenHandler has never stored a screen.
            if (sharedPreferences.getString("screen_name", "").isEmpty()) {
                Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                intent.putExtra("url", getIntent().getData().toString());
                intent.putExtra("APP_INVENTOR_START", getIntent().getData().toString());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                // Finishing right after starting the target keeps this activity off the back
                // stack, so Back does not return to it.
                finish();
            } else {
                try {
                    // The stored value must be a fully qualified class name, in the form
                    // RegisterScreenHandler writes.
                    Intent intent = new Intent(this, Class.forName(sharedPreferences.getString("screen_name", "")));
                    intent.putExtra("url", getIntent().getData().toString());
                    intent.putExtra("APP_INVENTOR_START", getIntent().getData().toString());

                    // Unlike the launch-activity paths, this start sets no FLAG_ACTIVITY_NEW_TASK.
                    startActivity(intent);
                    finish();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                    Log.d("EzyDeepLinks", "Invalid Screen name specified.");
                    // Fall back to the app's launch screen
                    Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                    intent.putExtra("url", getIntent().getData().toString());
                    intent.putExtra("APP_INVENTOR_START", getIntent().getData().toString());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                }

            }
        } else {
            Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            intent.putExtra("APP_INVENTOR_START", "");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }

    }

}
