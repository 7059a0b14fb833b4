package android.support.v4.view;

/** Stand-in for the Android support library (android.support.*), which the served SmartRefreshLayout 2.0.5 was built against (no jetifier here): the androidx class under its old name. */
public class NestedScrollingParentHelper extends androidx.core.view.NestedScrollingParentHelper {
    public NestedScrollingParentHelper(android.view.ViewGroup viewGroup) {
        super(viewGroup);
    }
}
