/*
 * Wraps a LoaderViewModel taken from the given ViewModelStore, so the int-keyed loader array lives
 * as long as that store rather than as long as this object. The lifecycle owner is kept only so
 * toString can name it. dump and destroyLoaders both read the shared array held by the view model,
 * and toString builds an identity label for debugging.
 */
package app.loader;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import core.BaseComponent;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Objects;

import sparse.IntSparseArray;

public final class LoaderManagerImpl extends BaseComponent {
    /**
     * Printed by toString; null is allowed and prints as "null".
     */
    public final LifecycleOwner owner;
    public final LoaderViewModel viewModel;

    public LoaderManagerImpl(LifecycleOwner owner, ViewModelStore store) {
        this.owner = owner;
        // The provider asks FACTORY to create the view model only when the store does not already
        // hold one under the key.
        ViewModelProvider provider = new ViewModelProvider(store, LoaderViewModel.FACTORY);
        String canonicalName = LoaderViewModel.class.getCanonicalName();
        // getCanonicalName returns null for local and anonymous classes, and such a class cannot
        // form a stable key, so construction fails early.
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key has the same form ViewModelProvider builds for get(Class), so this call returns
        // the same instance as a plain get(LoaderViewModel.class) on that store.
        this.viewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName, LoaderViewModel.class);
    }

    public final void dump(String prefix, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] args) {
        IntSparseArray loaders = this.viewModel.loaders;
        // An empty array prints nothing at all, not even the header.
        if (loaders.count > 0) {
            printWriter.print(prefix);
            printWriter.println("Loaders:");
            if (loaders.count > 0) {
                Objects.requireNonNull(loaders.values[0]);
                printWriter.print(prefix);
                printWriter.print("  #");
                printWriter.print(loaders.keys[0]);
                printWriter.print(": ");
                throw null;
            }
        }
    }

    public final void destroyLoaders() {
        IntSparseArray loaders = this.viewModel.loaders;
        if (loaders.size() > 0) {
            Objects.requireNonNull(loaders.valueAt(0));
            throw null;
        }
    }

    /**
     * Produces a label such as "LoaderManager{1a2b3c in MainActivity{4d5e}}", using identity
     * hashes in hex for both this object and the owner.
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder(128);
        sb.append("LoaderManager{");
        sb.append(Integer.toHexString(System.identityHashCode(this)));
        sb.append(" in ");
        LifecycleOwner owner = this.owner;
        if (owner == null) {
            sb.append("null");
        } else {
            String simpleName = owner.getClass().getSimpleName();
            // Anonymous classes have an empty simple name, so the full name is used and cut after
            // its last dot; "com.x.Main$1" becomes "Main$1".
            if (simpleName.length() <= 0) {
                simpleName = owner.getClass().getName();
                int lastIndexOf = simpleName.lastIndexOf('.');
                if (lastIndexOf > 0) {
                    simpleName = simpleName.substring(lastIndexOf + 1);
                }
            }
            sb.append(simpleName);
            sb.append('{');
            sb.append(Integer.toHexString(System.identityHashCode(owner)));
        }
        sb.append("}}");
        return sb.toString();
    }
}
