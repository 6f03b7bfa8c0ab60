/*
 * Holds a fixed integer key under which a registry owner is stored as a view tag.
 */
package app.savedstate;

public final class SavedStateTags {
    public static final int savedStateRegistryTag = 2131165268;
}
