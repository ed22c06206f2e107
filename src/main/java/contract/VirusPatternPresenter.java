package contract;

/**
 * Checks the pattern server for newer virus patterns and installs them.
 */
public interface VirusPatternPresenter {

    void startUpdate();
}
