/*
 * Opens the currently selected task website and rewards the user with one scratch card for staying
 * at least two minutes. Constants.SELECTED_WEBSITE chooses the viewer. When it equals the tiktok
 * field, the layout's AdvancedWebView is used. Otherwise that view is hidden and an AgentWeb
 * instance is built inside the linearl container. A delayed runnable sets isTaskDone after 120000
 * ms; from then on, backing out past the first page opens the claim dialog instead of leaving.
 * Claiming adds one card on the server, records a done flag for that site so it pays out only
 * once, and caches the new count.
 */
package com.sylevan.primexstream.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.sylevan.primexstream.Constants;
import com.sylevan.primexstream.R;
import com.sylevan.primexstream.common.Common;
import com.sylevan.primexstream.manager.SharedPreferenceManager;
import com.sylevan.primexstream.models.User;
import com.sylevan.primexstream.retrofit.PrimeXstreamApi;

import im.delight.android.webview.AdvancedWebView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TaskWebViewActivty extends AppCompatActivity {

    /**
     * Created only by loadWebsite, so it stays null in AdvancedWebView mode.
     */
    AgentWeb webView;
    private PrimeXstreamApi mService;

    private SharedPreferenceManager sharedPreferenceManager;

    private Dialog dialog;

    private int max = 2;

    private AdView adView1;
    ProgressDialog progressDialog;

    /**
     * Set once in onCreate. onBackPressed and onKeyDown branch on it to decide which viewer gets
     * back navigation and key events.
     */
    boolean isAdvanceWebViewEnable = false;

    private int min = 0;
    /**
     * Becomes true when the 120000 ms timer fires and is never reset within this instance.
     */
    private boolean isTaskDone = false;

    /**
     * These nine fields are compared with Constants.SELECTED_WEBSITE by exact string equality,
     * both to choose the viewer and to pick the done flag. Any difference in the string, such as a
     * missing trailing slash, matches none of them.
     */
    private String tiktok = "https://www.tiktok.com/trending/?lang=en";
    private String zee5 = "https://www.zee5.com";
    private String viu = "https://www.viu.com";
    private String ullu ="https://ullu.app";
    private String netflix = "https://www.netflix.com/in/";
    private String tvfplay = "https://tvfplay.com/";
    private String jiocinema = "https://www.jiocinema.com/";
    private String jiosaavn = "https://www.jiosaavn.com/";
    private String altbalaji = "https://www.altbalaji.com/";

    RelativeLayout mLinearLayout;

    private InterstitialAd mInterstitialAd;
    private AdvancedWebView mWebView;
    private TextView mTitleTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_web_view_activty);

        mService = Common.getAPI();

        //advance webview
        mWebView = findViewById(R.id.webview);

        // Only this one site uses the AdvancedWebView; every other selection goes through
        // AgentWeb.
        if (Constants.SELECTED_WEBSITE.equals(tiktok)) {
            isAdvanceWebViewEnable = true;
            mWebView.loadUrl(Constants.SELECTED_WEBSITE);
        } else {
            mWebView.setVisibility(View.GONE);
            loadWebsite();
        }

        //this for timer
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isTaskDone = true;

            }
        }, 120000);

        sharedPreferenceManager = SharedPreferenceManager.getInstance(getApplicationContext());

        // The empty listener ignores the result, and the ad requests below do not wait for
        // initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        adView1 = findViewById(R.id.adView1);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView1.loadAd(adRequest);

        // The interstitial is requested up front so it may be ready if the user leaves early. It
        // is shown only if isLoaded() is true at that moment.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial_id1));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

    }


    /**
     * Passed only to AgentWeb. URL overrides defer to the library's default, and page starts are
     * only logged.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.i("Info","BaseWebActivity onPageStarted");
        }

    };

    /**
     * Copies the page title into mTitleTextView when that view has been set.
     */
    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view,String title) {
            super.onReceivedTitle(view, title);

            if ( mTitleTextView != null ) {
                mTitleTextView.setText(title);
            }

        }

    };



    /**
     * Builds the AgentWeb view to fill the linearl container, with the default progress indicator,
     * a custom error layout for main-frame failures and strict security checks, then loads the
     * selected site.
     */
    private void loadWebsite() {

        mLinearLayout = findViewById(R.id.linearl);
        webView = AgentWeb.with(this)
                .setAgentWebParent(mLinearLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays. ASK)//打开其他页面时，弹窗质询用户前往其他应用 AlertDialog ASK---前往 DISALLOW--取)
                .interceptUnkownUrl() //拦截找不到相关页面的Scheme
                .createAgentWeb()
                .ready()
                .go(Constants.SELECTED_WEBSITE);


    }



    /**
     * Back first walks the page history of whichever viewer is active. At the first page, it opens
     * the claim dialog once the timer has fired. Before that, it shows the interstitial if one is
     * loaded and closes the activity, so leaving early earns nothing.
     */
    @Override
    public void onBackPressed() {

        if (isAdvanceWebViewEnable) {

            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                if (isTaskDone) {
                    cutsom_layout();
                } else {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                    super.onBackPressed();
                }
            }

        } else {

            // back() returns true when AgentWeb consumed the press by going back a page.
            if (webView.back()) {
                return;
            } else {
                if (isTaskDone) {
                    cutsom_layout();
                } else {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                    super.onBackPressed();
                }
            }
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("Info","onResult:" + requestCode +" onResult:" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Dialogs are dismissed before the window goes away. webView is null-checked because it exists
     * only in AgentWeb mode, while mWebView is bound in both modes and is always destroyed.
     */
    @Override
    protected void onDestroy() {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
        // the AgentWeb instance only exists when the advanced web view is not used
        if (webView != null) {
            webView.getWebLifeCycle().onDestroy();
        }
        mWebView.onDestroy();
    }

    /**
     * In AgentWeb mode, key events go to AgentWeb first and fall through to the default handling
     * only if it does not consume them. AdvancedWebView mode always uses the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (isAdvanceWebViewEnable) {
            return super.onKeyDown(keyCode,event);
        } else {
            if (webView.handleKeyEvent(keyCode,event)) {
                return true;
            } else {
                return super.onKeyDown(keyCode,event);
            }
        }

    }



    /**
     * Builds the claim dialog as non-cancelable, so only its buttons close it. For the selected
     * site it checks that site's done flag. If any value is stored, it shows "Better Luck Next
     * Time" and hides the claim button, leaving only cancel. Otherwise it shows 1, the number of
     * cards on offer. Cancel finishes the activity with nothing credited.
     */
    private void cutsom_layout() {
        dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.item_claim_scratch_card);

        TextView scratchCardsAmount = dialog.findViewById(R.id.scratch_amount_won);
        Button claim_btn = dialog.findViewById(R.id.claim);
        Button cancel_btn = dialog.findViewById(R.id.cancel);

        if (Constants.SELECTED_WEBSITE.equals(tiktok)) {
            if (sharedPreferenceManager.isTikTokDone() != null) {
                scratchCardsAmount.setText("Better Luck Next Time");
                claim_btn.setVisibility(View.GONE);
            } else {
                String count = String.valueOf(1);
                scratchCardsAmount.setText(count);
            }
        } else if (Constants.SELECTED_WEBSITE.equals(zee5)) {
            if (sharedPreferenceManager.isZee5Done() != null) {
                scratchCardsAmount.setText("Better Luck Next Time");
                claim_btn.setVisibility(View.GONE);
            } else {
                String count = String.valueOf(1);
                scratchCardsAmount.setText(count);
            }
        } else if (Constants.SELECTED_WEBSITE.equals(viu)) {
            if (sharedPreferenceManager.isViuDone() != null) {
                scratchCardsAmount.setText("Better Luck Next Time");
                claim_btn.setVisibility(View.GONE);
            } else {
                String count = String.valueOf(1);
                scratchCardsAmount.setText(count);
            }
        } else if (Constants.SELECTED_WEBSITE.equals(ullu)) {
            if (sharedPreferenceManager.isUlluDone() != null) {
                scratchCardsAmount.setText("Better Luck Next Time");
                claim_btn.setVisibility(View.GONE);
            } else {
                String count = String.valueOf(1);
                scratchCardsAmount.setText(count);
            }
        } else if (Constants.SELECTED_WEBSITE.equals(netflix)) {
            if (sharedPreferenceManager.isNetflixDone() != null) {
                scratchCardsAmount.setText("Better Luck Next Time");
                claim_btn.setVisibility(View.GONE);
            } else {
                String count = String.valueOf(1);
                scratchCardsAmount.setText(count);
            }
        } else if (Constants.SELECTED_WEBSITE.equals(tvfplay)) {
            if (sharedPreferenceManager.isTvfPlayDone() != null) {
                scratchCardsAmount.setText("Better Luck Next Time");
                claim_btn.setVisibility(View.GONE);
            } else {
                String count = String.valueOf(1);
                scratchCardsAmount.setText(count);
            }
        } else if (Constants.SELECTED_WEBSITE.equals(jiocinema)) {
            if (sharedPreferenceManager.isJioCinemaDone() != null) {
                scratchCardsAmount.setText("Better Luck Next Time");
                claim_btn.setVisibility(View.GONE);
            } else {
                String count = String.valueOf(1);
                scratchCardsAmount.setText(count);
            }
        } else if (Constants.SELECTED_WEBSITE.equals(jiosaavn)) {
            if (sharedPreferenceManager.isJioSaavnDone() != null) {
                scratchCardsAmount.setText("Better Luck Next Time");
                claim_btn.setVisibility(View.GONE);
            } else {
                String count = String.valueOf(1);
                scratchCardsAmount.setText(count);
            }
        } else if (Constants.SELECTED_WEBSITE.equals(altbalaji)) {
            if (sharedPreferenceManager.isAltbalajiDone() != null) {
                scratchCardsAmount.setText("Better Luck Next Time");
                claim_btn.setVisibility(View.GONE);
            } else {
                String count = String.valueOf(1);
                scratchCardsAmount.setText(count);
            }
        }

        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Claim shows a progress dialog and always requests exactly one card.
        claim_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // progressDialog is created only here, which is why onDestroy checks it for null.
                progressDialog = new ProgressDialog(TaskWebViewActivty.this);
                progressDialog.setTitle("Adding Scratch Card");
                progressDialog.setMessage("please wait...");
                progressDialog.show();

                int scartchCard = 1;
                addingScratchCardtoUserAc(scartchCard);
            }
        });


        dialog.show();
    }

    /**
     * Sends the cached count plus amountWon as the new absolute total, so 4 cached cards and 1 won
     * sends 5. Only after the server accepts does it mark the selected site "done", cache the new
     * count and finish, leaving the progress dialog to onDestroy. An error body or a network
     * failure only dismisses the progress dialog and keeps the claim dialog open, so the user can
     * retry or cancel.
     */
    private void addingScratchCardtoUserAc(int amountWon) {
        String email = SharedPreferenceManager.getInstance(getApplicationContext()).getUserEmail();
        int current_scratch_card = SharedPreferenceManager.getInstance(getApplicationContext()).getScratchCard();
        int need_to_updated_scratch_card = current_scratch_card + amountWon;

        mService.creditScratchCard(email, need_to_updated_scratch_card)
                .enqueue(new Callback<User>() {
                    @Override
                    public void onResponse(Call<User> call, Response<User> response) {
                        if (response.body() != null && !response.body().isError()) {

                            // cutsom_layout reads this flag, so once it is stored the site no
                            // longer offers a claim.
                            if (Constants.SELECTED_WEBSITE.equals(tiktok))
                                sharedPreferenceManager.storeTiktokDone("done");
                            else if (Constants.SELECTED_WEBSITE.equals(zee5)) {
                                sharedPreferenceManager.storeZee5Done("done");
                            } else if (Constants.SELECTED_WEBSITE.equals(viu)) {
                                sharedPreferenceManager.storeViuDone("done");
                            } else if (Constants.SELECTED_WEBSITE.equals(ullu)) {
                                sharedPreferenceManager.storeUlluDone("done");
                            } else if (Constants.SELECTED_WEBSITE.equals(netflix)) {
                                sharedPreferenceManager.storeNetflixDone("done");
                            } else if (Constants.SELECTED_WEBSITE.equals(tvfplay)) {
                                sharedPreferenceManager.storeTvfplayDone("done");
                            } else if (Constants.SELECTED_WEBSITE.equals(jiocinema)) {
                                sharedPreferenceManager.storeJioCinemaDone("done");
                            } else if (Constants.SELECTED_WEBSITE.equals(jiosaavn)) {
                                sharedPreferenceManager.storeJiosaavnDone("done");
                            } else if (Constants.SELECTED_WEBSITE.equals(altbalaji)) {
                                sharedPreferenceManager.storeAltbalajiDone("done");
                            }
                            SharedPreferenceManager.getInstance(getApplicationContext()).storUserScratchCard(need_to_updated_scratch_card);
                            Toast.makeText(TaskWebViewActivty.this, "Scratch Card credited to your account", Toast.LENGTH_SHORT).show();
                            finish();
                        } else progressDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<User> call, Throwable t) {
                        progressDialog.dismiss();
                        Toast.makeText(TaskWebViewActivty.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });

    }

}
