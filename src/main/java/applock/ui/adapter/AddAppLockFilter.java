package applock.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

import model.AppEntry;

/**
 * Case-insensitive substring search over app labels that keeps the section structure. Sections
 * with no match are left out of the result.
 */
public final class AddAppLockFilter
        extends Filter {
    public final AddAppLockAdapter adapter;

    public AddAppLockFilter(AddAppLockAdapter addAppLockAdapter) {
        this.adapter = addAppLockAdapter;
    }

    @Override
    public final Filter.FilterResults performFiltering(CharSequence charSequence) {
        Filter.FilterResults filterResults = new Filter.FilterResults();
        AddAppLockAdapter addAppLockAdapter = this.adapter;
        List<AppItem> list = addAppLockAdapter.items;
        // With no source list, the count is 0, and publishResults shows an empty list rather than
        // null.
        if (list == null || list.isEmpty()) {
            filterResults.values = null;
            filterResults.count = 0;
        } else if (TextUtils.isEmpty(charSequence)) {
            filterResults.values = addAppLockAdapter.items;
            filterResults.count = addAppLockAdapter.items.size();
        } else {
            ArrayList sections = new ArrayList();
            for (AppItem appItem : addAppLockAdapter.items) {
                Activity activity = addAppLockAdapter.activity;
                if (appItem instanceof SuggestedAppsSection) {
                    ArrayList suggestedApps = ((SuggestedAppsSection) appItem).apps;
                    ArrayList matchedSuggested = new ArrayList();
                    for (AppEntry appEntry : (ArrayList<AppEntry>) suggestedApps) {
                        appEntry.loadLabel(activity);
                        String label = appEntry.label;
                        // Apps with a null label never match. For example, "cam" matches "Camera"
                        // and "My Camera".
                        if (label != null && label.toLowerCase().contains(charSequence.toString().toLowerCase())) {
                            matchedSuggested.add(appEntry);
                        }
                    }
                    if (!matchedSuggested.isEmpty()) {
                        // New section objects reuse the original name and the original AppEntry
                        // objects, so selectedApps still matches them.
                        SuggestedAppsSection suggestedAppsSection = new SuggestedAppsSection();
                        suggestedAppsSection.name = appItem.name;
                        suggestedAppsSection.apps = matchedSuggested;
                        sections.add(suggestedAppsSection);
                    }
                } else {
                    ArrayList otherApps = ((OtherAppsSection) appItem).apps;
                    ArrayList matchedOther = new ArrayList();
                    for (AppEntry otherEntry : (ArrayList<AppEntry>) otherApps) {
                        otherEntry.loadLabel(activity);
                        String label = otherEntry.label;
                        if (label != null && label.toLowerCase().contains(charSequence.toString().toLowerCase())) {
                            matchedOther.add(otherEntry);
                        }
                    }
                    if (!matchedOther.isEmpty()) {
                        OtherAppsSection otherAppsSection = new OtherAppsSection();
                        otherAppsSection.name = appItem.name;
                        otherAppsSection.apps = matchedOther;
                        sections.add(otherAppsSection);
                    }
                }
            }
            filterResults.values = sections;
            filterResults.count = sections.size();
        }
        return filterResults;
    }

    @Override
    public final void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
        List results;
        // A zero count always publishes a fresh empty list, so setGroups never receives null.
        if (filterResults.count <= 0) {
            results = new ArrayList();
        } else {
            results = (List) filterResults.values;
        }
        AddAppLockAdapter addAppLockAdapter = this.adapter;
        addAppLockAdapter.setGroups(results);
        addAppLockAdapter.notifyDataSetChanged();
    }
}
