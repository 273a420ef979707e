/*
 * A ViewModel holding the loaders in an int-keyed sparse array; FACTORY creates it, and
 * LoaderManagerImpl gets it from a ViewModelStore so the array outlives any single manager.
 */
package app.loader;

import androidx.lifecycle.ViewModel;

import factory.ModelFactory;

import java.util.Objects;

import sparse.IntSparseArray;

public final class LoaderViewModel extends ViewModel {
    public static final ModelFactory FACTORY = new ModelFactory(1);
    public final IntSparseArray loaders = new IntSparseArray();

    @Override // androidx.lifecycle.ViewModel
    public final void onCleared() {
        IntSparseArray loaders = this.loaders;
        int count = loaders.count;
        if (count > 0) {
            Object[] values = loaders.values;
            Objects.requireNonNull(values[0]);
            throw null;
        }
        Object[] values = loaders.values;
        for (int index = 0; index < count; index++) {
            values[index] = null;
        }
        loaders.count = 0;
    }
}
