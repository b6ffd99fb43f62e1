package sdk.core.app.widget.adapter.base.entity;

/**
 * An adapter item that tells which view type it is shown with.
 */
public interface MultiItemEntity {

    int getItemType();
}
