package ui.context;

/**
 * The context a ui.base.ViewBase is created with.
 */
public class ViewContext {
}
