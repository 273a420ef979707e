package core;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;

public class BaseComponent {
    public Object parseResult(Intent intent, int resultCode) {
        throw new UnsupportedOperationException();
    }

    public static boolean resolveBoolean(Context context, int attr, boolean fallback) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true) && value.type == TypedValue.TYPE_INT_BOOLEAN) {
            return value.data != 0;
        }
        return fallback;
    }
}
