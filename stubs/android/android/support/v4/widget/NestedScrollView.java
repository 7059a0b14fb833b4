package android.support.v4.widget;

/** Stand-in for the Android support library (android.support.*), which the served SmartRefreshLayout 2.0.5 was built against (no jetifier here): the androidx class under its old name. */
public class NestedScrollView extends androidx.core.widget.NestedScrollView {
    public NestedScrollView(android.content.Context context) {
        super(context);
    }
}
