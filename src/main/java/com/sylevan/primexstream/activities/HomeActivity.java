/*
 * Runs the home screen: it shows a timed splash dialog, blocks the screen with a progress dialog
 * while offline, and swaps fragments from a bottom bubble navigation bar. At startup it sends
 * several asynchronous Retrofit calls through one shared API service. These are a one-time
 * pre-registration under a random number, a two-step referral credit that reads the referrer's
 * scratch_card count and writes it back plus one, and login-detail refreshes whose results are
 * cached through SharedPreferenceManager. Theme colors live in the "PREFS" SharedPreferences, and
 * the theme picker writes a color pair and recreates the activity so that onCreate applies it to
 * the status bar and navigation bar. It also answers UpdateHelper with a blocking update dialog,
 * shows a one-time tap-target hint, and preloads an interstitial ad that is shown on back press.
 */
package com.sylevan.primexstream.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.gauravk.bubblenavigation.BubbleNavigationLinearView;
import com.gauravk.bubblenavigation.listener.BubbleNavigationChangeListener;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.sylevan.primexstream.R;
import com.sylevan.primexstream.common.Common;
import com.sylevan.primexstream.fragments.MainFragment;
import com.sylevan.primexstream.fragments.ProfileFragment;
import com.sylevan.primexstream.helper.UpdateHelper;
import com.sylevan.primexstream.manager.SharedPreferenceManager;
import com.sylevan.primexstream.models.User;
import com.sylevan.primexstream.retrofit.PrimeXstreamApi;
import com.turkialkhateeb.materialcolorpicker.ColorChooserDialog;
import com.turkialkhateeb.materialcolorpicker.ColorListener;

import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements UpdateHelper.OnUpdateCheckListener because onCreate passes this activity to
 * UpdateHelper, which reports an available update through onUpdateCheckListener with two URLs.
 */
public class HomeActivity extends AppCompatActivity implements UpdateHelper.OnUpdateCheckListener{

    /**
     * Splash dialog built in cutsom_layout. onCreate calls that first, so the field is set before
     * onDestroy dismisses it.
     */
    private Dialog dialog;
    private BubbleNavigationLinearView bubbleNavigation;
    /**
     * The "PREFS" file holds the theme pair. The editor is opened once in onCreate and reused by
     * every theme choice, and each apply() writes the pair put just before it.
     */
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    private PrimeXstreamApi mService;
    /**
     * email holds the "loggedin" extra first and is then overwritten with the cached email.
     * referal_num comes from the "referal_code" extra and is read by both referral calls.
     */
    String email, referal_num;
    ProgressDialog progressDialog;
    /**
     * Non-null only when the activity started offline, so onDestroy unregisters only a callback
     * that was actually registered.
     */
    private ConnectivityManager.NetworkCallback networkCallback;
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Loaded once per creation in onCreate and shown from onBackPressed only if loading has
     * finished.
     */
    private InterstitialAd mInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // The splash goes up before any other work and closes itself after four seconds, whether
        // or not the network calls below have finished.
        cutsom_layout();

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Every enqueue below uses this service, so it must be assigned before the first call.
        mService = Common.getAPI();

        progressDialog = new ProgressDialog(this);
        // The dialog is not cancelable, so the back key cannot remove the offline notice; only an
        // explicit dismiss clears it.
        progressDialog.setCancelable(false); // set cancelable to false
        progressDialog.setTitle("No Internet Connectivity found");
        progressDialog.setMessage("please connect to internet");


