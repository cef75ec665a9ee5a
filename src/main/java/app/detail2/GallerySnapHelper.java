/*
 * Snaps a RecyclerView gallery so the child whose center is nearest the layout center is chosen,
 * and picks the target position after a fling. d chooses the snap view, returning null when the
 * list shows its first or last item, so no snap happens at either end. b gives each axis offset
 * from that view's center to the layout center. e scales the velocity, converts it into a position
 * jump through estimateNextPositionDiffForFling, and clamps the result. Both cached helpers are
 * shared by these methods.
 */
package app.detail2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.a1_2;
import androidx.recyclerview.widget.b1_2;
import androidx.recyclerview.widget.h2;
import androidx.recyclerview.widget.t1_2;
import androidx.recyclerview.widget.u0_2;
import androidx.recyclerview.widget.v0_2;
import androidx.recyclerview.widget.v2_2;

public final class GallerySnapHelper extends v2_2 {
    public int snapPosition;
    /**
     * Multiplier applied to both fling velocities at the start of e. For example, a scale of 0.5
     * turns a velocityX of 4000 into 2000 before any jump is estimated.
     */
    public float scale;
    /**
     * The vertical helper is built with argument 1 and the horizontal one with 0. Each is reused
     * while its b field still refers to the layout manager passed in, and is replaced otherwise.
     */
    public a1_2 verticalHelper;
    public a1_2 horizontalHelper;
    public float fallbackDistance;

    /**
     * Scans every attached child and returns the one whose center (g plus half of e) is closest to
     * the helper center (m plus half of n). Returns null when there are no children. Ties keep the
     * earlier child because only a strictly smaller distance replaces the best. Example: with
     * center 500 and child centers 420 and 560, the distances 80 and 60 pick the second child.
     */
    @Nullable
    public static View findCenterView(@NonNull t1_2 layoutManager, b1_2 helper) {
        final var childCount = layoutManager.G();
        if (childCount == 0) {
            return null;
        }

        final var center = helper.m() + helper.n() / 2;

        View closestChild = null;
        var closestDistance = Integer.MAX_VALUE;

        for (var i = 0; i < childCount; i++) {
            final var child = layoutManager.F(i);
            final var childCenter = helper.g(child) + helper.e(child) / 2;
            final var distance = Math.abs(childCenter - center);

            if (distance < closestDistance) {
                closestDistance = distance;
                closestChild = child;
            }
        }

        return closestChild;
    }

    /**
     * Returns the x offset when o() is true and the y offset when p() is true, each being the
     * target center minus the layout center; an axis whose check is false gets 0. Example: a
     * target starting at 300 with size 200 has center 400, so against a layout center of 360 the x
     * offset is 40. e reuses this result as distances.
     */
    @Override
    public int[] b(@NonNull t1_2 layoutManager, @NonNull View targetView) {
        final var out = new int[2];
        b1_2 helper;
        if (layoutManager.o()) {
            helper = getHorizontalHelper(layoutManager);
            final var targetStart = helper.g(targetView);
            final var targetCenter = targetStart + helper.e(targetView) / 2;
            final var layoutCenter = helper.m() + helper.n() / 2;

            out[0] = targetCenter - layoutCenter;
        } else {
            out[0] = 0;
        }

        if (layoutManager.p()) {
            helper = getVerticalHelper(layoutManager);
            final var targetStart = helper.g(targetView);
            final var targetCenter = targetStart + helper.e(targetView) / 2;
            final var layoutCenter = helper.m() + helper.n() / 2;

            out[1] = targetCenter - layoutCenter;
        } else {
            out[1] = 0;
        }

        return out;
    }

    /**
     * Rebuilding whenever the cached helper's b differs from layoutManager keeps the returned
     * helper tied to the manager passed in.
     */
    public final b1_2 getVerticalHelper(@NonNull t1_2 layoutManager) {
        if (verticalHelper == null || verticalHelper.b != layoutManager) {
            verticalHelper = new a1_2(layoutManager, 1);
        }
        return verticalHelper;
    }

    public final b1_2 getHorizontalHelper(@NonNull t1_2 layoutManager) {
        if (horizontalHelper == null || horizontalHelper.b != layoutManager) {
            horizontalHelper = new a1_2(layoutManager, 0);
        }
        return horizontalHelper;
    }

