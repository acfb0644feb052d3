// Stand-in for io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters (the sectioned
// RecyclerView adapter library, not served): the item layout a section inflates, built as the
// callers do with SectionParameters.builder().itemResourceId(...).build().
package io.github.luizgrp.sectionedrecyclerviewadapter;

public final class SectionParameters {
    final int itemResourceId;

    private SectionParameters(Builder builder) {
        itemResourceId = builder.itemResourceId;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private int itemResourceId;

        public Builder itemResourceId(int resourceId) {
            itemResourceId = resourceId;
            return this;
        }

        public SectionParameters build() {
            return new SectionParameters(this);
        }
    }
}
