/*
 * Runs network measurements over OkHttp, enqueuing every request through FirebasePerfOkHttpClient:
 * a trace request parsed for ip and loc, a repeated upload POST and a repeated download. The trace
 * result or finish signal reaches callback on the main thread through handler. The upload and
 * download loops re-enqueue themselves from their OkHttp callbacks until timeoutMillis has passed.
 * They keep byte counts and bit-per-second speeds in shared public fields. Each kind of request
 * allows four retries before giving up.
 */
package app.networkspeed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.Objects;

import logging.Logger2;

import http.HttpClientProvider;
import server.ServerProvider;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import speedtest.TraceResult;

/**
 * Class is responsible for downloading, uploading packets, fetching client info, and calculating speed.
 */

public final class NetworkSpeedTester {
    /**
     * The field is volatile, so a value written on one thread is seen on other threads.
     */
    @SuppressLint("StaticFieldLeak")
    public static volatile NetworkSpeedTester instance;
    /**
     * These hold the latest upload, download and trace calls; each re-enqueue overwrites them, so
     * cancel() reaches only the newest request.
     */
    public Call uploadCall;
    public Call downloadCall;
    public Call pingCall;
    public NetworkSpeedTestCallback callback;
    public SpeedTestListener listener;
    public final static Logger2 LOG = Logger2.getLogger(NetworkSpeedTester.class);
    /**
     * The handler is bound to the main looper, so results posted from OkHttp worker threads run on
     * the UI thread.
     */
    public final Handler handler = new Handler(android.os.Looper.getMainLooper());
    /**
     * The elapsed-time checks assume that startTime and uploadStartTime hold the elapsedRealtime()
     * value at the start of each test.
     */
    public long startTime = 0;
    /**
     * Each retry counter allows four retries, because the values 0 to 3 pass the < 4 check; only
     * pingRetryCount is reset, in fetchClientInfo.
     */
    public int downloadRetryCount = 0;
    public int uploadRetryCount = 0;
    public int pingRetryCount = 0;
    public long uploadStartTime = 0;
    public long uploadedBytes = 0;
    public long downloadSpeed = 0;
    public long uploadSpeed = 0;
    public long downloadedBytes = 0;
    public int timeoutMillis = 15000;
    public boolean running = false;
    public OctetStreamRequestBody uploadBody;


