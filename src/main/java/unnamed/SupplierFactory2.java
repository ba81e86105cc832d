/*
 * Returns a fresh DataHolder on every get call, through a static factory method.
 */
package unnamed;

public final class SupplierFactory2 implements ObjectSupplier
{
   public static DataHolder createDataHolder()
   {
      return new DataHolder();
   }

   @Override
   public final Object get()
   {
      return createDataHolder();
   }
}
