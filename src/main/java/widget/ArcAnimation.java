package widget;

/** The arc animation a progress arc is drawn for; the arc code reads none of its members. */
public class ArcAnimation {
}
