package unnamed;

/**
 * 对象工厂：每次 get() 都返回一个新的 Builder
 */
public final class SupplierFactory implements ObjectSupplier {

  /**
   * 返回全局共享的 SupplierFactory 实例
   */
  public static SupplierFactory getInstance() {
    return SupplierHolder.instance();
  }

  /**
   * 创建新的 Builder
   */
  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Each call makes a new Builder; none is cached or shared.
   */
  @Override
  public final Object get() {
    return newBuilder();
  }
}
