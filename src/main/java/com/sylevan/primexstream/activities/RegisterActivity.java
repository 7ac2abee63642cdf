/*
 * Collects sign-up details, checks them in a fixed order and passes them on to the OTP screen.
 * onCreate binds the form. If SharedPreferenceManager already reports a logged-in user, it
 * forwards to HomeActivity with the stored email and finishes. The register button checks the
 * email, then the password, then the phone, and stops at the first failure. Only when all three
 * pass are the values written to the private PREFS file and OtpActivity started, so the details
 * travel through preferences rather than intent extras.
 */
package com.sylevan.primexstream.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.rilixtech.widget.countrycodepicker.CountryCodePicker;
import com.sylevan.primexstream.R;
import com.sylevan.primexstream.common.Common;
import com.sylevan.primexstream.manager.SharedPreferenceManager;
import com.sylevan.primexstream.retrofit.PrimeXstreamApi;

public class RegisterActivity extends AppCompatActivity {

    private EditText email, phone, refer_code;
    private EditText password;

    private PrimeXstreamApi mService;
    CountryCodePicker ccp;

    private RelativeLayout rlayout;
    private Animation animation;

    private Bitmap bitmap1;

    Button register;

    private TextView login_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        Toolbar toolbar = findViewById(R.id.bgHeader);
        login_tv = findViewById(R.id.login_tv);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(""); // disable the default title of the Toolbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); // add the back button

        ccp = findViewById(R.id.ccp);


        rlayout = findViewById(R.id.rlayout);
        // The entrance animation is attached before the logged-in check, so it is set even on an
        // instance that is about to forward and finish.
        animation = AnimationUtils.loadAnimation(this, R.anim.uptodowndiagonal);
        rlayout.setAnimation(animation);

        email = findViewById(R.id.email);
        password = findViewById(R.id.password);

        refer_code = findViewById(R.id.referal_code);
        phone = findViewById(R.id.phone);

        // This check runs after the views are bound. finish() does not return from onCreate, so
        // the rest of the method still runs on the closing instance.
        if (SharedPreferenceManager.getInstance(RegisterActivity.this).isUserLoggedIn()) {
            Intent intent = new Intent(RegisterActivity.this, HomeActivity.class);
            String emailid = SharedPreferenceManager.getInstance(getApplicationContext()).getUserEmail();

            // HomeActivity receives the stored email under the "loggedin" extra.
            intent.putExtra("loggedin", emailid);
            startActivity(intent);
            finish();
        }

        //init APi
        mService = Common.getAPI();

        register = findViewById(R.id.btRegister);

        login_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login opens on top of this screen without finishing it, so pressing back returns
                // here.
                Intent loginIntent = new Intent(RegisterActivity.this, LoginActivity.class);
                startActivity(loginIntent);
            }
        });


        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str_email = email.getText().toString().trim();
                // The password is not trimmed, unlike the email and phone, so leading or trailing
                // spaces count toward its length.
                String str_password = password.getText().toString();
                // Built as a plus sign, then the picker's country code, then the trimmed digits:
                // code 44 with "7700 " gives "+447700".
                String str_phone = "+" + ccp.getSelectedCountryCode() + phone.getText().toString().trim();
                String str_referalcode = refer_code.getText().toString();

                // Each failed check puts the error and the focus on its field. The email must
                // match Android's EMAIL_ADDRESS pattern.
                if (!Patterns.EMAIL_ADDRESS.matcher(str_email).matches()) {
                    email.setError("invalid email address");
                    email.requestFocus();
                } else if (TextUtils.isEmpty(str_password)) {
                    password.setError("password required");
                    password.requestFocus();
                } else if (str_password.length() <= 6) {
                    password.setError("password length must be greater than 6 digit");
                    password.requestFocus();
                } else if (TextUtils.isEmpty(phone.getText())) {
                    phone.setError("mobile number required");
                    phone.requestFocus();
                } else {
                    // The values go into the private "PREFS" file under fixed str_ keys.
                    SharedPreferences settings = getSharedPreferences("PREFS", MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();

                    editor.putString("str_phone", str_phone);
                    editor.putString("str_email", str_email);
                    editor.putString("str_password", str_password);
                    if (!TextUtils.isEmpty(str_referalcode)){
                        editor.putString("str_referal_code", str_referalcode);
                    } else {
                        // a code from an earlier registration on this device is not passed on
                        editor.remove("str_referal_code");
                    }
                    // apply() writes to disk asynchronously but updates the in-memory values at
                    // once, so the next activity can read them immediately.
                    editor.apply();

                    Intent intent = new Intent(RegisterActivity.this, OtpActivity.class);
                    startActivity(intent);
                    // Finishing drops the form from the back stack once the details are saved.
                    finish();
                }


            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow, enabled in onCreate, acts like the system back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
