/*
 * Runs the app's start screen. It fills the window, stores the display size in AppConstants, and
 * on Android M and later opens the system write-settings page when that right is missing. It also
 * wires five image buttons to this activity's onClick, then either loads a native ad or shows the
 * banner layout, depending on connectivity. The start button on M and later goes through the
 * storage check; its request result arrives in onRequestPermissionsResult under code 2000 and
 * opens MainActivity once both storage rights are granted.
 */
package zenvitec.wifiroutersetting.SplashExit34.activities;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import zenvitec.wifiroutersetting.MainActivity;
import zenvitec.wifiroutersetting.R;
import zenvitec.wifiroutersetting.SplashExit34.utils.AppConfig;
import zenvitec.wifiroutersetting.SplashExit34.utils.AppConstants;

public class Splash2Activity extends AppCompatActivity implements View.OnClickListener {
    private ImageView startButton, moreAppsButton, rateButton, privacyButton, shareButton;
    private LinearLayout bannerLayout, nativeAdContainer;
    TextView appNameView;

    private boolean isBusy = false;
    private AppConfig appConfig;
    /**
     * Set to 0 in onCreate; while it is 0, a back press with a network goes to BackActivity.
     */
    private int backPressCount = 0;
    private NativeAd nativeAd;
    /**
     * Built on the first call to requestWriteSettings and reused on later calls.
     */
    private Intent writeSettingsIntent;
    /**
     * True during the 2000 ms after a back press on the snackbar path; a Handler sets it back to
     * false.
     */
    boolean exitPending = false;



    /**
     * Both buttons share one listener, which tells them apart by its which argument
     * (BUTTON_POSITIVE for OK), so a listener that acts only on OK lets Cancel just close the
     * dialog.
     */
    private void showDialog(String message, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage(message)
                .setPositiveButton("OK", listener)
                .setNegativeButton("Cancel", listener)
                .create()
                .show();
    }
    /**
     * Must run after setContentView, since every lookup reads the activity2_splash layout; each
     * button reports to onClick, which switches on the view id.
     */
    private void bindViews() {
        bannerLayout = findViewById(R.id.banner_layout);
        appNameView = findViewById(R.id.app_name);
        appNameView.setTypeface(AppConstants.getTypeface(this));

        moreAppsButton = findViewById(R.id.iv_moreapps);
        moreAppsButton.setOnClickListener(this);

        rateButton = findViewById(R.id.iv_rate);
        rateButton.setOnClickListener(this);

        startButton = findViewById(R.id.iv_start);
        startButton.setOnClickListener(this);
        privacyButton = findViewById(R.id.privacy);
        privacyButton.setOnClickListener(this);
        shareButton=findViewById(R.id.llvshare);
        shareButton.setOnClickListener(this);


    }

    /**
     * The container is looked up first because both branches set its visibility. When online, the
     * banner is made INVISIBLE and the container is shown before any ad arrives. The ad view is
     * added only in onAdLoaded, so when loading fails, onError just logs and the container holds
     * nothing.
     */
    private void loadNativeAd() {
        nativeAdContainer = findViewById(R.id.native_ad_container);

        if (isNetworkAvailable()) {
            bannerLayout.setVisibility(View.INVISIBLE);
            nativeAdContainer.setVisibility(View.VISIBLE);
            nativeAd = new NativeAd(this, getResources().getString(R.string.native_fb1));
            nativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    Log.d("TAG", "Native ad is loaded and ready to be displayed!");

                    nativeAdContainer = findViewById(R.id.native_ad_container);
                    LayoutInflater inflater = LayoutInflater.from(Splash2Activity.this);
                    // Inflated with the container as parent for its layout parameters but not
                    // attached (false); the next line adds it explicitly.
                    LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.ad_unit, nativeAdContainer, false);
                    nativeAdContainer.addView(adView);
                    // Add the AdChoices icon
                    LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
                    AdChoicesView adChoicesView = new AdChoicesView(Splash2Activity.this, nativeAd, true);

                    // Index 0 puts the AdChoices icon first in its container.
                    adChoicesContainer.addView(adChoicesView, 0);
                    AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                    TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                    MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                    TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                    TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                    TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
                    Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
                    // Set the Text.
                    nativeAdTitle.setText(nativeAd.getAdvertiserName());
                    nativeAdBody.setText(nativeAd.getAdBodyText());
                    nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                    // Without a call to action the button is INVISIBLE, still taking its space,
                    // and setText runs either way.
                    nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                    nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                    sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

                    // Create a list of clickable views
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(nativeAdTitle);
                    clickableViews.add(nativeAdCallToAction);
                    // Register the Title and CTA button to listen for clicks.
                    nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.e("TAG", "Native ad failed to load: " + adError.getErrorMessage());
                }

