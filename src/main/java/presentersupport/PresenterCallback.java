package presentersupport;

import android.content.Context;

import androidx.core.util.Consumer;

import com.alsato.security.antivirus.R;
import com.alsato.security.calvovia.model.ScreenshotImage;
import com.alsato.security.calvovia.ui.presenter.ScreenshotMainPresenter;
import com.alsato.security.calvovia.ui.presenter.ScreenshotRecycleBinPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import app.calvovia.view.JunkGroupView;
import app.calvovia.view.JunkLoadView;
import cleanmodel.JunkItem;
import junk.JunkItemGroup;
import recyclebin.CleanFileEntry;

/**
 * Receives a loaded list on the cleaner's thread and hands it to its presenter.
 * Kind 0: the screenshots found (ScreenshotMainPresenter): kept newest first, grouped by month;
 * on the first load all are chosen, later loads keep the choice of the screenshots still there.
 * The presenter keeps the groups too, so that a clean takes its screenshots out of them.
 * Kind 1: the recycled screenshots (ScreenshotRecycleBinPresenter): grouped by days left.
 */
public final class PresenterCallback implements Consumer<Object> {
    public static final long DAY = 86400000L;
    public final Object presenter;
    public final int kind;

    public PresenterCallback(Object presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void accept(Object result) {
        List<Object> list = result == null ? new ArrayList<>() : new ArrayList<>((List<Object>) result);
        if (kind == 0) {
            acceptScreenshots((ScreenshotMainPresenter) presenter, (List<ScreenshotImage>) (List<?>) list);
        } else {
            acceptRecycled((ScreenshotRecycleBinPresenter) presenter, (List<CleanFileEntry>) (List<?>) list);
        }
    }

    @SuppressWarnings("unchecked")
    private static void acceptScreenshots(ScreenshotMainPresenter presenter, List<ScreenshotImage> images) {
        Collections.sort(images, (a, b) -> Long.compare(b.getDateAdded(), a.getDateAdded()));
        List<JunkItemGroup> groups = ScreenshotImage.groupAndSortByAddDay(images);
        synchronized (presenter) {
            boolean firstLoad = presenter.images.isEmpty() && presenter.selectedIds.isEmpty();
            Set<String> ids = new HashSet<>();
            for (ScreenshotImage image : images) {
                ids.add(image.getId());
            }
            presenter.images.clear();
            presenter.images.addAll(images);
            Vector<JunkItemGroup> imageGroups = (Vector<JunkItemGroup>) presenter.imageGroups;
            imageGroups.clear();
            imageGroups.addAll(groups);
            if (firstLoad) {
                presenter.selectedIds.addAll(ids);
            } else {
                presenter.selectedIds.retainAll(ids);
            }
        }
        JunkGroupView view = presenter.view;
        if (view != null) {
            view.showGroups(groups);
            view.showGroupCount(images.size());
            view.hideLoading();
        }
    }

    private static void acceptRecycled(ScreenshotRecycleBinPresenter presenter, List<CleanFileEntry> entries) {
        long now = System.currentTimeMillis();
        Context context = presenter.appContext;
        Collections.sort(entries, (a, b) -> Long.compare(b.deletedTime, a.deletedTime));
        List<JunkItem> groups = new ArrayList<>();
        JunkItem current = null;
        for (CleanFileEntry entry : entries) {
            int leftDays = 7 - (int) ((now - entry.deletedTime) / DAY);
            if (leftDays <= 0) {
                continue;
            }
            if (current == null || current.leftDays != leftDays) {
                current = new JunkItem(context.getString(R.string.left_day, leftDays), entry.deletedTime, leftDays);
                groups.add(current);
            }
            current.items.add(entry);
        }
        List<CleanFileEntry> kept = new ArrayList<>();
        for (JunkItem group : groups) {
            kept.addAll(group.items);
        }
        synchronized (presenter) {
            presenter.items.clear();
            presenter.items.addAll(kept);
            presenter.groups.clear();
            presenter.groups.addAll(groups);
            Set<String> keys = new HashSet<>();
            for (CleanFileEntry entry : kept) {
                keys.add(entry.key);
            }
            presenter.selectedKeys.retainAll(keys);
        }
        JunkLoadView view = presenter.view;
        if (view != null) {
            view.hideLoadingView();
            if (groups.isEmpty()) {
                view.showEmptyView();
            } else {
                view.showGroups(new ArrayList<>(groups));
            }
        }
    }
}
