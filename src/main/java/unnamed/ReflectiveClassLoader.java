package unnamed;

import net.minidev.asm.BeansAccess;
import java.lang.reflect.Method;

/** Reflectively defines classes. */
public class ReflectiveClassLoader extends ClassLoader {
  /**
   * loadClass answers requests for this name with the BeansAccess class already loaded here,
   * so defined classes share it instead of delegating.
   */
  public static final String loaderClassName = BeansAccess.class.getName();

  public static final Class<?>[] defineClassParameterTypes =
      new Class<?>[] {String.class, byte[].class, int.class, int.class};

  public ReflectiveClassLoader(ClassLoader parent) {
    super(parent);
  }

  /**
   * Defines the class in the parent loader by reflection, or in this loader if that fails.
   *
   * @param name the name of the class to be defined.
   * @param bytes the class file byte data.
   * @return the defined class
   * @throws ClassFormatError when the class bytes are not valid.
   */
  public Class<?> defineClassFromBytes(String name, byte[] bytes) throws ClassFormatError {
    // ClassLoader.defineClass is protected, so it is reached by reflection to define the class in
    // the parent. Any failure, including denied access, falls back to defining the class in this
    // loader.
    try {
      Method defineClass = ClassLoader.class.getDeclaredMethod("defineClass",
          defineClassParameterTypes);
      defineClass.setAccessible(true);
      // Offset 0 and bytes.length pass the whole array.
      return (Class<?>) defineClass.invoke(getParent(), name, bytes, 0, bytes.length);
    } catch (Exception e) {
      // Fall back to defining the class in this loader.
      return defineClass(name, bytes, 0, bytes.length);
    }
  }

  @Override
  public synchronized Class<?> loadClass(String className, boolean resolve)
      throws ClassNotFoundException {
    return className.equals(loaderClassName) ? BeansAccess.class
        : super.loadClass(className, resolve);
  }
}
