package com.alsato.security.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;
import com.welvelix.common.appupdate.DownloadBackgroundService4Update;
import com.welvelix.common.appupdate.DownloadForegroundService4Update;
import com.welvelix.common.appupdate.UpdateController;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The in-app update downloads: the foreground service fetches the new version from the update
 * server (one on this machine) with a progress notification and records the downloaded file; the
 * background service drops a download the server refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateDownloadTest {

    private static final byte[] APK = new byte[20000];

    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        for (int i = 0; i < APK.length; i++) {
            APK[i] = (byte) i;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/app.apk", exchange -> {
            exchange.sendResponseHeaders(200, APK.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(APK);
            }
        });
        server.start();
        UpdateController.getInstance().updateUiInfo = new UpdateController.UpdateUiInfo() {
            @Override
            public int getNotificationColor() {
                return 0xFF1E88E5;
            }

            @Override
            public String getNotificationTitle() {
                return "Security update";
            }
        };
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private UpdateController.VersionInfo version(UpdateController.UpdateMode mode, String path) {
        UpdateController.VersionInfo info = new UpdateController.VersionInfo();
        info.versionCode = 30700;
        info.updateMode = mode;
        info.downloadUrl = "http://127.0.0.1:" + server.getAddress().getPort() + path;
        info.downloadDirPath = new File(app.getFilesDir(), "update").getPath();
        info.downloadFilePath = new File(info.downloadDirPath, "update.apk").getPath();
        return info;
    }

    @Test
    public void foregroundDownloadSavesTheNewVersion() throws Exception {
        UpdateController.VersionInfo info = version(UpdateController.UpdateMode.DownloadForeground, "/app.apk");
        DownloadForegroundService4Update.startDownload(app, info);
        Intent start = shadowOf(app).getNextStartedService();
        assertNotNull(start);
        DownloadForegroundService4Update service = Robolectric.buildService(DownloadForegroundService4Update.class, start).create().startCommand(0, 1).get();
        Notification progress = shadowOf(service).getLastForegroundNotification();
        assertNotNull(progress);

        for (int i = 0; i < 200 && !shadowOf(service).isStoppedBySelf(); i++) {
            Thread.sleep(20);
        }
        assertArrayEquals(APK, Files.readAllBytes(new File(info.downloadFilePath).toPath()));
        assertEquals(info.downloadFilePath, UpdateController.getInstance().config.getString(app, "DownloadedFilePath", null));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(100, shadowOf(nm).getNotification(2016030701).extras.getInt(Notification.EXTRA_PROGRESS));
    }

    @Test
    public void backgroundDownloadRefusedByTheServerLeavesNoFile() {
        UpdateController.VersionInfo info = version(UpdateController.UpdateMode.DownloadBackground, "/missing.apk");
        DownloadBackgroundService4Update service = Robolectric.buildService(DownloadBackgroundService4Update.class).create().get();
        service.onHandleWork(new Intent().putExtra("version_info", info));
        assertFalse(new File(info.downloadFilePath).exists());
        assertNull(UpdateController.getInstance().config.getString(app, "DownloadedFilePath", null));
    }
}
