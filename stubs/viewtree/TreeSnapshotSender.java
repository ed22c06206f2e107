// Stand-in for the social SDK's view tree snapshot sender (renamed viewtree.TreeSnapshotSender): it keeps the last request and sends nothing (no server here).
package viewtree;

/** Sends view tree snapshots, once per distinct tree. */
public class TreeSnapshotSender {
    public String lastTreeHash;
    public Object lastRequest;

    /** Builds snapshot requests. */
    public static class RequestFactory {

        public static Object buildRequest(String tree, Object accessToken, String applicationId) {
            return new String[]{tree, applicationId};
        }
    }

    public void send(Object request, String treeHash) {
        lastRequest = request;
        lastTreeHash = treeHash;
    }
}
