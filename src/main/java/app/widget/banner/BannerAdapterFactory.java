package app.widget.banner;

/**
 * Makes the Holder of each banner page.
 */
public abstract class BannerAdapterFactory {
    public abstract Object createHolder();
}
