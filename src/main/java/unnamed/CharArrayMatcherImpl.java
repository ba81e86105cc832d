/*
 * Adapts the CharArrayMatcher call to a trie matcher that is built and initialised once, passing
 * the span's start and end bounds.
 */
package unnamed;

public class CharArrayMatcherImpl implements CharArrayMatcher {
   public CharTrieMatcher matcher;

   public CharArrayMatcherImpl() {
      this.matcher = new CharTrieMatcher();
      this.matcher.init();
   }


   @Override
   public int match(char[] text, CharSpan span) {
      return this.matcher.match(text, span.getStart(), span.getEnd());
   }
}
