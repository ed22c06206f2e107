/*
 * Adapter for the game-boost grid. Position 0 is always a header. After it comes either one
 * empty-state row when there are no games, or one tile per game plus, when showExpander is set, a
 * trailing footer that switches between two lists. getItemCount, getItemViewType and
 * onBindViewHolder must agree on this layout, since tiles sit one position after the header.
 * Clicks go to the main activity through the listener, cast to
 * SelmeMexMainActivity.AdapterListener. The header opens AddGameActivity, a tile starts
 * SelmeMexAnimActivity, a long press opens RemoveGameActivity, and the footer flips expanded.
 */
package zalmenia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import util.StringUtils;
import com.alsato.security.antivirus.R;
import com.alsato.security.selmemex.model.GameApp;
import com.alsato.security.selmemex.ui.activity.AddGameActivity;
import com.alsato.security.selmemex.ui.activity.SelmeMexAnimActivity;
import com.alsato.security.selmemex.ui.activity.SelmeMexMainActivity;
import com.alsato.security.selmemex.ui.activity.RemoveGameActivity;

import java.util.ArrayList;
import java.util.List;

import logging.Logger2;

public final class GameListAdapter extends RecyclerView.Adapter {

    public final Activity activity;
    /**
     * May be null; null and empty are both treated as the no-games state that shows the empty
     * view.
     */
    public List<GameApp> games;
    /**
     * Starts empty and non-null; tiles are read from this list instead of games while expanded is
     * true.
     */
    public List<GameApp> expandedGames;
    public GameListListener listener;
    /**
     * Chooses which list tiles come from and which label and arrow the footer shows.
     */
    public boolean expanded;
    /**
     * Adds a footer row after the tiles; without it, the tiles run to the last position.
     */
    public boolean showExpander;

    public GameListAdapter(Activity activity) {
        this.activity = activity;
        this.expandedGames = new ArrayList(6);
        setHasStableIds(true);
    }

    @Override
    public final int getItemCount() {
        List<GameApp> lists = games;
        // initialpos is 1 exactly when games is null or empty, and that case always yields the
        // header plus the empty view.
        int initialpos = lists != null && !lists.isEmpty() ? 0 : 1;
        if (initialpos != 0) {
            return 2;
        }
        if (showExpander) {
            if (expanded) {
                // Example: with 3 games, showExpander set and expanded false, the count is 1
                // header + 3 tiles + 1 footer = 5; with showExpander off it is 4.
                return 2 + expandedGames.size();
            }
            return 2 + games.size();
        }
        return 1 + games.size();
    }

