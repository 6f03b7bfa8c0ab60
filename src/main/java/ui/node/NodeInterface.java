package ui.node;

/**
 * Implemented by ui.base.ViewBase.
 */
public interface NodeInterface {
}
