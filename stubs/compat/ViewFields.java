// Stand-in for ViewCompat's cached reflection field; the SDK's View calls need none.
package compat;

import java.lang.reflect.Field;

public final class ViewFields {
    public static Field cachedField;
}