    @Override
    public final int getItemViewType(int position) {

        if (position == 0) {
            return 1;
        }
        List<GameApp> gameList = games;
        boolean flag = gameList == null || gameList.isEmpty();
        // A tile is any position after the header and before the footer. With 3 games and the
        // footer shown (count 5), positions 1 to 3 give 2 and position 4 falls through.
        if (!flag && (showExpander && position < getItemCount() - 1 || !showExpander && position < getItemCount())) {
            return 2;
        }

        List<GameApp> emptyGames = games;

        // Reached only with no games or for the last row, so position 1 in the empty case is the
        // empty view and anything else left is the footer.
        if ((emptyGames == null || emptyGames.isEmpty()) && position == 1) {
            return 8;
        }
        return 4;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 2) {
            GameApp app;
            if (expanded) {
                // Subtracting one skips the header, so position 1 binds the first game of
                // whichever list is active.
                app = expandedGames.get(position - 1);
            } else {
                app = games.get(position - 1);
            }
            GameItemViewHolder gameItemViewHolder = (GameItemViewHolder) holder;
            Activity activity = this.activity;
            com.bumptech.glide.c_2.c(activity).e(activity).n(app).loadInto(gameItemViewHolder.icon);

            String label = app.getLabel(activity);
            gameItemViewHolder.name.setText(label);

            if (app.selected) {
                // INVISIBLE rather than GONE keeps the mark's space, so tiles lay out the same
                // whether or not the game is selected.
                gameItemViewHolder.newMark.setVisibility(View.VISIBLE);
            } else {
                gameItemViewHolder.newMark.setVisibility(View.INVISIBLE);
            }
        } else if (getItemViewType(position) == 4) {
            ExpandViewHolder expandViewHolder = (ExpandViewHolder) holder;
            // The footer's label and arrow both follow expanded and are rebound after each toggle
            // by notifyDataSetChanged.
            int expandedText = expanded ? R.string.desc_show : R.string.desc_hide;
            expandViewHolder.expandText.setText(expandedText);
            int arrow = expanded ? R.drawable.ic_vector_show_arrow : R.drawable.ic_vector_hide_arrow;
            expandViewHolder.arrow.setImageResource(arrow);
        } else getItemViewType(position);
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View types are 1 for the header, 8 for the empty view and 2 for a game tile; any other
        // value, in practice 4, gets the footer.
        if (viewType == 1) {
            View view = StringUtils.inflate(parent, R.layout.view_game_boost_header, parent, false);
            return new HeaderViewHolder(view);
        }
        if (viewType == 8) {
            View view = StringUtils.inflate(parent, R.layout.view_empty_view_game_boost, parent, false);
            return new EmptyViewHolder(view);
        }
        if (viewType == 2) {
            View view = StringUtils.inflate(parent, R.layout.grid_item_game_app, parent, false);
            return new GameItemViewHolder(view);
        } else {
            View view = StringUtils.inflate(parent, R.layout.view_game_boost_footer, parent, false);
            return new ExpandViewHolder(view);
        }
    }

    public interface GameListListener {
    }

    public final class HeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public HeaderViewHolder(View view) {
            super(view);
            TextView addView = (TextView) view.findViewById(R.id.tv_add);
            addView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int pos = getAdapterPosition();
            if (pos == 0) {
                GameListListener listener = GameListAdapter.this.listener;
                if (listener != null) {
                    // Assumes the listener is the main activity's AdapterListener; the add screen
                    // is launched from that activity.
                    SelmeMexMainActivity.AdapterListener gameActivity = (SelmeMexMainActivity.AdapterListener) listener;
                    Context context = gameActivity.activity;
                    context.startActivity(new Intent(context, AddGameActivity.class));
                }
            }
        }
    }

    public final class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View view) {
            super(view);
        }
    }

    public final class GameItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public final ImageView icon;
        public final TextView name;
        public final ImageView newMark;

        public GameItemViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_app_icon);
            name = view.findViewById(R.id.tv_game);
            newMark = view.findViewById(R.id.iv_new_mark);

            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public final void onClick(View view) {

            // Minus one turns the adapter position into a list index; NO_POSITION becomes -2 and
            // is skipped by the check below.
            int pos = getAdapterPosition() - 1;
            GameListAdapter adapter = GameListAdapter.this;
            GameListListener listener = adapter.listener;

            if (listener != null) {
                SelmeMexMainActivity.AdapterListener mainActivity = (SelmeMexMainActivity.AdapterListener) listener;
                if (pos >= 0) {
                    // Reads from the same list that onBindViewHolder used, so the launched game
                    // matches the tapped tile.
                    GameApp app = adapter.expanded ? adapter.expandedGames.get(pos) : adapter.games.get(pos);

                    Logger2 log = SelmeMexAnimActivity.log;
                    SelmeMexMainActivity selmeMexMainActivity = mainActivity.activity;
                    Intent intent = new Intent(selmeMexMainActivity, SelmeMexAnimActivity.class);
                    // The animation screen receives the whole GameApp under the start_game_app
                    // key, and the presenter is then told which game was chosen.
                    intent.putExtra("start_game_app", app);
                    selmeMexMainActivity.startActivity(intent);

                    selmeMexMainActivity.getPresenter().selectGameApp(app);
                }
            }
        }

        @Override
        public final boolean onLongClick(View v) {
            int pos = getAdapterPosition() - 1;
            GameListAdapter adapter = GameListAdapter.this;
            GameListListener listener = adapter.listener;

            if (listener != null) {
                SelmeMexMainActivity.AdapterListener mainActivity = (SelmeMexMainActivity.AdapterListener) listener;
                if (pos >= 0) {
                    GameApp app = adapter.expanded ? adapter.expandedGames.get(pos) : adapter.games.get(pos);
                    Intent removeIn = new Intent(mainActivity.activity, RemoveGameActivity.class);
                    mainActivity.activity.startActivity(removeIn);
                }
            }
            // Returning true consumes the long press, so the normal click does not also fire.
            return true;
        }
    }


    public final class ExpandViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final TextView expandText;
        public final ImageView arrow;

        public ExpandViewHolder(View view) {
            super(view);
            expandText = (TextView) view.findViewById(R.id.tv_expand);
            arrow = (ImageView) view.findViewById(R.id.iv_arrow);
            view.setOnClickListener(this);
        }

        @Override
        public final void onClick(View v) {
            int position = getAdapterPosition();
            GameListAdapter adapter = GameListAdapter.this;
            // Acts only while this holder is the last row, the footer, and a listener is attached.
            if (position == adapter.getItemCount() - 1 && adapter.listener != null) {
                adapter.expanded = adapter.expanded ^ true;
                // A full refresh is needed because the row count, the list tiles come from and the
                // footer's label all change together.
                adapter.notifyDataSetChanged();
            }
        }
    }
}
