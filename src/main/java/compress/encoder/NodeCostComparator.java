/*
 * Orders path nodes by bitCount, fewest bits first.
 */
package compress.encoder;

import java.util.Comparator;

public final class NodeCostComparator implements Comparator<PathNode> {
  @Override
  public int compare(PathNode a, PathNode b) {
    return a.bitCount - b.bitCount;
  }
}