    /**
     * Managers that are not a LinearLayoutManager go straight to findCenterView, checking p()
     * before o(). For a LinearLayoutManager, null is returned when the child found from index 0
     * has position 0, or the child found from the last index has position Q() - 1. Otherwise the
     * centered child is chosen the same way.
     */
    @Override
    @Nullable
    public View d(@NonNull t1_2 layoutManager) {
        LinearLayoutManager linearManager = null;
        if (layoutManager instanceof LinearLayoutManager) {
            linearManager = (LinearLayoutManager) layoutManager;
        }

        if (linearManager == null) {
            if (layoutManager.p()) {
                return findCenterView(layoutManager, getVerticalHelper(layoutManager));
            }
            if (layoutManager.o()) {
                return findCenterView(layoutManager, getHorizontalHelper(layoutManager));
            }

            return null;
        }

        LinearLayoutManager target = linearManager;

        // Check if at top or bottom of list
        final var firstPosition = linearManager.e1(0, linearManager.G(), true, false);
        // A null child becomes -1, so it does not match position 0.
        final var firstLayoutPosition = firstPosition == null ? -1 : t1_2.S(firstPosition);
        final var isAtTopChecker = firstLayoutPosition == 0;

        if (isAtTopChecker) {
            target = null;
        } else {
            final var lastPosition = linearManager.e1(linearManager.G() - 1, -1, true, false);
            final var lastLayoutPosition = lastPosition == null ? -1 : t1_2.S(lastPosition);
            final var isAtBottom = lastLayoutPosition == linearManager.Q()-1;

            if (isAtBottom) {
                target = null;
            }
        }

        if (target != null) {
            if (target.p()) {
                return findCenterView(target, getVerticalHelper(target));
            }

            if (target.o()) {
                return findCenterView(target, getHorizontalHelper(target));
            }
        }

        return null;
    }

    /**
     * Returns a u0_2 built from this helper, the context of a and argument 1, but only when the
     * manager is an h2. Any other manager gets null.
     */
    @Override
    public v0_2 c(t1_2 layoutManager) {
        if (layoutManager instanceof h2) {
            return new u0_2(this, a.getContext(), 1);
        }
        return null;
    }

    /**
     * Returns the position to fling to. It returns -1 when the manager is not an h2, when it has
     * no items, when there is no snap view, when the snap view has position -1, or when no vector
     * exists for the last item.
     */
    @Override
    public int e(t1_2 layoutManager, int velocityX, int velocityY) {
        // Scaling happens first, so every estimate below works on the scaled velocities.
        velocityX = (int) (velocityX * scale);
        velocityY = (int) (velocityY * scale);

        if (!(layoutManager instanceof h2)) {
            return -1;
        }

        final var itemCount = layoutManager.Q();
        if (itemCount == 0) {
            return -1;
        }

        final var currentView = d(layoutManager);
        if (currentView == null) {
            return -1;
        }

        final var currentPosition = t1_2.S(currentView);
        if (currentPosition == -1) {
            return -1;
        }

        final var vectorProvider = (h2) layoutManager;
        // deltaJumps sign comes from the velocity which may not match the order of children in
        // the LayoutManager. To overcome this, we ask for a vector from the LayoutManager to
        // get the direction.
        final var vectorForEnd = vectorProvider.b(itemCount - 1);
        if (vectorForEnd == null) {
            // cannot get a vector for the given position.
            return -1;
        }

        final var distances = b(layoutManager, currentView);

        // Each axis jump is negated when the vector toward the last item is negative on that axis.
        // This turns a jump measured along the screen into a jump along position order.
        var hDeltaJump = layoutManager.o()
                ? estimateNextPositionDiffForFling(layoutManager, getHorizontalHelper(layoutManager), velocityX, 0, distances)
                : 0;
        if (vectorForEnd.x < 0) {
            hDeltaJump = -hDeltaJump;
        }
        var vDeltaJump = layoutManager.p()
                ? estimateNextPositionDiffForFling(layoutManager, getVerticalHelper(layoutManager), 0, velocityY, distances)
                : 0;
        if (vectorForEnd.y < 0) {
            vDeltaJump = -vDeltaJump;
        }

        // Only one axis is used: the vertical jump when p() is true, otherwise the horizontal one.
        final var deltaJump = layoutManager.p() ? vDeltaJump : hDeltaJump;

        var targetPos = currentPosition + deltaJump;
        // The result is clamped to the range 0 to itemCount - 1. For example, current position 8
        // plus a jump of 5 with 10 items gives 13, which is clamped to 9.
        if (targetPos < 0) {
            targetPos = 0;
        }
        if (targetPos >= itemCount) {
            targetPos = itemCount - 1;
        }

        return targetPos;
    }

