package permissionadapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsato.security.antivirus.R;
import com.alsato.security.permissionmanager.model.AppPermissionViewModel;
import com.alsato.security.permissionmanager.model.EmptyAppPermissionViewModel;

import java.util.ArrayList;
import java.util.List;

import itemgroup.AppPermissionGroup;
import stickyheader.StickyHeaderHelper;

/**
 * One app's permissions in two groups (sensitive, then normal), each under a header row. Granted
 * permissions are shown in the normal text colour, the others greyed. {@link #groups} is the full
 * list, {@link #filteredGroups} the granted-only one built on demand.
 */
public class AppPermissionAdapter extends RecyclerView.Adapter<AppPermissionAdapter.RowHolder> implements StickyHeaderHelper.HeaderSource {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ROW = 1;

    /** Maps group indexes to adapter positions for the groups shown now. */
    public static class IndexMapper {
        public List<AppPermissionGroup> groups = new ArrayList<>();
        public final List<Integer> headerPositions = new ArrayList<>();

        public int toAdapterPosition(int groupIndex) {
            return groupIndex < headerPositions.size() ? headerPositions.get(groupIndex) : RecyclerView.NO_POSITION;
        }
    }

    /** A row's view. */
    public static class RowHolder extends RecyclerView.ViewHolder {
        public final TextView textView;

        public RowHolder(TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }

    public final Activity activity;
    public final Context context;
    public List items;
    public ArrayList<AppPermissionGroup<AppPermissionViewModel>> groups = new ArrayList<>();
    public final ArrayList<AppPermissionGroup> filteredGroups = new ArrayList<>();
    public final IndexMapper indexMapper = new IndexMapper();
    /** The flattened rows: group headers (AppPermissionGroup) and permissions. */
    public final List<Object> rows = new ArrayList<>();

    public AppPermissionAdapter(Activity activity) {
        this.activity = activity;
        this.context = activity;
    }

    /** Takes the full permission groups and shows them; the granted-only list is built again when asked. */
    @SuppressWarnings("unchecked")
    public void setData(List list, boolean expand) {
        groups = new ArrayList<>();
        if (list != null) {
            for (Object group : list) {
                groups.add((AppPermissionGroup<AppPermissionViewModel>) group);
            }
        }
        filteredGroups.clear();
        updateGroups(groups, expand);
    }

    /** Shows the given groups (expanded or as headers only). */
    public void updateGroups(List groups, boolean expand) {
        indexMapper.groups = new ArrayList<AppPermissionGroup>();
        for (Object group : groups) {
            AppPermissionGroup g = (AppPermissionGroup) group;
            g.expanded = expand;
            indexMapper.groups.add(g);
        }
        rebuildIndex();
    }

    /** Flattens the shown groups into rows and records where each header is. */
    public void rebuildIndex() {
        rows.clear();
        indexMapper.headerPositions.clear();
        for (AppPermissionGroup group : indexMapper.groups) {
            indexMapper.headerPositions.add(rows.size());
            rows.add(group);
            if (group.expanded) {
                rows.addAll(group.permissions);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position) instanceof AppPermissionGroup ? TYPE_HEADER : TYPE_ROW;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        int pad = (int) (16 * parent.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad / 2, pad, pad / 2);
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (viewType == TYPE_HEADER) {
            text.setTypeface(Typeface.DEFAULT_BOLD);
        }
        return new RowHolder(text);
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        holder.textView.setText(getHeaderTitleOrLabel(position));
        Object row = rows.get(position);
        if (row instanceof AppPermissionViewModel) {
            AppPermissionViewModel model = (AppPermissionViewModel) row;
            boolean active = model instanceof EmptyAppPermissionViewModel || (model.permission != null && model.permission.isGranted);
            holder.textView.setTextColor(active ? Color.BLACK : Color.GRAY);
        }
    }

    private String getHeaderTitleOrLabel(int position) {
        Object row = rows.get(position);
        if (row instanceof AppPermissionGroup) {
            return headerTitle((AppPermissionGroup) row);
        }
        return ((AppPermissionViewModel) row).label;
    }

    private String headerTitle(AppPermissionGroup group) {
        return "sensitive_permission".equals(group.name) ? context.getString(R.string.title_sensitive_permissions) : context.getString(R.string.fc_normal_permissions);
    }

    @Override
    public String getHeaderTitle(int position) {
        for (int i = Math.min(position, rows.size() - 1); i >= 0; i--) {
            if (rows.get(i) instanceof AppPermissionGroup) {
                return headerTitle((AppPermissionGroup) rows.get(i));
            }
        }
        return null;
    }
}
