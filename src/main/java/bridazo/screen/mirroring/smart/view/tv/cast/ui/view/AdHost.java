/*
 * Wraps one ad-unit id, which NativeAdLoader passes to the ad loader builder.
 */
package bridazo.screen.mirroring.smart.view.tv.cast.ui.view;

/**
 * The ad unit that a native ad card loads from.
 */
public class AdHost {
    public String unitId;

    public AdHost(String unitId) {
        this.unitId = unitId;
    }
}
