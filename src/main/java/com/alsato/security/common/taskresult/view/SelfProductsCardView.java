/*
 * Task-result card for SelfProductsCardData whose load step hides the card, inflates the
 * self-product layout, clears the title and attaches a click listener to the learn-more button.
 * The data comes from setData and is read on load, so setData must run first.
 */
package com.alsato.security.common.taskresult.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alsato.security.antivirus.R;
import com.alsato.security.common.taskresult.model.SelfProductsCardData;
import common.Logger;

import java.util.Objects;

public class SelfProductsCardView extends TaskResultCardView<SelfProductsCardData> {

    private static final Logger gDebug = Logger.create(SelfProductsCardView.class);

    public SelfProductsCardView(@NonNull Context context) {
        super(context);
    }

    public SelfProductsCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void destroy() {

    }

    @Override
    public void load() {
        initView();
    }

    private void initView() {
        SelfProductsCardData data = getData();

        // The card is hidden before any content is added.
        setVisibility(GONE);
        View contentView = View.inflate(getContext(), R.layout.view_task_result_self_product_card_view, null);
        LinearLayout appContainer = contentView.findViewById(R.id.ll_content);

        TextView titleTextView = contentView.findViewById(R.id.tv_title);
        // Throws NullPointerException when setData was never called or was given null.
        Objects.requireNonNull(data);
        titleTextView.setText(null);

        Button cleanButton = contentView.findViewById(R.id.btn_learn_more);
        cleanButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Objects.requireNonNull(data);
                throw null;
            }
        });

        throw null;
    }

}
