/*
 * SectionAdapter asks it for its row count, inflates the item layout from the parameters, passes
 * the view to getItemViewHolder and then calls onBindItemViewHolder.
 */
package libs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

/**
 * A section of a SectionAdapter with a fixed number of rows. Each row is the item layout of the
 * parameters, wrapped in the section's own view holder. Most sections show one row that builds
 * all its content when the holder is created, so binding does nothing unless a section overrides
 * it.
 */
public abstract class StatelessSection extends Section {

    /**
     * Fixed at construction.
     */
    private final int itemCount;

    /**
     * @param sectionParameters the item layout of the rows
     * @param itemCount         how many rows the section shows, unless getContentItemsTotal is
     *                          overridden
     */
    public StatelessSection(SectionParameters sectionParameters, int itemCount) {
        super(sectionParameters);
        this.itemCount = itemCount;
    }

    @Override
    public int getContentItemsTotal() {
        return itemCount;
    }

    /**
     * Re-declared abstract so that every subclass must supply its own holder.
     */
    @Override
    public abstract RecyclerView.ViewHolder getItemViewHolder(View view);

    /**
     * Called for each row when it is shown; position counts from 0 within this section.
     */
    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
    }
}
