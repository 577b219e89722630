/*
 * Stand-in for the player SDK's segment bean (the SDK's own class is not in the tree): one piece of
 * the segment list the player reports through SohuMediaPlayerListener.onUpdateSegmentList, from its
 * start to its end time (milliseconds). A segment compares with a position in milliseconds: 0 when
 * it holds the position, below 0 when it ends before it, above 0 when it starts after it, so that a
 * sorted list can be binary-searched for a position.
 */
package segment;

public class VideoSegment implements Comparable<Integer> {
    public final int start;
    public final int end;

    public VideoSegment(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    @Override
    public int compareTo(Integer position) {
        if (end < position) {
            return -1;
        }
        return start > position ? 1 : 0;
    }
}
