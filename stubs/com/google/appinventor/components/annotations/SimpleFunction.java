// Stand-in for App Inventor's runtime: marks a component's block method.
package com.google.appinventor.components.annotations;

public @interface SimpleFunction {
    String description() default "";
}
