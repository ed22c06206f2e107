/*
 * Product card for the task result screen: load hides the card, inflates its layout, clears the
 * title and attaches a SelfProductClickListener to the learn-more button.
 */
package taskresult;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alsato.security.antivirus.R;

import cardmodel.TaskResultProductData;

import logging.Logger2;

public final class TaskResultSelfProductCardView extends TaskResultCardView<TaskResultProductData> {
    static {
        Logger2.forClass(TaskResultSelfProductCardView.class);
    }

    public TaskResultSelfProductCardView(@NonNull Context context) {
        // Uses the single-argument CardView constructor, unlike the message and ads cards, which
        // pass a null attribute set.
        super(context);
    }

    @Override
    public final void release() {

    }

    @Override
    public final void load() {
        TaskResultProductData data = this.getData();

        // Hidden first, so the card stays invisible; nothing later in load makes it visible again.
        this.setVisibility(View.GONE);
        final View mainView = View.inflate(this.getContext(), R.layout.view_task_result_self_product_card_view, null);

        LinearLayout productInfoView = mainView.findViewById(R.id.ll_content);
        TextView titleView = mainView.findViewById(R.id.tv_title);
        titleView.setText(null);
        Button action_view = mainView.findViewById(R.id.btn_learn_more);
        action_view.setOnClickListener(new SelfProductClickListener(this, data));

        // Rendering never completes; this always throws.
        throw new NullPointerException();
    }
}
