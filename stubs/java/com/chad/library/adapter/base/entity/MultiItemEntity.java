// Stand-in for the MultiItemEntity of the RecyclerView adapter library com.chad.library.adapter.base,
// which no registry serves: a row that names its own view type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
