// Stand-in for RecyclerViewFastScroll (com.futuremind.recyclerviewfastscroll), which no registry
// here serves: the title an adapter gives for the section at a position.
package com.futuremind.recyclerviewfastscroll;

public interface SectionTitleProvider {
    String getSectionTitle(int position);
}
