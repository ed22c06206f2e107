// Stand-in for com.google.firebase.perf.network.FirebasePerfOkHttpClient (firebase-perf, not
// used): runs the OkHttp call itself, without the network trace around it.
package com.google.firebase.perf.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/** enqueue and execute run the call as OkHttp does. */
public class FirebasePerfOkHttpClient {

    public static void enqueue(Call call, Callback callback) {
        call.enqueue(callback);
    }

    public static Response execute(Call call) throws IOException {
        return call.execute();
    }
}
