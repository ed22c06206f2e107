package com.alsato.security.duplicatefiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.alsato.security.antivirus.R;
import com.alsato.security.duplicatefiles.ui.activity.DuplicateFilesMainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import format.FileSizeFormatter;

/** Duplicate files: files of identical content are grouped, and the extra copies are deleted. */
@RunWith(RobolectricTestRunner.class)
public class DuplicateFilesTest {

    private static File file(String path, int size, int fill, long modified) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        byte[] content = new byte[size];
        Arrays.fill(content, (byte) fill);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        file.setLastModified(modified);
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

    @Test
    public void extraCopiesAreDeleted() throws Exception {
        File original = file("Download/report.pdf", 40000, 7, 1_600_000_000_000L);
        File copy = file("Documents/report (1).pdf", 40000, 7, 1_700_000_000_000L);
        File sameSize = file("Documents/other.pdf", 40000, 8, 1_700_000_000_000L);

        DuplicateFilesMainActivity main = Robolectric.buildActivity(DuplicateFilesMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DuplicateFilesMainActivity.class)).setup().get();
        idleUntil(() -> main.loadingView.getVisibility() == View.GONE);
        assertEquals(main.getString(R.string.fb_text_duplicate_summary, 1, FileSizeFormatter.format(1, 40000)),
                main.summaryView.getText().toString());
        assertEquals(3, main.adapter.getItemCount());

        main.deleteButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment confirm = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            confirm = (DialogFragment) fragment;
        }
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> main.emptyView.getVisibility() == View.VISIBLE);
        assertTrue(original.exists());
        assertFalse(copy.exists());
        assertTrue(sameSize.exists());
    }
}
