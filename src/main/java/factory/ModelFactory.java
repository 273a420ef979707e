/*
 * ViewModel factory chosen by kind: kind 1 builds a LoaderViewModel, and any other kind throws
 * IllegalArgumentException. The result goes through modelClass.cast, so asking kind 1 for an
 * unrelated class throws ClassCastException.
 */
package factory;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.loader.LoaderViewModel;

public final class ModelFactory implements ViewModelProvider.Factory {
    public final int kind;

    public ModelFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        if (kind == 1) {
            return modelClass.cast(new LoaderViewModel());
        }
        throw new IllegalArgumentException("No view model for case " + kind);
    }
}
