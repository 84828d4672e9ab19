package fastscroll;

/**
 * Supplies the name of the section at a given position.
 */
public interface SectionNamer {
    String getSectionName(int position);
}
