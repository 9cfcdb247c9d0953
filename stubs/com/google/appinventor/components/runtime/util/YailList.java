// Stand-in for App Inventor's runtime: the list type that blocks receive.
package com.google.appinventor.components.runtime.util;

import java.util.ArrayList;
import java.util.Collection;

public class YailList extends ArrayList<Object> {
    private YailList(Collection<?> items) {
        super(items);
    }

    public static YailList makeEmptyList() {
        return new YailList(new ArrayList<>());
    }

    public static YailList makeList(Collection<?> items) {
        return new YailList(items);
    }
}
