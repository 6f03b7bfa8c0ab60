package app.savedstate;

/**
 * The saved-state registry that a SavedStateRegistryOwner exposes.
 */
public class SavedStateRegistry {
}
