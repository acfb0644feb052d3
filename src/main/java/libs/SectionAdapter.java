/*
 * Rows are mapped to sections by walking the sections in order and summing their row counts, as
 * tagAt and startOf do for each lookup. View types come from a counter and are looked up back to
 * their section when a holder is created. None of the add or remove methods notify the
 * RecyclerView of changes.
 */
package libs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * RecyclerView adapter made of sections, shown one after the other in the order they were added.
 * Each section is kept under a tag; adding a section under a tag already in use replaces the old
 * one in its place. Every added section gets its own view type, so its rows are always created by
 * its own getItemViewHolder, even when it replaces a section of the same class.
 */
public class SectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements StickyHeadersLinearLayoutManager.StickyHeaders {

    /**
     * Insertion order is list order, and putting an existing tag keeps its place.
     */
    private final LinkedHashMap<String, Section> sections = new LinkedHashMap<>();
    private final HashMap<String, Integer> sectionViewTypes = new HashMap<>();
    private final int stickyHeaderPosition;
    /**
     * Never reset, not even by removeAllSections, so no view type is ever reused; e.g. replacing
     * the section under a tag of type 0 gives it type 1, and holders of the old section are never
     * handed to the new one.
     */
    private int nextViewType = 0;

    /**
     * An adapter whose rows all scroll with the list.
     */
    public SectionAdapter() {
        // NO_POSITION matches no adapter position, so no row is sticky.
        this(RecyclerView.NO_POSITION);
    }

    /**
     * @param stickyHeaderPosition the row that stays pinned to the top once the list has scrolled
     *                             past it, under a StickyHeadersLinearLayoutManager
     */
    public SectionAdapter(int stickyHeaderPosition) {
        this.stickyHeaderPosition = stickyHeaderPosition;
    }

    /**
     * Adds the section at the end under a new random tag, which is returned.
     */
    public String addSection(Section section) {
        String tag = UUID.randomUUID().toString();
        addSection(tag, section);
        return tag;
    }

    /**
     * Adds the section at the end, or in place of the section kept under the same tag.
     */
    public void addSection(String tag, Section section) {
        sections.put(tag, section);
        // A fresh type even when the tag already exists.
        sectionViewTypes.put(tag, nextViewType++);
    }

    /**
     * The section kept under the tag, or null.
     */
    public Section getSection(String tag) {
        return sections.get(tag);
    }

    /**
     * The sections by tag, in list order; the map cannot be changed.
     */
    public Map<String, Section> getSections() {
        // A read-only view of the live map, so it reflects later changes.
        return Collections.unmodifiableMap(sections);
    }

    public void removeSection(String tag) {
        // Removing a tag that is not present does nothing.
        sections.remove(tag);
        sectionViewTypes.remove(tag);
    }

    /**
     * Removes the section wherever it is kept; nothing happens when it is not in the adapter.
     */
    public void removeSection(Section section) {
        Iterator<Map.Entry<String, Section>> iterator = sections.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Section> entry = iterator.next();
            // Compared by identity; if one section is kept under two tags, only the first is
            // removed.
            if (entry.getValue() == section) {
                iterator.remove();
                sectionViewTypes.remove(entry.getKey());
                return;
            }
        }
    }

    public void removeAllSections() {
        sections.clear();
        sectionViewTypes.clear();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Section section : sections.values()) {
            // The sum of the sections' rows; with no sections it is 0.
            count += section.getContentItemsTotal();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return sectionViewTypes.get(tagAt(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reverse lookup; the Integer value is unboxed, so == compares numbers. A type whose
        // section has since been removed throws.
        for (Map.Entry<String, Integer> entry : sectionViewTypes.entrySet()) {
            if (entry.getValue() == viewType) {
                Section section = sections.get(entry.getKey());
                // The parent supplies layout params only; the view is not attached here.
                View view = LayoutInflater.from(parent.getContext()).inflate(section.getItemResourceId(), parent, false);
                return section.getItemViewHolder(view);
            }
        }
        throw new IllegalStateException("No section for view type " + viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        String tag = tagAt(position);
        // Converts to the section's own numbering; e.g. with sections of 1, 3 and 2 rows, position
        // 3 lies in the second section, which starts at 1, so it binds local row 2.
        sections.get(tag).onBindItemViewHolder(holder, position - startOf(tag));
    }

    @Override
    public boolean isStickyHeader(int position) {
        // At most one row is sticky.
        return position == stickyHeaderPosition;
    }

    /**
     * The tag of the section that holds the adapter position.
     */
    private String tagAt(int position) {
        int start = 0;
        for (Map.Entry<String, Section> entry : sections.entrySet()) {
            int end = start + entry.getValue().getContentItemsTotal();
            // Ranges are half-open, so a section with 0 rows never matches.
            if (position >= start && position < end) {
                return entry.getKey();
            }
            start = end;
        }
        // Positions at or past the total throw.
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }

    /**
     * The adapter position of the section's first row.
     */
    private int startOf(String tag) {
        int start = 0;
        for (Map.Entry<String, Section> entry : sections.entrySet()) {
            if (entry.getKey().equals(tag)) {
                return start;
            }
            start += entry.getValue().getContentItemsTotal();
        }
        // An unknown tag gives the total row count.
        return start;
    }
}
