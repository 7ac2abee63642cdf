/*
 * Opens an external shop link in an AdvancedWebView and checks each page URL as it finishes
 * loading. When a URL containing the shop's purchase thank-you path loads, it shows a
 * non-cancelable dialog with a random result. A winning result offers a claim button that sends
 * the user's new scratch-card total to the API from Common.getAPI(). On a successful response it
 * stores that total through SharedPreferenceManager and closes the screen. Lifecycle,
 * activity-result and back-press events are passed to the web view so it can keep its own state.
 */
package com.sylevan.primexstream.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.sylevan.primexstream.R;
import com.sylevan.primexstream.common.Common;
import com.sylevan.primexstream.manager.SharedPreferenceManager;
import com.sylevan.primexstream.models.User;
import com.sylevan.primexstream.retrofit.PrimeXstreamApi;

import im.delight.android.webview.AdvancedWebView;

import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AmazonTaskWebViewActivity extends AppCompatActivity {

    private AdvancedWebView mWebView;
    private PrimeXstreamApi mService;
    private TextView mTitleTextView;

    /**
     * Created only when the claim button is pressed, so it stays null until then; the API
     * callbacks and onDestroy both read it.
     */
    private ProgressDialog progressDialog ;

    /**
     * Keeps the scratch-card dialog once it is built, so onDestroy can dismiss it.
     */
    private Dialog dialog;

    /**
     * Bounds for the random draw in cutsom_layout: with max 2 and min 0 the draw can only be 0 or
     * 1.
     */
    private int max=2;
    private int min=0;

    /**
     * Set on the first call of cutsom_layout, so later loads or reloads of the thank-you page
     * never open a second dialog or allow a second claim.
     */
    private boolean isTaskDone = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amazon_task_web_view);

        mWebView = findViewById(R.id.webview);
        mService = Common.getAPI();
        mWebView.loadUrl("https://amzn.to/36i2hOd");

        mWebView.setListener(this, new AdvancedWebView.Listener() {
            @Override
            public void onPageStarted(String url, Bitmap favicon) {
                Log.d("ADVANCEWEB","onPageStarted: page started "+url);
            }

            @Override
            public void onPageFinished(String url)
            {
                // The branches are tested in order: the one full thank-you URL checked first takes
                // no action, and any other URL containing the thank-you path opens the dialog.
                Log.d("ADVANCEWEB","onPageStarted: page finished "+url);

//              Show custom scratch card dialog

               if(url.contains("https://www.amazon.in/gp/buy/thankyou/handlers/display.html?ie=UTF8&asins=B07QZ2V7L5&isRefresh=1&orderId=405-9335304-7347552&purchaseId=404-2655141-1263515&ref_=chk_typ_browserRefresh&viewId=ThankYouCart")){

               }else if(url.contains("https://www.amazon.in/gp/buy/thankyou")){
                   // if task is done successfully then open scratch card dialog box
                   Log.d("ADVANCEWEB","onPageFinished: successs");
                   cutsom_layout();
               }else if(url.contains("https://www.amazon.in/gp/buy/thankyou/handlers/display.html?ie=UTF8&asins=B07QZ2V7L5&isRefresh=")){
                   cutsom_layout();
               }

            }

            @Override
            public void onPageError(int errorCode, String description, String failingUrl) {

            }

            @Override
            public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {

            }

            @Override
            public void onExternalPageRequest(String url) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passing resume and pause to the web view keeps its own state in step with the activity.
        mWebView.onResume();
    }


    @Override
    protected void onPause() {
        mWebView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Both dialogs are dismissed before the activity goes away so their windows are not left
        // attached to it; either may still be null if it was never shown.
        if (dialog != null) {
            dialog.dismiss();
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        mWebView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        mWebView.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed() {
        // The library returns false when it handled the press itself, such as by going back in
        // page history, so the activity closes only when it returns true.
        if (!mWebView.onBackPressed()) {
            return;
        }
        super.onBackPressed();

    }

    private void cutsom_layout(){
        // open up custom layout of scratch card, once however often the thank-you page loads;
        if (isTaskDone) {
            return;
        }
        isTaskDone = true;

        dialog=new Dialog(this);
        // Not cancelable, so the user can leave only through cancel, which closes the whole
        // activity, or through claim.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.item_claim_scratch_card);

        TextView scratch_amount_won=dialog.findViewById(R.id.scratch_amount_won);
        Button claim_btn=dialog.findViewById(R.id.claim);
        Button cancel_btn=dialog.findViewById(R.id.cancel);


        // nextInt(max - min) + min becomes nextInt(2) + 0, so random is 0 or 1 with equal chance;
        // it is final because the claim click handler captures it.
        final int random = new Random().nextInt((max - min) ) + min;
        Log.d("RANDOMNUM","cutsom_layout: random num"+random);

        // Only a draw of 1 wins: the dialog shows "1" and keeps claim visible. A draw of 0 shows
        // the loss text and hides claim, so no credit can be requested.
        if(random==1){
            scratch_amount_won.setText(String.valueOf(random));
        }else{
            scratch_amount_won.setText("Better Luck Next Time");
            claim_btn.setVisibility(View.GONE);
        }




        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        claim_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //Adding scratch card to user account and update
                progressDialog=new ProgressDialog(AmazonTaskWebViewActivity.this);
                progressDialog.setTitle("Adding Scratch Card");
                progressDialog.setMessage("please wait...");
                progressDialog.show();

                // The progress dialog must exist before this call because both failure paths of
                // the request dismiss it.
                addingScratchCardtoUserAc(random);
            }
        });

        dialog.show();

    }

    /**
     * Sends an absolute total rather than an increment: it adds the won amount to the locally
     * cached count and asks the server to set that value for the stored user email.
     */
    private void addingScratchCardtoUserAc(final int scratchCardAmount) {

        String useremail=SharedPreferenceManager.getInstance(getApplicationContext()).getUserEmail();

        final int current_scratchcard_count=SharedPreferenceManager.getInstance(getApplicationContext()).getScratchCard();
        // For example, a cached count of 3 and a win of 1 gives 4, which is sent and, on success,
        // stored locally.
        final int newScratchCard=current_scratchcard_count+scratchCardAmount;

        mService.creditScratchCard(useremail,newScratchCard)
                .enqueue(new Callback<User>() {
                    @Override
                    public void onResponse(Call<User> call, Response<User> response) {
                        // A missing body or an error flag counts as a failure: only the progress
                        // dialog closes, the scratch dialog stays open, and claim can be pressed
                        // again.
                        if(response.body() != null && !response.body().isError()){
                            SharedPreferenceManager.getInstance(getApplicationContext()).storUserScratchCard(newScratchCard);
                            Toast.makeText(AmazonTaskWebViewActivity.this, "Scratch Card credited to your account", Toast.LENGTH_SHORT).show();
                            // Closing here triggers onDestroy, which dismisses both dialogs.
                            finish();
                        } else progressDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<User> call, Throwable t) {
                        // On a network or conversion failure the throwable's message is shown; the
                        // empty-string prefix turns a null message into the text "null".
                        progressDialog.dismiss();
                        Toast.makeText(AmazonTaskWebViewActivity.this, ""+t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });


    }


}
