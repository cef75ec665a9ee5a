/*
 * Modifier node that forwards each draw callback to a replaceable MultiLambda block, which
 * LambdaNodeElement sets on create and swaps on update.
 */
package app.compose.tooltip;

import app.common.MultiLambda;

import modifier.ModifierNode;

import node.DrawHandlerNode;
import node.KeyedNode;

import semantics.PropertyReceiver;

public final class LambdaModifierNode extends ModifierNode implements DrawHandlerNode, KeyedNode {
    /**
     * Not final, so update can replace it on the reused node.
     */
    public MultiLambda block;

    @Override
    public final boolean shouldAutoInvalidate() {
        return true;
    }

    @Override
    public final void onDraw(PropertyReceiver receiver) {
        this.block.invoke(receiver);
    }

    @Override
    public final Object getCompositionKey() {
        return ComponentHolder.KEY;
    }
}
