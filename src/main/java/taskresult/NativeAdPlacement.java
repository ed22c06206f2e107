package taskresult;

/**
 * The native ad placement of a task result page: the ad presenter id (such as "N_TR_Antivirus")
 * the result page loads its native ad card with, and the card's position.
 */
public class NativeAdPlacement {
    public final Object adPresenter;
    public final int position;

    public NativeAdPlacement(String adPresenter, int position) {
        this.adPresenter = adPresenter;
        this.position = position;
    }
}
