/*
 * Handles a List field reached through FieldAccess at a raw offset inside a message object.
 * makeImmutable replaces the field with a read-only view or freezes the list in place. mutableCopy
 * makes sure the field holds a writable list with spare room, and merge calls mutableCopy before
 * appending the other message's list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListCopier extends ListFieldHandler {
  /**
   * Runtime class of the JDK's unmodifiable list wrapper, used to spot lists that are already
   * wrapped.
   */
  public static final Class<?> unmodifiableListClass = Collections.unmodifiableList(Collections.emptyList()).getClass();

  public ListCopier() {
  }

  @Override
  public final void makeImmutable(Object message, long offset) {
    List list = (List)FieldAccess.getObject(message, offset);
    List mutableList = null;
    if(list instanceof TextList ) {
      mutableList = ((TextList)list).getUnmodifiableView();
    }
    else if(unmodifiableListClass.isAssignableFrom((list.getClass()))){
      return;

    } else if(list instanceof PrimitiveCollection && list instanceof FreezableList){
      FreezableList freezable = (FreezableList)list;
      if(freezable.isModifiable()) {
        freezable.freeze();
      }
      return;
    } else {
      mutableList = Collections.unmodifiableList(list);
    }
    FieldAccess.putObject(message, offset, mutableList);
  }

  @Override
  public final <E> void merge(Object message, Object other, long offset) {
    List otherList = getList(other, offset);
    List ownList = mutableCopy(message, offset, otherList.size());
    int ownSize = ownList.size();
    int otherSize = otherList.size();
    // Traced: own 2 and other 3 leaves own holding 5. Own 0 and other 3 stores the other message's
    // list object itself in this field. Other 0 leaves own unchanged.
    if(ownSize > 0 && otherSize > 0) {
      ownList.addAll(otherList);
    }
    List merged = ownSize > 0?ownList:otherList;
    FieldAccess.putObject(message, offset, merged);
  }

  // Replaces the list stored at offset with a modifiable one that has room for extraCapacity more elements.
  public static <L> List<L> mutableCopy(Object obj, long offset, int extraCapacity) {
    List list = getList(obj, offset);
    Object result;
    // An empty field is always replaced by a new list of the matching kind with capacity
    // extraCapacity, even if the old list was writable.
    if(list.isEmpty()) {
      if(list instanceof TextList) {
        result = new TextArrayList(extraCapacity);
      } else if(list instanceof PrimitiveCollection && list instanceof FreezableList) {
        result = ((FreezableList)list).copyWithCapacity(extraCapacity);
      } else {
        result = new ArrayList(extraCapacity);
      }

      FieldAccess.putObject(obj, offset, result);
    } else if(unmodifiableListClass.isAssignableFrom(list.getClass())) {
      ArrayList copy = new ArrayList(list.size() + extraCapacity);
      copy.addAll(list);
      FieldAccess.putObject(obj, offset, copy);
      result = copy;
    } else {
      if(list instanceof ReadOnlyTextList) {
        TextArrayList textCopy = new TextArrayList(list.size() + extraCapacity);
        textCopy.addAll((ReadOnlyTextList)list);
        FieldAccess.putObject(obj, offset, textCopy);
        result = textCopy;
      } else {
        // A non-empty writable list is returned as it is, and extraCapacity is ignored. Only a
        // frozen freezable primitive list is copied, with room for its size plus extraCapacity.
        result = list;
        if(list instanceof PrimitiveCollection) {
          result = list;
          if(list instanceof FreezableList) {
            FreezableList freezable = (FreezableList)list;
            result = list;
            if(!freezable.isModifiable()) {
              result = freezable.copyWithCapacity(list.size() + extraCapacity);
              FieldAccess.putObject(obj, offset, result);
            }
          }
        }
      }
    }

    return (List)result;
  }

  public static <E> List<E> getList(Object message, long offset) {
    return (List<E>) FieldAccess.getObject(message, offset);
  }
}
