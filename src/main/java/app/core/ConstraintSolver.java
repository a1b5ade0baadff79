/*
 * Pins children whose dimension behaviour is MATCH_PARENT straight to the container's edges,
 * adding fixed equalities to the linear system. Each axis is handled on its own, and only when the
 * container is not WRAP_CONTENT on that axis, because a wrapping container has no fixed size to
 * match. A bitmask test helper sits alongside.
 */
package app.core;

public final class ConstraintSolver {
   public static boolean[] flags = new boolean[3];

   public static void applyMatchConstraints(ConstraintContainer container, LinearSystem system, ConstraintChild child) {
      ConstraintChild.DimensionBehaviour matchParent = ConstraintChild.DimensionBehaviour.MATCH_PARENT;
      // -1 marks an axis as unresolved and stays for any axis the branches below skip; 2 marks an
      // axis fixed here.
      child.horizontalResolution = -1;
      child.verticalResolution = -1;
      ConstraintChild.DimensionBehaviour containerHorizontal = container.dimensionBehaviours[0];
      ConstraintChild.DimensionBehaviour wrapContent = ConstraintChild.DimensionBehaviour.WRAP_CONTENT;
      if (containerHorizontal != wrapContent && child.dimensionBehaviours[0] == matchParent) {
         int left = child.left.value;
         // The right edge is measured from the container's left. For a width of 400, a right
         // margin of 20 and a left margin of 10, the edges are 10 and 380, so the width is 370.
         int right = container.getWidth() - child.right.value;
         child.left.solverVariable = system.createObjectVariable(child.left);
         child.right.solverVariable = system.createObjectVariable(child.right);
         system.addEquality(child.left.solverVariable, left);
         system.addEquality(child.right.solverVariable, right);
         child.horizontalResolution = 2;
         child.x = left;
         int width = child.width = right - left;
         int minWidth = child.minWidth;
         // minWidth is applied after the edges are fixed, so the stored width can exceed the span
         // between the pinned edges.
         if (width < minWidth) {
            child.width = minWidth;
         }
      }

      if (container.dimensionBehaviours[1] != wrapContent && child.dimensionBehaviours[1] == matchParent) {
         int top = child.top.value;
         int bottom = container.getHeight() - child.bottom.value;
         child.top.solverVariable = system.createObjectVariable(child.top);
         child.bottom.solverVariable = system.createObjectVariable(child.bottom);
         system.addEquality(child.top.solverVariable, top);
         system.addEquality(child.bottom.solverVariable, bottom);
         // The baseline is also pinned when its distance is positive or visibility is 8, at that
         // distance below the top edge.
         if (child.baselineDistance > 0 || child.visibility == 8) {
            child.baseline.solverVariable = system.createObjectVariable(child.baseline);
            system.addEquality(child.baseline.solverVariable, child.baselineDistance + top);
         }

         child.verticalResolution = 2;
         child.y = top;
         int height = child.height = bottom - top;
         int minHeight = child.minHeight;
         if (height < minHeight) {
            child.height = minHeight;
         }
      }

   }

   public static final boolean hasFlag(int value, int flag) {
      boolean result;
      // True only when every bit of flag is set in value: with value 6, flag 2 gives true and flag
      // 3 gives false.
      if ((value & flag) == flag) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }
}
