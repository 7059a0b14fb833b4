package android.support.design.widget;

/** Stand-in for the Android support library (android.support.*), which the served SmartRefreshLayout 2.0.5 was built against (no jetifier here): the androidx class under its old name. */
public class CoordinatorLayout extends androidx.coordinatorlayout.widget.CoordinatorLayout {
    public CoordinatorLayout(android.content.Context context) {
        super(context);
    }
}
