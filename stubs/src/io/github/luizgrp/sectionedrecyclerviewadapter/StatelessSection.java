// Stand-in for io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection (the sectioned
// RecyclerView adapter library, not served): the Section the account, settings and comment
// sections extend.
package io.github.luizgrp.sectionedrecyclerviewadapter;

public abstract class StatelessSection extends Section {

    public StatelessSection(SectionParameters sectionParameters) {
        super(sectionParameters);
    }
}
