/*
 * Checks that SectionAdapter numbers its rows across the sections in the order they were added. It
 * also checks that a section added again under the same tag replaces the old one in the same
 * place, and that removing a section leaves no gap. The rows are read back by creating and binding
 * a view holder for each adapter position in turn.
 */
package libs;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SectionAdapterTest {

    /**
     * The rows follow the sections in the order they were added, each bound at its place within its
     * own section; a section put again under its tag keeps the place; a removed one leaves no gap.
     */
    @Test
    public void positionsRunThroughTheSectionsInOrder() {
        SectionAdapter adapter = new SectionAdapter();
        // Sections "a" and "c" are added under tags and b without one, so b can only be removed
        // through its object at 289.
        adapter.addSection("a", rows("a", 2));
        StatelessSection b = rows("b", 3);
        adapter.addSection(b);
        adapter.addSection("c", rows("c", 1));
        // 2 + 3 + 1 rows give positions 0 to 5; each row is bound with its index within its own
        // section, so b's rows read b0 to b2.
        assertEquals(List.of("a0", "a1", "b0", "b1", "b2", "c0"), shown(adapter));

        // Reusing tag "a" swaps in a one-row section at a's place, before c, so the list reads A0
        // and then c0.
        adapter.addSection("a", rows("A", 1));
        adapter.removeSection(b);
        assertEquals(List.of("A0", "c0"), shown(adapter));
    }

    /** A section of text rows, each showing the section's name and the row's place in it. */
    private static StatelessSection rows(String name, int count) {
        // Each section inflates simple_list_item_1, whose root view is a TextView, so shown can
        // cast itemView.
        return new StatelessSection(SectionParameters.builder().itemResourceId(android.R.layout.simple_list_item_1).build(), count) {
            @Override
            public RecyclerView.ViewHolder getItemViewHolder(View view) {
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(name + position);
            }
        };
    }

    /** Each row as the list creates and binds it. */
    private static List<String> shown(SectionAdapter adapter) {
        // The FrameLayout only serves as the parent needed to inflate the rows and is never laid
        // out.
        FrameLayout list = new FrameLayout(RuntimeEnvironment.getApplication());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // The view type is asked per position, since which section owns a position decides how
            // its row is made.
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            rows.add(((TextView) holder.itemView).getText().toString());
        }
        return rows;
    }
}
