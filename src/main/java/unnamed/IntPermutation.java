package unnamed;

import java.util.Arrays;
import java.util.Random;

/**
 * A permutation of indices: a list in which every index 0 to n - 1 appears
 * exactly once.
 *
 * 索引序列：序列中的每个值都出现且仅出现一次，如 “0 1 2 3”、“2 1 0”、“1 3 0 2”等。
 */
public interface IntPermutation {

  /**
   * Return the first entry, or -1 if the permutation is empty.
   * 获取第一个位置的索引值
   */
  int first();

  /**
   * Return the predecessor if it exists, or -1 if not.
   * 返回前一个值，如果不存在返回 -1
   */
  int previous(int posId);

  /**
   * Return the successor if it exists, or -1 if not.
   * 返回后一个值，如果不存在返回 -1
   */
  int next(int posId);

  /**
   * Return the last entry, or -1 if the permutation is empty.
   * 返回最后一个值
   */
  int last();

  /**
   * Return the size of the permutation.
   * 返回序列的长度
   */
  int size();

  /**
   * Return a new permutation without the values in the given range; larger
   * values are shifted down to close the gap.
   *
   * @param first inclusive
   * @param last exclusive
   *
   * 移除 [first, last) 范围内的元素
   */
  IntPermutation removeRange(final int first, final int last);

  /**
   * Return a new permutation with the values first + i, i in [0, size), inserted
   * at random places; existing values not below first are shifted up by size.
   * 添加 size 个值为 first + i 的元素, 其中 i in [0, size)
   */
  IntPermutation insertRange(final int position, int size);

  /**
   * Return a new empty permutation.
   */
  IntPermutation emptyCopy();
  
////////////////////////////////////////

  /**
   * 使用随机序列实现 IntPermutation
   */
  class RandomIntPermutation implements IntPermutation {

    /**
     * values holds position to value, and inverse holds value to position. values must contain
     * each of 0..n-1 exactly once, or inverse is wrong or its fill throws.
     */
    public final int[] values;
    public final Random random;
    public final int[] inverse;

    public RandomIntPermutation(int size) {
      this(size, new Random());
    }

    public RandomIntPermutation(int size, Random generator) {
      this(shuffle(size, generator), generator);
    }

    public RandomIntPermutation(int[] values, Random generator) {
      this.values = values;
      this.random = generator;
      this.inverse = new int[values.length];
      for (int i = 0; i < values.length; i++) {
        inverse[values[i]] = i;
      }
    }

    /**
     * Inside-out shuffle: element i is placed at a random slot j ≤ i, and the old occupant moves
     * to i. For size 3, every one of the 6 orders can result.
     */
    public static int[] shuffle(int size, Random random) {
      int[] array = new int[size];
      for (int i = 0; i < size; i++) {
        int index = random.nextInt(i + 1);
        array[i] = array[index];
        array[index] = i;
      }
      return array;
    }

    //////////////////////////

    @Override
    public int size() {
      return values.length;
    }

    @Override
    public IntPermutation removeRange(int first, int last) {
      int numKilled = last - first;
      int[] newBackingArray = new int[values.length - numKilled];
      int numSkipped = 0;
      for (int i = 0; i < values.length; i++) {
        if (values[i] >= first && values[i] < last) {
          numSkipped++;
        } else {
          newBackingArray[i - numSkipped] = (values[i] >= first) ? values[i] - numKilled : values[i];
        }
      }
      // The new instance gets its own Random, seeded from this one, so a seeded root gives
      // repeatable results.
      return new RandomIntPermutation(newBackingArray, new Random(random.nextLong()));
    }

    @Override
    public int first() {
      return (values.length > 0) ? values[0] : -1;
    }

    /**
     * id must lie in 0..size-1, or the inverse lookup throws.
     */
    @Override
    public int previous(int id) {
      int index = inverse[id] - 1;
      return (index >= 0) ? values[index] : -1;
    }

    @Override
    public int next(int id) {
      int index = inverse[id] + 1;
      return (index < values.length) ? values[index] : -1;
    }

    @Override
    public IntPermutation insertRange(int first, int size) {
      int[] positions = new int[size];
      int[] insertBackingArray = new int[size];
      for (int i = 0; i < size; i++) {
        positions[i] = random.nextInt(values.length + 1);
        int index = random.nextInt(i + 1);
        insertBackingArray[i] = insertBackingArray[index];
        insertBackingArray[index] = i + first;
      }
      // Sorting lets a single merge pass place the inserts. Equal positions are taken one after
      // another because i does not advance.
      Arrays.sort(positions);

      int[] newBackingArray = new int[values.length + size];
      int insertIndex = 0, i = 0;
      for (int index = 0; index < values.length + size; index++) {
        if (insertIndex < size && i == positions[insertIndex]) {
          newBackingArray[index] = insertBackingArray[insertIndex];
          insertIndex++;
        } else {
          newBackingArray[index] = values[i++];
          if (newBackingArray[index] >= first) {
            newBackingArray[index] += size;
          }
        }
      }
      return new RandomIntPermutation(newBackingArray, new Random(random.nextLong()));
    }

    @Override
    public int last() {
      return (values.length > 0) ? values[values.length - 1] : -1;
    }

    @Override
    public IntPermutation emptyCopy() {
      return new RandomIntPermutation(0, new Random(random.nextLong()));
    }
  }
}
