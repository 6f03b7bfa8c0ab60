/*
 * Attaches a saved-state registry owner to a view by storing it as that view's tag under the
 * shared key from SavedStateTags.
 */
package app.savedstate;

import android.view.View;

public final class ViewSavedStateRegistryKt {
    /**
     * Any owner previously stored on the same view under this key is replaced by the new one.
     */
    public static final void setSavedStateRegistryOwner(View $this$setSavedStateRegistryOwner, SavedStateRegistryOwner owner) {
        $this$setSavedStateRegistryOwner.setTag(SavedStateTags.savedStateRegistryTag, owner);
    }
}
