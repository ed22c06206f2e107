/*
 * Starts a screen when a card is clicked, picked by type: 0 opens AppManagerActivity and any other
 * value opens ClipboardManagerActivity. Both start from the owner CardHost's context.
 */
package app.home.cards;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alsato.security.appmanager.ui.activity.AppManagerActivity;
import com.alsato.security.clipboardmanager.ui.activity.ClipboardManagerActivity;

public final class AppManagerClipboardClick implements CardClickListener {
    public final CardHost owner;
    public final int type;

    public AppManagerClipboardClick(CardHost owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        Context context;
        switch(this.type) {
        case 0:
            context = this.owner.context;
            intent = new Intent(context, AppManagerActivity.class);
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which Android needs to start an activity
            // from a non-Activity context such as the application context; the default branch does
            // the same.
            if (!(context instanceof Activity)) {
                intent.addFlags(268435456);
            }

            context.startActivity(intent);
            return;
        default:
            context = this.owner.context;
            intent = new Intent(context, ClipboardManagerActivity.class);
            if (!(context instanceof Activity)) {
                intent.addFlags(268435456);
            }

            context.startActivity(intent);
        }

    }
}
