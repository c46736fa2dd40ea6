/*
 * Shows a full-screen ad banner described by a serializable AdInfo passed as an intent extra,
 * unless the user has already chosen to hide that ad. Callers use showBanner to start it now or
 * getShowBannerPendingIntent to start it later, and both compare AdInfo.adSeq with the stored
 * AdSeq preference. Once created, the activity reads the extra, draws the background color and
 * image, and sends every tap through one click listener. A tap on the image opens executeUrl in a
 * Custom Tab and falls back to installUrl, "no more show" saves adSeq so both entry points skip
 * this ad from then on, and close just finishes.
 */
package com.calvoto.fyardage.ad;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.configuration.PrefConfigurationStore;
import com.calvoto.fyardage.util.Utils;
import com.calvoto.fyardage.util.google.CustomTabsHelper;
import com.calvoto.fyardage.view.main.subview.TextViewEx;
import com.squareup.picasso.Picasso;

import java.io.Serializable;

public class BannerActivity extends AppCompatActivity {
    private AdInfo mAdInfo;

    public static void showBanner(Context context, AdInfo adinfo) {
        int adSeq = PrefConfigurationStore.AdSeq.getIntValue(context);
        // The int preference is widened to long for the compare. Starting only when they differ
        // means an ad whose sequence was saved via "no more show" stays hidden, while any other
        // sequence number shows.
        if (adinfo.adSeq != adSeq) {
            Intent intent = new Intent(context, BannerActivity.class);
            intent.putExtra(AdInfo.KEY, adinfo);
            context.startActivity(intent);
        }
    }

    public static PendingIntent getShowBannerPendingIntent(Context context, AdInfo adinfo) {
        int adSeq = PrefConfigurationStore.AdSeq.getIntValue(context);
        // Stays null when the ad is suppressed, so callers must check the result before using it.
        PendingIntent pendingIntent = null;
        if (adinfo.adSeq != adSeq) {
            Intent intent = new Intent(context, BannerActivity.class);
            intent.putExtra(AdInfo.KEY, adinfo);
            // Request code 0 with FLAG_UPDATE_CURRENT means each call reuses one PendingIntent and
            // replaces its extras with the latest AdInfo.
            pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        }
        return pendingIntent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner);

        loadData();
    }

    public void loadData() {
        // With no AdInfo extra the activity finishes at once instead of drawing an empty banner.
        mAdInfo = (AdInfo) getIntent().getExtras().getSerializable(AdInfo.KEY);

        if (mAdInfo != null) {
            initView();
        } else {
            finish();
        }
    }

    public void initView() {
        View backgroundView = findViewById(R.id.banner_background);
        try {
            // An unparsable or null color string throws and is ignored, which leaves the layout's
            // own background in place.
            backgroundView.setBackgroundColor(Color.parseColor(mAdInfo.bgColor));
        } catch (Exception e) {
        }

        ImageView imageView = findViewById(R.id.imgview_banner);
        imageView.setOnClickListener(mOnClickListener);
        Picasso.get().load(mAdInfo.imageUrl).into(imageView);

        TextViewEx textViewNoMoreShow = findViewById(R.id.tv_no_more_show_banner);
        textViewNoMoreShow.setOnClickListener(mOnClickListener);

        TextViewEx textViewClose = findViewById(R.id.tv_close_banner);
        textViewClose.setOnClickListener(mOnClickListener);
    }

    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.imgview_banner:
                    moveBannerClick();
                    break;
                case R.id.tv_no_more_show_banner:
                    // Saving this adSeq is what makes showBanner and getShowBannerPendingIntent
                    // skip this ad afterwards.
                    PrefConfigurationStore.AdSeq.set(getApplicationContext(), mAdInfo.adSeq);
                    finish();
                    break;

                case R.id.tv_close_banner:
                    finish();
                    break;
            }
        }
    };

    public void moveBannerClick() {
        try {
            // A null or empty executeUrl makes the tap do nothing. Any exception while launching,
            // such as no app to open the URL, falls back to the install URL.
            if (mAdInfo.executeUrl != null && mAdInfo.executeUrl.length() != 0) {
                showChromeIntent();
            }
        } catch (Exception e) {
            e.printStackTrace();
            movePlayStore();
        }
    }

    public void showChromeIntent() {
        String packageName = CustomTabsHelper.getPackageNameToUse(this);

        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(getResources().getColor(R.color.colorPrimary));
        builder.setShowTitle(true);
        CustomTabsIntent customTabsIntent = builder.build();

        // The resolved browser package is pinned only when there is no installUrl; with an
        // installUrl, the system picks the handler.
        if (packageName != null && mAdInfo.installUrl == null)
            customTabsIntent.intent.setPackage(packageName);

        customTabsIntent.launchUrl(this, Uri.parse(mAdInfo.executeUrl));
    }

    public void movePlayStore() {
        try {
            Utils.sendToBrowser(this, mAdInfo.installUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Travels inside the intent as a Serializable extra under KEY. The fixed serialVersionUID
     * keeps instances readable across builds that change the class.
     */
    public static class AdInfo implements Serializable {
        public static final String KEY = "adinfo";

        private static final long serialVersionUID = -7382270278188847969L;

        public long adSeq;
        public String executeUrl;
        public String installUrl;
        public String imageUrl;
        public String bgColor;
    }
}