    /**
     * A failure, a missing body or a read error reissues the same request by recursion while
     * pingRetryCount is below 4; after that, onFinish is posted.
     */
    public void requestTrace(OkHttpClient client, Request request) {
        FirebasePerfOkHttpClient.enqueue(this.pingCall = client.newCall(request), new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                if (pingRetryCount < 4) {
                    pingRetryCount++;
                    requestTrace(client, request);
                    return;
                }
                if (callback != null) {
                    handler.post(() -> callback.onFinish());
                }
                LOG.error("trace==>onFailure " + e, null);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                String ip = null;
                String loc = null;
                try {
                    Logger2.logValue(response.toString());
                    BufferedReader reader = null;
                    ResponseBody body = response.body();
                    if (body == null) {
                        if (pingRetryCount < 4) {
                            pingRetryCount++;
                            requestTrace(client, request);
                            return;
                        }
                        handler.post(() -> callback.onFinish());
                        return;
                    }
                    reader = new BufferedReader(new InputStreamReader(body.byteStream()));
                    String line = null;
                    // Each line is parsed as key=value, so "ip=x" splits into two parts and sets
                    // ip. A line such as "ip=" splits to one part and is skipped. A later matching
                    // line overwrites an earlier one.
                    while ((line = reader.readLine()) != null) {
                        String[] keys = line.split("=");
                        if (keys.length == 2) {
                            ip = Objects.equals(keys[0], "ip") ? keys[1] : ip;
                            loc = Objects.equals(keys[0], "loc") ? keys[1] : loc;
                        }
                    }
                    reader.close();
                } catch (Exception e) {
                    if (pingRetryCount < 4) {
                        pingRetryCount++;
                        requestTrace(client, request);
                        return;
                    }
                    if (callback != null) {
                        handler.post(() -> callback.onFinish());
                    }
                    LOG.error("trace==>onResponse " + e, null);
                    return;
                } finally {
                    // This runs on every exit, including the retry returns, so each response gets
                    // closed.
                    response.close();
                }
                String finalLoc = loc;
                String finalIp = ip;
                handler.post(() -> callback.onResult(new TraceResult(finalIp, finalLoc)));
            }
        });
    }

    /**
     * Another upload starts while no more than timeoutMillis has passed since uploadStartTime;
     * otherwise running is cleared and the last call is cancelled. With uploadStartTime 1000 and
     * timeoutMillis 15000, an upload still starts at 16000 but not at 16001.
     */
    public static void continueUpload(NetworkSpeedTester networkSpeedTester, OkHttpClient client) {
        if (SystemClock.elapsedRealtime() - networkSpeedTester.uploadStartTime <= networkSpeedTester.timeoutMillis) {
            networkSpeedTester.runUploadTest(client);
        } else {
            networkSpeedTester.running = false;
            networkSpeedTester.uploadCall.cancel();
        }
    }

    /**
     * Every response, and every failure within the retry budget, returns to continueUpload, so
     * POSTs of uploadBody repeat back to back until the window closes.
     */
    public void runUploadTest(OkHttpClient client) {
        running = true;
        long time = timeoutMillis;
        Request.Builder reqBuild = new Request.Builder();
        reqBuild.url(ServerProvider.get().uploadUrl);
        reqBuild.method("POST", uploadBody);
        Request request = reqBuild.build();
        FirebasePerfOkHttpClient.enqueue(uploadCall = client.newCall(request), new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                LOG.error("uploadTest==>onFailure " + e, null);
                if (uploadRetryCount < 4) {
                    LOG.debug("uploadTest==>UploadTestRetryCount == " + uploadRetryCount);
                    uploadRetryCount++;
                    continueUpload(NetworkSpeedTester.this, client);
                } else {
                    running = false;
                    if (listener != null) {
                        listener.onUploadFailed();
                    }
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                // Each completed POST counts a fixed 1,048,576 bytes (8 × 1024 × 128), not the
                // body's contentLength.
                uploadedBytes += (8 * 1024 * 128);
                LOG.debug("uploadTest==>onResponse " + response.toString());
                response.close();
                // The > 0 guard avoids a division by zero. For example, 4 responses after 2000 ms
                // give 4,194,304 × 8000 / 2000 = 16,777,216 bit/s.
                if (SystemClock.elapsedRealtime() - uploadStartTime > 0) {
                    uploadSpeed = uploadedBytes * 1000 * 8 / (SystemClock.elapsedRealtime() - uploadStartTime);
                    if (SystemClock.elapsedRealtime() - uploadStartTime > time) {
                        running = false;
                        uploadCall.cancel();
                    }
                }
                continueUpload(NetworkSpeedTester.this, client);
            }
        });
    }

    /**
     * The download restarts only while less than timeoutMillis has passed since startTime, and the
     * previous call is cancelled first; after that point nothing happens and the loop stops.
     */
    public static void continueDownload(NetworkSpeedTester networkSpeedTester, OkHttpClient client) {
        if (SystemClock.elapsedRealtime() - networkSpeedTester.startTime < networkSpeedTester.timeoutMillis) {
            networkSpeedTester.downloadCall.cancel();
            networkSpeedTester.runDownloadTest(client);
        }
    }

    /**
     * The download URL is built from downloadUrlFormat with 209,715,200 (200 × 1024 × 1024) as its
     * argument. The body is read until the window expires, and a body that ends early leads into
     * continueDownload.
     */
    public void runDownloadTest(OkHttpClient client) {
        running = true;
        long time = timeoutMillis;
        Request request = new Request.Builder().url(String.format(Locale.US, ServerProvider.get().downloadUrlFormat, 200 * 1024 * 1024)).build();
        FirebasePerfOkHttpClient.enqueue(downloadCall = client.newCall(request), new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                LOG.error("downloadTest==>onFailure " + e, null);
                if (downloadRetryCount < 4) {
                    LOG.debug("uploadTest==>DownloadTestRetryCount == " + downloadRetryCount);
                    downloadRetryCount++;
                    continueDownload(NetworkSpeedTester.this, client);
                } else {
                    running = false;
                    if (listener != null) {
                        listener.onDownloadFailed();
                    }
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                ResponseBody body = response.body();
                if (body != null) {
                    LOG.debug("downloadTest==>onResponse " + response.toString());
                    InputStream inputStream = body.byteStream();
                    try {
                        // Counts and speed are updated after every 8 KB read, so readers of these
                        // fields see a live value.
                        byte[] buffer = new byte[8192];
                        int bytesRead;
                        while ((bytesRead = inputStream.read(buffer)) != -1) {
                            downloadedBytes += bytesRead;
                            long elapsedTime = SystemClock.elapsedRealtime() - startTime;
                            if (elapsedTime > 0) {
                                downloadSpeed = downloadedBytes * 1000 * 8 / elapsedTime;
                                // Returning here stops reading in mid-body; the finally block
                                // still closes the body.
                                if (elapsedTime >= time) {
                                    running = false;
                                    return;
                                }
                            }
                        }
                        running = false;
                        continueDownload(NetworkSpeedTester.this, client);
                    } catch (Exception e) {
                        LOG.error("downloadTest==>onResponse " + e, null);
                        if (downloadRetryCount < 4) {
                            downloadRetryCount++;
                            continueDownload(NetworkSpeedTester.this, client);
                        } else {
                            running = false;
                            if (listener != null) {
                                listener.onDownloadFailed();
                            }
                        }
                    } finally {
                        body.close();
                    }
                }
            }
        });
    }

    public void fetchClientInfo() {
        pingRetryCount = 0;
        OkHttpClient client = HttpClientProvider.getClient();
        Request.Builder reqBuild = new Request.Builder();
        reqBuild.url(ServerProvider.get().traceUrl);
        reqBuild.addHeader("accept", "*/*");
        reqBuild.addHeader("Content-Type", "application/json");
        requestTrace(client, reqBuild.build());
    }
}
