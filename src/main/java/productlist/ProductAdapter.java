package productlist;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alsato.security.antivirus.R;

import java.text.DecimalFormat;
import java.util.Currency;

import billing.OfferPeriod;
import format.PriceFormatter;
import license.LicenseOffer;
import util.DimensionUtils;

/**
 * The upgrade screen's list of offers: one row per offer with its period and its price with the
 * period (and the free-trial days), the recommended offer framed. A tap tells
 * {@link #itemListener}.
 */
public class ProductAdapter extends ProductListModel {
    public final Context context;

    public ProductAdapter(Context context) {
        this.context = context;
    }

    @Override
    public long getItemId(int position) {
        LicenseOffer offer = getOffer(position);
        return offer == null || offer.productId == null ? position : offer.productId.hashCode();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        int padding = DimensionUtils.dpToPx(parent.getContext(), 14f);
        row.setPadding(padding, padding, padding, padding);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView titleView = new TextView(parent.getContext());
        titleView.setTextSize(16);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        TextView priceView = new TextView(parent.getContext());
        priceView.setTextSize(14);
        priceView.setGravity(Gravity.START);
        row.addView(titleView);
        row.addView(priceView);
        return new OfferViewHolder(row, titleView, priceView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        OfferViewHolder offerHolder = (OfferViewHolder) holder;
        LicenseOffer offer = getOffer(position);
        if (offer == null) {
            return;
        }
        offerHolder.titleView.setText(periodName(offer.period));
        String priceText = "";
        LicenseOffer.PriceInfo priceInfo = offer.getPriceInfo();
        if (offer.available) {
            String price;
            try {
                price = Currency.getInstance(priceInfo.currencyCode) + new DecimalFormat("0.00").format(priceInfo.price);
            } catch (IllegalArgumentException e) {
                price = priceInfo.currencyCode + new DecimalFormat("0.00").format(priceInfo.price);
            }
            priceText = PriceFormatter.formatPricePerPeriod(context, offer.period, price);
            if (offer.trialDays > 0) {
                priceText = context.getString(R.string.days_trial, offer.trialDays) + "\n" + priceText;
            }
        }
        offerHolder.priceView.setText(priceText);
        boolean recommended = position == getSelectedIndex();
        GradientDrawable frame = new GradientDrawable();
        frame.setCornerRadius(DimensionUtils.dpToPx(context, 6f));
        frame.setColor(Color.WHITE);
        frame.setStroke(DimensionUtils.dpToPx(context, recommended ? 2f : 1f),
                recommended ? ContextCompat.getColor(context, R.color.iab_color_primary) : Color.LTGRAY);
        offerHolder.itemView.setBackground(frame);
        offerHolder.itemView.setOnClickListener(v -> {
            int adapterPosition = offerHolder.getAdapterPosition();
            LicenseOffer clicked = getOffer(adapterPosition);
            if (clicked != null && itemListener != null) {
                itemListener.onProductClicked(clicked, adapterPosition);
            }
        });
    }

    private String periodName(OfferPeriod period) {
        if (period == null || period.unit == OfferPeriod.UNIT_LIFETIME) {
            return context.getString(R.string.fd_price_lifetime);
        }
        String unit;
        switch (period.unit) {
            case OfferPeriod.UNIT_DAY:
                unit = context.getString(R.string.fd_period_day);
                break;
            case OfferPeriod.UNIT_WEEK:
                unit = context.getString(R.string.fd_period_week);
                break;
            case OfferPeriod.UNIT_MONTH:
                unit = context.getString(R.string.fd_period_month);
                break;
            default:
                unit = context.getString(R.string.fd_period_year);
                break;
        }
        return period.count + " " + unit;
    }

    /** One offer row. */
    public static class OfferViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView priceView;

        public OfferViewHolder(LinearLayout itemView, TextView titleView, TextView priceView) {
            super(itemView);
            this.titleView = titleView;
            this.priceView = priceView;
        }
    }
}
