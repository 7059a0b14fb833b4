package android.support.v4.content;

/** Stand-in for the Android support library (android.support.*), which the served SmartRefreshLayout 2.0.5 was built against (no jetifier here): the androidx class under its old name. */
public class ContextCompat extends androidx.core.content.ContextCompat {
}
