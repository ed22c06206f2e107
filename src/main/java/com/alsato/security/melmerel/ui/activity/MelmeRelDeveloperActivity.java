/*
 * A developer screen with a single "Create Junks" entry, plus static lists of folder paths inside
 * a messaging app's storage, grouped by kind. There are trash-like folders for the older top-level
 * location and for the scoped Android/media location, and folders for images, video, voice notes,
 * audio and documents. preallocateFile grows a file to 10 MiB. A tap on the entry goes to
 * itemClickListener, which is created with this activity.
 */
package com.alsato.security.melmerel.ui.activity;

import android.os.Bundle;

import com.alsato.security.antivirus.R;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.view.TitleBar;

import base.BaseMvpActivity;

import mvp.BaseView;

import ads.appopen.ActionDispatcher;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;

import app.anim.ActivityClickListener;

import common.Logger;

import listitem.ThinkItem;
import thinkitem.ThinkItemAdapter;
import listitem.ValueThinkItem;

public class MelmeRelDeveloperActivity extends BaseMvpActivity<BaseView> {
    public static final Logger LOG = Logger.forClass(MelmeRelDeveloperActivity.class);
    /**
     * Folders in the older, top-level location of the app's data.
     */
    public static final ArrayList<String> trashPaths = new ArrayList<String>() {
        {
            add("/WhatsApp/.trash");
            add("/WhatsApp/.Shared");
            add("/WhatsApp/Media/wallpaper");
            add("/WhatsApp/Backups/wallpaper.bkup");
        }
    };
    /**
     * The same kind of folders under the scoped Android/media location.
     */
    public static final ArrayList<String> scopedTrashPaths = new ArrayList<String>() {
        {
            add("/Android/media/com.whatsapp/WhatsApp/.Shared");
            add("/Android/media/com.whatsapp/WhatsApp/.Thumbs");
            add("/Android/media/com.whatsapp/WhatsApp/.trash");
            add("/Android/media/com.whatsapp/WhatsApp/Media/.Links");
            add("/Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
            add("/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Stickers");
            add("/Android/media/com.whatsapp/WhatsApp/Media/WallPaper");
            add("/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Animated Gifs");
        }
    };
    /**
     * Each media list pairs the older location with the scoped one. imagePaths also includes the
     * profile photo folder.
     */
    public static final ArrayList<String> imagePaths = new ArrayList<String>() {
        {
            add("/WhatsApp/Media/WhatsApp Images");
            add("/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Images");
            add("/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Profile Photos");
        }
    };
    public static final ArrayList<String> videoPaths = new ArrayList<String>() {
        {
            add("/WhatsApp/Media/WhatsApp Video");
            add("/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Video");
        }
    };
    public static final ArrayList<String> voiceNotePaths = new ArrayList<String>() {
        {
            add("/WhatsApp/Media/WhatsApp Voice Notes");
            add("/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Voice Notes");
        }
    };
    public static final ArrayList<String> audioPaths = new ArrayList<String>() {
        {
            add("/WhatsApp/Media/WhatsApp Audio");
            add("/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Audio");
        }
    };
    public static final ArrayList<String> documentPaths = new ArrayList<String>() {
        {
            add("/WhatsApp/Media/WhatsApp Documents");
            add("/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Documents");
        }
    };
    /**
     * Holds only the two trash lists, 4 + 8 = 12 entries; the image, video, voice note, audio and
     * document lists are not part of it. It must be declared after trashPaths and
     * scopedTrashPaths, because static fields initialise in textual order and addAll on a
     * still-null list would throw.
     */
    public static final ArrayList<String> allPaths = new ArrayList<String>() {
        {
            addAll(trashPaths);
            addAll(scopedTrashPaths);
        }
    };
    public final ActionDispatcher itemClickListener = new ActionDispatcher(this, 13);

    /**
     * Opens the file read-write, which creates it if absent, and sets its length to 10 * 1024 *
     * 1024 = 10,485,760 bytes; a longer file is cut down to that size. An IOException is logged
     * and not rethrown, so callers get no sign that it failed.
     */
    public static void preallocateFile(File file) {
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(file, "rw");
            raf.setLength(10 * 1024 * 1024);
        } catch (IOException e) {
            LOG.error(null, e);
        } finally {
            // raf stays null when the constructor throws, so only a handle that was actually
            // opened reaches the closing call.
            if (raf != null) {
                com.google.ads.mediation.unity.b.k(raf);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_developer);

        // Title
        TitleBar titleBar = (TitleBar) this.findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        // A fixed title text, not taken from a string resource.
        configure.setTitleText("WhatsApp Developer");
        configure.setBackClickListener(new ActivityClickListener(this, 22));
        configure.apply();


        ArrayList items = new ArrayList();

        // Only this one entry is built. Its clicks are routed to itemClickListener.
        ThinkItem thinkItem = new ValueThinkItem(this, 1, "Create Junks");
        thinkItem.setThinkItemClickListener(itemClickListener);
        items.add(thinkItem);

        // Build ThinkList and its adapter
        ThinkList thinkList = findViewById(R.id.tl_main);
        ThinkItemAdapter thinkItemAdapter = new ThinkItemAdapter(items);
        thinkList.setAdapter(thinkItemAdapter);
    }
}
