/*
 * Runs the splash's background load. It copies the bundled did.db into the app's database folder
 * when no copy exists, and refills DiseaseRepository's disease and bookmark lists from that file.
 * It then posts to the Handler in arg to open ListActivity and finish the Splash. The post comes
 * only after loading returns, so the list is not opened before the repository is filled. Kinds
 * other than 22 do nothing.
 */
package compat;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import com.drarinix.medical.disease.condition.dictionary.ListActivity;
import com.drarinix.medical.disease.condition.dictionary.Splash;

import diseases.Disease;
import diseases.DiseaseRepository;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Case 22 is the splash's load: target is the Splash and arg the main-thread Handler.
 */
public final class IndexedRunnable implements Runnable {
    public final Object target, arg;
    public final int kind;

    public IndexedRunnable(Object target, int kind, Object arg) {
        this.target = target;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public void run() {
        if (kind == 22) {
            Splash splash = (Splash) target;
            loadDiseases(splash.getDatabasePath("did.db"), splash);
            ((Handler) arg).post(() -> {
                splash.startActivity(new Intent(splash, ListActivity.class));
                splash.finish();
            });
        }
    }

    /**
     * Copies assets/did.db unless it is there, where star() keeps the bookmarks, and reads it.
     */
    private static void loadDiseases(File file, Splash splash) {
        // A copy already present is left as it is; a failed copy ends in IllegalStateException,
        // which stops the load before anything is posted.
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try (InputStream in = splash.getAssets().open("did.db"); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // read returns -1 at end of stream, so the loop writes each chunk of up to 8192
                // bytes until then.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                throw new IllegalStateException("did.db could not be copied", e);
            }
        }
        DiseaseRepository repository = DiseaseRepository.instance;
        // Both lists are cleared first, so a repeat load replaces their contents instead of
        // appending duplicates.
        repository.diseases.clear();
        repository.bookmarks.clear();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        // The columns in the table's order: id, name, bookmarks, then the sections as Disease lists them.
        Cursor c = db.rawQuery("SELECT * FROM diseases ORDER BY id", null);
        // Rows arrive in id order, so if ids run 1, 2, 3 without gaps, the disease with id n sits
        // at index n - 1, which the adapter and the detail intents depend on.
        while (c.moveToNext()) {
            Disease d = new Disease();
            d.id = c.getInt(0);
            d.name = c.getString(1);
            d.bookmarked = c.getString(2);
            d.overview = c.getString(3);
            d.definition = c.getString(4);
            d.symptoms = c.getString(5);
            d.causes = c.getString(6);
            d.riskFactors = c.getString(7);
            d.complications = c.getString(8);
            d.preparation = c.getString(9);
            d.tests = c.getString(10);
            d.treatment = c.getString(11);
            d.lifestyle = c.getString(12);
            d.alternative = c.getString(13);
            d.coping = c.getString(14);
            d.prevention = c.getString(15);
            repository.diseases.add(d);
            // Bookmark ids are collected in row order; for example, rows 2 and 4 flagged "1" give
            // [2, 4].
            if ("1".equals(d.bookmarked)) {
                repository.bookmarks.add(d.id);
            }
        }
        c.close();
        db.close();
    }
}
