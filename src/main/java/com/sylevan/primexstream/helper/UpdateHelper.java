/*
 * Compares the app's installed versionName with the "version" value under the "Update" node of the
 * Firebase Realtime Database. When they differ, it hands the node's "url_app" and
 * "direct_download_url" strings to a listener. Use with(context), then onUpdateCheck(listener),
 * then check(). The listener must be set before check(), because onDataChange calls it directly.
 */
package com.sylevan.primexstream.helper;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.Map;

public class UpdateHelper {

    public interface OnUpdateCheckListener {
        void onUpdateCheckListener(String urlApp, String directDownUrl);
    }

    private Context context;
    private OnUpdateCheckListener listener;

    private UpdateHelper(Context context) {
        this.context = context;
    }

    public static UpdateHelper with(Context context) {
        return new UpdateHelper(context);
    }

    public UpdateHelper onUpdateCheck(OnUpdateCheckListener listener) {
        this.listener = listener;
        return this;
    }

    public void check() {
        FirebaseDatabase.getInstance().getReference("Update").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // An absent node means there is nothing to compare, and nothing is reported.
                if (!dataSnapshot.exists()) return;
                Map update = (Map) dataSnapshot.getValue();
                // String.valueOf turns a numeric stored version into text, e.g. 2 becomes "2", and
                // turns a missing key into "null".
                String version = String.valueOf(update.get("version"));
                try {
                    // Flags of 0 request no extra package data; only versionName is read.
                    String appVersion = context.getPackageManager()
                            .getPackageInfo(context.getPackageName(), 0).versionName;
                    // Any difference triggers the listener, not only a higher server value: "1.2"
                    // against "1.10" counts just like an older server value.
                    if (!version.equals(appVersion)) {
                        listener.onUpdateCheckListener((String) update.get("url_app"),
                                (String) update.get("direct_download_url"));
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    Log.e("UPDATEHELPER", "check: " + e.getMessage());
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                Log.d("UPDATEHELPER", "onCancelled: " + databaseError.getMessage());
            }
        });
    }
}
