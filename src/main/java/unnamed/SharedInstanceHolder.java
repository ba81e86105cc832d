/*
 * Holds one shared instance, created with a DefaultFactory in the static block; getInstance
 * returns the volatile current instance.
 */
package unnamed;

public final class SharedInstanceHolder {

	public static final Factory factory;

	public static final SharedInstanceHolder defaultInstance;

	public static volatile SharedInstanceHolder instance;

	static {
		factory = new DefaultFactory();
		instance = defaultInstance = new SharedInstanceHolder();
	}

	public static SharedInstanceHolder getInstance() {
		return instance;
	}
}
