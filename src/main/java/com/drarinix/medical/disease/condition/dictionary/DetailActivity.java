/*
 * Shows one disease, picked by its position in the shared repository list, as a title plus one
 * section for each text field that is present. The star control flips the disease's bookmark flag
 * in three places in turn: the in-memory disease list, the repository's bookmark id list and the
 * diseases table of the local SQLite file. The "code" extra tells the screen whether it was opened
 * from the bookmark view, and in that case toggling a bookmark closes it. A banner ad is loaded
 * once the content is built.
 */
package com.drarinix.medical.disease.condition.dictionary;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.applovin.mediation.ads.MaxAdView;

import diseases.Disease;
import diseases.DiseaseRepository;

public class DetailActivity extends AppCompatActivity {

    public MaxAdView adView;

    public ImageView iconView;
    public TextView titleView;
    public Toolbar toolbar;
    public LinearLayout sectionContainer;
    public LayoutInflater inflater;

    /**
     * index is a position in DiseaseRepository.instance.diseases; code is the ListActivity mode
     * that launched this screen, where 2 means the bookmark list.
     */
    public int index, code;
    public Disease disease;

    public void back(View view) {
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_activity);

        initViews();

        // Both extras default to 1 when the intent does not carry them.
        index = getIntent().getIntExtra("index", 1);
        code = getIntent().getIntExtra("code", 1);

        // An out-of-range index or a failed cast closes the screen, and the return stops onCreate
        // before any code reads the null disease.
        try {
            disease = (Disease) DiseaseRepository.instance.diseases.get(index);
        } catch (Exception e) {
            finish();
            return;
        }

        titleView.setText(disease.name);

        // bookmarked is a string flag, "1" or "0"; the icon shows the action a tap will take, so a
        // bookmarked disease shows the remove icon.
        if (disease.bookmarked.equals("1")) {
            iconView.setImageResource(R.drawable.ic_bookmark_remove);
        } else {
            iconView.setImageResource(R.drawable.ic_bookmark_add);
        }

        // Sections are added in this fixed order and null fields are skipped; an empty string
        // still gets a section with a title.
        if (disease.overview != null) {
            sectionContainer.addView(createSection("Overview", disease.overview));
        }

        if (disease.definition != null) {
            sectionContainer.addView(createSection("Definition", disease.definition));
        }

        if (disease.symptoms != null) {
            sectionContainer.addView(createSection("Symptoms", disease.symptoms));
        }

        if (disease.causes != null) {
            sectionContainer.addView(createSection("Causes", disease.causes));
        }

        if (disease.riskFactors != null) {
            sectionContainer.addView(createSection("Risk Factors", disease.riskFactors));
        }

        if (disease.complications != null) {
            sectionContainer.addView(createSection("Complications", disease.complications));
        }

        if (disease.preparation != null) {
            sectionContainer.addView(createSection("Preparation", disease.preparation));
        }

        if (disease.tests != null) {
            sectionContainer.addView(createSection("Tests", disease.tests));
        }

        if (disease.treatment != null) {
            sectionContainer.addView(createSection("Treatment", disease.treatment));
        }

        if (disease.lifestyle != null) {
            sectionContainer.addView(createSection("Lifestyle", disease.lifestyle));
        }

        if (disease.alternative != null) {
            sectionContainer.addView(createSection("Alternative", disease.alternative));
        }

        if (disease.coping != null) {
            sectionContainer.addView(createSection("Coping", disease.coping));
        }

        if (disease.prevention != null) {
            sectionContainer.addView(createSection("Prevention", disease.prevention));
        }

        adView = this.findViewById(R.id.max_ad_details);
        adView.loadAd();
        adView.startAutoRefresh();
    }

    /**
     * Inflating against the container with attachToRoot false gives the view the container's
     * layout params while leaving the caller to add it; the body text is parsed as HTML.
     */
    public final View createSection(String title, String text) {
        View sectionView = inflater.inflate(R.layout.detail_activity_item, sectionContainer, false);

        TextView titleTextView = sectionView.findViewById(R.id.detailTitleItem);
        TextView textTextView = sectionView.findViewById(R.id.detailTextItem);

        titleTextView.setText(title);
        // Android N and newer pass the legacy mode; older versions use the single-argument
        // Html.fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textTextView.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
        } else {
            textTextView.setText(Html.fromHtml(text));
        }

        return sectionView;
    }

    /**
     * Each tap flips the flag and keeps the icon, the bookmark id list, the disease list and the
     * database row in step.
     */
    public void star(View view) {
        if (disease.bookmarked.equals("1")) {
            iconView.setImageResource(R.drawable.ic_bookmark_add);
            disease.bookmarked = "0";
            // Integer.valueOf makes remove delete the id value itself rather than the element at
            // that position.
            DiseaseRepository.instance.bookmarks.remove(Integer.valueOf(disease.id));
        } else {
            iconView.setImageResource(R.drawable.ic_bookmark_remove);
            disease.bookmarked = "1";
            DiseaseRepository.instance.bookmarks.add(disease.id);
        }

        // The list position for an id is id - 1, the same mapping ListActivity uses for bookmark
        // entries; for example, id 5 is stored at position 4.
        DiseaseRepository.instance.diseases.set(disease.id - 1, disease);

        // The database file is opened read-write, updated and closed on every tap, so the stored
        // bookmark flag matches the in-memory one.
        SQLiteDatabase liteDatabase = SQLiteDatabase.openDatabase(getDatabasePath("did.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        liteDatabase.execSQL("UPDATE diseases SET bookmarks = '" + disease.bookmarked + "' where id = " + disease.id);
        liteDatabase.close();

        // When the screen was opened from the bookmark view, it closes after a toggle, and
        // ListActivity's onRestart then refreshes the bookmark list.
        if (code == 2) {
            finish();
        }
    }

    // INITIALIZATIONS
    private void initViews() {
        iconView = findViewById(R.id.detailToggleButton);

        titleView = findViewById(R.id.detailActivityTitle);
        toolbar = findViewById(R.id.detailToolbar);
        sectionContainer = findViewById(R.id.detailContainer);

        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The toolbar must be found before it can be set as the action bar, so initViews runs
        // before any of the lookups in onCreate.
        setSupportActionBar(toolbar);
    }
}
