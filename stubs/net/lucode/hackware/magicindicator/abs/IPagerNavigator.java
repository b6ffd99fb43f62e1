// Stand-in for MagicIndicator's navigator (what MagicIndicator shows and drives).
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    /** Set into a MagicIndicator: builds its views. */
    void onAttachToMagicIndicator();
}
