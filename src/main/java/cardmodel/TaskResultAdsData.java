package cardmodel;

/**
 * The native ad card of the task result page, shown for the ad scene in scene.
 */
public class TaskResultAdsData extends AdNativeData {
    public String scene;
}
