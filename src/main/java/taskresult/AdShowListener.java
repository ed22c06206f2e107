/*
 * Ad-show callback for an ads card: a() logs the failed show and hides the card with visibility 8
 * (View.GONE), while a successful show does nothing.
 */
package taskresult;

public final class AdShowListener implements com.adtiny.core.d.m_2 {
    public AdShowListener(TaskResultAdsCardView adsCardView) {
        this.owner = adsCardView;
    }
    public final TaskResultAdsCardView owner;

    @Override
    public final void a() {
        TaskResultAdsCardView.LOG.error("==> onAdFailedToShow", null);
        this.owner.setVisibility(8);
    }

    @Override
    public final void onAdShowed() {
    }

}
