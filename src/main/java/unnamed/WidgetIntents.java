package unnamed;

/**
 * The broadcasts by which the approvals widget's data provider tells the widget to redraw.
 */
public class WidgetIntents {

    /** The list data changed: redraw the widget. */
    public static final String UPDATE_ACTION = "com.torvirel.meconnect.widget.UPDATE";

    /** Boolean extra of UPDATE_ACTION: true while a refresh is still running. */
    public static final String UPDATE_EXTRA = "loading";
}
