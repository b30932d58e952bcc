package com.lanrorix.android.iot.common.adapter.entity;

/**
 * One row of a multi-type list: its view type (a key of the list's layout map) and its data.
 * Java, so that Kotlin callers may read the type as getItemType() and as itemType.
 */
public class MultiItemEntity {

    /**
     * Must be a key of the adapter's layout map and differ from the adapter's fixed view types.
     */
    private final int itemType;
    private final Object data;

    public MultiItemEntity(int itemType, Object data) {
        this.itemType = itemType;
        this.data = data;
    }

    public int getItemType() {
        return itemType;
    }

    public Object getData() {
        return data;
    }
}
