package gamelistener;

import android.view.View;

import com.alsato.security.selmemex.ui.activity.RemoveGameActivity;

import java.util.HashSet;

import app.selmemex.view.GameAppSetView;

/** The remove button: removes the selected games from the boost list. */
public class RemoveGameClickListener implements View.OnClickListener {
    public final RemoveGameActivity activity;

    public RemoveGameClickListener(RemoveGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GameAppSetView presenter = (GameAppSetView) activity.getPresenter();
        if (presenter != null) {
            presenter.showSelectedApps(new HashSet<>(activity.adapter.selectedApps));
        }
    }
}
