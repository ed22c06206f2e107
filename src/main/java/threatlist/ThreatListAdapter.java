package threatlist;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alsato.security.antivirus.R;
import com.alsato.security.antivirus.model.AppVirusRiskThreatData;
import com.alsato.security.antivirus.model.RiskThreatData;
import com.alsato.security.antivirus.model.ThreatData;
import com.alsato.security.antivirus.ui.activity.AntivirusMainActivity;
import com.alsato.security.antivirus.ui.activity.SingleThreatActionListener;
import com.alsato.security.antivirus.ui.activity.ThreatDialogListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.ui.common.ActionPopup;

/**
 * The antivirus result list: each non-empty group shows a header and its threats. A risk row has
 * a button that resolves it (uninstall, delete, switch on, clear) and a menu with the other
 * actions; both go to the screen's presenter through {@link AntivirusMainActivity.ThreatListener}.
 */
public class ThreatListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_THREAT = 1;

    public final Context context;
    public Listener listener;
    public List<ThreatGroup> groups;
    public List<ThreatGroup> visibleGroups = new ArrayList<>();

    public ThreatListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Receives the row actions; the screen passes its {@link AntivirusMainActivity.ThreatListener}.
     */
    public abstract static class Listener {
    }

    public void setThreatGroups(List<ThreatGroup> threatGroups) {
        this.groups = threatGroups;
        List<ThreatGroup> visible = new ArrayList<>();
        if (threatGroups != null) {
            for (ThreatGroup group : threatGroups) {
                if (group.getCount() != 0) {
                    visible.add(group);
                }
            }
        }
        updateVisibleGroups(visible);
    }

    public void updateVisibleGroups(List<ThreatGroup> visible) {
        this.visibleGroups = visible == null ? new ArrayList<>() : visible;
    }

    /** Group index and position in the group (-1 for the header) of an adapter position. */
    private int[] locate(int position) {
        int pos = position;
        for (int g = 0; g < visibleGroups.size(); g++) {
            int size = visibleGroups.get(g).getCount() + 1;
            if (pos < size) {
                return new int[]{g, pos - 1};
            }
            pos -= size;
        }
        return null;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (ThreatGroup group : visibleGroups) {
            count += group.getCount() + 1;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int[] loc = locate(position);
        return loc != null && loc[1] < 0 ? TYPE_HEADER : TYPE_THREAT;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return viewType == TYPE_HEADER ? new HeaderHolder(parent.getContext()) : new ThreatHolder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int[] loc = locate(position);
        if (loc == null) {
            return;
        }
        ThreatGroup group = visibleGroups.get(loc[0]);
        if (holder instanceof HeaderHolder) {
            HeaderHolder h = (HeaderHolder) holder;
            h.iconView.setImageResource(group.iconRes);
            h.titleView.setText(group.title);
        } else {
            bindThreat((ThreatHolder) holder, (ThreatData) group.getThreat(loc[1]));
        }
    }

    private void bindThreat(ThreatHolder h, final ThreatData threat) {
        if (threat instanceof AppVirusRiskThreatData) {
            AppVirusRiskThreatData appThreat = (AppVirusRiskThreatData) threat;
            boolean isFile = appThreat.id != null && appThreat.id.startsWith("/");
            Drawable icon = null;
            String label = isFile ? new File(appThreat.id).getName() : appThreat.id;
            if (!isFile) {
                PackageManager pm = context.getPackageManager();
                try {
                    icon = pm.getApplicationIcon(appThreat.id);
                    label = String.valueOf(pm.getApplicationLabel(pm.getApplicationInfo(appThreat.id, 0)));
                } catch (PackageManager.NameNotFoundException e) {
                    // an uninstalled app keeps its package name
                }
            }
            h.iconView.setImageDrawable(icon);
            h.titleView.setText(label);
            h.descView.setText(appThreat.description);
            h.actionButton.setText(isFile ? R.string.delete : R.string.uninstall);
        } else {
            h.iconView.setImageResource(threat.iconRes);
            h.titleView.setText(threat.id);
            h.descView.setText(threat.description);
            h.actionButton.setText(threat.type == 1 ? R.string.clean : R.string.enable);
        }
        boolean risk = threat instanceof RiskThreatData;
        h.actionButton.setVisibility(risk ? View.VISIBLE : View.GONE);
        h.moreView.setVisibility(risk ? View.VISIBLE : View.GONE);
        if (risk) {
            h.actionButton.setOnClickListener(v -> onResolveClicked((RiskThreatData) threat));
            h.moreView.setOnClickListener(v -> showThreatMenu(v, (RiskThreatData) threat));
        } else {
            h.actionButton.setOnClickListener(null);
            h.moreView.setOnClickListener(null);
        }
    }

    private void onResolveClicked(RiskThreatData threat) {
        if (listener instanceof AntivirusMainActivity.ThreatListener) {
            new ThreatDialogListener((AntivirusMainActivity.ThreatListener) listener, threat).onItemClick(new ActionPopup.Item(2, null));
        }
    }

    private void showThreatMenu(View anchor, RiskThreatData threat) {
        if (!(listener instanceof AntivirusMainActivity.ThreatListener)) {
            return;
        }
        AntivirusMainActivity.ThreatListener host = (AntivirusMainActivity.ThreatListener) listener;
        ActionPopup popup = new ActionPopup(host.activity, anchor);
        List<ActionPopup.Item> items = new ArrayList<>();
        items.add(new ActionPopup.Item(1, context.getString(R.string.text_add_to_ignore_list)));
        if (threat instanceof AppVirusRiskThreatData) {
            boolean isFile = threat.id != null && threat.id.startsWith("/");
            items.add(new ActionPopup.Item(2, context.getString(isFile ? R.string.delete : R.string.uninstall)));
            popup.callback = new ThreatDialogListener(host, threat);
        } else {
            popup.callback = new SingleThreatActionListener(host, threat);
        }
        popup.items = items;
        popup.show();
    }

    static final class HeaderHolder extends RecyclerView.ViewHolder {
        final ImageView iconView;
        final TextView titleView;

        HeaderHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout root = (LinearLayout) itemView;
            float d = context.getResources().getDisplayMetrics().density;
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            root.setOrientation(LinearLayout.HORIZONTAL);
            root.setGravity(Gravity.CENTER_VERTICAL);
            root.setPadding((int) (16 * d), (int) (12 * d), (int) (16 * d), (int) (4 * d));
            iconView = new ImageView(context);
            titleView = new TextView(context);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setPadding((int) (8 * d), 0, 0, 0);
            root.addView(iconView, new LinearLayout.LayoutParams((int) (20 * d), (int) (20 * d)));
            root.addView(titleView);
        }
    }

    static final class ThreatHolder extends RecyclerView.ViewHolder {
        final ImageView iconView;
        final TextView titleView;
        final TextView descView;
        final Button actionButton;
        final ImageView moreView;

        ThreatHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout root = (LinearLayout) itemView;
            float d = context.getResources().getDisplayMetrics().density;
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            root.setOrientation(LinearLayout.HORIZONTAL);
            root.setGravity(Gravity.CENTER_VERTICAL);
            root.setPadding((int) (16 * d), (int) (8 * d), (int) (8 * d), (int) (8 * d));
            iconView = new ImageView(context);
            root.addView(iconView, new LinearLayout.LayoutParams((int) (40 * d), (int) (40 * d)));
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding((int) (12 * d), 0, (int) (8 * d), 0);
            titleView = new TextView(context);
            titleView.setTextColor(ContextCompat.getColor(context, android.R.color.black));
            descView = new TextView(context);
            texts.addView(titleView);
            texts.addView(descView);
            root.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            actionButton = new Button(context);
            root.addView(actionButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            moreView = new ImageView(context);
            moreView.setImageResource(android.R.drawable.ic_menu_more);
            root.addView(moreView, new LinearLayout.LayoutParams((int) (32 * d), (int) (32 * d)));
        }
    }
}
