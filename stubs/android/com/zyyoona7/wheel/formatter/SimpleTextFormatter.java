/** Stand-in for zyyoona7 WheelPicker 2.x (com.zyyoona7), not served: a typed item formatter. */
package com.zyyoona7.wheel.formatter;

public abstract class SimpleTextFormatter<T> implements TextFormatter {
    public abstract Object text(T item);

    @SuppressWarnings("unchecked")
    @Override
    public String formatText(Object item) {
        return item == null ? "" : String.valueOf(text((T) item));
    }
}
