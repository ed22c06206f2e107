package productlist;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import billing.OfferListener;
import license.LicenseOffer;

/**
 * The data of a product list: the offers shown, the product summary whose recommended position is
 * pre-selected, and who hears a click on an offer.
 */
public abstract class ProductListModel extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<LicenseOffer> offers;
    public OfferListener selection;
    public Callback itemListener;

    /** Hears that the user chose an offer. */
    public interface Callback {
        void onProductClicked(LicenseOffer offer, int position);
    }

    /** The pre-selected position, -1 when none. */
    public int getSelectedIndex() {
        return selection == null ? -1 : selection.index;
    }

    public LicenseOffer getOffer(int position) {
        return offers == null || position < 0 || position >= offers.size() ? null : offers.get(position);
    }

    @Override
    public int getItemCount() {
        return offers == null ? 0 : offers.size();
    }
}