    /**
     * Runs a fling on b from 0,0 with unbounded limits and reads its final X and Y. It divides the
     * component with the larger magnitude by the span per position measured from the attached
     * children, then rounds. Example: children at positions 4 to 6 spanning 300 give 100 per
     * position, so a final distance of 240 gives a jump of 2. Callers pass 0 for the velocity of
     * the axis not in use.
     */
    public final int estimateNextPositionDiffForFling(t1_2 layoutManager, b1_2 helper, int velocityX, int velocityY, int[] distances) {
        b.computeScrollOffset();

        b.fling(
                0, 0,
                velocityX, velocityY,
                Integer.MIN_VALUE, Integer.MAX_VALUE,
                Integer.MIN_VALUE, Integer.MAX_VALUE
        );

        final var finalPositions = new int[] { b.getFinalX(), b.getFinalY() };

        // Falls back to one pixel per child when the span of the children cannot be measured.
        var dDistancePerChild = 1f;

        // Children whose S is -1 are skipped. The span runs from the smaller g to the larger d of
        // the lowest-position and highest-position children.
        final var count = layoutManager.G();
        if (count != 0) {
            View minPosView = null;
            var minPos = Integer.MAX_VALUE;
            View maxPosView = null;
            var maxPos = Integer.MIN_VALUE;

            for (var i = 0; i < count; i++) {
                final var child = layoutManager.F(i);
                final var pos = t1_2.S(child);
                if (pos == -1) {
                    continue;
                }
                if (pos < minPos) {
                    minPos = pos;
                    minPosView = child;
                }
                if (pos > maxPos) {
                    maxPos = pos;
                    maxPosView = child;
                }
            }
            if (minPosView != null && maxPosView != null) {
                final var start = Math.min(helper.g(minPosView), helper.g(maxPosView));
                final var end = Math.max(helper.d(minPosView), helper.d(maxPosView));
                final var distance = end - start;
                if (distance != 0) {
                    // The approach here is to calculate d[child] per position distance so that we can calculate
                    // how many positions we should jump per pixel.
                    dDistancePerChild = 1f * distance / (maxPos - minPos + 1);
                }
            }
        }
        // A span per position of zero or less yields no jump, which also guards the division
        // below.
        if (dDistancePerChild <= 0) {
            return 0;
        }
        // Takes whichever final component has the larger magnitude; on a tie the Y component is
        // used.
        var distance2 = Math.abs(finalPositions[0]) > Math.abs(finalPositions[1])
                ? finalPositions[0]
                : finalPositions[1];
        var deltaDistanceJump = Math.round(distance2 / dDistancePerChild);

        final var horizontal = layoutManager.o();
        final var velocity = horizontal  ? velocityX : velocityY;
        final var distances2 = horizontal ? distances[0] : distances[1];

        // Moves at least one item when the fling points away from the current snap offset.
        fallbackOfDir:
        {
            final var compVelocity1 = Math.signum(velocity);
            final var compDeltaDistanceJump = Math.signum(distances2);
            // Example: a velocity of -500 against a snap offset of +30 has opposite signs. If the
            // fling rounds to a jump of 0 and its final distance is negative, -1 is returned.
            if (compVelocity1 == compDeltaDistanceJump) {
                break fallbackOfDir;
            }

            if (deltaDistanceJump != 0) {
                break fallbackOfDir;
            }

            // The sign of distance2 picks the direction. A distance2 of 0 takes the velocity sign.
            if (distance2 < 0 || (distance2 == 0 && velocity < 0)) {
                return -1;
            }

            return 1;
        }

        return deltaDistanceJump;
    }
}
