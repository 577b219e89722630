/*
 * Stand-in for the player SDK's segment bean (the SDK's own class is not in the tree): one piece of
 * the segment list the player reports through SohuMediaPlayerListener.onUpdateSegmentList, from its
 * start to its end time.
 */
package segment;

public class VideoSegment {
    public final int start;
    public final int end;

    public VideoSegment(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
