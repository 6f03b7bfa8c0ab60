package ui.node;

/**
 * Base class of ui.base.ViewBase.
 */
public class BaseNode {
}
