package com.alsato.security.melmerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alsato.security.antivirus.R;
import com.alsato.security.melmerel.ui.activity.FileRecycleBinActivity;
import com.alsato.security.melmerel.ui.activity.MelmeRelJunkMessageActivity;
import com.alsato.security.melmerel.ui.activity.MelmeRelMainActivity;
import com.alsato.security.melmerel.ui.activity.RecycledFilePreviewActivity;
import com.alsato.security.melmerel.ui.service.CleanFileRecycleBinJobIntentService;
import com.welvelix.common.ui.view.TitleBar;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import format.FileSizeFormatter;
import storage.RecycleBinPaths;
import whatsappdata.RecycledFileManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * WhatsApp cleaner: junk is deleted at once, received images go to the file recycle bin; the bin
 * restores one and the daily job purges what has been there for more than 7 days.
 */
@RunWith(RobolectricTestRunner.class)
public class WhatsAppCleanerTest {

    private static File file(String path, int size) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The row at a position, scrolled into view (some rows are as tall as the list). */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void junkIsCleanedAndImagesGoThroughTheRecycleBin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File junk = file("WhatsApp/.Shared/tmp.jpg", 1000);
        File image1 = file("WhatsApp/Media/WhatsApp Images/IMG-1.jpg", 2000);
        File image2 = file("Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Images/IMG-2.jpg", 3000);

        MelmeRelMainActivity main = Robolectric.buildActivity(MelmeRelMainActivity.class,
                new Intent(app, MelmeRelMainActivity.class)).setup().get();
        idleUntil(() -> main.adapter.getItemCount() == 6);
        assertEquals(main.getString(R.string.fb_text_whatsapp_item_summary, 2, FileSizeFormatter.format(1, 5000)), 
                ((TextView) row(main.recyclerView, 1).findViewById(R.id.tv_size)).getText().toString());

        row(main.recyclerView, 0).findViewById(R.id.btn_clean).performClick();
        idleUntil(() -> !junk.exists());

        row(main.recyclerView, 1).performClick();
        MelmeRelJunkMessageActivity images = Robolectric.buildActivity(MelmeRelJunkMessageActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        idleUntil(() -> images.currentAdapter().getItemCount() > 0);
        row(images.recyclerView, 0).findViewById(R.id.cb_select).performClick();
        assertTrue(images.cleanButton.isEnabled());
        images.cleanButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment confirm = (DialogFragment) images.getSupportFragmentManager().findFragmentByTag("ConfirmCleanDialogFragment");
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> !image1.exists() && !image2.exists() && images.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(Activity.RESULT_OK, shadowOf(images).getResultCode());
        images.finish();
        shadowOf(main).receiveResult(new Intent(main, MelmeRelJunkMessageActivity.class), Activity.RESULT_OK, null);
        idleUntil(() -> main.adapter.items.get(1).getCount() == 0);

        ((TitleBar) main.findViewById(R.id.title_bar)).buttonsView.getChildAt(0).performClick();
        FileRecycleBinActivity bin = Robolectric.buildActivity(FileRecycleBinActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        idleUntil(() -> bin.adapter != null);
        assertEquals(3, bin.adapter.getItemCount());
        row(bin.recyclerView, 1).performClick();
        Robolectric.buildActivity(RecycledFilePreviewActivity.class, shadowOf(bin).getNextStartedActivity()).setup();
        row(bin.recyclerView, 1).findViewById(R.id.cb_select).performClick();
        bin.restoreButton.performClick();
        idleUntil(() -> (image1.exists() || image2.exists()) && bin.adapter.getItemCount() == 2);
        File stillRecycled = image1.exists() ? image2 : image1;

        // Eight days later the maintenance job purges what is left in the bin.
        new RecycledFileManager(app).database.dbHelper.getWritableDatabase().execSQL(
                "UPDATE file_recycle_bin SET deleted_time = ?", new Object[]{System.currentTimeMillis() - 8 * 86400000L});
        Robolectric.buildService(CleanFileRecycleBinJobIntentService.class).create().get().onHandleWork(new Intent());
        assertEquals(0, RecycleBinPaths.getRecycleBinDir(app).list().length);
        assertFalse(stillRecycled.exists());
        bin.getPresenter().loadRecycledFiles();
        idleUntil(() -> bin.adapter.getItemCount() == 0);
        assertEquals(View.VISIBLE, bin.emptyView.getVisibility());
    }
}
