/** Stand-in for zyyoona7 WheelPicker 2.x (com.zyyoona7), not served: loads the second and third wheels of a linkage picker from the selections before them. */
package com.zyyoona7.picker.listener;

import com.zyyoona7.wheel.WheelView;

import java.util.List;

public interface OnTripleLoadDataListener {
    List<?> onLoadData2(WheelView linkage1Wv);

    List<?> onLoadData3(WheelView linkage1Wv, WheelView linkage2Wv);
}
