// Stand-in for io.github.luizgrp.sectionedrecyclerviewadapter.Section (the sectioned RecyclerView
// adapter library, not served): the base of the sections that libs.SectionAdapter holds. A section
// inflates its item layout for each of its getContentItemsTotal() rows and binds them itself.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Header, footer and the loading, failed and empty states are absent here, though the library's
 * Section supports each of them.
 */
public abstract class Section {
    private final int itemResourceId;

    public Section(SectionParameters sectionParameters) {
        this.itemResourceId = sectionParameters.itemResourceId;
    }

    public final int getItemResourceId() {
        return itemResourceId;
    }

    public abstract int getContentItemsTotal();

    public abstract RecyclerView.ViewHolder getItemViewHolder(View view);

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);
}
