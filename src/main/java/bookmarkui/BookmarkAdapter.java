package bookmarkui;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsato.security.antivirus.R;
import com.alsato.security.securebrowser.ui.activity.WebBrowserActivity;
import com.alsato.security.securebrowser.ui.activity.WebBrowserBookmarkActivity;
import com.welvelix.common.ui.view.ThinkRecyclerView;

import java.util.ArrayList;
import java.util.List;

import bookmark.BitmapConverter;
import bookmark.BookmarkController;
import bookmarkmodel.Bookmark;

/**
 * Bookmark rows: fav icon, title and address. A tap opens the page in the secure browser; a long
 * tap edits (or deletes) the bookmark.
 */
public class BookmarkAdapter extends RecyclerView.Adapter<BookmarkAdapter.BookmarkViewHolder>
        implements ThinkRecyclerView.EmptyChecker {
    public final WebBrowserBookmarkActivity activity;
    public List<Bookmark> bookmarks = new ArrayList<>();
    public Listener listener;

    /** Row actions; by default a tap opens the page and a long tap opens the edit dialog. */
    public interface Listener {
        default void onBookmarkClicked(BookmarkAdapter adapter, Bookmark bookmark) {
            Intent intent = new Intent(adapter.activity, WebBrowserActivity.class);
            intent.putExtra("url", bookmark.url);
            adapter.activity.startActivity(intent);
            adapter.activity.finish();
        }

        default void onBookmarkLongClicked(BookmarkAdapter adapter, Bookmark bookmark) {
            WebBrowserBookmarkActivity.EditBookmarkDialog.newInstance(bookmark.id, bookmark.title, bookmark.url)
                    .showSafely(adapter.activity, "EditBookmarkDialog");
        }
    }

    public BookmarkAdapter(WebBrowserBookmarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    @Override
    public int getItemCount() {
        return bookmarks == null ? 0 : bookmarks.size();
    }

    @NonNull
    @Override
    public BookmarkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BookmarkViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_bookmark, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BookmarkViewHolder holder, int position) {
        Bookmark bookmark = bookmarks.get(position);
        holder.titleView.setText(bookmark.title == null || bookmark.title.isEmpty() ? bookmark.url : bookmark.title);
        holder.urlView.setText(bookmark.url);
        android.graphics.Bitmap icon = BitmapConverter.toBitmap(BookmarkController.getInstance(activity).dao.getIcon(bookmark.id));
        if (icon != null) {
            holder.iconView.setImageBitmap(icon);
        } else {
            holder.iconView.setImageResource(R.drawable.ic_web_browser_fav_icon_default);
        }
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBookmarkClicked(this, bookmark);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onBookmarkLongClicked(this, bookmark);
            }
            return true;
        });
    }

    /** One bookmark. */
    public static final class BookmarkViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView titleView;
        public final TextView urlView;

        public BookmarkViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon);
            titleView = itemView.findViewById(R.id.tv_title);
            urlView = itemView.findViewById(R.id.tv_url);
        }
    }
}
