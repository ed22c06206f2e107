package adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.common.LabeledFlag;

/**
 * Lists the paths of the empty folders found (document URIs are shown as their decoded path).
 */
public class EmptyFolderPathsAdapter extends RecyclerView.Adapter<EmptyFolderPathsAdapter.PathViewHolder> {
    public List<LabeledFlag> emptyFolders;

    public static String displayPath(LabeledFlag folder) {
        if (!folder.flagged) {
            return folder.label;
        }
        // e.g. .../tree/primary%3AAndroid%2Fdata/document/primary%3AAndroid%2Fdata%2Fcom.x%2Fcache
        String path = Uri.decode(folder.label);
        int index = path.lastIndexOf("primary:");
        return index >= 0 ? "/storage/emulated/0/" + path.substring(index + "primary:".length()) : path;
    }

    @NonNull
    @Override
    public PathViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new PathViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PathViewHolder holder, int position) {
        holder.pathView.setText(displayPath(emptyFolders.get(position)));
    }

    @Override
    public int getItemCount() {
        return emptyFolders == null ? 0 : emptyFolders.size();
    }

    /** One path row. */
    public static class PathViewHolder extends RecyclerView.ViewHolder {
        public final TextView pathView;

        public PathViewHolder(View itemView) {
            super(itemView);
            pathView = itemView.findViewById(android.R.id.text1);
            pathView.setTextSize(12);
        }
    }
}
