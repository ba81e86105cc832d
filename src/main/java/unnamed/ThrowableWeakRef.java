/*
 * Weak reference to a Throwable, enqueued on the given queue when cleared, whose hash is the
 * referent's identity hash taken once at construction, so the hash does not change after the
 * referent is collected.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class ThrowableWeakRef extends WeakReference<Throwable> 
{
  public final int identityHash;
  
  public ThrowableWeakRef(Throwable referent, ReferenceQueue<Throwable> q)
  {
    super(referent, q);
    this.identityHash = System.identityHashCode(referent);
  }
  
  @Override
  public final boolean equals(Object o)
  {
    if(o==null || o.getClass()!=ThrowableWeakRef.class)
      return false;
    if(this==o)
      return true;
      
    final ThrowableWeakRef other = (ThrowableWeakRef) o;
    // Equal only when both saved hashes match and get() returns the same object on both sides, so
    // distinct but equal-looking Throwables never match.
    return identityHash==other.identityHash && get()==other.get();
  }
  
  @Override
  public final int hashCode()
  {
    return identityHash;
  }
}
