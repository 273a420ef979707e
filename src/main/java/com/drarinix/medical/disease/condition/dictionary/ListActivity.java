/*
 * The main screen: a drawer layout holding two lists, all diseases and bookmarked ones, of which
 * only one is visible at a time according to mode. A text watcher on the search box filters the
 * lists, and a tap on a disease opens DetailActivity with the disease's position in the full list
 * and the current mode. On return, onRestart refreshes whichever adapter is showing, because the
 * detail screen may have changed a bookmark. onCreate also initializes the ad SDK with sound muted
 * and passes a listener that is called once initialization finishes.
 */
package com.drarinix.medical.disease.condition.dictionary;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.google.android.material.navigation.NavigationView;

import diseases.DiseaseAdapter;
import diseases.DiseaseRepository;
import diseases.SdkInitListener;
import diseases.SearchTextWatcher;

import listeners.ItemClickListener;

public class ListActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, NavigationView.OnNavigationItemSelectedListener {

    public MaxAdView adView;
    public MaxInterstitialAd interstitialAd;

    /**
     * diseaseAdapter wraps the disease objects with type 1; bookmarkAdapter wraps the bookmark id
     * list with type 0.
     */
    public DiseaseAdapter diseaseAdapter, bookmarkAdapter;

    /**
     * mode 1 shows the disease list and mode 2 shows the bookmark list; it is also passed to
     * DetailActivity as "code".
     */
    public int mode = 1, lastMode;

    public EditText searchBox;
    public Toolbar toolbar;
    public TextView titleView;
    public DrawerLayout drawerLayout;
    public ListView diseaseList, bookmarkList;
    public NavigationView navigationView;

    public void drawerBtn(View view) {
        drawerLayout.openDrawer(GravityCompat.START);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_activity);

        // initViews has to run first because the adapter and listener setup below uses the views
        // it looks up.
        initViews();

        navigationView = findViewById(R.id.navigationView);
        drawerLayout = findViewById(R.id.drawerLayout);
        navigationView.setNavigationItemSelectedListener(this);

        getOnBackPressedDispatcher().addCallback(this, new BackPressedCallback(1, this, true));

        diseaseAdapter = new DiseaseAdapter(this, 1, DiseaseRepository.instance.diseases);
        bookmarkAdapter = new DiseaseAdapter(this, 0, DiseaseRepository.instance.bookmarks);

        diseaseList.setAdapter(diseaseAdapter);
        diseaseList.setOnItemClickListener(this);

        bookmarkList.setAdapter(bookmarkAdapter);
        // Bookmark taps go to a separate ItemClickListener, so onItemClick below only handles the
        // disease list.
        bookmarkList.setOnItemClickListener(new ItemClickListener(this, 1));

        searchBox.addTextChangedListener(new SearchTextWatcher(this));

        final AppLovinSdkInitializationConfiguration initConfig = AppLovinSdkInitializationConfiguration
                .builder("YOUR_APPLOVIN_SDK_KEY", this)
                .setMediationProvider("max")
                .build();

        AppLovinSdk.getInstance(this).getSettings().setMuted(true);
        AppLovinSdk.getInstance(this).initialize(initConfig, new SdkInitListener(this));
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(this, DetailActivity.class);

        // Bookmark adapters hold disease ids; the others hold the diseases themselves
        intent.putExtra("index", (diseaseAdapter.type == 0) ?
                ((Integer) diseaseAdapter.items.get(i)) - 1 :
                diseaseAdapter.allItems.indexOf(diseaseAdapter.items.get(i)));
        intent.putExtra("code", mode);
        startActivity(intent);
        // The interstitial is shown only when one exists and has finished loading; otherwise the
        // detail screen opens without an ad.
        if (interstitialAd != null && interstitialAd.isReady()) {
            interstitialAd.showAd(this);
        }
    }

    /**
     * The drawer's items: Diseases returns to the full list, Bookmarks shows the bookmark list.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.navBookmarks) {
            // The search text is cleared so that a filter from one list does not carry over into
            // the other.
            searchBox.getText().clear();
            searchBox.clearFocus();
            mode = 2;
            diseaseList.setVisibility(View.GONE);
            bookmarkList.setVisibility(View.VISIBLE);
            titleView.setText("Bookmarks");
            bookmarkAdapter.notifyDataSetChanged();
        } else {
            resetToDiseases();
        }
        drawerLayout.closeDrawer(GravityCompat.START);
        // Returning true tells the navigation view that the item was handled.
        return true;
    }

    @Override
    public final void onRestart() {
        super.onRestart();

        if (mode == 1) {
            diseaseAdapter.notifyDataSetChanged();
        } else if (mode == 2) {
            bookmarkAdapter.notifyDataSetChanged();
            searchBox.getText().clear();
            searchBox.clearFocus();
        }
    }

    private void initViews() {
        diseaseList = findViewById(R.id.diseaseList);
        bookmarkList = findViewById(R.id.bookmarkList);
        searchBox = findViewById(R.id.searchBox);
        toolbar = findViewById(R.id.toolbar);
        titleView = findViewById(R.id.activityTitle);

        setSupportActionBar(toolbar);
        titleView.setText("Diseases");
    }

    /**
     * Puts the screen back into mode 1 with an empty search box and the disease list showing.
     */
    public final void resetToDiseases() {
        searchBox.getText().clear();
        searchBox.clearFocus();
        mode = 1;
        bookmarkList.setVisibility(View.GONE);
        diseaseList.setVisibility(View.VISIBLE);
        titleView.setText("Diseases");
        diseaseAdapter.notifyDataSetChanged();
    }
}
