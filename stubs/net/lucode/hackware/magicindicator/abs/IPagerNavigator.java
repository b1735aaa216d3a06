/*
 * Small replacement for MagicIndicator's abs.IPagerNavigator: what MagicIndicator shows and
 * forwards the ViewPager's page events to.
 */
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
