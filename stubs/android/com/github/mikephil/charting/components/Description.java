/** Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), not served: the chart's description text. */
package com.github.mikephil.charting.components;

/**
 * Only the on/off switch here; the library's Description also holds text and position.
 */
public class Description extends ComponentBase {
}
