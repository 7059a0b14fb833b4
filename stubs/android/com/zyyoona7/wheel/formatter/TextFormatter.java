/** Stand-in for zyyoona7 WheelPicker 2.x (com.zyyoona7), not served: turns a wheel item into its text. */
package com.zyyoona7.wheel.formatter;

public interface TextFormatter {
    String formatText(Object item);
}
