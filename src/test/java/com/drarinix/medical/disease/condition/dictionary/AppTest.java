/*
 * Robolectric tests that drive the app from launch. start() launches the Splash, waits until it
 * finishes and builds ListActivity from the intent the Splash started. Tests then search, switch
 * between diseases and bookmarks through the drawer, press back, open DetailActivity and toggle
 * bookmarks. The bundled did.db gives six diseases, with ids 2 and 4 bookmarked. DiseaseRepository
 * is one shared instance that each start() refills. The copied database file keeps bookmark
 * changes made by star() across later start() calls.
 */
package com.drarinix.medical.disease.condition.dictionary;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import diseases.DiseaseRepository;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    final Context app = RuntimeEnvironment.getApplication();
    /**
     * This is the path the load copies to, so a test can check that the copy exists.
     */
    final File db = app.getDatabasePath("did.db");
    /**
     * Kept so a test can take the list through pause, stop and restart.
     */
    ActivityController<ListActivity> listController;

    /** Starts the launcher activity as Android does and follows it until the list opens. */
    ListActivity start() {
        // The Splash receives the same launch intent that Android would send to the package.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Splash splash = Robolectric.buildActivity(Splash.class, launch).setup().get();
        // The Splash finishes once the load's posted runnable runs, so waiting for isFinishing
        // waits for the whole load.
        idleUntil(splash::isFinishing);
        listController = Robolectric.buildActivity(ListActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        return listController.get();
    }

    static void idleUntil(BooleanSupplier condition) {
        // The loop allows at most 500 rounds, each of 20 ms of looper time plus a 10 ms real
        // pause, which is about five seconds of wall time before the final assert fails.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // The real pause gives the background load time to run; idling the looper alone does
            // not advance another thread.
            LockSupport.parkNanos(10_000_000);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Renders each row through the adapter and reads its text, so the result is what the list
     * shows after filtering.
     */
    static List<String> shown(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
        }
        return names;
    }

    static void settleDrawer(ListActivity list, boolean open) {
        idleUntil(() -> {
            // Calling computeScroll steps the drawer's settling, so the drawer reaches the open or
            // closed state.
            list.drawerLayout.computeScroll();
            return list.drawerLayout.isDrawerOpen(GravityCompat.START) == open;
        });
    }

    static Intent click(ListActivity list, ListView view, int position) {
        // The position goes to the list's click listener, and the intent that listener started is
        // then read from the activity's shadow.
        view.performItemClick(null, position, position);
        return shadowOf(list).getNextStartedActivity();
    }

    DetailActivity detail(Intent intent) {
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    DetailActivity detail(int index) {
        start();
        // start() runs first so the repository is filled before the detail looks up the index.
        return detail(new Intent(app, DetailActivity.class).putExtra("index", index));
    }

    @Test
    public void startUpCopiesTheDatabaseAndOpensTheList() {
        ListActivity list = start();
        System.out.println("Diseases: " + shown(list.diseaseList));
        assertTrue(db.exists());
        assertEquals(asList("Asthma", "Bronchitis", "Chickenpox", "Diabetes", "Eczema", "Flu"), shown(list.diseaseList));
        // Rows 2 and 4 of the bundled database carry the bookmark flag "1".
        assertEquals(asList(2, 4), DiseaseRepository.instance.bookmarks);
        assertEquals("Diseases", list.titleView.getText().toString());
    }

    @Test
    public void startUpKeepsTheDatabaseAlreadyThere() {
        // Starring index 0 (id 1) writes to the copied database. Finding id 1 after the second
        // start therefore shows that the copy was kept, not replaced by the asset.
        detail(0).star(null);
        start();
        assertEquals(asList(1, 2, 4), DiseaseRepository.instance.bookmarks);
    }

    @Test
    public void backOnTheSplashWaitsForTheLoad() {
        Splash splash;
        // Holding the app's AssetManager keeps the load at its copy of did.db.
        synchronized (app.getAssets()) {
            splash = Robolectric.buildActivity(Splash.class).setup().get();
            splash.getOnBackPressedDispatcher().onBackPressed();
            assertFalse(splash.isFinishing());
        }
        idleUntil(splash::isFinishing);
    }

    @Test
    public void searchFiltersAndAClickOpensTheRightDisease() {
        ListActivity list = start();
        // The mixed-case query checks that matching ignores case; the filter runs asynchronously,
        // which is why the test waits.
        list.searchBox.setText("ecZ");
        idleUntil(() -> shown(list.diseaseList).equals(asList("Eczema")));
        Intent intent = click(list, list.diseaseList, 0);
        // Eczema has id 5, so the filtered row 0 sends index 4, and the disease list sends code 1.
        assertEquals(4, intent.getIntExtra("index", -1));
        assertEquals(1, intent.getIntExtra("code", -1));
        list.searchBox.setText("");
        // Clearing the query brings back all six rows.
        idleUntil(() -> shown(list.diseaseList).size() == 6);
    }

    @Test
    public void drawerMenuSwitchesBetweenDiseasesAndBookmarks() {
        ListActivity list = start();
        list.drawerBtn(null);
        settleDrawer(list, true);
        list.navigationView.getMenu().performIdentifierAction(R.id.navBookmarks, 0);
        settleDrawer(list, false);
        assertEquals("Bookmarks", list.titleView.getText().toString());
        assertEquals(View.GONE, list.diseaseList.getVisibility());
        // In bookmark mode the watcher filters the bookmark adapter, so "bRo" keeps only
        // Bronchitis (id 2) out of ids 2 and 4.
        list.searchBox.setText("bRo");
        idleUntil(() -> shown(list.bookmarkList).equals(asList("Bronchitis")));

        list.navigationView.getMenu().performIdentifierAction(R.id.navDiseases, 0);
        assertEquals("Diseases", list.titleView.getText().toString());
        assertEquals(View.GONE, list.bookmarkList.getVisibility());
    }

    @Test
    public void backClosesTheDrawerThenLeavesTheBookmarksThenFinishes() {
        ListActivity list = start();
        // The list switches to bookmarks first so that the second back press has mode 2 to leave.
        list.navigationView.getMenu().performIdentifierAction(R.id.navBookmarks, 0);
        list.drawerBtn(null);
        settleDrawer(list, true);
        // The first back press only closes the drawer and keeps mode 2.
        list.getOnBackPressedDispatcher().onBackPressed();
        settleDrawer(list, false);
        assertEquals(2, list.mode);
        list.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(1, list.mode);
        list.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(list.isFinishing());
    }

    @Test
    public void detailShowsTheNonNullSectionsAsStyledText() {
        // Index 1 is Bronchitis, and only its non-null sections get a title row, so Definition,
        // Preparation and Coping are absent.
        DetailActivity detail = detail(1);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < detail.sectionContainer.getChildCount(); i++) {
            titles.add(((TextView) detail.sectionContainer.getChildAt(i).findViewById(R.id.detailTitleItem)).getText().toString());
        }
        assertEquals(asList("Overview", "Symptoms", "Causes", "Risk Factors", "Complications", "Tests",
                "Treatment", "Lifestyle", "Alternative", "Prevention"), titles);
        TextView symptoms = detail.sectionContainer.getChildAt(1).findViewById(R.id.detailTextItem);
        assertEquals("Cough with mucus.\nTiredness.", symptoms.getText().toString());
        // The remove icon shows because Bronchitis is bookmarked.
        assertEquals(R.drawable.ic_bookmark_remove, shadowOf(detail.iconView.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void starTogglesTheBookmarkBothWays() {
        DetailActivity detail = detail(0);
        detail.star(null);
        // Starring index 0 appends id 1 after the existing bookmark ids and leaves the detail
        // open.
        assertEquals(asList(2, 4, 1), DiseaseRepository.instance.bookmarks);
        assertFalse(detail.isFinishing());
        detail.star(null);
        assertEquals(asList(2, 4), DiseaseRepository.instance.bookmarks);
        // A second star removes id 1 again and switches to the add icon.
        assertEquals(R.drawable.ic_bookmark_add, shadowOf(detail.iconView.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aBookmarkOpensWithCode2AndItsToggleClosesAndRefreshesTheList() {
        ListActivity list = start();
        list.navigationView.getMenu().performIdentifierAction(R.id.navBookmarks, 0);
        Intent intent = click(list, list.bookmarkList, 1);
        // Bookmark row 1 is id 4, which is Diabetes, so the intent carries index 3, and code 2
        // because the list is in bookmark mode.
        assertEquals(3, intent.getIntExtra("index", -1));
        assertEquals(2, intent.getIntExtra("code", -1));
        DetailActivity detail = detail(intent);
        assertEquals("Diabetes", detail.titleView.getText().toString());
        detail.star(null);
        // Opened from the bookmarks, removing the bookmark closes the detail.
        assertTrue(detail.isFinishing());
        // After the restart the bookmark list is shown again and now holds only Bronchitis.
        listController.pause().stop().restart();
        assertEquals(asList("Bronchitis"), shown(list.bookmarkList));
        // A fresh start rereads the database, which shows that the removal was written there.
        start();
        assertEquals(asList(2), DiseaseRepository.instance.bookmarks);
    }

    @Test
    public void backOrABadIndexFinishesTheDetail() {
        DetailActivity detail = detail(2);
        detail.back(null);
        assertTrue(detail.isFinishing());
        // Index 99 lies past the six diseases, so the detail finishes as soon as it is created.
        assertTrue(detail(99).isFinishing());
    }

    @Test
    public void adsLoadOnceTheSdkIsReadyAndNoneShowsUnfilled() {
        ListActivity list = start();
        assertSame(list.findViewById(R.id.max_ad_list), list.adView);
        // The ad SDK callback ran during start-up and loaded the banner and the interstitial once
        // each.
        assertEquals(1, list.adView.loads);
        assertEquals(1, list.interstitialAd.loads);
        // Row 2 of the unfiltered list is Chickenpox.
        DetailActivity detail = detail(click(list, list.diseaseList, 2));
        assertEquals("Chickenpox", detail.titleView.getText().toString());
        assertEquals(1, detail.adView.loads);
        // isReady returns false here, so the click opened the detail without showing an
        // interstitial.
        assertEquals(0, list.interstitialAd.shows);
    }
}
