package com.alsato.security.alvavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alsato.security.alvavel.model.RecycledPhoto;
import com.alsato.security.alvavel.service.CleanPhotoRecycleBinJobIntentService;
import com.alsato.security.alvavel.ui.activity.AlvaVelImageViewActivity;
import com.alsato.security.alvavel.ui.activity.AlvaVelMainActivity;
import com.alsato.security.alvavel.ui.activity.PhotoRecycleBinActivity;
import com.alsato.security.alvavel.ui.activity.RecycledPhotoPreviewActivity;
import com.alsato.security.antivirus.R;
import com.welvelix.common.ui.view.TitleBar;

import java.io.File;
import java.io.FileOutputStream;

import alvavel.db.RecycledPhotoDao;
import storage.RecycleBinPaths;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Similar photos: two shots of one scene are grouped and the lesser one goes to the recycle bin;
 * the bin restores it, and the daily clean purges what has been there for more than 7 days.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SimilarPhotosTest {

    /** A photo whose brightness falls (or rises) from left to right. */
    private static File photo(String name, int width, boolean falling) throws Exception {
        int height = width * 3 / 4;
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            int v = 255 * (i % width) / width;
            pixels[i] = falling ? Color.rgb(255 - v, 255 - v, 255 - v) : Color.rgb(v, v, v);
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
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

    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    @Test
    public void similarPhotoGoesToRecycleBinAndComesBack() throws Exception {
        File best = photo("IMG_1.jpg", 400, true);
        File lesser = photo("IMG_2.jpg", 200, true);
        File least = photo("IMG_4.jpg", 120, true);
        File other = photo("IMG_3.jpg", 400, false);

        AlvaVelMainActivity main = Robolectric.buildActivity(AlvaVelMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AlvaVelMainActivity.class)).setup().get();
        idleUntil(() -> main.adapter.getGroupCount() > 0);
        assertEquals(1, main.adapter.getGroupCount());
        assertEquals(4, laidOut(main.recyclerView).getAdapter().getItemCount());
        assertEquals(main.getResources().getQuantityString(R.plurals.text_similar_photo_groups, 1, 1),
                ((TextView) main.findViewById(R.id.tv_summary)).getText().toString());

        laidOut(main.recyclerView).findViewHolderForAdapterPosition(2).itemView.performClick();
        AlvaVelImageViewActivity viewer = Robolectric.buildActivity(AlvaVelImageViewActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertTrue(viewer.chooseCheckBox.isChecked());
        viewer.finish();

        main.cleanButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment confirm = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("ConfirmCleanPhotosDialogFragment");
        ((android.app.AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> main.adapter.getGroupCount() == 0);
        assertTrue(best.exists());
        assertFalse(lesser.exists());
        assertFalse(least.exists());
        assertTrue(other.exists());

        ((TitleBar) main.findViewById(R.id.title_bar)).buttonsView.getChildAt(0).performClick();
        PhotoRecycleBinActivity bin = Robolectric.buildActivity(PhotoRecycleBinActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        idleUntil(() -> bin.adapter != null);
        RecyclerView binList = laidOut(bin.recyclerView);
        assertEquals(3, binList.getAdapter().getItemCount());
        RecycledPhoto first = bin.adapter.items.get(0).items.get(0).photo;
        binList.findViewHolderForAdapterPosition(1).itemView.performClick();
        RecycledPhotoPreviewActivity preview = Robolectric.buildActivity(RecycledPhotoPreviewActivity.class,
                shadowOf(bin).getNextStartedActivity()).setup().get();
        assertEquals(first.uuid, preview.photoUuid);
        ((CheckBox) binList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cb_select)).setChecked(true);
        bin.restoreButton.performClick();
        File restored = new File(first.sourcePath);
        idleUntil(() -> restored.exists() && bin.adapter.getItemCount() == 2);
        assertFalse((restored.equals(lesser) ? least : lesser).exists());

        // Eight days later the daily maintenance job purges what is left in the bin.
        new RecycledPhotoDao(main).dbHelper.getWritableDatabase().execSQL("UPDATE photo_recycle_bin SET deleted_time = ?",
                new Object[]{System.currentTimeMillis() - 8 * 86400000L});
        Robolectric.buildService(CleanPhotoRecycleBinJobIntentService.class).create().get().onHandleWork(new Intent());
        assertEquals(0, RecycleBinPaths.getRecycleBinDir(main).list().length);
        bin.getPresenter().refresh();
        idleUntil(() -> bin.adapter.getItemCount() == 0);
        assertEquals(View.VISIBLE, bin.emptyView.getVisibility());
    }
}
