package listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alsato.security.batteryinfo.ui.activity.BatteryInfoMainActivity;

import app.home.cards.CardClickListener;
import app.home.cards.CardHost;

/**
 * The battery info card of the task result page (type 9): opens the battery info screen through
 * the owner's context.
 */
public final class BatteryInfoClick implements CardClickListener {
    public final CardHost owner;
    public final int type;

    public BatteryInfoClick(CardHost owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        Context context = this.owner.context;
        Intent intent = new Intent(context, BatteryInfoMainActivity.class);
        // A context that is not an Activity needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
