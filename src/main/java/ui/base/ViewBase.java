/*
 * Abstract base node whose public constructor takes a ViewContext but does not keep it.
 */
package ui.base;

import ui.context.ViewContext;

import ui.node.BaseNode;
import ui.node.NodeInterface;

abstract public class ViewBase extends BaseNode implements NodeInterface {
    private ViewBase() {}

    public ViewBase(ViewContext context) {
        this();
    }

}
