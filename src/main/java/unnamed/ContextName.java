/*
 * A coroutine context element that carries a string name, with value equality and a readable
 * toString. Every instance is built with the shared KEY, so a context holds at most one
 * ContextName, and adding another replaces it.
 */
package unnamed;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ContextName extends AbstractCoroutineContextElement {
   public static final ContextName.Key KEY = new ContextName.Key((DefaultConstructorMarker)null);
   public String name;

   public final String getName() {
      return this.name;
   }

   @Override
   public String toString() {
      return "CoroutineName(" + this.name + ')';
   }

   @Override
   public boolean equals(Object other) {
      // Two instances are equal when they are the same object or when the other is a ContextName
      // whose name matches, null names included.
      if (this != other) {
         boolean isSameType;
         if (other instanceof ContextName) {
            isSameType = true;
         } else {
            isSameType = false;
         }

         if (isSameType && Intrinsics.areEqual(this.name, ((ContextName) other).name)) {
            return true;
         }

         return false;
      }
      return true;
   }

   @Override
   public int hashCode() {
      String value = this.name;
      // A null name hashes to 0, which agrees with equals treating two null names as equal.
      return value != null ? value.hashCode() : 0;
   }

   protected ContextName() {
      super(KEY);
   }

   public static final class Key implements CoroutineContext.Key<ContextName> {
      public Key() {
      }

      public Key(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