        // Connectivity is checked once here, and the later calls are sent either way. When
        // offline, they go to their onFailure branches.
        if(!isNetworkAvailable()){
            progressDialog.show();
            // the dialog goes once a network comes back
            networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    // The empty NetworkRequest matches any network, so the first network of any
                    // kind clears the notice. The callback stays registered until onDestroy.
                    progressDialog.dismiss();
                }
            };
            ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))
                    .registerNetworkCallback(new NetworkRequest.Builder().build(), networkCallback);
        } else {
            progressDialog.dismiss();
        }

        // A null flag means this install has not stored a pre-registration. The flag is written
        // only on success, so a failed call is retried with a new number on the next launch.
        if(SharedPreferenceManager.getInstance(getApplicationContext()).isPreRegister() == null){
            Random rand = new Random();
            // nextInt(1000000000) returns 0 to 999999999, and adding one gives 1 to 1000000000.
            // For example, a draw of 0 registers as "1".
            final int random = rand.nextInt(1000000000) + 1;
            // The same random string fills both of the first two arguments, with "0" as the third.
            // The final local lets the callback store exactly the number it sent.
            mService.registerNewUser(String.valueOf(random), String.valueOf(random), "0").enqueue(new Callback<User>() {
                @Override
                public void onResponse(Call<User> call, Response<User> response) {
                    User user = response.body();
                    // An empty error_msg marks success. A body carrying an error message only
                    // shows that message and leaves the flag unset.
                    if (user != null && TextUtils.isEmpty(user.getError_msg())){
                        SharedPreferenceManager.getInstance(getApplicationContext()).preRegister(String.valueOf(random));
                    } else if (user != null) {
                        Toast.makeText(HomeActivity.this, user.getError_msg(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<User> call, Throwable t) {
                    // Transport failures show a toast and are not retried in this run.
                    Toast.makeText(HomeActivity.this, "failed"+t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }

        // The bundle is null when the activity starts without extras. The getString calls then
        // throw NullPointerException, which is caught, leaving referal_num and email null.
        Bundle bundle = getIntent().getExtras();
        try {
            referal_num = bundle.getString("referal_code");
            } catch (NullPointerException e) {
            e.printStackTrace();
        }

        // a recreated screen (theme, rotation) has credited the referrer already
        if (savedInstanceState == null && !TextUtils.isEmpty(referal_num)) {
            // Starts a two-step chain: look up the referrer, then write back the referrer's count
            // plus one.
            getReferalDetailByEmail();
        }

        // The check runs asynchronously. If an update is found, the answer arrives in
        // onUpdateCheckListener, which ends this activity.
        UpdateHelper.with(this).onUpdateCheck(this).check();

        try {
            email = bundle.getString("loggedin");
        } catch (NullPointerException e){
            e.printStackTrace();
        }

        // This branch runs only when the caller passed an email in the "loggedin" extra.
        if (email != null){

            mService.userLoginDetails(email).enqueue(new Callback<User>() {
                @Override
                public void onResponse(Call<User> call, Response<User> response) {
                    User user = response.body();
                    if (user != null && TextUtils.isEmpty(user.getError_msg())){
                        // Caches the profile fields locally, but only for a body without an error
                        // message. An error body or a null body leaves the cache untouched.
                        SharedPreferenceManager.getInstance(getApplicationContext()).userLoginDetails(
                                user.getName(),
                                user.getEmail(),
                                user.getPhone(),
                                user.getDate_of_birth(),
                                user.getWallet(),
                                user.getScratch_card(),
                                user.getTotal_reward(),
                                user.getProfile_picture()

                        );
                        Log.d("ISLOGGEDIN", "onResponse: ALready Logged in"+email);
                    }
                }

                // Failures are ignored silently, so any previously cached profile stays as it was.
                @Override
                public void onFailure(Call<User> call, Throwable t) {

                }
            });
        }

        // This read happens right after the enqueue above, before its asynchronous response can
        // store anything. It sees the cache as it stood before this launch's login refresh.
        email = SharedPreferenceManager.getInstance(getApplicationContext()).getUserEmail();
        if (email != null){

            // The catch only covers exceptions thrown while building or enqueueing the call.
            // Errors from the response itself arrive in the callbacks.
            try {

                mService.userLoginDetails(email).enqueue(new Callback<User>() {
                    @Override
                    public void onResponse(Call<User> call, Response<User> response) {
                        User user = response.body();
                        if (user != null && TextUtils.isEmpty(user.getError_msg())){
                            SharedPreferenceManager.getInstance(getApplicationContext()).userLoginDetails(
                                    user.getName(),
                                    user.getEmail(),
                                    user.getPhone(),
                                    user.getDate_of_birth(),
                                    user.getWallet(),
                                    user.getScratch_card(),
                                    user.getTotal_reward(),
                                    user.getProfile_picture()

                            );
                            // Logs the email field as it stands when the response arrives, which
                            // is the cached email read above.
                            Log.d("ISLOGGEDIN", "onResponse: ALready Logged in"+email);
                        }
                    }

                    @Override
                    public void onFailure(Call<User> call, Throwable t) {

                    }
                });

            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        // The theme is read on every onCreate, which is how a recreate from selectTheme takes
        // effect.
        sharedPreferences = getSharedPreferences("PREFS", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // These defaults apply until a theme has been picked. Both values are ARGB ints as
        // returned by the color picker.
        final int color = sharedPreferences.getInt("primary_color", -10023708);
        final int colorDark = sharedPreferences.getInt("primary_color_dark", -11793236);


        // setStatusBarColor exists from API 21. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for
        // the window to paint the status bar with that color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(colorDark);
        }


        // Puts the default fragment in place before the navigation listener is attached.
        setFragment(new MainFragment());

        bubbleNavigation = findViewById(R.id.bottom_navigation_view_linear);
        bubbleNavigation.setBackgroundColor(color);

        bubbleNavigation.setNavigationChangeListener(new BubbleNavigationChangeListener() {
            @Override
            public void onNavigationChanged(View view, int position) {
                // Positions 0 and 2 replace the fragment. Position 1 opens the theme picker
                // instead, so the fragment already shown stays in place.
                switch (position) {
                    case 0:
                        setFragment(new MainFragment());
                        break;

                    case 1:
                        selectTheme();
                        break;

                    case 2:
                        setFragment(new ProfileFragment());
                        break;


                }

            }
        });
        bubbleNavigation.setCurrentActiveItem(1);


        // A null flag means the hint has not been completed. Because cancelable(false) is set,
        // only a click on the target sets the flag, so the hint shows on every launch until the
        // user clicks it.
        if(SharedPreferenceManager.getInstance(getApplicationContext()).isHomDemoDone() == null) {
            TapTargetView.showFor(this,
                    TapTarget.forView(
                            findViewById(R.id.l_item_profile), "Profile", "Double click on this")

                            .outerCircleColor(R.color.colorPrimary)      // Specify a color for the outer circle
                            .outerCircleAlpha(0.96f)            // Specify the alpha amount for the outer circle
                            .targetCircleColor(R.color.white)   // Specify a color for the target circle
                            .titleTextSize(20)                  // Specify the size (in sp) of the title text
                            .titleTextColor(R.color.white)      // Specify the color of the title text
                            .descriptionTextSize(20)            // Specify the size (in sp) of the description text
                            .descriptionTextColor(R.color.colorPrimary)  // Specify the color of the description text
                            .textColor(R.color.white)            // Specify a color for both the title and description text
                            .textTypeface(Typeface.SANS_SERIF)  // Specify a typeface for the text
                            .dimColor(R.color.black)            // Color used to dim behind the view
                            .drawShadow(true)                   // Whether to draw a drop shadow or not
                            .cancelable(false)                  // Whether tapping outside the outer circle dismisses the view
                            .tintTarget(true)                   // Whether to tint the target view's color
                            .transparentTarget(false)           // Specify whether the target is transparent (displays the content underneath)
                            .targetRadius(60),                  // Specify the target radius (in dp)
                    new TapTargetView.Listener() {
                        @Override
                        public void onTargetClick(TapTargetView view) {
                            super.onTargetClick(view);
                            // Stores the completion flag first, so the hint is not shown again on
                            // later launches.
                            SharedPreferenceManager.getInstance(getApplicationContext()).homeDemoDone("done");
                            Toast.makeText(HomeActivity.this, "Click on profile icon", Toast.LENGTH_SHORT).show();
                        }
                    });
        }




        // ADMOB ADS
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            // The empty listener means nothing waits for initialization. The interstitial below is
            // requested right away.
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial_id));
        // Loading runs in the background. onBackPressed checks isLoaded, so a press before the ad
        // arrives simply closes without an ad.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());


    }


    /**
     * Looks up the referrer keyed by referal_num and takes its scratch_card count plus one as the
     * new total. For example, a count of 4 leads to creditReferalAmount(5).
     */
    private void getReferalDetailByEmail() {
        mService.getReferalDetailByEmail(referal_num).enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                // Both a null body and an error flag end the chain silently, so nothing is
                // credited.
                if (response.body() != null && !response.body().isError()){
                    int referal_amount_old = response.body().getScratch_card();
                    Log.d("REFEREARN", "onCreate: "+referal_amount_old);
                    int referal_amount_final =referal_amount_old + 1 ;
                    Log.d("REFEREARN", "onCreate: final " +referal_amount_final);
                    creditReferalAmount(referal_amount_final);

                }
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                Toast.makeText(HomeActivity.this, ""+ t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends the new absolute total rather than an increment. Two launches that both read 4 would
     * each write 5.
     */
    private void creditReferalAmount(int referal_amount_final) {
        mService.creditReferalAmount(referal_num, referal_amount_final).enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                // The confirmation toast appears only for a non-error body; anything else is
                // ignored.
                if (response.body() != null && !response.body().isError()){
                    Toast.makeText(HomeActivity.this, "Amount credited in referal user "+referal_num, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                Toast.makeText(HomeActivity.this, ""+t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Each color the picker can return maps to a primary and dark pair. The pair is written to
     * "PREFS" and the activity is recreated, so onCreate repaints the status bar and navigation
     * bar from the stored values.
     */
    private void selectTheme(){
        ColorChooserDialog dialog = new ColorChooserDialog(this);

        dialog.setTitle("Select Theme");


        dialog.setColorListener(new ColorListener() {
            @Override
            public void OnColorClick(View v, int color) {
                // The switch matches the exact ARGB int from the picker. A color not listed writes
                // nothing, shows no toast, and does not recreate.
                switch (color){

                    // Black uses the same value for the primary and dark colors.
                    case Color.BLACK:
                        editor.putInt("primary_color", Color.BLACK);
                        editor.putInt("primary_color_dark", Color.BLACK);
                        Toast.makeText(HomeActivity.this, "Theme changes applied", Toast.LENGTH_SHORT).show();
                        // apply() updates the in-memory preferences at once and writes to disk
                        // later, so the onCreate triggered by recreate already reads the new pair.
                        editor.apply();
                        // recreate() rebuilds the activity with a non-null savedInstanceState,
                        // which is what keeps the referral credit in onCreate from running again.
                        recreate();
                        bubbleNavigation.setCurrentActiveItem(0);
                        break;

                    case -16738680:
                        editor.putInt("primary_color", -16738680);
                        editor.putInt("primary_color_dark", -15894677);
                        Toast.makeText(HomeActivity.this, "Theme changes applied", Toast.LENGTH_SHORT).show();
                        editor.apply();
                        recreate();
                        break;

                    case -16728876:
                        editor.putInt("primary_color", -16728876);
                        editor.putInt("primary_color_dark", -15565685);
                        Toast.makeText(HomeActivity.this, "Theme changes applied", Toast.LENGTH_SHORT).show();
                        editor.apply();
                        recreate();
                        bubbleNavigation.setCurrentActiveItem(0);
                        break;

                    case -16537100:
                        editor.putInt("primary_color", -16537100);
                        editor.putInt("primary_color_dark", -15825477);
                        Toast.makeText(HomeActivity.this, "Theme changes applied", Toast.LENGTH_SHORT).show();
                        editor.apply();
                        recreate();
                        bubbleNavigation.setCurrentActiveItem(0);
                        break;

                    case -14575885:
                        editor.putInt("primary_color", -14575885);
                        editor.putInt("primary_color_dark", -14518083);
                        Toast.makeText(HomeActivity.this, "Theme changes applied", Toast.LENGTH_SHORT).show();
                        editor.apply();
                        recreate();
                        bubbleNavigation.setCurrentActiveItem(0);
                        break;

                    case -12627531:
                        editor.putInt("primary_color", -12627531);
                        editor.putInt("primary_color_dark", -13286506);
                        Toast.makeText(HomeActivity.this, "Theme changes applied", Toast.LENGTH_SHORT).show();
                        editor.apply();
                        recreate();
                        bubbleNavigation.setCurrentActiveItem(0);
                        break;

                    case -11751600:
                        editor.putInt("primary_color", -11751600);
                        editor.putInt("primary_color_dark", -13667278);
                        Toast.makeText(HomeActivity.this, "Theme changes applied", Toast.LENGTH_SHORT).show();
                        editor.apply();
                        recreate();
                        bubbleNavigation.setCurrentActiveItem(0);
                        break;

                    case -10453621:
                        editor.putInt("primary_color", -10453621);
                        editor.putInt("primary_color_dark", -10790032);
                        Toast.makeText(HomeActivity.this, "Theme changes applied", Toast.LENGTH_SHORT).show();
                        editor.apply();
                        recreate();
                        bubbleNavigation.setCurrentActiveItem(0);
                        break;

                    case -10011977:
                        editor.putInt("primary_color", -10011977);
                        editor.putInt("primary_color_dark", -11391596);
                        Toast.makeText(HomeActivity.this, "Theme changes applied", Toast.LENGTH_SHORT).show();
                        editor.apply();
                        recreate();
                        bubbleNavigation.setCurrentActiveItem(0);
                        break;

                    case -8825528:
                        editor.putInt("primary_color", -8825528);
                        editor.putInt("primary_color_dark", -7064551);
                        Toast.makeText(HomeActivity.this, "Theme changes applied", Toast.LENGTH_SHORT).show();
                        editor.apply();
                        recreate();
                        bubbleNavigation.setCurrentActiveItem(0);
                        break;

                    case -7617718:
                        editor.putInt("primary_color", -7617718);
                        editor.putInt("primary_color_dark", -10252494);
                        Toast.makeText(HomeActivity.this, "Theme changes applied", Toast.LENGTH_SHORT).show();
                        editor.apply();
                        recreate();
                        bubbleNavigation.setCurrentActiveItem(0);
                        break;

                    case -6543440:
                        editor.putInt("primary_color", -6543440);
                        editor.putInt("primary_color_dark", -9889417);
                        Toast.makeText(HomeActivity.this, "Theme changes applied", Toast.LENGTH_SHORT).show();
                        editor.apply();
                        recreate();
                        bubbleNavigation.setCurrentActiveItem(0);
                        break;

                    case -6381922:
                        editor.putInt("primary_color", -6381922);
                        editor.putInt("primary_color_dark", -9870236);
                        Toast.makeText(HomeActivity.this, "Theme changes applied", Toast.LENGTH_SHORT).show();
                        editor.apply();
                        recreate();
                        bubbleNavigation.setCurrentActiveItem(0);
                        break;

                    case -3285959:
                        editor.putInt("primary_color", -3285959);
                        editor.putInt("primary_color_dark", -6636175);
                        Toast.makeText(HomeActivity.this, "Theme changes applied", Toast.LENGTH_SHORT).show();
                        editor.apply();
                        recreate();
                        bubbleNavigation.setCurrentActiveItem(0);
                        break;

                    case -1499549:
                        editor.putInt("primary_color", -1499549);
                        editor.putInt("primary_color_dark", -7399105);
                        Toast.makeText(HomeActivity.this, "Theme changes applied", Toast.LENGTH_SHORT).show();
                        editor.apply();
                        recreate();
                        bubbleNavigation.setCurrentActiveItem(0);
                        break;

                    case -769226:
                        editor.putInt("primary_color", -769226);
                        editor.putInt("primary_color_dark", -7068386);
                        editor.apply();
                        recreate();
                        bubbleNavigation.setCurrentActiveItem(0);
                        Toast.makeText(HomeActivity.this, "Theme changes applied", Toast.LENGTH_SHORT).show();
                        break;

                    case -43230:
                        editor.putInt("primary_color", -43230);
                        editor.putInt("primary_color_dark", -3389407);
                        Toast.makeText(HomeActivity.this, "Theme changes applied", Toast.LENGTH_SHORT).show();
                        editor.apply();
                        recreate();
                        bubbleNavigation.setCurrentActiveItem(0);
                        break;

                    case -26624:
                        editor.putInt("primary_color", -26624);
                        editor.putInt("primary_color_dark", -5018351);
                        Toast.makeText(HomeActivity.this, "Theme changes applied", Toast.LENGTH_SHORT).show();
                        editor.apply();
                        recreate();
                        bubbleNavigation.setCurrentActiveItem(0);
                        break;

                    case -16121:
                        editor.putInt("primary_color", -16121);
                        editor.putInt("primary_color_dark", -3234457);
                        Toast.makeText(HomeActivity.this, "Theme changes applied", Toast.LENGTH_SHORT).show();
                        editor.apply();
                        recreate();
                        bubbleNavigation.setCurrentActiveItem(0);
                        break;

                    case -5317:
                        editor.putInt("primary_color", -5317);
                        editor.putInt("primary_color_dark", -5786583);
                        Toast.makeText(HomeActivity.this, "Theme changes applied", Toast.LENGTH_SHORT).show();
                        editor.apply();
                        recreate();
                        bubbleNavigation.setCurrentActiveItem(0);
                        break;

                }
            }
        });
        dialog.show();

    }

    /**
     * replace() removes whatever is in fragment_container. No back stack entry is added, so back
     * press goes straight to onBackPressed instead of the previous fragment.
     */
    private void setFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, fragment);
        // commit() schedules the transaction rather than running it at once. The new fragment
        // appears on a later pass of the main thread.
        fragmentTransaction.commit();
    }

    /**
     * Shows the splash layout in a plain Dialog and closes it after 4000 ms.
     */
    private void cutsom_layout() {
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.splash_dialog);
        // A Handler created with no argument posts to the current thread's looper, which is the
        // main thread here, so the dismiss runs on the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, 4000);

        dialog.show();
    }

    @Override
    public void onUpdateCheckListener(final String urlApp, final String directDownUrl) {
        new AlertDialog.Builder(this)
                .setTitle("New Version Available")
                .setCancelable(false)
                .setMessage("Please update to new version to continue")
                .setPositiveButton("Open play store", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(urlApp));
                        startActivity(intent);
                        finish();
                    }
                }).setNegativeButton("Direct Download", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(directDownUrl));
                startActivity(intent);
                finish();
            }
        }).create().show();
    }

    @Override
    protected void onDestroy() {
        // Both dialogs may already be dismissed by this point; calling dismiss again is harmless.
        dialog.dismiss();
        progressDialog.dismiss();
        // The callback is unregistered here because the ConnectivityManager would otherwise keep
        // holding this activity after it is gone.
        if (networkCallback != null) {
            ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).unregisterNetworkCallback(networkCallback);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The ad is shown only when it has finished loading.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        // finishAffinity() closes every activity of this task below this one as well, so back
        // press exits the app rather than returning to an earlier screen.
        finishAffinity();
        super.onBackPressed();
    }

    /**
     * Reports whether a default network exists and is connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, which counts as
        // offline here.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
