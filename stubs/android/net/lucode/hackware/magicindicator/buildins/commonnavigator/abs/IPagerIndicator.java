package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.widget.LinearLayout;

/** Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not served: the mark under the current title. */
public interface IPagerIndicator {
    /** The pager shows page position plus positionOffset of the next one; titles holds the title views. */
    void onPageScrolled(LinearLayout titles, int position, float positionOffset);
}
