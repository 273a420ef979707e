/*
 * Robolectric tests for library code. They cover DimensionTextView's line height under text
 * appearances, LoaderManagerImpl sharing one LoaderViewModel through a ViewModelStore,
 * ActivityResultParser, and how MultiplePermissionsContract parses permission results. Each test
 * builds its objects directly instead of going through an activity.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ContextThemeWrapper;

import androidx.activity.result.ActivityResult;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.loader.LoaderManagerImpl;
import app.loader.LoaderViewModel;
import app.widget.DimensionTextView;

import com.google.android.material.R;

import contract.ActivityResultParser;
import contract.MultiplePermissionsContract;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    /**
     * Sets a line height of 50 and then applies the appearance under the given theme, so a result
     * of 50 means the appearance left the line height alone.
     */
    static int lineHeightAfter(int theme, int appearance) {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), theme);
        DimensionTextView view = new DimensionTextView(context, null, 0);
        view.setLineHeight(50);
        view.setTextAppearance(context, appearance);
        return view.getLineHeight();
    }

    @Test
    public void textAppearanceAppliesItsLineHeightUnlessTheThemeSaysNo() {
        // The first two cases apply a line height of 200, once given directly and once through a
        // theme attribute. The third case shows a theme flag that turns appearance line heights
        // off. The fourth uses an appearance that sets no line height.
        assertEquals(200, lineHeightAfter(R.style.TestThemeWithLineHeight, R.style.TestStyleWithLineHeight));
        assertEquals(200, lineHeightAfter(R.style.TestThemeWithLineHeight, R.style.TestStyleWithThemeLineHeightAttribute));
        assertEquals(50, lineHeightAfter(R.style.TestThemeWithLineHeightDisabled, R.style.TestStyleWithLineHeight));
        assertEquals(50, lineHeightAfter(R.style.TestThemeWithLineHeight, R.style.TestStyleWithoutLineHeight));
    }

    @Test
    public void loaderManagersOverOneStoreShareTheDefaultViewModel() {
        ViewModelStore store = new ViewModelStore();
        LifecycleOwner owner = new LifecycleOwner() {
            @Override
            public Lifecycle getLifecycle() {
                return null;
            }
        };
        LoaderManagerImpl manager = new LoaderManagerImpl(owner, store);
        LoaderManagerImpl other = new LoaderManagerImpl(null, store);
        // A provider using LoaderViewModel.FACTORY over the same store returns the same instance
        // the managers hold, whatever owner each manager has.
        assertSame(other.viewModel, new ViewModelProvider(store, LoaderViewModel.FACTORY).get(LoaderViewModel.class));
        assertSame(manager.viewModel, other.viewModel);

        StringWriter out = new StringWriter();
        // With no loaders the dump writes nothing, and destroying the loaders throws nothing.
        manager.dump("  ", null, new PrintWriter(out), new String[0]);
        manager.destroyLoaders();
        assertEquals("", out.toString());

        // toString combines the manager's identity hash with the owner's class name and its hash;
        // LibraryTest$1 is the anonymous owner above, and a null owner prints as null.
        assertEquals("LoaderManager{" + Integer.toHexString(System.identityHashCode(manager)) + " in LibraryTest$1{"
                + Integer.toHexString(System.identityHashCode(owner)) + "}}", manager.toString());
        assertTrue(other.toString().endsWith(" in null}}"));

        // Raising count to 1 while the values array holds only nulls makes clearing the store
        // throw NullPointerException.
        manager.viewModel.loaders.count = 1;
        assertThrows(NullPointerException.class, store::clear);
    }

    @Test
    public void activityResultParserHandsBackCodeAndIntent() {
        Intent intent = new Intent();
        // The parser hands its input back unchanged: result code 7 and the same Intent object.
        ActivityResult result = (ActivityResult) new ActivityResultParser().parseResult(intent, 7);
        assertEquals(7, result.getResultCode());
        assertSame(intent, result.getData());
    }

    @Test
    public void permissionsContractMapsGrantsAndFallsBackToEmpty() {
        MultiplePermissionsContract contract = new MultiplePermissionsContract();
        // Given four names, one of them null, and only two grant results, the parsed map keeps
        // camera as granted (0) and mic as denied, and drops both the null name and gps.
        Intent intent = new Intent()
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", new String[]{"camera", null, "mic", "gps"})
                .putExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS", new int[]{0, -1});
        assertEquals("{camera=true, mic=false}", contract.parseResult(intent, -1).toString());
        // A result code other than -1 (Activity.RESULT_OK), a null Intent and an Intent without
        // the extras each give an empty map.
        assertEquals("{}", contract.parseResult(intent, 0).toString());
        assertEquals("{}", contract.parseResult(null, -1).toString());
        assertEquals("{}", contract.parseResult(new Intent(), -1).toString());
    }
}
