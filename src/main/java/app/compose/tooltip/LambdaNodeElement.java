/*
 * Node element that creates and refreshes LambdaModifierNode instances holding its block; equality
 * is by block identity, so two elements built from separate MultiLambda objects never compare
 * equal.
 */
package app.compose.tooltip;

import app.common.MultiLambda;

import modifier.ModifierNode;

import node.NodeElement;
import node.NodeUpdates;

public final class LambdaNodeElement extends NodeElement {
    public final MultiLambda block;

    @Override
    public final ModifierNode create() {
        LambdaModifierNode lambdaModifierNode = new LambdaModifierNode();
        lambdaModifierNode.block = this.block;
        return lambdaModifierNode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof LambdaNodeElement) {
            MultiLambda obj1 = ((LambdaNodeElement) obj).block;
            MultiLambda obj2 = this.block;
            if (obj2 == obj1) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void update(ModifierNode modifierNode) {
        LambdaModifierNode lambdaModifierNode = (LambdaModifierNode) modifierNode;
        lambdaModifierNode.block = this.block;
        // Invalidates the reused node after the swap, since only its block changes and the node
        // object stays the same.
        NodeUpdates.invalidate(lambdaModifierNode);
    }

    @Override
    public final int hashCode() {
        // Hashes the block itself; equal elements share one block object, so they also share this
        // hash.
        return this.block.hashCode();
    }

    public LambdaNodeElement(MultiLambda block) {
        this.block = block;
    }
}
