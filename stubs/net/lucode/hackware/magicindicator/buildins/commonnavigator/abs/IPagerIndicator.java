/*
 * Small replacement for MagicIndicator's IPagerIndicator: the mark under the selected title. It
 * is told the title views and the scroll state of the pages.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

/**
 * Takes title Views rather than the library's PositionData list, and lacks its onPageSelected,
 * onPageScrollStateChanged and pixel-offset argument.
 */
public interface IPagerIndicator {
    void onPositionDataProvide(List<View> titleViews);

    void onPageScrolled(int position, float positionOffset);
}
