// Stand-in for App Inventor's runtime: marks a component's event.
package com.google.appinventor.components.annotations;

public @interface SimpleEvent {
    String description() default "";
}
