/*
 * Handles list-choice clicks, using choiceType to pick how target and extra are read. Type 0
 * applies a file-type filter: extra is an int[] that maps each list index to a filter code, and
 * the adapter, delete button and label are all refreshed. Type 1 hands photos to the presenter for
 * cleaning and logs a bucketed count; extra is a Bundle that says whether to clean one group or
 * all groups. Any other type denies a geolocation request, with extra holding the origin string.
 */
package app.dialog3;

import android.content.DialogInterface;
import android.os.Bundle;
import android.webkit.GeolocationPermissions;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alsato.security.antivirus.R;
import com.alsato.security.elvifen.ui.activity.ScanElviFenActivity;
import com.alsato.security.alvavel.ui.activity.AlvaVelMainActivity;

import analytics.Analytics;
import groupadapter.PhotoGroupAdapter;
import photomodel.Photo;
import photomodel.PhotoGroup;
import similarphotopresenter.AlvaVelPresenter;
import statistics.RangeUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class ChoiceClickListener implements DialogInterface.OnClickListener {

    /**
     * Values 0 and 1 have their own branches, and every other value falls to the geolocation
     * default.
     */
    public final int choiceType;
    public final Object target;
    /**
     * Its type depends on choiceType: an int[] for 0, a Bundle for 1, and the origin String
     * otherwise.
     */
    public final Object extra;

    /**
     * Arguments come type first, which is the reverse of ActionClickListener's constructor.
     */
    public ChoiceClickListener(int choiceType, Object target, Object extra) {
        this.choiceType = choiceType;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (choiceType) {
            case 0: {
                ScanElviFenActivity activity = (ScanElviFenActivity) target;
                int[] filterTypes = (int[]) extra;
                if (activity != null) {
                    // filterTypes needs an entry for every list item, or the index throws
                    // ArrayIndexOutOfBoundsException. For example, which 2 with {0,1,2,3} gives
                    // code 2, and the label becomes the video string.
                    int filterType = filterTypes[which];
                    ScanElviFenActivity.LOG.debug("==> onFilterTypeSelected: " + filterType);
                    activity.adapter.setFilterType(filterType);
                    // notifyDataSetChanged redraws the list under the new filter before the delete
                    // button is updated.
                    activity.adapter.notifyDataSetChanged(); activity.updateDeleteButton();
                    TextView typeTextView = activity.typeTextView;
                    String text;
                    // Codes 0 to 7 have their own label, and any other code shows the unknown
                    // string.
                    switch (filterType) {
                        case 0:
                            text = activity.getString(R.string.text_all_types);
                            break;
                        case 1:
                            text = activity.getString(R.string.image);
                            break;
                        case 2:
                            text = activity.getString(R.string.video);
                            break;
                        case 3:
                            text = activity.getString(R.string.audio);
                            break;
                        case 4:
                            text = activity.getString(R.string.document);
                            break;
                        case 5:
                            text = activity.getString(R.string.archives);
                            break;
                        case 6:
                            text = activity.getString(R.string.apk);
                            break;
                        case 7:
                            text = activity.getString(R.string.text_other_types);
                            break;
                        default:
                            text = activity.getString(R.string.unknown);
                            break;
                    }
                    typeTextView.setText(text);
                }
                return;
            }
            case 1: {
                Fragment fragment = (AlvaVelMainActivity.ConfirmCleanPhotosDialogFragment) target;
                Bundle bundle = (Bundle) extra;
                AlvaVelMainActivity activity = (AlvaVelMainActivity) fragment.getActivity();
                if (activity != null) {
                    // When clean_group is true, only the group at group_position is cleaned. When
                    // it is false, the photos of every group are gathered into one set.
                    if (bundle.getBoolean("clean_group")) {
                        int groupPosition = bundle.getInt("group_position");
                        // The group's own photos set is passed straight to the presenter.
                        Set<Photo> photos = ((PhotoGroup) activity.photoGroupAdapter.getGroup(groupPosition)).photos;
                        ((AlvaVelPresenter) activity.getPresenter()).cleanPhotos(photos);
                        Analytics analytics = Analytics.getInstance();
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("range", RangeUtils.getCountRange(photos.size()));
                        analytics.sendEvent("clean_similar_photos", params);
                    } else {
                        PhotoGroupAdapter adapter = activity.photoGroupAdapter;
                        // Merging into a HashSet keeps one entry for photos that are equal by
                        // equals across groups, so the reported range counts each such photo once.
                        HashSet<Photo> photos = new HashSet<>();
                        int size = adapter.groups.size();
                        for (int i = 0; i < size; i++) {
                            photos.addAll(((PhotoGroup) adapter.getGroup(i)).photos);
                        }
                        ((AlvaVelPresenter) activity.getPresenter()).cleanPhotos(photos);
                        Analytics analytics = Analytics.getInstance();
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("range", RangeUtils.getCountRange(photos.size()));
                        analytics.sendEvent("clean_similar_photos", params);
                    }
                }
                return;
            }
            // GeolocationPermissions.Callback.invoke with allow false and retain true denies the
            // origin and asks WebView to remember that decision.
            default:
                ((GeolocationPermissions.Callback) target).invoke((String) extra,
                        false, true);
        }
    }
}
