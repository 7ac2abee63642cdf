/*
 * Start screen that first checks the stored session: a logged-in user is sent straight to
 * HomeActivity with the saved email, and this screen finishes. Otherwise it shows a progress
 * dialog and fetches the demo list asynchronously. When the reply arrives, it attaches a
 * SliderAdapterExample built from that list. Slider animation and auto-cycle are set up right
 * away, before the adapter exists. The login and register links open their own screens and leave
 * this one on the back stack.
 */
package com.sylevan.primexstream.startscreen;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sylevan.primexstream.R;
import com.sylevan.primexstream.activities.HomeActivity;
import com.sylevan.primexstream.activities.LoginActivity;
import com.sylevan.primexstream.activities.RegisterActivity;
import com.sylevan.primexstream.common.Common;
import com.sylevan.primexstream.manager.SharedPreferenceManager;
import com.sylevan.primexstream.retrofit.PrimeXstreamApi;
import com.smarteist.autoimageslider.IndicatorAnimations;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ImageSliderActivity extends AppCompatActivity {

    private SliderView sliderView;
    /**
     * Filled only inside the network callback. It stays null until a successful reply.
     */
    private List<SliderItem> list;
    private PrimeXstreamApi mService;
    private ProgressDialog pd;
    private TextView login_tv, register_tv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_slider);

        sliderView = findViewById(R.id.imageSlider);

        login_tv = findViewById(R.id.login_tv);
        register_tv = findViewById(R.id.register_tv);
        // Checked before any dialog or network call, so a logged-in user never triggers the
        // demo-list request.
        if(SharedPreferenceManager.getInstance(ImageSliderActivity.this).isUserLoggedIn()) {
            Intent i = new Intent(ImageSliderActivity.this, HomeActivity.class);
            // The email is passed under the extra key "loggedin", which HomeActivity must read by
            // that name.
            i.putExtra("loggedin", SharedPreferenceManager.getInstance(getApplicationContext()).getUserEmail());
            startActivity(i);
            finish();
            // Without this return, the rest of onCreate would still build the dialog and start the
            // fetch on a finishing activity.
            return;
        }

        pd = new ProgressDialog(ImageSliderActivity.this);
        pd.setMessage("please wait...");
        pd.show();

        mService = Common.getAPI();

        mService.getDemoList().enqueue(new Callback<SliderItemResponse>() {//enqueue is used to register a callback to be invoked when this execution completes and the response is available
            @Override
            public void onResponse(Call<SliderItemResponse> call, Response<SliderItemResponse> response) {
                // Both checks are needed: a non-2xx reply or an unparseable body gives a null
                // body, and a parsed body can still carry error=true.
                if(response.body() != null && !response.body().isError()) {
                    Log.d("CHECKINGGGGGGG","onResponse: "+response.body().getRes());

                    // The adapter keeps this same list reference, so later adapter edits change
                    // this field's list too.
                    list = response.body().getRes();
                    pd.dismiss();
                    sliderView.setSliderAdapter(new SliderAdapterExample(ImageSliderActivity.this,list));

                } else {
                    // The dialog is dismissed on every path (success, error body or transport
                    // failure), so the screen never stays blocked.
                    pd.dismiss();
                    Log.d("CHECKINGGGGGGG","onFailure: no data");
                }
            }

            @Override
            public void onFailure(Call<SliderItemResponse> call, Throwable t) {
                pd.dismiss();
                Log.d("CHECKINGGGGGGG","onFailure: "+t.getMessage());
            }

        });

        // These settings apply to the SliderView itself, so they take effect once the adapter is
        // attached later.
        sliderView.setIndicatorAnimation(IndicatorAnimations.WORM); //set indicator animation
        sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        sliderView.setAutoCycleDirection(2);
        // Each page shows for 4 seconds before auto-cycling to the next.
        sliderView.setScrollTimeInSec(4); //set scroll delay in seconds :
        sliderView.startAutoCycle();

        login_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // No finish() here, so Back from the login screen returns to the slider.
                Intent i = new Intent(ImageSliderActivity.this, LoginActivity.class);
                startActivity(i);

            }
        });

        register_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ImageSliderActivity.this, RegisterActivity.class);
                startActivity(i);
            }
        });



    }
}
