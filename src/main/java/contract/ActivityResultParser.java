/*
 * Turns a result code and its intent into an ActivityResult object without inspecting either.
 */
package contract;

import android.content.Intent;

import core.BaseComponent;

public final class ActivityResultParser extends BaseComponent {
    @Override // core.BaseComponent
    public final Object parseResult(Intent intent, int resultCode) {
        return new androidx.activity.result.ActivityResult(resultCode, intent);
    }
}