                @Override
                public void onAdClicked(Ad ad) {
                    Log.d("TAG", "Native ad clicked!");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Log.d("TAG", "Native ad impression logged!");
                }

                @Override
                public void onMediaDownloaded(Ad ad) {
                    Log.e("TAG", "Native ad finished downloading all assets.");
                }
            });

            // Loading is asynchronous, and the listener above is called later on success or error.
            nativeAd.loadAd();
        } else {

            // Offline, the banner layout shows and the native container is GONE, so it takes no
            // space.
            bannerLayout.setVisibility(View.VISIBLE);
            nativeAdContainer.setVisibility(View.GONE);
        }
    }

    /**
     * This screen is not finished, so back from MainActivity returns here.
     */
    private void openMainActivity() {
        final Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    /**
     * Returns true only when both read and write storage are granted. Otherwise it requests just
     * the missing ones under code 2000 and returns false; a grant of that request opens
     * MainActivity.
     */
    private boolean checkStoragePermissions() {

        int writePermission = android.support.v4.content.ContextCompat.checkSelfPermission(Splash2Activity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readPermission = android.support.v4.content.ContextCompat.checkSelfPermission(Splash2Activity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (writePermission != PackageManager.PERMISSION_GRANTED ||
                readPermission != PackageManager.PERMISSION_GRANTED) {


                List<String> list = new ArrayList<>();
                if (writePermission != PackageManager.PERMISSION_GRANTED) {
                    list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                if (readPermission != PackageManager.PERMISSION_GRANTED) {
                    list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }

                // The list is never empty here, because the outer test found at least one right
                // missing.
                if (!list.isEmpty()) {
                    android.support.v4.app.ActivityCompat.requestPermissions(Splash2Activity.this, list.toArray(new String[list.size()]), 2000);
                }

                return false;

        }else
        {return true;}
    }


    /**
     * Shares text with the store link, plus the launcher icon when it can be saved to the media
     * store. insertImage writes a new copy of the icon to the shared images on each call and
     * returns its content URI string, or null. Only a non-null result is attached as EXTRA_STREAM.
     * With appName "X", the text reads "X Created By :" followed by the link.
     */
    private void shareApp() {
        Intent i=new Intent(Intent.ACTION_SEND);

        i.setType("image/*");
        //this is the text that will be shared
        i.putExtra(Intent.EXTRA_TEXT, AppConstants.appName+" Created By :"+AppConstants.playStoreLink);
        Bitmap icon = BitmapFactory.decodeResource(getResources(),R.mipmap.ic_launcher);
        String imagePath = null;
        try {
            imagePath = MediaStore.Images.Media.insertImage(getContentResolver(),icon,null,null);
        } catch (SecurityException e) {
            // Without storage permission, as when the store takes nothing, the text goes alone.
        }
        if (imagePath != null) {
            i.putExtra(Intent.EXTRA_STREAM,Uri.parse(imagePath));
        }
        // The chooser lets the user pick the target app on every share.
        startActivity(Intent.createChooser(i,"Share Image using"));
    }
    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Code 4 shares on a grant, and code 2000 finishes the start-button flow; any other code,
        // including the 1 requested in case 4, does nothing.
        switch (requestCode) {
            case 4:
                // Only the first result decides; on denial it asks for read storage again under
                // code 1, whose result this switch does not act on.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    shareApp();
                } else {
                    if ((checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                        requestPermissions(new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        }, 1);

                    }

                }

                break;



            case 2000:
                // Both rights start as granted, because a right that was already held is left out
                // of the request. The loop then overwrites each requested right with its actual
                // result. Example: if only READ was requested and denied, the map holds WRITE
                // granted and READ denied, so the rationale branch runs.
                Map<String, Integer> permissionsResultMap = new HashMap<>();
                permissionsResultMap.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                permissionsResultMap.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);

                // An empty result, as after an interrupted request, leaves the flow doing nothing.
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++) {
                        permissionsResultMap.put(permissions[i], grantResults[i]);
                    }

                    if (permissionsResultMap.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                            permissionsResultMap.get(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                        // A rationale for either right is enough to ask again; when neither has
                        // one, the system will not show its prompt again, so only a toast is left.
                        if (android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(Splash2Activity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                                android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(Splash2Activity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {

                            // user denied this time
                            // show dialog to prompt for permissions again

                            showDialog("Permission required for this app", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (which == AlertDialog.BUTTON_POSITIVE) {
                                        // OK reruns the check, which requests only the rights
                                        // still missing; a grant then reaches case 2000 again.
                                        checkStoragePermissions();
                                    }
                                }
                            });

                        } else {

                            // user selected 'Never Ask Again' option

                            Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Both rights are granted, so the flow continues as if start had been
                        // pressed with the rights already held.
                        openMainActivity();
                    }
                }
                break;
        }

    }
    /**
     * Opens the system page for this package's write-settings right; the package: URI points that
     * page at this app's entry, and requestCode comes back with the activity result.
     */
    void requestWriteSettings(int requestCode) {
        if (writeSettingsIntent == null) {
            writeSettingsIntent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            writeSettingsIntent.setData(Uri.parse("package:" + getPackageName()));
        }

        startActivityForResult(writeSettingsIntent, requestCode);

    }
    /**
     * A network that is still connecting counts as available, and no active network gives false.
     * The result picks native ad versus banner in loadNativeAd and the back-press path in
     * onBackPressed.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
    /**
     * following method to rate in play store
     */
    public void openPlayStore() {
        Uri uri = Uri.parse(AppConstants.playStoreLink);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK with CLEAR_TASK starts the store view in a task cleared of whatever it held
        // before.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no app handles the link, a toast appears instead of an uncaught
            // ActivityNotFoundException.
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Without a network, back leaves as an activity's back does.
        if (isNetworkAvailable()) {
            // While backPressCount is 0, as onCreate leaves it, back opens BackActivity and
            // finishes this screen instead of leaving.
            if (backPressCount == 0) {
                final Intent intent = new Intent(this, BackActivity.class);
                // CLEAR_TOP removes any activities above an existing BackActivity in its task
                // before it is shown.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

                finish();
            } else {
                // A press while exitPending is still true, that is within 2000 ms of the previous
                // one, finishes the activity.
                if (exitPending) {
                    finish();
                    super.onBackPressed();
                }
                exitPending = true;
                String message = "click BACK again to exit";
                Snackbar snackbar = Snackbar
                        .make(bannerLayout, message, Snackbar.LENGTH_SHORT);
                View sbView = snackbar.getView();
                TextView sbTextView = sbView.findViewById(R.id.snackbar_text);
                sbTextView.setTextColor(Color.WHITE);
                snackbar.show();
                Toast.makeText(this, message, Toast.LENGTH_LONG);
                // Posted on the Looper of the calling thread, here the main one, so the flag
                // resets 2000 ms later and ends the double-press window.
                new Handler().postDelayed(new Runnable(){
                    @Override
                    public void run() {
                        exitPending = false;
                    }
                }, 2000);
            }
        } else {
            super.onBackPressed();
        }

    }


    @Override
    public void onClick(View v) {
        // All five buttons wired in bindViews land here, told apart by view id.
        switch (v.getId()) {
            case R.id.iv_moreapps:
                // Opens the more-apps link; with no app able to view it, a toast is shown instead.
                Uri uri = Uri.parse(AppConstants.moreAppsLink);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.privacy:
                startActivity(new Intent(this, WebActivity.class));

                break;
            case R.id.iv_rate:
                openPlayStore();
                break;
            case R.id.llvshare:
                shareApp();
                break;
            case R.id.iv_start:
                // Below M, storage rights are granted at install, so start opens MainActivity
                // directly. From M on, it opens at once only when both rights are held; otherwise
                // the grant result in case 2000 opens it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkStoragePermissions()) {
                        openMainActivity();
                    }
                } else {
                    openMainActivity();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity2_splash);
        // Reset on every creation, so back presses after launch take the BackActivity path.
        backPressCount = 0;

        appConfig = AppConfig.getInstance(this);


        // FLAG_FULLSCREEN hides the status bar for this window.
        getWindow()    .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                , WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Display display = getWindowManager().getDefaultDisplay();

        // Stored in static fields, so any code reading AppConstants in this process sees this
        // display's size.
        AppConstants.screenWidth = display.getWidth();
        AppConstants.screenHeight = display.getHeight();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // Settings.System.canWrite exists only from M, hence the version check; without the
            // right, the settings page opens over this screen with request code 1.
            if(!Settings.System.canWrite(this))
            {

                requestWriteSettings(1);
            }
        }

        // bindViews must run before loadNativeAd, which sets the visibility of the bannerLayout it
        // looks up.
        bindViews();
        loadNativeAd();
    }
}
