/*
 * Base class whose parseResult throws UnsupportedOperationException unless a subclass overrides
 * it.
 */
package core;

import android.content.Intent;

public class BaseComponent {
    public Object parseResult(Intent intent, int resultCode) {
        throw new UnsupportedOperationException();
    }
}
