// Stand-in for BaseRecyclerViewAdapterHelper's MultiItemEntity.
package com.chad.library.adapter.base.entity;

/**
 * An adapter item that tells which view type it is shown with.
 */
public interface MultiItemEntity {

    int getItemType();
}
