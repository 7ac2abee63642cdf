// Stand-in for Firebase Realtime Database (not served here): reads <DATABASE_URL><path>.json on a background thread, answers on the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Query {

    final String path;

    Query(String path) {
        this.path = path;
    }

    /**
     * Reads only once, as addListenerForSingleValueEvent does; the real Firebase listener stays
     * attached and is called again after every later change.
     */
    public ValueEventListener addValueEventListener(ValueEventListener l) {
        read(l);
        return l;
    }

    public void addListenerForSingleValueEvent(ValueEventListener l) {
        read(l);
    }

    private void read(final ValueEventListener l) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Runnable answer;
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL(FirebaseDatabase.DATABASE_URL + path + ".json").openConnection();
                    if (c.getResponseCode() != 200) {
                        throw new Exception("HTTP " + c.getResponseCode());
                    }
                    InputStream in = c.getInputStream();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                    in.close();
                    final DataSnapshot s = new DataSnapshot(path.substring(path.lastIndexOf('/') + 1),
                            new Gson().fromJson(out.toString("UTF-8"), JsonElement.class));
                    answer = new Runnable() {
                        @Override
                        public void run() {
                            l.onDataChange(s);
                        }
                    };
                } catch (final Exception e) {
                    // Any network or HTTP failure ends in onCancelled here, while the real
                    // Firebase client keeps waiting and retries.
                    answer = new Runnable() {
                        @Override
                        public void run() {
                            l.onCancelled(new DatabaseError(e.toString()));
                        }
                    };
                }
                new Handler(Looper.getMainLooper()).post(answer);
            }
        }).start();
    }
}
