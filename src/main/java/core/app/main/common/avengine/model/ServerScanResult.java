package core.app.main.common.avengine.model;

/**
 * The scan server's verdict for one file digest.
 */
public final class ServerScanResult {
    public final String fileHash;
    public final int score;
    public final String virusName;

    public ServerScanResult(String fileHash, int score, String virusName) {
        this.fileHash = fileHash;
        this.score = score;
        this.virusName = virusName;
    }
}
